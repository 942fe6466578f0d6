/*
 * Handles a bulletin command message. It saves the message as a chat message for its conversation,
 * then posts UI events for the new message, the chat list and the bulletin, which carries the
 * sender code and body.update. Finally it raises a receive notification. A null body stops it
 * before anything is saved.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBNewOrUpdateBulletin
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.utils.PalLog

/**
 * 处理公告cmd消息，更新或新创建公告信息
 */
class NewBulletinCmdConsumer(
    listener: ProcessEventListener?,
    sourceType: Int
) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "NewBulletinCmdConsumer"
    }
    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body: ChatMsg.Body = chatMsg.body ?: run{
            PalLog.d(TAG, "processMsg body is null>error!")
            return
        }
        val bizImpl = BizFactory.getBizImpl(ChatBizImpl::class.java)
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        // isTroop and remoteCode choose the conversation the message is stored under, group or
        // one-to-one.
        val isTroop = ChatMsg.isTroopMsg(chatMsg)
        saveOrUpdateChatMsgToDb({
            bizImpl.saveOrUpdateChatMsgForOffline(isTroop, remoteCode, chatMsg)
        }, chatMsg)
        notifyRefreshUI(EBReceiveMsg(remoteCode, 1, chatMsg))
        notifyRefreshUI(EBRefreshChatFragment())
        notifyRefreshUI(EBNewOrUpdateBulletin(remoteCode, chatMsg.scode, body.update))
        dealReceiveMsgNoti(chatMsg)
    }
}
