/*
 * Turns a compose command into an EBCompose event carrying the sender code and body.numval;
 * messages without a body are dropped.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBCompose
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus

class ComposeCmdConsumer(
    listener: ProcessEventListener?,
    sourceType: Int
) : BaseCmdConsumer(listener, sourceType) {

    companion object {
        private const val TAG = "ComposeCmdConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body = chatMsg.body
        if (null == body) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        // Posted straight to EventBus instead of via notifyRefreshUI, so offline messages are not
        // handed to the listener.
        EventBus.getDefault().post(EBCompose(chatMsg.scode, body.numval))
    }
}
