/*
 * Connects ItemTouchHelper drag gestures to a DragMoveAdapter. Each step between positions goes to
 * onItemMoved, the start of a drag goes to onItemSelected, and the end of the gesture goes to
 * onItemFinish. Dragging works in all four directions, and swiping is turned off.
 */
package com.pelnenex.tortatix.view.dragmove;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragMoveItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Receives every move, select and finish callback that this helper produces.
     */
    private DragMoveAdapter mAdapter;

    public DragMoveItemTouchCallback(DragMoveAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was applied, so the drag goes on from the
        // target position.
        mAdapter.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 是否可拖拽
        return super.isLongPressDragEnabled();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // 拖拽的模式
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Zero swipe flags mean a swipe never starts, which is why onSwiped can stay empty.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }


    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // When the drag ends, ItemTouchHelper reports the idle state with a null holder. Skipping
        // it keeps null away from onItemSelected, and the end of the drag is reported through
        // clearView instead.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            return;
        }
        mAdapter.onItemSelected(viewHolder);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs after the dragged item has been released and settled, so the adapter learns here
        // that the drag is over.
        mAdapter.onItemFinish(viewHolder);
    }

}
