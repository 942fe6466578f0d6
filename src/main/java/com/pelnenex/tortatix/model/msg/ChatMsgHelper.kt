/*
 * Reads flags from a chat message's body app data (an illegal type of "file" or "txt", or a
 * markdown value of at least 1) and checks whether MemoryMgr's self code appears in a data list. A
 * null message or a null or empty list gives false.
 */
package com.pelnenex.tortatix.model.msg

import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.manager.MemoryMgr

object ChatMsgHelper {
    @JvmStatic
    fun isIllegalMsgForAttach(msg: ChatMsg?): Boolean {
        return if (msg == null) false else "file" == AppData.getMsgIllegalType(msg.body?.appData)
    }

    @JvmStatic
    fun isIllegalMsgForTxt(msg: ChatMsg?): Boolean {
        return if (msg == null) false else "txt" == AppData.getMsgIllegalType(msg.body?.appData)
    }

    @JvmStatic
    fun isMsgMarkdown(msg: ChatMsg?): Boolean {
        return if (msg == null) false else AppData.getAppDataInt(msg.body.appData, "markdown") >= 1
    }

    fun isSelfInDatList(list: ArrayList<ChatMsg.Body.DataList>?): Boolean {
        var result = false
        if (list != null && !list.isEmpty()) {
            for (dataList in list) {
                // Stops at the first entry whose code matches.
                if (dataList.code == MemoryMgr.getInstance().selfCode) {
                    result = true
                    break
                }
            }
        }
        return result
    }
}
