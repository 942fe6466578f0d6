/*
 * Downloads the file attached to an archived chat message, as a preview or as the original, and
 * tracks downloads in progress in a map keyed by message id and preview flag. A loader from
 * DownUrlLoaderFactory supplies the URL and target path, and FileDownloaderManager performs the
 * download. On success the loader saves the local path, the archive record is updated on a
 * background thread, and download and archive events are then posted on the UI thread. On failure
 * the map entry is removed and a download event with status 0 is posted; success posts status 1.
 */
package com.pelnenex.tortatix.archive.downfile

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.impl.ArchiveDaoImp
import com.pelnenex.tortatix.eventbus.EBArchiveReceive
import com.pelnenex.tortatix.eventbus.archive.EBArchiveDownload
import com.pelnenex.tortatix.filedownloader.DownLoadStatus
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task
import de.greenrobot.event.EventBus

object ArchiveFileDownloadManager {

    // Key每一个消息有MSGID + isPreview组成作为区分
    private const val TAG = "ArchiveDownloadManager"

    /**
     * An entry is added when a download is committed and removed on failure or after a successful
     * decrypt; the isChatMsg... queries read only this map.
     */
    private val mArchiveDownMap: MutableMap<String, ChatMsg> = HashMap()

    private val TRY_DOWN_MAX_NUMBER = 2

    fun downArchiveFile(chatMsg: ChatMsg?, isPreview: Boolean) {
        if (chatMsg == null || chatMsg?.body == null) {
                PalLog.d(TAG, "downArchiveFile chatMsg->error")
            return
        }
        val msgId = chatMsg.id
        // A second request for the same message and variant is dropped while the first is still in
        // the map.
        if (mArchiveDownMap.containsKey(getKey(msgId, isPreview))) {
            //已经存在正在下载
            PalLog.d(TAG, "downArchiveFile already exists msgid = " + msgId)
            return
        }

        var realChatMsg: ChatMsg = chatMsg
        // If the other variant of the same message is in progress, its ChatMsg is registered under
        // this key too, so both downloads share one message object.
        val tempChatMsg = mArchiveDownMap.get(getKey(msgId, !isPreview))
        if (tempChatMsg != null) {
            //说明已经有人在下载，则复用
            mArchiveDownMap.put(getKey(msgId, isPreview), tempChatMsg)
            realChatMsg = tempChatMsg
        }

        val downUrlLoader = DownUrlLoaderFactory.createDownUrlLoader(MyAppApplication.getContext(), realChatMsg, isPreview)

        if (downUrlLoader == null) {
            PalLog.d(TAG, "downArchiveFile:downUrlLoader is null>error!")
            return
        }

        downArchiveFile(realChatMsg, downUrlLoader)
    }

    private fun downArchiveFile(chatMsg: ChatMsg, downUrlLoader: DownUrlLoaderFactory.BaseMsgDownUrlLoader) {
        val url = downUrlLoader.getDownloadUrl()
        PalLog.d(TAG, "downArchiveFile: url=" + url)
        if (url.isNullOrEmpty()) {
            PalLog.d(TAG, "downArchiveFile:url is null>error!")
            // A missing URL is handled like a failed download, so listeners still get the finished
            // event.
            downloadFailed(chatMsg, downUrlLoader.isPreview)
            return
        }

        val msgId = chatMsg.id
        mArchiveDownMap.put(getKey(msgId, downUrlLoader.isPreview), chatMsg)

        FileDownloaderManager.getInstance().commit(downUrlLoader.getDownloadUrl(), downUrlLoader.getDownLoadFilePath(),
            { data, status ->
                val completeResult = status == DownLoadStatus.COMPLETE_ERROR || status == DownLoadStatus.DECRYPT_FAILED
                if (completeResult) {
                    PalLog.d(TAG, "downArchiveFile onFailed!")
                    downloadFailed(chatMsg, downUrlLoader.isPreview)
                } else if (status == DownLoadStatus.DECRYPT_SUCCESS) {
                    if (data == null) {
                        PalLog.e(TAG, "downloadImage:down load org failed!")
                        downloadFailed(chatMsg, downUrlLoader.isPreview)
                    }
                    if (data != null) {
                        val filePath = data.getLocalPath()
                        // The entry is removed before the path is saved and the archive is
                        // updated, so isChatMsgDownloading turns false for this variant at this
                        // point.
                        mArchiveDownMap.remove(getKey(chatMsg.id, downUrlLoader.isPreview))
                        PalLog.d(TAG, "downArchiveFile onSuccess filePath = $filePath")
                        downUrlLoader.saveFilePath(filePath)
                        updateArchive(chatMsg)
                    }
                }
            }, true
        )
    }

    /**
     * Status 0 in EBArchiveDownload marks a download that ended without a file.
     */
    private fun downloadFailed(chatMsg: ChatMsg,isPreview: Boolean) {
        val msgId = chatMsg.id
        mArchiveDownMap.remove(getKey(msgId, isPreview))
        //打印通知下载结束了，可以认为下载结束
        EventBus.getDefault().post(EBArchiveDownload(chatMsg,0))
    }

    private fun getKey(msgId: String, isPreview: Boolean): String {
        // Message id "abc" with isPreview true gives the key "abc_true", so the preview and the
        // original are tracked separately.
        return msgId + "_" + isPreview
    }

    private fun updateArchive(chatMsg: ChatMsg?) {
        if (chatMsg == null) {
            PalLog.d(TAG, "updateArchive chatMsg->error")
            return
        }

        // update the archive in the background, then post the events on the UI thread
        Task.call<ChatMsg?>(
            {
                // Runs on the background executor; the events below are posted only after this
                // continuation is scheduled on the UI thread.
                val archiveDaoImp = BizFactory.getBizImpl(ArchiveDaoImp::class.java)
                archiveDaoImp.updateArchive(chatMsg)
                null
            },
            Task.BACKGROUND_EXECUTOR
        )
            .continueWith(
                { _ ->
                    //打印通知下载结束了
                    EventBus.getDefault().post(EBArchiveDownload(chatMsg,1))
                    //打印通知存档更新了
                    EventBus.getDefault().post(EBArchiveReceive(chatMsg,2))
                }, Task.UI_THREAD_EXECUTOR
            )

    }

    fun isChatMsgDownloading(chatMsgId: String):Boolean {
       // True while either the preview or the original of the message is in progress.
       return mArchiveDownMap.containsKey(getKey(chatMsgId, true)) || mArchiveDownMap.containsKey(getKey(chatMsgId, false))
    }

    fun isChatMsgOrgFileDownloading(chatMsgId : String):Boolean{
        // Checks only the original, non-preview variant.
        return mArchiveDownMap.containsKey(getKey(chatMsgId, false))
    }
}
