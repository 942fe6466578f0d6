/*
 * Chooses a transfer class from the message body's type, and for plain text from its subtype. The
 * caller gets null when the message has no attachment to move and should skip it.
 */
package com.pelnenex.tortatix.archive.transfer

import android.content.Context

import com.pelnenex.tortatix.database.dao.domain.ChatMsg

internal object FileUrlTransferFactory {
    fun createTransfer(context: Context, chatMsg: ChatMsg): FileUrlTransfer? {
        when (chatMsg.body.type) {
            "img" -> return ImgMsgUrlTransfer(context, chatMsg)
            "mix" -> return MixMsgUrlTransfer(context, chatMsg)
            "mov" -> return MovMsgUrlTransfer(context, chatMsg)
            "txt" -> {
                // Only long text has an attachment: "txt" with any other subtype returns null,
                // like an unknown type.
                return if (chatMsg.body.subtype == "longtxt") {
                    LongTxtMsgUrlTransfer(context, chatMsg)
                } else {
                    null
                }
            }
            "file", "audio" -> return FileMsgUrlTransfer(context, chatMsg)
            "note" -> return NoteMsgUrlTransfer(context, chatMsg)
            "history" -> return HistoryMsgUrlTransfer(context, chatMsg)
        }
        // Reached only for types not listed above.
        return null
    }
}
