/*
 * Drives a short blinking highlight. A four-step integer animator runs over 1.5 seconds and
 * alternates a view's background and text colour between two resources supplied by a subclass,
 * then restores the subclass's default pair. All visual changes go out through the Callback, so
 * the helper holds no view reference, and with a null callback it animates without visible effect.
 * Call doHighlightAnimation to start and cancelAnimator to stop early; both the cancel and end
 * paths run setDefault.
 */
package com.pelnenex.tortatix.view.highlight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

abstract class BaseHighlightAnimHelper(
    internal val mCallback: Callback?
) {
    companion object {
        /**
         * 高亮动画需要在规定时间内播放完
         */
        private const val HIGHLIGHT_DURATION = 1500L
    }

    // ========
    //  Field
    // ========

    private var mIsValueAnimatorInit = false

    private var mAnimValue = -1

    /**
     * Lazy so the abstract factories run on first use, after the subclass constructor has
     * finished, not while the base constructor runs.
     */
    private val mHighLightBgDrawableResIdArray: IntArray by lazy {
        createHighLightBgDrawableResIdArray()
    }

    private val mHighLightTextColorResIdArray: IntArray by lazy {
        createHighLightTextColorResIdArray()
    }

    private val mDefaultBgDrawableResId: Int by lazy {
        createDefaultBgDrawableResId()
    }

    private val mDefaultTextColorResId: Int by lazy {
        createDefaultTextColorResId()
    }

    /**
     * Built on the first start; the flag records that, so cancelAnimator never creates an animator
     * only to cancel it.
     */
    private val mValueAnimator: ValueAnimator by lazy {
        mIsValueAnimatorInit = true
        ValueAnimator.ofInt(1, 2, 3, 4).also {
            it.duration = HIGHLIGHT_DURATION
            it.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                // The update listener fires on every frame but the value changes only three times;
                // skipping repeats keeps callbacks to one per step.
                if (value == mAnimValue) {
                    return@addUpdateListener
                }
                mAnimValue = value

                val bgDrawableResId: Int
                val textColor: Int
                // Values 1, 2, 3, 4 pick index 0, 1, 0, 1, so each array needs at least two
                // entries and the view blinks twice.
                if (value % 2 == 0) {
                    bgDrawableResId = mHighLightBgDrawableResIdArray[1]
                    textColor = mHighLightTextColorResIdArray[1]
                } else {
                    bgDrawableResId = mHighLightBgDrawableResIdArray[0]
                    textColor = mHighLightTextColorResIdArray[0]
                }
                mCallback?.setBackgroundResource(bgDrawableResId)
                mCallback?.setTextColor(textColor)
            }

            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    setDefault()
                }

                // Android also calls onAnimationEnd after a cancel, so onAnimEnd runs then too and
                // the defaults are applied twice.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    setDefault()
                    mCallback?.onAnimEnd()
                }
            })
        }
    }

    // ===========
    //  Function
    // ===========

    protected abstract fun createHighLightBgDrawableResIdArray(): IntArray

    protected abstract fun createHighLightTextColorResIdArray(): IntArray

    protected abstract fun createDefaultBgDrawableResId(): Int

    protected abstract fun createDefaultTextColorResId(): Int

    /**
     * 设置背景为默认资源文件
     */
    private fun setDefaultBgDrawableResId() {
        mCallback?.setBackgroundResource(mDefaultBgDrawableResId)
    }

    /**
     * 设置默认文字颜色
     */
    private fun setDefaultTextColor() {
        mCallback?.setTextColor(mDefaultTextColorResId)
    }


    // ==================
    //  PUBLIC FUNCTION
    // ==================

    fun setDefault() {
        setDefaultBgDrawableResId()
        setDefaultTextColor()
    }

    fun doHighlightAnimation() {
        // Reset so the first value of a restart is never skipped as a repeat of the previous run.
        mAnimValue = -1
        mValueAnimator.start()
    }

    fun cancelAnimator() {
        if (mIsValueAnimatorInit) {
            mValueAnimator.cancel()
        }
    }


    // ===========
    //  Interface
    // ===========

    interface Callback {

        fun setBackgroundResource(resId: Int)

        fun setTextColor(textColor: Int)

        fun onAnimEnd()
    }
}
