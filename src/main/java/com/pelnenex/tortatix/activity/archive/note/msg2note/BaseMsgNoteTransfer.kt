/*
 * Holds the message and view callback that every transfer subclass shares; a subclass overrides
 * startTransfer to report back through the view, and downloadFile turns FileDownloader's listener
 * into two Kotlin callbacks.
 */
package com.pelnenex.tortatix.activity.archive.note.msg2note

import com.pelnenex.tortatix.activity.archive.note.msg2note.MsgTransferToNotePresenter.MsgTransferToNoteView
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.loader.FileDownloader
import com.pelnenex.tortatix.utils.PalLog

open class BaseMsgNoteTransfer(
    var chatMsg: ChatMsg,
    var viewCallback: MsgTransferToNoteView?,
) {

    /**
     * Does nothing here; the shown subclasses override it and call super first.
     */
    open fun startTransfer() {}

    fun downloadFile(url: String?, filePath: String, success: (String) -> Unit, failed: () -> Unit) {
        // A null or empty url fails at once, before FileDownloader is reached.
        if (url == null || url.length == 0) {
            PalLog.e("BaseMsgNoteTransfer", "downloadFile:url is null>error!")
            failed.invoke()
            return
        }
        FileDownloader.downloadMessageFileWithDynamicUrlSync(
            url, filePath, false, false,
            object : FileDownloader.FileDownloadListener {
                override fun onSuccess(filePath: String) {
                    success.invoke(filePath)
                }

                override fun onFailed() {
                    failed.invoke()
                }
            }
        )
    }
}
