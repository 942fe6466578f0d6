package com.pelnenex.tortatix.view.ViewHolder;

/**
 * Subclasses fill their views from one data item and its list position.
 */
public abstract class AbstractViewHolder<T> {
    /**
     *
     * @param data 数据
     * @param position 位置
     */
    public abstract void bindHolder(T data, int position);
}
