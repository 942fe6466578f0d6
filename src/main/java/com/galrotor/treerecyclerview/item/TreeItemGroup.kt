/*
 * Expandable row: setData rebuilds the child rows from createChildren and links each back to this
 * group. A click flips the expanded flag and has the ItemManager recompute and refresh the shown
 * list.
 */
package com.galrotor.treerecyclerview.item

import com.galrotor.treerecyclerview.base.ViewHolder

/**
 * 可展开的组：setData 时由 createChildren 建出子条目；点击组行时展开或收起并刷新列表。
 */
abstract class TreeItemGroup<D> : TreeItem<D>() {

    private val childList = ArrayList<TreeItem<*>>()
    private var expanded = false

    val children: List<TreeItem<*>>
        get() = childList

    val isExpanded: Boolean
        get() = expanded

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun setData(data: D) {
        super.setData(data)
        // Cleared first so calling setData again replaces the children instead of appending to
        // them.
        childList.clear()
        // A null result from createChildren leaves the group with no children.
        createChildren(data)?.forEach {
            it.parentItem = this
            childList.add(it)
        }
    }

    fun removeChild(item: TreeItem<*>) {
        childList.remove(item)
    }

    protected abstract fun createChildren(data: D?): MutableList<out TreeItem<*>>?

    abstract fun getLayoutId(): Int

    abstract fun bindView(viewHolder: ViewHolder)

    override val itemLayoutResId: Int
        get() = getLayoutId()

    override fun bindItem(viewHolder: ViewHolder) {
        bindView(viewHolder)
    }

    /**
     * 点击组行：切换展开状态并刷新列表
     */
    override fun onBind(viewHolder: ViewHolder?) {
        // Requires itemManager to be assigned before the first click. The new expanded flag
        // changes the rows only if the adapter's getShowList reads it when notifyDataChanged
        // rebuilds the list.
        setExpanded(!expanded)
        itemManager.notifyDataChanged()
    }
}
