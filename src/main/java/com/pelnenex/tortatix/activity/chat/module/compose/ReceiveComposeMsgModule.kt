/*
 * Tracks whether the remote party of one chat is typing and sets the middle title text to match.
 * receiveComposeMsg ignores events for other codes and clears any pending timeout. On type 0 it
 * shows the name; on type 1 it shows the composing string and schedules a main-thread timeout
 * message. If no newer event arrives first, the handler clears isInCompose and posts
 * EBCompose(remoteCode, 0), so typing state ends by itself. release drops any pending timeout.
 */
package com.pelnenex.tortatix.activity.chat.module.compose

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.eventbus.EBCompose
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus
import kotlin.jvm.functions.Function1

/**
 * 监听聊天界面是否有人正在输入的逻辑模块
 */
class ReceiveComposeMsgModule constructor(private val remoteCode: String, private val remoteName: String) {

    companion object {
        private const val TAG = "ReceiveComposeMsgModule"
        private const val WHAT_COMPOSE_END = 811
    }

    /**
     * 是否正在输入中
     */
    var isInCompose: Boolean = false

    private val mHandler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == WHAT_COMPOSE_END) {
                    isInCompose = false
                    EventBus.getDefault().post(EBCompose(remoteCode, 0))
                }
            }
        }
    }

    /**
     * 接收输入状态的监听处理
     * @param setMidText 设置中间文本的回调
     */
    fun receiveComposeMsg(
        code: String?, type: Int, user: User?,
        setMidText: Function1<in String, Unit>
    ) {
        if (remoteCode != code) return

        PalLog.d(TAG, "EBCompose event, code=$code, type=$type")
        val what = WHAT_COMPOSE_END

        // Every matching event resets the timeout, so repeated type-1 events keep the composing
        // state alive, and any type other than 1 leaves no timeout pending.
        mHandler.removeCallbacksAndMessages(null)
        when (type) {
            0 -> {
                //结束输入
                isInCompose = false
                if (user != null) {
                    // When remoteCode is the user's own code, the self display name is shown
                    // instead.
                    if (MemoryMgr.getInstance().selfCode == remoteCode) {
                        setMidText.invoke(user.getShowSelfName(MyAppApplication.getContext()))
                    } else {
                        setMidText.invoke(user.getShowName())
                    }
                } else {
                    setMidText.invoke(remoteName)
                }
            }
            1 -> {
                //正在输入
                isInCompose = true
                setMidText.invoke(
                    MyAppApplication.getAppResource().getString(R.string.composing)
                )

                mHandler.sendEmptyMessageDelayed(
                       what,
                    if (User.isRobot(user)) {
                        60 * 1000L
                    } else {
                        10 * 1000L
                    })
            }
        }
    }

    fun release(){
        mHandler.removeCallbacksAndMessages(null)
    }
}
