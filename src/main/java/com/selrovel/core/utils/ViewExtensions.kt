@file:JvmName("ViewExtensionsKt")

package com.selrovel.core.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewTreeLifecycleOwner

/**
 * View 相关拓展方法
 */

/**
 * dp转px
 *
 * @receiver dp值
 * @return int 像素值
 */
fun Float.dpToPx(context: Context?): Int {
    // Delegates with the argument order swapped. A null context gives 0.
    return AppHelper.dpToPx(context, this)
}

/**
 * 获取 View 生命周期
 *
 * @receiver 视图
 * @return Lifecycle
 */
fun View?.getViewLifecycle(): Lifecycle? {
    // Null when the view is null or no LifecycleOwner is set on its tree.
    return this?.let { ViewTreeLifecycleOwner.get(it) }?.lifecycle
}

fun Int.getDimenPixelSize(context: Context?): Int {
    return context?.resources?.getDimensionPixelSize(this) ?: 0
}

fun Activity?.isActivityAlive(): Boolean {
    // A null activity counts as alive.
    return this?.isFinishing != true && this?.isDestroyed != true
}

/**
 * Set the view's height in px.
 *
 * @param height The height in px.
 */
fun View?.setHeight(height: Int?) {
    if (height == null) return

    if (this != null) {
        val params = layoutParams
        // Params are reapplied only on change, avoiding a needless relayout.
        if (params != null && params.height != height) {
            params.height = height
            layoutParams = params
        }
    }
}

/**
 * Set the view's top margin in px.
 *
 * @param topMargin The top margin in px.
 */
fun View?.setTopMargin(topMargin: Int?) {
    setMargins(topMargin = topMargin)
}

/**
 * Null arguments leave that margin as it is. A view without MarginLayoutParams is left
 * untouched. setLayoutParams runs once, and only if a margin changed.
 */
fun View?.setMargins(
    startMargin: Int? = null, topMargin: Int? = null,
    endMargin: Int? = null, bottomMargin: Int? = null
) {
    val marginParams = this?.layoutParams as? ViewGroup.MarginLayoutParams ?: return

    var setFlag = false
    // Start and end use the relative setters, so they follow layout direction.
    startMargin?.let { start_margin ->
        if (marginParams.marginStart != start_margin) {
            marginParams.marginStart = start_margin
            setFlag = true
        }
    }
    topMargin?.let { top_margin ->
        if (marginParams.topMargin != top_margin) {
            marginParams.topMargin = top_margin
            setFlag = true
        }
    }
    endMargin?.let { end_margin ->
        if (marginParams.marginEnd != end_margin) {
            marginParams.marginEnd = end_margin
            setFlag = true
        }
    }
    bottomMargin?.let { bottom_margin ->
        if (marginParams.bottomMargin != bottom_margin) {
            marginParams.bottomMargin = bottom_margin
            setFlag = true
        }
    }

    if (setFlag) {
        this?.layoutParams = marginParams
    }
}

/**
 * Set the view's width in px.
 *
 * @param width The width in px.
 */
fun View?.setWidth(width: Int?) {
    if (width == null) return

    if (this != null) {
        val params = layoutParams
        // Same change check as setHeight.
        if (params != null && params.width != width) {
            params.width = width
            layoutParams = params
        }
    }
}
