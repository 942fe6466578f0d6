package com.galrotor.treerecyclerview.widget.swipe;

/**
 * This decides whether opening one SwipeLayout closes the others that are already open.
 */
public enum SwipeMode {
    /**
     * 单条滑动的chat, 类似qq聊天列表
     * Swipe-aware items will show a single {@link SwipeLayout} at a time.
     * If the user opens a new {@link SwipeLayout}, any that are already
     * open will be closed.
     */
    Single,
    /**
     * 多条滑动的chat
     * Swipe-aware items will show multiple {@link SwipeLayout}s their
     * "open" state, regardless of their siblings.
     * If the user opens a new {@link SwipeLayout}, any that are already
     * open <b>will remain open</b>.
     */
    Multiple,
}
