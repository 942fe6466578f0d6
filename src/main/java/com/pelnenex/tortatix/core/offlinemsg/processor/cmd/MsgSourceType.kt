package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import androidx.annotation.IntDef
import com.pelnenex.tortatix.core.offlinemsg.processor.ChatroomMsgProcessor

/**
 * 消息来源：在线(0)、离线拉取(1)、漫游拉取(2)
 */
@IntDef(
    ChatroomMsgProcessor.MSG_RECEIVED_FROM_ONLINE,
    ChatroomMsgProcessor.MSG_RECEIVED_FROM_OFFLINE,
    ChatroomMsgProcessor.MSG_RECEIVED_FROM_HISTORY
)
@Retention(AnnotationRetention.SOURCE)
annotation class MsgSourceType
