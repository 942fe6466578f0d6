/*
 * Base swipeable row for a to-do in a tree list. It draws the subject and completion time, styles
 * the row by its place in the list, and routes taps and swipe-menu buttons to a
 * SwipeActionListener supplied by the caller. bindItem sets up the row and its click listeners on
 * every bind. bindSwipeItem separately sets up the right-edge menu and shows its delete or quit
 * button by role. Subclasses override the layout, canSwipe, bindSwipeItem and handleFinishClick.
 * If listener stays null, every action is silently dropped.
 */
package app.velvalia.adapter

import android.graphics.Color
import android.view.View
import androidx.annotation.LayoutRes
import com.galrotor.treerecyclerview.widget.swipe.SwipeLayout
import com.pelnenex.tortatix.R
import com.velvalia.activity.VelvaLiaDetailActivity
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.utils.CommonToast
import com.galrotor.treerecyclerview.base.ViewHolder
import com.galrotor.treerecyclerview.item.TreeItem
import com.galrotor.treerecyclerview.item.SwipeItem
import com.galrotor.treerecyclerview.widget.swipe.SwipeManager

open class SwipeTodoItem : TreeItem<VelvaLiaItemPojo>() , SwipeItem {
	private var timeState: VelvaLiaItemPojo.TodoTimeState = VelvaLiaItemPojo.TodoTimeState.TODO_TIME_STATE_NEW
	var listener: SwipeActionListener? = null

	fun setTimeState(timeState: VelvaLiaItemPojo.TodoTimeState) {
		this.timeState = timeState
	}

	@get:LayoutRes override val itemLayoutResId: Int get() {
		return R.layout.item_finished_todo_flow
	}

	override fun bindItem(viewHolder: ViewHolder) {
		val data = this.data
		val position = this.itemManager.getItemPosition(this)
		// Looking up the next item fails for the last one, which then gets the rounded bottom background
		try {
			this.itemManager.getItem(position + 1)
			viewHolder.setVisible(R.id.id_view_todo_flow_divider_2, true)
			// When a next row exists, the first row gets rounded top corners and a middle row gets
			// plain white. A list of one row takes the catch branch instead and gets only the
			// rounded bottom corners.
			if (position == 0) viewHolder.setBackgroundResource(R.id.id_rl_todo_flow_item, R.drawable.shape_white_rect_20_top_left_right)
			else viewHolder.setBackgroundColor(R.id.id_rl_todo_flow_item, Color.WHITE)
		} catch (e: Exception) {
			viewHolder.setVisibility(R.id.id_view_todo_flow_divider_2, View.INVISIBLE)
			viewHolder.setBackgroundResource(R.id.id_rl_todo_flow_item, R.drawable.shape_white_rect_20_bottom_left_right)
		}

		if (data != null) {
			viewHolder.setText(R.id.id_tv_todo_flow_subject, data.subject)
			var completeTimeStr: String? = null
			try {
				// A failed time conversion is logged and treated like a null result, which hides
				// the time view.
				completeTimeStr = VelvaLiaItemPojo.getCompleteTimeStr(data.completeTime)
			} catch (e: Exception) {
				e.printStackTrace()
			}
			if (completeTimeStr == null) viewHolder.setVisible(R.id.id_tv_todo_flow_time, false)
			else {
				viewHolder.setVisible(R.id.id_tv_todo_flow_time, true)
				// The text is the converted time, a space, then a localized suffix string.
				viewHolder.setText(R.id.id_tv_todo_flow_time, completeTimeStr + " " + MyAppApplication.getContext().resources.getString(R.string.todo_flow_finish_with_time))
			}
		} else viewHolder.setText(R.id.id_tv_todo_flow_subject, "")
		this.bindItemClicks(viewHolder)
	}

	private fun bindItemClicks(holder: ViewHolder) {
		holder.setOnClickListener(R.id.id_iv_todo_flow_finish) { view -> onFinishClicked(view, holder) }
		holder.setOnClickListener(R.id.id_rl_todo_flow_item) { view -> onDetailClicked(view, holder) }
	}

	private fun onFinishClicked(view: View, holder: ViewHolder) {
		val data = this.data
		// Position is passed as 0 no matter where the row sits.
		handleFinishClick(this as TreeItem<Any>, data, holder, 0)
	}

	private fun onDetailClicked(view: View, holder: ViewHolder) {
		val data = this.data
		VelvaLiaDetailActivity.startActivity(view.context, data.todoId)
	}

	/**
	 * The creator always triggers onItemAction. A non-creator triggers it only when memberNumber
	 * is positive and the status is not finished. If the status is finished, a toast says the
	 * to-do cannot restart. With memberNumber 0, a non-creator's tap does nothing.
	 */
	open fun handleFinishClick(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, position: Int) {
		if (data.checkAmCreator()) {
			listener?.onItemAction(this as TreeItem<Any>, this.data, viewHolder, 0)
		}
		else if(data.memberNumber > 0){
			if (data.status == VelvaLiaItemPojo.TodoState.TODO_STATE_FINISHED.state){
				CommonToast.showToast(R.string.todo_flow_cannot_restart)
			}
			else
				listener?.onItemAction(this as TreeItem<Any>, this.data, viewHolder, 0)
		}
	}

	interface SwipeActionListener{
		fun onItemAction(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, position: Int)
		fun onDeleteClick(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, position: Int)
		fun onQuitClick(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, position: Int)
	}

	override fun canSwipe(): Boolean {
		return true
	}

	@get:LayoutRes override val swipeLayoutResId: Int get() {
		return R.layout.item_todo_finished_swap
	}

	override fun bindSwipeItem(viewHolder: ViewHolder, position: Int, swipeItemCallback: SwipeManager?) {
		val data = this.data
		// Without data, the menu's visibility and click listeners stay as they were last bound.
		data ?: return
		if (data.checkAmCreator()){
			viewHolder.setVisible(R.id.id_tv_todo_swap_delete, true)
			viewHolder.setVisible(R.id.id_tv_todo_swap_quit, false)
		}
		else{
			viewHolder.setVisible(R.id.id_tv_todo_swap_delete, false)
			// Every non-creator sees quit here, whether or not they are a member.
			viewHolder.setVisible(R.id.id_tv_todo_swap_quit, true)
		}
		viewHolder.setOnClickListener(R.id.id_tv_todo_swap_quit){ view ->
			onQuitClicked(swipeItemCallback, this, viewHolder, position, view)
		}
		viewHolder.setOnClickListener(R.id.id_tv_todo_swap_delete
		) { view ->
			onDeleteClicked(swipeItemCallback, this, viewHolder, view)
		}
	}

	private fun onQuitClicked(app: SwipeManager?, item: SwipeTodoItem, viewHolder: ViewHolder, position: Int, view: View) {
		// Both menu handlers close every open swipe row before notifying the listener. Quit passes
		// the bound position, while delete passes 0.
		app?.closeAll()
		item.listener?.onQuitClick(item as TreeItem<Any>, item.data, viewHolder, position)
	}

	private fun onDeleteClicked(app: SwipeManager?, item: SwipeTodoItem, viewHolder: ViewHolder, view: View) {
		app?.closeAll()
		item.listener?.onDeleteClick(item as TreeItem<Any>, item.data, viewHolder, 0)
	}

	override fun getDragEdge(): SwipeLayout.DragEdge? {
		return SwipeLayout.DragEdge.Right
	}
}
