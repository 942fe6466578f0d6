package com.obribex.adapter;

/**
 * 内部布局相关位置判断与转换.
 */
public interface InnerPositionMapper {

    /**
     * 是否内部布局占用的位置.
     *
     * @param position 给定位置.
     * @return true 内部，否则不是.
     */
    boolean isInnerPosition(int position);

    /**
     * 清理布局占用位置，转换为真实 position.
     *
     * @param adapterPosition adapter 列表布局位置.
     * @return data position.
     */
    int cleanPosition(int adapterPosition);

}
