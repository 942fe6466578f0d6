/*
 * Clears status flags from the stored online status using the bits in body.numval, then asks the
 * UI to re-check whether to show its online view.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBCheckIfShowOnlineView
import com.pelnenex.tortatix.utils.PalLog

class OfflineCmdConsumer(listener: ProcessEventListener?, sourceType: Int) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "OfflineCmdConsumer"
    }
    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body: ChatMsg.Body = chatMsg.body ?: run{
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        // AND with the inverse removes only the bits set in numval: status 3 with numval 2 becomes
        // 1.
        MyAppSetting.setOnlineStatus(
            MyAppSetting.getOnlineStatus() and body.numval.inv()
        )
        notifyRefreshUI(EBCheckIfShowOnlineView())
    }
}
