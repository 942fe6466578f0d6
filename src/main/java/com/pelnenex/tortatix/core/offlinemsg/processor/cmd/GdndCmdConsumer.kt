/*
 * Applies a group do-not-disturb change carried in a command message. It loads the group by gcode,
 * maps body.numval to a messageMode string, saves the group, then tells the UI to refresh both the
 * chat list and that group's info. A missing body or an unknown group ends processing without any
 * change.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.EBRefreshGroupInfo
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus

/**
 * 处理群消息免打扰模式变更的命令消息
 */
class GdndCmdConsumer(
    listener: ProcessEventListener?,
    sourceType: Int
) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "GdndCmdConsumer"
    }
    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body: ChatMsg.Body = chatMsg.body ?: run{
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        // No local group row means there is nothing to update, so no refresh events are posted
        // either.
        val groupInfo = DaoFactory.getDaoImpl(GroupDaoImpl::class.java).queryGroupInfo(chatMsg.gcode)?: run{
            PalLog.d(TAG, "processMsg group->null")
            return
        }
        if (body.numval == ChatMsg.NUMVAL_DND_DEFAULT){
            groupInfo.messageMode = "default"
        }else if (body.numval == ChatMsg.NUMVAL_DND){
            groupInfo.messageMode = "dnd";
        }else{
            // Any numval other than the two known constants clears the mode to an empty string
            // rather than keeping the old value.
            groupInfo.messageMode = "";
        }
        DaoFactory.getDaoImpl(GroupDaoImpl::class.java).saveOrUpdateGroupInfo(groupInfo)
        notifyRefreshUI(EBRefreshChatFragment())
        EventBus.getDefault().post(EBRefreshGroupInfo(chatMsg.gcode))
    }
}
