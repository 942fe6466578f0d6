/*
 * Applies a group profile refresh. The first entry of the message's list supplies the new name,
 * mute type, group type and avatar, which overwrite the local group before it is saved. The
 * message is then stored through saveOrUpdateChatMsgToDb and the recent-conversation entry is
 * renamed. Events then announce the received message and the new name along with the group's
 * member count. Nothing is written when the body is null, the list is empty, or the group is not
 * cached locally.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl
import com.pelnenex.tortatix.eventbus.EBGroupNameChanged
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.presenter.group.GroupStaticPresenter
import com.pelnenex.tortatix.utils.PalLog

/**
 * 群资料更新：群名称、禁言类型、群类型、群头像
 */
class GREFCmdConsumer(listener: ProcessEventListener?, sourceType: Int) :
    BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "GREFCmdMsgConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val msgBody = chatMsg.body
        if (msgBody == null) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        val dataList = msgBody.mlist
        if (dataList == null || dataList.size == 0) {
            PalLog.e(TAG, "processMsg:dataLists is null>error!")
            return
        }
        // Only index 0 is read; any further entries in the list are ignored.
        val viewedGroupData = dataList[0]

        //本地没有群记录则不处理
        val group = GroupStaticPresenter.syncGetGroupInfo(
            chatMsg.gcode
        ) ?: return
        // This is the incoming name, and it is what EBGroupNameChanged carries, while the
        // recent-conversation list below is updated from group.groupName.
        val newGroupName = viewedGroupData.group_name
        group.groupName = viewedGroupData.group_name
        group.muteType = viewedGroupData.mute_type
        group.groupType = viewedGroupData.group_type
        group.avatar = viewedGroupData.avatar
        DaoFactory.getDaoImpl(GroupDaoImpl::class.java).saveOrUpdateGroupInfo(group)
        val chatBizImpl =
            BizFactory.getBizImpl(ChatBizImpl::class.java)
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        val isTroopMsg = ChatMsg.isTroopMsg(chatMsg)
        saveOrUpdateChatMsgToDb(
            immediateSave = {
                chatBizImpl.saveOrUpdateChatMsgForOffline(isTroopMsg, remoteCode, chatMsg)
            },
            chatMsg
        )

        //改变最近会话列表的群名称
        BizFactory.getBizImpl(RecentMsgBizImpl::class.java)
            .updateRecentGroupName(group.groupId, group.groupName)
        // 群资料修改也需要发送此EB
        notifyRefreshUI(EBReceiveMsg(remoteCode, 1, chatMsg))
        notifyRefreshUI(EBGroupNameChanged(remoteCode, newGroupName, group.memberCount))
        notifyRefreshUI(EBRefreshChatFragment())
    }

}
