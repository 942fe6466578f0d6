/*
 * Wraps the system AudioManager to request and give up transient, duck-allowed focus on the music
 * stream, using one internal listener for both calls. Focus changes are logged and forwarded to
 * whatever listener was set, if any.
 */
package com.pelnenex.tortatix.view.recordAndPlay;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

/**
 * Audio Focus 管理类
 */

public class AudioFocus {
    private AudioManager audioManager;
    private OnAudioFocusChangeListener onAudioFocusChangeListener;

    public AudioFocus(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The same instance must go to requestAudioFocus and abandonAudioFocus, because the system
     * matches the abandon to the request by listener.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.d("AudioFocus", "focusChange:" + focusChange);
            if (onAudioFocusChangeListener!= null) {
                onAudioFocusChangeListener.onAudioFocusChange(focusChange);
            }
        }
    };

    /**
     * Only restates the platform method, so any such listener can be set as the forwarding target.
     */
    public interface OnAudioFocusChangeListener extends AudioManager.OnAudioFocusChangeListener {
        @Override
        void onAudioFocusChange(int focusChange);
    }

    /**
     * 请求Audio Focus
     */
    public boolean requestFocus() {
        // Request audio focus for playback
        int result = audioManager.requestAudioFocus(focusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus, others may duck.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public boolean abandonAudioFocus() {
        return (audioManager.abandonAudioFocus(focusChangeListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
    }

    public void setOnAudioFocusChangeListener(OnAudioFocusChangeListener onAudioFocusChangeListener) {
        this.onAudioFocusChangeListener = onAudioFocusChangeListener;
    }
}
