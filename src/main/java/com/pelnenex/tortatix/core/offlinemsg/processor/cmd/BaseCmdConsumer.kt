/*
 * Shared base for command-message consumers that routes side effects by source. For offline
 * messages, UI events and database writes are wrapped in beans and handed to the
 * ProcessEventListener. For every other source, events go straight to the bus and messages are
 * saved directly through ChatBizImpl. needSave defaults to true for the subclasses.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.bean.MsgBeanForDB
import com.pelnenex.tortatix.core.offlinemsg.bean.MsgBeanForUI
import com.pelnenex.tortatix.core.offlinemsg.processor.ChatroomMsgProcessor
import com.pelnenex.tortatix.core.offlinemsg.processor.base.BaseCateProcessor
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.manager.EBDownFrequencyManager
import com.pelnenex.tortatix.presenter.invite.RefreshInviteInfoPresenter
import de.greenrobot.event.EventBus

abstract class BaseCmdConsumer(
    listener: ProcessEventListener?,
    sourceType: Int,
    needSave: Boolean = true
) : BaseCateProcessor(listener, sourceType, needSave)
{
    /**
     * Refreshes the recent invite info using the message time, then tries a notification, which
     * only fires for online messages.
     */
    protected fun dealAfterInsertNewInviteSuccess(chatMsg: ChatMsg) {
        RefreshInviteInfoPresenter.refreshRecentInviteInfo(chatMsg.time, null)
        dealReceiveMsgNoti(chatMsg)
    }

    protected fun notifyChatRoomRemoved(chatRoomId: String) {
        processEventListener?.onChatRoomRemove(chatRoomId)
    }

    protected fun notifyRefreshUI(event: Any) {
        // When the message is offline and no listener is set, the safe call drops the event.
        if (isOfflineMsg) {
            processEventListener?.onMsgBeanForUICreate(
                MsgBeanForUI(
                    true, event
                )
            )
        } else {
            // Chat-list refreshes go through EBDownFrequencyManager; all other events are posted
            // on the default EventBus.
            if (event is EBRefreshChatFragment) {
                EBDownFrequencyManager.getInstance().postDownFrequency(event)
            } else {
                EventBus.getDefault().post(event)
            }
        }
    }

    protected fun saveOrUpdateChatMsgToDb(
        immediateSave: Runnable,
        chatMsg: ChatMsg,
        refreshDbTime: Boolean = false
    ) {
        // Offline: the listener gets a bean holding the runnable, the message and refreshDbTime,
        // so the write is left to it.
        if (isOfflineMsg) {
            processEventListener?.onMsgBeanForDBCreate(
                MsgBeanForDB.createSaveChatMsgBean(immediateSave, chatMsg, refreshDbTime)
            )
        } else {
            // Direct save for non-offline sources; the fifth argument is false only when the
            // source is history.
            BizFactory.getBizImpl(ChatBizImpl::class.java).saveOrUpdateChatMsg(
                ChatMsg.isTroopMsg(chatMsg),
                ChatMsg.getRemoteCode(chatMsg),
                chatMsg,
                true,
                sourceType != ChatroomMsgProcessor.MSG_RECEIVED_FROM_HISTORY,
                false
            )
        }
    }
}
