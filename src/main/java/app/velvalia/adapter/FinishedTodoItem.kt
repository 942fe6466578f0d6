/*
 * Swipeable row for a finished to-do that narrows the base swipe and finish-click rules to the
 * current user's role. Swiping is allowed only for the creator or a partner. The swipe menu shows
 * delete to the creator and quit only to a partner. The finish icon is always drawn green,
 * whatever the member state.
 */
package app.velvalia.adapter

import androidx.annotation.LayoutRes
import com.pelnenex.tortatix.R
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.DateUtil
import com.galrotor.treerecyclerview.base.ViewHolder
import com.galrotor.treerecyclerview.item.TreeItem
import com.galrotor.treerecyclerview.widget.swipe.SwipeManager

class FinishedTodoItem : SwipeTodoItem() {
	override fun canSwipe(): Boolean {
		val data = this.data
		return data.checkAmCreator() || data.checkAmIinPartner()
	}

	override fun bindSwipeItem(viewHolder: ViewHolder, position: Int, swipeItemCallback: SwipeManager?) {
		super.bindSwipeItem(viewHolder, position, swipeItemCallback)
		val data = this.data
		if (data!!.checkAmCreator()) {
			viewHolder.setVisible(R.id.id_tv_todo_swap_delete, true)
			viewHolder.setVisible(R.id.id_tv_todo_swap_quit, false)
		} else {
			viewHolder.setVisible(R.id.id_tv_todo_swap_delete, false)
			viewHolder.setVisible(R.id.id_tv_todo_swap_quit, data.checkAmIinPartner())
		}
	}

	@get:LayoutRes override val itemLayoutResId: Int get() = R.layout.item_chat_finished_todo_flow

	override fun bindItem(viewHolder: ViewHolder) {
		super.bindItem(viewHolder)
		val data: VelvaLiaItemPojo = this.data
		viewHolder.setText(R.id.id_tv_todo_flow_sender_name, data.sendName)
		if (data.sendTime != null) viewHolder.setText(R.id.id_tv_todo_flow_sender_time, DateUtil.getMDHM(data.sendTime!!))
		viewHolder.setImageResource(R.id.id_iv_todo_flow_finish, R.drawable.ic_todo_finish_green)
	}

	/**
	 * The creator always gets onItemAction. A partner gets it unless the to-do's overall status is
	 * finished, in which case a toast is shown instead. Anyone else gets nothing. Unlike the base
	 * version, membership is checked with checkAmIinPartner rather than memberNumber.
	 */
	override fun handleFinishClick(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, position: Int) {
		if (data.checkAmCreator()) {
			listener?.onItemAction(this as TreeItem<Any>, this.data, viewHolder, 0)
		} else if (data.checkAmIinPartner()) {
			if (data.status == VelvaLiaItemPojo.TodoState.TODO_STATE_FINISHED.state) {
				CommonToast.showToast(R.string.todo_flow_cannot_restart)
			} else
				listener?.onItemAction(this as TreeItem<Any>, this.data, viewHolder, 0)
		}
	}
}
