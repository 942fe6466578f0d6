/*
 * Forms one node of a doubly linked chain of chat messages for one user, processed with spacing of
 * at least PROCESS_INTERVAL ms. Each ready node hands itself and its next node to the callback on
 * the UI thread, then starts the next node.
 */
package com.pelnenex.tortatix.manager.chain


import bolts.Task
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.User

class ForwardChatMsgChain : IChatMsgChain {
    var key: String? = null
    private var processTime = 0L
    var previous: ForwardChatMsgChain? = null
    var chatMsg: ChatMsg? = null
    var user: User? = null
    var level = 0
    var ifReSend = false
    var isReady = false
    var next: ForwardChatMsgChain? = null

    override fun process(back: ChainProcessCallBack?) {
        // A node that is not ready ends the cascade here; the manager must call process again once
        // it becomes ready.
        if (isReady.not()) return
        // If the previous node ran 50 ms ago, the wait is 150 ms. With no previous node, or one
        // that never ran, the time counts from 0, so the value is negative and is clamped to zero.
        val keepProcessTime: Long = PROCESS_INTERVAL - (System.currentTimeMillis() - (previous?.processTime ?: 0L))
        val keepProcessTimeAdjust = (keepProcessTime.coerceAtLeast(0L))
        Task
            .delay(keepProcessTimeAdjust)
            .continueWith({
                this.processTime = System.currentTimeMillis()
                back?.chainProcess(this, next)
                next?.process(back)
            }, Task.UI_THREAD_EXECUTOR)
    }

    companion object {
        const val PROCESS_INTERVAL = 200L
    }
}
