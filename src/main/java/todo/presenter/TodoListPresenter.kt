package todo.presenter

import android.content.Context
import android.os.Bundle
import app.todo.TodoRepository
import com.pelnenex.tortatix.R
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.activity.SelectUserActivity
import com.pelnenex.tortatix.eventbus.todo.EBRefreshUnReceivedTodoCount
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.todo.UnFinishedTodoList
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.TodoRequest
import bolts.Task
import com.galrotor.treerecyclerview.item.TreeItem
import de.greenrobot.event.EventBus

class TodoListPresenter(view: TodoListView) :BasePresenter<TodoListPresenter.TodoListView>(view){

    // 对某项待办执行操作
    fun applyTodoItemAction( context: Context,  data: VelvaLiaItemPojo,  item: TreeItem<Any>) {
        // Confirms deletion through the repository. The first lambda refreshes the affected tree
        // item and the second reports failure.
        TodoRepository.confirmDeleteTodo(
            context, data,
            { mView?.showItemUpdated(item) },
            { mView?.showFailure() })
    }

    // 更新某项待办
    fun updateTodoItem( context: Context,  data: VelvaLiaItemPojo,  item: TreeItem<Any>) {
        TodoRepository.confirmFinishTodo(
            context, data,
            { mView?.showItemUpdated(item) },
            { mView?.showFailure() })
    }

    /**
     * 获取未完成待办
     */
    fun loadUnFinishedTodoList(filterType: String, filedList: String) {
        TodoRequest.getUnFinishedTodoList(filterType, filedList,
            UnFinishedListCallback(filterType, this, MyAppApplication.getContext())
        )
    }

    /**
     * Posted with a 1 ms delay on the shared handler. The repository list is shown first, and only
     * after it arrives is the network request started, whose callback then replaces it. filedList
     * is passed only to that network request.
     */
    fun loadUnFinishedTodoListDelayed(filterType: String, filedList: String) {
        HandlerManager.getHandler().postDelayed({
            TodoRepository.loadUnfinishedTodoList(filterType) { unFinishedTotoList ->
                mView?.showUnFinishedList(unFinishedTotoList)
                this.loadUnFinishedTodoList(filterType, filedList)
            }
        }, 1)
    }

    /**
     * 我接受待办
     */
    fun receiveTodoItem( context: Context,  data: VelvaLiaItemPojo,  item: TreeItem<Any>) {
        // Besides refreshing the item, success posts the count-refresh event so listeners can
        // update the unreceived total.
        TodoRepository.confirmQuitTodo(
            context, data,
            {
                mView?.showItemUpdated(item)
                EventBus.getDefault().post(EBRefreshUnReceivedTodoCount())
            },
            { mView?.showFailure() })
    }

    /**
     * 接收待办
     */
    fun changeTodoStatusToReceived( data: VelvaLiaItemPojo,  item: TreeItem<Any>) {
        // The callback keeps the pojo so it can mark it as received on success.
        TodoRequest.changeTodoStatus(
            data.todoId, VelvaLiaItemPojo.TodoChangeStatus.TODO_CHANGE_STATUS_RECEIVE.type,
            ReceiveTodoCallback(data, this, MyAppApplication.getContext()))
    }

    /**
     * 分享给联系人
     */
    fun shareTodoToUser( context: Context,  data: VelvaLiaItemPojo,  item: TreeItem<Any>) {
        val param = Bundle()
        param.putSerializable("share_todo_pojo", data)
        // The pojo is passed under the "share_todo_pojo" key. assignTodoToUser opens the same
        // screen in the same way and differs only in passing 25 instead of 24.
        SelectUserActivity.gotoThisPage(context, param, 24)
    }

    /**
     * 指派
     */
    fun assignTodoToUser( context: Context,  data: VelvaLiaItemPojo,  item: TreeItem<Any>) {
        val param = Bundle()
        param.putSerializable("share_todo_pojo", data)
        SelectUserActivity.gotoThisPage(context, param, 25)
    }

    /**
     * 未完成
     */
    class UnFinishedListCallback constructor( private val filterTypeAllValue: String,  private val presenter: TodoListPresenter,  context: Context) : BusinessCallback<BaseEntity<UnFinishedTodoList>>(context,false,true) {

        /**
         * Saving happens only for the all-filter type, so filtered results never overwrite the
         * stored list. Saving and divideThisWeekToToday run on a background executor; with a null
         * payload nothing is divided, and null is still shown. The display step uses continueWith,
         * so it runs on the UI thread even when the background step fails.
         */
        override fun onSuccess(unfinishedListEntity: BaseEntity<UnFinishedTodoList>?) {
            super.onSuccess(unfinishedListEntity)
            val unfinishedList = unfinishedListEntity?.payload
            Task.call(
                    {
                        if (UnFinishedTodoList.TodoFilterType.FILTER_TYPE_ALL.type == filterTypeAllValue) {
                            TodoRepository.saveUnfinishedList(unfinishedList)
                        }
                        unfinishedList?.divideThisWeekToToday()
                        null
                    }, Task.BACKGROUND_EXECUTOR)
                    .continueWith(
                            { presenter.mView?.showUnFinishedList(unfinishedList) },
                            Task.UI_THREAD_EXECUTOR)
        }

        override fun onFail() {
            super.onFail()
            presenter.mView?.showMessage(BasePresenter.getString(R.string.callback_data_error))
        }
    }

    /**
     * 接收待办
     */
    class ReceiveTodoCallback constructor( private val pojo: VelvaLiaItemPojo,  private val presenter: TodoListPresenter,  context: Context) : BusinessCallback<BaseEntity<Any>>(context,false,false) {

        override fun onSuccess(t: BaseEntity<Any>?) {
            super.onSuccess(t)
            // Updates the passed pojo in place before the view is told, so any holder of that same
            // object sees the new status.
            pojo.memberStatus = VelvaLiaItemPojo.TodoMemberState.TODO_STATE_RECEIVED.state
            presenter.mView?.showReceived()
            EventBus.getDefault().post(EBRefreshUnReceivedTodoCount())
        }

        override fun onFail() {
            super.onFail()
            presenter.mView?.showFailure()
        }
    }

    interface TodoListView : IBaseView {
        fun showUnFinishedList( unfinishedList: UnFinishedTodoList?)

        fun showFailure()

        fun showItemUpdated( item: TreeItem<Any>)

        fun showReceived()

        fun showMessage( message: String?)
    }
}
