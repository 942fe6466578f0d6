/*
 * Base for the message uploaders: it keeps the context and chat message, and for a message resent
 * from history it resolves the local file path through ChatRecordsAdapter from the remote code set
 * on the instance. It returns null when no code is set.
 */
package com.pelnenex.tortatix.archive.upload.file.upload

import android.content.Context

import com.pelnenex.tortatix.activity.adapter.ChatRecordsAdapter
import com.pelnenex.tortatix.database.dao.domain.ChatMsg

/**
 * @desc 文件上传类
 */
abstract class BaseFileUploader(var context: Context, var chatMsg: ChatMsg) : FileUploader {
    var fromHistoryMsg = false
    var remoteCodeForHistoryMsg: String? = null

    /**
     * @desc  历史消息中，根据 remoteCodeForHistoryMsg 获取文件路径，没有则返回 null
     */
    fun getFilePathWhenInHistoryMsg(isCompressed:Boolean,mix:ChatMsg.Body.Mix?): String? {
        if (!remoteCodeForHistoryMsg.isNullOrEmpty()) {
            return  ChatRecordsAdapter.getFilePath(
                chatMsg.body,
                remoteCodeForHistoryMsg,
                isCompressed,
                mix
            )
        }
        return null
    }
}
