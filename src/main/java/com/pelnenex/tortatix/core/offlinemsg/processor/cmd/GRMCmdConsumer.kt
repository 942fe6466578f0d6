/*
 * Handles removal from a group, whether a kick or a voluntary exit, and branches on whether the
 * first listed member is the logged-in user. If it is, a toast may be shown, the group row is
 * deleted, local data cleanup starts asynchronously, the chat room is reported removed, and
 * EBGroupNameChanged is posted directly on the default EventBus. Otherwise only that member's
 * relation is deleted and the cached member count and front-user list are adjusted. In that case
 * the message is stored and announced only when the current user's relation has a nonzero admin
 * level. Both branches use the group row read before the branch.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import android.text.TextUtils
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.processor.ChatroomMsgProcessor
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.Group
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl
import com.pelnenex.tortatix.eventbus.EBGroupNameChanged
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.EBRefreshGroupMember
import com.pelnenex.tortatix.presenter.group.GroupStaticPresenter
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus

/**
 * 踢出群 + 主动退群
 */
class GRMCmdConsumer(processEventListener: ProcessEventListener?, sourceType: Int) : BaseCmdConsumer(
    processEventListener,
    sourceType
) {

    companion object {
        private const val TAG = "GRMCmdMsgConsumer"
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
        // Holds the logged-in user's code, which is compared with the removed member and with the
        // sender.
        val cacheInfo = MyAppSetting.getCode(MyAppApplication.getContext())
        val group =
            DaoFactory.getDaoImpl(GroupDaoImpl::class.java).queryGroupInfo(chatMsg.gcode)
        // Only dataList[0] is examined; other entries in the list are not processed.
        if (cacheInfo == dataList[0].code) {
            //若自己被踢出群或自己主动退群
            if (group != null && group.groupType == 1 && sourceType == ChatroomMsgProcessor.MSG_RECEIVED_FROM_ONLINE
            ) {
                //群类型为1且消息来源类型为0时，弹吐司提示
                if ("1" == msgBody.subtype) {
                    //操作者不是自己时才提示
                    if (cacheInfo != chatMsg.scode) {
                        CommonToast.showToast(
                            MyAppApplication.getContext().getString(
                                R.string.removed_group_by_owner,
                                group.rawGroupName
                            )
                        )
                    }
                } else {
                    CommonToast.showToast(
                        MyAppApplication.getContext().getString(
                            R.string.removed_from_group,
                            group.rawGroupName
                        )
                    )
                }
            }

            //退群或踢群  直接删群 清除相关数据
            DaoFactory.getDaoImpl(GroupDaoImpl::class.java).deleteGroup(chatMsg.gcode)

            //删除数据
            GroupStaticPresenter.asyncDeleteNativeDataAfterExitGroup(chatMsg.gcode)

            //群表数据删除后，将这个群从活跃群会话列表里去除并通知界面
            notifyChatRoomRemoved(chatMsg.gcode)
            EventBus.getDefault().post(
                EBGroupNameChanged(
                    true,
                    chatMsg.gcode,
                    msgBody.content,
                    msgBody.subtype,
                    chatMsg.scode
                )
            )
            notifyRefreshUI(EBRefreshChatFragment())
        } else {
            //群成员有主动退群或被踢群，删除adapter列表里面的数据即可

            //1,update group user relate
            DaoFactory.getDaoImpl(GroupUserRelateDaoImpl::class.java)
                .deleteGroupUserRelate(chatMsg.gcode, dataList[0].code)

            //2,update group member count
            if (group != null && group.memberCount != msgBody.mcount) {
                group.memberCount = msgBody.mcount
                //更新群成员头像列表
                val userList = group.frontUserList
                if (ListUtil.isListAvailable(userList)) {
                    val matchedUser: Group.FrontUser? =
                        userList.find { TextUtils.equals(dataList[0].code, it.code) }
                    if (matchedUser != null) {
                        userList.remove(matchedUser)
                    }
                }
                DaoFactory.getDaoImpl(GroupDaoImpl::class.java)
                    .saveOrUpdateGroupInfo(group)
            }

            //3.保存被踢或主动退群的消息，显示在聊天记录
            // 管理员才需要显示
            val myRelateRecord: GroupUserRelate? =
                DaoFactory.getDaoImpl(GroupUserRelateDaoImpl::class.java).queryGroupUserRelate(
                    chatMsg.gcode, cacheInfo
                )
            // If the current user has no relation or has adminLevel 0, the message is neither
            // saved nor announced, yet EBRefreshGroupMember is still posted below.
            if (myRelateRecord != null && myRelateRecord.adminLevel != 0) {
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

                // 发送EB
                // 通知列表刷新数据
                notifyRefreshUI(EBReceiveMsg(remoteCode, 1, chatMsg))
                notifyRefreshUI(EBRefreshChatFragment())
            }
            // Posted in this branch whatever the admin check decided, so member lists refresh for
            // every user.
            notifyRefreshUI(EBRefreshGroupMember(2, chatMsg.gcode))
        }
    }
}
