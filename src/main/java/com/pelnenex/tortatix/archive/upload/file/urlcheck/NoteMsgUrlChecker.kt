/*
 * Archives the image attached to a note message. Image URLs come from the note's appData. When
 * there are none, success gets an empty list and no request is made. Otherwise only the first URL
 * is sent, and the archived URL replaces the note's image list.
 */
package com.pelnenex.tortatix.archive.upload.file.urlcheck

import android.content.Context

import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.retorfit.entity.archive.SaveArchiveFileInfo
import com.pelnenex.tortatix.utils.PalLog

/**
 * Describe:检查便签是否是图片
 *
 */
class NoteMsgUrlChecker(context: Context, chatMsg: ChatMsg) : BaseFileUrlChecker(context, chatMsg) {
    companion object {
        private const val TAG = "NoteMsgUrlChecker"
    }

    override fun check(success: (List<String>) -> Unit, failed: (error: String?) -> Unit, fileNotExistInServer: () -> Unit) {
        val originFilePath = NoteChatMsgBinder.getImgUrls(chatMsg.body.appData)
        if (originFilePath == null || originFilePath.isEmpty()) {
            PalLog.d(TAG, "transfer:no need to transfer!")
            success(mutableListOf())
            return
        }
        UrlCheckerRepository.checkUrlWithFileOperation(context, success, failed, fileNotExistInServer,
                getFileInfo = {
                    fileInfo.apply {
                        // Only index 0 is checked; any further image URLs are not sent.
                        file_url = originFilePath[0]
                        file_name = ""
                        md5 = ""
                        file_type = 1
                    }
                },
                saveFileUrl = { saveFileInfo(it) })
    }

    private fun saveFileInfo(info: SaveArchiveFileInfo) {
        // A null or empty archived URL leaves appData unchanged, although the file id still
        // reaches success afterwards.
        if (info.field_url.isNullOrEmpty()) {
            return
        }
        PalLog.d(TAG, "saveFileInfo:entry!")
        // The whole list is replaced by one entry, so a note with two images keeps only the
        // archived first one.
        NoteChatMsgBinder.setImgUrls(chatMsg.body.appData as MutableMap<String, Any>, mutableListOf(info.field_url!!))
    }

}
