/*
 * Records a group mute or unmute notification. The message's numval is written as the muteType of
 * the locally cached group, the message is saved via saveOrUpdateChatMsgToDb, and refresh events
 * are posted, the last one carrying the gcode and the same numval. Only a null body stops
 * processing. If the group is missing locally, the update is skipped but the message is still
 * saved and the events are still sent.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.Group
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.EBRefreshGroupMute
import com.pelnenex.tortatix.utils.PalLog

/**
 *群禁言 + 解除禁言
 */
class GMUTECmdConsumer(processEventListener: ProcessEventListener?, sourceType: Int) :
    BaseCmdConsumer(processEventListener, sourceType) {

    companion object {
        private const val TAG = "GMUTECmdMsgConsumer"
    }

    /**
     * 群通知消息-群禁言/解除禁言
     */
    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val msgBody = chatMsg.body
        if (msgBody == null) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        //群禁言状态更新，numval 为禁言状态
        val group: Group? =
            DaoFactory.getDaoImpl(GroupDaoImpl::class.java).queryGroupInfo(chatMsg.gcode)
        if (group != null) {
            // groupId is set to the gcode the row was just queried by, so the row is saved under
            // the same key.
            group.groupId = chatMsg.gcode
            group.muteType = msgBody.numval
            DaoFactory.getDaoImpl(GroupDaoImpl::class.java).saveOrUpdateGroupInfo(group)
        }
        val chatBiz = BizFactory.getBizImpl(ChatBizImpl::class.java)
        val isTroopMsg = ChatMsg.isTroopMsg(chatMsg)
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        saveOrUpdateChatMsgToDb(
            immediateSave = {
                chatBiz.saveOrUpdateChatMsgForOffline(isTroopMsg, remoteCode, chatMsg)
            },
            chatMsg
        )

        // 发送EB
        // 通知列表刷新数据
        notifyRefreshUI(EBReceiveMsg(remoteCode, 1, chatMsg))
        notifyRefreshUI(EBRefreshChatFragment())
        // numval is read from the body here rather than from the group, so listeners get the value
        // even when no local group exists.
        notifyRefreshUI(EBRefreshGroupMute(chatMsg.gcode, msgBody.numval))
    }
}
