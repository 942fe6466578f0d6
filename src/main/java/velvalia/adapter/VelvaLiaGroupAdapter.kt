package velvalia.adapter

import app.velvalia.adapter.FinishedTodoItem
import app.velvalia.adapter.SwipeTodoItem
import com.pelnenex.tortatix.R
import com.velvalia.model.VelvaLiaGroupPojo
import com.galrotor.treerecyclerview.base.ViewHolder
import com.galrotor.treerecyclerview.item.TreeItemGroup

/**
 * 待办父栏目适配器
 *
 * @param velvaLiaItemOperation 待办子项操作监听
 */
class VelvaLiaGroupAdapter(
    private val velvaLiaItemOperation: SwipeTodoItem.SwipeActionListener
) : TreeItemGroup<VelvaLiaGroupPojo>() {

    override fun getLayoutId(): Int = R.layout.item_todo_flow_group

    override fun bindView(viewHolder: ViewHolder) {
        val groupPojo = data
        viewHolder.setText(R.id.id_tv_todo_flow_group_name, groupPojo?.subject)
        bindArrowAndBackground(viewHolder)
    }

    /**
     * The arrow and background are refreshed after super.onBind, so they read isExpanded as the
     * base class leaves it.
     */
    override fun onBind(viewHolder: ViewHolder?) {
        super.onBind(viewHolder)
        bindArrowAndBackground(viewHolder)
    }

    /**
     * Each state, expanded or collapsed, sets its own pair of arrow icon and background drawable
     * on the row. A null holder makes both calls no-ops.
     */
    private fun bindArrowAndBackground(viewHolder: ViewHolder?) {
        if (isExpanded) {
            viewHolder?.setImageResource(R.id.id_iv_todo_flow_group_arrow, R.drawable.ic_todo_open)
            viewHolder?.setBackgroundResource(
                R.id.id_rl_todo_flow_group_item,
                R.drawable.shape_white_rect_20_top_left_right
            )
        } else {
            viewHolder?.setImageResource(R.id.id_iv_todo_flow_group_arrow, R.drawable.ic_todo_close)
            viewHolder?.setBackgroundResource(
                R.id.id_rl_todo_flow_group_item,
                R.drawable.shape_white_rect_20_dark
            )
        }
    }

    override fun createChildren(data: VelvaLiaGroupPojo?): MutableList<FinishedTodoItem> {
        val children = ArrayList<FinishedTodoItem>()
        // A null group or null item list yields an empty list, so the group has no children.
        if (data != null && data.itemList != null) {
            for (pojo in data.itemList!!) {
                var todoChild = FinishedTodoItem()
                todoChild.setData(pojo)
                todoChild.listener = velvaLiaItemOperation
                todoChild.setTimeState(data.todoTimeState)
                children.add(todoChild)
            }
        }
        return children
    }



}
