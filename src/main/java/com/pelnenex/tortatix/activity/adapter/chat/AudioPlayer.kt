/*
 * Wraps MediaManager for voice playback. play keeps the screen lit and forwards completion and
 * both error paths to the caller's callbacks. pause and release both stop the proximity sensor and
 * let the screen light go; they differ in whether the player is reset or released.
 */
package com.pelnenex.tortatix.activity.adapter.chat

import android.content.Context
import com.pelnenex.tortatix.utils.AppUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.recordAndPlay.MediaManager

object AudioPlayer {
    private const val TAG = "AudioPlayer"

    fun play(context: Context, filePath: String, isFileSource: Boolean, completeCallCallBack: () -> Unit, errorCallBack: () -> Unit, useType: Int) {
        AppUtil.keepScreenLighton(context)
        MediaManager.getInstance().playSound(filePath, null, isFileSource, { _ ->
            PalLog.d(TAG, "play onCompletion")
            completeCallCallBack.invoke()
        }, { _, _, _ ->
            PalLog.d(TAG, "play OnErrorListener")
            errorCallBack.invoke()
            // After notifying the caller, the error listener returns false to MediaManager.
            false
        }, {
            PalLog.d(TAG, "play ExceptionListener")
            errorCallBack.invoke()
        }, useType)
    }

    fun pause() {
        MediaManager.staticStopProximitySensor()
        // pause resets the shared player, whereas release() below releases it.
        MediaManager.staticReset()
        AppUtil.releaseLight()
    }

    fun release() {
        MediaManager.staticStopProximitySensor()
        MediaManager.staticRelease()
        AppUtil.releaseLight()
    }

    fun seekTo(position: Int){
        MediaManager.getInstance().seekTo(position)
    }
}
