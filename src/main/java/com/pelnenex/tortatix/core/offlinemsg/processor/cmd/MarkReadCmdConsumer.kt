/*
 * Turns a mark-read command into a map from each referenced message id to the command message. It
 * hands that map, with the troop flag, remote code and sourceType, to MarkReadMsgManager. A
 * message without a body or without ids stops early.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import android.text.TextUtils
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.manager.MarkReadMsgManager
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.utils.PalLog
import java.util.HashMap

class MarkReadCmdConsumer(
    listener: ProcessEventListener?,
    sourceType: Int
) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "MarkReadCmdConsumer"
    }
    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body: ChatMsg.Body = chatMsg.body ?: run{
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        val msgIds: String? = body.msgid
        if (TextUtils.isEmpty(msgIds)) {
            PalLog.d(TAG, "processMsg msgIdListStr为空")
            return
        }
        // Ids are separated by '|'. For "a|b|" the trailing empty piece is dropped, giving [a, b],
        // while "a||b" keeps its inner empty piece. A lone "|" yields an empty list, which the
        // next check catches.
        val msgIdArray: List<String> = msgIds!!.split(Regex("\\|")).dropLastWhile { it.isEmpty() }
        if (msgIdArray.isEmpty()) {
            PalLog.d(TAG, "processMsg msgIdArray为空")
            return
        }
        // Every id maps to the same chatMsg, so a repeated id only overwrites its own entry.
        val msgIdChatMsgMap: MutableMap<String, ChatMsg> = HashMap()
        for (msgIdStr in msgIdArray) {
            msgIdChatMsgMap[msgIdStr] = chatMsg
        }
        MarkReadMsgManager.instance.processMsg(
            ChatMsg.isTroopMsg(chatMsg),
            ChatMsg.getRemoteCode(chatMsg),
            sourceType,
            msgIdChatMsgMap
        )
    }
}
