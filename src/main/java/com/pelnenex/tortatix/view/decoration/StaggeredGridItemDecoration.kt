/*
 * Spaces the cells of a RecyclerView that uses StaggeredGridLayoutManager. Horizontal space is
 * split by column. Vertical space goes below every cell, and also above the first spanCount
 * adapter positions.
 */
package com.pelnenex.tortatix.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredGridItemDecoration(
    var leftRightSpacing: Int,
    var topBottomSpacing: Int,
    var spanCount: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val position = parent.getChildAdapterPosition(view) // item position
        val column = layoutParams.spanIndex % spanCount // item column

        outRect.left = column * leftRightSpacing / spanCount // spacing * column / spanCount
        // With spacing 30 and 3 columns, left/right are 0/20, 10/10 and 20/0, so every cell loses
        // 20, each inner gap is 30 and the outer edges get none.
        outRect.right = leftRightSpacing - (column + 1) * leftRightSpacing / spanCount

        // only the first row gets spacing on top
        if (position >= spanCount) {
            outRect.bottom = topBottomSpacing
        } else {
            outRect.top = topBottomSpacing
            outRect.bottom = topBottomSpacing
        }

    }
}
