/*
 * Applies a pin-to-top sync command to one chat room, for live messages only. Offline ones are
 * logged and dropped. The command is dropped if its body is null, its appData is empty or its chat
 * room id is blank. Otherwise a PinTopInfo is built from appData and passed to
 * PinTopManager.commonSyncTrigger.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.pintop.PinTopInfo
import com.pelnenex.tortatix.manager.pintop.PinTopManager
import com.pelnenex.tortatix.model.msg.AppData
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.PalLog

class SyncPinTopCmdConsumer(listener: ProcessEventListener?, @MsgSourceType sourceType: Int) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "SyncPinTopCmdConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body = chatMsg.body
        if (body == null) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        val dataMap = body.appData
        if (dataMap == null || dataMap.isEmpty()) {
            PalLog.e(TAG, "processMsg dataMap is empty->error")
            return
        }
        val chatRoomId = AppData.getChatRoomId(dataMap)
        if (chatRoomId.isNullOrBlank()) {
            PalLog.e(TAG, "processMsg chatRoomId is empty->error")
            return
        }
        // The offline check comes after the validation steps, so a bad offline command is logged
        // as an error rather than as an offline skip.
        if (!isOfflineMsg) {
            val chatRoomType = AppData.getChatRoomType(dataMap)
            //未带置顶时间时使用当前服务端时间
            var pinTime = AppData.getPinTime(dataMap)
            // A pin time of 0 is replaced by DateUtil.getServerTimeval of the device clock, so the
            // stored time is based on the server clock.
            if (pinTime == 0L) {
                pinTime = DateUtil.getServerTimeval(System.currentTimeMillis())
            }
            val status = AppData.getIsPinTop(dataMap)
            val info = PinTopInfo()
            info.chatRoomId = chatRoomId
            info.chatRoomType = chatRoomType
            // Only an is-pin-top value of exactly 1 maps to status 1. Any other value, such as 0,
            // maps to 2.
            info.status = if (status == 1) 1 else 2
            info.time = pinTime
            info.source = 3
            PinTopManager.commonSyncTrigger(true, 3, info)
        } else {
            PalLog.d(TAG, "processMsg isOfflineMsg -> return!!")
        }
    }
}
