package com.galrotor.treerecyclerview.widget.swipe;

import java.util.List;

/**
 * 管理列表中各行的侧滑菜单：哪些行打开着，关闭全部。
 */
public interface SwipeManager {

    void closeAll();

    /**
     * 把 SwipeLayout 和列表位置关联；id 是菜单布局 id，用作 tag 的 key
     */
    void bind(SwipeLayout item, int id, int position);

    List<Integer> getOpenItems();

    boolean isOpen(int position);
}
