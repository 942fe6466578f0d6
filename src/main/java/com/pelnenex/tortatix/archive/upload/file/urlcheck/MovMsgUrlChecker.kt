/*
 * Archives a video message in two sequential repository calls: first the preview image, then the
 * video itself. Each step writes its archived URL back into the message body. File ids from both
 * steps are collected in mFileIds and handed to success together.
 */
package com.pelnenex.tortatix.archive.upload.file.urlcheck

import android.content.Context

import com.pelnenex.tortatix.database.dao.domain.ChatMsg

class MovMsgUrlChecker(context: Context, chatMsg: ChatMsg) : BaseFileUrlChecker(context, chatMsg) {
    /**
     * Ids from both steps are appended here, so preview id "a" followed by video id "b" gives
     * success(["a", "b"]).
     */
    var mFileIds = mutableListOf<String>()

    override fun check(success: (List<String>) -> Unit, failed: (error: String?) -> Unit, fileNotExistInServer: () -> Unit) {
        // A missing preview image still continues to checkVideo, so only a failed preview request
        // stops the flow before the video is checked.
        UrlCheckerRepository.checkUrlWithFileOperation(context,
                success = {
                    mFileIds.addAll(it)
                    checkVideo(success, failed, fileNotExistInServer)
                },
                failed = failed,
                fileNotExist = { checkVideo(success, failed, fileNotExistInServer) },
                getFileInfo = {
                    fileInfo.apply {
                        file_url = chatMsg.body.previewimageurl
                        file_name = ""
                        md5 = ""
                        file_type = 1
                    }
                },
                saveFileUrl = { chatMsg.body.previewimageurl = it.field_url })
    }

    private fun checkVideo(success: (List<String>) -> Unit, failed: (error: String?) -> Unit, fileNotExistInServer: () -> Unit) {
        // The inherited fileInfo is filled again here, which overwrites the preview fields. A
        // missing video ends the flow through fileNotExistInServer, and no ids reach success.
        UrlCheckerRepository.checkUrlWithFileOperation(context,
                success = {
                    mFileIds.addAll(it)
                    success.invoke(mFileIds)
                },
                failed = failed,
                fileNotExist = fileNotExistInServer,
                getFileInfo = {
                    fileInfo.apply {
                        file_url = chatMsg.body.content
                        file_name = chatMsg.body.fname
                        md5 = chatMsg.body.originfilemd5
                        file_type = 2
                    }
                },
                saveFileUrl = { chatMsg.body.content = it.field_url })
    }
}
