/*
 * Gives list rows a background by adapter position. Positions 0 and 1 keep theirs, position 2 gets
 * the first-item drawable, and every later row is painted white. No offsets are added to outRect.
 */
package com.velrofen.activity

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.tortatix.R

internal class TopicItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        when {
            pos <= 1 -> Unit
            pos == 2 -> {
                view.setBackgroundResource(R.drawable.shape_topic_detail_first_list_item_bg)
            }

            else -> view.setBackgroundColor(Color.WHITE)
        }
    }
}
