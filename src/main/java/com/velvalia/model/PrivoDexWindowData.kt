package com.velvalia.model

import android.content.Intent
import com.pelnenex.tortatix.view.cloudpiercingarrow.data.BaseFloatWindowData

class PrivoDexWindowData : BaseFloatWindowData() {
    var todoId: String = ""
    /**
     * 消息ID
     */
    var msgId: String = ""
    /**
     * 任务標題
     */
    var subject: String? = ""

    var fullDay: Int = 0

    var startTime: Long? = 0 // 开始时间
    var endTime: Long? = 0  // 结束时间
    var remoteCode: String = ""
    var remoteName: String = ""
    var targetIntent: Intent? = null

    var vibrateAndSoundAlready = false

    var creatorCode: String? = ""//创建者code
    var memberStatus: Int? = -1//参与人的状态

    var msgTime: Long = 0L

    override fun getDataType(): Int {
        return 2
    }

    /**
     * msgTime stays 0 unless it is set, so unset items sort as the oldest time.
     */
    override fun getSortTime(): Long {
        return msgTime
    }

    override fun getId(): String {
        return msgId
    }
}
