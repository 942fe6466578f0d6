/*
 * Runs one note's upload as a chain of asynchronous steps: attachments first, then the content
 * file, then creating the note through NoteRepository. Each step starts the next from its success
 * callback, so the order is fixed and a failure at any step ends the chain. Progress is published
 * through state and callBack, which receives the note and the new state whenever it reaches 2
 * (error) or 3 (complete). run itself sets state to 1 and initTask resets it to 0.
 */
package com.pelnenex.tortatix.activity.archive.note.upload

import android.content.Context
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.repository.note.NoteRepository
import com.pelnenex.tortatix.utils.PalLog

/**
 * 创建笔记执行任务
 */
internal class NoteUploadTask(var context: Context, var noteInfo: NoteInfo) : Runnable {
    var callBack: ((NoteInfo, Int) -> Unit)? = null
    // 0 = init, 1 = uploading, 2 = error, 3 = complete
    @Volatile
    var state: Int = 0

    fun initTask() {
        state = 0
    }

    override fun run() {
        state = 1
        //main
        //checkAttachment
        checkAttachment()
    }

    private fun checkAttachment() {
        NoteAttachesUploader(noteInfo.noteId, noteInfo.attachObjectList).upload(
                this::attachmentUploadSuccess
                , this::attachmentUploadFailed
        )
    }

    internal fun attachmentUploadFailed(it: String?) {
        PalLog.d(TAG, "attachmentUploadFailed:msg=$it")
        callbackState(2)
    }

    internal fun attachmentUploadSuccess() {
        PalLog.d(TAG, "attachmentUploadSuccess")
        uploadNoteContentFile()
    }

    /**
     * 上传内容文件
     */
    private fun uploadNoteContentFile() {
        NoteContentFileUploader(noteInfo).upload(
                this::noteContentFileUploadSuccess
                , this::noteContentFileUploadFailed
                , null
        )
    }

    internal fun noteContentFileUploadFailed(it: String?) {
        PalLog.d(TAG, "noteContentFileUploadFailed:msg=$it")
        callbackState(2)
    }

    internal fun noteContentFileUploadSuccess() {
        PalLog.d(TAG, "noteContentFileUploadSuccess")
        createNote()
    }

    private fun createNote() {
        NoteRepository.createNote(noteInfo,
                {
                    // The note's updateTime only moves forward: a result with an equal or older
                    // time leaves it unchanged.
                    if (it != null && it.updateTime > noteInfo.updateTime) {
                        noteInfo.updateTime = it.updateTime
                    }
                    callbackState(3)
                }, {
            callbackState(2)
        })
    }

    private fun callbackState(state: Int) {
        this.state = state
        callBack?.invoke(noteInfo, state)
    }

    fun cancelTask() {

    }

    companion object {
        private val TAG = "NoteUploadTask"
    }
}
