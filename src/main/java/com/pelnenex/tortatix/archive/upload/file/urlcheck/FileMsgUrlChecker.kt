/*
 * Checks a file or audio message against the cloud drive: it fills a new fileInfo from the message
 * body with file_type 2, passes it and the caller's three callbacks to UrlCheckerRepository, and
 * the SaveArchiveFileInfo it returns is used to update the message.
 */
package com.pelnenex.tortatix.archive.upload.file.urlcheck

import android.content.Context

import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.retorfit.entity.archive.SaveArchiveFileInfo

class FileMsgUrlChecker(context: Context, chatMsg: ChatMsg) : BaseFileUrlChecker(context, chatMsg) {

    override fun check(success: (List<String>) -> Unit, failed: (String?) -> Unit, fileNotExistInServer: () -> Unit) {
        UrlCheckerRepository.checkUrlWithFileOperation(context, success, failed, fileNotExistInServer, {
            fileInfo.apply {
                file_url = chatMsg.body.content
                file_name = chatMsg.body.fname
                md5 = chatMsg.body.originfilemd5
                file_type = 2
            }
        }, {
            saveFileInfo(it)
        })
    }

    /**
     * The server-side field_url replaces the message content.
     */
    private fun saveFileInfo(info: SaveArchiveFileInfo) {
        chatMsg.body.content = info.field_url
    }
}
