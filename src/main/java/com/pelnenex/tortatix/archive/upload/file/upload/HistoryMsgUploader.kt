/*
 * Uploads the local file of a chat-history message and writes the resulting remote URL back into
 * the message's app data. The local path is read from that app data, and if no file exists there
 * only fileNotExist is called and nothing is uploaded. Otherwise the repository uploads the file,
 * the URL is stored, and success receives a one-element list with the new file id; upload errors
 * reach failed with their message text.
 */
package com.pelnenex.tortatix.archive.upload.file.upload

import android.content.Context
import com.pelnenex.tortatix.archive.upload.file.upload.entity.FileBasicInfo
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.model.msg.AppData
import com.pelnenex.tortatix.retorfit.entity.archive.SaveArchiveFileInfo
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.PalLog

/**
 * 上传聊天记录
 */
class HistoryMsgUploader(context: Context, chatMsg: ChatMsg) : BaseFileUploader(context, chatMsg) {
    var mFileUploadRepository: FileUploadRepository? = null

    override fun upload(
        success: (List<String>?) -> Unit,
        failed: (String?) -> Unit,
        fileNotExist: () -> Unit
    ) {
        //take local file from data
        val localFile = AppData.getChatHistoryListLocalPath(chatMsg.body.appData)
        // Unlike the other uploaders here, this one has no history-message fallback path, so a
        // missing file ends the upload at once.
        if (!FileUtils.isFileExists(localFile)) {
            PalLog.e(TAG, "upload:file not exist! localFile=$localFile")
            fileNotExist()
            return
        }
        val fileInfo = FileBasicInfo(localFile!!)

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
     * Writes into the same app-data object the local path was read from in upload.
     */
    private fun saveFileInfo(saveArchiveFileInfo: SaveArchiveFileInfo) {
        AppData.setChatHistoryListUrl(chatMsg.body.appData, saveArchiveFileInfo.field_url)
    }

    companion object {
        const val TAG = "HistoryMsgUploader"
    }
}
