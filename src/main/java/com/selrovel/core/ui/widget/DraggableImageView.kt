/*
 * An ImageView the user can drag inside its parent, where a short tap still counts as a click.
 * Touch handling moves the view by setting x and y, clamped to bounds that updateBounds derives
 * from the parent size minus the right and bottom margins. A posted call after attach, and every
 * later size change, recompute those bounds and an anchor position that reapplyPosition restores.
 * For a RelativeLayout parent the anchor follows the alignment rules and margins; otherwise it is
 * the current position. A gesture becomes a drag once the finger moves beyond the system touch
 * slop from where it went down.
 */
package com.selrovel.core.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import kotlin.math.abs

class DraggableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {
    // 触摸位置
    private var lastRawX = 0f
    private var lastRawY = 0f
    /**
     * downRawX and downRawY keep the press point to measure total travel against touchSlop, while
     * lastRawX and lastRawY are updated on each move for incremental deltas.
     */
    private var downRawX = 0f
    private var downRawY = 0f

    // 拖动边界
    private var minX = 0f
    private var maxX = 0f
    private var minY = 0f
    private var maxY = 0f

    // 锚点位置（相对于父容器）
    private var anchorX = 0f
    private var anchorY = 0f

    /**
     * Already scaled for the device density, in pixels.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    // 状态跟踪
    private var dragging = false
    /** 是否允许点击触发 */
    private var clickEnabled = true

    // 右下角边距
    private var marginRight = 0
    /**
     * Captured from the layout params on attach and subtracted from the far bounds.
     */
    private var marginBottom = 0

    init {
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * 延迟绑定：在 parent 可用后调用，获取边界并锚定位置
     */
    private fun layoutAfterAttach(view: DraggableImageView) {
        // 此时 view 已挂载，parent 已确定，获取正确尺寸
        view.updateBounds()
        view.anchorToParent()
    }

    /**
     * 根据父容器尺寸计算新的边界约束
     * 父容器坐标系：(0,0) 在左上角
     * 右侧/底部边距会缩小可移动范围
     */
    private fun updateBounds() {
        // Returns without touching the bounds while there is no parent, so earlier values remain.
        val p = parent ?: return
        val parentView = p as View
        val parentW = parentView.width.toFloat()
        val parentH = parentView.height.toFloat()
        minX = 0f
        // Example: a parent 1080 wide, a view 150 wide and a right margin of 30 give maxX 900.
        // coerceIn needs maxX not below minX, so the parent must be at least as large as the view
        // plus the margin.
        maxX = parentW - width- marginRight
        minY = 0f
        maxY = parentH - height- marginBottom
        // Pulls the view back if a resize left it outside the new bounds.
        clampPosition()
    }

    /**
     * 记录当前位置作为锚点，并根据 LayoutParams 判断用哪条边定位
     */
    private fun anchorToParent() {
        val p = parent ?: return
        if (p is RelativeLayout) {
            val parentW = p.width.toFloat()
            val parentH = p.height.toFloat()

            val lp = layoutParams as? RelativeLayout.LayoutParams
            if (lp != null) {
                // A rule counts as set when its entry is non-zero.
                val anchorRight = lp.rules[RelativeLayout.ALIGN_PARENT_END] != 0 ||
                        lp.rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0
                val anchorBottom = lp.rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0

                val rawX = if (anchorRight) {
                    parentW - width - lp.marginEnd
                } else {
                    lp.marginStart.toFloat()
                }
                val rawY = if (anchorBottom) {
                    // Example: a parent 1920 high, a view 150 high and a bottom margin of 60 give
                    // rawY 1710.
                    parentH - height - lp.bottomMargin
                } else {
                    lp.topMargin.toFloat()
                }

                anchorX = rawX.coerceIn(minX, maxX)
                anchorY = rawY.coerceIn(minY, maxY)
            }
        } else {
            // For any other parent, the current position becomes the anchor.
            anchorX = x
            anchorY = y
        }
        // The anchor is only recorded here; the view moves to it when reapplyPosition is called.
        anchorX = anchorX.coerceIn(minX, maxX)
        anchorY = anchorY.coerceIn(minY, maxY)
    }

    /**
     * 约束位置到边界内
     */
    private fun clampPosition() {
        val rawX = x
        val rawY = y
        val clampedX = rawX.coerceIn(minX, maxX)
        val clampedY = rawY.coerceIn(minY, maxY)

        if (rawX != clampedX || rawY != clampedY) {
            // Setting x and y changes translation on top of the laid-out position, so the layout
            // params stay untouched.
            x = clampedX
            y = clampedY
        }
    }

    /**
     * 将位置恢复到锚点（约束在边界内）
     */
    fun reapplyPosition() {
        // Uses the anchor from the latest anchorToParent, clamped again in case the bounds changed
        // since then.
        x = anchorX.coerceIn(minX, maxX)
        y = anchorY.coerceIn(minY, maxY)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Margins are read only at attach time and feed updateBounds.
        marginRight = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        marginBottom = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        // Posted so the bounds and anchor are computed after attach returns rather than inside it.
        post {
            layoutAfterAttach(this)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 自身尺寸变化时，更新边界约束
        updateBounds()
        // Runs after updateBounds so the anchor is clamped to the new bounds.
        anchorToParent()
    }

    /**
     * 处理触摸事件：拖动 + 点击
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录触摸点
                lastRawX = event.rawX
                lastRawY = event.rawY
                downRawX = event.rawX
                downRawY = event.rawY
                dragging = false
                isPressed = true

                // 阻止父容器拦截触摸事件
                parent?.requestDisallowInterceptTouchEvent(true)
                // Consuming DOWN is what lets this view receive the MOVE and UP events that
                // follow.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Deltas come from the previous event, so the move that crosses the slop applies
                // only the step since the last event, not the whole distance from the press.
                val deltaX = event.rawX - lastRawX
                val deltaY = event.rawY - lastRawY
                val movedX = abs(event.rawX - downRawX)
                val movedY = abs(event.rawY - downRawY)

                // 检测是否开始拖动
                if (!dragging && (movedX > touchSlop || movedY > touchSlop)) {
                    // Example: with a slop of 24 px, a finger 30 px from the press point starts
                    // dragging even if its last step was 3 px.
                    dragging = true
                    if (!clickEnabled) {
                        isPressed = false
                    }
                }

                if (dragging) {
                    // 计算新位置
                    val newX = x + deltaX
                    val newY = y + deltaY

                    // 约束在边界内
                    val clampedX = newX.coerceIn(minX, maxX)
                    val clampedY = newY.coerceIn(minY, maxY)

                    // Clamped on every move, so dragging past an edge pins the view there instead
                    // of moving it out of the parent.
                    x = clampedX
                    y = clampedY
                    isPressed = false
                }

                lastRawX = event.rawX
                lastRawY = event.rawY
                return true
            }

            MotionEvent.ACTION_UP -> {
                val movedX = abs(event.rawX - downRawX)
                val movedY = abs(event.rawY - downRawY)
                // A click needs no drag during the gesture and total travel within the slop on
                // both axes.
                val isClick = !dragging && movedX <= touchSlop && movedY <= touchSlop

                isPressed = false
                dragging = false
                // Gives interception back to the parent for later gestures.
                parent?.requestDisallowInterceptTouchEvent(false)

                // 触发点击
                if (isClick && clickEnabled) {
                    // Returns whether performClick ran a click listener.
                    return performClick()
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        // Other actions, such as extra pointers, fall through to the ImageView's own handling.
        return super.onTouchEvent(event)
    }

    /**
     * performClick() 是 View 的公共方法，用于可访问性服务触发点击事件
     */
    override fun performClick(): Boolean {
        return super.performClick()
    }
}
