/*
 * Handles a bulletin update command as a stored chat message. After the null-body check, it saves
 * the message through ChatBizImpl's offline save path, wrapped by saveOrUpdateChatMsgToDb. It then
 * posts an EBReceiveMsg for the item and a chat list refresh. It also posts an
 * EBNewOrUpdateBulletin with the sender and the body's update value. Finally dealReceiveMsgNoti
 * handles the notification. The save is issued before any event is posted.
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

class UpdateBulletinCmdConsumer(listener: ProcessEventListener?, @MsgSourceType sourceType: Int) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "UpdateBulletinCmdConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body = chatMsg.body
        if (body == null) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        // The offline save method is used for live and offline sources alike, because sourceType
        // is not checked here.
        val mChatBiz = BizFactory.getBizImpl(ChatBizImpl::class.java)
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        val troopMsg = ChatMsg.isTroopMsg(chatMsg)
        //保存或更新本地数据库
        saveOrUpdateChatMsgToDb(
            { mChatBiz.saveOrUpdateChatMsgForOffline(troopMsg, remoteCode, chatMsg) },
            chatMsg
        )
        //更新记录界面那一条记录
        var event = EBReceiveMsg(
            ChatMsg.getRemoteCode(chatMsg), 1,
            chatMsg
        )
        notifyRefreshUI(event)
        //刷新记录列表未读数
        notifyRefreshUI(EBRefreshChatFragment())
        //更新群公告页面
        val eb = EBNewOrUpdateBulletin(
            ChatMsg.getRemoteCode(chatMsg), chatMsg.scode,
            chatMsg.body.update
        )
        notifyRefreshUI(eb)
        //处理通知栏提醒
        dealReceiveMsgNoti(chatMsg)
    }
}
