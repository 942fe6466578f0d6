/*
 * Picks the uploader for a chat message by its body type, giving each listed type its own uploader
 * class except audio, which reuses the file uploader. The result is null for text that is not long
 * text and for any unlisted type, so callers must check it.
 */
package com.pelnenex.tortatix.archive.upload.file.upload

import android.content.Context

import com.pelnenex.tortatix.database.dao.domain.ChatMsg

object FileUploaderFactory {
    /**
     * 根据消息类型区别生成不同的上传器
     */
    fun createUploader(context: Context, chatMsg: ChatMsg): BaseFileUploader? {
        var uploader: BaseFileUploader? = null
        // Types match exactly, including case.
        when (chatMsg.body.type) {
            "img" -> {
                uploader = ImgMsgUploader(
                    context,
                    chatMsg
                )

            }
            "txt" -> {
                // Short text gets no uploader, so the variable stays null.
                if (chatMsg.body.subtype == "longtxt"
                ) {
                    uploader = LongTxtMsgUploader(
                        context,
                        chatMsg
                    )
                }else{
                    //短文本消息
                }
            }
            "mix" -> {
                uploader = MixMsgUploader(
                    context,
                    chatMsg
                )
            }
            "mov" -> {
                uploader = MovMsgUploader(
                    context,
                    chatMsg
                )
            }
            "file" -> {
                uploader = FileMsgUploader(
                    context,
                    chatMsg
                )
            }
            "note" -> {
                uploader = NoteMsgUploader(
                    context,
                    chatMsg
                )
            }
            "audio" -> {
                // Audio goes through FileMsgUploader, so it is read from the message's replaced
                // file path and returns a single field id.
                uploader = FileMsgUploader(
                    context,
                    chatMsg
                )
            }
            "history" -> {
                uploader = HistoryMsgUploader(
                    context,
                    chatMsg
                )
            }
            else -> {
            }
        }
        return uploader
    }

}
