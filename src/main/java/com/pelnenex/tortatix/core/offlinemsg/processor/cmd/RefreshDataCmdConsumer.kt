/*
 * Passes a refresh-data command to a CmdRefreshDataMsgHandler built with this consumer's source
 * type, so the handler decides what the message changes.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.handler.msg.CmdRefreshDataMsgHandler
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.utils.PalLog

class RefreshDataCmdConsumer(listener: ProcessEventListener?, @MsgSourceType sourceType: Int) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "RefreshDataCmdConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        // A new handler is made for each message, so no handler state carries over from one
        // command to the next.
        val handler = CmdRefreshDataMsgHandler(sourceType)
        handler.dealMsg(chatMsg)
    }
}
