/*
 * Transfers a video message's two files in sequence: first the preview in body.previewimageurl,
 * then the video in body.content. Each field is replaced by its returned file_url. Ids from both
 * steps collect in mFileIds, and the caller's success fires only after the video step.
 */
package com.pelnenex.tortatix.archive.transfer

import android.content.Context

import com.pelnenex.tortatix.database.dao.domain.ChatMsg

class MovMsgUrlTransfer(context: Context, chatMsg: ChatMsg) : BaseFileUrlTransfer(context, chatMsg) {

    /**
     * Shared by both steps, so the final list holds the preview ids first and the video ids after
     * them.
     */
    var mFileIds = mutableListOf<String>()

    private fun transferVideo(
        success: (List<String>) -> Unit,
        failed: (String?) -> Unit,
        fileNotExist: () -> Unit
    ) {
        FileUrlTransferRepository.transferUrlWithFileOperation(
            context,
            success = {
                mFileIds.addAll(it)
                success.invoke(mFileIds)
            },
            failed = failed, fileNotExist = fileNotExist,
            checkFile = { chatMsg.body.content },
            saveFileUrl = { chatMsg.body.content = it.file_url }
        )
    }

    // The preview image is transferred first, then the video file itself.
    override fun transfer(
        success: (List<String>) -> Unit,
        failed: (String?) -> Unit,
        fileNotExist: () -> Unit
    ) {
        // A missing preview does not stop the chain, because fileNotExist goes on to
        // transferVideo. A failed preview ends it through failed, and the video is never sent.
        FileUrlTransferRepository.transferUrlWithFileOperation(
            context,
            success = {
                mFileIds.addAll(it)
                transferVideo(success, failed, fileNotExist)
            },
            failed = failed, fileNotExist = { transferVideo(success, failed, fileNotExist) },
            checkFile = { chatMsg.body.previewimageurl },
            saveFileUrl = { chatMsg.body.previewimageurl = it.file_url }
        )
    }

}
