/*
 * Receives raw string messages from the IM connection library and hands each non-empty one to one
 * online chatroom processor. The processor is created lazily on the first message and reused after
 * that. Empty strings are logged and dropped.
 */
package com.pelnenex.tortatix.core.im.receive

import com.pelnenex.tortatix.core.offlinemsg.processor.ChatroomMsgProcessor
import com.pelnenex.tortatix.core.offlinemsg.processor.OnlineChatroomMsgProcessor
import com.pelnenex.tortatix.utils.PalLog
import com.tortatix.app.connectlib.imconsumer.MessageConsumer

class HXImMessageConsumer : MessageConsumer<String> {
    private val mOnlineChatroomMsgProcessor by lazy {
        OnlineChatroomMsgProcessor(
            ChatroomMsgProcessor.MSG_RECEIVED_FROM_ONLINE,
            false
        )
    }

    companion object {
        private const val TAG = "HXImMessageConsumer"
    }

    override fun consume(data: String) {
        PalLog.d(TAG, "onNewMessage:！！")
        val contentStr = data
        // Only emptiness is checked, so a whitespace-only string still reaches the processor.
        if (contentStr.isEmpty()) {
            PalLog.d(TAG, "onNewMessage:contentStr is null>error!")
            return
        }
        mOnlineChatroomMsgProcessor.handleMsg(contentStr)
    }

}
