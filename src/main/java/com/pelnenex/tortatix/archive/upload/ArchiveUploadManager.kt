/*
 * Keeps one upload task per chat message id and hands those tasks to an executor built from
 * MAX_THREAD_SIZE. checkDbAndUpload reads every archive message whose send state is not success
 * and then, on the UI thread, reuses or creates a task for each one, skipping any that is already
 * uploading or has succeeded. uploadOneMessageToArchive does the same for a single message. Each
 * task reports its final state through uploadCallBack, which stores that state in the message,
 * saves it and posts two EventBus events.
 */
package com.pelnenex.tortatix.archive.upload

import android.content.Context

import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ArchiveBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBArchiveReceive
import com.pelnenex.tortatix.eventbus.archive.EBArchiveRefreshList
import com.pelnenex.tortatix.executor.ExecutorFactory
import com.pelnenex.tortatix.utils.PalLog

import bolts.Task

import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

import kotlin.LazyThreadSafetyMode

import de.greenrobot.event.EventBus

class ArchiveUploadManager private constructor() {
    /**
     * Keyed by ChatMsg.id. No shown code removes entries, so a later retry of the same message
     * reuses the same task object.
     */
    private val mUpdateTaskMap: MutableMap<String, ArchiveUploadTask> = HashMap()

    val mExecutorService : ExecutorService

    companion object {
        private val TAG = "ArchiveUploadManager"

        @JvmStatic
        val instance : ArchiveUploadManager          by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ArchiveUploadManager() }

        private const val MAX_THREAD_SIZE = 3
    }

    init {
        mExecutorService = ExecutorFactory.getCachedExecutor(MAX_THREAD_SIZE)
    }

    /**
     * A task calls this when it ends. Storing state.state as sendState decides the next
     * checkDbAndUpload query: a success drops the message from the pending list, and a failure
     * keeps it there for another try.
     */
    private fun uploadCallBack(msg : ChatMsg,state : UploadState){
        PalLog.d(TAG,"uploadCallBack:id="+msg.id+" state="+state.state)
        msg.sendState = state.state
        BizFactory.getBizImpl(ArchiveBizImpl::class.java).saveorUpdateArchiveMsg(msg)
        EventBus.getDefault().post(EBArchiveReceive(msg,2))
        EventBus.getDefault().post(EBArchiveRefreshList())
    }

    fun checkDbAndUpload(context: Context,executor: Executor?){
        val querytask = Callable {
            val impl = BizFactory.getBizImpl(ArchiveBizImpl::class.java)
            impl.queryExceptThisState(UploadState.UPLOAD_STATE_SUCCESS.state)
        }
        // When the caller passes null, the database query runs on the Bolts background executor.
        val realExecutor = executor ?: Task.BACKGROUND_EXECUTOR
        // The continuation runs on the UI thread, so on this path the task map is only touched
        // from the main thread.
        Task.call(querytask,realExecutor).continueWith({
            val list = it.result as List<ChatMsg>?
            PalLog.d(TAG,"checkDbAndUpload:left "+list?.size+" task to upload!!!")
            if(list != null && !list.isEmpty()){
                for(msg in list){
                    var task = mUpdateTaskMap.get(msg.id)
                    if(task != null){
                        // An existing task that is uploading or has succeeded is skipped. A failed
                        // or still-initial task falls through and is resubmitted with the message
                        // it already holds.
                        if(task.state == UploadState.UPLOAD_STATE_UPLOADING || task.state == UploadState.UPLOAD_STATE_SUCCESS){
                            PalLog.d(TAG,"checkDbAndUpload:task is running state="+task.state.state + " is="+msg.id); continue
                        }

                    }else {
                        task = ArchiveUploadTask(context.applicationContext,msg)
                        task.callBack = this@ArchiveUploadManager::uploadCallBack
                        mUpdateTaskMap.put(msg.id,task)
                    }
                    // Marking the task as uploading before submitting it makes a second call skip
                    // it while it runs.
                    task.initTask()
                    mExecutorService.submit(task)
                }
            }
            null
        },Task.UI_THREAD_EXECUTOR)
    }

    fun uploadOneMessageToArchive(context: Context, chatMsg: ChatMsg) {
        var task = mUpdateTaskMap.get(chatMsg.id)
        if(task != null){
            // Only a running task blocks a new request. A task that succeeded or failed takes the
            // fresh chatMsg and is submitted again.
            if(task.state == UploadState.UPLOAD_STATE_UPLOADING){
                PalLog.d(TAG,"uploadOneMessageToArchive:task is running state="+task.state.state + " is="+chatMsg.id); return
            }else {
               task.chatMsg = chatMsg
            }
        }else {
            task = ArchiveUploadTask(context.applicationContext,chatMsg)
            task.callBack = this@ArchiveUploadManager::uploadCallBack
            mUpdateTaskMap.put(chatMsg.id,task)
        }
        task.initTask()
        mExecutorService.submit(task)
    }

    fun cancelAndCleanAllTask(){

    }

}
