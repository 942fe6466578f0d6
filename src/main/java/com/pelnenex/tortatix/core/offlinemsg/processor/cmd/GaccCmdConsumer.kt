/*
 * Handles the other side accepting a friend invitation the user sent. The invite row named by the
 * message's requestid is set to state 1, the recent-list count of unread new friends is lowered by
 * one, and three refresh events follow. When attached_chat_record equals "1", group history is
 * pulled for the message's gcode. The message itself is not saved, and only a null body stops
 * processing.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.handler.GroupHistoryMsgHandler
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.impl.InviteDaoImpl
import com.pelnenex.tortatix.eventbus.EBInviteThrough
import com.pelnenex.tortatix.eventbus.EBRefreshApplyFriend
import com.pelnenex.tortatix.eventbus.EBRefreshUnReadApplyFriend
import com.pelnenex.tortatix.utils.PalLog

class GaccCmdConsumer(listener: ProcessEventListener?, sourceType: Int) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "GaccCmdConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val dealMsgBody = chatMsg.body
        if (dealMsgBody == null) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }

        /**
         * gacc 是对方同意我们的好友邀请的结果，客户端接收这个结果
         * 1. 将邀请表的状态修改为：已通过
         * 2. 最近会话列表中，新的朋友未读数 减1
         * 3. 通知刷新未读人数、弹框提示、刷新邀请列表UI
         * 4. 如果 attached_chat_record 字段为 "1" 需要拉取聊天消息记录
         */

        //1
        DaoFactory.getDaoImpl(InviteDaoImpl::class.java)
            .updateInviteState(dealMsgBody.requestid, 1)

        //2
        //更新最近会话列表中 未读新的朋友人数
        BizFactory.getBizImpl(RecentMsgBizImpl::class.java)
            .minusOneNewInviteUnReadCount()
        //刷新主页最近会话的未读人数，通知刷新邀请列表
        notifyRefreshUI(EBRefreshUnReadApplyFriend())

        //弹框提示 对方已同意我们的好友邀请
        notifyRefreshUI(EBInviteThrough(dealMsgBody.requestid))

        //刷新好友界面，更新未读邀请数
        notifyRefreshUI(EBRefreshApplyFriend())

        //拉取历史记录
        if ("1" == dealMsgBody.attached_chat_record) {
            // A new GroupHistoryMsgHandler is built for each call. A null attached_chat_record
            // fails the "1" comparison, so no history is pulled.
            GroupHistoryMsgHandler().pullGroupHistoryMsg(chatMsg.gcode)
        }
    }

}
