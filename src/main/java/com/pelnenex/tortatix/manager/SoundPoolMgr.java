package com.pelnenex.tortatix.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.pelnenex.tortatix.utils.PalLog;

/**
 * Holds one SoundPool and the id of the single sound loaded into it.
 */
public class SoundPoolMgr {
    private SoundPool mSoundPool;
    private int mSoundId;
    private int mStreamId;
    private static final String TAG="SoundPoolMgr";
    private static SoundPoolMgr mInstance;



    private SoundPoolMgr() {
    }

    public static SoundPoolMgr getInstance(){
        if(mInstance==null){
            mInstance=new SoundPoolMgr();
        }
        return mInstance;
    }
    /**
     * 加载铃声
     *
     * @param context
     * @param resId
     */
    @SuppressLint("NewApi")
    public void loadSoundPool(Context context, int resId) {
        PalLog.d(TAG, "loadSoundPool");
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).
                setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        // Up to six streams may play at once. Each call builds a new pool and loads resId with
        // priority 1.
        releaseSoundPool();
        mSoundPool = new SoundPool.Builder().
                setAudioAttributes(audioAttributes).setMaxStreams(6).build();
        if (mSoundPool != null) {
            mSoundId = mSoundPool.load(context, resId, 1);
        }
    }

    public void playSoundPool() {
        if (mSoundPool != null) {
            PalLog.d(TAG, "playSoundPool");
            try {
                // Plays at full volume on both channels with priority 1, no loop and normal rate.
                // It does not wait for the load to complete.
                mStreamId = mSoundPool.play(mSoundId, 1, 1, 1, 0, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void releaseSoundPool() {
        stopSoundPool();
        // The pool is released whether or not a load has completed; the reference is cleared in every
        // case.
        if (mSoundPool != null) {
            try {
                mSoundPool.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mSoundPool = null;
    }

    public void stopSoundPool() {
        if (mSoundPool != null) {
            try {
                mSoundPool.stop(mStreamId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
