/*
 * Base for per-category message processors: it holds an optional listener, an offline flag derived
 * from the source type, the application context and a notification helper. Subclasses implement
 * processMsg, which handles one received ChatMsg.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.base

import android.content.Context
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.core.handler.MsgNotificationHandler
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.processor.ChatroomMsgProcessor
import com.pelnenex.tortatix.database.dao.domain.ChatMsg

abstract class BaseCateProcessor(
    protected val processEventListener: ProcessEventListener?,
    sourceType: Int,
    needSave: Boolean
) : BaseProcessor(sourceType, needSave)
{
    // 来源类型为1时视为离线消息
    protected val isOfflineMsg: Boolean by lazy {
        // Lazy, so the comparison runs once on first read; it is false for every source type other
        // than offline.
        sourceType == ChatroomMsgProcessor.MSG_RECEIVED_FROM_OFFLINE
    }

    abstract fun processMsg(chatMsg: ChatMsg)

    protected val context: Context
        get() = MyAppApplication.getContext()

    /**
     * Only the online source reaches the notifier, so offline and history messages raise no
     * notification here.
     */
    protected fun dealReceiveMsgNoti(chatMsg: ChatMsg) {
        if (sourceType == ChatroomMsgProcessor.MSG_RECEIVED_FROM_ONLINE) {
            MsgNotificationHandler.getInstance().notify(context, chatMsg)
        }
    }
}
