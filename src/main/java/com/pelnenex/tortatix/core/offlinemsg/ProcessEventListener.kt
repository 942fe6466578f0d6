/*
 * Callbacks a message processor uses to look up withdrawn or rejected messages, and to report
 * created DB and UI beans, removed chat rooms and messages kept out of the record.
 */
package com.pelnenex.tortatix.core.offlinemsg

import com.pelnenex.tortatix.core.offlinemsg.bean.MsgBeanForDB
import com.pelnenex.tortatix.core.offlinemsg.bean.MsgBeanForUI
import com.pelnenex.tortatix.database.dao.domain.ChatMsg

interface ProcessEventListener {
    fun getWithdrawnMsg(msgId: String): ChatMsg?

    fun getRejectMsg(msgId: String): ChatMsg? {
        return null
    }

    fun onMsgBeanForDBCreate(msg: MsgBeanForDB)
    fun onMsgBeanForUICreate(msg: MsgBeanForUI)
    fun onChatRoomRemove(chatRoomCode: String)
    fun onMsgNotSaveToRecord(msgId: String)

    /**
     * Defaults to 0 when the implementer has no sync-read time.
     */
    fun getLatestSyncReadMsgTime(): Long {
        return 0
    }
}
