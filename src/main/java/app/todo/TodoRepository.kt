package app.todo

import android.content.Context
import android.util.LruCache
import com.pelnenex.tortatix.R
import com.velvalia.model.ShareUser
import com.velvalia.model.ShareUserTodoPojo
import com.velvalia.model.VelvaLiaItemPojo
import com.velvalia.model.VelvaLiaListPojo
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.activity.adapter.chat.TodoChatMsgBinder
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.database.dao.domain.todo.VelvaLiaDbPojo
import com.pelnenex.tortatix.database.dao.impl.todo.VelvaLiaDao
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.presenter.ChatroomPresenter
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.todo.ChatTodoList
import com.pelnenex.tortatix.retorfit.entity.todo.UnFinishedTodoList
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.TodoRequest
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.TipDialogUtil
import com.pelnenex.tortatix.view.AlertDialog
import bolts.Task
import retrofit2.Response
import java.util.Date

class TodoRepository {

    companion object {

        private const val TAG = "TodoRepository"

        private val statusMessages = HashMap<Int, Int>().apply {
            put(VelvaLiaItemPojo.TodoChangeStatus.TODO_CHANGE_STATUS_FINISH.type, R.string.todo_flow_done)
            put(VelvaLiaItemPojo.TodoChangeStatus.TODO_CHANGE_STATUS_RESTART.type, R.string.todo_flow_restarted)
        }

        // key is chatCode与todo筛选类型的组合 比如 chatCode-1
        private var mChatTodoCache = LruCache<String, ChatTodoList>(20)

        fun getChatTodoCache(): LruCache<String, ChatTodoList> {
            return mChatTodoCache
        }

        private fun cacheKey(chatCode: String, filterType: String): String {
            // For chatCode "g1" and filterType "2" the key is "g1-2".
            return "$chatCode-$filterType"
        }

        fun clearChatTodoCache() {
            getChatTodoCache().evictAll()
        }

        /**
         * Runs back synchronously on the caller's thread with the cached list, or null when the
         * key is absent or was evicted.
         */
        fun getCachedTodoList(chatCode: String, filterType: String, back: (ChatTodoList?) -> Unit) {
            val cached = getChatTodoCache().get(cacheKey(chatCode, filterType))
            back.invoke(cached)
        }

        fun cacheChatTodoList(chatCode: String, filterType: String, list: ChatTodoList?) {
            // Null lists are skipped because android.util.LruCache rejects null values.
            if (list != null) {
                getChatTodoCache().put(cacheKey(chatCode, filterType), list)
            }
        }

        /**
         * 发送todo到群聊-网络请求
         */
        @JvmStatic
        fun sendChatTodo(user: User, chatMsg: ChatMsg, mOnMassSendListener: ChatroomPresenter.OnMassSendListener) {
            val id = TodoChatMsgBinder.getChatTodoId(chatMsg.body.appData)
            if (id.isNullOrBlank()) {
                mOnMassSendListener.onSendStateFailed(user.code)
                return
            }
            shareTodoToUsers(listOf(id), listOf(user), {
                mOnMassSendListener.onSendStateSuccess(user.code)
            }, {
                mOnMassSendListener.onSendStateFailed(user.code)
            })
        }

        fun confirmDeleteTodo(context: Context, todoPojo: VelvaLiaItemPojo, success: () -> Unit, failed: (String?) -> Unit) {
            showConfirmDialog(context, if (todoPojo.memberNumber > 1 || ListUtil.listSize(todoPojo.memberList) > 0) {
                R.string.todo_flow_delete_warning_multi_member
            } else {
                R.string.todo_flow_delete_warning
            }, sure = {
                // delete todo
                TodoRequest.deleteTodo(todoPojo.todoId, DeleteTodoCallback(
                    success = success, failed = failed, context = MyAppApplication.getContext()
                ))
            }, cancel = {
                failed.invoke("")
            })
        }

        /**
         * Two contexts are passed on purpose: the caller's context shows the success tip dialog,
         * while the application context is handed to BusinessCallback.
         */
        private fun changeStatus(context: Context, pojo: VelvaLiaItemPojo, status: VelvaLiaItemPojo.TodoChangeStatus,
                                 success: () -> Unit, failed: (String?) -> Unit) {
            // change status
            TodoRequest.changeTodoStatus(pojo.todoId, status.type,
                    ChangeStatusCallback(
                            success = success, failed = failed, callbackContext = MyAppApplication.getContext(),
                            status = status, context = context
                    ))
        }

        // 确认重新开始
        fun confirmRestartTodo(context: Context, todoPojo: VelvaLiaItemPojo, success: () -> Unit, failed: (String?) -> Unit) {
            if (todoPojo.checkAmCreator() && (todoPojo.memberNumber > 1 || ListUtil.listSize(todoPojo.memberList) > 0)) { // I am the creator and todo is collaborated.
                showConfirmDialog(context, R.string.todo_restart_warning,
                        {
                            // Restart todo
                            restartTodo(context, todoPojo, success, failed)
                        },
                        {
                            failed.invoke("")
                        })
            } else {
                showConfirmDialog(context, R.string.sure_to_restart_todo_warning,
                        {
                            restartTodo(context, todoPojo, success, failed)
                        },
                        {
                            failed.invoke("")
                        })
            }
        }

        private fun restartTodo(context: Context, pojo: VelvaLiaItemPojo, success: () -> Unit, failed: (String?) -> Unit) {
            changeStatus(context, pojo, VelvaLiaItemPojo.TodoChangeStatus.TODO_CHANGE_STATUS_RESTART, success, failed)
        }

        // 确认完成
        fun confirmFinishTodo(context: Context, todoPojo: VelvaLiaItemPojo, success: () -> Unit,
                              failed: (String?) -> Unit) {
            if (todoPojo.memberStatus == VelvaLiaItemPojo.TodoMemberState.TODO_STATE_UNRECEIVED.state) {
                CommonToast.showToast(R.string.todo_not_receive_warning)
                failed.invoke("")
                return
            }
            // check whether other members have finished
            var isFinish = true
            if (ListUtil.listSize(todoPojo.memberList) > 0 && todoPojo.checkAmCreator()) {
                // Stops at the first member not in the finished state; for members in states
                // [finished, unreceived] isFinish becomes false and the warning dialog is shown.
                for (partner in todoPojo.memberList!!) {
                    // 还有成员是未完成状态
                    if (partner.status != VelvaLiaItemPojo.TodoMemberState.TODO_STATE_FINISHED.state) {
                        isFinish = false
                        break
                    }
                }
                if (!isFinish) {
                    // show confirm dialog
                    showConfirmDialog(context, R.string.todo_finish_warning, {
                        finishTodo(context, todoPojo, success, failed)
                    }, {
                        failed.invoke("")
                    })
                } else {
                    finishTodo(context, todoPojo, success, failed)
                }
            } else {
                finishTodo(context, todoPojo, success, failed)
            }
        }

        fun finishTodo(context: Context, pojo: VelvaLiaItemPojo, success: () -> Unit, failed: (String?) -> Unit) {
            changeStatus(context, pojo, VelvaLiaItemPojo.TodoChangeStatus.TODO_CHANGE_STATUS_FINISH, success, failed)
        }

        // 确认退出
        fun confirmQuitTodo(context: Context, todoPojo: VelvaLiaItemPojo, success: () -> Unit, failed: (String?) -> Unit) {
            showConfirmDialog(context, R.string.todo_sure_to_quit, sure = {
                // change status as quit
                changeStatus(context, todoPojo, VelvaLiaItemPojo.TodoChangeStatus.TODO_CHANGE_STATUS_QUIT, success, failed)
            }, cancel = {
                failed.invoke("")
            })
        }

        fun shareTodoToUsers(todoIds: List<String>, userList: List<User>, success: () -> Unit, failed: (String?) -> Unit) {
            // Nothing to share, so failed gets an empty message and no request is sent.
            if (todoIds.isEmpty() || userList.isEmpty()) {
                failed.invoke("")
                return
            }

            var s = ""
            // Joins the ids with commas and no spaces, so ["a", "b", "c"] becomes "a,b,c".
            for ((i, todoId) in todoIds.withIndex()) {
                if (i > 0) {
                    s += ","
                }
                s += todoId
            }
            val userPojoList = ArrayList<ShareUser>()
            for (user in userList) {
                val userPojo = ShareUser()
                userPojo.code = user.code
                userPojo.name = user.username
                // group chats are shared with type 2, single users with type 1
                userPojo.type = if (user.isGroup == 1) {
                    2
                } else {
                    1
                }
                userPojoList.add(userPojo)
            }
            TodoRequest.shareTodo(s, userPojoList, ShareTodoCallback(
                    success = success, failed = failed, context = MyAppApplication.getContext()))
        }

        fun showConfirmDialog(context: Context, msgId: Int, sure: () -> Unit,
                              cancel: () -> Unit, sureId: Int? = null,
                              titleId:Int? = null, cancelId: Int? = null) {
            // Not cancelable, so the dialog closes only through one of its two buttons, and
            // exactly one of sure or cancel runs each time.
            val dialog = AlertDialog(context).builder()
                    .setCancelable(false)
                    .setMsg(context.resources.getString(msgId))
                    .setPositiveButton(context.resources.getString(sureId ?: R.string.sure)) {
                        sure.invoke()
                    }
                    .setNegativeButton(context.resources.getString(cancelId ?: R.string.cancel)) {
                        cancel.invoke()
                    }
            // The title is set only when an id is given; otherwise the dialog shows the message
            // alone.
            if (titleId != null) {
                dialog.setTitle(context.resources.getString(titleId))
            }
            dialog.show()
        }

        fun fetchShareTodo(startTime: Long, endTime: Long, remoteCode: String, success: (ShareUserTodoPojo?) -> Unit,
                           failed: (String?) -> Unit) {
            // Times are logged as Date objects so the millisecond bounds are readable.
            PalLog.d(TAG, "getShareTodo:startTime=${Date(startTime)} endTime=${Date(endTime)}")
            TodoRequest.getShareTodo(startTime, endTime, remoteCode, GetShareTodoCallback(
                    success = success, failed = failed, context = MyAppApplication.getContext()
            ))
        }

        /**
         * Exactly one of the three lambdas runs per request, chosen by GetTodoInfoCallback from
         * the response status.
         */
        fun fetchTodoInfo(todoId: String, success: (VelvaLiaItemPojo?) -> Unit,
                          failed: (String?) -> Unit, notExist: (String?) -> Unit) {
            TodoRequest.getTodoInfo(todoId, GetTodoInfoCallback(
                    success = success, notExist = notExist, failed = failed, context = MyAppApplication.getContext()
            ))
        }

        fun fetchTodoListInInterval(startTime: Long, endTime: Long, listType: Int, success: (VelvaLiaListPojo?) -> Unit,
                                    failed: (String?) -> Unit) {
            PalLog.d(TAG, "getTodoListInInterval:startTime=${Date(startTime)} endTime=${Date(endTime)}")
            TodoRequest.getTodoListInInterval(startTime, endTime, listType, GetTodoListCallback(
                    success = success, failed = failed, context = MyAppApplication.getContext()
            ))
        }

        // reads the cache in the background and delivers the result on the UI thread
        fun loadUnfinishedTodoList(filterType: String, back: (UnFinishedTodoList?) -> Unit) {
            PalLog.d(TAG, "getAllUnfinishedTodoListCache: entry!")
            // The database read runs on the Bolts background executor, and back always runs
            // afterwards on the UI thread, so callers get the list asynchronously.
            Task.call({
                loadUnfinishedTodoCache()
            }, Task.BACKGROUND_EXECUTOR).continueWith({
                back.invoke(it.getResult())
                // The continuation's own result is not used, so it returns null.
                null
            }, Task.UI_THREAD_EXECUTOR)
        }

        private fun loadUnfinishedTodoCache(): UnFinishedTodoList? {
            var list: List<VelvaLiaDbPojo>? = null
            // A failing query is logged and treated like an empty table.
            try {
                list = DaoFactory.getDaoImpl(VelvaLiaDao::class.java).queryTodoList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            PalLog.d(TAG, "getAllUnfinishedTodoListCache: size=${ListUtil.listSize(list)}")
            // An empty or missing table yields null rather than an empty UnFinishedTodoList, so
            // callers must handle null.
            if (ListUtil.listSize(list) == 0) {
                return null
            }
            // 抽象成java bean
            val result = UnFinishedTodoList()
            try {
                for (db in list!!) {
                    val pojo = db.toVelvaLiaItemPojo()
                    // Codes 1 to 5 match the ones saveUnfinishedList writes; a row with any other
                    // time_state is dropped.
                    when (db.time_state) {
                        1 -> result.addNeedReceiveTodoList(pojo)
                        2 -> result.addOverTimeTodoList(pojo)
                        3 -> result.addWeekTodoList(pojo)
                        4 -> result.addNotplanTodoList(pojo)
                        5 -> result.addAfterTodoList(pojo)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Runs after all rows are bucketed, so it sees the full week list.
            result.divideThisWeekToToday()
            PalLog.d(TAG, "getAllUnfinishedTodoListCache: add finished!")
            return result
        }

        fun saveUnfinishedList(list: UnFinishedTodoList?) {
            PalLog.d(TAG, "saveUnfinishedList: entry!!!")
            // A null list leaves the stored rows as they are.
            if (list == null) {
                PalLog.d(TAG, "saveUnfinishedList: UnFinishedTodoList is null>error!!")
                return
            }
            // Each bucket is written with its own time_state code so loadUnfinishedTodoCache can
            // put rows back in the same bucket; buckets that are null are skipped.
            val pojoList = ArrayList<VelvaLiaDbPojo>()
            if (list.overtimeTodoList != null) {
                for (pojo in list.overtimeTodoList!!) {
                    val todoPojo = pojo.toVelvaLiaDbPojo()
                    todoPojo.time_state = 2
                    pojoList.add(todoPojo)
                }
            }
            if (list.weekTodoList != null) {
                for (pojo in list.weekTodoList!!) {
                    val todoPojo = pojo.toVelvaLiaDbPojo()
                    todoPojo.time_state = 3
                    pojoList.add(todoPojo)
                }
            }
            if (list.notplanTodoList != null) {
                for (pojo in list.notplanTodoList!!) {
                    val todoPojo = pojo.toVelvaLiaDbPojo()
                    todoPojo.time_state = 4
                    pojoList.add(todoPojo)
                }
            }
            if (list.needReceiveTodoList != null) {
                for (pojo in list.needReceiveTodoList!!) {
                    val todoPojo = pojo.toVelvaLiaDbPojo()
                    todoPojo.time_state = 1
                    pojoList.add(todoPojo)
                }
            }
            if (list.afterTodoList != null) {
                for (pojo in list.afterTodoList!!) {
                    val todoPojo = pojo.toVelvaLiaDbPojo()
                    todoPojo.time_state = 5
                    pojoList.add(todoPojo)
                }
            }
            try {
                // Clearing before saving makes the table hold only this list, replacing rather
                // than merging the earlier snapshot.
                DaoFactory.getDaoImpl(VelvaLiaDao::class.java).cleanAll()
                DaoFactory.getDaoImpl(VelvaLiaDao::class.java).saveList(pojoList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reports a status-change result and, on success, shows a tip dialog in the caller's context
     * with the message for that status.
     */
    class ChangeStatusCallback(
            private val success: () -> Unit, private val context: Context,
            private val status: VelvaLiaItemPojo.TodoChangeStatus, private val failed: (String?) -> Unit,
            callbackContext: Context) : BusinessCallback<BaseEntity<Any>>(callbackContext, false, true) {

        override fun onSuccess(entity: BaseEntity<Any>?) {
            super.onSuccess(entity)
            success.invoke()
            // Runs after success, so the caller's own update happens before the tip appears.
            TipDialogUtil.showSuccess(context, HandlerManager.getHandler(),
                    context.resources.getString(statusMessages[status.type] ?: R.string.todo_operate_success))
        }

        override fun onFail() {
            super.onFail()
            failed.invoke("")
        }
    }

    class ShareTodoCallback(
            private val success: () -> Unit,
            private val failed: (String?) -> Unit,
            context: Context) : BusinessCallback<BaseEntity<Any>>(context, false, false) {

        /**
         * Overrides the network result directly, so status 0 alone means success and any other or
         * missing status passes the server's msg to failed.
         */
        override fun onNetworkSuccess(entity: BaseEntity<Any>?, response: Response<BaseEntity<Any>>) {
            val status = entity?.status
            val msg = entity?.msg
            if (status != null && status == 0) { // Share todo success.
                success.invoke()
            } else { // Failed.
                failed.invoke(msg)
            }
        }

        /**
         * Transport failures reach failed with an empty message instead of the server's text.
         */
        override fun onFail() {
            super.onFail()
            failed.invoke("")
        }
    }

    class GetTodoListCallback(private val success: (VelvaLiaListPojo?) -> Unit, private val failed: (String?) -> Unit,
                              context: Context) : BusinessCallback<BaseEntity<VelvaLiaListPojo>>(
            context, false, true) {

        override fun onSuccess(entity: BaseEntity<VelvaLiaListPojo>?) {
            super.onSuccess(entity)
            // The payload can be null, so success may receive null.
            success.invoke(entity?.payload)
        }

        override fun onFail() {
            super.onFail()
            failed.invoke("")
        }
    }

    class GetTodoInfoCallback(
            private val success: (VelvaLiaItemPojo?) -> Unit, private val notExist: (String?) -> Unit,
            private val failed: (String?) -> Unit, context: Context) : BusinessCallback<BaseEntity<VelvaLiaItemPojo>>(
            context, false, false) {

        /**
         * A null entity leaves status null, which matches neither check and goes to failed with
         * the data-error string.
         */
        override fun onNetworkSuccess(entity: BaseEntity<VelvaLiaItemPojo>?, response: Response<BaseEntity<VelvaLiaItemPojo>>) {
            val status = entity?.status
            if (status == 0) { // Get todo info success.
                success.invoke(entity?.payload)
            } else if (status != null && status == 50001) {
                // 50001: the todo does not exist.
                notExist.invoke(entity?.msg)
            } else { // Failed.
                // Unexpected statuses and transport failures both give failed the same localized
                // data-error text, so callers can show it as is.
                failed.invoke(MyAppApplication.getContext().resources.getString(R.string.callback_data_error))
            }
        }

        override fun onFail() {
            super.onFail()
            failed.invoke(MyAppApplication.getContext().resources.getString(R.string.callback_data_error))
        }

    }

    class GetShareTodoCallback(private val success: (ShareUserTodoPojo?) -> Unit, private val failed: (String?) -> Unit,
                               context: Context) : BusinessCallback<BaseEntity<ShareUserTodoPojo>>(
            context, false, true) {

        override fun onSuccess(entity: BaseEntity<ShareUserTodoPojo>?) {
            super.onSuccess(entity)
            // As with the list callback, success gets the payload even when it is null.
            success.invoke(entity?.payload)
        }

        override fun onFail() {
            super.onFail()
            failed.invoke("")
        }
    }

    class DeleteTodoCallback(private val success: () -> Unit, private val failed: (String?) -> Unit,
                             context: Context) : BusinessCallback<BaseEntity<Any>>(context, false, true) {

        /**
         * Deletion carries no payload, so success takes no arguments; the base class's onSuccess
         * runs first.
         */
        override fun onSuccess(entity: BaseEntity<Any>?) {
            super.onSuccess(entity)
            success.invoke()
        }

        override fun onFail() {
            super.onFail()
            // Failed gets an empty message, the same as when the delete dialog is cancelled.
            failed.invoke("")
        }
    }
}
