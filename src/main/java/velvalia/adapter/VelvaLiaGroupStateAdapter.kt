package velvalia.adapter

import app.velvalia.adapter.VelvaLiaItem
import com.pelnenex.tortatix.R
import com.velvalia.model.VelvaLiaGroupPojo
import com.velvalia.model.VelvaLiaItemPojo
import com.galrotor.treerecyclerview.base.ViewHolder
import com.galrotor.treerecyclerview.item.TreeItemGroup

/**
 * 待办流状态父栏目适配器
 *
 * @param velvaLiaItemOperation 待办子项操作监听
 */
class VelvaLiaGroupStateAdapter(
    private val velvaLiaItemOperation: VelvaLiaItem.ItemActionListener,
    private val stateListener: StateChangeListener?
) : TreeItemGroup<VelvaLiaGroupPojo>() {

    override fun getLayoutId(): Int = R.layout.item_todo_flow_group

    override fun bindView(viewHolder: ViewHolder) {
        val groupPojo = data
        viewHolder.setText(R.id.id_tv_todo_flow_group_name, groupPojo?.subject)
        bindArrowAndBackground(viewHolder)
    }

    override fun onBind(viewHolder: ViewHolder?) {
        if (data?.todoTimeState != VelvaLiaItemPojo.TodoTimeState.TODO_TIME_STATE_NEW) {
            super.onBind(viewHolder)
            bindArrowAndBackground(viewHolder)
            if (stateListener != null) {
                // The listener is told after the visuals update, so isOpen matches the arrow now
                // shown.
                stateListener.onTodoStateChanged(data!!.todoTimeState!!, isExpanded)
            }
        }
    }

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

    override fun createChildren(data: VelvaLiaGroupPojo?): MutableList<VelvaLiaItem> {
        val children = ArrayList<VelvaLiaItem>()
        // Null data or a null item list returns an empty child list.
        if (data != null && data.itemList != null) {
            for (pojo in data.itemList!!) {
                var todoChild = VelvaLiaItem()
                todoChild.setData(pojo)
                todoChild.setListener(velvaLiaItemOperation)
                todoChild.setTimeState(data.todoTimeState)
                children.add(todoChild)
            }
        }
        return children
    }

    interface StateChangeListener {
        /**
         * 待办时间状态栏目展开或收缩时触发
         */
        fun onTodoStateChanged(state: VelvaLiaItemPojo.TodoTimeState, isOpen: Boolean)
    }


}
