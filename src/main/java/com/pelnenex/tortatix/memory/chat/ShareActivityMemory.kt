/*
 * Holds a single pending share entity in a process-wide singleton, and cleanMemory drops it by
 * setting it to null.
 */
package com.pelnenex.tortatix.memory.chat

import com.pelnenex.tortatix.memory.BaseMemory
import com.pelnenex.tortatix.memory.ChatroomMemory

/**
 * Activity分享的内存
 */
class ShareActivityMemory : BaseMemory() {

    companion object {
        private const val TAG = "ShareActivityMemory"

        @JvmStatic
        val instance: ShareActivityMemory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareActivityMemory()
        }
    }

    var shareEntity: ChatroomMemory.Share? = null

    override fun cleanMemory() {
        shareEntity = null
    }
}
