/*
 * Adds the status bar or navigation bar height to a view's margin or padding so its content clears
 * those bars. Each function posts its work, then casts the view's context to AppCompatActivity and
 * reads the bar height from that activity. Heights are added to the current values rather than
 * replacing them, so calling the same function twice adds the height twice.
 */
package com.pelnenex.tortatix.utils.ext

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

/**
 * 自动设置系统导航栏高度的 bottomMargin
 */
fun View.setNavigationBarMargin() {
    // post defers the work until the view is attached to a window and its queued message runs.
    post {
        // Requires the context to be the activity itself and not a ContextWrapper around one, or
        // the cast throws.
        val activity = context as AppCompatActivity
        val navigationBarsHeight = activity.getNavigationBarsHeight()
        // The parent must give this view layout params that extend MarginLayoutParams, or this
        // cast throws.
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin += navigationBarsHeight
        // Assigning layoutParams again triggers a new layout, so the changed margin takes effect.
        this.layoutParams = layoutParams
    }
}

/**
 * 自动设置系统导航栏高度的 bottomPadding
 */
fun View.setNavigationBarPadding() {
    post {
        val activity = context as AppCompatActivity
        val navigationBarsHeight = activity.getNavigationBarsHeight()
        // The other sides keep their padding, and only the bottom grows, for example from 16 + 48
        // to 64 px.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + navigationBarsHeight)
    }
}

/**
 * 自动设置系统状态栏高度的 topMargin
 */
fun View.setStatusBarMargin() {
    post {
        val activity = context as AppCompatActivity
        val statusBarHeight = activity.getStatusBarHeight()
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin += statusBarHeight
        this.layoutParams = layoutParams
    }
}

/**
 * 自动设置系统状态栏高度的 topPadding
 */
fun View.setStatusBarPadding() {
    post {
        val activity = context as AppCompatActivity
        val statusBarHeight = activity.getStatusBarHeight()
        setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
    }
}

/**
 * Pads the top by the status bar height and the bottom by the navigation bar height in a single
 * setPadding call.
 */
fun View.setSystemBarPadding() {
    post {
        val activity = context as AppCompatActivity
        val navigationBarsHeight = activity.getNavigationBarsHeight()
        val statusBarHeight = activity.getStatusBarHeight()
        setPadding(
            paddingLeft,
            paddingTop + statusBarHeight,
            paddingRight,
            paddingBottom + navigationBarsHeight
        )
    }
}
