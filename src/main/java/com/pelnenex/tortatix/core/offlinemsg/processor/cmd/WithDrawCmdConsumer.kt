/*
 * Applies a withdraw command to the message it names, turning that message into a withdraw notice.
 * processMsg finds the target, from the ProcessEventListener for offline batches or from the
 * database otherwise, and hands it to processWithdrawnMsg. That method rewrites the body, saves
 * the message, clears its full-text entry and posts UI refresh events. A missing target is
 * remembered in WithDrawMsgMemory, and the command message itself is stored as the notice.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.util.ChatMsgTimestampUtil
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.impl.CloudPiercingArrowMsgDaoImpl
import com.pelnenex.tortatix.eventbus.EBCloudPiercingArrowMsg
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.memory.WithDrawMsgMemory
import com.pelnenex.tortatix.utils.PalLog

/**
 * description：撤回消息指令消费者
 */

class WithDrawCmdConsumer(
    processEventListener: ProcessEventListener?,
    processType: Int
) : BaseCmdConsumer(processEventListener, processType) {

    companion object{
        private const val TAG = "WithDrawCmdConsumer"
    }
    override fun processMsg(chatMsg : ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val cmdContent = chatMsg.body
        if(cmdContent == null){
            PalLog.d(TAG,"processMsg chatMsg.body is null !!")
            return
        }

        var withDrawnMsg : ChatMsg? = null
        val msgId = cmdContent.msgid
        if (isOfflineMsg){
            // With a null listener the target stays null and the not-found path below runs.
            withDrawnMsg = processEventListener?.getWithdrawnMsg(msgId)
        }else{
            val isTroopMsg = ChatMsg.isTroopMsg(chatMsg)
            val chatBizImpl = BizFactory.getBizImpl(ChatBizImpl::class.java)
            withDrawnMsg = chatBizImpl.queryChatMsg(isTroopMsg,ChatMsg.getRemoteCode(chatMsg),msgId)
        }
        if (withDrawnMsg == null){
            //撤回目标消息未找到，保存到撤回消息记录里
            PalLog.d(TAG,"processMsg:查询出撤回目标消息为空 msgId=${msgId}")
            WithDrawMsgMemory.get().putWithDrawMsgId(msgId, chatMsg)
        }

        // Runs even when the target was not found, since processWithdrawnMsg falls back to the
        // command message.
        processWithdrawnMsg(withDrawnMsg,chatMsg)
        //判断撤回的消息是否为提醒我的穿云箭消息，如果有，清除穿云箭消息
        if (ChatMsg.isArrowMsgRemindsMe(MemoryMgr.getInstance().selfCode,withDrawnMsg)) {
            val cloudPiercingArrowMsgDaoImpl = BizFactory
                .getBizImpl(CloudPiercingArrowMsgDaoImpl::class.java)
            val arrowMsg = cloudPiercingArrowMsgDaoImpl.queryArrowMsgById(msgId)
            if (arrowMsg != null){
                // The event carries msgId so the UI can drop the matching arrow entry.
                cloudPiercingArrowMsgDaoImpl.delete(arrowMsg)
                val event = EBCloudPiercingArrowMsg(2)
                event.setDeleteId(msgId)
                notifyRefreshUI(event)
            }
        }
    }

    fun processWithdrawnMsg(withDrawnMsg : ChatMsg?,withdrawCmdMsg:ChatMsg) {
        var withdrawnMsg = withDrawnMsg
        //处理出撤回消息为空,创建并入库
        if (withdrawnMsg == null) {
            withdrawnMsg = withdrawCmdMsg
        }

        withdrawnMsg!!.cate = "cmd"
        val rawContent: String?
        val rawType: String?
        if (withdrawnMsg.withdrawTime != 0L) {  //消息已经被设置过为撤回状态,不再重复设置
            rawContent = withdrawnMsg.body!!.rawContent
            rawType = withdrawnMsg.body!!.rawType
        } else {
            withdrawnMsg.withdrawTime = ChatMsgTimestampUtil.convertServerTimevalToTimestamp(
                withdrawCmdMsg.timeval
            )
            rawContent = withdrawnMsg.body!!.content
            // Subtype wins when present; a blank subtype with type "text" gives rawType "text".
            rawType =
                if (withdrawnMsg.body!!.subtype.isNullOrBlank()) withdrawnMsg.body!!.type else withdrawnMsg.body!!.subtype
        }

        val isTroopMsg = ChatMsg.isTroopMsg(withdrawnMsg)
        val withdrawSName = withdrawCmdMsg.sname
        val scode = withdrawCmdMsg.scode

        // A target without scode, such as the command message used as a fallback, takes the
        // command's scode as its sender.
        val withdrawnMsgScode = when (withdrawnMsg.scode.isNullOrEmpty()) {
            true -> withdrawCmdMsg.scode
            false -> withdrawnMsg.scode
        }
        withdrawnMsg.body = ChatMsgBuilder.buildWithdrawBody(withdrawSName, scode, withdrawnMsgScode, isTroopMsg, rawContent, rawType)
        // 存储消息到消息库
        val chatBizImpl = BizFactory.getBizImpl(ChatBizImpl::class.java)
        val remoteCode = ChatMsg.getRemoteCode(withdrawnMsg)
        if (isOfflineMsg) {
            saveOrUpdateChatMsgToDb(
                {
                    chatBizImpl.saveOrUpdateChatMsgForOffline(isTroopMsg, remoteCode, withdrawnMsg)
                },
                withdrawnMsg,
                chatBizImpl.queryIfExist(isTroopMsg, remoteCode, withdrawnMsg.id)
            )
        } else {
            chatBizImpl.saveOrUpdateChatMsg(isTroopMsg, remoteCode, withdrawnMsg, false)
        }
        // The full-text search entry is removed so the withdrawn content no longer turns up in
        // searches.
        chatBizImpl.deleteFtsMsg(withdrawnMsg.id)
        val ebReceiveMsg = EBReceiveMsg(
            remoteCode,
            4,
            withdrawnMsg
        )
        ebReceiveMsg.setNotifyDataSetChangedAll(true)
        notifyRefreshUI(ebReceiveMsg)
        // 更新最近消息
        if (!isOfflineMsg) {
            // Online only: the latest remaining message by time is written back as the
            // conversation's recent message.
            val lastMsg = chatBizImpl.queryLastChatMsgOrderByTime(isTroopMsg, remoteCode)
            if (lastMsg != null) {
                chatBizImpl.saveOrUpdateRecentMsg(isTroopMsg, remoteCode, lastMsg, false, 0)
            }
        }
        notifyRefreshUI(EBRefreshChatFragment())

        //处理接收新消息
        dealReceiveMsgNoti(withdrawnMsg)
    }
}
