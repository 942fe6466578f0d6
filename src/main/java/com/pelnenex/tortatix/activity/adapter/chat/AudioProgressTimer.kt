/*
 * Polls the shared MediaManager position every 500 ms for the one message being played, caches it
 * per message id and hands it to the constructor callback through the main handler.
 * notifyStartPlay sets the message and schedules a fresh Timer. notifyStopPlay and
 * notifyPlayComplete clear the id and cancel the timer, and the complete path also drops the
 * cached entry. chatMsgLock guards msgId and mTimer together.
 */
package com.pelnenex.tortatix.activity.adapter.chat

import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.recordAndPlay.MediaManager
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

/**
 * 语音播放进度管理器，所有消息共用
 */
class AudioProgressTimer(callbackProgress: (String, Int) -> Unit) {
    private val TAG = "AudioProgressTimer"

    @Volatile
    private var msgId: String? = null

    @Volatile
    private var isSeeking = false
    private val progressCache = ConcurrentHashMap<String, Int>()
    private var mTimer: Timer? = null
    private val chatMsgLock = Any()
    private lateinit var mCallbackProgress: (String, Int) -> Unit

    init {
        mCallbackProgress = callbackProgress
    }

    private fun startTimer() {
        // Runs at once and then every 500 ms on the Timer's own thread.
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                val tmpId = msgId
                synchronized(chatMsgLock) {
                    // A null id means playback stopped; the timer cancels itself only if no new
                    // message has been started in the meantime.
                    if (tmpId == null) {
                        if (msgId == null) {
                            mTimer?.cancel()
                            mTimer = null
                        }
                        return
                    }
                }
                val position = MediaManager.getInstance().getPosition()
                // A zero reading is skipped, so it never overwrites a cached resume point.
                if (position == 0) {
                    PalLog.d(TAG, "startTimer:position=0")
                    return
                }
                synchronized(chatMsgLock) {
                    // Identity check against the id read at the start of the tick: if another
                    // message started during getPosition, this position is dropped.
                    if(msgId === tmpId) {
                        // 相同的消息进度才有效
                        progressCache[tmpId!!] = position
                        callbackProgress(tmpId, position)
                    } else {
                        PalLog.d(TAG, "startTimer:not same message!")
                    }
                }
            }
        }, 0, 500)
    }

    private fun callbackProgress(msgId: String, progress: Int) {
        // While the user drags, positions are still cached but not reported.
        if (isSeeking) {
            return
        }
        HandlerManager.getHandler().post {
            mCallbackProgress.invoke(msgId, progress)
        }
    }

    fun notifyStartPlay(msgId: String) {
        synchronized(chatMsgLock) {
            // A repeated start for the same id with a live timer keeps that timer, so no second
            // task is scheduled.
            if (this.msgId == msgId && mTimer != null) {
                PalLog.d(TAG, "notifyStartPlay:same current msg!")
            } else {
                this.msgId = msgId
                mTimer?.cancel()
                mTimer = Timer()
                startTimer()
            }
        }
    }

    fun notifySeeking(isSeeking: Boolean) {
        this.isSeeking = isSeeking
    }

    fun notifyPlayComplete(chatMsgId: String) {
        progressCache.remove(chatMsgId)
        notifyStopPlay()
    }

    fun notifyStopPlay() {
        synchronized(chatMsgLock) {
            this.msgId = null
            mTimer?.cancel()
            mTimer = null
        }
    }

    fun getCache(msgId: String): Int {
        return progressCache[msgId] ?: 0
    }

    fun cleanCache() {
        PalLog.d(TAG, "cleanCache!!!")
        progressCache.clear()
        isSeeking = false
    }

    fun cleanAll() {
        notifyStopPlay()
        cleanCache()
    }

    fun putCache(msgId: String, progress: Int) {
        progressCache[msgId] = progress
    }
}
