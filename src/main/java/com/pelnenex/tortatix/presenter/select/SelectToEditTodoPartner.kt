package com.pelnenex.tortatix.presenter.select

import android.content.Context
import com.velvalia.model.Partner
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.eventbus.EBSelectUserFinished
import com.pelnenex.tortatix.eventbus.todo.EBAddTodoPartner
import com.pelnenex.tortatix.memory.SelectUserMemory
import com.pelnenex.tortatix.presenter.SelectUserCommitPresenter
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.TodoRequest
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus
import retrofit2.Response
import java.util.ArrayList

/**
 * 事件编辑协作者
 */
class SelectToEditTodoPartner {

    fun commit(context: Context, view: SelectUserCommitPresenter.SelectUserCommitView?) {
        // This loop only checks that at least one user is selected: it keeps the first entry and
        // stops.
        var selectUser: User? = null

        for (hashMap in SelectUserMemory.getSelectUserList()) {
            selectUser = hashMap.value
            break
        }
        // The progress bar is shown before the input is checked, so every later path ends in
        // either commitListSuccess or commitError.
        view?.showProgressBar()
        val bundle = SelectUserMemory.sBundle
        if (bundle != null && selectUser != null) {
            val item = bundle.getSerializable("share_todo_pojo")
            var todoPojo = item as? VelvaLiaItemPojo
            if (todoPojo == null) {
                view?.commitError(context.resources.getString(R.string.callback_data_error))
                return
            }
            todoPojo = GsonUtil.getInstance().GsonToBean(GsonUtil.getInstance().GsonString(todoPojo), VelvaLiaItemPojo::class.java)
            val members = ArrayList<Partner>()
            // Each selected user becomes a Partner of code and username, so three selected users
            // send three partners.
            for (memberHashMap in SelectUserMemory.getSelectUserList()) {
                val memberId = memberHashMap.value.code
                val memberName = memberHashMap.value.username
                members.add(Partner(memberId, memberName))
            }
            PalLog.e(TAG, "commit:111111111memberList size=" + members.size + " todoPojoId=" + todoPojo)
            TodoRequest.addMember(todoPojo.todoId, members, object : BusinessCallback<BaseEntity<Any>>(MyAppApplication.getContext(), false, false) {
                override fun onNetworkSuccess(entity: BaseEntity<Any>?, response: Response<BaseEntity<Any>>?) {
                    val msgStr = entity?.msg
                    val status = entity?.status
                    // A null entity or any status other than 0 falls to the else branch, which
                    // passes on the server msg, possibly null.
                    if (status != null && status == 0) {
                        view?.commitListSuccess(2)
                        val ebAddTodoPartner = EBAddTodoPartner()
                        // The selection map is given to the event and both events are posted
                        // before cleanSelectUserData runs.
                        ebAddTodoPartner.setUserHashMap(SelectUserMemory.getSelectUserList())
                        EventBus.getDefault().post(ebAddTodoPartner)

                        EventBus.getDefault().post(EBSelectUserFinished())
                        SelectUserMemory.cleanSelectUserData()
                    } else {
                        view?.commitError(msgStr)
                    }
                }

                // A network failure gets the same callback_data_error text as missing input.
                override fun onFail() {
                    super.onFail()
                    view?.commitError(context.resources.getString(R.string.callback_data_error))
                }
            })
        } else {
            // Reached when there is no bundle or no user is selected.
            PalLog.e(TAG, "changeOwner:SelectUserMemory.bundle or value is null!>error!")
            view?.commitError(context.resources.getString(R.string.callback_data_error))
        }
    }

    companion object {
        const val TAG = "SelectToEditTodoPartner"
    }
}
