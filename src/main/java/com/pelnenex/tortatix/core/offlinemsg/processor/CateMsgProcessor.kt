/*
 * Stores incoming chat messages and announces them, or sends messages already marked as withdrawn
 * or rejected to their consumers. processMsg first checks WithDrawMsgMemory and RejectMsgMemory.
 * Otherwise it normalizes the body and looks up a local copy to decide whether the message is new.
 * It then saves the message, records a cloud-piercing-arrow entry for new messages and posts an
 * EBReceiveMsg. In offline mode, each database write is wrapped as a runnable and each event as a
 * MsgBeanForUI, and both go to processEventListener. In online mode they run and post immediately,
 * and mark-read commands cached under the message id are replayed last.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor

import android.text.TextUtils

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.bean.MsgBeanForDB
import com.pelnenex.tortatix.core.offlinemsg.bean.MsgBeanForUI
import com.pelnenex.tortatix.core.offlinemsg.manager.MarkReadMsgManager
import com.pelnenex.tortatix.core.offlinemsg.processor.base.BaseCateProcessor
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.RejectCmdConsumer
import com.pelnenex.tortatix.core.offlinemsg.processor.cmd.WithDrawCmdConsumer
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.CloudPiercingArrowMsg
import com.pelnenex.tortatix.database.dao.domain.RecentMsg
import com.pelnenex.tortatix.database.dao.impl.CloudPiercingArrowMsgDaoImpl
import com.pelnenex.tortatix.eventbus.EBCloudPiercingArrowMsg
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.RefreshCustomContact
import com.pelnenex.tortatix.manager.EBDownFrequencyManager
import com.pelnenex.tortatix.manager.HistoricalContactManager
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.memory.ChatroomMemory
import com.pelnenex.tortatix.memory.RejectMsgMemory
import com.pelnenex.tortatix.memory.WithDrawMsgMemory
import com.pelnenex.tortatix.memory.chat.MarkReadMsgNotFoundMemory
import com.pelnenex.tortatix.presenter.group.GroupStaticPresenter
import com.pelnenex.tortatix.utils.PalLog

import java.util.HashMap

import de.greenrobot.event.EventBus

class CateMsgProcessor(listener: ProcessEventListener?, sourceType: Int, isOfflineMsg: Boolean) : BaseCateProcessor(listener, sourceType, isOfflineMsg) {

    companion object {
        private const val TAG = "CateMsgProcessor"
    }

    /**
     * 撤回
     */
    private val mWithDrawCmdConsumer: WithDrawCmdConsumer by lazy {
        // Created on first use, so a processor that never meets a withdrawn message never builds
        // the consumer.
        WithDrawCmdConsumer(processEventListener, sourceType)
    }

    private val mRejectCmdConsumer: RejectCmdConsumer by lazy {
        RejectCmdConsumer(processEventListener, sourceType)
    }

    private val chatBiz: ChatBizImpl by lazy {
        BizFactory.getBizImpl(ChatBizImpl::class.java)
    }

    /**
     * 处理command消息
     */
    private fun dealMarkReadCmdChatMsg(msg: ChatMsg) {
        // Sends one map to MarkReadMsgManager, with every id from the command's pipe-separated
        // msgid list as a key and this same command message as each value.
        PalLog.d(TAG, "dealMarkReadCmdChatMsg")
        val msgIdListStr = msg.body.msgid
        if (TextUtils.isEmpty(msgIdListStr)) {
            PalLog.d(TAG, "dealMarkReadCmdChatMsg msgIdListStr为空")
            return
        }
        // 消息id进行切分
        val splitStr = msgIdListStr.split("\\|".toRegex())
        // Only trailing empty pieces are trimmed. For example, "a|b||" splits to [a, b, "", ""],
        // the backward walk lowers last from 3 to 1, and the result is [a, b]. An empty piece at
        // the front or between ids, as in "|a", is kept.
        val msgIdArray = when {
            splitStr.isNotEmpty() -> {
                var last = splitStr.lastIndex
                val iterator = splitStr.listIterator(splitStr.size)
                while (iterator.hasPrevious()) {
                    val curStr = iterator.previous()
                    if (curStr.isEmpty()) {
                        last -= 1
                    } else {
                        break
                    }
                }
                splitStr.subList(0, last + 1)
            }
            else -> listOf()
        }
        // An input made only of separators, such as "||", trims down to nothing and stops here.
        if (msgIdArray.isEmpty()) {
            PalLog.d(TAG, "dealMarkReadCmdChatMsg msgIdArray为空")
            return
        }
        // A repeated id collapses into one key, so it reaches the manager only once.
        val idMsgMap = HashMap<String, ChatMsg>()
        for (key in msgIdArray) {
            idMsgMap[key] = msg
        }
        MarkReadMsgManager.instance.processMsg(ChatMsg.isTroopMsg(msg),
            ChatMsg.getRemoteCode(msg),
            sourceType,
            idMsgMap)
    }

    /**
     * 处理command未能找到的信息
     */
    private fun dealMarkReadNotFound(msg: ChatMsg) {
        // Command messages cached under this message's id are each run through
        // dealMarkReadCmdChatMsg. The method is called after the message itself is saved.
        val chatMsgArrayList = MarkReadMsgNotFoundMemory.instance.getChatMsgList(msg.id)
        if (!chatMsgArrayList.isNullOrEmpty()) {
            PalLog.d(TAG, "dealMarkReadNotFound:found in cache, deal it now!")
            for (temp in chatMsgArrayList) {
                dealMarkReadCmdChatMsg(temp)

            }
        } else {
            PalLog.d(TAG, "dealMarkReadNotFound:chatMsgArrayList is empty >> return!")
            return
        }
    }

    /**
     * 撤回
     */
    private fun processWithdrawnMsg(chatMsg: ChatMsg, withDrawMsg: ChatMsg) {
        mWithDrawCmdConsumer.processWithdrawnMsg(chatMsg, withDrawMsg)
    }

    /**
     * 保存云穿箭消息数据
     */
    private fun saveCloudPiercingArrowMsgToDb(msg: ChatMsg) {
        // Only messages that ChatMsg.isArrowMsgRemindsMe accepts for the own code get a record,
        // and processMsg calls this only for messages that are new locally.
        val selfCode = MemoryMgr.getInstance().selfCode
        if (ChatMsg.isArrowMsgRemindsMe(selfCode, msg)) {
            val body = msg.body
            if (body == null) {
                PalLog.e(TAG, "saveCloudPiercingArrowMsgToDb body->error")
                return
            }
            val isTroopMsg = ChatMsg.isTroopMsg(msg)
            val remoteCode = if (isTroopMsg) msg.gcode else msg.scode
            if (TextUtils.isEmpty(remoteCode)) {
                return
            }
            // 如果已经在聊天室里面就不保存
            if (TextUtils.equals(ChatroomMemory.getInstance().getmRemoteCode(), remoteCode)) {
                return
            }
            val arrowMsg = CloudPiercingArrowMsg()
            arrowMsg.setId(msg.id)
            arrowMsg.type = msg.body.type
            arrowMsg.room_id = remoteCode
            if (isTroopMsg) {
                // 群消息
                val group = GroupStaticPresenter.syncGetGroupInfo(remoteCode)
                if (group == null) {
                    PalLog.d(TAG, "saveCloudPiercingArrowMsgToDb not has group exist>error!")
                    return
                }
                arrowMsg.room_name = group.groupName
                arrowMsg.room_type = group.groupType
            } else {
                // 单聊
                if ("99" == msg.scode) {
                    // This sender code gets room_type 2 and leaves room_name unset, unlike the
                    // one-to-one branch.
                    arrowMsg.room_type = 2
                } else {
                    // 1对1聊天
                    arrowMsg.room_name = msg.showSname
                    arrowMsg.room_type = 0
                }
            }
            arrowMsg.time = msg.time
            arrowMsg.scode = msg.scode
            arrowMsg.sname = msg.showSname
            // 消息内容
            val isComingMessage = ChatMsg.isComingMessage(MyAppSetting.getCode(MyAppApplication.getContext()), msg)
            arrowMsg.content = RecentMsg.buildContent(msg, isComingMessage, body.type, body.content, body.subtype)
            // 晚于最近同步已读时间为未读(1)，否则为已读(2)
            val status = if (arrowMsg.time > (processEventListener?.getLatestSyncReadMsgTime() ?: 0L)) 1 else 2
            arrowMsg.status = status
            // 保存数据库
            if (isOfflineMsg) {
                // In offline mode the write is only queued with the listener, so the record is not
                // yet in the database when the event below is queued.
                processEventListener?.onMsgBeanForDBCreate(MsgBeanForDB.createSaveChatMsgBean(runnable = {
                    BizFactory.getBizImpl(CloudPiercingArrowMsgDaoImpl::class.java).saveOrUpdateArrowMsg(arrowMsg)
                }))
            } else {
                BizFactory.getBizImpl(CloudPiercingArrowMsgDaoImpl::class.java).saveOrUpdateArrowMsg(arrowMsg)
            }
            // 发送通知
            val ebCloudPiercingArrowMsgShowDot = EBCloudPiercingArrowMsg(status)
            ebCloudPiercingArrowMsgShowDot.arrowMsg = arrowMsg
            if (isOfflineMsg) {
                processEventListener?.onMsgBeanForUICreate(MsgBeanForUI(true, ebCloudPiercingArrowMsgShowDot))
            } else {
                EventBus.getDefault().post(ebCloudPiercingArrowMsgShowDot)
            }
        }
    }

    /**
     * Withdraw and reject are checked before anything is saved, so a message already marked in
     * either memory goes to its consumer and is never stored or announced here.
     */
    override fun processMsg(chatMsg: ChatMsg) {
        val body = chatMsg.body
        if (body == null) {
            PalLog.d(TAG, "processMsg body is null!!")
            return
        }
        PalLog.d(TAG, "processMsg msgId=${chatMsg.id}")
        if (WithDrawMsgMemory.get().isContain(chatMsg.id)) {
            PalLog.d(TAG, "processMsg:id=${chatMsg.id} has been withdraw in memory")
            val withDrawMsg = WithDrawMsgMemory.get().getWithDrawMsgId(chatMsg.id)
            processWithdrawnMsg(chatMsg, withDrawMsg)
            return
        }
        if (RejectMsgMemory.get().isContain(chatMsg.id)) {
            PalLog.d(TAG, "processMsg:id=${chatMsg.id} has been reject in memory")
            val rejectMsgId = RejectMsgMemory.get().getRejectMsgId(chatMsg.id)
            mRejectCmdConsumer.processRejectMsg(chatMsg, rejectMsgId)
            return
        }
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        val isTroopMsg = ChatMsg.isTroopMsg(chatMsg)
        val type = body.type
        // For example, "a\r\nb" becomes "a\n\nb", because only the \r is replaced and the existing
        // \n stays.
        if ("txt" == type) {
            // 聊天文本内容。移除'\r'，换成'\n'
            val content: String = body.content
            body.content = content.replace("\r".toRegex(), "\n")
        } else if ("mix" == type) {
            // 图文混排
            body.mixList = ChatMsgBuilder.resolveMixMessage(body.content)
        }
        // 查询本地缓存:
        // 1.存在则进行合并
        // 2.不存在则进行处理
        val localMsg = chatBiz.querySimpleChatMsg(isTroopMsg, remoteCode, chatMsg.id)
        var exist = false
        // An existing row makes the message count as already received, which changes the save
        // call, the arrow step and the event kind below.
        if (localMsg != null) {
            // 不处理命令
            if ("cmd" == localMsg.cate) {
                PalLog.e(TAG, "processMsg:local msg is cmd, may be withdraw! msgId=${chatMsg.id}")
                return
            }
            exist = true
            // The local timestamp wins when it is positive, so a message received again keeps the
            // time it was first stored with.
            if (localMsg.time > 0) {
                chatMsg.time = localMsg.time
            }
        }
        // 插入数据库
        if (isOfflineMsg) {
            // The exist flag travels with the queued bean, so the listener knows whether the
            // runnable overwrites an existing row.
            processEventListener?.onMsgBeanForDBCreate(MsgBeanForDB.createSaveChatMsgBean(
                runnable = { chatBiz.saveOrUpdateChatMsgForOffline(isTroopMsg, remoteCode, chatMsg) }, chatMsg = chatMsg, isMsgExistInDB = exist))

        } else {
            chatBiz.saveOrUpdateChatMsg(isTroopMsg, remoteCode, chatMsg, true, sourceType != ChatroomMsgProcessor.MSG_RECEIVED_FROM_HISTORY, false)
        }
        // 保存云穿箭消息数据
        if (!exist) {
            // A duplicate message skips this step, so an arrow record is neither rewritten nor
            // announced again.
            saveCloudPiercingArrowMsgToDb(chatMsg)
        }
        // 发送广播消息
        val ebContactUnreadMsgChange = EBReceiveMsg(remoteCode, if (!exist) 1 else 2, chatMsg)
        ebContactUnreadMsgChange.setNotifyDataSetChangedAll(exist)
        if (isOfflineMsg) {
            processEventListener?.onMsgBeanForUICreate(MsgBeanForUI(true, ebContactUnreadMsgChange))

        } else {
            // 处理消息
            if (sourceType == ChatroomMsgProcessor.MSG_RECEIVED_FROM_ONLINE) {
                // The receive notification is raised only for new online messages, never for
                // duplicates.
                if (!exist) {
                    dealReceiveMsgNoti(chatMsg)
                }
                EventBus.getDefault().post(ebContactUnreadMsgChange)
                EBDownFrequencyManager.getInstance().postDownFrequency(EBRefreshChatFragment())
                // Only one-to-one chats are checked, and a contact is saved and the UI refreshed
                // only when the code is not yet in the historical list.
                if (!isTroopMsg && !HistoricalContactManager.get().checkIfInHistoricalContact(remoteCode)) {
                    // 保存历史联系人Code
                    HistoricalContactManager.get().saveOrUpdateHistoricalContactCode(remoteCode)
                    // 刷新历史联系人的UI
                    EventBus.getDefault().post(RefreshCustomContact(false))
                }
            }
            // Messages from any other source post only the unread event, with no notification,
            // chat-list refresh or contact update.
            if (sourceType != ChatroomMsgProcessor.MSG_RECEIVED_FROM_ONLINE) {
                EventBus.getDefault().post(ebContactUnreadMsgChange)
            }
            // 广播完成未读消息数，对未找到的镜像已读信息进行处理
            dealMarkReadNotFound(chatMsg)
        }
    }
}
