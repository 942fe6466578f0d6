/*
 * Transfers the attachments of a chat-history message, whose body points to a stored list of
 * messages. At the first level, it parses that list and runs a transfer for each inner message
 * with an attachment, one after another. It then saves the list to a new file and uploads it,
 * reporting the file IDs gathered from the inner messages. Nested history messages are created
 * with firstFloor false, so they only move their own history file URL and never recurse further.
 */
package com.pelnenex.tortatix.archive.transfer

import android.content.Context

import com.pelnenex.tortatix.archive.upload.ArchiveUploadManager
import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.model.msg.AppData
import com.pelnenex.tortatix.presenter.chat.HistoryMsgParsePresenter
import com.pelnenex.tortatix.presenter.message.impl.HistoryMessageTypeUploadImpl
import com.pelnenex.tortatix.utils.PalLog

import bolts.Task

internal class HistoryMsgUrlTransfer(context: Context, chatMsg: ChatMsg) : BaseFileUrlTransfer(context, chatMsg) {
    /**
     * Gathers URLs from transferUrlInMainMsg; it is returned whole on success, so repeated calls
     * on one instance keep adding to it.
     */
    var mFileIds: MutableList<String> = ArrayList()

    /**
     * These callbacks are saved at first level because the later steps run asynchronously in other
     * methods.
     */
    private var successCallback: ((List<String>) -> Unit)? = null

    private var failedCallback: ((String?) -> Unit)? = null

    private var fileNotExistCallback: (() -> Unit)? = null

    private var urlTransferList: MutableList<FileUrlTransfer>? = null

    /**
     * True only for the message handed in from outside; transfers built for inner messages have it
     * set false.
     */
    var firstFloor = true

    /**
     * Parsed inner messages; they are edited in place by their transfers and then written back to
     * file.
     */
    private val msgListInHistory = ArrayList<ChatMsg>()
    /**
     * URLs reported by the inner transfers, passed to successCallback once the upload finishes.
     */
    private val fileIDs = ArrayList<String>()


    private fun checkChatMsgListHasAttachment(chatMsgList: List<ChatMsg>): MutableList<FileUrlTransfer>{
        val list = ArrayList<FileUrlTransfer>()
        chatMsgList.forEach {
            val transfer = FileUrlTransferFactory.createTransfer(context, it)
            if (transfer != null) {
                // Prevents recursion: an inner history message only converts its own stored URL.
                if (transfer is HistoryMsgUrlTransfer) {
                    transfer.firstFloor = false
                }
                list.add(transfer)
            }
        }
        return list
    }

    /**
     * 解析出存储的消息列表
     */
    private fun parseToChatMsgListFromFile(callback: (List<ChatMsg>?) -> Unit) {
        val historyMsgParsePresenter = HistoryMsgParsePresenter(
            1,
            object : HistoryMsgParsePresenter.HistoryMsgParseView {
                override fun updateMessage(chatMsg: ChatMsg) {
                    PalLog.d(TAG, "parseToChatMsgListFromFile:no need to save!")
                }

                override fun getChatRecordsSuccess(chatMsgList: List<ChatMsg>) {
                    PalLog.d(TAG, "parseToChatMsgListFromFile:getChatRecordsSuccess!")
                    // The callback is moved onto the archive upload executor, so the later steps
                    // run there and not on the presenter's thread.
                    Task.call({
                        callback.invoke(chatMsgList)
                    }, ArchiveUploadManager.instance.mExecutorService)
                }

                override fun getChatRecordsFailed() {
                    PalLog.d(TAG, "parseToChatMsgListFromFile:getChatRecordsFailed!")
                    Task.call({
                        callback.invoke(null)
                    }, ArchiveUploadManager.instance.mExecutorService)
                }
            })
        historyMsgParsePresenter.getHistoryChatMsg(chatMsg, ChatMsg.getRemoteCode(chatMsg))
    }

    /**
     * 保存消息列表到文件并上传
     */
    private fun saveChatMsgListToFile() {
        PalLog.d(TAG, "saveChatMsgListToFile:entry!")
        //保存内容到文件
        val filePath = ChatMsgBuilder.saveChatMsgListToFile(msgListInHistory, false)
        // Without a saved file there is nothing to upload, so the whole transfer fails.
        if (filePath.isNullOrEmpty()) {
            PalLog.d(TAG, "saveChatMsgListToFile:filePath is null>error")
            failedCallback?.invoke("filePath is null!")
            return
        }
        // The new local path is set in the message's app data before uploadFile is called for the
        // same message.
        AppData.setChatHistoryListLocalPath(chatMsg.body.appData, filePath)
        //文件上传
        val uploadManager = HistoryMessageTypeUploadImpl()
        // A null result counts as failure; any other result reports the collected inner file IDs.
        uploadManager.uploadFile(chatMsg) { result ->
            if (result == null) {
                failedCallback?.invoke("saveChatMsgListToFile error!")
            } else {
                successCallback?.invoke(fileIDs)
            }
        }
    }

    /**
     * 对主消息的远程地址进行替换并请求上传
     */
    private fun transferUrlInMainMsg(
        success: (List<String>) -> Unit,
        failed: (String?) -> Unit,
        fileNotExist: () -> Unit
    ) {
        PalLog.d(TAG, "transferUrlInMainMsg:entry!")
        // Uses the stored history URL as the source and writes the new one back into appData.
        FileUrlTransferRepository.transferUrlWithFileOperation(context, "0",
            success = {
                mFileIds.addAll(it)
                success.invoke(mFileIds)
            },
            failed = failed,
            fileNotExist = fileNotExist,
            checkFile = {
                AppData.getHistoryMsgStrUrl(chatMsg.body.appData)
            },
            saveFileUrl = {
                AppData.setChatHistoryListUrl(chatMsg.body.appData, it.file_url)
            })
    }

    /**
     * 对聊天记录列表进行检测转换
     */
    private fun transferUrlInMsgList() {
        PalLog.d(TAG, "transferUrlInMsgList:entry!")
        // An empty or exhausted queue moves on to saving and uploading the rewritten list.
        if (urlTransferList.isNullOrEmpty()) {
            PalLog.d(TAG, "transferUrlInMsgList:check finished!")
            saveChatMsgListToFile()
        } else {
            PalLog.d(TAG, "transferUrlInMsgList:size=" + urlTransferList!!.size)
            // Taking from the front consumes the queue, so each recursive call handles the next
            // message, in list order.
            val fileUrlTransfer = urlTransferList!!.removeAt(0)
            fileUrlTransfer.transfer(
                {
                    fileIDs.addAll(it)
                    transferUrlInMsgList()
                },
                {
                    PalLog.d(TAG, "transferUrlInMsgList:check failed:$it")
                    // The first inner failure stops the walk; the remaining messages are not
                    // processed.
                    failedCallback?.invoke(it)
                },
                {
                    // 找不到文件直接遍历下一项
                    PalLog.d(TAG, "transferUrlInMsgList:fileUploader is null, and check next!")
                    // A missing file is skipped and adds no ID.
                    transferUrlInMsgList()
                })
        }
    }

    override fun transfer(
        success: (List<String>) -> Unit,
        failed: (String?) -> Unit,
        fileNotExist: () -> Unit
    ) {
        PalLog.d(TAG, "transfer:entry!")
        // Inner history messages only convert their main URL and report through the callbacks
        // passed in.
        if (!firstFloor) {
            //非首楼，直接处理主消息
            transferUrlInMainMsg(success, failed, fileNotExist)
        } else {
            //首楼：拉取历史消息列表
            this.successCallback = success
            this.failedCallback = failed
            this.fileNotExistCallback = fileNotExist
            //第1步：解析到消息列表
            parseToChatMsgListFromFile {
                // Both a parse failure and an empty list are reported as failed.
                if (it.isNullOrEmpty()) {
                    failedCallback?.invoke("parse history msg error!")
                } else {
                    msgListInHistory.addAll(it)
                    //第2步：检查消息列表是否包含附件
                    urlTransferList = checkChatMsgListHasAttachment(msgListInHistory)
                    // When no inner message needs a transfer, only the main URL is moved and the
                    // list file is neither saved nor uploaded.
                    if (urlTransferList.isNullOrEmpty()) {
                        //无需处理消息列表，只处理主消息
                        transferUrlInMainMsg(success, failed, fileNotExist)
                    } else {
                        //第3步：遍历消息列表，检测替换附件远程地址，以及文件上传
                        transferUrlInMsgList()
                    }
                }
            }
        }
    }

    companion object {
        internal val TAG = "HistoryMsgUrlTransfer"
    }

}
