package com.galrotor.treerecyclerview.adpater;

/**
 * <p>
 * 创建描述：定义列表展示模式
 */
public enum TreeRecyclerType {
    /**
     * SHOW_EXPAND hides the children of collapsed groups, while SHOW_ALL lists every node.
     */
    SHOW_ALL, // 展示全部
    SHOW_EXPAND // 仅仅展示展开的列表
}
