/*
 * Base recorder shared by the two recording modes: prepareAudio builds a timestamp-named path in
 * the audio directory, which subclasses then record into, and cancel and release are empty hooks
 * they override. getRecorder picks the singleton for a mode. The static helpers probe a supported
 * sample rate and wrap PCM settings. recordingstart and mIsFileNeeded are the state that
 * subclasses read and change.
 */
package com.pelnenex.tortatix.view.recordAndPlay;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;

import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.File;

public class AbstractRecorder implements IRecord {

    public static final String AAC = ".aac";
    public static final String PCM = ".pcm";
    public static final int RECORD_CHANGE_SOUND = 1;//录音就变声音
    public static final int RECORD_NORMAL = 0;//正常方式录音，不改变声音

    /**
     * volatile because the PCM recording thread polls it to know when to stop.
     */
    protected volatile boolean recordingstart = false;
    protected boolean mIsFileNeeded;//是否需要文件输出
    public String mCurrentFilePath;//录音文件路径

    @Override
    public boolean prepareAudio(Context appContext) {
        //创建文件
        createFile(appContext);
        // Always false; subclasses call this only for the path it sets and return their own
        // result.
        return false;
    }

    @Override
    public String generateFileName() {
        return System.currentTimeMillis() + AAC;
    }

    private void createFile(Context appContext) {
        File file = FileUtils.getAudioDir(appContext);
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = generateFileName();
        //通过名字获得绝对文件路径
        File mCurrentFile = new File(file, fileName);
        mCurrentFilePath = mCurrentFile.getAbsolutePath();
        PalLog.d("AudioRecorderButton","createFile:mCurrentFilePath="+mCurrentFilePath);
        // Each new file resets this, so a caller that wants cancel to keep the file must set it
        // true after prepareAudio.
        mIsFileNeeded = false;
    }

    @Override
    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }

    @Override
    public void release() {

    }

    @Override
    public void cancel() {

    }

    /**
     * RECORD_NORMAL gives the MediaRecorder-based AudioManager, RECORD_CHANGE_SOUND gives the
     * raw-PCM AudioRecordManager, and any other value falls back to AudioManager.
     */
    public static AbstractRecorder getRecorder(int method) {
        if (RECORD_NORMAL == method) {
            return AudioManager.getInstance();
        } else if (RECORD_CHANGE_SOUND == method) {
            return AudioRecordManager.getInstance();
        }
        return AudioManager.getInstance();
    }

    /**
     * @return 获取pcm录音参数
     */
    public static RecordParams getRecordParams(int sampleRate, int channels, int bitNum) {
        return new RecordParams(sampleRate, channels, bitNum);
    }

    /**
     * 遍历有效采样率，找不到时返回44100
     */
    public static int traversValidSampleRate() {
        int defaultSampleRate = 44100;
        int sampleRates[] = new int[]{16000, 8000, 11025, 22050, 44100};
        // getMinBufferSize returns a negative error code for an unsupported rate, so the first
        // positive result wins; e.g. if 16000 fails but 8000 passes, 8000 is returned, and 44100
        // is used only if all five fail.
        for (int samleRate : sampleRates) {  //取第一个可用的采样率
            int bufferSize = AudioRecord.getMinBufferSize(samleRate,
                    AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
            if (bufferSize > 0) {
                defaultSampleRate = samleRate;
                break;
            }
        }
        return defaultSampleRate;
    }

    public boolean isRecordIng() {
        return recordingstart;
    }

    public boolean ismIsFileNeeded() {
        return mIsFileNeeded;
    }

    public void setmIsFileNeeded(boolean mIsFileNeeded) {
        this.mIsFileNeeded = mIsFileNeeded;
    }

    public static class RecordParams {
        private int sampleRate;
        private int channels;
        private int bitNum;

        public RecordParams(int sampleRate, int channels, int bitNum) {
            this.sampleRate = sampleRate;
            this.channels = channels;
            this.bitNum = bitNum;
        }

        public int getBitNum() {
            return bitNum;
        }

        public int getChannels() {
            return channels;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public void setBitNum(int bitNum) {
            this.bitNum = bitNum;
        }

        public void setChannels(int channels) {
            this.channels = channels;
        }

        public void setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }
    }
}
