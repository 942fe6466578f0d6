/*
 * Lets a full-screen image be dragged down to dismiss. Touches on this layout move and shrink a
 * separate target view, and on release the view either asks the listener to close or animates the
 * target back. onTouchEvent records the down point and feeds a VelocityTracker, hands moves to
 * moveView once a drag has started, and on up or cancel checks release speed and distance.
 * resetReviewState animates back through moveView and scaleView until finishReset. currentStatus
 * is shared by all of them and blocks touch handling while a reset runs.
 */
package com.pelnenex.tortatix.view.drag

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.LinearLayout
import com.pelnenex.tortatix.utils.DisplayUtil

/**
 * 此类用于浏览大图（上下滑动删除，复位的自定义view
 **/
class DragLinearView : LinearLayout {

    companion object {
        const val TAG = "DragView"
        /**
         * Downward movement in pixels from the down point that must be exceeded before a drag
         * starts, so an upward drag never starts one.
         */
        const val DRAG_GAP_PX = 50
        const val BACK_DURATION = 100
        const val MIN_SCALE_SIZE = 0.3f // 最小的比例
        const val MIN_DRAG_Y_VELOCITY = 1200 // 每秒滑动1200像素,关闭
        const val MIN_DRAG_Y_DISTANCE = 130  // 如果滑动130像素,关闭
        /**
         * States kept in currentStatus: NORMAL waits for a drag, MOVING means the target follows
         * the finger, and RESETTING ignores all touches until finishReset.
         */
        const val STATUS_NORMAL = 0
        const val STATUS_MOVING = 1
        const val STATUS_RESETTING = 2
    }

    private var mDragDestView: View? = null

    private var mIAnimClose: IAnimClose? = null

    /**
     * Read on first use and cached; moveView shrinks the target by the drag distance as a fraction
     * of this height.
     */
    private val mScreenHeight: Float by lazy {
        DisplayUtil.getScreenHeight(context).toFloat()
    }

    /** 记录按下与抬起的位置 */
    private var mDownX = 0f
    private var mDownY = 0f
    /**
     * Release point of the last drag, set on up or cancel while moving; rest() animates back from
     * here.
     */
    private var mLastUpx = 0f
    private var mLastUpY = 0f
    private var currentStatus = STATUS_NORMAL // 当前状态
    private var currentPageStatus = STATUS_NORMAL  // 当前页面的状态

    private var mVelocityTracker: VelocityTracker? = null

    /**************************************主动方法区********************************************/

    /** 复位 */
    fun rest() {
        resetReviewState(mLastUpx, mLastUpY)
    }

    fun setDragDestView(dragDestView: View?) {
        mDragDestView = dragDestView
    }

    fun setIAnimClose(iAnimClose: IAnimClose?) {
        mIAnimClose = iAnimClose
    }

    /**************************************被动重写区********************************************/

    /***************************
     * 该方法是一个复杂的事件消耗过程
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // 如果处于复位过程中,跳过
        if (currentStatus == STATUS_RESETTING) {
            // Returning false on ACTION_DOWN as well means a gesture begun during the reset
            // animation is not delivered here at all.
            return false
        }

        when (ev.action) {
            /** ACTION_DOWN,记录按下的位置，并开启速度追踪器 */
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.rawX
                mDownY = ev.rawY
                addIntoVelocity(ev)
                return true
            }

            /** ACTION_MOVE时,调用moveView使View跟着移动,并且产生位移 */
            MotionEvent.ACTION_MOVE -> {
                addIntoVelocity(ev) // 使速度追踪器追踪
                val gap: Int = (ev.rawY - mDownY).toInt()
                if (gap > DRAG_GAP_PX || currentStatus == STATUS_MOVING) { // 只接受大于这个距离的滑动

                } else {
                    return super.onTouchEvent(ev) // 不响应事件
                }

                // Once MOVING, every move follows the finger, even back above the down point; for
                // example, a gap of -20 translates the target up by 20 at scale 1.
                if (gap > DRAG_GAP_PX || currentStatus == STATUS_MOVING) { // 只接受大于这个距离的滑动
                    moveView(ev.rawX, ev.rawY)
                    return true
                } else {
                    return super.onTouchEvent(ev) // 不响应事件
                }
            }

            /**
             * 重置图片位置
             * 如果超过最小距离,就触发关闭
             */
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A tap or short drag that never started moving gets neither a close nor a reset.
                if (currentStatus != STATUS_MOVING) {
                    return super.onTouchEvent(ev)
                }
                mLastUpx = ev.rawX
                mLastUpY = ev.rawY
                // Pixels per second, positive downward; the tracker is released here so the next
                // ACTION_DOWN starts a new one.
                val result = computeYVelocity()
                // 如果速度 > MIN 或者 移动的距离 > MIN,就关闭
                if (result >= MIN_DRAG_Y_VELOCITY || mLastUpY - mDownY > MIN_DRAG_Y_DISTANCE) {
                    // Either test alone closes, for example a slow 140-pixel pull. Closing is left
                    // to the listener: the target keeps its translation and scale, and status
                    // stays MOVING.
                    mIAnimClose?.onCloseTrigger(mDragDestView)
                } else {
                    resetReviewState(mLastUpx, mLastUpY)
                }
            }
        }

        return super.onTouchEvent(ev)
    }

    /**
     * 移动与缩放view
     */
    private fun moveView(curX: Float, curY: Float) {
        if (mDragDestView == null) return
        mIAnimClose?.onViewMove()
        // During the reset animation, moveView is driven by the animator and must not leave
        // RESETTING.
        if (currentStatus != STATUS_RESETTING) currentStatus = STATUS_MOVING
        var distanceX = curX - mDownX
        val distanceY = curY - mDownY
        var scale = 1f
        if (distanceY > 0) { // 向下划 计算scale
            // With a screen height of 2000, a 500-pixel pull gives 0.75, and scaleView holds the
            // scale at 0.3 from 1400 pixels down; upward drags keep 1.
            scale = 1 - Math.abs(distanceY) / mScreenHeight
            val fraction = Math.abs(distanceY) / mScreenHeight
        }

        // 给View的移动与缩放赋值
        mDragDestView!!.pivotX = mDownX
        // The raw down coordinates serve as pivot, and translation is the finger's offset from
        // them, so at the down point the target is unmoved.
        mDragDestView!!.pivotY = mDownY
        mDragDestView!!.translationX = distanceX
        mDragDestView!!.translationY = distanceY

        scaleView(scale)
    }

    /*************************************复位动画********************************************************/

    private fun resetReviewState(curRX: Float, curRY: Float) {
        currentStatus = STATUS_RESETTING
        // The axis that moved is animated, and the other coordinate is read off the straight line
        // from the release point to the down point, which also keeps each formula from dividing by
        // zero.
        if (curRY == mDownY) {
            if (curRX != mDownX) {
                // 只允许更改X轴
                val animatorX = ValueAnimator.ofFloat(curRX, mDownX)
                animatorX.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener { // animation.getAnimatedValue()为x的值
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        val x = animation.animatedValue as Float
                        val y = (x - mDownX) / (curRX - mDownX) * (curRY - mDownY) + mDownY
                        moveView(x, y) // AnimatedValue只是数值而已，具体对控件的改动等在moveView里进行
                        if (animation.animatedFraction >= 1f) {
                            // The down point is zeroed and normal state restored on the last
                            // frame.
                            finishReset()
                        }
                    }
                })
                animatorX.duration = BACK_DURATION.toLong()
                animatorX.start()
            } else {
                // A release exactly at the down point restores translation 0 and scale 1 at once,
                // without animating.
                moveView(mDownX, mDownY)
                finishReset()
            }
        } else {
            // 只允许更改Y轴
            val animatorY = ValueAnimator.ofFloat(curRY, mDownY)
            animatorY.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener { // animation.getAnimatedValue()为y的值
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val y = animation.animatedValue as Float
                    // For down (100, 200) and release (160, 500), when y reaches 350, x = 150/300
                    // * 60 + 100 = 130.
                    val x = (y - mDownY) / (curRY - mDownY) * (curRX - mDownX) + mDownX
                    moveView(x, y) // AnimatedValue只是数值而已，具体对控件的改动等在moveView里进行
                    if (animation.animatedFraction >= 1f) {
                        finishReset()
                    }
                }
            })

            animatorY.duration = BACK_DURATION.toLong()
            animatorY.start()
        }

    }

    // Ends a reset: clears the down point, restores STATUS_NORMAL and notifies the listener.
    private fun finishReset() {
        mDownY = 0f
        mDownX = 0f
        // Only here does currentStatus leave RESETTING, so touches stay ignored until the
        // animation's last frame.
        currentStatus = STATUS_NORMAL
        mIAnimClose?.onViewStateReset()
    }

    /**
     * view缩放
     */
    private fun scaleView(scaleSize: Float) {
        val dealScale = scaleSize.coerceAtLeast(MIN_SCALE_SIZE).coerceAtMost(1f)
        mDragDestView!!.scaleX = dealScale
        mDragDestView!!.scaleY = dealScale
    }

    /******************************速度追踪相关***********************************************/

    private fun addIntoVelocity(event: MotionEvent) {
        if (mVelocityTracker == null) {
            // Created lazily on the first event of a gesture and recycled by releaseVelocity after
            // each velocity computation.
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker!!.addMovement(event)
    }

    private fun computeYVelocity(): Float {
        var result = 0f
        if (mVelocityTracker != null) {
            // 单位: 像素/秒
            mVelocityTracker!!.computeCurrentVelocity(1000)
            result = mVelocityTracker!!.yVelocity
            releaseVelocity()
        }
        return result
    }

    private fun releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker!!.clear()
            mVelocityTracker!!.recycle()
            mVelocityTracker = null
        }
    }

    // 按比例计算黑色背景的透明度 (本类没使用)
    private fun getBlackAlpha(factor: Float): Int {
        // The factor is clamped to [0, 1] and mapped to the alpha of black; for example, 0.5 gives
        // alpha 127.
        val alpha = factor.coerceAtLeast(0f).coerceAtMost(1f)
        return  Color.argb((alpha * 255).toInt(), 0, 0, 0)
    }

    /***************************回调接口***********************************************************/
    interface IAnimClose {
        /**
         * 关闭
         */
        fun onCloseTrigger(draggingView: View?)

        /**
         * 正在移动
         */
        fun onViewMove()

        /**
         * 复位
         */
        fun onViewStateReset()
    }


    /***************************构造***************************************************************/
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
