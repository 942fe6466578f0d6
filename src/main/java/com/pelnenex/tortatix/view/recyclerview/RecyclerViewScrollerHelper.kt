/*
 * Smoothly scrolls a RecyclerView that uses a LinearLayoutManager so that a chosen adapter
 * position ends up centred in the list. A custom LinearSmoothScroller centres the item and scrolls
 * at a fixed speed per inch. scrollToTarget validates its input, then either smooth-scrolls
 * directly when the item is on screen, or jumps near it first and smooth-scrolls after a short
 * delay.
 */
package com.pelnenex.tortatix.view.recyclerview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewScrollerHelper {

    private const val MILLISECONDS_PER_INCH = 50f

    private fun createScroller(context: Context): LinearSmoothScroller {
        return object : LinearSmoothScroller(context) {
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_ANY
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_ANY
            }

            /**
             * Ignores snapPreference; for example, a view at 100..200 in a box at 0..1000 gives
             * 500 - 150 = 350.
             */
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                // 将目标 item 的中点对齐到容器中点
                val middleViewY = (viewStart + viewEnd) / 2
                val middleBoxY = (boxStart + boxEnd) / 2
                return middleBoxY - middleViewY
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                if (null == displayMetrics) {
                    return super.calculateSpeedPerPixel(displayMetrics)
                }
                // Returns milliseconds per pixel: 50 ms per inch at 440 dpi is about 0.114 ms per
                // pixel.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }
        }
    }


    /**
     * 注意：
     * 本方法得出的 targetIndex 应该是 基于 recyclerView 中对应 dataList 的数据序号
     */
    fun scrollToTarget(
        recyclerView: RecyclerView,
        targetIndex: Int
    ) {
        val adapter = recyclerView.adapter ?: return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val itemCount = adapter.itemCount
        if (targetIndex < 0 || targetIndex >= itemCount) {
            return
        }

        val context = recyclerView.context
        val scroller = createScroller(context)
        scroller.targetPosition = targetIndex

        // With no children both return -1, so the range -1..-1 never holds a valid index and the
        // jump path runs.
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (targetIndex in firstVisibleItemPosition..lastVisibleItemPosition) {
            try {
                layoutManager.startSmoothScroll(scroller)
            } catch (e: Exception) {
            }
        } else {
            // For an off-screen target, jump to put it at the top, then centre it once it has been
            // laid out.
            layoutManager.scrollToPositionWithOffset(targetIndex, 0)
            recyclerView.postDelayed({
                try {
                    layoutManager.startSmoothScroll(scroller)
                } catch (e: Exception) {
                }
            }, 50)
        }
    }
}
