/*
 * Keeps a short list of download records for chat file and video messages, keyed by MemoryMgr's
 * selfCode, and restarts unfinished downloads from it. Every list change reads the stored list,
 * edits a mutable copy and writes it back through setRecordListAndCache inside a Bolts task on the
 * shared executor, with a logging continuation on the UI thread. resumeAllDownloadTask walks the
 * newest records, drops records whose message is gone, skips messages whose file already exists
 * and hands the rest to FileDownloaderManager. Its listener saves the message on decrypt success
 * and removes the record on success or error.
 */
package com.pelnenex.tortatix.filedownloader

import com.pelnenex.tortatix.cache.chat.BackendDownloadRecordCache
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.executor.ExecutorFactory
import com.pelnenex.tortatix.loader.FileDownloader
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.memory.chat.BackendDownloadRecordMemory
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task
import de.greenrobot.event.EventBus
import java.io.File
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/**
 * 后台文件下载恢复下载业务管理类
 */
object  BackendDownloadResumeManager {

    private const val TAG = "BackendDownloadResumeManager"

    /**
     * Shared executor for every record-list edit and resume pass; assigned once in init.
     */
    private val executor: Executor


    /** 最多保存的下载记录数 */
    private const val MAX_COUNT: Int = 5

    init {
        executor = ExecutorFactory.getExecutor("excutor_start_up", 1)
    }

    /**
     * 删除msg的消息
     */
    fun deleteDownloadMsg(chatMsg: ChatMsg) {
        // Public entry that deletes by the message's id; the private overload does the work
        // asynchronously.
        PalLog.d(TAG, "deleteDownloadMsg:entry! id=" + chatMsg.id)
        deleteDownloadMsg(chatMsg.id)
    }

    /**
     * 删除msg的消息
     */
    private fun deleteDownloadMsg(msgId: String) {
        PalLog.d(TAG, "deleteDownloadMsg:entry! id=$msgId")
        // The task's result is ignored; the continuation only logs completion on the UI thread.
        Task.call(Callable<Any?> {
            //先从缓存中取
            var recordList = BackendDownloadRecordMemory.instance.getRecordListFromCacheAndMemory(MemoryMgr.getInstance().selfCode)?.toMutableList()
            // With no stored list there is nothing to remove, so nothing is written back.
            if (recordList == null) {
                return@Callable null
            }
            val size = recordList.size
            // Only the first record with a matching msgId is removed; return@start leaves the loop
            // but still reaches the write-back below.
            run start@{
                for (i in 1..size) {
                    val record = recordList[i - 1]
                    if (record.msgId == msgId) {
                        recordList.removeAt(i - 1)
                        PalLog.d(TAG, "deleteDownloadMsg:find it! id=$msgId")
                        return@start
                    }

                }
            }
            // Runs even when no record matched, writing back an unchanged copy.
            BackendDownloadRecordMemory.instance.setRecordListAndCache(MemoryMgr.getInstance().selfCode,recordList)
            null

        }, executor).continueWith({
            PalLog.d(TAG, "deleteDownloadMsg:finished! id=$msgId")
            null
        }, Task.UI_THREAD_EXECUTOR)

    }


    /**
     * 增加msg到正在下载的列表中
     */
    fun addDownloadingMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "addDownloadingMsg:entry! id=" + chatMsg.id)
        Task.call(Callable<Any?> {
            //先从缓存中取
            var recordList = BackendDownloadRecordMemory.instance.getRecordListFromCacheAndMemory(MemoryMgr.getInstance().selfCode)?.toMutableList()
            if (recordList == null) {
                // A missing list starts empty so the first record can still be added.
                recordList = ArrayList()
            }
            val size = recordList.size
            run start@{
                // A record with the same msgId means the message is already tracked;
                // return@Callable exits before anything is written.
                for (i in 1..size) {
                    val record = recordList!![i - 1]
                    if (record.msgId == chatMsg.id) {
                        //find it,so don't need to add! return
                        PalLog.d(TAG, "addDownloadingMsg:find it already! id=" + chatMsg.id)
                        return@Callable null
                    }

                }
            }
            //not find it,so add to list
            recordList!!.add(BackendDownloadRecordCache.msgToLocalRecord(chatMsg))
            // Trims from the front until at most MAX_COUNT remain; e.g., adding a sixth record to
            // five removes index 0, leaving 5.
            while (recordList.size > MAX_COUNT) {
                recordList.removeAt(0)
                PalLog.d(TAG, "addDownloadingMsg:remove 0")
            }
            PalLog.d(TAG, "addDownloadingMsg:size=" + recordList.size)
            BackendDownloadRecordMemory.instance.setRecordListAndCache(MemoryMgr.getInstance().selfCode,recordList)
            null

        }, executor).continueWith({
            PalLog.d(TAG, "addDownloadingMsg:finished! id=" + chatMsg.id)
            null
        }, Task.UI_THREAD_EXECUTOR)

    }


    /** 判断消息是否已经下载中 */
    fun isMessageInDownloading(msgId: String): Boolean {
        // Reads with getRecordList, not the getter the async tasks use, and runs on the caller's
        // thread.
        val recordList = BackendDownloadRecordMemory.instance.getRecordList(MemoryMgr.getInstance().selfCode)
        // A null or empty list returns false.
        if (recordList.isNullOrEmpty()) {
            PalLog.d(TAG, "isMessageInDownloading:data is empty!!")
            return false
        }

        /** 如果有重复，则返回true */
        for (record in recordList) {
            if (record.msgId == msgId) {
                PalLog.d(TAG, "isMessageInDownloading:find it" + msgId + "!!")
                return true
            }
        }
        return false
    }

    /**
     * 启动恢复下载功能
     */
    fun resumeAllDownloadTask() {
        PalLog.d(TAG, "resumeAllDownloadTask:entry!")
        Task.call(Callable<Any?> {
            //先从缓存中取
            val recordList = BackendDownloadRecordMemory.instance.getRecordListFromCacheAndMemory(MemoryMgr.getInstance().selfCode)
            val size = ListUtil.listSize(recordList)
            // A size of 0 ends the task, so the loop below only runs for a list that has records.
            if (size == 0) {
                PalLog.e(TAG, "resumeAllDownloadTask:no cache file to download!")
                return@Callable null
            }
            PalLog.e(TAG, "resumeAllDownloadTask:size=$size!")

            // i counts from 1 and reads index size - i, so records are visited newest first; e.g.,
            // with 7 records, i = 1..5 visit indices 6 down to 2, and i = 6 and 7 are only logged.
            for (i in 1..recordList!!.size) {
                //最多处理MAX_COUNT个任务，超出的只记录日志
                if (i > MAX_COUNT) {
                    PalLog.e(TAG, "resumeAllDownloadTask:too much! i=$i")
                    continue
                }

                //获取一条本地记录
                val record = recordList[recordList.size - i]

                //获取对应的消息
                val msg = BizFactory.getBizImpl(ChatBizImpl::class.java).queryChatMsg(record.chatRoomType == 1, record.chatRoomId, record.msgId)

                //如果消息不存在，则删除本地记录
                if (msg == null) {
                    PalLog.e(TAG, "resumeAllDownloadTask:msg not found! id=" + record.msgId + " roomId=" + record.chatRoomId)
                    // Queues a separate task on the same executor instead of editing recordList,
                    // which this loop is still reading.
                    deleteDownloadMsg(record.msgId)
                } else {//找到已经存在的消息
                    //判断文件是否已经下载完成，过滤掉
                    val localFilePath = msg.body.replacedFilePath
                    // A non-empty replacedFilePath naming an existing file counts as finished; its
                    // record is left in the list.
                    if (null != localFilePath && localFilePath.isNotEmpty() && File(localFilePath).exists()) {
                        //下载完成，则不再下载恢复
                        PalLog.e(TAG, "resumeAllDownloadTask:not resume! localFilePath=$localFilePath!")
                    } else {//文件还没下载完成
                        //开始重新下载文件逻辑
                        resumeDownloadFile(msg)
                    }//end of 文件还没下载完成
                }//end of 找到已经存在的消息
            }//end of for
            null

        }, executor).continueWith({
            PalLog.d(TAG, "resumeAllDownloadTask:finished!")
            null
        }, Task.UI_THREAD_EXECUTOR)

    }

    private fun resumeDownloadFile(msg:ChatMsg) {
        PalLog.d(TAG, "resumeDownloadFile:entry! id=" + msg.id)
        // body.content serves as the download URL and, for video messages, as the name input to
        // getFilePath.
        val localUrl = msg.body.content
        // 文件存放的路径
        var filePath: String? = ""
        if (msg.body.type == "file") {//这里处理文件类型消息

            // 本地文件保存地址,该地址不一定需要真实存在
            filePath = FileDownloader.getFilePath(
                FileUtils.getFolderChatFileWithChatRoom(ChatMsg.getRemoteCode(msg)),
                msg.body.fname,
                1)

        }//end of  文件类型

        //文件下载音视频部分业务
        else if (msg.body.type == "mov") {//视频类型消息
            // 本地文件保存地址,该地址不一定需要真实存在
            filePath = FileDownloader.getFilePath(
                FileUtils.getFolderChatVideoWithChatRoom(ChatMsg.getRemoteCode(msg)),
                localUrl,
                3)
        }

        //开始下载指定文件
        FileDownloaderManager.getInstance().appendTask(localUrl, filePath, object : DownloaderListenerWithTag(msg.id) {
            //对于加密文件，解密成功后才更新消息
            override fun onProgress(progressData: ProgressData, downLoadStatus: DownLoadStatus) {
                if (DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus) {
                    //已经解密成功
                    val localFilePath = progressData.localPath
                    PalLog.d(TAG, "downloadFile onProgress localFilePath = $localFilePath")
                    // Stores the decrypted path, saves the message and removes its record, so a
                    // later resume pass will not queue it again.
                    msg.body.setFilePath(localFilePath)
                    saveOrUpdateChatMsgAsync(msg)

                    //成功下载，则直接删除缓存，即使刷新本地的缓存
                    deleteDownloadMsg(msg)
                } else if (DownLoadStatus.COMPLETE_ERROR == downLoadStatus) {
                    //下载出错处理,删除本地的记录
                    PalLog.d(TAG, "downloadFile:error,delete it!")
                    // On error only the record is removed; the message itself stays unchanged.
                    deleteDownloadMsg(msg.id)
                }
            }

        })
    }

    /**
     * 更新消息的文本或者图片内容保存到数据库
     */
    internal fun saveOrUpdateChatMsgAsync(msg: ChatMsg) {
        // Runs on Task.BACKGROUND_EXECUTOR rather than the record executor; it saves the message,
        // then posts an EBReceiveMsg for its remote code with 2 as the second argument.
        Task.call(Callable<Any?> {
            //更新消息
            BizFactory.getBizImpl(ChatBizImpl::class.java).saveOrUpdateChatMsg(ChatMsg.isTroopMsg(msg),ChatMsg.getRemoteCode(msg), msg,false)
            //再次发送事件
            val ebReceiveMsg = EBReceiveMsg(ChatMsg.getRemoteCode(msg),2, msg)
            //指定只更新当前模块中的单条消息即可
            ebReceiveMsg.isNotifyDataSetChangedAll = false
            // Posted only after saveOrUpdateChatMsg returns.
            EventBus.getDefault().post(ebReceiveMsg)
            null
        }, Task.BACKGROUND_EXECUTOR)
    }
}
