/*
 * Keeps download-record lists per code in a HashMap in front of BackendDownloadRecordCache. A
 * memory miss loads from that cache, and every set writes through to it. Each method is
 * synchronized on the singleton, so map access and the disk calls inside it run one at a time.
 */
package com.pelnenex.tortatix.memory.chat

import com.pelnenex.tortatix.cache.chat.BackendDownloadRecordCache
import com.pelnenex.tortatix.cache.chat.BackendDownloadRecordCache.BackendDownloadRecord
import com.pelnenex.tortatix.memory.BaseMemory

class BackendDownloadRecordMemory private constructor() : BaseMemory() {

    private val recordListMap: MutableMap<String, List<BackendDownloadRecord>> = HashMap()

    companion object {

        private const val TAG = "BackendDownloadRecordMemory"

        @JvmStatic
        val instance: BackendDownloadRecordMemory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BackendDownloadRecordMemory()
        }
    }

    @Synchronized
    override fun cleanMemory() {
        recordListMap.clear()
    }

    @Synchronized
    fun getRecordList(myCode: String): List<BackendDownloadRecord>? {
        return recordListMap[myCode]
    }

    @Synchronized
    fun getRecordListFromCacheAndMemory(myCode: String): List<BackendDownloadRecord>? {
        var list = recordListMap[myCode]
        if (list == null) {
            try {
                // Read failures are printed and swallowed, leaving null, which is returned and not
                // stored.
                list = BackendDownloadRecordCache.getInstance().read(myCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        list?.let {
            recordListMap[myCode] = it
        }
        return list
    }

    @Synchronized
    fun setRecordListAndCache(myCode: String, data: List<BackendDownloadRecord>) {
        // The map is updated before saving, so a failed save still leaves the new list in memory.
        recordListMap[myCode] = data
        try {
            BackendDownloadRecordCache.getInstance().save(myCode, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
