/*
 * Handles a group-bulletin deletion by sending EBDeleteBulletin with the remote code, the sender
 * code and body.update. It goes through notifyRefreshUI, so offline messages reach the listener
 * and others the bus; messages without a body are dropped.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.group.EBDeleteBulletin
import com.pelnenex.tortatix.utils.PalLog

/**
 * 删除群公告后续处理
 */
class DelBulletinCmdConsumer(
    listener: ProcessEventListener?,
    sourceType: Int
) : BaseCmdConsumer(listener, sourceType) {

    companion object {
        private const val TAG = "DelBulletinCmdConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body = chatMsg.body
        if (null == body) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        // Nothing is written to the database here; only the UI event is emitted.
        notifyRefreshUI(
            EBDeleteBulletin(
                ChatMsg.getRemoteCode(chatMsg),
                chatMsg.scode,
                body.update
            )
        )
    }
}
