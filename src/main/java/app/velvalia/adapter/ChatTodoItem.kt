/*
 * Binds a to-do entry in the chat flow on top of the base binding. It shows the sender's name, the
 * send time when one is present, and a finish area that depends on the member's state.
 */
package app.velvalia.adapter

import androidx.annotation.LayoutRes
import com.pelnenex.tortatix.R
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.utils.DateUtil
import com.galrotor.treerecyclerview.base.ViewHolder

class ChatTodoItem : VelvaLiaItem() {

	@get:LayoutRes override val itemLayoutResId: Int get() = R.layout.item_chat_todo_flow

	override fun bindItem(viewHolder: ViewHolder) {
		super.bindItem(viewHolder)
		val data: VelvaLiaItemPojo = this.data
		viewHolder.setText(R.id.id_tv_todo_flow_sender_name, data.sendName)
		if (data.sendTime != null) viewHolder.setText(R.id.id_tv_todo_flow_sender_time, DateUtil.getMDHM(data.sendTime!!))
		if (data.memberStatus == VelvaLiaItemPojo.TodoMemberState.TODO_STATE_FINISHED.state) {
			viewHolder.setImageResource(R.id.id_iv_todo_flow_finish, R.drawable.ic_todo_finish_green)
		} else if (data.memberStatus == VelvaLiaItemPojo.TodoMemberState.TODO_STATE_UNRECEIVED.state) {
			// Only unreceived entries change the operation area, which is shown just when the
			// current user is a partner. In every other state that view keeps whatever it was last
			// bound with.
			viewHolder.setVisible(R.id.id_ll_todo_flow_operation, data.checkAmIinPartner())
		}
	}
}
