package com.pelnenex.tortatix.presenter.select

import android.content.Context
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.eventbus.EBSelectUserFinished
import com.pelnenex.tortatix.eventbus.todo.EBTodoTransferSuccess
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.memory.SelectUserMemory
import com.pelnenex.tortatix.presenter.SelectUserCommitPresenter
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.TodoRequest
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.TipDialogUtil
import com.pelnenex.tortatix.view.AlertDialog
import de.greenrobot.event.EventBus
import retrofit2.Response

class SelectToTransferTodo {

    /**
     * Private: it runs only from the confirm button of the dialog built in transferTodo.
     */
    private fun transfer(context: Context, view: SelectUserCommitPresenter.SelectUserCommitView?) {
        var selectUser: User? = null

        // Only the first selected user is used as the new worker; any further selections are
        // ignored.
        for (hashMap in SelectUserMemory.getSelectUserList()) {
            selectUser = hashMap.value
            break
        }
        view?.showProgressBar()
        val bundle = SelectUserMemory.sBundle
        if (bundle != null && selectUser != null) {
            val item = bundle.getSerializable("share_todo_pojo")
            var todoPojo = item as? VelvaLiaItemPojo
            if (todoPojo == null) {
                view?.commitError(context.resources.getString(R.string.callback_data_error))
                return
            }

            // The id and worker fields are read straight from the bundle's pojo, with no Gson copy
            // as in the partner flow.
            val oldTodoId = todoPojo.todoId
            val newWorkerId = selectUser.code
            val newWorkerName = selectUser.username
            TodoRequest.transferTodo(oldTodoId, newWorkerId, newWorkerName, object : BusinessCallback<BaseEntity<Any>>(MyAppApplication.getContext(), false, false) {
                override fun onNetworkSuccess(entity: BaseEntity<Any>?, response: Response<BaseEntity<Any>>?) {
                    val msgStr = entity?.msg
                    val status = entity?.status
                    if (status != null && status == 0) {
                        view?.commitListSuccess(2)

                        SelectUserMemory.cleanSelectUserData()
                        // The success tip and the delayed task both use the HandlerManager
                        // handler.
                        TipDialogUtil.showSuccess(context, HandlerManager.getHandler(), context.resources.getString(R.string.todo_operate_success))

                        // The events are posted 500 ms after the tip is shown, through that same
                        // handler.
                        HandlerManager.getHandler().postDelayed({
                            EventBus.getDefault().post(EBSelectUserFinished())
                            // 通知到界面关闭
                            EventBus.getDefault().post(EBTodoTransferSuccess())
                        }, 500)
                    } else {
                        view?.commitError(msgStr)
                    }
                }

                override fun onFail() {
                    super.onFail()
                    // Network failure here reports network_appear_error, not the
                    // callback_data_error used for missing input.
                    view?.commitError(context.resources.getString(R.string.network_appear_error))
                }
            })
        } else {
            PalLog.e(TAG, "changeOwner:SelectUserMemory.bundle or value is null!>error!")
            view?.commitError(context.resources.getString(R.string.callback_data_error))
        }
    }

    fun transferTodo(context: Context, view: SelectUserCommitPresenter.SelectUserCommitView?) {
        // The view receives commitListSuccess(2) before the dialog opens, whatever the user then
        // picks.
        view?.commitListSuccess(2)
        val tip = context.resources.getString(R.string.todo_transfer_warning)
        // Cancel runs an empty action, so no request is sent and the selection stays in
        // SelectUserMemory.
        AlertDialog(context).builder().setMsg(tip)
                .setPositiveButton(context.resources.getString(R.string.ok)) { transfer(context, view) }
                .setNegativeButton(context.resources.getString(R.string.cancel)) { }.show()
    }

    companion object {
        const val TAG = "SelectToTransferTodo"
    }
}
