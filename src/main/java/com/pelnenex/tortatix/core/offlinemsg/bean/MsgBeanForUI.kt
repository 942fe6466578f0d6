/*
 * Holds an optional event and, when run, posts it: EBRefreshChatFragment events go through
 * EBDownFrequencyManager, and any other event goes straight to the default EventBus.
 */
package com.pelnenex.tortatix.core.offlinemsg.bean

import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.manager.EBDownFrequencyManager
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus

/**
 * 里面封装要发的EventBus事件
 */
class MsgBeanForUI
/**
 * @param isPostEvent 是否执行发EventBus的动作
 */
(private val isPostEvent: Boolean, private val event: Any? = null) : BaseMsgBean {


    override fun run() {
        // A null event is logged and dropped even when isPostEvent is true, so building this with
        // the default event argument makes run() do nothing.
        if (event == null) {
            PalLog.d(TAG, "run event is null >> return!!")
            return
        }
        if (isPostEvent) {
            if (event is EBRefreshChatFragment) {
                //判断是否是刷新会话EventBus，如果是走降频管理类
                EBDownFrequencyManager.getInstance().postDownFrequency(event)
            } else {
                EventBus.getDefault().post(event)
            }
        }
    }

    companion object {

        private const val TAG = "MsgBeanForUI"
    }


}
