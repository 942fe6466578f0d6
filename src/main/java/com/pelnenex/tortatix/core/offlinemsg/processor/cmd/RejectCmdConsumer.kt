/*
 * Marks an earlier chat message as rejected when a reject command names its msgid. processMsg
 * finds the target message. For offline batches it asks the ProcessEventListener. For live
 * messages it checks ChatMsgUpdateMemory and then the database, and caches any hit. If no target
 * is found, the command is stored in RejectMsgMemory under that msgid. Otherwise processRejectMsg
 * flags the target as illegal, sets it to the succeeded send state and stores the illegal type. It
 * then saves the target, posts refresh events and, for attachment messages, deletes the message in
 * the background.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import android.text.TextUtils
import com.pelnenex.tortatix.activity.search.chat.msg.deleter.MsgDeleterFactory
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.impl.ChatDaoImpl
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.memory.RejectMsgMemory
import com.pelnenex.tortatix.memory.chat.ChatMsgUpdateMemory
import com.pelnenex.tortatix.model.msg.AppData
import com.pelnenex.tortatix.model.msg.ChatMsgHelper
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task

class RejectCmdConsumer(listener: ProcessEventListener?, @MsgSourceType sourceType: Int) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "RejectCmdConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        val body = chatMsg.body
        if(body == null){
            PalLog.d(TAG, "processMsg chatMsg.body is null !!")
            return
        }
        PalLog.d(TAG, "processMsg:targetMsgId=" + body.msgid)
        var rejectMsg: ChatMsg?
        val msgId= body.msgid
        // For offline messages the target comes only from the listener, and memory and the
        // database are not checked. A null listener gives a null target.
        if (isOfflineMsg) {
            rejectMsg = processEventListener?.getRejectMsg(msgId)
        } else {
            val chatBiz = BizFactory.getBizImpl(
                ChatBizImpl::class.java
            )
            // The table name comes from the command's troop flag and remote code, so the cache key
            // points to the conversation that holds the target.
            val table = DaoFactory.getDaoImpl(ChatDaoImpl::class.java).getTableName(
                ChatMsg.isTroopMsg(chatMsg),
                ChatMsg.getRemoteCode(chatMsg)
            )
            rejectMsg = ChatMsgUpdateMemory.getInstance().getChatMsg(table, msgId)

            if (rejectMsg == null) {
                rejectMsg = chatBiz.queryChatMsg(
                    ChatMsg.isTroopMsg(chatMsg), ChatMsg.getRemoteCode(
                        chatMsg
                    ), msgId
                )

                // Only a message that was found is cached, so a later lookup for an unknown id
                // still goes to the database.
                if (rejectMsg != null) {
                    ChatMsgUpdateMemory.getInstance().saveChatMsg(
                        table, msgId,
                        rejectMsg
                    )
                }
            }
        }
        if (rejectMsg == null) {
            PalLog.d(TAG, "processMsg:查询出拒绝目标消息为空 msgId=$msgId")
            // The command is kept under the target msgid and processing stops, so nothing is
            // marked illegal yet.
            RejectMsgMemory.get().putRejectMsgId(msgId, chatMsg)
            return
        }
        processRejectMsg(rejectMsg, chatMsg)
    }




    /**
     * Only the illegal type is read from the command's appData. Every other field that is read or
     * changed belongs to the target.
     */
    fun processRejectMsg(rejectSrcMsg: ChatMsg, rejectCmdMsg: ChatMsg) {
        val illegalType = AppData.getMsgIllegalType(rejectCmdMsg.body.appData)
        val troopMsg = ChatMsg.isTroopMsg(rejectSrcMsg)
        val chatBiz = BizFactory.getBizImpl(
            ChatBizImpl::class.java
        )
        val remoteCode = ChatMsg.getRemoteCode(rejectSrcMsg)
        PalLog.d(TAG, "processRejectMsg:illegalType=$illegalType")
        var refreshChatList = false
        rejectSrcMsg.isIllegalMsg = true
        // A target that is not in the succeeded state is moved to it. Only that change sets
        // refreshChatList, so the chat list refresh below happens only in this case.
        if (rejectSrcMsg.sendState != ChatMsg.SEND_STATE_SUCC) {
            refreshChatList = true
            rejectSrcMsg.sendState = ChatMsg.SEND_STATE_SUCC
        }
        // When an illegal type is present, the target's appData is replaced by a new map that
        // holds only that type, and earlier entries are lost. An empty type leaves appData as it
        // was.
        if (!TextUtils.isEmpty(illegalType)) {
            val appMap: MutableMap<String, Any?> = HashMap()
            rejectSrcMsg.body.appData = appMap
            AppData.setMsgIllegalType(appMap, illegalType)
        }
        //更新数据库
        chatBiz.saveOrUpdateChatMsg(troopMsg, remoteCode, rejectSrcMsg, refreshChatList)
        //通知相关页面刷新UI
        val event = EBReceiveMsg(
            remoteCode, 6,
            rejectSrcMsg
        )
        event.isNotifyDataSetChangedAll = true
        notifyRefreshUI(event)

        if (refreshChatList) {
            notifyRefreshUI(EBRefreshChatFragment())
        }
        //删除违规附件消息
        if (ChatMsgHelper.isIllegalMsgForAttach(rejectSrcMsg)) {
            // Deletion runs on the Bolts background executor after 200 ms, once the save and UI
            // events above have been issued. The full-text entry is removed first, then the
            // deleter for the body type removes the message.
            Task.delay(200).continueWith(
                { task ->
                    chatBiz.deleteFtsMsg(rejectSrcMsg.id)
                    MsgDeleterFactory.getMsgDeleter(rejectSrcMsg.body.type).deleteChatMsg(
                        rejectSrcMsg
                    )
                    // The continuation returns null because its result is never used.
                    null
                },
                Task.BACKGROUND_EXECUTOR
            )
        }
    }
}
