/*
 * Base for one tree row: holds its data, the layout id used as its view type, the ItemManager that
 * shows it and, for a child, its group. bindItem fills the row and onBind handles a click on it.
 */
package com.galrotor.treerecyclerview.item

import androidx.annotation.LayoutRes
import com.galrotor.treerecyclerview.base.ViewHolder
import com.galrotor.treerecyclerview.manager.ItemManager

/**
 * 树形列表的一行。itemLayoutResId 是行布局（也作 viewType），bindItem 绑定数据，行被点击时调用 onBind。
 * 显示后 itemManager 指向管理它的 ItemManager；组里的子条目 parentItem 是所在的组。
 */
abstract class TreeItem<D> {

    private var mData: D? = null

    /**
     * The cast is unchecked, so before setData is called data returns null even when D is a
     * non-null type.
     */
    @Suppress("UNCHECKED_CAST")
    val data: D
        get() = mData as D

    open fun setData(data: D) {
        mData = data
    }

    /**
     * Accessing it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var itemManager: ItemManager<TreeItem<Any>>

    var parentItem: TreeItemGroup<*>? = null

    @get:LayoutRes
    abstract val itemLayoutResId: Int

    open fun bindItem(viewHolder: ViewHolder) {
    }

    /**
     * 行被点击
     */
    open fun onBind(viewHolder: ViewHolder?) {
    }
}
