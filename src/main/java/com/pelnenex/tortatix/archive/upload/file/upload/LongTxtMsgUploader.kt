/*
 * Uploads the file behind a long-text message and records the uploaded URL in the body's details
 * field. The replaced file path is tried first, and getFilePathWhenInHistoryMsg is consulted as a
 * second source only for history messages. A missing file ends in fileNotExist without an upload;
 * otherwise success receives a list with the single returned file id, and upload errors reach
 * failed.
 */
package com.pelnenex.tortatix.archive.upload.file.upload

import android.content.Context
import com.pelnenex.tortatix.archive.upload.file.upload.entity.FileBasicInfo
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.retorfit.entity.archive.SaveArchiveFileInfo
import com.pelnenex.tortatix.utils.FileUtils

class LongTxtMsgUploader(context: Context, chatMsg: ChatMsg) :
    BaseFileUploader(context, chatMsg) {
    var mFileUploadRepository: FileUploadRepository? = null

    override fun upload(
        success: (List<String>?) -> Unit,
        failed: (String?) -> Unit,
        fileNotExist: () -> Unit
    ) {
        var localPath = chatMsg.body.replacedFilePath
        if (!FileUtils.isFileExists(localPath)) {
            if (fromHistoryMsg) {
                localPath = getFilePathWhenInHistoryMsg(false, null)
            }
            if (!FileUtils.isFileExists(localPath)) {
                fileNotExist()
                return
            }
        }
        val fileInfo = FileBasicInfo(localPath!!)

        mFileUploadRepository = FileUploadRepository()
        mFileUploadRepository!!.createFileInfoAndUpload(context, fileInfo,
            { result: SaveArchiveFileInfo ->
                saveFileInfo(result)
                val fileIdList: MutableList<String> = ArrayList()
                fileIdList.add(result.field_id!!)
                success(fileIdList)
            }) { msg: String? ->
            failed(
                msg
            )
        }
    }

    /**
     * Only details changes; the body content keeps its previous value.
     */
    private fun saveFileInfo(saveArchiveFileInfo: SaveArchiveFileInfo) {
        chatMsg.body.details = saveArchiveFileInfo.field_url
    }
}
