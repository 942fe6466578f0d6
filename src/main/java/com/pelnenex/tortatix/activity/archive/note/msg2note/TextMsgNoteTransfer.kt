/*
 * Turns a text chat message into note text and reports the outcome to the view callback. Messages
 * of subtype "longtxt" keep their full text in a file. That file is read from replacedFilePath
 * when it exists on disk, or else downloaded through a loader from DownUrlLoaderFactory and then
 * read. Any other subtype inserts the body content directly. Each success path calls
 * insertTransferText before loadTransferSuccess, and each failure path calls loadTransferFailed.
 */
package com.pelnenex.tortatix.activity.archive.note.msg2note

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.archive.downfile.DownUrlLoaderFactory
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.loader.FileReaderUtils
import com.pelnenex.tortatix.utils.PalLog
import java.io.File

class TextMsgNoteTransfer(chatMsg: ChatMsg, view: MsgTransferToNotePresenter.MsgTransferToNoteView?) : BaseMsgNoteTransfer(chatMsg, view) {
    companion object {
        const val TAG = "TextMsgNoteTransfer"
    }

    override fun startTransfer() {
        // The base class start logic runs before any branch, so it always precedes inserted text
        // or a failure report.
        super.startTransfer()
        val chatMsgBody = chatMsg.body
        val content = chatMsgBody.content
        // For long text the inline content is not used, because the real text is read from a file.
        if (chatMsgBody.subtype == "longtxt") {
            val tempFilePath = chatMsgBody.replacedFilePath
            // A cached local copy skips the network, while an empty path or a missing file both
            // lead to a download.
            if (!tempFilePath.isNullOrEmpty() && File(tempFilePath).exists()) {
                loadLongText(tempFilePath)
            } else {
                val msgDownLoaderUtil = DownUrlLoaderFactory.createDownUrlLoader(MyAppApplication.getContext(), chatMsg, false)
                // Without a loader there is no URL or target path, so the transfer ends here as
                // failed.
                if (msgDownLoaderUtil == null) {
                    PalLog.e(TAG, "startTransfer:msgDownUrlLoader is null>error!")
                    viewCallback?.loadTransferFailed()
                    return
                }
                // The success lambda receives the downloaded file's path, which is then read the
                // same way as a cached copy.
                downloadFile(msgDownLoaderUtil.downloadUrl, msgDownLoaderUtil.downLoadFilePath, { filePath ->
                    PalLog.d(TAG, "startTransfer:download success!")
                    loadLongText(filePath)
                }, {
                    PalLog.e(TAG, "startTransfer:download failed!")
                    viewCallback?.loadTransferFailed()
                })
            }
        } else {
            // Short text goes into the note as it is, then success is reported.
            viewCallback?.insertTransferText(content!!)
            viewCallback?.loadTransferSuccess()
        }
    }

    private fun loadLongText(s: String) {
        // Reads the file as UTF-8 and, in the callback, inserts the text before reporting success.
        FileReaderUtils.getJsonFromFile(s, "UTF-8") {
            viewCallback?.insertTransferText(it!!)
            viewCallback?.loadTransferSuccess()
        }
    }
}
