package todo.presenter

import android.content.Context
import android.os.Bundle
import app.todo.TodoRepository
import com.pelnenex.tortatix.R
import com.velvalia.model.VelvaLiaItemPojo
import com.velvalia.model.VelvaLiaItemPojo.TodoChangeStatus.TODO_CHANGE_STATUS_RECEIVE
import com.velvalia.model.VelvaLiaItemPojo.TodoMemberState.TODO_STATE_FINISHED
import com.velvalia.model.VelvaLiaItemPojo.TodoMemberState.TODO_STATE_RECEIVED
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.activity.SelectUserActivity
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.todo.ChatTodoList
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.TodoRequest
import com.galrotor.treerecyclerview.item.TreeItem

/**
 * chatId may be null, but loadChatTodoList and scheduleLoad unwrap it with !!, so both throw if it
 * is null.
 */
class VelvaLiaPresenter(view: VelvaLiaView?, private var chatId: String?, private var chatType: Int) : BasePresenter<VelvaLiaPresenter.VelvaLiaView>(view) {
    fun confirmStatusChange(context: Context, data: VelvaLiaItemPojo, item: TreeItem<Any>) {
        TodoRepository.confirmDeleteTodo(context, data, {
            // Creators get the item dialog again. Anyone else has memberStatus set to finished
            // locally, with no refetch, before the view is told to refresh.
            if (data.checkAmCreator()) {
                mView?.showItemDialog(item)
            } else {
                data.memberStatus = TODO_STATE_FINISHED.state
                mView?.onStatusChanged()
            }
        }, {
            mView?.showFailure()
        })
    }

    fun confirmAcceptAction(context: Context, data: VelvaLiaItemPojo, item: TreeItem<Any>) {
        TodoRepository.confirmFinishTodo(context, data, {
            mView?.showItemDialog(item)
        }, {
            mView?.showFailure()
        })
    }

    fun getChatId(): String? {
        return chatId
    }

    fun loadChatTodoList(filterType: String) {
        TodoRequest.getChatTodoList(chatId, chatType, filterType, object : BusinessCallback<BaseEntity<ChatTodoList>>(MyAppApplication.getContext(), false, false) {
            override fun onSuccess(entity: BaseEntity<ChatTodoList>?) {
                super.onSuccess(entity)

                // Cached under chatId plus filterType, the same key scheduleLoad reads. A null
                // payload goes to both the cache and the view.
                TodoRepository.cacheChatTodoList(chatId!!, filterType, entity?.payload)
                mView?.showTodoList(entity?.payload)
            }

            override fun onFail() {
                super.onFail()
                mView?.showMessage(getString(R.string.callback_data_error))
            }
        })
    }

    fun scheduleLoad(filterType: String) {
        var handler = HandlerManager.getHandler()
        // Posted with a 1 ms delay on the shared handler, so the cache read runs from that
        // handler's queue after this call returns.
        handler.postDelayed({
            TodoRepository.getCachedTodoList(chatId!!, filterType, { list ->
                mView?.showTodoList(list)
                // The network refresh starts only inside the cache callback, so no request is made
                // unless getCachedTodoList invokes it.
                loadChatTodoList(filterType)
            })
        }, 1)
    }

    fun confirmTransfer(context: Context, data: VelvaLiaItemPojo, item: TreeItem<Any>) {
        TodoRepository.confirmQuitTodo(context, data, {
            mView?.showItemDialog(item)
        }, {
            mView?.showFailure()
        })
    }

    fun acceptTodo(data: VelvaLiaItemPojo, item: TreeItem<Any>) {
        var todoId = data.todoId
        var action = TODO_CHANGE_STATUS_RECEIVE.type
        // Uses a named callback that keeps the pojo, so the pojo can be marked received on
        // success.
        TodoRequest.changeTodoStatus(todoId, action, ReceiveStatusCallback(data, this, MyAppApplication.getContext()))
    }

    fun confirmRemove(context: Context, data: VelvaLiaItemPojo, item: TreeItem<Any>) {
        TodoRepository.confirmRestartTodo(context, data, {
            mView?.showItemDialog(item)
        }, {
            mView?.showFailure()
        })
    }

    fun selectUserForShare(context: Context, data: VelvaLiaItemPojo, item: TreeItem<Any>) {
        var bundle = Bundle()
        bundle.putSerializable("share_todo_pojo", data)
        // Share (24) and transfer (25) differ only in this last argument; both put the pojo under
        // the share_todo_pojo key.
        SelectUserActivity.gotoThisPage(context, bundle,  24)
    }

    fun selectUserForTransfer(context: Context, data: VelvaLiaItemPojo, item: TreeItem<Any>) {
        var bundle = Bundle()
        bundle.putSerializable("share_todo_pojo", data)
        SelectUserActivity.gotoThisPage(context, bundle,  25)
    }

    /**
     * A nested class, not an inner one, so it reaches the view only through the presenter passed
     * to it.
     */
    private class ReceiveStatusCallback constructor (private var pojo: VelvaLiaItemPojo, private var presenter: VelvaLiaPresenter,context: Context) : BusinessCallback<BaseEntity<Any>>(context, false, false) {
        override fun onSuccess(entity: BaseEntity<Any>?) {
            super.onSuccess(entity)
            // The caller's pojo is changed in place, so anything holding the same instance sees
            // the received state once onStatusChanged redraws.
            pojo.memberStatus = TODO_STATE_RECEIVED.state
            presenter.mView?.onStatusChanged()
        }

        override fun onFail() {
            super.onFail()
            presenter.mView?.showFailure()
        }
    }

    interface VelvaLiaView : IBaseView {

        fun showItemDialog(item: TreeItem<Any>)
        fun showTodoList(list: ChatTodoList?)
        fun showMessage(message: String?)
        fun onStatusChanged()
        fun showFailure()
    }

}
