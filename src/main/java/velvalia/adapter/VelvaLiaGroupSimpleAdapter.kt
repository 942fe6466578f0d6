package velvalia.adapter

import app.velvalia.adapter.ChatTodoItem
import app.velvalia.adapter.VelvaLiaItem
import com.pelnenex.tortatix.R
import com.velvalia.model.VelvaLiaGroupPojo
import com.galrotor.treerecyclerview.base.ViewHolder
import com.galrotor.treerecyclerview.item.TreeItemGroup

/**
 * 待办父栏目适配器
 */
class VelvaLiaGroupSimpleAdapter(
    private val velvaLiaItemOperation: VelvaLiaItem.ItemActionListener
) : TreeItemGroup<VelvaLiaGroupPojo>() {

    override fun getLayoutId(): Int = R.layout.item_todo_flow_group

    override fun bindView(viewHolder: ViewHolder) {
        val groupPojo = data
        viewHolder.setText(R.id.id_tv_todo_flow_group_name, groupPojo?.subject)
        bindArrowAndBackground(viewHolder)
    }

    /**
     * Calling super first lets the arrow and background below reflect the expansion state the base
     * class leaves.
     */
    override fun onBind(viewHolder: ViewHolder?) {
        super.onBind(viewHolder)
        bindArrowAndBackground(viewHolder)
    }

    /**
     * A null holder skips both updates. Otherwise the expanded and collapsed cases each pick their
     * own arrow icon and background.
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

    override fun createChildren(data: VelvaLiaGroupPojo?): MutableList<ChatTodoItem> {
        val children = ArrayList<ChatTodoItem>()
        // Missing data or a missing item list produces no children, not an error.
        if (data != null && data.itemList != null) {
            for (pojo in data.itemList!!) {
                var todoChild = ChatTodoItem()
                todoChild.setData(pojo)
                todoChild.setListener(velvaLiaItemOperation)
                todoChild.setTimeState(data.todoTimeState)
                children.add(todoChild)
            }
        }
        return children
    }


}
