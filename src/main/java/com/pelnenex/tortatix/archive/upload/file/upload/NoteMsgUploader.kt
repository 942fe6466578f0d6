/*
 * Uploads the first image of a note message and records its URL back into the note's app data. The
 * image paths come from NoteChatMsgBinder, and only index 0 is used. A null, empty or missing path
 * triggers the history fallback when fromHistoryMsg is set, and otherwise ends in fileNotExist. On
 * success the URL is written as a one-item image URL list and the new file id is sent to success.
 */
package com.pelnenex.tortatix.archive.upload.file.upload

import android.content.Context
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder
import com.pelnenex.tortatix.archive.upload.file.upload.entity.FileBasicInfo
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.retorfit.entity.archive.SaveArchiveFileInfo
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.PalLog

class NoteMsgUploader(context: Context, chatMsg: ChatMsg) :
    BaseFileUploader(context, chatMsg) {
    var mFileUploadRepository: FileUploadRepository? = null

    override fun upload(
        success: (List<String>?) -> Unit,
        failed: (String?) -> Unit,
        fileNotExist: () -> Unit
    ) {
        val imgPathLis = NoteChatMsgBinder.getImgPaths(
            chatMsg.body.appData
        )
        var localPath: String? = null
        if (imgPathLis != null && imgPathLis.isNotEmpty()) {
            localPath = imgPathLis[0]
        }
        // The explicit null and empty checks cover a null or empty path list, which leaves
        // localPath null.
        if (localPath == null || localPath.isEmpty() || !FileUtils.isFileExists(localPath)) {
            PalLog.e(TAG, "upload:file not exist! localFile=$localPath")

            if (fromHistoryMsg) {
                localPath = getFilePathWhenInHistoryMsg(false, null)
            }
            if (!FileUtils.isFileExists(localPath)) {
                fileNotExist()

                PalLog.e(TAG, "upload:file not exist! 222 localFile=$localPath")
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

    private fun saveFileInfo(saveArchiveFileInfo: SaveArchiveFileInfo) {
        // With a null or empty URL nothing is written, yet the caller's success callback still
        // runs afterwards with the file id.
        if (saveArchiveFileInfo.field_url.isNullOrEmpty()) {
            return
        }
        PalLog.d(TAG, "saveFileInfo:entry!")
        NoteChatMsgBinder.setImgUrls(
            chatMsg.body.appData as MutableMap<String, Any>,
            ArrayList<String>().apply {
                add(saveArchiveFileInfo.field_url!!)
            }
        )
    }

    companion object {
        private const val TAG = "NoteMsgUploader"
    }
}
