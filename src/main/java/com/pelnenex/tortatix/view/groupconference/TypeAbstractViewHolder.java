/*
 * Generic base for row holders that bind one data item of type T1 together with a listener of type
 * T2.
 */
package com.pelnenex.tortatix.view.groupconference;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 注意基于type视图的viewHolder的写法
 */
public abstract class TypeAbstractViewHolder<T1, T2> extends RecyclerView.ViewHolder {

    /**
     * Required per-row binding; the adapter calls this each time a position is bound to the
     * holder.
     */
    public abstract void bindHolder(T1 dataModel, T2 listener);

    /**
     * 针对某些需要列表位置的使用
     *
     * @param dataModel
     * @param position
     * @param listener
     */
    public void bindHolderWithPosition(T1 dataModel, int position, T2 listener) {
    }

    public TypeAbstractViewHolder(View itemView) {
        super(itemView);
    }
}
