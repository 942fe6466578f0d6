/*
 * Adds drag-down-to-dismiss to horizontal paging. onInterceptTouchEvent claims a mostly vertical
 * downward move when the adapter's current item isn't zoomed in. onTouchEvent then calls moveView,
 * which moves, scales and fades the view given to setDragDestView while dimming the black
 * background. On release, a fast or long enough downward drag calls IAnimClose.onCloseTrigger.
 * Otherwise resetReviewState animates the view back to the touch-down point, and finishReset
 * restores the normal state; currentStatus and the down point are shared across these steps.
 */
package com.pelnenex.tortatix.view.Viewpager

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.SeekBar

import androidx.viewpager.widget.ViewPager

import com.pelnenex.tortatix.utils.DisplayUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.Viewpager.adapter.DragViewPagerAdapter
import com.pelnenex.tortatix.view.touchgallery.OnViewPagerSelectCurrentItemListener

import kotlin.math.abs

class DragViewPager : HackyViewPager {

    /**
     * Host callbacks: onViewMove on each drag step, onViewStateReset after the snap-back ends, and
     * onCloseTrigger with the dragged view once release passes the velocity or distance threshold.
     */
    interface IAnimClose {
        fun onViewMove()

        fun onViewStateReset()

        fun onCloseTrigger(view: View?)
    }

    companion object {
        const val TAG = "DragViewPager"
        /**
         * 只有在滑动距离大于该值时，才允许继续 ，否则不能继续滑动
         */
        const val DRAG_GAP_PX = 50
        /**
         * 拖动缩小到最小尺寸时的大小
         */
        const val MIN_SCALE_SIZE = 0.3f
        /**
         * 当移动距离大于MIN_DRAG_Y_DISTANCE，对View进行关闭
         */
        const val MIN_DRAG_Y_DISTANCE = 130
        /**
         * 当移动速度大于MIN_DRAG_Y_VELOCITY，对View进行关闭
         */
        const val MIN_DRAG_Y_VELOCITY = 1200
        /**
         * 回弹动画时间
         */
        const val BACK_DURATION = 100

        /**
         * 默认状态
         */
        const val STATUS_NORMAL = 0
        /**
         * 移动中
         * 处于移动中的状态，不能切换
         */
        const val STATUS_MOVING = 1
        /**
         * 恢复中，这个阶段禁止任何形式的操作
         * 恢复中禁止切换
         */
        const val STATUS_RESETTING = 2
    }

    /**
     * Lazy, so the screen height is read only at the first drag; it sets how fast moveView shrinks
     * and fades the view.
     */
    private val mScreenHeight: Float by lazy { DisplayUtil.getScreenHeight(context).toFloat() }

    /**
     * 拖动View的状态
     */
    private var currentStatus = STATUS_NORMAL
    /**
     * ViewPager当前状态
     */
    private var currentPageStatus = SCROLL_STATE_IDLE
    /**
     * 按下的位置
     */
    private var mDownX: Float = 0f
    /**
     * Raw screen coordinates of the touch-down point, used as the drag origin, the scale pivot and
     * the snap-back target.
     */
    private var mDownY: Float = 0f

    private var mIAnimClose: IAnimClose? = null
    /**
     * The view that is moved, set by the host; it is separate from the adapter item's dragDestView
     * that onInterceptTouchEvent checks.
     */
    private var mDragDestView: View? = null
    private var mVelocityTracker: VelocityTracker? = null


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    fun init(context: Context) {
        setBackgroundColor(Color.BLACK)
        // Tracks the pager's scroll state so onTouchEvent won't start a vertical drag during a
        // horizontal swipe.
        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                currentPageStatus = state
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }
        })
    }

    fun setIAnimClose(iAnimClose: IAnimClose?) {
        mIAnimClose = iAnimClose
    }

    fun setDragDestView(dragDestView: View?) {
        mDragDestView = dragDestView
    }

    /**
     * 当前页的拖动View被向下拖动时拦截事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val adapter = adapter
        if (adapter is DragViewPagerAdapter<*>) {
            val fragment: OnViewPagerSelectCurrentItemListener = adapter.getItem(currentItem) ?: return super.onInterceptTouchEvent(ev)
            val destView = fragment.dragDestView ?: return super.onInterceptTouchEvent(ev)
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    mDownX = ev.rawX
                    mDownY = ev.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // Holds only when the item isn't zoomed in: height 1000 and scale 2 give 500
                    // <= 250, which is false, so a zoomed image keeps its own gestures; scale 1
                    // gives 500 <= 500.
                    if (destView.height / 2 <= destView.height / fragment.scale / 2) {
                        val dx = abs(ev.rawX - mDownX).toInt()
                        val dy = (ev.rawY - mDownY).toInt()
                        // Intercepts only a move more than 50 px down with at most 50 px of
                        // sideways drift; upward or diagonal moves stay with the pager.
                        if (dx <= DRAG_GAP_PX && DRAG_GAP_PX < dy) {
                            return true
                        }
                    }
                }
                else -> {
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun canScroll(v: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // Reporting a SeekBar as scrollable keeps the pager from taking horizontal drags that
        // start on it.
        if (v is SeekBar) {
            PalLog.e(TAG, "canScroll:SeekBar")
            return true
        }
        return super.canScroll(v, checkV, dx, x, y)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Every event is refused during the snap-back, so the view can't be grabbed mid-reset.
        if (currentStatus == STATUS_RESETTING) {
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.rawX
                mDownY = ev.rawY
                addIntoVelocity(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                addIntoVelocity(ev)
                val dy = (ev.rawY - mDownY).toInt()
                // Until the finger is more than 50 px below the down point and no drag has begun,
                // the pager handles the move as usual.
                if (dy <= DRAG_GAP_PX && currentStatus != STATUS_MOVING) {
                    return super.onTouchEvent(ev)
                } else if (currentPageStatus != SCROLL_STATE_DRAGGING && (dy > DRAG_GAP_PX || currentStatus == STATUS_MOVING)) {
                    moveView(ev.rawX, ev.rawY)
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (currentStatus == STATUS_MOVING) {
                    val x = ev.rawX
                    val y = ev.rawY
                    // Velocity is in px per second, with positive meaning downward, so a 1200 px/s
                    // flick or a drag over 130 px down closes the view.
                    if (computeYVelocity() >= MIN_DRAG_Y_VELOCITY || y - mDownY > MIN_DRAG_Y_DISTANCE) {
                        mIAnimClose?.onCloseTrigger(mDragDestView)
                    } else {
                        resetReviewState(x, y)
                    }
                    return super.onTouchEvent(ev)
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun moveView(curX: Float, curY: Float) {
        // 检测Viewpager容器内b部的图片view是否为空
        mDragDestView ?: return
        mIAnimClose?.onViewMove()
        if (currentStatus != STATUS_RESETTING) {
            currentStatus = STATUS_MOVING
        }
        val deltaX = curX - mDownX
        val deltaY = curY - mDownY
        val scale: Float
        val alpha: Float
        // Only a downward drag shrinks and fades the view: on a 2000 px screen, dy 500 gives scale
        // 0.75 and alpha 0.5, and alpha reaches 0 at half the screen height.
        if (deltaY > 0) {
            scale = 1 - abs(deltaY) / mScreenHeight
            alpha = 1 - abs(deltaY) / (mScreenHeight / 2)
        } else {
            scale = 1f
            alpha = 1f
        }

        mDragDestView!!.pivotX = mDownX
        mDragDestView!!.pivotY = mDownY
        mDragDestView!!.translationX = deltaX
        mDragDestView!!.translationY = deltaY
        scaleView(scale)
        setBackgroundColor(getBlackAlpha(alpha))
    }

    private fun getBlackAlpha(alpha: Float): Int {
        // Clamped to 0..1, so alpha 0.5 gives a background alpha of 127.
        val blackAlpha = alpha.coerceAtLeast(0f).coerceAtMost(1f)
        return Color.argb((blackAlpha * 255).toInt(), 0, 0, 0)
    }

    private fun scaleView(scale: Float) {
        // Never below 0.3: dy 1600 on a 2000 px screen gives 0.2, which is shown as 0.3.
        val mScale = scale.coerceAtLeast(MIN_SCALE_SIZE).coerceAtMost(1f)
        mDragDestView!!.scaleX = mScale
        mDragDestView!!.scaleY = mScale
    }

    private fun resetReviewState(endX: Float, endY: Float) {
        // Setting RESETTING first also stops moveView from switching back to MOVING during the
        // animation.
        currentStatus = STATUS_RESETTING
        // The animated axis must differ from the down point, because the other axis is
        // interpolated by dividing by that difference; if neither axis differs, the view is placed
        // directly.
        if (endY == mDownY) {
            if (endX == mDownX) {
                moveView(endX, endY)
                finishReset()
                return
            }
            val moveAnimator = ValueAnimator.ofFloat(endX, mDownX)
            moveAnimator.duration = BACK_DURATION.toLong()
            moveAnimator.addUpdateListener { animation ->
                val x = animation.animatedValue as Float
                val y = (x - mDownX) / (endX - mDownX) * (endY - mDownY) + mDownY
                moveView(x, y)
                // The animated fraction reaches 1 on the last frame, so this runs on the last frame.
                if (animation.animatedFraction >= 1f) {
                    finishReset()
                }
            }
            moveAnimator.start()
        } else {
            // Animates y back over 100 ms and puts x on the straight line to the down point: with
            // down (100,200) and end (160,500), y 350 gives x 130.
            val moveAnimator = ValueAnimator.ofFloat(endY, mDownY)
            moveAnimator.duration = BACK_DURATION.toLong()
            moveAnimator.addUpdateListener { animation ->
                val y = animation.animatedValue as Float
                val x = (y - mDownY) / (endY - mDownY) * (endX - mDownX) + mDownX
                moveView(x, y)
                if (animation.animatedFraction >= 1f) {
                    finishReset()
                }
            }
            moveAnimator.start()
        }
    }

    // Ends a reset: clears the down point, restores STATUS_NORMAL and notifies the listener.
    private fun finishReset() {
        mDownX = 0f
        mDownY = 0f
        // Back to NORMAL, so onTouchEvent accepts events again.
        currentStatus = STATUS_NORMAL
        mIAnimClose?.onViewStateReset()
    }

    /**
     * 添加速度记录
     */
    private fun addIntoVelocity(event: MotionEvent) {
        if (mVelocityTracker == null) {
            // Obtained on the first tracked event after a release, then reused for the rest of the
            // gesture.
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker!!.addMovement(event)
    }

    /**
     * 计算Y轴上的速度
     */
    private fun computeYVelocity(): Float {
        var velocity = 0f
        mVelocityTracker?.let { velocityTracker ->
            velocityTracker.computeCurrentVelocity(1000)
            velocity = velocityTracker.yVelocity
            // Released right after reading, so each gesture starts with an empty tracker; with no
            // tracker, the velocity is 0.
            releaseVelocity()
        }
        return velocity
    }

    /**
     * 释放速度记录
     */
    private fun releaseVelocity() {
        mVelocityTracker?.let { velocityTracker ->
            velocityTracker.clear()
            velocityTracker.recycle()
            mVelocityTracker = null
        }
    }

}
