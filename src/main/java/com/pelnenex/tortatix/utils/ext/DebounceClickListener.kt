/*
 * Base click listener that ignores clicks arriving within clickInterval milliseconds of the last
 * accepted click and forwards the rest to onDebounceClick.
 */
package com.pelnenex.tortatix.utils.ext

import android.view.View

abstract class DebounceClickListener(private val clickInterval: Long = 500) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Only accepted clicks reset the timer: with 500, clicks at 1000, 1400 and 1501 run the
        // first and third.
        if (currentTimeMillis - lastClickTime > clickInterval) {
            onDebounceClick(v)
            lastClickTime = currentTimeMillis
        }
    }

    protected abstract fun onDebounceClick(v: View)
}
