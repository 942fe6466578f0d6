/*
 * Adds timed auto-advance to an AdapterViewAnimator, moving to the next item every flipInterval
 * milliseconds while flipping has been started and the window is visible. updateFlipping is the
 * one place that turns those two flags into running and schedules or cancels flipRunnable. Attach,
 * detach, visibility and adapter changes all feed into it. The timer keeps going because showNext
 * reschedules the runnable whenever running is true.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Adapter
import android.widget.AdapterViewAnimator
import com.tortatix.commonlib.R

class CustomAdapterViewFlipper :
    AdapterViewAnimator {
    /**
     * 是否自动开启
     */
    private var autoStart = false

    /**
     * 是否开启了翻页
     */
    private var running = false

    /**
     * 是否已经开始翻页
     */
    private var started = false

    /**
     * 翻页间隔 默认 10 秒
     */
    var flipInterval = 10000

    /**
     * 该view是否已可见
     */
    private var windowVisible = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0, 0) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.CustomAdapterViewFlipper, 0, 0
        )
        // Read in milliseconds; a later change to flipInterval only affects the next scheduled
        // flip.
        flipInterval = a.getInt(R.styleable.CustomAdapterViewFlipper_flipInterval, 10000)
        autoStart = a.getBoolean(R.styleable.CustomAdapterViewFlipper_autoStart, false)
        a.recycle()
    }

    /**
     * Checks running again when it fires and does nothing if flipping has stopped.
     */
    private val flipRunnable = Runnable { flipIfRunning(this@CustomAdapterViewFlipper) }
    private fun flipIfRunning(flipper: CustomAdapterViewFlipper) {
        if (flipper.running) {
            flipper.showNext()
        }
    }

    private fun updateFlipping() {
        // Example: started is true but the window is hidden, so start is false; if running was
        // true, the pending runnable is removed. When the state is unchanged nothing is posted, so
        // repeated calls never stack runnables.
        val start = windowVisible && started
        if (start != running) {
            if (start) {
                postDelayed(flipRunnable, flipInterval.toLong())
            } else {
                removeCallbacks(flipRunnable)
            }
            running = start
        }
    }

    fun startFlipping() {
        started = true
        updateFlipping()
    }

    override fun getAccessibilityClassName(): CharSequence {
        return CustomAdapterViewFlipper::class.java.name
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // autoStart is checked only here, so setAutoStart has an effect only before the view is
        // attached.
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
     * 当控件所在的Window，发生可见性的变化时调用。包括visibility由false变为true，也包括可见->不可见，还包括是否进入了当前Activity的Window上
     *
     * @param visibility 窗口的可见性，View.VISIBLE 表示可见
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        windowVisible = visibility == View.VISIBLE
        updateFlipping()
    }

    override fun setAdapter(adapter: Adapter) {
        super.setAdapter(adapter)
        updateFlipping()
    }

    fun setAutoStart(autoStart: Boolean) {
        this.autoStart = autoStart
    }

    override fun showNext() {
        if (running) {
            // Removing before posting keeps exactly one pending runnable. A manual flip while
            // running restarts the full interval: a swipe 8 s into a 10 s wait pushes the next
            // automatic flip to 10 s after the swipe.
            removeCallbacks(flipRunnable)
            postDelayed(flipRunnable, flipInterval.toLong())
        }
        super.showNext()
    }

    override fun showPrevious() {
        if (running) {
            removeCallbacks(flipRunnable)
            postDelayed(flipRunnable, flipInterval.toLong())
        }
        super.showPrevious()
    }

    companion object
}
