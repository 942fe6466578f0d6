/*
 * Callbacks for a view holder that is picked up for dragging and later released.
 */
package com.pelnenex.tortatix.view.dragmove;

import androidx.recyclerview.widget.RecyclerView;

public interface OnDragVHListener {

    // 拖拽选中
    public void onItemSelected(RecyclerView.ViewHolder viewHolder);

    // 拖拽结束
    public void onItemFinish(RecyclerView.ViewHolder viewHolder);
}
