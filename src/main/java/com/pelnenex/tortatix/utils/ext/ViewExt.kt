/*
 * Provides View helpers for finding the hosting AppCompatActivity by unwrapping contexts, setting
 * debounced click listeners and changing visibility.
 */
package com.pelnenex.tortatix.utils.ext

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * 获取 View 所在的 AppCompatActivity
 */
val View.activity: AppCompatActivity?
    get() = context.getActivityFromContext()

fun Context.getActivityFromContext(): AppCompatActivity? {
    var loopContext = this
    // Follows baseContext through each ContextWrapper layer, so a themed wrapper around an
    // activity still resolves, while a chain with no activity ends and returns null.
    while (loopContext is ContextWrapper) {
        if (loopContext is AppCompatActivity) {
            return loopContext
        }
        loopContext = loopContext.baseContext
    }
    return null
}

fun View.onClick(interval: Long = 500L, block: ((view: View) -> Unit)?) {
    // interval defaults to 500 ms and goes to DebounceClickListener, and a null block installs a
    // listener that does nothing.
    this.setOnClickListener(object : DebounceClickListener(interval) {
        override fun onDebounceClick(v: View) {
            block?.invoke(v)
        }
    })
}

fun View.visible() {
    visibility = View.VISIBLE
}


fun View.gone() {
    visibility = View.GONE
}


fun View.invisible() {
    visibility = View.INVISIBLE
}
