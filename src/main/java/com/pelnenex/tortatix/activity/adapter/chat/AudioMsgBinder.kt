/*
 * Binds voice chat messages to a seek bar in a chat list row and keeps one shared
 * AudioProgressTimer in step with playback. setSeekBarWidth sizes the bar from the clip length,
 * restores any cached progress and wires up drag handling. The notice methods, called from
 * playback code and from AudioMsgPlayStateCallback, set which message and which row are current.
 * Timer ticks reach callbackProgress, which writes progress only into the row whose bar tag still
 * matches the playing message id.
 */
package com.pelnenex.tortatix.activity.adapter.chat

import android.widget.ImageView
import android.widget.SeekBar
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.DisplayUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.NoClickSeekBar
import com.pelnenex.tortatix.view.recordAndPlay.MediaManager

object AudioMsgBinder {

    private const val TAG = "AudioMsgBinder"

    private const val stepCount = 6
    /**
     * One timer serves every message: it keeps the per-message progress cache and reports each
     * tick to callbackProgress.
     */
    private val mAudioTimer = AudioProgressTimer(this::callbackProgress)
    /**
     * The row that receives live progress. It is set only when a bound message is already playing,
     * and it is cleared on stop, finish and pause.
     */
    @Volatile
    private var currentHolder: ChatMsgAdapter.ViewHolder? = null
    // 记录当前正在播放的ChatMsg
    @Volatile
    private var currentPlayChatMsg: ChatMsg? = null

    /**
     * Pixel widths are computed on the first bind and then reused; 0 means not yet computed.
     */
    private var stepWide = 0
    private var stepInitWide = 0
    private var screenWide = 0

    // 按声音时长设置进度条的宽度，并恢复缓存的进度
    @JvmStatic
    fun setSeekBarWidth(chatMsg: ChatMsg, holder: ChatMsgAdapter.ViewHolder, seconds: Int, onSeekListener: (chatMsg: ChatMsg, holder: ChatMsgAdapter.ViewHolder) -> Boolean) {
        val context = MyAppApplication.getContext()
        if (screenWide == 0) {
            // The widest bar allowed is the screen width minus 200dp.
            screenWide = DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 200)
        }
        // 声音录制时间最小 1 秒所占用的宽度
        if (stepInitWide == 0) {
            stepInitWide = context.resources.getDimension(R.dimen.dimen_160_dip).toInt()
        }
        if (stepWide == 0) {
            stepWide = context.resources.getDimension(R.dimen.dimen_35_dip).toInt()
        }

        // 声音长度每增加10秒，stepWide的宽度
        val count = (seconds - 1) / 10
        val initWide = stepInitWide
        // Each started 10 seconds adds one step. For 10 s, count is 0 and the width is
        // stepInitWide; for 25 s, (24)/10 = 2, giving stepInitWide + 2 * stepWide. A 0 s clip also
        // gets count 0, since -1/10 truncates to 0.
        var wDp = initWide + (count * stepWide)
        if (wDp > screenWide) {
            PalLog.d(TAG, "setSeekBarWidth:over max size! wDp=$wDp screenWide=$screenWide")
            wDp = screenWide
        }

        val lp = holder.voiceSeekBar?.layoutParams
        lp?.width = wDp
        holder.voiceSeekBar?.layoutParams = lp
        // Max is 1000 per second, the same scale as the cached positions; the text shows them as
        // whole seconds by dividing by 1000.
        holder.voiceSeekBar?.max = 1000 * seconds

        val progress = mAudioTimer.getCache(chatMsg.id)
        PalLog.d(TAG, "setSeekBarWidth:progress=$progress + is= ${chatMsg.id}")
        holder.voiceSeekBar?.progress = progress
        // The tag ties this recycled bar to the message, so progress and completion callbacks
        // touch only a bar that still shows it.
        holder.voiceSeekBar?.tag = chatMsg.id
        // With no cached progress, the duration text keeps whatever the caller set.
        if (progress > 0) {
            holder.durationTextView?.text = (progress / 1000).toString() + "\""
        }

        // Illegal messages get a greyed, untouchable bar at 0 and return early, so they never
        // become currentHolder.
        if (chatMsg.isIllegalMsg()) {
            holder.voiceImageView?.setImageResource(R.drawable.icon_in_rich_voice_play)
            holder.voiceSeekBar?.progressDrawable = context.resources.getDrawable(R.drawable.voice_msg_progressbar_background_disable)
            holder.voiceSeekBar?.thumb = context.resources.getDrawable(R.drawable.icon_thumb_gray)
            holder.voiceSeekBar?.background = null
            holder.voiceSeekBar?.progress = 0
            holder.voiceSeekBar?.setOnSeekBarChangeListener(null)
            (holder.voiceSeekBar as? NoClickSeekBar)?.enableTouch(false)
            return
        } else {
            // 设置滚动条样式
            holder.voiceSeekBar?.progressDrawable = if (ChatMsg.isComingMessage(MemoryMgr.getInstance().getSelfCode(), chatMsg)) {
                context.resources.getDrawable(R.drawable.voice_msg_left_progressbar_background)
            } else {
                context.resources.getDrawable(R.drawable.voice_msg_right_progressbar_background)
            }
            holder.voiceSeekBar?.thumb = context.resources.getDrawable(R.drawable.icon_thumb_white)
            (holder.voiceSeekBar as? NoClickSeekBar)?.enableTouch(true)

            holder.voiceSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // While the user drags, the timer stops reporting ticks so they do not move
                    // the thumb under the finger.
                    mAudioTimer.notifySeeking(true)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    mAudioTimer.notifySeeking(false)
                    // Only the message that is current and playing seeks the player; a drag on any
                    // other message stores the new position as its resume point.
                    if (currentPlayChatMsg == chatMsg && chatMsg.isAudioPlaying()) {
                        // 正播放，需要移动到指定位置接着播放
                        seekBar?.let { MediaManager.getInstance().seekTo(it.progress) }
                    } else {
                        // 如果失败，重置缓存进度
                        seekBar?.let {
                            val progress = it.progress
                            val old = mAudioTimer.getCache(chatMsg.id)
                            // The cache is written before the listener runs, so a playback it
                            // starts can read the dragged position; if the listener returns false,
                            // the old value goes back into the cache and the bar.
                            mAudioTimer.putCache(chatMsg.id, progress)
                            if (!onSeekListener.invoke(chatMsg, holder)) {
                                mAudioTimer.putCache(chatMsg.id, old)
                                it.progress = old
                            }
                        }
                    }
                }
            })
        }

        // Rebinding a message that is playing moves progress updates onto this new row.
        if (chatMsg.isAudioPlaying()) {
            currentHolder = holder
        }
    }

    // 回调播放进度
    private fun callbackProgress(msgId: String, progress: Int) {
        // Ticks can arrive off the UI thread, so the view update is posted to the handler, where
        // the tag is checked again against the current row.
        HandlerManager.getHandler().post {
            PalLog.d(TAG, "updateProgress:msgid=$msgId progress=$progress")
            if (currentHolder?.voiceSeekBar?.tag == msgId) {
                currentHolder?.voiceSeekBar?.progress = progress
                currentHolder?.durationTextView?.text = (progress / 1000).toString() + "\""
            }
        }
    }

    // 设置麦克风播放动画
    @JvmStatic
    fun changeMicPlayingAnim(isPlaying: Boolean, chatMsg: ChatMsg, voiceImageView: ImageView?) {
        if (isPlaying) {
            voiceImageView?.setImageResource(R.drawable.icon_voice_play_black)
        } else {
            voiceImageView?.setImageResource(R.drawable.icon_voice_pause_black)
        }
    }

    /**
     * 声音开始播放时的回调
     */
    @JvmStatic
    fun noticeStartPlayVoice(chatMsg: ChatMsg?) {
        // A null message is logged and ignored, and tracking state stays unchanged.
        if (chatMsg == null) {
            PalLog.e(TAG, "noticeStartPlayVoice:chatMsg is null>erro!")
            return
        }
        PalLog.d(TAG, "noticeStartPlayVoice:msgid=" + chatMsg.id)
        // Recorded so that onStopTrackingTouch can tell whether a drag targets the playing
        // message; the timer restarts unless it already runs for this id.
        currentPlayChatMsg = chatMsg
        mAudioTimer.notifyStartPlay(chatMsg.id)
    }

    // 停止播放声音
    @JvmStatic
    fun noticeStopPlayVoice() {
        PalLog.d(TAG, "noticeStopPlayVoice!!!")
        // Clears both the row and the message, then stops the timer. Cached progress is kept, so a
        // later bind shows where playback stopped.
        currentHolder = null
        currentPlayChatMsg = null
        mAudioTimer.notifyStopPlay()
    }

    // 声音播放完成
    @JvmStatic
    fun noticePlayComplete(chatMsg: ChatMsg) {
        PalLog.d(TAG, "noticePlayComplete!!! id=${chatMsg.id}")
        // Resets the bar only if this row still shows the finished message; the timer also drops
        // its cache entry, so the next bind starts at 0.
        if (currentHolder?.voiceSeekBar?.tag == chatMsg.id) {
            currentHolder?.voiceSeekBar?.progress = 0
        }
        mAudioTimer.notifyPlayComplete(chatMsg.id)
    }

    @JvmStatic
    fun cleanAll() {
        PalLog.d(TAG, "cleanAll!!!")
        // Stops progress tracking first, then drops every cached position.
        noticeStopPlayVoice()
        cleanCache()
    }

    @JvmStatic
    fun cleanCache() {
        PalLog.d(TAG, "cleanCache!!!")
        mAudioTimer.cleanCache()
    }

    @JvmStatic
    fun getAudioTxt(extMap: Map<*, *>?): String {
        return ""
    }


    /**
     * Playback listener for one message. Start registers the message with the timer, while finish
     * and pause only detach the row and leave the timer and currentPlayChatMsg as they are.
     */
    class AudioMsgPlayStateCallback(var chatMsg: ChatMsg) : MediaManager.PlayStateListener {
        override fun continuePlay() {
        }

        override fun startPlay() {
            noticeStartPlayVoice(chatMsg)
        }

        override fun finishPlay() {
            currentHolder = null
        }

        override fun pause() {
            currentHolder = null
        }

    }

    // 获取保存的进度，如果没有就是0
    @JvmStatic
    fun getCacheProgress(chatMsg: ChatMsg): Int {
        // Returns 0 when nothing is cached for the id.
        return mAudioTimer.getCache(chatMsg.id)
    }
}
