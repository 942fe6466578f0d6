package com.velvalia

import android.content.Context
import android.os.Bundle
import com.velvalia.activity.CreateVelvaLiaActivity
import com.velvalia.model.Partner
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.activity.SelectUserActivity
import com.pelnenex.tortatix.activity.adapter.chat.AudioMsgBinder
import com.pelnenex.tortatix.activity.group.member.SelectMultiGroupMemberActivity
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.loader.FileReaderUtils
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.PalLog

class VelvaLiaManager {
    companion object {

        fun shareVelvaLia(context: Context?, pojo: VelvaLiaItemPojo?, fromChat: Boolean, list: List<Partner>?) {
            if (context == null || pojo == null) return
            val data = Bundle()
            data.putSerializable("share_todo_pojo", pojo)

            val requestCode =
                if (!fromChat) 26 else 23
            // These are the member codes handed to the picker. They are each partner's code, then
            // either the current user's code or the creator's code, and each is added only if it
            // is not already in the list.
            val codes = ArrayList<String?>()

            list?.forEach {
                codes.add(it.memberCode)
            }
            if (pojo.checkAmCreator()) {
                val selfCode = MemoryMgr.getInstance().selfCode
                if (!codes.contains(selfCode)) {
                    codes.add(selfCode)
                }
            } else {
                val creatorCode = pojo.creatorCode
                if (creatorCode != null && !codes.contains(creatorCode)) {
                    codes.add(creatorCode)
                }
            }
            // Only a receiver whose type equals the group chat type opens the group member picker
            // for receive.code. A null receiver, or any other type, falls through to
            // SelectUserActivity.
            val receive = pojo.receive
            if (receive != null) {
                val groupType = VelvaLiaItemPojo.TodoChatRoomType.CHAT_TYPE_GROUP.type
                val receiveType: Int? = receive.type
                if (groupType == receiveType) {
                    SelectMultiGroupMemberActivity.gotoThisPageWithSelectData(
                        context, receive.code, data,
                        requestCode, codes, null
                    )
                    return
                }
            }
            SelectUserActivity.gotoThisPage(context, data, requestCode, codes, null)
        }

        fun jumpToCreateTodoPage(context: Context?, chatMsg: ChatMsg?) {
            val body = chatMsg?.body
            if (body == null) {
                PalLog.e("VelvaLiaManager", "jumpToCreateTodoPage body is null>error!")
                return
            }
            val type = body.type
            // The longtxt subtype is checked before type. A long text is read from its replaced
            // file path as UTF-8, and the create page opens from the callback with the file
            // content.
            if ("longtxt" == chatMsg?.body?.subtype) {
                FileReaderUtils.getContentFromFile(chatMsg?.body?.replacedFilePath, "UTF-8") {
                    startCreateTodoWithText(context, it)
                }
            } else if ("audio" == type) {
                // Audio messages use the text that AudioMsgBinder.getAudioTxt returns for the
                // message's appData.
                val audioTxt = AudioMsgBinder.getAudioTxt(body.appData)
                CreateVelvaLiaActivity.NAVIGATOR.startWithSubject(context, audioTxt)
            } else if ("txt" == type) {
                CreateVelvaLiaActivity.NAVIGATOR.startWithSubject(context, chatMsg?.body?.content)
            } else {
                PalLog.e("VelvaLiaManager", "jumpToCreateTodoPage:type error! type=$type")
            }
        }

        /**
         * Caps the subject at 500 characters: a 1,200-character file gives its first 500
         * characters, while shorter or null content passes through unchanged.
         */
        private fun startCreateTodoWithText(context: Context?, content: String?) {
            var truncatedContent = content
            if (truncatedContent != null && truncatedContent.length > 500) {
                truncatedContent = truncatedContent.substring(0, 500)
            }
            CreateVelvaLiaActivity.NAVIGATOR.startWithSubject(context, truncatedContent)
        }
    }

}
