/*
 * Transfers a mixed message to a note by walking its parts in order and inserting each text or
 * image part into the view. An image part with no local file pauses the walk for a download, and
 * the success callback re-enters loadMixContent, which resumes from currentIndex.
 * loadTransferSuccess is sent once the walk passes the last part. A failure stops the walk, and
 * parts inserted before it stay inserted.
 */
package com.pelnenex.tortatix.activity.archive.note.msg2note

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.activity.archive.note.msg2note.MsgTransferToNotePresenter.MsgTransferToNoteView
import com.pelnenex.tortatix.archive.downfile.DownUrlLoaderFactory
import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.utils.PalLog

import java.io.File

class MixMsgNoteTransfer(
    chatMsg: ChatMsg,
    viewCallback: MsgTransferToNoteView
) : BaseMsgNoteTransfer(chatMsg, viewCallback) {

    /**
     * One past the index of the last item visited. loadMixContent resumes its loop from here and
     * its guard reads it.
     */
    var currentIndex = 0

    override fun startTransfer() {
        super.startTransfer()
        val body = chatMsg.body
        // The parsed parts are cached on the body, so the content is resolved only while mixList
        // is still null.
        if (body.mixList == null) {
            body.mixList = ChatMsgBuilder.resolveMixMessage(body.content)
        }
        loadMixContent(body.mixList)
    }

    private fun loadMixContent(mixList: List<ChatMsg.Body.Mix>?) {
        if (mixList == null) {
            PalLog.e(TAG, "loadMixContent:msgDownUrlLoader is null>error!")
            viewCallback?.loadTransferFailed()
            return
        }
        // An empty list ends here, and so does a re-entry after the last part was a downloaded
        // image. With parts [text, image], the download callback re-enters with currentIndex 2 and
        // size 2, so success is reported here.
        if (currentIndex >= mixList.size) {
            PalLog.e(TAG, "loadMixContent:index is bigger! currentIndex=$currentIndex")
            viewCallback?.loadTransferSuccess()
            return
        }
        for (i in currentIndex until mixList.size) {
            // Set before the part is handled, so a re-entry after a download starts at the next
            // part.
            currentIndex = i + 1
            val bean = mixList[i]
            if ("image" == bean.mixType) {
                val replacedPath = bean.replacedFilePath
                if (replacedPath.isNullOrEmpty() || !File(replacedPath).exists()) {
                    val myAppApplication = MyAppApplication.getContext()
                    val iFileDownUrlLoader = DownUrlLoaderFactory.createDownUrlLoader(
                        myAppApplication, chatMsg, false
                    )
                    if (iFileDownUrlLoader == null) {
                        PalLog.e(TAG, "startTransfer:msgDownUrlLoader is null>error!")
                        viewCallback?.loadTransferFailed()
                        return
                    }
                    // the loop stops at the first image that has to be downloaded
                    downloadFile(iFileDownUrlLoader.downloadUrl, iFileDownUrlLoader.downLoadFilePath,
                        { filePath ->
                            PalLog.d(TAG, "startTransfer:download success!")
                            viewCallback?.insertTransferImg(filePath)
                            loadMixContent(mixList)
                        },
                        {
                            PalLog.e(TAG, "startTransfer:download failed!")
                            viewCallback?.loadTransferFailed()
                        })
                    return
                } else {
                    viewCallback?.insertTransferImg(replacedPath)
                }
            } else if ("text" == bean.mixType) {
                viewCallback?.insertTransferText(bean.content)
            }
            // True only for the last part. When that part needs a download, the return above skips
            // this, and the guard at the top reports success instead.
            if (i >= mixList.size - 1) {
                viewCallback?.loadTransferSuccess()
                PalLog.d(TAG, "loadMixContent:to end index=$i!")
            }
        }
    }

    companion object {
        const val TAG = "MixMsgNoteTransfer"
    }
}
