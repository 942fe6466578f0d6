/*
 * Fetches a chat-history attachment for a ChatMsg, turns it into a list of history messages and
 * reports the result to a HistoryMsgParseView. getHistoryChatMsg reads a cached local file if one
 * exists. Otherwise it downloads to a "temp_" path, strips that prefix once decryption succeeds
 * and records the final path in the message's app data. The JSON text then goes through
 * getContentFromFile into getInnerChatMsg, which parses on a background executor and calls back on
 * the UI thread. The url and isCanceled fields link the download path to cancel().
 */
package com.pelnenex.tortatix.presenter.chat

import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.pelnenex.tortatix.activity.adapter.ChatRecordsAdapter
import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.core.offlinemsg.util.ChatMsgTimestampUtil
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.filedownloader.DownLoadStatus
import com.pelnenex.tortatix.filedownloader.DownloaderListenerWithTag
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager
import com.pelnenex.tortatix.filedownloader.ProgressData
import com.pelnenex.tortatix.loader.FileReaderUtils
import com.pelnenex.tortatix.model.msg.AppData
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog

import bolts.Task

import java.io.File

import org.apache.commons.lang3.StringUtils

/**
 * When mTierIndex is 1, a successful download also passes the source message to
 * saveOrUpdateChatMsg, so the recorded local path reaches the view.
 */
class HistoryMsgParsePresenter(var mTierIndex: Int = 0, cateView: HistoryMsgParseView) : BasePresenter<HistoryMsgParsePresenter.HistoryMsgParseView>(cateView) {
    /**
     * Set only in the download branch of getHistoryChatMsg, so cancel() does nothing for cache
     * reads or before a download starts.
     */
    private var url: String? = null
    /**
     * Once cancel() sets this, nothing here sets it back to false, so the listener ignores every
     * later progress callback from this presenter.
     */
    private var isCanceled = false
    companion object {
        const val tag: String = "HistoryMsgParsePresenter"
    }

    /**
     * Downloads into a temporary sibling of the cache file: "/cache/abc.txt" with file name
     * "abc.txt" gives "/cache/temp_abc.txt". An empty file name fails before any download is
     * queued.
     */
    private fun downloadHistoryMsgFile(chatMsg: ChatMsg, url: String, beforeFileName: String, chatroomCode: String) {
        val fileName = FileUtils.getFileName(beforeFileName)
        if (TextUtils.isEmpty(fileName)) {
            PalLog.e(tag, "downloadHistoryMsgFile:beforeFileName is null>error!")
            mView?.getChatRecordsFailed()
            return
        }
        val tempPath = beforeFileName.replace(fileName.orEmpty(), "temp_$fileName", false)

        // The listener is tagged with the message id. Only decryption success and the two failure
        // statuses act; every other status is ignored.
        val listener: DownloaderListenerWithTag = object : DownloaderListenerWithTag(chatMsg.id) {
            override fun onProgress(progressData: ProgressData?, status: DownLoadStatus) {
                if (isCanceled) return
                when (status) {
                    DownLoadStatus.DECRYPT_SUCCESS -> {
                        if (progressData == null) {
                            PalLog.e(tag, "downloadHistoryMsgFile onProgress progressData null ")
                            return
                        }
                        val localFilePath = progressData.localPath
                        PalLog.e(tag, "downloadHistoryMsgFile onProgress progressData localFilePath = $localFilePath")

                        // If the rename fails, the temp path is kept and used from here on.
                        val filePath = renameFileOnDownloadEnd(localFilePath)
                        // Storing the path in the message's app data lets the next
                        // getHistoryChatMsg take the cached branch.
                        AppData.setChatHistoryListLocalPath(chatMsg.body.appData, filePath)
                        getContentFromFile(filePath, chatroomCode)
                        if (mTierIndex == 1) {
                            saveOrUpdateChatMsg(chatMsg)
                        }
                    }
                    DownLoadStatus.COMPLETE_ERROR, DownLoadStatus.DECRYPT_FAILED -> {
                        PalLog.e(tag, "downloadHistoryMsgFile:failed! status=$status")
                        mView.getChatRecordsFailed()
                    }
                    else -> {
                    }
                }

            }
        }
        FileDownloaderManager.getInstance().commitSingleTask(url, tempPath, listener)
    }

    /**
     * content must be a JSON array of strings, and each string is itself a ChatMsg JSON read with
     * the encrypting Gson. If the outer array is bad or empty, null is returned, which the UI step
     * reports as a failure. A bad inner entry is only skipped.
     */
    private fun getInnerChatMsg(content: String, chatroomCode: String) {
        Task.call({
            val list: MutableList<ChatMsg> = mutableListOf()
            val gson = GsonUtil.getInstance().gson
            var rawChatMsgList: List<String> = arrayListOf()
            try {
                rawChatMsgList = gson.fromJson(content, object : TypeToken<List<String>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!ListUtil.isListAvailable(rawChatMsgList)) return@call null
            val encryptGson = GsonUtil.getInstance().encryptChatMsgGson
            for (rawChatMsg in rawChatMsgList) {
                var chatMsg: ChatMsg? = null
                try {
                    chatMsg = encryptGson.fromJson(rawChatMsg, ChatMsg::class.java)
                    // The server timeval is converted into the local time field, which is left as
                    // parsed when timeval is empty.
                    if (chatMsg.timeval.isNotEmpty()) {
                        chatMsg.time = ChatMsgTimestampUtil.convertServerTimevalToTimestamp(chatMsg.timeval)
                    }
                } catch (e: Exception) {
                    PalLog.d(tag, e.message)
                }

                if (chatMsg == null) continue
                val body = chatMsg.body
                if (body != null) {
                    val type = body.type
                    if ("mix" == type) {
                        // The mix parts are resolved from content only when the parsed message has
                        // no mixList yet.
                        if (body.mixList == null) {
                            val mixList = ChatMsgBuilder.resolveMixMessage(body.content)
                            if (ListUtil.isListAvailable(mixList)) {
                                body.mixList = mixList
                                // Only the first image part gets its local file path
                                for (mix in mixList) {
                                    if ("image" == mix.mixType) {
                                        val imgPath = ChatRecordsAdapter.getFilePath(body, chatroomCode, false, mix)
                                        if (FileUtils.isFileExists(imgPath)) {
                                            mix.filePath = imgPath
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // A local file path is attached only if the file already exists on disk;
                    // otherwise filePath keeps its parsed value.
                    val path = ChatRecordsAdapter.getFilePath(body, chatroomCode)
                    if (FileUtils.isFileExists(path)) {
                        body.filePath = path
                    }
                    // For video messages, the third argument asks for the preview image path
                    // instead of the video file.
                    if ("mov" == type) {
                        val imagePath = ChatRecordsAdapter.getFilePath(body, chatroomCode, true)
                        if (FileUtils.isFileExists(imagePath)) {
                            body.localPreviewImageUrl = imagePath
                        }
                    }
                }
                // Each message that parses is flagged as a history message before it is collected.
                chatMsg.setIsHistoryMsg(true)
                list.add(chatMsg)
            }
            list
        }, Task.BACKGROUND_EXECUTOR).continueWith({

            // A null result (outer parse failed) or an empty list both end in
            // getChatRecordsFailed.
            val chatMsgList: List<ChatMsg>? = it.getResult()
            mView?.apply {
                if (ListUtil.isListAvailable(chatMsgList)) {
                    this.getChatRecordsSuccess(chatMsgList!!)
                } else {
                    this.getChatRecordsFailed()
                }
            }
            null

        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Reads the file as UTF-8 and hands the text to the callback. Empty text reports failure
     * instead of parsing.
     */
    private fun getContentFromFile(filePath: String, chatroomCode: String) {
        FileReaderUtils.getJsonFromFile(filePath, "UTF-8") {
            if (!StringUtils.isEmpty(it)) {
                getInnerChatMsg(it, chatroomCode)
            } else {
                mView?.getChatRecordsFailed()
            }
        }
    }

    /**
     * Example: "/c/temp_abc.txt" has file name "temp_abc.txt", the first "temp_" is removed, the
     * file is renamed to "abc.txt" and "/c/abc.txt" is returned. If the name is empty or the
     * rename fails, the input path is returned unchanged.
     */
    private fun renameFileOnDownloadEnd(localFilePath: String): String {
        var filePath: String = localFilePath
        val appValidFileName = FileUtils.getFileName(localFilePath)
        if (!TextUtils.isEmpty(appValidFileName)) {
            val prefix = "temp_".toRegex()
            val newfileName = prefix.replaceFirst(appValidFileName.orEmpty(), "")
            val newFile = File(localFilePath)
            val rename = FileUtils.rename(newFile, newfileName)
            if (rename) {
                filePath = localFilePath.replace(appValidFileName.orEmpty(), newfileName, false)
            }
        }
        return filePath
    }

    /**
     * This marks the listener as canceled before asking the manager to cancel, so callbacks that
     * arrive after this point are ignored.
     */
    fun cancel() {
        if (!TextUtils.isEmpty(url)) {
            isCanceled = true
            FileDownloaderManager.getInstance().cancel(url)
        }
    }

    fun getHistoryChatMsg(chatMsg: ChatMsg?, chatroomCode: String?) {
        // For retrieving history messages
        if (chatMsg == null || chatroomCode == null) {
            PalLog.e(tag, "getHistoryChatMsg:chatMsg is null or chatroomCode is null!")
            mView?.getChatRecordsFailed()
            return
        }
        val appData = chatMsg.body.appData
        // The cached path
        val pathName = AppData.getChatHistoryListLocalPath(appData)
        // The cached branch never sets url, so a later cancel() has no effect on it.
        if (FileUtils.isFileExists(pathName)) {
            getContentFromFile(pathName, chatroomCode)

        } else {
            this.url = AppData.getHistoryMsgStrUrl(appData)
            if (TextUtils.isEmpty(url)) {
                // No download URL available
                mView?.getChatRecordsFailed()
                return
            }
            // The cache path is derived from the URL, so the same URL always maps to the same
            // final file name.
            val beforeFileName = ChatMsg.getHistoryMsgCachePath(url!!)
            downloadHistoryMsgFile(chatMsg, url!!, beforeFileName!!, chatroomCode)
        }

    }


    /**
     * Null input is only logged. The view's updateMessage runs on the background executor, not on
     * the UI thread.
     */
    fun saveOrUpdateChatMsg(chatMsg: ChatMsg?) {
        PalLog.d(tag, "saveOrUpdateChatMsg")
        if (chatMsg == null) {
            PalLog.d(tag, "saveOrUpdateChatMsg chatMsg为空")
            return
        }
        Task.call({
            mView?.updateMessage(chatMsg)
            null
        }, Task.BACKGROUND_EXECUTOR)
    }


    /**
     * getChatRecordsFailed is called from every failure path (missing input, no URL, download or
     * decryption error, empty file, nothing parsed). getChatRecordsSuccess gets only a non-empty
     * list, on the UI thread.
     */
    interface HistoryMsgParseView : IBaseView {
        fun updateMessage(chatMsg: ChatMsg)
        fun getChatRecordsFailed()
        fun getChatRecordsSuccess(list: List<@JvmSuppressWildcards ChatMsg>)

    }
}
