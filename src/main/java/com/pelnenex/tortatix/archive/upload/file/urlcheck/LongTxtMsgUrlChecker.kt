/*
 * Archives the file behind a long text message. The repository gets the URL from body.details,
 * plus the name and MD5. When the save succeeds, the archived URL is written back into
 * body.details before the single file id reaches success.
 */
package com.pelnenex.tortatix.archive.upload.file.urlcheck

import android.content.Context

import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.retorfit.entity.archive.SaveArchiveFileInfo

class LongTxtMsgUrlChecker(context: Context, chatMsg: ChatMsg) : BaseFileUrlChecker(context, chatMsg) {

    override fun check(success: (List<String>) -> Unit, failed: (error: String?) -> Unit, fileNotExistInServer: () -> Unit) {

        UrlCheckerRepository.checkUrlWithFileOperation(context, success, failed, fileNotExistInServer,
                getFileInfo = {
                    fileInfo.apply {
                        // A null or empty details value makes the repository call
                        // fileNotExistInServer without sending any request.
                        file_url = chatMsg.body.details
                        file_name = chatMsg.body.fname
                        md5 = chatMsg.body.originfilemd5
                        file_type = 2
                    }
                },
                saveFileUrl = { saveFileInfo(it) })
    }

    private fun saveFileInfo(info: SaveArchiveFileInfo) {
        chatMsg.body.details = info.field_url
    }

}
