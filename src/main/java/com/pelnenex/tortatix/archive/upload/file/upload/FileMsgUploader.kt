/*
 * Uploads the file behind a chat message. It takes the replaced file path, falls back to the
 * history lookup from BaseFileUploader, and hands the path to a new FileUploadRepository. On
 * success the returned field URL becomes the message body's content and the caller gets the single
 * field id, while failure messages pass through unchanged.
 */
package com.pelnenex.tortatix.archive.upload.file.upload

import android.content.Context

import com.pelnenex.tortatix.archive.upload.file.upload.entity.FileBasicInfo
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.retorfit.entity.archive.SaveArchiveFileInfo
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.PalLog

/**
 * 文件消息上传
 */
class FileMsgUploader(context: Context, chatMsg: ChatMsg) : BaseFileUploader(context, chatMsg) {

    var mFileUploadRepository: FileUploadRepository? = null

    private fun saveFileInfo(saveArchiveFileInfo: SaveArchiveFileInfo) {
        //把field_url 保存到附件里
        chatMsg.body.content = saveArchiveFileInfo.field_url
    }

    override fun upload(
        success: (List<String>) -> Unit,
        failed: (String) -> Unit,
        fileNotExist: () -> Unit
    ) {
        var localFile = chatMsg.body.replacedFilePath
        if (!FileUtils.isFileExists(localFile)) {//若文件不存在
            PalLog.e("FileMsgUploader", "upload:file not exist! localFile=$localFile")
            //历史消息中查找文件路径
            if (fromHistoryMsg) {
                // Asks for the uncompressed path with no mix item; a null result fails the next
                // check and ends in fileNotExist.
                val filePath = getFilePathWhenInHistoryMsg(false, null)
                localFile = filePath
            }
            if (!FileUtils.isFileExists(localFile)) {
                fileNotExist.invoke()
                PalLog.e("FileMsgUploader", "upload:file not exist! 222 localFile=$localFile")
                return
            }
        }
        //文件消息
        val fileBasicInfo = FileBasicInfo(localFile!!)
        // Each call creates a new repository, which replaces any earlier one held in this field.
        mFileUploadRepository = FileUploadRepository()
        mFileUploadRepository!!.createFileInfoAndUpload(
            context, fileBasicInfo,
            { success1 ->
                //保存 field_url
                saveFileInfo(success1)
                // The list always holds exactly one id, the field_id from the archive record.
                val file_field_ids: MutableList<String> =
                    ArrayList()
                file_field_ids.add(
                    success1.field_id!!
                )
                success.invoke(
                    file_field_ids
                )
            }, { failed.invoke(it) }
        )

    }

}
