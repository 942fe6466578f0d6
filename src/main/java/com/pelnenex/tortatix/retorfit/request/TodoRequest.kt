package com.pelnenex.tortatix.retorfit.request

import android.text.TextUtils

import app.todo.util.TodoCommonUtil

import com.velvalia.model.NotReceiveTodoCount
import com.velvalia.model.OldTodoData
import com.velvalia.model.Partner
import com.velvalia.model.ShareUser
import com.velvalia.model.ShareUserTodoPojo
import com.velvalia.model.VelvaLiaItemPojo
import com.velvalia.model.VelvaLiaListPojo
import com.velvalia.model.TodoLogPayload
import com.velvalia.model.TodoRemindMode
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.todo.ChatTodoList
import com.pelnenex.tortatix.retorfit.entity.todo.FinishedTodoList
import com.pelnenex.tortatix.retorfit.entity.todo.UnFinishedTodoList
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.service.TodoService
import com.pelnenex.tortatix.utils.GsonUtil

import java.util.Calendar
import java.util.Date
import java.util.HashMap

class TodoRequest : BaseRequest() {

    companion object {

        /**
         * Reads the login name from MyAppSetting at call time using the application context, so a
         * change of account is reflected in the next request without any caching here.
         */
        private fun addUserName(parameters: HashMap<String, String>) {
            parameters["username"] = MyAppSetting.getLoginName(MyAppApplication.getContext())
        }

        private fun packTodoParamsToMap(todoItem: VelvaLiaItemPojo): Map<String, String> {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            addUserName(params)
            if (!TextUtils.isEmpty(todoItem.todoId)) {
                params["todoId"] = todoItem.todoId
            }
            todoItem.subject?.let {
                params["subject"] = it
            }
            // startTime is sent only when non-null and positive. For full-day items it is cut back
            // to local midnight of the same day using the device's default Calendar time zone, so
            // a start at 15:30 on some day is sent as that day's 00:00:00.000 in milliseconds.
            // Otherwise the raw millisecond value goes out unchanged.
            if (todoItem.startTime != null && todoItem.startTime!! > 0){
                if (todoItem.fullDay ==1){
                    //如果是全天的，取该时间当天0点
                    val calendar=Calendar.getInstance()
                    calendar.setTime(Date(todoItem.startTime!!))
                    calendar.set(Calendar.HOUR_OF_DAY,0)
                    calendar.set(Calendar.MINUTE,0)
                    calendar.set(Calendar.SECOND,0)
                    calendar.set(Calendar.MILLISECOND,0)
                    params["startTime"] = "" + calendar.time.time
                }else{
                    params["startTime"] = "" + todoItem.startTime
                }
            }
            // endTime follows the same rule on its own, so a full-day item starting and ending on
            // the same day sends identical startTime and endTime values, both at that day's
            // midnight.
            if (todoItem.endTime != null && todoItem.endTime!! > 0){
                if (todoItem.fullDay ==1){
                    //如果是全天的，取该时间当天0点
                    val calendar= Calendar.getInstance()
                    calendar.setTime(Date(todoItem.endTime!!))
                    calendar.set(Calendar.HOUR_OF_DAY,0)
                    calendar.set(Calendar.MINUTE,0)
                    calendar.set(Calendar.SECOND,0)
                    calendar.set(Calendar.MILLISECOND,0)
                    params["endTime"] = "" + calendar.time.time
                }else{
                    params["endTime"] = "" + todoItem.endTime
                }
            }
            // repeat, priority, autoComplete and fullDay are always written, whatever their value,
            // unlike the optional fields above.
            params["repeat"] = "" + todoItem.repeat
            todoItem.place?.let {
                params["place"] = it
            }
            todoItem.description?.let {
                params["description"] = it
            }
            // The time zone value is computed when the map is built, not taken from the item, so
            // it reflects the device setting at send time.
            params["timeZone"] = "" + TodoCommonUtil.getTimeZoneOffsetHours()
            params["priority"] = "" + todoItem.priority
            params["autoComplete"] = "" + todoItem.autoComplete
            params["fullDay"] = "" + todoItem.fullDay
            // memberList and receive are omitted when null; an empty list is still serialized and
            // sent as JSON.
            todoItem.memberList?.let {
                params["memberList"] = GsonUtil.getInstance().GsonString(it)
            }
            todoItem.receive?.let {
                params["receive"] = GsonUtil.getInstance().GsonString(it)
            }
            return params
        }

        /**
         * Sends only the code/token pair plus the interval and type, with no username. The times
         * go out exactly as passed, without the midnight truncation used for full-day items.
         */
        fun getTodoListInInterval(startTime: Long, endTime: Long, type: Int, callback: BusinessCallback<BaseEntity<VelvaLiaListPojo>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            params["startTime"] = "" + startTime
            params["endTime"] = "" + endTime
            params["type"] = "" + type

            // The !! means a null service from ServiceFactory throws NullPointerException before
            // anything is enqueued; every method below relies on the same lookup.
            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.getTodoListInInterval(params)
            return enqueue(call, callback)
        }

        fun joinTodo(todoId: String, callback: BusinessCallback<BaseEntity<Any>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            addUserName(params)
            params["todoId"] = todoId

            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.joinTodo(params)
            return enqueue(call, callback)
        }

        fun shareTodo(todoIds: String, receiveList: List<ShareUser>, callback: BusinessCallback<BaseEntity<Any>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            addUserName(params)
            params["todoIds"] = todoIds
            params["receiveList"] = GsonUtil.getInstance().GsonString(receiveList)

            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.chatShareTodo(params)
            return enqueue(call, callback)
        }

        fun createTodo(todoItem: VelvaLiaItemPojo, callback: BusinessCallback<BaseEntity<VelvaLiaItemPojo>>?): Int {
            val params = packTodoParamsToMap(todoItem)
            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.createTodo(params)
            return enqueue(call, callback)
        }

        /**
         * remoteCode is sent under the key targetCode; no username is added here.
         */
        fun getShareTodo(startTime: Long, endTime: Long, remoteCode: String, callback: BusinessCallback<BaseEntity<ShareUserTodoPojo>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            params["startTime"] = "" + startTime
            params["endTime"] = "" + endTime
            params["targetCode"] = remoteCode
            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.getShareTodo(params)
            return enqueue(call, callback)
        }

        fun editTodo(todoItem: VelvaLiaItemPojo, callback: BusinessCallback<BaseEntity<Any>>?): Int {
            val params = packTodoParamsToMap(todoItem)
            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.editTodo(params)
            return enqueue(call, callback)
        }

        /**
         * The status value is sent under the key operateStatus.
         */
        fun changeTodoStatus(todoId: String, status: Int, callback: BusinessCallback<BaseEntity<Any>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            addUserName(params)
            params["todoId"] = todoId
            params["operateStatus"] = "" + status
            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.changeTodoStatus(params)
            return enqueue(call, callback)
        }

        /**
         * Both the receiver's code and display name are sent, alongside the caller's username.
         */
        fun transferTodo(todoId: String, receiveCode: String, receiveName: String, callback: BusinessCallback<BaseEntity<Any>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            addUserName(params)
            params["todoId"] = todoId
            params["receiveCode"] = receiveCode
            params["receiveName"] = receiveName
            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.transferTodo(params)
            return enqueue(call, callback)
        }

        /**
         * start goes out as page and count as size, passed through unchanged, so callers must
         * already use whatever paging scheme the server expects.
         */
        fun getTodoLogs(todoId: String, start: Int, count: Int, callback: BusinessCallback<BaseEntity<TodoLogPayload>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            params["todoId"] = todoId
            params["page"] = "" + start
            params["size"] = "" + count
            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.getTodoLogs(params)
            return enqueue(call, callback)
        }

        fun getTodoInfo(todoId: String, callback: BusinessCallback<BaseEntity<VelvaLiaItemPojo>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            params["todoId"] = todoId

            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.getTodoInfo(params)
            return enqueue(call, callback)
        }

        fun deleteTodo(todoId: String, callback: BusinessCallback<BaseEntity<Any>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            addUserName(params)
            params["todoId"] = todoId

            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.deleteTodo(params)
            return enqueue(call, callback)
        }

        /**
         * Carries nothing beyond the code/token pair.
         */
        fun getRemindMode(callback: BusinessCallback<BaseEntity<TodoRemindMode>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.getRemindMode(params)
            return enqueue(call, callback)
        }

        /**
         * remindType is sent as its decimal string.
         */
        fun setRemindMode(remindType: Int, callback: BusinessCallback<BaseEntity<Any>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            params["remindType"] = "" + remindType
            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.setRemindMode(params)
            return enqueue(call, callback)
        }

        /**
         * filterType and filedList are passed through unchanged under keys spelled exactly as
         * here.
         */
        fun getUnFinishedTodoList(filterType: String, filedList: String, callback: BusinessCallback<BaseEntity<UnFinishedTodoList>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            addUserName(params)
            params["filterType"] = filterType
            params["filedList"] = filedList
            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.getUnfinishedTodoList(params)
            return enqueue(call, callback)
        }

        /**
         * Same page/size mapping as getTodoLogs, with the caller's username added.
         */
        fun getFinishedTodoList(filterType: String, start: Int, count: Int, callback: BusinessCallback<BaseEntity<FinishedTodoList>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            addUserName(params)
            params["filterType"] = filterType
            params["page"] = "" + start
            params["size"] = "" + count
            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.getFinishedTodoList(params)
            return enqueue(call, callback)
        }

        /**
         * memberList is serialized to JSON even when empty, so an empty list is still sent.
         */
        fun addMember(todoId: String, memberList: List<Partner>, callback: BusinessCallback<BaseEntity<Any>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            addUserName(params)
            params["todoId"] = todoId
            val json = GsonUtil.getInstance().GsonString(memberList)
            params["memberList"] = json
            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.addMember(params)
            return enqueue(call, callback)
        }

        /**
         * filterType is sent under the key range. chatCode is left out entirely when null, while
         * chatType is always sent.
         */
        fun getChatTodoList(chatCode: String?, chatType: Int, filterType: String, callback: BusinessCallback<BaseEntity<ChatTodoList>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            addUserName(params)
            params["range"] = filterType
            chatCode?.let {
                params["chatCode"] = chatCode
            }
            params["chatType"] = "" + chatType

            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.getChatTodoList(params)
            return enqueue(call, callback)
        }

        /**
         * The list is serialized to JSON under the key clientTodoList.
         */
        fun uploadOldTodoData(receiveList: List<OldTodoData>, callback: BusinessCallback<BaseEntity<Any>>?): Int {
            val params = HashMap<String, String>()
            addStringCodeAndToken(params)
            addUserName(params)
            params["clientTodoList"] = GsonUtil.getInstance().GsonString(receiveList)
            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.uploadOldTodoData(params)
            return enqueue(call, callback)
        }

        /**
         * Only the code/token pair is sent.
         */
        fun getNotReceiveTodoCount(callback: BusinessCallback<BaseEntity<NotReceiveTodoCount>>?): Int {
            val params: java.util.HashMap<String, String> = java.util.HashMap()
            addStringCodeAndToken(params)

            val call = ServiceFactory.getServiceByClass(TodoService::class.java)!!.getNotReceiveTodoCount(params)

            return enqueue(call, callback)
        }
    }
}
