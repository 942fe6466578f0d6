package com.pelnenex.tortatix.emotion.upload

import android.content.Context

import com.pelnenex.tortatix.database.dao.domain.chat.EmotionDbInfo
import com.pelnenex.tortatix.executor.ExecutorFactory
import com.pelnenex.tortatix.utils.PalLog

import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutorService

/**
 * Function : 表情上传管理器，负责表情的上传
 */
class EmotionUploadManager private constructor() : EmotionUploadTask.UploadResultListener {
    /**
     * MAX_THREAD_SIZE is handed to the executor factory as its thread limit.
     */
    private val mExecutorService: ExecutorService =
        ExecutorFactory.getCachedExecutor(MAX_THREAD_SIZE)

    //一个表情只能有一个任务在线程池中执行
    private val mUpdateTaskMap = HashMap<String, EmotionUploadTask>()

    //已重新提交、但上一次失败回调尚未到达的表情
    private val mRetryPendingSet = HashSet<String>()

    /**
     * 添加到上传队列
     */
    @Synchronized
    fun commitEmotionTask(
        context: Context,
        emotionDbInfo: EmotionDbInfo
    ) {
        PalLog.d(TAG, "commitEmotionTask:entry")
        // Tasks are keyed by md5. An INIT or UPLOADING task is left alone, so the same file is
        // never submitted twice while it is still in progress.
        val updateTask = mUpdateTaskMap.get(emotionDbInfo.md5)
        if (updateTask != null) {
            PalLog.d(
                TAG,
                "commitEmotionTask:task exist!"
            )
            //上传失败的要进行重试
            if (updateTask.state == EmotionUploadTask.UploadState.UPLOAD_STATE_FAILED &&
                mRetryPendingSet.add(emotionDbInfo.md5)) {
                // The same task object is resubmitted. run() resets its retry count, so it gets a
                // full new set of attempts.
                mExecutorService.submit(updateTask)
            }
        } else {
            PalLog.d(
                TAG,
                "commitEmotionTask:create new task!"
            )
            val task = EmotionUploadTask(context, emotionDbInfo, this)
            mUpdateTaskMap.put(emotionDbInfo.md5,task)
            mExecutorService.submit(task)
        }
    }

    @Synchronized
    override fun onUploadResult(
        emotionDbInfo: EmotionDbInfo,
        uploadState: EmotionUploadTask.UploadState
    ) {
        PalLog.d(
            TAG,
            "onUploadResult:uploadState=" + uploadState.state
        )
        // The first result after a resubmit is the late one of the failed run. It carries the
        // task's state when it runs, which may already be UPLOADING, and leaves the task mapped.
        if (mRetryPendingSet.remove(emotionDbInfo.md5)) {
            return
        }
        // Dropping finished tasks means the next commit for this md5 creates a fresh task.
        if (uploadState == EmotionUploadTask.UploadState.UPLOAD_STATE_SUCCESS ||
            uploadState == EmotionUploadTask.UploadState.UPLOAD_STATE_FAILED) {
            mUpdateTaskMap.remove(emotionDbInfo.md5)
        }
    }

    companion object {
        private val TAG = "EmotionUploadManager"

        //最大线程个数
        private const val MAX_THREAD_SIZE = 3


        /**
         * 懒汉加载单例模式
         * 1.确保使用时才加载
         * 2.在多线程使用时，无须进行同步操作
         */
        @JvmStatic
        val instance:EmotionUploadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The SYNCHRONIZED lazy mode builds the instance once, even if several threads ask for
            // it at the same time.
            EmotionUploadManager()
        }
    }
}
