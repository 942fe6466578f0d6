/*
 * Limits RecyclerView dragging to up and down with no swiping, and passes each drag step,
 * selection and release on to DragMoveAdapter. Long-press drag is off, so a drag starts only when
 * startDrag is called on the ItemTouchHelper.
 */
package com.pelnenex.tortatix.activity.recentcate.manage

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.tortatix.view.dragmove.DragMoveAdapter

/**
 * 上下拖动的ItemTouchHelper
 */
class VerticalDragMoveItemTouchCallback(var mAdapter: DragMoveAdapter) :
    ItemTouchHelper.Callback() {
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        // Swipe flags are 0, so onSwiped is never triggered.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning true makes every hover over another row count as a move, so the adapter gets
        // each single step rather than only the final position.
        mAdapter.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        mAdapter.onItemFinish(viewHolder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        //侧滑事件
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // The idle state arrives when a drag ends, often with a null holder; the release is
        // reported through clearView instead.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            return
        }

        mAdapter.onItemSelected(viewHolder)

    }

}
