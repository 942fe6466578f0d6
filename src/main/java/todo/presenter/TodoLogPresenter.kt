package todo.presenter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.todo.TodoRepository
import com.pelnenex.tortatix.R
import com.velvalia.model.VelvaLiaItemPojo
import com.velvalia.model.VelvaLiaItemPojo.TodoChangeStatus.TODO_CHANGE_STATUS_RECEIVE
import com.velvalia.model.TodoLog
import com.velvalia.model.TodoLogPayload
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.activity.SelectUserActivity
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.TodoRequest
import com.pelnenex.tortatix.utils.ListUtil

class TodoLogPresenter(view: TodoLogView?) : BasePresenter<TodoLogPresenter.TodoLogView>(view) {
    private val firstPage = 1
    /**
     * Last page that loaded successfully. loadNextPage asks for currentPage + 1, so once pages 1
     * and 2 have succeeded, the next call requests page 3.
     */
    private var currentPage = firstPage

    /**
     * Sent as the page size with each log request, and also used as the threshold that decides
     * hasMore.
     */
    private var pageSize = 20
    private var hasMore = false
    /**
     * True from the start of a log request until its success or failure callback runs; nothing in
     * this class refuses a second request while it is set.
     */
    private var loading = false

    private fun loadLogs(todoId: String, page: Int) {
        loading = true
        TodoRequest.getTodoLogs(todoId, page, pageSize, object : BusinessCallback<BaseEntity<TodoLogPayload>>(MyAppApplication.getContext(), false, false) {
            override fun onSuccess(entity: BaseEntity<TodoLogPayload>?) {
                super.onSuccess(entity)
                loading = false
                // currentPage advances only here, so a failed loadNextPage leaves it unchanged and
                // the next call asks for the same page again.
                currentPage = page
                var logs = entity?.payload?.dataList
                // The first argument is false for page 1 and true for any later page, so the view
                // can tell a fresh list from one to append.
                mView?.showLogs(page > firstPage, logs)
                // A full page means more may follow: with pageSize 20, a page of 20 entries sets
                // hasMore true and a page of 13 sets it false. This runs after showLogs, so
                // canLoadMore called from inside showLogs still returns the previous value.
                hasMore = ListUtil.listSize(logs) >= pageSize
            }

            override fun onFail() {
                super.onFail()
                loading = false
                mView?.showLoadError(getString(R.string.callback_data_error))
            }
        })
    }

    fun selectUserForShare(context: Context, data: VelvaLiaItemPojo) {
        var bundle = Bundle()
        bundle.putSerializable("share_todo_pojo", data)
        // Share and transfer store the same pojo under the same key and differ only in this last
        // argument, 24 here and 25 for transfer.
        SelectUserActivity.gotoThisPage(context, bundle,  24)
    }

    fun selectUserForTransfer(context: Context, data: VelvaLiaItemPojo) {
        var bundle = Bundle()
        bundle.putSerializable("share_todo_pojo", data)
        SelectUserActivity.gotoThisPage(context, bundle,  25)
    }

    fun createTodo(todoItem: VelvaLiaItemPojo) {
        // A null or empty subject is rejected locally with a warning, and no request is sent.
        if (TextUtils.isEmpty(todoItem.subject)) {
            mView?.showSubjectWarning(getString(R.string.todo_flow_input_subject_warning))
        } else {
            var todo = VelvaLiaItemPojo()
            todo.subject = todoItem.subject
            TodoRequest.createTodo(todo, object : BusinessCallback<BaseEntity<VelvaLiaItemPojo>>(MyAppApplication.getContext(), false, false) {
                override fun onSuccess(entity: BaseEntity<VelvaLiaItemPojo>?) {
                    super.onSuccess(entity)
                    mView?.onCreated()
                }

                override fun onFail() {
                    super.onFail()
                    mView?.showCreateError(getString(R.string.callback_data_error))
                }
            })
        }
    }


    fun canLoadMore() : Boolean {
        return hasMore
    }

    fun confirmDelete(context: Context, data: VelvaLiaItemPojo) {
        // The first callback tells the view to show loading; the second reports failure.
        TodoRepository.confirmDeleteTodo(context, data, {
            mView?.showLoading()

        }, {
            mView?.showFailure()
        })
    }

    fun editTodo(todoItem: VelvaLiaItemPojo) {
        if (TextUtils.isEmpty(todoItem.subject)) {
            mView?.showSubjectWarning(getString(R.string.todo_flow_input_subject_warning))
        } else {
            // The whole item is sent, and on success the same instance is handed back to onEdited.
            TodoRequest.editTodo(todoItem, object : BusinessCallback<BaseEntity<Any>>(MyAppApplication.getContext(), false, false) {
                override fun onSuccess(entity: BaseEntity<Any>?) {
                    super.onSuccess(entity)
                    mView?.onEdited(todoItem)
                }

                override fun onFail() {
                    super.onFail()
                    // An edit failure is shown through the subject-warning method, using the
                    // generic error text.
                    mView?.showSubjectWarning(getString(R.string.callback_data_error))
                }
            })
        }
    }

    fun confirmTransfer(context: Context, data: VelvaLiaItemPojo) {
        TodoRepository.confirmFinishTodo(context, data, {
            mView?.onConfirmSuccess()
        }, {
            mView?.showRequestError()
        })
    }

    fun loadNextPage(todoId: String) {
        loadLogs(todoId, currentPage + 1)
    }

    fun loadDetail(todoId: String) {
        // fetchTodoInfo takes three callbacks: the loaded pojo, then a message for
        // showDetailError, then a message for showToast.
        TodoRepository.fetchTodoInfo(todoId, { pojo ->
            mView?.showPojo(pojo)
        }, {
            mView?.showDetailError(it)
        }, {
            mView?.showToast(it)
        })
    }

    fun loadFirstPage(todoId: String) {
        loadLogs(todoId, firstPage)
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun joinTodo(todoId: String) {
        // joinTodo and acceptTodo report through the same onActionSuccess and showActionFailed
        // pair, so the view cannot tell which request finished.
        TodoRequest.joinTodo(todoId, object : BusinessCallback<BaseEntity<Any>>(MyAppApplication.getContext(), false, false) {
            override fun onSuccess(entity: BaseEntity<Any>?) {
                super.onSuccess(entity)
                mView?.onActionSuccess()
            }

            override fun onFail() {
                super.onFail()
                mView?.showActionFailed()
            }
        })
    }

    fun confirmRemove(context: Context, data: VelvaLiaItemPojo) {
        TodoRepository.confirmQuitTodo(context, data, {
            mView?.onDeleteConfirmed()
        }, {
            mView?.showRemoveError()
        })
    }

    fun acceptTodo(todoId : String) {
        // Accepting is sent as a status change with the RECEIVE type, not as a separate request.
        var action = TODO_CHANGE_STATUS_RECEIVE.type
        TodoRequest.changeTodoStatus(todoId, action, object : BusinessCallback<BaseEntity<Any>>(MyAppApplication.getContext(), false, false) {
            override fun onSuccess(entity: BaseEntity<Any>?) {
                super.onSuccess(entity)
                mView?.onActionSuccess()
            }

            override fun onFail() {
                super.onFail()
                mView?.showActionFailed()
            }
        })
    }

    fun confirmArchive(context: Context, data: VelvaLiaItemPojo) {
        TodoRepository.confirmRestartTodo(context, data, {
            mView?.onArchived()
        }, {
            mView?.showArchiveError()
        })
    }

    interface TodoLogView : IBaseView {
        /**
         * hasLogs receives the page > firstPage flag from loadLogs, not whether logs has entries;
         * logs may be null.
         */
        fun showLogs(hasLogs: Boolean, logs: MutableList<TodoLog>?)
        fun showFailure()
        fun showActionFailed()
        fun showSubjectWarning(message: String?)
        fun onActionSuccess()
        fun onCreated()
        fun onEdited(pojo: VelvaLiaItemPojo)
        fun showDetailError(message: String?)
        fun showPojo(pojo: VelvaLiaItemPojo?)
        fun showToast(message: String?)
        fun onDeleteConfirmed()
        fun onConfirmSuccess()
        fun onArchived()
        fun showLoadError(message: String)
        fun showRequestError()
        fun showLoading()
        fun showRemoveError()
        fun showArchiveError()
        fun showCreateError(message: String)
    }

}
