/*
 * Clears a conversation's unread state when a read-sync command arrives. The command must be sent
 * from and to the current user. The conversation is the group code or, if that is empty, the
 * body's originscode. Its RecentMsg comes from RecentMsgMemory, or from RecentMsgBizImpl with the
 * result cached. If the read time reaches the threshold, the notification is cleared and unread
 * state is reset. The sync time is then advanced and saved to the database and memory, and pending
 * unread counts are reset. The chat list is refreshed only when a red notice was present.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import android.text.TextUtils
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.manager.RecentMsgManager
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.RecentMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.manager.NotificationMgr
import com.pelnenex.tortatix.memory.chat.RecentMsgMemory
import com.pelnenex.tortatix.utils.PalLog

class SyncReadCmdConsumer(listener: ProcessEventListener?, @MsgSourceType sourceType: Int) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "SyncReadCmdConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body = chatMsg.body
        if (body == null) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }

        val scode = chatMsg.scode
        val rcode = chatMsg.rcode
        val mySelfCode = MemoryMgr.getInstance().selfCode
        // The command continues only when scode and rcode both equal the own code. For example,
        // own code "A", scode "A", rcode "B" returns here. An empty own code skips this check.
        if (!TextUtils.isEmpty(mySelfCode) && (mySelfCode != scode || mySelfCode != rcode)) {
            PalLog.d(TAG, "processMsg should not be sended to me scode=$scode,rcode=$rcode")
            return
        }
        var remoteCode = chatMsg.gcode
        val originScode = body.originscode
        if (TextUtils.isEmpty(remoteCode)) {
            remoteCode = originScode
        }
        val recentBiz = BizFactory.getBizImpl(
            RecentMsgBizImpl::class.java
        )
        var recentMsg = RecentMsgMemory.getInstance().getRecentMsg(remoteCode)
        if (recentMsg == null) {
            recentMsg = recentBiz.queryRecentMsg(remoteCode)
            if (recentMsg == null) {
                PalLog.d(TAG, "processMsg recentMsg is null")
                return
            }
            RecentMsgMemory.getInstance().saveRecentMsg(remoteCode, recentMsg)
        }
        PalLog.d(
            TAG,
            "processMsg:remoteCode=$remoteCode, body.getOrigintimeval()=" + body.origintimeval + ", syncTime=" + recentMsg.syncTime
        )
        // If syncTime is not positive, the recent message's own time is the threshold. Equal times
        // pass. For example, syncTime 0, time 1000 and read time 1000 goes ahead.
        val compareTime = if (recentMsg.syncTime > 0) recentMsg.syncTime else recentMsg.time
        if (body.origintimeval >= compareTime) {
            //取消通知
            NotificationMgr.clearNotification("type_message", remoteCode)
            //需要清除未读状态
            val dealFlag = recentMsg.hasRedNotice()
            if (dealFlag) {
                recentMsg.resetUnreadState()
            }
            // syncTime never moves backwards here, because this branch runs only when
            // origintimeval is at least the threshold.
            recentMsg.syncTime = body.origintimeval
            recentBiz.saveOrUpdateRecentMsg(recentMsg)
            RecentMsgMemory.getInstance().saveRecentMsg(remoteCode, recentMsg)

            // Pending unread counts are reset whenever the threshold is met, even when there was
            // no red notice to clear.
            RecentMsgManager.getInstance().resetPendingMsgUnreadCount(remoteCode!!)
            if (dealFlag) {
                //需要刷新近期会话列表未读信息显示
                notifyRefreshUI(EBRefreshChatFragment())
            }
        }
    }
}
