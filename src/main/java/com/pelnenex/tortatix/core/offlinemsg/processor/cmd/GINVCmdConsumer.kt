/*
 * Handles a group invitation command message. It returns early when the message has no body or an
 * empty member list. Otherwise it saves the message and posts refresh events. When the group is
 * not in local storage and the message arrived online, the listener gets onMsgNotSaveToRecord with
 * the message id, but the method does not return there and the message is still passed to
 * saveOrUpdateChatMsgToDb. The save goes through the inherited saveOrUpdateChatMsgToDb with a
 * lambda wrapping the offline save call, and the UI events are posted only after that call
 * returns.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.processor.ChatroomMsgProcessor
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.group.EBRefreshGroupList
import com.pelnenex.tortatix.presenter.group.GroupStaticPresenter
import com.pelnenex.tortatix.utils.PalLog

/**
 * 群邀请消息
 */
class GINVCmdConsumer(listener: ProcessEventListener?, sourceType: Int) :
    BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "GINVCmdMsgConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val msgBody = chatMsg.body
        if (msgBody == null) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        val dataList = msgBody.mlist
        // Nothing later reads the member list; the check exists only so that an invite with no
        // members is dropped.
        if (dataList == null || dataList.size == 0) {
            PalLog.e(TAG, "processMsg:dataLists is null>error!")
            return
        }

        //本地没有群记录且消息来源类型为0时，通知监听者该消息无需保存到记录
        if (GroupStaticPresenter.syncGetGroupInfo(chatMsg.gcode) == null
            && sourceType == ChatroomMsgProcessor.MSG_RECEIVED_FROM_ONLINE
        ) {
            PalLog.e(TAG, "processMsg:msg no need to save to record!")
            processEventListener?.onMsgNotSaveToRecord(chatMsg.id)
        }

        val appData = msgBody.appData

        val chatBizImpl =
            BizFactory.getBizImpl(ChatBizImpl::class.java)
        //离线消息，调用saveOrUpdate方法
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        // Both values are computed once before the lambda, so the offline save and the later
        // EBReceiveMsg use the same remote code.
        val isTroopMsg = ChatMsg.isTroopMsg(chatMsg)
        saveOrUpdateChatMsgToDb(
            immediateSave = {
                chatBizImpl.saveOrUpdateChatMsgForOffline(isTroopMsg, remoteCode, chatMsg)
            },
            chatMsg
        )

        //刷新聊天
        notifyRefreshUI(EBRefreshChatFragment())
        //震动和声音提醒
        dealReceiveMsgNoti(chatMsg)
        //刷新UI
        //remoteCode 聊天的联系人 如果是群聊天，即是群号
        notifyRefreshUI(EBReceiveMsg(remoteCode, 1, chatMsg))
        notifyRefreshUI(EBRefreshGroupList(2))
    }

}
