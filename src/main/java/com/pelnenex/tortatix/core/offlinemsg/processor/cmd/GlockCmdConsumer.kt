/*
 * Applies a group lock command. It updates bits in the stored group's groupConfig according to
 * body.numval, saves the command message itself as a chat message for its conversation, and posts
 * refresh events that carry the resulting config. When the group is not found locally, the message
 * is still saved and the events still fire, with a config of 0.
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
import com.pelnenex.tortatix.eventbus.EBUpdateGroupConfig
import com.pelnenex.tortatix.utils.BitUtil
import com.pelnenex.tortatix.utils.PalLog

class GlockCmdConsumer(listener: ProcessEventListener?, sourceType: Int) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "GlockCmdConsumer"
    }
    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body: ChatMsg.Body = chatMsg.body ?: run{
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        val daoImpl = DaoFactory.getDaoImpl(GroupDaoImpl::class.java)
        var group: Group? = daoImpl.queryGroupInfo(chatMsg.gcode)
        var groupConfig = 0
        if (group != null) {
            // groupId is set to gcode before saving, so the saved row carries the same key used
            // for the lookup.
            group.groupId = chatMsg.gcode
            groupConfig = group.groupConfig
            // numval 1 turns on the bits at positions 2 and 0 as BitUtil numbers them; any other
            // numval turns off position 2 only, so bit 0 stays as it was.
            if (body.numval == 1) {
                //获取值为1的配置
                groupConfig = BitUtil.setBitOne(
                    BitUtil.setBitOne(
                        groupConfig,
                        2
                    ), 0
                )
            } else {
                //获取值为0的配置
                groupConfig = BitUtil.setBitZero(groupConfig, 2)
            }
            group.groupConfig = groupConfig
            daoImpl.saveOrUpdateGroupInfo(group)
        }
        val bizImpl = BizFactory.getBizImpl(ChatBizImpl::class.java)
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        val isTroop: Boolean = ChatMsg.isTroopMsg(chatMsg)
        // The save lambda is passed to saveOrUpdateChatMsgToDb from the base class together with
        // the message, and that call runs before any event is posted.
        saveOrUpdateChatMsgToDb({
            bizImpl.saveOrUpdateChatMsgForOffline(isTroop, remoteCode, chatMsg)
        }, chatMsg)
        notifyRefreshUI(EBReceiveMsg(remoteCode, 1, chatMsg))
        notifyRefreshUI(EBRefreshChatFragment())
        notifyRefreshUI(EBUpdateGroupConfig(groupConfig))
    }
}
