/*
 * Uploads a note's content file once and stores the returned file id and url on the NoteInfo. If
 * both are already set, the upload is skipped and success fires immediately. Otherwise a
 * FileBasicInfo built from contentFilePath goes to a new FileUploadRepository, whose success
 * result fills the two fields before success is called.
 */
package com.pelnenex.tortatix.activity.archive.note.upload

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.archive.upload.file.upload.FileUploadRepository
import com.pelnenex.tortatix.archive.upload.file.upload.entity.FileBasicInfo
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.utils.PalLog

/**
 * 笔记内容文件上传器
 */
internal class NoteContentFileUploader(var noteInfo: NoteInfo) {
    /**
     * @param success callback
     * @param failed callback
     * @param progress callback
     */
    fun upload(success: () -> Unit, failed: (String) -> Unit, progress: ((Long, Long) -> Unit)?) {
        if (!noteInfo.contentFileId.isNullOrEmpty() && !noteInfo.contentFileUrl.isNullOrEmpty()) {
            PalLog.w(TAG, "upload:no need to upload content file!")
            success()
            return
        }

        //main
        val fileInfo = FileBasicInfo(noteInfo.contentFilePath)

        val repo = FileUploadRepository()
        repo.mProgressCallback = progress
        // A null error message from the repository is passed to failed as an empty string.
        repo.createFileInfoAndUpload(MyAppApplication.getContext(), fileInfo,
                { info ->
                    noteInfo.contentFileUrl = info.field_url!!
                    noteInfo.contentFileId = info.field_id!!
                    //call back
                    success()
                }, { errorMsg ->
            failed(errorMsg ?: "")
        })
    }


    companion object {
        private const val TAG = "NoteContentFileUploader"
    }
}
