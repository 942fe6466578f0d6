/*
 * Records raw PCM from the microphone to a .pcm file through a singleton AudioRecord and a
 * background RecordThread. prepareAudio takes the path from the base class and builds the recorder
 * and buffer from the given RecordParams, or from a mono 16-bit default. It starts the thread only
 * if the recorder initialised. The thread copies buffers to the file while the volatile
 * recordingstart flag holds, then stops and frees the recorder itself. stopRecord clears the flag
 * and joins the thread, and release and cancel build on that.
 */
package com.pelnenex.tortatix.view.recordAndPlay;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.pelnenex.tortatix.config.MyAppSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecordManager extends AbstractRecorder {
    private int minRecBuffSize = 0;
    private AudioRecord mAudioRecorder;
    private byte[] recorderBuffer;
    private RecordThread recordThread;
    private int validSampleRate;
    //录音参数
    private RecordParams mRecordParams;

    private class RecordThread extends Thread {
        private FileOutputStream recordOutputStream = null;

        @Override
        public void run() {
            super.run();

            try {
                recordOutputStream = new FileOutputStream(mCurrentFilePath);
                int frameSamples;
                int totalRecordPcmSamples = 0;
                int totalMidSpeachSamples = 0;

                // Each pass blocks on a read of up to one whole buffer; clearing recordingstart
                // ends the loop after the current read returns.
                while (recordingstart && null != recordOutputStream) {
                    frameSamples = mAudioRecorder.read(recorderBuffer, 0, recorderBuffer.length);
                    // A negative count is an error code that the recorder won't recover from, so stop.
                    if (frameSamples < 0) {
                        break;
                    }
                    // The byte count is halved into 16-bit samples and doubled back for the write,
                    // so an odd trailing byte is not written; e.g. 3841 bytes give 1920 samples,
                    // and 3840 bytes are written.
                    frameSamples /= 2;
                    totalRecordPcmSamples += frameSamples;

                    if (frameSamples == 0) {
                        continue;
                    }

                    try {
                        recordOutputStream.write(recorderBuffer, 0, frameSamples * 2); //写录音文件得到pcm
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (null != recordOutputStream) {

                    recordOutputStream.flush();
                }
                Log.d("RecordThread", "Total input pcm samples:" + totalRecordPcmSamples);
                Log.d("RecordThread", "total receive ST samoles:" + totalMidSpeachSamples);
                // The thread owns the recorder's shutdown: it stops, releases and nulls it here,
                // so release finds it already null once the join returns.
                if (mAudioRecorder != null) {
                    mAudioRecorder.stop();
                    mAudioRecorder.release();
                    mAudioRecorder = null;
                } else {
                    Log.e("RecordThread", "AudioRecorder -> error");
                }
                recordingstart = false;
                try {
                    recordOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                // On any failure the stream and recorder are closed here too; an exception from
                // stop is ignored so that release still runs.
                e.printStackTrace();
                recordingstart = false;
                if (null != recordOutputStream) {
                    try {
                        recordOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (mAudioRecorder != null) {
                    try {
                        mAudioRecorder.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    mAudioRecorder.release();
                    mAudioRecorder = null;
                }
            }
        }
    }

    public boolean prepareAudio(Context context) {
        return prepareAudio(context,null);
    }

    public boolean prepareAudio(Context context, RecordParams mRecordParams) {
        super.prepareAudio(context);//创建file和path
        this.mRecordParams = mRecordParams;
        initData();
        // If the AudioRecord failed to initialise, it is freed and nulled so the next prepare
        // builds a new one, and no thread is started.
        if (mAudioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
            mAudioRecorder.release();
            mAudioRecorder = null;
            return false;
        }
        startThread();
        return true;
    }

    private AudioRecordManager() {
    }

    private static AudioRecordManager mInstance;

    public static AudioRecordManager getInstance() {
        if (mInstance == null) {
            synchronized (AudioManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioRecordManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * minRecBuffSize and recorderBuffer are computed once and kept across sessions, while
     * mAudioRecorder is rebuilt whenever it was nulled. Both are three times the minimum: a
     * minimum of 1280 bytes gives 3840 bytes, or 1920 16-bit samples per read.
     */
    private void initData() {
        if (mRecordParams != null) {
            int sampleRateInHz = mRecordParams.getSampleRate();
            // A channels value of 1 means mono and any other value means stereo; a bitNum of 16
            // means 16-bit PCM and any other value means 8-bit.
            int channelConfig = mRecordParams.getChannels();
            int encoding = mRecordParams.getBitNum();
            if (minRecBuffSize == 0) {
                minRecBuffSize = AudioRecord.getMinBufferSize(sampleRateInHz,
                        channelConfig == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO,
                        encoding == 16 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT);
            }
            if (mAudioRecorder == null) {
                mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz,
                        channelConfig == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO,
                        encoding == 16 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT, minRecBuffSize * 3);
            }
            if (recorderBuffer == null && minRecBuffSize != 0) {
                recorderBuffer = new byte[minRecBuffSize * 3];
            }
        } else {
            int sampleRateInHz = getValidSampleRate();
            if (minRecBuffSize == 0) {
                minRecBuffSize = AudioRecord.getMinBufferSize(sampleRateInHz,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
            }
            if (mAudioRecorder == null) {
                mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, minRecBuffSize * 3);
            }
            if (recorderBuffer == null && minRecBuffSize != 0) {
                recorderBuffer = new byte[minRecBuffSize * 3];
            }
        }

    }

    private void startThread() {
        mAudioRecorder.startRecording();
        recordingstart = true;

        // A thread is started only when none exists; stopRecord nulls it, so each prepare after a
        // stop gets a fresh one.
        if (null == recordThread) {
            recordThread = new RecordThread();
            recordThread.start();
        }

    }


    /**
     * Checks the field, then MyAppSetting, and probes only if both are 0, storing the result so
     * later calls skip the probe.
     */
    public int getValidSampleRate() {
        if (validSampleRate == 0) {
            validSampleRate = MyAppSetting.getValidSimpleRate();//拿到本地存储的
            if (validSampleRate == 0) {
                validSampleRate = AbstractRecorder.traversValidSampleRate();
                MyAppSetting.setValidSimpleRate(validSampleRate);//如果本地没有，就存进去
            }
        }
        return validSampleRate;
    }


    /**
     * 释放资源
     */
    public void release() {
        super.release();
        // The thread is joined before the recorder is released, so the recorder is never read
        // after release; audioRecorderRelease then acts only if no thread had already taken the
        // recorder down.
        stopRecord(); //关闭一个录音线程
        audioRecorderRelease();   //audioRecorder关闭资源
    }

    private void audioRecorderRelease() {
        if (null != mAudioRecorder) {
            mAudioRecorder.stop();
            mAudioRecorder.release();
            mAudioRecorder = null;
        }
    }

    public void stopRecord() {
        // Clearing the volatile flag makes the thread finish its current read, then flush and
        // close the file; join waits for that.
        recordingstart = false;
        if (recordThread != null) {
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            recordThread = null;
        }
    }

    /**
     * 取消,因为prepare时产生了一个文件，所以cancel方法应该要删除这个文件
     */
    public void cancel() {
        super.cancel();

        // release runs first so the thread has finished writing before the file is deleted; the
        // file is kept while mIsFileNeeded is set.
        release();
        if (mCurrentFilePath != null && !mIsFileNeeded) {
            File file = new File(mCurrentFilePath);
            if (file.exists()) {
                file.delete();
            }
            mCurrentFilePath = null;
        }
    }

    @Override
    public String generateFileName() {
        return System.currentTimeMillis() + PCM;
    }

    /**
     * 返回录音参数
     *
     * @return 录音参数
     */
    public RecordParams getPCMParams() {
        // Null when the one-argument prepareAudio was used, because that form passes null params.
        return mRecordParams;
    }
}
