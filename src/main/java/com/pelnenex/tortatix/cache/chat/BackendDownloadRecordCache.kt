/*
 * Stores, for each user code, a list of records that tie a chat room and its type to a message id,
 * kept as one JSON string in ACache. msgToLocalRecord builds a record from a ChatMsg, callers
 * assemble the list, and save replaces the stored list as a whole. read returns null when the key
 * is missing or holds an empty string.
 */
package com.pelnenex.tortatix.cache.chat

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.cache.ACache
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.utils.GsonUtil
import java.io.Serializable

class BackendDownloadRecordCache private constructor() {

    companion object {
        private val sInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BackendDownloadRecordCache()
        }

        @JvmStatic
        fun getInstance() = sInstance

        /**
         * The room type becomes 1 when ChatMsg.isTroopMsg is true and 0 otherwise, matching the
         * convention noted on chatRoomType.
         */
        fun msgToLocalRecord(chatMsg: ChatMsg): BackendDownloadRecord {
            return BackendDownloadRecord(
                ChatMsg.getRemoteCode(chatMsg),
                // 1：群聊，0：单聊
                if (ChatMsg.isTroopMsg(chatMsg)) {
                    1
                } else {
                    0
                },
                chatMsg.id
            )
        }
    }

    private val BACKEND_DOWNLOAD_RECORD_LIST = "backend_download_record_"

    private fun getKey(myCode: String) = BACKEND_DOWNLOAD_RECORD_LIST + myCode

    data class BackendDownloadRecord(
        var chatRoomId: String,
        //群聊天，还是单聊
        var chatRoomType: Int,
        var msgId: String
    ) : Serializable

    fun read(myCode: String): List<BackendDownloadRecord>? {
        var recordList: List<BackendDownloadRecord>? = null
        val jsonStr: String? =
            ACache.get(MyAppApplication.getContext()).getAsString(getKey(myCode))
        if (jsonStr != null && jsonStr.isNotEmpty()) {
            recordList = GsonUtil.getInstance().jsonToList(
                jsonStr,
                BackendDownloadRecord::class.java
            )
        }
        return recordList
    }

    /**
     * Overwrites the previous list, so any record left out of recordList is gone after this call.
     */
    fun save(myCode: String, recordList: List<BackendDownloadRecord>) {
        ACache.get(MyAppApplication.getContext()).put(
            getKey(myCode),
            GsonUtil.getInstance().GsonString(recordList)
        )
    }

}
