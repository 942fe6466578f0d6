/*
 * Uploads one note attachment and binds it to a note, tracking progress in a small state machine
 * guarded by the instance lock. upload() stores the newest callbacks and then chooses one of three
 * paths. If the id or URL is missing, the file is uploaded through FileUploadRepository and then
 * bound. If only the binding is missing, it binds. Otherwise it succeeds at once. A FAILED state
 * allows a retry, a call made during UPLOADING only swaps callbacks, and a call made after SUCCESS
 * reports success immediately.
 */
package com.pelnenex.tortatix.activity.archive.note.upload

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.archive.upload.file.upload.FileUploadRepository
import com.pelnenex.tortatix.archive.upload.file.upload.entity.FileBasicInfo
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.repository.note.NoteRepository
import com.pelnenex.tortatix.utils.PalLog

class NoteAttachUploader(var noteId: String,
                         var attach: NoteInfo.Attach) {
    companion object {
        const val TAG = "NoteAttachUploader"
        const val STATE_INIT = 0
        const val STATE_UPLOADING = 1
        const val STATE_SUCCESS = 2
        const val STATE_FAILED = 3
    }

    /**
     * Only INIT and FAILED let a new upload start, and the state is changed inside synchronized
     * blocks.
     */
    private var state = STATE_INIT

    /**
     * Only the most recent upload() caller's callbacks are kept, so results reach whoever asked
     * last.
     */
    var mSuccess: ((NoteInfo.Attach) -> Unit)? = null
    var mFailed: ((String) -> Unit)? = null
    var mProgressCallback: ((Long, Long) -> Unit)? = null

    var fileUploadRepository = FileUploadRepository()

    /**
     * A successful bind marks the attach as bound, while a failed bind clears its id and URL, so
     * the next upload() sends the file again instead of only rebinding.
     */
    private fun bindFileToNote() {
        NoteRepository.bindFileToNote(noteId, arrayListOf(attach.attachId), {
            synchronized(this@NoteAttachUploader) {
                state = STATE_SUCCESS
                attach.bindToNote = true
                mSuccess?.invoke(attach)
            }
        }, { errMsg ->
            synchronized(this@NoteAttachUploader) {
                state = STATE_FAILED
                attach.attachUrl = ""
                attach.attachId = ""
                mFailed?.invoke(errMsg)
            }
        })
    }

    fun upload(success: (NoteInfo.Attach) -> Unit,
               failed: (String) -> Unit,
               mProgressCallback: ((Long, Long) -> Unit)?) {
        PalLog.d(TAG, "upload:state=$state noteId=$noteId")
        // Callbacks are replaced even while an upload is in flight, so a repeated caller takes
        // over the pending result and the progress updates.
        synchronized(this) {
            mSuccess = success
            mFailed = failed
            this.mProgressCallback = mProgressCallback
            fileUploadRepository.mProgressCallback = mProgressCallback

            // Example: the first call in INIT becomes UPLOADING and continues, a second call
            // during UPLOADING returns after swapping callbacks, and a call after SUCCESS invokes
            // success without any network work.
            if (state == STATE_INIT || state == STATE_FAILED) {
                state = STATE_UPLOADING
            } else if (state == STATE_UPLOADING) {
                PalLog.d(TAG, "upload:uploading!noteId=$noteId")
                return
            } else if (state == STATE_SUCCESS) {
                mSuccess?.invoke(attach)
                return
            }
        }

        // If either the id or the URL is missing, the server copy is unknown, so the local file at
        // attachLocalPath is uploaded.
        if (attach.attachId.isNullOrEmpty() || attach.attachUrl.isNullOrEmpty()) {
            PalLog.d(TAG, "upload:need upload!noteId=$noteId")
            val fbInfo = FileBasicInfo(attach.attachLocalPath)
            fileUploadRepository.createFileInfoAndUpload(MyAppApplication.getContext(), fbInfo, { saveInfo ->
                PalLog.d(TAG, "upload:success!noteId=$noteId")
                // The server's URL and id are stored on the attach before binding, since the bind
                // request sends attachId.
                attach.attachUrl = saveInfo.field_url!!
                attach.attachId = saveInfo.field_id!!
                //上传成功就绑定笔记
                bindFileToNote()
            }, { errMsg ->
                synchronized(this@NoteAttachUploader) {
                    state = STATE_FAILED
                    // A null error message is passed on as an empty string.
                    mFailed?.invoke(errMsg ?: "")
                }
            })
        } else if (!attach.bindToNote) {
            PalLog.d(TAG, "upload:bind only!noteId=$noteId")
            bindFileToNote()
        } else {
            PalLog.d(TAG, "upload:no need to upload!noteId=$noteId")
            // There is nothing left to do, so the state is marked as success and reported.
            synchronized(this) {
                state = STATE_SUCCESS
                mSuccess?.invoke(attach)
            }
        }
    }
}
