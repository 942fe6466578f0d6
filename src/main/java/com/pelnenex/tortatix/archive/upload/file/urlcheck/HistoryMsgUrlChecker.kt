/*
 * Checks a merged history message by working through the messages stored in its history file. On
 * the first floor, check parses that file through HistoryMsgParsePresenter, builds a checker for
 * each inner message through FileUrlCheckerFactory, and runs them one at a time. Files that are
 * missing on the server are uploaded through FileUploaderFactory. When the queue is empty, the
 * list is written to a local file, its path goes into appData, and the caller's
 * fileNotExistInServer callback fires. Nested instances only check their own history url. The
 * callbacks are kept in fields because each step continues from an asynchronous callback.
 */
package com.pelnenex.tortatix.archive.upload.file.urlcheck

import android.content.Context

import com.pelnenex.tortatix.archive.upload.ArchiveUploadManager
import com.pelnenex.tortatix.archive.upload.file.upload.FileUploaderFactory
import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.model.msg.AppData
import com.pelnenex.tortatix.presenter.chat.HistoryMsgParsePresenter
import com.pelnenex.tortatix.utils.PalLog

import bolts.Task

/**
 *
 * 检测HistoryMsg合并转发消息类型对应文件及文件对应网盘是否存在的类
 * HistoryMsgUrlChecker稍有不同于其它检测器，其会多次调用构造实例对象的check方法
 *
 */
class HistoryMsgUrlChecker : BaseFileUrlChecker {

    /**
     * Collects ids from each inner checker's success and from each upload's success.
     */
    private var fileIDs: MutableList<String> = mutableListOf() //包含的文件ids
    private var successCallback: ((List<String>) -> Unit)? = null
    /**
     * Set by check and read by later asynchronous steps to report failure.
     */
    private var failedCallback: ((String) -> Unit)? = null
    private var fileNotExistCallback: (() -> Unit)? = null
    /**
     * Queue of inner checkers that checkUrlInMsgList consumes from the front.
     */
    private var urlCheckerList: MutableList<FileUrlChecker>? = null
    /**
     * Parsed inner messages, and also the list that saveChatMsgListToFile writes out.
     */
    private var msgListInHistory: MutableList<ChatMsg> = mutableListOf() //历史消息列表
    /**
     * Set to false for history checkers created while scanning another history list.
     */
    var firstFloor: Boolean = true //是否首层

    constructor(context: Context, chatMsg: ChatMsg) : super(context, chatMsg)

    /**
     * 检查消息列表，获得有效的调用检查的对象列表
     */
    private fun checkChatMsgListHasAttachment(list: List<ChatMsg>): MutableList<FileUrlChecker> {
        val urlChecker = mutableListOf<FileUrlChecker>()
        for (msg in list) {
            // Messages without a checker are skipped.
            val mFileUrlChecker = FileUrlCheckerFactory.createChecker(context, msg) ?: continue

            if (mFileUrlChecker is HistoryMsgUrlChecker) {
                // This keeps nested histories from parsing and scanning their own list, so only
                // one level is expanded.
                mFileUrlChecker.firstFloor = false
            }

            urlChecker.add(mFileUrlChecker)
        }
        return urlChecker
    }

    /**
     * 检测当前会话主消息内容地址是否存在
     *
     */
    private fun checkUrlInMainMsg(success: (List<String>) -> Unit, failed: (String?) -> Unit, fileNotExistInServer: () -> Unit) {
        PalLog.d(TAG, "checkUrlInMainMsg:entry!")

        val appData = chatMsg.body.appData
        val url = AppData.getHistoryMsgStrUrl(appData)
        // A missing or empty url means the history file has no server copy, so the list is saved
        // locally and the upload path is taken.
        if (url == null || url.isEmpty()) {
            // 合并转发消息为空或合并转发消息上传失败了，就生成合并转发消息
            saveChatMsgListToFile() //持久化保存
        } else {
            //检测服务器对应地址是否存在，并将服务器对应地址保存到历史消息对象
            UrlCheckerRepository.checkUrlWithFileOperation(context, success, failed, fileNotExistInServer, {
                // Uses the history file's url instead of the body content, with file_type 2.
                val fileInfo = fileInfo.apply {
                    file_url = url
                    file_name = chatMsg.body.fname
                    md5 = chatMsg.body.originfilemd5
                    file_type = 2
                }
                return@checkUrlWithFileOperation fileInfo
            }, {
                // The returned field_url updates the history url in appData and leaves the message
                // content as it is.
                AppData.setChatHistoryListUrl(chatMsg.body.appData, it.field_url)
            })
        }
    }

    /**
     * 检测合并消息列表中的资源文件是否已上传
     * （多次会话文件上传递归顺序调用上传、成功回调、上传）
     *
     */
    private fun checkUrlInMsgList() {
        PalLog.d(TAG, "checkUrlInMsgList:entry!")

        // An absent or empty queue ends the scan.
        if (urlCheckerList == null || urlCheckerList!!.isEmpty()) {
            PalLog.d(TAG, "checkUrlInMsgList:check finished!")
            saveChatMsgListToFile() //持久化保存
        } else {
            // Taking index 0 keeps message order, and every callback below calls this method
            // again, so three checkers take three steps and a fourth call saves.
            val urlChecker = urlCheckerList!!.removeAt(0)
            urlChecker.check({
                fileIDs.addAll(it)
                checkUrlInMsgList() //校验完成后，执行递归继续校验
            }, {
                PalLog.d(TAG, "checkUrlInMsgList:check failed:$it")
                // A failure stops the chain, and no later checkers run.
                failedCallback?.invoke(it)
            }, {
                val fileUploader = FileUploaderFactory.createUploader(context, urlChecker.getOriginChatMsg())
                // This runs when the file is missing on the server, and a null uploader skips the
                // message.
                if (fileUploader == null) {
                    PalLog.d(TAG, "checkUrlInMsgList:fileUploader is null, and check next!")
                    checkUrlInMsgList() //跳过当前，继续调用检测
                } else {
                    val url = AppData.getHistoryMsgStrUrl(chatMsg.body.appData)
                    // If this history message already has an url, the uploader is marked as
                    // serving a history message and gets its remote code.
                    if (url != null && url.isNotEmpty()) {
                        fileUploader.fromHistoryMsg = true
                        fileUploader.remoteCodeForHistoryMsg = ChatMsg.getRemoteCode(chatMsg)
                    }

                    // A successful upload adds its ids and continues, a failure stops, and a
                    // missing local file is skipped.
                    fileUploader.upload({
                        fileIDs.addAll(it)
                        checkUrlInMsgList()//上传完成后，执行递归继续校验
                    }, {
                        PalLog.d(TAG, "checkUrlInMsgList:->upload:failed:$it")
                        failedCallback?.invoke(it)
                    }, { PalLog.d(TAG, "checkUrlInMsgList:->upload:file Not Exist, and check next!");checkUrlInMsgList() })
                }
            })
        }
    }

    /**
     * 获取历史数据保存文件，并进行解析
     */
    private fun parseToChatMsgListFromFile(parseCallback: (List<ChatMsg>?) -> Unit) {
        val parsePresenter = HistoryMsgParsePresenter(1, object :
            HistoryMsgParsePresenter.HistoryMsgParseView {
            override fun getChatRecordsFailed() {
                PalLog.e(TAG, "parseToChatMsgListFromFile:getChatRecordsFailed!!")
                // Results are posted to ArchiveUploadManager's executor, so the rest of the chain
                // runs there, and a failed read yields null.
                Task.call({
                    parseCallback(null)
                }, ArchiveUploadManager.instance.mExecutorService)

            }

            override fun getChatRecordsSuccess(msgList: List<ChatMsg>) {
                PalLog.d(TAG, "parseToChatMsgListFromFile:getChatRecordsSuccess!!")
                Task.call({
                    parseCallback(msgList)
                }, ArchiveUploadManager.instance.mExecutorService)
                }

            override fun updateMessage(chatMsg: ChatMsg) {
                // The parsed messages are never written back.
                PalLog.e(TAG, "parseToChatMsgListFromFile:no need to save!!")
            }
        })//此处是历史消息列表，所以无需保存.
        parsePresenter.getHistoryChatMsg(chatMsg, ChatMsg.getRemoteCode(chatMsg))
    }

    /**
     * 将历史消息列表持久化到文件，并将其文件路径保存到消息中
     */
    private fun saveChatMsgListToFile() {
        PalLog.d(TAG, "saveChatMsgListToFile:entry!")
        val filePath = ChatMsgBuilder.saveChatMsgListToFile(msgListInHistory, false)
        // An empty or null path reports failure and leaves appData unchanged.
        if (filePath == null || filePath.isEmpty()) {
            PalLog.d(TAG, "saveChatMsgListToFile:filePath is null>error")
            failedCallback?.invoke("filePath is null!")
            return
        }
        // After storing the local path, the caller's fileNotExistInServer is invoked so the
        // history file itself gets uploaded.
        AppData.setChatHistoryListLocalPath(chatMsg.body.appData, filePath)
        fileNotExistCallback?.invoke()
    }

    /**
     * check方法就像递归的起始，多次调用检测，并多次调用回调（递归调用参数中的回调）
     * 该方法拥有成功回调、失败回调、未上传回调参数设置
     */
    override fun check(success: (List<String>) -> Unit, failed: (String?) -> Unit, fileNotExistInServer: () -> Unit) {
        // The callbacks are stored first because the asynchronous steps read them from the fields.
        this.successCallback = success
        this.failedCallback = failed
        this.fileNotExistCallback = fileNotExistInServer
        // Nested instances skip parsing and only verify their own url.
        if (!firstFloor) {
            checkUrlInMainMsg(success, failed, fileNotExistInServer)
            return //非首层时需要校验自身
        }

        parseToChatMsgListFromFile {
            // A null or empty parse result is reported as a failure.
            if (it != null && it.isNotEmpty()) {
                msgListInHistory.addAll(it)

                urlCheckerList = checkChatMsgListHasAttachment(msgListInHistory) //消息列表

                if (urlCheckerList!!.isNotEmpty()) {
                    checkUrlInMsgList()

                } else {
                    // With nothing checkable inside, only the history file's own url is checked.
                    checkUrlInMainMsg(success, failed, fileNotExistInServer) //主消息
                }

            } else {
                failedCallback?.invoke("parse history msg error!")
            }
        }
    }

    companion object {
        internal val TAG = "HistoryMsgUrlChecker"
    }
}
