/*
 * Applies a group member-add command. Each member in body.mlist is saved as a GroupUserRelate of
 * the group, and the notice is stored as a chat record. The group's member count and front list
 * are updated when the count changed. If the user is among the new members, group history may be
 * pulled. Refresh events for the chat, chat list, group name and member list then go through
 * notifyRefreshUI.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.handler.GroupHistoryMsgHandler
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.processor.ChatroomMsgProcessor
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl
import com.pelnenex.tortatix.eventbus.EBGroupNameChanged
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.EBRefreshGroupMember
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.presenter.group.GroupStaticPresenter
import com.pelnenex.tortatix.utils.PalLog

class GADDCmdConsumer(
    listener: ProcessEventListener?,
    sourceType: Int
) : BaseCmdConsumer(listener, sourceType) {

    companion object {
        private const val TAG = "GADDCmdMsgConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body = chatMsg.body
        if (body == null) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        val dataLists = body.mlist
        // A missing or empty member list ends processing, so nothing is saved or refreshed.
        if (dataLists == null || dataLists.size == 0) {
            PalLog.e(TAG, "processMsg:dataLists is null>error!")
            return
        }
        val group = GroupStaticPresenter.syncGetGroupInfo(chatMsg.gcode)
        //如果group为null，就标记该消息不需要记录了
        if (group == null && sourceType == ChatroomMsgProcessor.MSG_RECEIVED_FROM_ONLINE) {
            PalLog.e(TAG, "processMsg:msg no need to save to record!")
            processEventListener?.onMsgNotSaveToRecord(chatMsg.id)
        }
        var isContainSelf = false
        for (dataList in dataLists) {
            val gur = GroupUserRelate()
            gur.groupId = chatMsg.gcode
            // Marks whether this user is one of the members just added, which decides the history
            // pull below.
            if (MemoryMgr.getInstance().selfCode == dataList.code) {
                isContainSelf = true
            }
            gur.code = dataList.code
            gur.adminLevel = dataList.admin_level
            gur.userGroupName = dataList.user_group_name
            DaoFactory.getDaoImpl(GroupUserRelateDaoImpl::class.java)
                .saveOrUpdateGroupUserRelate(chatMsg.gcode, gur)
        }
        val chatBiz = BizFactory.getBizImpl(ChatBizImpl::class.java)
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        val isTroopMsg = ChatMsg.isTroopMsg(chatMsg)
        //将入群后进入的提示保存至聊天记录中
        saveOrUpdateChatMsgToDb(Runnable {
            chatBiz.saveOrUpdateChatMsgForOffline(isTroopMsg, remoteCode, chatMsg)
        }, chatMsg)
        //如果addmemlist中包含了你
        if (isContainSelf) {
            PalLog.e(TAG, "processMsg:attach=${chatMsg.body.attached_chat_record}")
            //如果标记需要附带聊天记录或者群分类为1，就拉取群聊天历史
            if ("1" == chatMsg.body.attached_chat_record
                || group != null && group.groupCate == 1
            ) {
                val handler = GroupHistoryMsgHandler()
                handler.pullGroupHistoryMsg(chatMsg.gcode)
            }
        }
        if (group != null) {
            if (group.memberCount != body.mcount) {
                // The front list is rebuilt from the new members only when the stored count was
                // under 4. For example, 3 growing to 5 updates both the front list and the count,
                // while 10 growing to 12 saves only the count.
                if (group.memberCount < 4) {
                    group.updateGroupFrontList(dataLists)
                }
                group.memberCount = body.mcount
                DaoFactory.getDaoImpl(GroupDaoImpl::class.java).saveOrUpdateGroupInfo(group)
            }
        }
        notifyRefreshUI(
            EBReceiveMsg(
                remoteCode, 1, chatMsg
            )
        )
        notifyRefreshUI(EBRefreshChatFragment())
        // The name-change event needs the stored group name and carries body.mcount, so it is
        // skipped for unknown groups.
        if (group != null) {
            val groupName = group.groupName
            val num = body.mcount
            notifyRefreshUI(
                EBGroupNameChanged(
                    remoteCode,
                    groupName,
                    num
                )
            )
        }
        //刷新群成员列表数目
        notifyRefreshUI(EBRefreshGroupMember(1, chatMsg.gcode))
    }
}
