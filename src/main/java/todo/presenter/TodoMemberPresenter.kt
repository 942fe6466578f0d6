package todo.presenter

import android.content.Context
import com.velvalia.VelvaLiaManager
import com.velvalia.model.Partner
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.eventbus.todo.EBRefreshTodoDetail
import com.pelnenex.tortatix.eventbus.todo.EBRemoveTodoPartner
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus

class TodoMemberPresenter(view: TodoMemberView, private val context: Context, private val todoPojo: VelvaLiaItemPojo, private val editable: Boolean) : BasePresenter<TodoMemberPresenter.TodoMemberView>(view) {

    private var needRefresh = false

    interface TodoMemberView : IBaseView {
        fun showMembers(creatorCode: String?, memberListFinished: List<Partner>, memberListUnfinished: List<Partner>)
    }

    private fun loadMembers() {
        val members = todoPojo.memberList
        // With no member list, both lists are empty and the creator is left out even when
        // creatorCode is set.
        if (members == null) {
            mView?.showMembers(todoPojo.creatorCode, arrayListOf(), arrayListOf())
            return
        }
        val memberListUnfinished = mutableListOf<Partner>()
        val memberListFinished = mutableListOf<Partner>()
        todoPojo.creatorCode?.let {
            val partner = Partner(it, todoPojo.creatorName)
            if (todoPojo.memberStatus == VelvaLiaItemPojo.TodoMemberState.TODO_STATE_FINISHED.state) {
                memberListFinished.add(partner)
            } else {
                memberListUnfinished.add(partner)
            }
        }
        members.forEach {
            if (it.status == VelvaLiaItemPojo.TodoMemberState.TODO_STATE_FINISHED.state) {
                memberListFinished.add(it)
            } else {
                memberListUnfinished.add(it)
            }
        }

        mView?.showMembers(todoPojo.creatorCode, memberListFinished, memberListUnfinished)
    }

    private fun doRemovePartner(partner: Partner) {
        // memberList must already be non-null here; remove drops the first element equal to
        // partner.
        todoPojo.memberList!!.remove(partner)
        initData()
        EventBus.getDefault().post(EBRemoveTodoPartner(partner.memberCode))
    }

    fun refreshDetailIfNeeded() {
        if (needRefresh) {
            EventBus.getDefault().post(EBRefreshTodoDetail())
        }
    }

    fun addMembers(userHashMap: HashMap<String, User>) {
        PalLog.e(TAG, "onMemberAddSuccess:userHashMap size=${userHashMap.size}")
        // needRefresh is only ever set, never cleared, so once true it stays true for this
        // presenter.
        if(!editable) {
            needRefresh = true
        }
        var members: MutableList<Partner>? = todoPojo.memberList
        if (members == null) {
            members = mutableListOf()
            todoPojo.memberList = members
        }
        // Keys are unique only within one call, so adding a user who is already a member appends a
        // second Partner.
        userHashMap.values.forEach {
            members.add(Partner(it.code, it.username))
        }
        PalLog.e(TAG, "onMemberAddSuccess:111111111memberList size=${members.size} todoPojoId=$todoPojo")
        initData()
    }

    fun initData() {
        // loadMembers runs later on the handler's thread rather than synchronously inside
        // initData.
        HandlerManager.getHandler().postDelayed({
            loadMembers()
        }, 10)
    }

    fun startEditor() {
        // The editor receives the current, possibly locally edited, member list.
        VelvaLiaManager.shareVelvaLia(context, todoPojo, editable, todoPojo.memberList)
    }

    fun removePartner(partner: Partner) {
        HandlerManager.getHandler().postDelayed({
            doRemovePartner(partner)
        }, 10)
    }
}
