/*
 * Turns an image message into a note image. A local copy is used when its file exists; otherwise
 * the file is downloaded and that path is used. The view gets insertTransferImg followed by
 * loadTransferSuccess, or only loadTransferFailed.
 */
package com.pelnenex.tortatix.activity.archive.note.msg2note

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.activity.archive.note.msg2note.MsgTransferToNotePresenter.MsgTransferToNoteView
import com.pelnenex.tortatix.archive.downfile.DownUrlLoaderFactory
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.utils.PalLog

import java.io.File

class ImgMsgNoteTransfer(
    chatMsg: ChatMsg,
    viewCallback: MsgTransferToNoteView
) : BaseMsgNoteTransfer(chatMsg, viewCallback) {

    override fun startTransfer() {
        super.startTransfer()
        val body = chatMsg.body
        var originPath: String? = null
        // An org of 1 selects originImagePath; any other value selects replacedFilePath.
        if (body.org == 1) {
            originPath = body.originImagePath
        } else {
            originPath = body.replacedFilePath
        }
        // A path that is set but whose file is gone falls through to the download, just as an
        // empty path does.
        if (!originPath.isNullOrEmpty() && File(originPath).exists()) {
            viewCallback?.insertTransferImg(originPath)
            viewCallback?.loadTransferSuccess()
            return
        }

        val myAppApplication = MyAppApplication.getContext()
        val iFileDownUrlLoader =
            DownUrlLoaderFactory.createDownUrlLoader(myAppApplication, chatMsg, false)
        // Without a loader there is no url or target path to download, so the transfer fails here.
        if (iFileDownUrlLoader == null) {
            PalLog.e(TAG, "startTransfer:msgDownUrlLoader is null>error!")
            viewCallback?.loadTransferFailed()
            return
        }
        downloadFile(iFileDownUrlLoader.downloadUrl, iFileDownUrlLoader.downLoadFilePath,
            { filePath ->
                PalLog.d(TAG, "startTransfer:download success!")
                viewCallback?.insertTransferImg(filePath)
                viewCallback?.loadTransferSuccess()
            },
            {
                PalLog.e(TAG, "startTransfer:download failed!")
                viewCallback?.loadTransferFailed()
            })
    }

    companion object {
        const val TAG = "ImgMsgNoteTransfer"
    }
}
