package privodex

import android.content.Context
import android.text.TextUtils

import com.pelnenex.tortatix.R
import com.velvalia.activity.VelvaLiaDetailActivity
import com.velvalia.model.PrivoDexWindowData
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.activity.adapter.chat.TodoChatMsgBinder
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.todo.EBRefreshUnReceivedTodoCount
import com.pelnenex.tortatix.eventbus.todo.EBPrivoDexWindowMsg
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.PalLog

import app.todo.TodoRepository
import de.greenrobot.event.EventBus

object PrivoDexWindowHandler {
    private const val TAG = "PrivoDexWindowHandler"

    @JvmStatic
    fun finishTodo(context: Context, privoDexWindowData: PrivoDexWindowData) {
        // The unreceived check applies only to non-creators; a creator goes on to finishing
        // whatever memberStatus holds.
        if (!TextUtils.equals(privoDexWindowData.creatorCode, MemoryMgr.getInstance().selfCode)) {
            if (privoDexWindowData.memberStatus == VelvaLiaItemPojo.TodoMemberState.TODO_STATE_UNRECEIVED.state) {
                PalLog.d(TAG, "finishTodo:not creator and not received!")
                openTodoDetail(context, privoDexWindowData)
                return
            }
        }
        TodoRepository.fetchTodoInfo(privoDexWindowData.todoId, { velvaLiaItemPojo ->
            if (velvaLiaItemPojo != null) {
                TodoRepository.finishTodo(context, velvaLiaItemPojo, {
                    PalLog.d(TAG, "finishTodo:success!")
                    EventBus.getDefault()
                        .post(EBRefreshUnReceivedTodoCount())
                }, { msg ->
                    PalLog.e(TAG, "finishTodo:failed !")
                    CommonToast.showToast(msg)
                })
            }
        }, { msg ->
            PalLog.e(TAG, "finishTodo:getTodoDetail failed!")
            CommonToast.showToast(msg)
        }, { msg ->
            PalLog.e(TAG, "finishTodo:getTodoDetail not exist!")
            // The not-exist callback falls back to the local not-exist string when no message text
            // is given.
            if (TextUtils.isEmpty(msg)) {
                CommonToast.showToast(R.string.todo_not_exist)
            } else {
                CommonToast.showToast(msg)
            }
        })
    }

    @JvmStatic
    fun openTodoDetail(context: Context, privoDexWindowData: PrivoDexWindowData) {
        VelvaLiaDetailActivity.startActivity(context, privoDexWindowData.todoId)
    }

    @JvmStatic
    fun isFloatWindowMsg(chatMsg: ChatMsg): Boolean {
        val appData = chatMsg.body.appData
        if (appData.isNullOrEmpty()) {
            PalLog.e(TAG, "noticeToFloatWindow:appData is empty>error!")
            return false
        }
        // Only payloads whose notify type equals 1 qualify; an empty or null appData returns false
        // after logging.
        return TodoChatMsgBinder.getChatTodoNotifyType(appData) == 1
    }

    @JvmStatic
    fun buildFloatWindowData(context: Context, chatMsg: ChatMsg): PrivoDexWindowData? {
        if (chatMsg.body.type != "todo") {
            return null
        }
        val appData = chatMsg.body.appData
        if (!isFloatWindowMsg(chatMsg)) {
            PalLog.d(TAG, "noticeToFloatWindow:not todo approach!")
            return null
        }
        val creatorCode = TodoChatMsgBinder.getChatTodoCreatorCode(appData)
        val privoDexWindowData = PrivoDexWindowData()

        privoDexWindowData.apply {
            msgId = chatMsg.id
            todoId = TodoChatMsgBinder.getChatTodoId(appData)!!
            startTime = TodoChatMsgBinder.getChatTodoStartTime(appData)
            endTime = TodoChatMsgBinder.getChatTodoEndTime(appData)
            msgTime = chatMsg.time
            subject = TodoChatMsgBinder.getChatTodoSubject(appData)
            fullDay = TodoChatMsgBinder.getChatTodoFullDay(appData)
            remoteCode = ChatMsg.getRemoteCode(chatMsg)
            remoteName = chatMsg.sname
            this.creatorCode = creatorCode
        }
        val members = TodoChatMsgBinder.getChatTodoMemberList(appData)
        if (!members.isNullOrEmpty()) {
            for (item in members) {
                // The first member whose code matches selfCode sets memberStatus, and the loop
                // then stops; if nobody matches, memberStatus keeps its default, and a status that
                // is not an Int becomes null.
                if (TextUtils.equals(item["code"].toString(), MemoryMgr.getInstance().selfCode)) {
                    privoDexWindowData.memberStatus = item["status"] as? Int
                    break
                }
            }
        }
        val ebPrivoDexWindowMsg = EBPrivoDexWindowMsg()
        ebPrivoDexWindowMsg.privoDexWindowData = privoDexWindowData
        // Each successful build also posts the data, so calling this twice for one message posts
        // two events.
        EventBus.getDefault().post(ebPrivoDexWindowMsg)
        return privoDexWindowData
    }

}
