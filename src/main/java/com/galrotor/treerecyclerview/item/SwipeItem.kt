/*
 * Contract for a row that has a swipe menu: the menu layout id, the edge it comes from, whether
 * swiping is allowed, and a bind step that receives a SwipeManager for closing open menus.
 */
package com.galrotor.treerecyclerview.item

import androidx.annotation.LayoutRes
import com.galrotor.treerecyclerview.base.ViewHolder
import com.galrotor.treerecyclerview.widget.swipe.SwipeLayout
import com.galrotor.treerecyclerview.widget.swipe.SwipeManager

/**
 * 可侧滑的条目：swipeLayoutResId 是滑出的菜单布局，从 getDragEdge 那一边滑出。
 */
interface SwipeItem {

    @get:LayoutRes
    val swipeLayoutResId: Int

    fun getDragEdge(): SwipeLayout.DragEdge?

    fun canSwipe(): Boolean

    /**
     * 绑定菜单；swipeManager 可用来关闭打开的菜单
     */
    fun bindSwipeItem(viewHolder: ViewHolder, position: Int, swipeManager: SwipeManager?)
}
