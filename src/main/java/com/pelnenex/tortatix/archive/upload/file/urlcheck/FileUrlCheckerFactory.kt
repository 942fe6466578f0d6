/*
 * Picks a checker by the message body type, and a null result tells callers that the message has
 * nothing to check.
 */
package com.pelnenex.tortatix.archive.upload.file.urlcheck

import android.content.Context

import com.pelnenex.tortatix.database.dao.domain.ChatMsg

/**
 * 检测文件及文件对应网盘是否存在的Creator类
 *
 *
 */
object FileUrlCheckerFactory {

    /**
     * 创建检查器(可能返回null)
     */
    fun createChecker(context: Context, chatMsg: ChatMsg): FileUrlChecker? {
        var checker: BaseFileUrlChecker? = null
        // Any type not listed here leaves checker null.
        when (chatMsg.body.type) {
            "file" -> checker = FileMsgUrlChecker(context, chatMsg)
            "mov" -> checker = MovMsgUrlChecker(context, chatMsg)
            "img" -> checker = ImgMsgUrlChecker(context, chatMsg)
            "txt" -> if (chatMsg.body.subtype == "longtxt") {
                // A txt message gets a checker only when its subtype is longtxt, and other text
                // returns null.
                checker = LongTxtMsgUrlChecker(context, chatMsg)
            }
            "note" -> checker = NoteMsgUrlChecker(context, chatMsg)
            "mix" -> checker = MixMsgUrlChecker(context, chatMsg)
            "audio" -> checker = FileMsgUrlChecker(context, chatMsg)
            "history" -> checker = HistoryMsgUrlChecker(context, chatMsg)
        }
        // Audio shares FileMsgUrlChecker with file.
        return checker//创建检查器
    }


}
