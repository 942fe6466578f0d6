/*
 * Uploads an image message's file and then points the message body at the uploaded URL. A local
 * file is looked for in up to three places, in order: the original image path, the replaced file
 * path and, only when fromHistoryMsg is set, the path from getFilePathWhenInHistoryMsg. The first
 * one that exists is uploaded. If none exists, fileNotExist is called and the repository is never
 * created. On success the body content is replaced by the URL and a single file id is passed to
 * success.
 */
package com.pelnenex.tortatix.archive.upload.file.upload

import android.content.Context
import com.pelnenex.tortatix.archive.upload.file.upload.entity.FileBasicInfo
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.retorfit.entity.archive.SaveArchiveFileInfo
import com.pelnenex.tortatix.utils.FileUtils

class ImgMsgUploader(context: Context, chatMsg: ChatMsg) : BaseFileUploader(context, chatMsg) {
    var mFileUploadRepository: FileUploadRepository? = null

    override fun upload(
        success: (List<String>?) -> Unit,
        failed: (String?) -> Unit,
        fileNotExist: () -> Unit
    ) {
        var localPath = chatMsg.body.originImagePath
        if (!FileUtils.isFileExists(localPath)) {
            //可能是压缩图或原始图的地方不一致，再去下替换路径看看
            localPath = chatMsg.body.replacedFilePath
            if (!FileUtils.isFileExists(localPath)) {
                if (fromHistoryMsg) {
                    localPath = getFilePathWhenInHistoryMsg(false, null)
                }
                // This check runs even when fromHistoryMsg is false, so that case falls straight
                // through to fileNotExist.
                if (!FileUtils.isFileExists(localPath)) {
                    fileNotExist()
                    return
                }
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
        chatMsg.body.content = saveArchiveFileInfo.field_url
        chatMsg.body.setOrg(0)
    }
}
