/*
 * Reads and writes the fields of a to-do message's app data map by fixed keys, and fills a chat
 * row from them. setTodoMsgValue pulls the subject, title, time, place and participants through
 * the getters, and hides the time, place and partner views when their value is empty. getPartner
 * joins the creator and member names with "/". The remaining helpers build notification text,
 * check whether the current user is among the members, and write or drop single keys before a
 * message is sent.
 */
package com.pelnenex.tortatix.activity.adapter.chat

import android.text.TextUtils
import android.view.View
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.model.msg.AppData
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog
import org.json.JSONObject

/**
 * 我加入我创建的待办的ui展示
 */
class TodoChatMsgBinder {

    companion object {
        /**
         * 待办主题
         */
        private const val CHAT_TODO_SUBJECT_STR_KEY: String = "subject"

        /**
         * 待办开始时间
         */
        private val CHAT_TODO_START_TIME_LONG_KEY = "startTime"

        /**
         * 待办结束时间
         */
        private val CHAT_TODO_END_TIME_LONG_KEY = "endTime"

        /**
         * 待办地点
         */
        private const val CHAT_TODO_PLACE_STR_KEY: String = "place"

        /**
         * 待办所有状态位
         */
        private const val CHAT_TODO_STATUS_INT_KEY: String = "status"

        /**
         * 待办内容描述
         */
        private const val CHAT_TODO_TITLE_STR_KEY: String = "title"

        /**
         * 待办id
         */
        private const val CHAT_TODO_ID_STR_KEY: String = "todoId"

        /**
         * 代办参与用户对象数组
         */
        private const val CHAT_TODO_MEMBER_JS_OBJ_KEY: String = "memberList"

        /**
         * 待办创建者编码
         */
        private const val CHAT_TODO_CREATOR_CODE_STR_KEY: String = "creatorCode"

        /**
         * 待办创建者昵称
         */
        private const val CHAT_TODO_CREATOR_NAME_STR_KEY = "creatorName"

        /**
         * 待办是否全天
         */
        private const val CHAT_TODO_FULL_DAY_INT_KEY = "fullDay"

        /**
         * 待办通知类型
         */
        private const val CHAT_TODO_NOTIFY_TYPE = "notifyType"

        /**
         * 参与用户编码
         */
        const val CHAT_TODO_MEMBER_CODE: String = "code"

        /**
         * 参与用户昵称
         */
        private const val CHAT_TODO_MEMBER_NAME: String = "name"

        /**
         * 参与用户状态
         */
        const val CHAT_TODO_MEMBER_STATUS = "status"

        /**
         * Separator that getPartner puts between consecutive names.
         */
        val PARTNER_CONCAT_STRING = "/"


        fun getChatTodoCreatorCode(jsObj: Map<*, *>?): String? {
            return AppData.getAppDataString(jsObj, CHAT_TODO_CREATOR_CODE_STR_KEY)
        }

        fun getChatTodoCreatorName(jsObj: Map<*, *>?): String? {
            return AppData.getAppDataString(jsObj, CHAT_TODO_CREATOR_NAME_STR_KEY)
        }

        fun getChatTodoEndTime(jsObj: Map<*, *>?): Long? {
            return AppData.getAppDataLong(jsObj, CHAT_TODO_END_TIME_LONG_KEY)
        }

        fun getChatTodoFullDay(jsObj: Map<*, *>?): Int {
            return AppData.getAppDataInt(jsObj, CHAT_TODO_FULL_DAY_INT_KEY)
        }

        fun getChatTodoId(jsObj: Map<*, *>?): String? {
            return AppData.getAppDataString(jsObj, CHAT_TODO_ID_STR_KEY)
        }

        fun getChatTodoMemberList(jsObj: Map<*, *>?): MutableList<Map<String, *>>? {
            // Only the outer list type is cast here; the map type of each element is not checked,
            // so a differently shaped entry fails only when it is read.
            return AppData.getAppDataJsObjList(jsObj, CHAT_TODO_MEMBER_JS_OBJ_KEY) as MutableList<Map<String, *>>?
        }

        fun getChatTodoNotifyType(jsObj: Map<*, *>?): Int {
            return AppData.getAppDataInt(jsObj, CHAT_TODO_NOTIFY_TYPE)
        }

        fun getChatTodoPlace(jsObj: Map<*, *>?): String? {
            return AppData.getAppDataString(jsObj, CHAT_TODO_PLACE_STR_KEY)
        }

        fun getChatTodoStartTime(jsObj: Map<*, *>?): Long? {
            return AppData.getAppDataLong(jsObj, CHAT_TODO_START_TIME_LONG_KEY)
        }

        fun getChatTodoSubject(jsObj: Map<*, *>?): String? {
            return AppData.getAppDataString(jsObj, CHAT_TODO_SUBJECT_STR_KEY)
        }

        fun getChatTodoTitle(jsObj: Map<*, *>?): String? {
            return AppData.getAppDataString(jsObj, CHAT_TODO_TITLE_STR_KEY)
        }

        /**
         * A missing or empty member list yields "" even when a creator name exists. Otherwise the
         * result starts with the creator name, and "/" is inserted only when something precedes.
         * For example, creator "A" with members [{name:B},{code:x},{name:C}] gives "A/B/C"; with
         * no creator it gives "B/C".
         */
        fun getPartner(jsObj: Map<*, *>?): String {
            val memberList = getChatTodoMemberList(jsObj)
            return if (!ListUtil.isListAvailable(memberList)) {
                ""
            } else {
                var partner = ""
                partner += getChatTodoCreatorName(jsObj) ?: ""

                for (user in memberList!!) {
                    // A member with no name entry adds nothing, not even a separator.
                    val name = user[CHAT_TODO_MEMBER_NAME] ?: continue
                    if (partner.isNotEmpty()) partner += PARTNER_CONCAT_STRING
                    partner += name
                }

                partner
            }
        }

        /**
         * 获取待办通知内容
         */
        fun getTodoNoticeContent(jsObj: Map<*, *>?): String {
            return MyAppApplication.getContext().resources.getString(R.string.notify_todo) + getChatTodoSubject(jsObj)
        }


        /**
         * 获取待办通知标题
         */
        fun getTodoNoticeTitleContent(jsObj: Map<*, *>?): String {
            return MyAppApplication.getContext().resources.getString(R.string.notify_todo) + getChatTodoTitle(jsObj)

        }

        /**
         * 判断待办消息是否邀请我
         */
        fun isTodoMsgInviteMe(chatMsg: ChatMsg): Boolean {
            //是否邀请我
            val memberList = getChatTodoMemberList(chatMsg.body.appData)
            // Returns true at the first member whose code, turned into a string, equals the
            // current user's code. A missing or empty list gives false. chatMsg.body is read
            // without a null check.
            if (!memberList.isNullOrEmpty()) {
                for (user in memberList) {
                    //判断是不是邀请的我
                    if (TextUtils.equals(user[CHAT_TODO_MEMBER_CODE].toString(), MemoryMgr.getInstance().selfCode)) {
                        return true
                    }
                }
            }

            return false
        }

        /**
         * 发送消息时，移除不需要的字段
         */
        fun removeSomeKeyInAppDataWhenSendMsg(appDataObject: JSONObject) {
            // Only notifyType is dropped; every other key goes out unchanged.
            appDataObject.remove(CHAT_TODO_NOTIFY_TYPE)
        }


        fun setChatTodoId(hashMap: MutableMap<Any, Any?>, todoId: String?) {
            // The key is written even when the value is null, overwriting any earlier id.
            // setChatTodoSubject below behaves the same way.
            hashMap[CHAT_TODO_ID_STR_KEY] = todoId
        }


        fun setChatTodoSubject(hashMap: MutableMap<Any, Any?>, subject: String?) {
            hashMap[CHAT_TODO_SUBJECT_STR_KEY] = subject
        }


        fun setTodoMsgValue(adapter: ChatMsgAdapter, holder: ChatMsgAdapter.ViewHolder, chatMsg: ChatMsg) {
            // On either early return no view is touched, so a reused row keeps the content of its
            // previous binding.
            if (chatMsg.body == null) {
                PalLog.e("ChatMsgAdapter", "setTodoMsgValue:body is null>error!")
                return
            }

            val appData = chatMsg.body.appData
            if (appData == null || appData.isEmpty()) {
                PalLog.e("ChatMsgAdapter", "setTodoMsgValue:appData is empty>error!")
                return
            }

            val chatTodoSubject = getChatTodoSubject(appData)
            // Subject and title are always set, with no visibility change, unlike the time, place
            // and partner views below.
            adapter.setViewText(holder.titleTextView, chatTodoSubject)

            val chatTodoTitle = getChatTodoTitle(appData)
            adapter.setViewText(holder.contentTextView, chatTodoTitle)

            var chatTodoTime: CharSequence? = null
            try {
                chatTodoTime = VelvaLiaItemPojo.showTime(getChatTodoStartTime(appData),
                    getChatTodoEndTime(appData), getChatTodoFullDay(appData), false)
            } catch (e: Exception) {
                // If showTime throws, chatTodoTime stays null, and the time view is hidden as if
                // there were no time.
                e.printStackTrace()
            }
            if (chatTodoTime.isNullOrEmpty()) {
                holder.tvTodoTime.visibility = View.GONE
            } else {
                holder.tvTodoTime.visibility = View.VISIBLE
                adapter.setViewText(holder.tvTodoTime, chatTodoTime)
            }

            val chatTodoPlace = getChatTodoPlace(appData)

            if (chatTodoPlace.isNullOrEmpty()) {
                holder.tvTodoPlace.visibility = View.GONE
            } else {
                holder.tvTodoPlace.visibility = View.VISIBLE
                adapter.setViewText(holder.tvTodoPlace, chatTodoPlace)
            }

            var partner: String? = ""

            try {
                partner = getPartner(appData)
            } catch (e: Exception) {
                // A failure while building the partner text leaves it empty, which hides the
                // partner view.
                e.printStackTrace()
            }
            if (TextUtils.isEmpty(partner)) {
                adapter.setViewVisible(holder.tvTodoPartner, View.GONE)
            } else {
                adapter.setViewVisible(holder.tvTodoPartner, View.VISIBLE)
                adapter.setViewText(holder.tvTodoPartner, partner)
            }
        }
    }
}
