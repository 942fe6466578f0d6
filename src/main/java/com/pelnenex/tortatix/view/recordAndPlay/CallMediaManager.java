/*
 * Plays one audio clip at a time from a file path or content Uri through a single reused
 * MediaPlayer, which belongs to a lazily created shared instance. playSound requests audio focus
 * and can switch the speakerphone and start the proximity sensor through MediaManager. It then
 * prepares asynchronously: the prepared callback starts playback, and the completion callback
 * abandons focus, stops the sensor and releases the player. The static release, reset and stop
 * helpers act on the shared instance only if it exists, and setup failures are reported through
 * the caller's exception listener.
 */
package com.pelnenex.tortatix.view.recordAndPlay;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

public class CallMediaManager {
    private static final String TAG = "CallMediaManager";
    /**
     * Created on the first getInstance call; until then the static helpers do nothing.
     */
    private static CallMediaManager mCallMediaManager;
    /**
     * Null until the first playSound and again after playback completes or release runs; otherwise
     * playSound resets and reuses it.
     */
    private MediaPlayer mMediaPlayer;
    private AudioFocus mAudioFocus;

    public CallMediaManager() {
        this.mAudioFocus = new AudioFocus(MyAppApplication.getContext());
    }

    /**
     * Same as the full overload with looping false.
     */
    public void playSound(String filePath, Uri fileUri, final boolean startProximitySensor, final MediaPlayer.OnCompletionListener onCompletionListener, MediaPlayer.OnErrorListener onErrorListener, MediaManager.ExceptionListener exceptionListener, final boolean changeToSpeaker, int streamType) {
        this.playSound(filePath, fileUri, startProximitySensor, onCompletionListener, onErrorListener, exceptionListener, changeToSpeaker, false, streamType);
    }

    /**
     * A non-empty filePath wins over fileUri; if neither is given, no data source is set before
     * prepareAsync.
     */
    public void playSound(String filePath, Uri fileUri, final boolean startProximitySensor, final MediaPlayer.OnCompletionListener onCompletionListener, MediaPlayer.OnErrorListener onErrorListener, MediaManager.ExceptionListener exceptionListener, final boolean changeToSpeaker, boolean looping, int streamType) {
        // Becomes true only after every setup step succeeds, so the finally block can tell whether
        // any exception cut setup short.
        boolean playFinish = false;

        try {
            if (this.mMediaPlayer == null) {
                this.mMediaPlayer = new MediaPlayer();
            } else {
                this.mMediaPlayer.reset();
            }

            boolean playing = false;

            // isPlaying throws IllegalStateException when the player is in an invalid state, so a
            // fresh player replaces it instead of aborting playSound.
            try {
                playing = this.mMediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                // The player is in an invalid state; replace it with a fresh one
                PalLog.d("CallMediaManager", StackTrace2StringUtil.getStackMsg(e));
                this.mMediaPlayer = null;
                this.mMediaPlayer = new MediaPlayer();
            }

            if (playing) {
                this.mMediaPlayer.stop();
                this.mMediaPlayer.release();
                this.mMediaPlayer = null;
                this.mMediaPlayer = new MediaPlayer();
            }

            // Captured before the speakerphone is switched below, so the completion callback can
            // compare the old and requested states; the comparison only logs.
            final boolean oldIsSpeakerOn = MediaManager.getInstance().isSpeakerOn();
            this.mMediaPlayer.setLooping(looping);
            this.mMediaPlayer.setAudioStreamType(streamType);
            this.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    CallMediaManager.this.stopFocus();
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(mp);
                    }

                    if (startProximitySensor) {
                        MediaManager.getInstance();
                        MediaManager.staticStopProximitySensor();
                    }

                    // Dropping the player here means the next playSound builds a new one instead
                    // of resetting this one.
                    if (CallMediaManager.this.mMediaPlayer != null) {
                        CallMediaManager.this.mMediaPlayer.release();
                        CallMediaManager.this.mMediaPlayer = null;
                    }

                    if (oldIsSpeakerOn != changeToSpeaker) {
                        PalLog.d("CallMediaManager", "playSound:changeTo old =" + oldIsSpeakerOn);
                    }

                }
            });
            this.mMediaPlayer.setOnErrorListener(onErrorListener);
            // prepareAsync returns at once, so playback starts here; if start fails, focus is
            // abandoned so it is not left held.
            this.mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        CallMediaManager.this.mMediaPlayer.start();
                    } catch (Exception e) {
                        PalLog.d("CallMediaManager", "playSound onPrepared " + StackTrace2StringUtil.getStackMsg(e));
                        CallMediaManager.this.stopFocus();
                    }

                }
            });
            PalLog.d("CallMediaManager", "filePath=" + filePath);
            if (!TextUtils.isEmpty(filePath)) {
                this.mMediaPlayer.setDataSource(filePath);
            } else if (fileUri != null) {
                this.mMediaPlayer.setDataSource(MyAppApplication.getContext(), fileUri);
            }

            // A speakerphone failure is swallowed so it cannot abort playback or trigger the
            // exception listener.
            try {
                MediaManager.getInstance().setSpeakerphoneOn(changeToSpeaker);
            } catch (Throwable ignored) {
                ;
            }

            // Focus is requested before prepareAsync so it is already held when onPrepared starts
            // playback.
            this.requestFocus();
            this.mMediaPlayer.prepareAsync();
            if (startProximitySensor) {
                MediaManager.getInstance().startProximitySensor();
            }

            playFinish = true;
        } catch (Exception e) {
            PalLog.d("CallMediaManager", StackTrace2StringUtil.getStackMsg(e));
        } finally {
            PalLog.d("CallMediaManager", "playSound playFinish = " + playFinish);
            // Fires only on failure; successful setup never calls the listener, even if playback
            // later errors through onErrorListener.
            if (!playFinish && exceptionListener != null) {
                exceptionListener.onException();
            }

        }

    }

    public static CallMediaManager getInstance() {
        if (mCallMediaManager == null) {
            mCallMediaManager = new CallMediaManager();
        }

        return mCallMediaManager;
    }

    /**
     * Does nothing without a player; otherwise it stops the proximity sensor whether or not this
     * playback started it, frees the player and abandons focus.
     */
    private void release() {
        PalLog.d("CallMediaManager", "release");
        if (this.mMediaPlayer != null) {
            MediaManager.getInstance();
            MediaManager.staticStopProximitySensor();
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
            this.stopFocus();
        }

    }

    /**
     * Returns the player to its idle state for reuse, but unlike release it keeps audio focus and
     * the sensor untouched.
     */
    private void reset() {
        PalLog.d("CallMediaManager", "reset");
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.reset();
        }

    }

    public static void staticRelease() {
        PalLog.d("CallMediaManager", "staticRelease");
        if (mCallMediaManager != null) {
            mCallMediaManager.release();
        }
    }

    public static void staticReset() {
        PalLog.d("CallMediaManager", "staticReset");
        if (mCallMediaManager != null) {
            mCallMediaManager.reset();
        }

    }

    public static void staticStop() {
        PalLog.d("CallMediaManager", "staticStop");
        if (mCallMediaManager != null) {
            mCallMediaManager.stop();
        }

    }

    /**
     * Halts playback only: the player is not released and focus is not abandoned, so the
     * completion callback's cleanup does not run.
     */
    private void stop() {
        PalLog.d("CallMediaManager", "stop");
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.stop();
        }

    }

    /**
     * Logs the value returned by abandonAudioFocus without acting on it.
     */
    private void stopFocus() {
        if (this.mAudioFocus != null) {
            PalLog.d("CallMediaManager", "stopFocus result = " + this.mAudioFocus.abandonAudioFocus());
        }

    }

    public void requestFocus() {
        if (this.mAudioFocus != null) {
            PalLog.d("CallMediaManager", "requestFocus result = " + this.mAudioFocus.requestFocus());
        }

    }
}
