/*
 * Keeps one NoteUploadTask per note id and runs the tasks on a shared executor. It then records
 * each outcome in the database and, on success, passes the note's archive message on for upload.
 * commitNoteToUpload reuses an existing task for the same note id unless that task is already
 * uploading the same updateTime, and uploadCallBack persists the state the task reports. A task
 * leaves the map only when it completes or when cancelCall clears everything, so failed tasks stay
 * and are rerun by the next commit.
 */
package com.pelnenex.tortatix.activity.archive.note.upload

import android.content.Context
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.archive.upload.ArchiveUploadManager
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ArchiveBizImpl
import com.pelnenex.tortatix.database.biz.impl.note.NoteInfoBizImpl
import com.pelnenex.tortatix.database.dao.domain.note.NoteInfo
import com.pelnenex.tortatix.executor.ExecutorFactory
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task
import kotlin.LazyThreadSafetyMode
import java.util.concurrent.ExecutorService

/**
 * 笔记上传管理
 */
class NoteUploaderManager private constructor() {
    private val mUpdateTaskMap = HashMap<String, NoteUploadTask>()
    private val mContext: Context
    val mExecutorService: ExecutorService

    init {
        mExecutorService = ExecutorFactory.getCachedExecutor(MAX_THREAD_SIZE)
        mContext = MyAppApplication.getContext()
    }

    fun commitNoteToUpload(noteInfo: NoteInfo) {
        //如果已经加入task
        var uploadTask = mUpdateTaskMap[noteInfo.noteId]
        // Example: a task that ended with state 2 is committed again with the same updateTime; the
        // check below does not return, so the task takes the new NoteInfo, is reset to 0 and
        // resubmitted.
        if (uploadTask != null) {
            PalLog.d(TAG, "commitNoteToUpload:task is in memory! state=${uploadTask?.state} is=${noteInfo.noteId}")
            //如果上传开始了, 并且时间戳相同无须再加入
            if (uploadTask.state == 1
                    && noteInfo.updateTime == uploadTask.noteInfo.updateTime) {
                PalLog.d(TAG, "commitNoteToUpload:uploading already,time is equal!")
                return
            }
            uploadTask.noteInfo = noteInfo
        } else {
            uploadTask = NoteUploadTask(MyAppApplication.getContext(), noteInfo)
            // The callback is bound once at creation; reused tasks keep it.
            uploadTask.callBack = this::uploadCallBack
            mUpdateTaskMap[noteInfo.noteId] = uploadTask
        }

        //开始logic
        uploadTask?.let {
            it.initTask()
            mExecutorService.submit(it)
        }

    }

    private fun uploadCallBack(noteInfo: NoteInfo, state: Int) {
        PalLog.d(TAG, "uploadCallBack:id=${noteInfo.noteId} state=${state}")
        // uploadState mirrors the task state (2 or 3), so a failure is persisted as well as a
        // success.
        noteInfo.uploadState = state
        val uploadComplete = state == 3
        if (uploadComplete) {
            noteInfo.noteState = 3
            //现在就已经算是上传成功了，可以移除上传task
            mUpdateTaskMap.remove(noteInfo.noteId)
        }

        //run on IO
        Task.call({
            //update note database
            BizFactory.getBizImpl(NoteInfoBizImpl::class.java).saveOrUpdate(noteInfo)
            //update archive
            val archiveBiz = BizFactory.getBizImpl(ArchiveBizImpl::class.java)
            val archiveMsg = archiveBiz.queryArchiveMsg(noteInfo.noteId)
            // Without an archive message the note row is still saved, but no archive update or
            // upload happens.
            if (archiveMsg == null) {
                PalLog.e(TAG, "uploadCallBack:id=${noteInfo.noteId} archive is null>error!")
                return@call null
            }
            noteInfo.checkAndUpdateAttachment(archiveMsg)
            archiveBiz.saveorUpdateArchiveMsg(archiveMsg)
            //upload to archive立即上传
            if (uploadComplete) {
                // Only a completed upload is pushed to the archive; a failed one only updates the
                // stored records.
                ArchiveUploadManager.instance.uploadOneMessageToArchive(MyAppApplication.getContext(), archiveMsg)
            } else {
                PalLog.e(TAG, "uploadCallBack:id=${noteInfo.noteId} note upload failed,no need to upload Archive!")
            }
            null
        }, Task.BACKGROUND_EXECUTOR)
    }

    /**
     * 取消所有上传
     */
    fun cancelCall() {
        for ((_, v) in mUpdateTaskMap) {
            v.cancelTask()
        }
        mUpdateTaskMap.clear()
    }

    ///////////////////////////////////////////////////////////////////////////
    // singleton
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        private val TAG = "NoteUploaderManager"
        private const val MAX_THREAD_SIZE = 3

        @JvmStatic
        val instance: NoteUploaderManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NoteUploaderManager()
        }
    }
}
