/*
 * Binds one to-do row of a tree list: subject, time, partner names, a finish icon and an action
 * row. The last child of its group is drawn with a hidden divider and a rounded bottom background.
 * The owner sets an ItemActionListener, which bindItem wires to the finish, receive, transfer and
 * quit buttons. A tap elsewhere on the row opens the detail page for the to-do's id. Positions
 * passed to the listener come from the item manager at click time.
 */
package app.velvalia.adapter

import android.graphics.Color
import android.view.View
import androidx.annotation.LayoutRes
import com.galrotor.treerecyclerview.base.ViewHolder
import com.galrotor.treerecyclerview.item.TreeItem
import com.pelnenex.tortatix.R
import com.velvalia.activity.VelvaLiaDetailActivity
import com.velvalia.model.VelvaLiaItemPojo

/**
 * 待办组里的一条待办：主题、时间、参与人，完成按钮，待接收时显示接收/转让/退出。
 * 组里最后一条隐藏分隔线并用圆角底背景。
 */
open class VelvaLiaItem : TreeItem<VelvaLiaItemPojo>() {
	private var timeState: VelvaLiaItemPojo.TodoTimeState = VelvaLiaItemPojo.TodoTimeState.TODO_TIME_STATE_NEW
	private var listener: ItemActionListener? = null

	fun setTimeState(timeState: VelvaLiaItemPojo.TodoTimeState) {
		this.timeState = timeState
	}

	fun setListener(listener: ItemActionListener?) {
		this.listener = listener
	}

	@get:LayoutRes override val itemLayoutResId: Int get() = R.layout.item_todo_flow

	override fun bindItem(viewHolder: ViewHolder) {
		val data = this.data
		// This compares by identity against the parent's last child. An item with no parent, or
		// whose parent has no children, counts as not last.
		val isLast = parentItem?.children?.lastOrNull() === this
		// Both branches set the divider and the background, because the holder may be reused from
		// a row that was in the other state.
		if (isLast) {
			viewHolder.setVisibility(R.id.id_view_todo_flow_divider_2, View.INVISIBLE)
			viewHolder.setBackgroundResource(R.id.id_rl_todo_flow_item, R.drawable.shape_white_rect_20_bottom_left_right)
		} else {
			viewHolder.setVisibility(R.id.id_view_todo_flow_divider_2, View.VISIBLE)
			viewHolder.setBackgroundColor(R.id.id_rl_todo_flow_item, Color.WHITE)
		}

		viewHolder.setText(R.id.id_tv_todo_flow_subject, data.subject)
		var time: String? = null
		// An unparseable time hides the time view instead of failing the bind.
		try {
			time = VelvaLiaItemPojo.showTime(data.startTime, data.endTime, data.fullDay, true)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		viewHolder.setVisible(R.id.id_tv_todo_flow_time, !time.isNullOrEmpty())
		viewHolder.setText(R.id.id_tv_todo_flow_time, time)
		viewHolder.setVisible(R.id.id_tv_todo_flow_partner, data.needShowPartner())
		viewHolder.setText(R.id.id_tv_todo_flow_partner, data.showPartnerName())

		// memberStatus is compared with the enum's state value, so only the finished state gives
		// the green icon.
		val finished = data.memberStatus == VelvaLiaItemPojo.TodoMemberState.TODO_STATE_FINISHED.state
		viewHolder.setImageResource(R.id.id_iv_todo_flow_finish, if (finished) R.drawable.ic_todo_finish_green else R.drawable.ic_todo_finish)
		// 待接收的待办显示接收、转让、退出
		viewHolder.setVisible(R.id.id_ll_todo_flow_operation,
			data.memberStatus == VelvaLiaItemPojo.TodoMemberState.TODO_STATE_UNRECEIVED.state)

		bindItemClicks(viewHolder)
	}

	/**
	 * Listeners are rebound on every bind so they use the holder currently showing this item.
	 */
	@Suppress("UNCHECKED_CAST")
	private fun bindItemClicks(holder: ViewHolder) {
		// The listener takes TreeItem<Any>, so this item is cast once and the result is shared by
		// all callbacks.
		val item = this as TreeItem<Any>
		holder.setOnClickListener(R.id.id_iv_todo_flow_finish) {
			// The position is read when the button is tapped, not at bind time, so it follows
			// inserts and removals made since. With no listener set, the tap does nothing.
			listener?.onFinish(item, data, holder, itemManager.getItemPosition(this))
		}
		holder.setOnClickListener(R.id.id_tv_todo_flow_receive) {
			listener?.onReceive(item, data, holder, itemManager.getItemPosition(this))
		}
		holder.setOnClickListener(R.id.id_tv_todo_flow_transfer) {
			listener?.onTransfer(item, data, holder, itemManager.getItemPosition(this))
		}
		holder.setOnClickListener(R.id.id_tv_todo_flow_quit) {
			listener?.onQuitClick(item, data, holder, itemManager.getItemPosition(this))
		}
		// A tap on the row outside the buttons opens the detail page; this needs no listener.
		holder.setOnClickListener(R.id.id_rl_todo_flow_item) { view ->
			VelvaLiaDetailActivity.startActivity(view.context, data.todoId)
		}
	}

	/**
	 * 待办条目上的操作
	 */
	interface ItemActionListener {
		fun onShare(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, itemPosition: Int)
		fun onDeleteClick(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, itemPosition: Int)
		fun onQuitClick(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, itemPosition: Int)
		fun onFinish(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, itemPosition: Int)
		fun onReceive(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, itemPosition: Int)
		fun onTransfer(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, itemPosition: Int)
	}
}
