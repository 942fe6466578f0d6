/*
 * Applies admin-level changes carried in a group notification to local storage. For every entry in
 * the message's member list, it updates the cached group row, changing adminLevel only when the
 * entry is the logged-in user. It then upserts that member's group relation with the new level and
 * group display name, and posts EBRefreshGroupManager for that member. After the loop, the message
 * itself is saved once through saveOrUpdateChatMsgToDb and chat refresh events are posted. A
 * missing body or an empty list ends processing before anything is written.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.EBRefreshGroupManager
import com.pelnenex.tortatix.utils.PalLog

/**
 * 设置群管理员等级
 */
class GLSETCmdConsumer(listener: ProcessEventListener?, sourceType: Int) :
    BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "GLSETCmdMsgConsumer"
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

        //支持多个成员提了不同等级的管理员
        val listSize = dataList.size
        for (i in 0 until listSize) {
            val viewedData = dataList[i]
            //1. 更新设置的话
            val chatGroup = DaoFactory.getDaoImpl(
                GroupDaoImpl::class.java
            ).queryGroupInfo(chatMsg.gcode)
            if (chatGroup != null) {
                //若设置的群成员为自己，则设置群管理等级
                val thisLoginUserCode = MyAppSetting.getCode(MyAppApplication.getContext())
                if (thisLoginUserCode == viewedData.code) {
                    chatGroup.adminLevel = viewedData.admin_level
                }
                // The group is saved even when the entry is another member and adminLevel was left
                // unchanged.
                DaoFactory.getDaoImpl(GroupDaoImpl::class.java)
                    .saveOrUpdateGroupInfo(chatGroup)
            }

            //2. 群成员关系表中，更新群等级的话
            var groupUserRelate: GroupUserRelate? =
                DaoFactory.getDaoImpl(GroupUserRelateDaoImpl::class.java)
                    .queryGroupUserRelate(chatMsg.gcode, viewedData.code)
            // With no existing relation, a new one is built from the message's gcode and the
            // member code, so a level change for a member not yet cached still creates a row.
            if (groupUserRelate == null) {
                groupUserRelate = GroupUserRelate()
                groupUserRelate.groupId = chatMsg.gcode
                groupUserRelate.code = viewedData.code
            }
            groupUserRelate.userGroupName = viewedData.user_group_name
            groupUserRelate.adminLevel = viewedData.admin_level
            DaoFactory.getDaoImpl(GroupUserRelateDaoImpl::class.java)
                .saveOrUpdateGroupUserRelate(chatMsg.gcode, groupUserRelate)

            //通知群成员列表刷新管理员权限等UI
            notifyRefreshUI(EBRefreshGroupManager(chatMsg.gcode, viewedData.code, viewedData.admin_level))
        }
        val chatBizImpl = BizFactory.getBizImpl(ChatBizImpl::class.java)
        //更新保存该消息
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        val isTroopMsg = ChatMsg.isTroopMsg(chatMsg)
        saveOrUpdateChatMsgToDb(
            immediateSave = {
                chatBizImpl.saveOrUpdateChatMsgForOffline(isTroopMsg, remoteCode, chatMsg)
            },
            chatMsg
        )

        //发EB
        notifyRefreshUI(EBReceiveMsg(remoteCode, 1, chatMsg))
        notifyRefreshUI(EBRefreshChatFragment())
    }

}
