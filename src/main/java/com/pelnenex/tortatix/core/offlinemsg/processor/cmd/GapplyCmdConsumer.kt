/*
 * Handles a group apply command by filtering it and then handing it to
 * dealAfterInsertNewInviteSuccess from BaseCmdConsumer. A message with no body, or one whose scode
 * equals the locally stored code, stops early.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.utils.PalLog

class GapplyCmdConsumer(
    listener: ProcessEventListener?,
    sourceType: Int
) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "GapplyCmdConsumer"
    }
    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        if (chatMsg.body == null) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        // When no code is stored, the self-apply check is skipped and every message with a body is
        // passed on.
        val code: String? = MyAppSetting.getCode(context)
        if (code != null) {
            if (code == chatMsg.scode) {
                PalLog.d(TAG, "processMsg self apply no need to deal>warn!")
                return
            }
        }
        dealAfterInsertNewInviteSuccess(chatMsg)
    }
}
