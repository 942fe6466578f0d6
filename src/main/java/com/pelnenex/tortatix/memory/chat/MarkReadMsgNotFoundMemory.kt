/*
 * Holds chat messages under a message id in an LRU cache of at most 100 ids, until getChatMsgList
 * takes them out.
 */
package com.pelnenex.tortatix.memory.chat

import android.util.LruCache
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.memory.BaseMemory

/**
 * 未读信息没找到的内存
 */
class MarkReadMsgNotFoundMemory : BaseMemory() {

    companion object {
        private const val TAG = "MarkReadMsgNotFindMemory"

        @JvmStatic
        val instance: MarkReadMsgNotFoundMemory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MarkReadMsgNotFoundMemory()
        }

        private const val MAX_SIZE = 100
    }

    /**
     * 消息列表
     */
    private val markReadMsgLruCache = LruCache<String, ArrayList<ChatMsg>>(MAX_SIZE)

    fun addChatMsg(msgId: String, markReadCmd: ChatMsg) {
        // An empty list is cached before adding, so later calls for the same id append to it while
        // it stays cached.
        var list = markReadMsgLruCache.get(msgId)
        if (list == null) {
            list = ArrayList()
            markReadMsgLruCache.put(msgId, list)
        }
        list?.add(markReadCmd)
    }

    override fun cleanMemory() {
        markReadMsgLruCache.evictAll()
    }

    fun getChatMsgList(msgId: String): ArrayList<ChatMsg>? {
        // Removing returns the list and clears the slot, so a second call for that id gives null.
        return markReadMsgLruCache.remove(msgId)
    }
}
