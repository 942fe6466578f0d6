/*
 * Shared state for playing voice items in the archive list: at most one playing message and the
 * row holder showing it. clickToPlay toggles or switches playback, play records the message and
 * holder before starting AudioPlayer, and pause or complete clear them. AudioProgressTimer reports
 * progress back into the current row. bindAudioState restores progress and the icon when rows are
 * rebound. release must be called by the screen on teardown.
 */
package com.pelnenex.tortatix.activity.archive

import android.widget.ImageView
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.adapter.MyArchiveAdapter
import com.pelnenex.tortatix.activity.adapter.chat.AudioPlayer
import com.pelnenex.tortatix.activity.adapter.chat.AudioProgressTimer
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.utils.PalLog

/**
 * 档案语音播放的所有工具
 */
object ArchiveAudioItemBinder {

    /**
     * Keeps progress per message id in milliseconds and reports ticks to callbackProgress.
     */
    private var mAudioTimer = AudioProgressTimer(this::callbackProgress)
    private var currentPlayChatMsg: ChatMsg? = null
    private var currentHolder: MyArchiveAdapter.ArchiveMicView? = null
    private val TAG = "ArchiveAudioItemBinder"

    /**
     * 暂停录音播放
     */
    @JvmStatic
    fun pause() {
        pause(currentPlayChatMsg, currentHolder)
    }

    /**
     * 暂停录音播放
     *
     * @param chatMsg
     * @param holder
     */
    private fun pause(chatMsg: ChatMsg?, holder: MyArchiveAdapter.ArchiveMicView?) {
        AudioPlayer.pause()
        // With no current message or holder, only the player is paused and the state is left as it
        // was.
        if (null == chatMsg || null == holder) {
            return
        }

        mAudioTimer.notifyStopPlay()
        cleanCurrentPlayData()
        changeMicPlayingAnim(false, holder.playStateImageView)

    }


    /**
     * 绑定录音状态
     * 结合时间
     *
     * @param chatMsg      状态
     * @param holder       holder
     * @param durationSecond 持续时间
     */
    @JvmStatic
    fun bindAudioState(chatMsg: ChatMsg, holder: MyArchiveAdapter.ArchiveMicView, durationSecond: Int) {
        val progress = mAudioTimer.getCache(chatMsg.id)//获取录音回放的进度
        PalLog.d("ArchiveAudioItemBinder", "setSeekBarWidth:progress=$progress + is= ${chatMsg.id}")
        holder.voiceSeekBar?.progress = progress
        // The message id in the tag lets callbackProgress and noticePlayComplete skip a recycled
        // row that now shows another message.
        holder.voiceSeekBar?.tag = chatMsg.id
        // The cache and the bar are in milliseconds, while the label shows seconds. For example,
        // 12 s gives a max of 12000, and a cached 4500 shows as 4".
        holder.voiceSeekBar?.max = durationSecond * 1000
        if (progress > 0) {
            holder.durationView?.text = "${progress / 1000}\""
        }

        if (currentPlayChatMsg != null) {//说明存在正播放的对象
            // A rebound row for the playing message takes over as currentHolder, so later ticks
            // reach the row that is visible now.
            if (currentPlayChatMsg!!.id == chatMsg.id) {
                if (null != currentHolder) {
                    changeMicPlayingAnim(true, holder.playStateImageView)
                    currentHolder = holder
                    currentPlayChatMsg = chatMsg
                } else {
                    changeMicPlayingAnim(false, holder.playStateImageView)
                }
            } else {
                changeMicPlayingAnim(false, holder.playStateImageView)
            }
        } else {
            changeMicPlayingAnim(false, holder.playStateImageView)
        }
        // The bar only displays progress; dragging is disabled.
        holder.voiceSeekBar?.enableTouch(false)
    }

    /**
     * 回调录音播放进度
     */
    private fun callbackProgress(msgId: String, tick: Int) {
        // Posted to the handler, so currentHolder is checked again when the block runs, since
        // playback may have stopped in between.
        HandlerManager.getHandler().post {
            if (null == currentHolder) {
                return@post
            }
            if (currentHolder!!.voiceSeekBar?.tag == msgId) {//说明之前的消息缓存进度正确
                currentHolder!!.voiceSeekBar?.progress = tick
                currentHolder!!.durationView?.text = "${tick / 1000}\""
            }
        }
    }


    //改变Mic播放图示状态
    private fun changeMicPlayingAnim(isPlaying: Boolean, micImageView: ImageView?) {
        micImageView?.run {
            if (isPlaying) {
                setImageResource(R.drawable.icon_voice_play_black)
            } else {
                setImageResource(R.drawable.icon_voice_pause_black)
            }
        }
    }

    //清除当前Play数据
    private fun cleanCurrentPlayData() {
        currentHolder = null
        currentPlayChatMsg = null
    }

    //点击播放
    @JvmStatic
    fun clickToPlay(chatMsg: ChatMsg, holder: MyArchiveAdapter.ArchiveMicView) {

        // The check uses ==, so ChatMsg equality decides whether the click pauses the playing
        // item.
        if (currentPlayChatMsg == chatMsg) {//正在播放的点击事件
            pause(chatMsg, holder)
            return
        }

        if (currentPlayChatMsg != null) {//这里一定要判空，因为如果播放完成界面显示会清空当前已播放消息
            pause(currentPlayChatMsg, currentHolder)
            // The new item starts 10 ms after the old one is paused, through the handler, instead
            // of right away.
            HandlerManager.getHandler().postDelayed({ play(chatMsg, holder) }, 10)
        } else {
            play(chatMsg, holder)
        }
    }


    //结束完成播放
    private fun complete(chatMsg: ChatMsg?, holder: MyArchiveAdapter.ArchiveMicView?) {
        AudioPlayer.pause()
        chatMsg?.run {
            // Both callbacks pass the fields as they are at call time. After a pause these are
            // null, and then only the player is paused.
            if (holder == null) return

            noticePlayComplete(chatMsg)
            changeMicPlayingAnim(false, holder.playStateImageView)
            cleanCurrentPlayData()
        }
    }

    //播放完成通知
    private fun noticePlayComplete(chatMsg: ChatMsg) {
        //播放完毕
        PalLog.d("ArchiveAudioItemBinder", "noticePlayComplete!!! id=${chatMsg.id}")
        currentHolder?.apply {
            // Progress is reset to 0 only if the row still shows this message; the timer is then
            // told that playback finished.
            if (currentHolder!!.voiceSeekBar?.tag == chatMsg.id) {//说明之前的消息缓存进度正确
                currentHolder!!.voiceSeekBar?.progress = 0
            }
        }
        mAudioTimer.notifyPlayComplete(chatMsg.id)
        cleanCurrentPlayData()
    }

    //开始播放
    //进行播放处理
    private fun play(chatMsg: ChatMsg?, holder: MyArchiveAdapter.ArchiveMicView?) {
        chatMsg?.run {
            if (holder == null) return
            val filePath = chatMsg.body?.replacedFilePath
            // Without a file path nothing is recorded, so the state stays idle.
            if (filePath.isNullOrEmpty()) {
                return
            }

            currentPlayChatMsg = chatMsg
            currentHolder = holder

            changeMicPlayingAnim(true, holder.playStateImageView)
            AudioPlayer.play(
                MyAppApplication.getContext(), filePath, true,
                { complete(currentPlayChatMsg, currentHolder) },
                { complete(currentPlayChatMsg, currentHolder) },
                mAudioTimer.getCache(chatMsg.id)
            )

            mAudioTimer.notifyStartPlay(chatMsg.id)
        }
    }

    //界面销毁，需要手动调用
    @JvmStatic
    fun release() {
        // Stops any playback, clears every cached progress value and frees the player.
        pause(currentPlayChatMsg, currentHolder)
        mAudioTimer.cleanCache()
        AudioPlayer.release()
    }
}
