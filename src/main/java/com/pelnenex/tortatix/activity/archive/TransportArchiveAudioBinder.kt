/*
 * Drives one shared voice-message player for list rows whose views get recycled. bindAudioState
 * attaches the latest row's duration text, play icon and seek bar, and restores that message's
 * cached position. clickToPlay or a finished seek then starts or pauses playback through
 * AudioPlayer. AudioProgressTimer caches each message's position by id, and that position reaches
 * the views only while the id is still the bound one. Every caller shares the views, the playing
 * flag and the current message, so release must run to stop the audio and drop the views and the
 * cache.
 */
package com.pelnenex.tortatix.activity.archive

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.adapter.chat.AudioPlayer
import com.pelnenex.tortatix.activity.adapter.chat.AudioProgressTimer
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.NoClickSeekBar

/**
 * 录音重用监听
 */
object TransportArchiveAudioBinder {
    private const val TAG = "TransportArchiveAudioBinder"
    private var isPlaying = false
    private var currentPlayChatMsg: ChatMsg? = null
    private var boundMsgId: String? = null
    /**
     * The timer reports a message id and a position in ms to callbackProgress. It also keeps each
     * message's last position, which bindAudioState and play read back.
     */
    private var mAudioTimer = AudioProgressTimer(::callbackProgress)

    var playStateImageView: ImageView? = null
    var voiceSeekBar: NoClickSeekBar? = null
    var durationView: TextView? = null

    @JvmStatic
    fun bindAudioState(
        chatMsg: ChatMsg,
        durationView: TextView,
        playStateImageView: ImageView,
        voiceSeekBar: NoClickSeekBar,
        length: Int
    ) {
        this.durationView = durationView
        this.playStateImageView = playStateImageView
        this.voiceSeekBar = voiceSeekBar
        boundMsgId = chatMsg.id

        val progress = mAudioTimer.getCache(chatMsg.id)
        PalLog.d(TAG, "setSeekBarWidth:progress=" + progress + " + is= " + chatMsg.id)

        // Length is in seconds and the bar counts milliseconds, so a 5-second clip gives a max of
        // 5000.
        voiceSeekBar.max = length * 1000
        voiceSeekBar.progress = progress
        changeMicPlayingAnim(false, playStateImageView)

        voiceSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mAudioTimer.notifySeeking(true)
            }

            // The dropped position is cached before anything else, because play starts from
            // mAudioTimer.getCache rather than from the bar.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mAudioTimer.notifySeeking(false)
                seekBar?.let {
                    val progress = it.progress
                    mAudioTimer.putCache(chatMsg.id, progress)
                    if (isPlaying) {
                        AudioPlayer.seekTo(progress)
                    } else {
                        play(chatMsg)
                    }
                }
            }

        })
    }

    private fun callbackProgress(id: String, progress: Int) {
        HandlerManager.getHandler().post {
            // Progress for a message whose row has since been rebound to another message is
            // dropped, so it does not move the wrong bar.
            if (id != boundMsgId) return@post
            voiceSeekBar?.progress = progress
            // Shows whole seconds, truncated: 3500 ms shows as 3".
            durationView?.text = (progress / 1000).toString() + "\""
        }
    }

    @JvmStatic
    fun clickToPlay(chatMsg: ChatMsg) {
        // Toggles on the shared flag, so clicking any row while audio plays pauses the current
        // playback instead of switching to that row.
        if (isPlaying) {
            pause(chatMsg)
        } else {
            play(chatMsg)
        }
    }

    private fun changeMicPlayingAnim(isPlaying: Boolean, view: ImageView?) {
        if (isPlaying) {
            view?.setImageResource(R.drawable.icon_voice_play_black)
        } else {
            view?.setImageResource(R.drawable.icon_voice_pause_black)
        }
    }

    private fun cleanCurrentPlayData() {
        this.durationView = null
        this.voiceSeekBar = null
        this.playStateImageView = null
        this.currentPlayChatMsg = null
    }

    private fun noticePlayComplete(item: ChatMsg) {
        PalLog.d(TAG, "noticePlayComplete!!! id=" + item.id)
        mAudioTimer.notifyPlayComplete(item.id)
    }

    private fun pause(item: ChatMsg?) {
        // The player is paused even when item is null, but the flag, timer and icon are reset only
        // for a non-null item.
        AudioPlayer.pause()
        item ?: return
        isPlaying = false
        mAudioTimer.notifyStopPlay()
        changeMicPlayingAnim(false, playStateImageView)
    }

    private fun complete(item: ChatMsg?) {
        AudioPlayer.pause()
        item ?: return
        isPlaying = false
        noticePlayComplete(item)
        changeMicPlayingAnim(false, playStateImageView)
    }

    private fun play(item: ChatMsg?) {
        item ?: return

        val path = item.body?.replacedFilePath

        // A message without a local file path leaves all state untouched and plays nothing.
        if (path.isNullOrEmpty()) return

        isPlaying = true
        currentPlayChatMsg = item

        changeMicPlayingAnim(true, playStateImageView)
        // Both callbacks passed here finish through complete, using the message that is current
        // when the callback fires. Playback resumes from that message's cached position.
        AudioPlayer.play(
            MyAppApplication.getContext(),
            path,
            true,
            { complete(currentPlayChatMsg) },
            { complete(currentPlayChatMsg) },
            mAudioTimer.getCache(item.id)
        )

        mAudioTimer.notifyStartPlay(item.id)
    }

    @JvmStatic
    fun release() {
        // Pausing runs before the views are cleared, so the icon is still reset.
        pause(currentPlayChatMsg)
        cleanCurrentPlayData()
        mAudioTimer.cleanCache()
        AudioPlayer.release()
    }
}
