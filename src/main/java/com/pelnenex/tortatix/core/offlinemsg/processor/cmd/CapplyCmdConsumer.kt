/*
 * Handles an incoming friend-application command. Messages without a body, or whose sender code
 * equals the user's own code, are dropped. Otherwise it refreshes the recent invite info and, for
 * online messages only, shows a notification.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.utils.PalLog

class CapplyCmdConsumer(
    listener: ProcessEventListener?,
    sourceType: Int
) : BaseCmdConsumer(listener, sourceType)
{

    companion object {
        private const val TAG = "CapplyCmdConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body = chatMsg.body
        if (body == null) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        // Ignores the user's own application when it is echoed back.
        if (chatMsg.scode == MyAppSetting.getCode(context)) {
            PalLog.d(TAG, "processMsg:send by self!")
            return
        }
        dealAfterInsertNewInviteSuccess(chatMsg)
    }
}
