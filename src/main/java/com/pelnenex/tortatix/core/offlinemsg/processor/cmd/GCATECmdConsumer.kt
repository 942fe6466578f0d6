/*
 * Handles a group-category change. The notice is stored as a chat record, then come a chat-list
 * refresh, an online-only notification, a received-message event and an EBGroupCate event.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBGroupCate
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.utils.PalLog

/**
 *
 * 变更群分类
 *
 *
 */
class GCATECmdConsumer(
    listener: ProcessEventListener?,
    sourceType: Int
) : BaseCmdConsumer(listener, sourceType)
{
    companion object {
        private const val TAG = "GCATECmdConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val chatBiz = BizFactory.getBizImpl(ChatBizImpl::class.java)
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        val isTroopMsg = ChatMsg.isTroopMsg(chatMsg)
        //将变更群分类的提示保存至聊天记录中
        saveOrUpdateChatMsgToDb(Runnable {
            chatBiz.saveOrUpdateChatMsgForOffline(isTroopMsg, remoteCode, chatMsg)
        }, chatMsg)
        notifyRefreshUI(EBRefreshChatFragment())
        dealReceiveMsgNoti(chatMsg)
        notifyRefreshUI(
            EBReceiveMsg(
                remoteCode, 1, chatMsg
            )
        )
        // The new category is taken from body.group_cate and keyed by chatMsg.gcode, while
        // EBReceiveMsg above uses the remote code.
        notifyRefreshUI(
            EBGroupCate(
                chatMsg.gcode,
                chatMsg.body.group_cate
            )
        )
    }
}
