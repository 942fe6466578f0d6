/*
 * Raises a plain receive notification through dealReceiveMsgNoti. It first drops a repeat of the
 * last seen id, a message without a body, and any message on MIUI.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import android.text.TextUtils
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.PhoneUtil

/**
 * 处理只需要发一个普通通知的消息
 */
class GeneralNotifyConsumer(
    listener: ProcessEventListener?,
    sourceType: Int
) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "GeneralNotifyConsumer"
        /**
         * Lives in the companion object and is shared by all instances, so only the single latest
         * id is remembered; an older id can pass again.
         */
        private var cachedId: String? = ""
    }
    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        if (TextUtils.equals(cachedId, chatMsg.id)) {
            PalLog.d(TAG, "processMsg:same id,id=" + cachedId)
            return
        }
        // Recorded before the body and MIUI checks, so a dropped message still counts as seen.
        cachedId = chatMsg.id
        if (chatMsg.body == null) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        if (PhoneUtil.isMIUI()) {
            PalLog.d(TAG, "processMsg:notify this msg in miui!")
            return
        }
        dealReceiveMsgNoti(chatMsg)
    }
}
