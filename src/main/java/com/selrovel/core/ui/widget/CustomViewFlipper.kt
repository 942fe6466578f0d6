/*
 * Moves through the children of a ViewAnimator every flipInterval milliseconds (3000 by default)
 * while flipping has been started and the window is visible. It also reports each newly displayed
 * child index to an optional listener. updateFlipping derives running from the two flags.
 * flipRunnable then reposts itself after every showNext, so the loop lives in the runnable rather
 * than in showNext.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ViewAnimator
import com.tortatix.commonlib.R

class CustomViewFlipper :
    ViewAnimator {

    private var autoStart = false

    private var running = false

    private var started = false

    var flipInterval = 3000

    private var viewChangedListener: ((Int) -> Unit)? = null

    /**
     * 该view是否已可见
     */
    private var windowVisible = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.CustomViewFlipper, 0, 0
        )
        flipInterval = a.getInt(R.styleable.CustomViewFlipper_flipInterval, 3000)
        autoStart = a.getBoolean(R.styleable.CustomViewFlipper_autoStart, false)
        a.recycle()
    }

    private val flipRunnable: Runnable = object : Runnable {
        override fun run() {
            // If the runnable fires after running has turned false, this check ends the loop
            // without reposting.
            if (running) {
                showNext()
                postDelayed(this, flipInterval.toLong())
            }
        }
    }

    companion object

    private fun updateFlipping() {
        val shouldFlip = windowVisible && started
        // Posting only on a false-to-true change keeps a single runnable in the queue.
        if (shouldFlip != running) {
            if (shouldFlip) {
                postDelayed(flipRunnable, flipInterval.toLong())
            } else {
                removeCallbacks(flipRunnable)
            }
            running = shouldFlip
        }
    }

    fun startFlipping() {
        started = true
        updateFlipping()
    }

    override fun getAccessibilityClassName(): CharSequence {
        return CustomViewFlipper::class.java.name
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) {
            startFlipping()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        windowVisible = false
        updateFlipping()
    }

    /**
     * 窗口可见性变化时更新翻页状态，可见时 windowVisible 为 true
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        windowVisible = visibility == View.VISIBLE
        updateFlipping()
    }

    fun setAutoStart(autoStart: Boolean) {
        this.autoStart = autoStart
    }

    override fun setDisplayedChild(whichChild: Int) {
        super.setDisplayedChild(whichChild)
        // Reports displayedChild after super has wrapped the index; with 3 children, a request for
        // 3 reports 0. ViewAnimator's showNext and showPrevious route through this method, so
        // automatic flips are reported too.
        viewChangedListener?.invoke(displayedChild)
    }

    fun setOnViewChangedListener(viewChangedListener: ((Int) -> Unit)?) {
        this.viewChangedListener = viewChangedListener
    }
}
