/*
 * A SeekBar that starts a drag only when the finger goes down near the thumb, and that can ignore
 * touch entirely. The near-thumb area is the thumb bounds grown by 15dp on every side. That margin
 * is converted to pixels once, at construction.
 */
package com.pelnenex.tortatix.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar

import com.pelnenex.tortatix.utils.DisplayUtil

class NoClickSeekBar : AppCompatSeekBar {
    private val horizontalExtendDp = 15
    private val verticalExtendDp = 15

    private var horizontalExtendPx = 0
    private var verticalExtendPx = 0

    constructor(context: Context) : super(context) {
        initParams()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initParams()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initParams()
    }

    private fun initParams() {
        horizontalExtendPx = DisplayUtil.dp2px(context, horizontalExtendDp)
        verticalExtendPx = DisplayUtil.dp2px(context, verticalExtendDp)
    }

    /**
     * The left edge also subtracts thumbOffset and adds paddingLeft. The left edge is exclusive
     * and the others are inclusive. For example, bounds 100..140 with thumbOffset 20, paddingLeft
     * 16 and a 45px margin accept x above 51 and up to 185.
     */
    private fun isTouchInThumb(event: MotionEvent, bounds: Rect): Boolean {
        val x = event.x
        val y = event.y
        var left = bounds.left - thumbOffset + paddingLeft
        var right = bounds.right
        left -= horizontalExtendPx
        right += horizontalExtendPx
        val top = bounds.top - verticalExtendPx
        val bottom = bounds.bottom + verticalExtendPx
        if (x > left && x <= right && y >= top && y <= bottom) {
            return true
        }
        return false
    }

    private var touchEnable = true

    /**
     * When false, every touch event is refused before the thumb test.
     */
    fun enableTouch(useTouch: Boolean) {
        touchEnable = useTouch
    }

    /**
     * Only ACTION_DOWN is tested. Once a down is accepted, later moves go to super wherever they
     * land. Returning false on a down means this view receives no further events from that
     * gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnable) {
            return false
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            val bounds = thumb.bounds
            if (!isTouchInThumb(event, bounds)) {
                return false
            }
        }
        return super.onTouchEvent(event)
    }

}
