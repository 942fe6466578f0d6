/*
 * Records microphone audio to an AAC-encoded file with MediaRecorder through a lazily built
 * singleton. prepareAudio takes the path from the base class, configures and starts the recorder,
 * and marks it prepared. While recording, getVoiceLevel and getMaxAmplitude read its amplitude.
 * release stops and frees the recorder, and cancel also deletes the file unless mIsFileNeeded is
 * set. The sample rate comes from MyAppSetting, and it is probed and stored there on first use.
 */
package com.pelnenex.tortatix.view.recordAndPlay;

import android.content.Context;
import android.media.MediaRecorder;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.File;
import java.io.IOException;

/**
 * Audio管理工具
 */
public class AudioManager extends AbstractRecorder {
    private static final String TAG = "AudioManager";

    private boolean isPrepare;

    public static final int AUDIO = 1;
    public static final int PERMISSION = 2;

    private MediaRecorder mMediaRecorder;

    private static AudioManager mInstance;

    public static AudioManager getInstance() {
        if (mInstance == null) {
            synchronized (AudioManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioManager();
                }
            }
        }
        return mInstance;
    }

    private AudioManager() {
    }

    /**
     * 准备并开始录音
     */
    public boolean prepareAudio(Context appContext) {
        //准备，创建这个录音文件
        recordingstart = true;
        // recordingstart is set before any setup and cleared in every catch, so after return it is
        // true only when recording actually started.
        try {
            super.prepareAudio(appContext);
            isPrepare = false;
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
            }
            mMediaRecorder.reset();
            mMediaRecorder.setOutputFile(mCurrentFilePath);

            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);//设置文件输出格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // A stored value of 0 means no rate has been found yet; the probe result is saved so
            // the probe runs once.
            int validSimpleRate = MyAppSetting.getValidSimpleRate();//拿到本地存储的
            if (validSimpleRate == 0) {
                validSimpleRate = AbstractRecorder.traversValidSampleRate();
                MyAppSetting.setValidSimpleRate(validSimpleRate);//如果本地没有，就存进去
            }
            mMediaRecorder.setAudioSamplingRate(validSimpleRate);// IllegalStateException, RuntimeException
            //设置比特率
            int bitRate = 2 * validSimpleRate;
            // Bit rate is twice the sample rate, capped at 22050: 8000 gives 16000, 11025 gives
            // exactly 22050, and 16000 gives 32000, which is cut to 22050.
            if (bitRate > 22050) {
                bitRate = 22050;
            }

            mMediaRecorder.setAudioEncodingBitRate(bitRate);
            PalLog.d(TAG, "validSampleRate=" + validSimpleRate + ",bitRate=" + bitRate);
            //只有一声道
            mMediaRecorder.setAudioChannels(1);

            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // The error listener is attached only after start, and it just logs.
            mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    PalLog.d("mediaRecorder", "mediaRecorder error");
                }
            });


            // 准备结束
            isPrepare = true;
            return true;
        } catch (IllegalStateException e) {
            recordingstart = false;
            e.printStackTrace();
        } catch (IOException e) {
            recordingstart = false;
            e.printStackTrace();
        } catch (Exception e) {
            recordingstart = false;
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps the amplitude onto 1..maxLevel as amplitude*maxLevel/32768+1: with maxLevel 7, 16384
     * gives 3+1=4 and 32767 gives 6+1=7. Before a successful prepare, or if the read throws, the
     * result is 1.
     */
    public int getVoiceLevel(int maxLevel) {
        if (isPrepare) {
            int level;
            try {
                int amplitude = mMediaRecorder.getMaxAmplitude();
                PalLog.d("VoiceLevel", "" + amplitude);
                //mMediaRecorder.getMaxAmplitude() 的范围是 0-32767
                //将0-32767之间的数映射到1-maxLevel之间，便于显示几个等级
                level = (amplitude * maxLevel) / 0x8000 + 1;
            } catch (Exception e) {
                return 1;
            }
            if (level > maxLevel) {
                return maxLevel;
            }
            return level < 1 ? 1 : level;
        }
        return 1;
    }

    /**
     * @return 自上次调用以来的最大振幅，未录音时为0
     */
    public int getMaxAmplitude() {
        if (mMediaRecorder != null) {
            return mMediaRecorder.getMaxAmplitude();
        }
        return 0;
    }

    /**
     * 释放资源
     */
    public void release() {
        super.release();
        // Errors from stop, reset or release are only logged, and recordingstart is cleared either
        // way.
        if(mMediaRecorder != null){
            mMediaRecorder.setOnErrorListener(null);
            try {
                mMediaRecorder.stop();
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        recordingstart = false;
    }

    /**
     * 取消,因为prepare时产生了一个文件，所以cancel方法应该要删除这个文件
     */
    public void cancel() {
        super.cancel();

        // The recorder is stopped first so nothing is still writing the file when it is deleted.
        release();
        // With mIsFileNeeded set, the file and its path are kept for getCurrentFilePath.
        if (mCurrentFilePath != null && !mIsFileNeeded) {
            new File(mCurrentFilePath).delete();
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }

    public String generateFileName() {
        return System.currentTimeMillis() + AAC;
    }

}
