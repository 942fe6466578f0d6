/*
 * Reads and writes note-message fields (note id, owner code and name, image URLs and local image
 * paths) in a chat message's appData map, then binds such messages into a ChatMsgAdapter row.
 * setValue fills the title and the source description, then loadImg shows a preview. loadImg uses
 * the first local path if that file exists. Otherwise it downloads the first URL, writes the new
 * local path back into appData, shows it only if the row is still tagged with this message id, and
 * saves the message on a background thread. Helpers also strip image keys when a message is
 * cleaned or built into JSON.
 */
package com.pelnenex.tortatix.activity.adapter.chat

import android.content.Context
import android.view.View
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter
import com.pelnenex.tortatix.activity.archive.note.CreateNoteActivity
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.filedownloader.DownLoadStatus
import com.pelnenex.tortatix.filedownloader.DownloaderListener
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager
import com.pelnenex.tortatix.filedownloader.ProgressData
import com.pelnenex.tortatix.loader.FileDownloader
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.model.msg.AppData
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.ImageLoaderUtils
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task
import java.io.File
import org.json.JSONObject

/**
 * 笔记消息
 *
 */
object NoteChatMsgBinder {

    const val TAG = "NoteChatMsgBinder"

    /**
     * These are the keys used inside appData. imgPaths holds local file paths and imgUrls holds
     * download URLs, both as string lists.
     */
    private const val CHAT_NOTE_ID_STR_KEY = "noteId"

    private const val CHAT_NOTE_OWNER_CODE_STR_KEY = "ownerCode"

    private const val CHAT_NOTE_OWNER_NAME_STR_KEY = "ownerName"

    private const val CHAT_NOTE_IMG_PATHS_ARR_KEY = "imgPaths"

    private const val CHAT_NOTE_IMG_URLS_ARR_KEY = "imgUrls"

    fun setNoteId(params: MutableMap<String, Any>?, noteId: String) {
        // A null map is ignored. The getters below read through AppData with the same keys.
        params?.put(CHAT_NOTE_ID_STR_KEY, noteId)
    }

    fun getNoteId(params: Map<*, *>?): String? {
        return AppData.getAppDataString(params, CHAT_NOTE_ID_STR_KEY)
    }

    fun setOwnerCode(params: MutableMap<String, Any>?, ownerCode: String) {
        params?.put(CHAT_NOTE_OWNER_CODE_STR_KEY, ownerCode)
    }

    fun getOwnerCode(params: Map<*, *>?): String? {
        return AppData.getAppDataString(params, CHAT_NOTE_OWNER_CODE_STR_KEY)
    }

    fun setOwnerName(params: MutableMap<String, Any>?, ownerName: String) {
        params?.put(CHAT_NOTE_OWNER_NAME_STR_KEY, ownerName)
    }

    fun getOwnerName(params: Map<*, *>?): String? {
        return AppData.getAppDataString(params, CHAT_NOTE_OWNER_NAME_STR_KEY)
    }

    fun setImgUrls(params: MutableMap<String, Any>?, pathList: List<String>) {
        params?.put(CHAT_NOTE_IMG_URLS_ARR_KEY, pathList)
    }

    fun getImgUrls(params: Map<*, *>?): List<String>? {
        return AppData.getAppDataStringList(params, CHAT_NOTE_IMG_URLS_ARR_KEY)
    }

    fun setImgPaths(params: MutableMap<String, Any>?, pathList: List<String>) {
        params?.put(CHAT_NOTE_IMG_PATHS_ARR_KEY, pathList)
    }

    fun getImgPaths(params: Map<*, *>?): List<String>? {
        return AppData.getAppDataStringList(params, CHAT_NOTE_IMG_PATHS_ARR_KEY)
    }

    fun setValue(
        adapter: ChatMsgAdapter,
        holder: ChatMsgAdapter.ViewHolder,
        chatMsg: ChatMsg
    ) {
        val body = chatMsg.body
        // A missing body clears only the title. The source text view and the image are not
        // touched, so a recycled row can keep the previous message's values.
        if (body == null) {
            PalLog.e(TAG, "setValue:body is null>error!")
            adapter.setViewText(holder.titleTextView, "")
            return
        }
        adapter.setViewText(holder.titleTextView, body.content)
        adapter.setViewText(
            holder.richMsgSrcTextView,
            getNoteFromDesc(adapter.getmCon(), chatMsg.body.appData)
        )
        loadImg(adapter, holder, chatMsg)
    }

    /**
     * Click on the note message
     */
    fun clickNoteMsg(chatMsg: ChatMsg, context: Context) {
        // Opens the note by the id stored in appData, then reports a click event.
        CreateNoteActivity.gotoThisPage(
            context,
            getNoteId(chatMsg.body.appData),
            2,
            null
        )
        BuriedPointManger.report(
            "tortatix_tortatix_Mnotes_Notemessages_note",
            BuriedPointAction.CLICK
        )
    }

    /**
     * Gets the picture that sends the notepad message
     */
    private fun loadImg(
        adapter: ChatMsgAdapter,
        holder: ChatMsgAdapter.ViewHolder,
        msg: ChatMsg
    ) {
        val richMsgPreviewImageView = holder.richMsgPreviewImageView
        // The row is tagged with the message id before any download starts. The callback compares
        // this tag because the holder may be rebound to another message by the time it finishes.
        richMsgPreviewImageView?.setTag(R.id.image_tag, msg.id)

        // Download link
        val imgUrls = getImgUrls(msg.body.appData)
        if (!imgUrls.isNullOrEmpty()) {

            richMsgPreviewImageView?.visibility = View.VISIBLE

            //Local cache priority load
            val imgPathList = getImgPaths(msg.body.appData)
            if (!imgPathList.isNullOrEmpty()) {
                // Only the first entry of each list is used. An empty path or a missing file falls
                // through to a fresh download.
                val localFilePath = imgPathList[0]
                if (localFilePath.isNotEmpty() && File(localFilePath).exists()) {
                    loadLocalImg(localFilePath, adapter, holder, msg)
                    return
                }
            }

            //To download again
            val localPath = FileDownloader.getFilePath(
                FileUtils.getFolderChatFileWithChatRoom(ChatMsg.getRemoteCode(msg)),
                "${System.currentTimeMillis()}",
                2
            )

            FileDownloaderManager.getInstance()
                .commitSingleTask(imgUrls[0], localPath, object : DownloaderListener {
                    override fun onProgress(data: ProgressData?, status: DownLoadStatus?) {
                        // Progress updates without data are ignored.
                        data ?: return
                        if (DownLoadStatus.DECRYPT_SUCCESS == status) {
                            // Stores the decrypted file path in appData, so a later bind of the
                            // same message takes the local-file branch above.
                            val imgPaths = msg.body.appData as MutableMap<String, Any>
                            val pathList = ArrayList<String>()
                            pathList.add(data.localPath)
                            setImgPaths(imgPaths, pathList)

                            if (holder.richMsgPreviewImageView?.getTag(R.id.image_tag) == msg.id) {
                                loadLocalImg(data.localPath, adapter, holder, msg)
                            } else {
                                PalLog.d(TAG, "loadImg:tag error,no need to show!")
                            }

                            // The message is saved whether or not the row still shows it, which
                            // keeps the cached path for later.
                            saveOrUpdateChatMsg(msg)
                        } else if (DownLoadStatus.COMPLETE_ERROR == status
                            || DownLoadStatus.DECRYPT_FAILED == status
                            ) {
                            // A failed download or decryption is only logged, and the image view
                            // stays visible with whatever it already showed.
                            PalLog.d(TAG, "loadImg:download error! status=$status")
                        }
                    }
                })
        } else {
            richMsgPreviewImageView?.visibility = View.GONE
        }
    }

    fun loadLocalImg(
        localPath: String,
        adapter: ChatMsgAdapter,
        holder: ChatMsgAdapter.ViewHolder,
        msg: ChatMsg
    ) {
        val richMsgPreviewImageView = holder.richMsgPreviewImageView

        // The image is requested at 300 by 300.
        ImageLoaderUtils.loadMessageImage(
            adapter.getmCon(),
            localPath,
            richMsgPreviewImageView,
            300,
            300
        )
    }

    /**
     * Notepad Summary
     */
    fun getNoteFromDesc(context: Context, appData: Map<*, *>): String {
        var desc = ""
        // If the owner code equals the current user's code, the plain note title is shown.
        // Otherwise the owner's name is formatted into the note_from string.
        if (getOwnerCode(appData) == MemoryMgr.getInstance().getSelfCode()) {
            desc = context.resources.getString(R.string.note_title)
        } else {
            desc = context.resources.getString(R.string.note_from, getOwnerName(appData))
        }
        return desc
    }

    fun getNoteContentFirstLine(chatMsg: ChatMsg?): String {
        return getNoteContentFirstLine(chatMsg?.body)
    }

    fun getNoteContentFirstLine(body: ChatMsg.Body?): String {
        body ?: return ""

        val content = body.content
        if (content.isNullOrEmpty()){
            return ""
        }

        // Splitting on newlines and taking element 0 gives "abc" for "abc\ndef". It gives "" if
        // the content starts with a newline.
        val contentLineList = content.split("\n")
        return contentLineList[0]
    }

    /**
     * Both image keys are removed in place from the given map. A null map is ignored.
     */
    fun cleanAttachInMsg(appData: Map<*, *>?) {
        (appData as MutableMap<Any?, Any?>?)?.remove(CHAT_NOTE_IMG_PATHS_ARR_KEY)
        (appData as MutableMap<Any?, Any?>?)?.remove(CHAT_NOTE_IMG_URLS_ARR_KEY)
    }

    fun removeSomeKeyWhenBuildMsg(appDataObject: JSONObject) {
        // Only the local paths are removed, so the image URLs remain in the object.
        appDataObject.remove(CHAT_NOTE_IMG_PATHS_ARR_KEY)
    }

    fun saveOrUpdateChatMsg(chatMsg: ChatMsg?) {
        PalLog.d(TAG, "saveOrUpdateChatMsg")
        if (chatMsg == null) {
            PalLog.d(TAG, "saveOrUpdateChatMsg chatMsg为空")
            return
        }
        // The save runs on the Bolts background executor. The returned Task is not observed, so an
        // exception there is kept in the task and is not logged here.
        Task.call({
            BizFactory.getBizImpl(ChatBizImpl::class.java).saveOrUpdateChatMsg(
                ChatMsg.isTroopMsg(chatMsg),
                ChatMsg.getRemoteCode(chatMsg),
                chatMsg,
                false
            )
            null
        }, Task.BACKGROUND_EXECUTOR)
    }
}
