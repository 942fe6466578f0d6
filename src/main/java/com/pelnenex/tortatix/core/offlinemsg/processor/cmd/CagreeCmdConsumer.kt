/*
 * Handles the command that follows an accepted friend request. It records the remote code as a
 * historical contact and may open a success dialog. It then emits four refresh events through
 * notifyRefreshUI, so for offline messages they go to the listener. A message without a body is
 * logged and dropped first.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.activity.AddFriendSuccessDialogActivity
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.processor.ChatroomMsgProcessor
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBInviteThrough
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.EBRefreshUserInfo
import com.pelnenex.tortatix.eventbus.RefreshCustomContact
import com.pelnenex.tortatix.manager.ActivityMgr
import com.pelnenex.tortatix.manager.HistoricalContactManager
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task
import java.util.concurrent.Callable

/**
 * 同意成为好友后的后续处理
 */
class CagreeCmdConsumer(
    listener: ProcessEventListener?, sourceType: Int
) : BaseCmdConsumer(listener, sourceType)
{
    companion object {
        private const val TAG = "CagreeCmdConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body = chatMsg.body
        if (null == body) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        val source = body.source
        val remoteName = ChatMsg.getRemoteName(chatMsg)
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        HistoricalContactManager.get().saveOrUpdateHistoricalContactCode(remoteCode)
        // The dialog is opened only when body.source is 1 and the message arrived online, so
        // offline and history replays never open it.
        if (source == 1 && sourceType == ChatroomMsgProcessor.MSG_RECEIVED_FROM_ONLINE) {
            // The task runs on the UI thread executor, so the check and launch may happen after
            // processMsg has returned and posted its refresh events.
            Task.call(
                Callable<Void> {
                    // Skips the launch when ActivityMgr already has this activity, so repeated
                    // messages do not stack dialogs.
                    if (!ActivityMgr.getInstance()
                            .hasActi(AddFriendSuccessDialogActivity::class.java)
                    ) {
                        AddFriendSuccessDialogActivity.gotoThisPage(
                            ActivityMgr.getInstance()
                                .stackTopActivity, remoteCode, remoteName
                        )
                    }
                    // A Callable<Void> must return null, as Void has no instance.
                    null
                }, Task.UI_THREAD_EXECUTOR)
        }
        notifyRefreshUI(EBInviteThrough(body.requestid))
        notifyRefreshUI(RefreshCustomContact(true))
        notifyRefreshUI(EBRefreshUserInfo(remoteCode))
        notifyRefreshUI(EBRefreshChatFragment())
    }
}
