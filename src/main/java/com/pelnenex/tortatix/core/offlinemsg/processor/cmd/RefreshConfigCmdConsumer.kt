/*
 * Handles a config-refresh command by calling SettingRequest.loopGetServerIp, whatever the message
 * holds and whichever source it came from.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.retorfit.request.SettingRequest
import com.pelnenex.tortatix.utils.PalLog

class RefreshConfigCmdConsumer(listener: ProcessEventListener?, @MsgSourceType sourceType: Int) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "RefreshConfigCmdConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        // The message is never read, so any command routed here triggers this call.
        SettingRequest.loopGetServerIp()
    }
}
