/*
 * Captures raw PCM from the microphone and streams it to a caller-set callback. The constructor
 * fixes the parameters, falling back to defaults when given none. start() takes audio focus,
 * lazily builds the AudioRecord and its read buffer, then begins recording and launches a worker
 * thread. The worker repeatedly reads into the shared buffer and hands out a trimmed copy of each
 * read. It stops reading once the volatile flag is cleared, and it then stops, releases and nulls
 * the AudioRecord. stop() clears that flag and joins the worker. release() also frees the recorder
 * when no worker did.
 */
package com.pelnenex.tortatix.utils.audio.recoder

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.recordAndPlay.AudioFocus

class PcmRecorder(
    private val context: Context,
    // 为null时使用默认录制参数
    params: RecordParams?
) {
    /** PCM采样回调 */
    interface DataCallback {
        fun onGetPcm(pcm: ByteArray)
    }

    companion object {
        const val DEFAULT_SAMPLE_RATE = 16000  // 默认采样率
        const val DEFAULT_BIT_NUM = 16        // 默认位深
        const val DEFAULT_CHANNELS = 1       // 默认单声道
        const val TAG = "PcmRecorder"
    }

    /** 录制参数配置（Kotlin data class，使用常量作为默认值） */
    data class RecordParams(
        var sampleRate: Int = DEFAULT_SAMPLE_RATE,
        var channels: Int = DEFAULT_CHANNELS,
        var bitNum: Int = DEFAULT_BIT_NUM
    )

    /** 最终录制参数 */
    var mRecordParams: RecordParams
    /** PCM数据回调（外部设置） */
    var mDataCallback: DataCallback? = null

    // 音频焦点
    private var mFocus: AudioFocus? = null
    // Android采样录音对象
    private var mAudioRecorder: AudioRecord? = null
    // 录音工作线程
    private var recordThread: RecordThread? = null
    // 是否已开始录制
    @Volatile
    private var recordingstart: Boolean = false
    // 音频采样buffer
    private var recorderBuffer: ByteArray? = null
    // 录音buffer大小
    private var minRecBuffSize: Int = 0
    // 系统音频管理器
    private val audioManager: AudioManager

    init {
        // 第一步：设置录制参数
        this.mRecordParams = params ?: RecordParams()
        // 第二步：获取音频服务
        this.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    // init方法：按录制参数初始化录音对象和buffer
    private fun init() {
        // minRecBuffSize is computed once and kept, so later parameter changes still reuse the
        // first computed size.
        val sampleRate = mRecordParams.sampleRate
        val channels = mRecordParams.channels
        val bitNum = mRecordParams.bitNum

        // 计算录音buffer
        if (minRecBuffSize == 0) {
            // Any bit depth other than 16 maps to 8-bit PCM, and any channel count other than 1
            // maps to stereo.
            val bitDepth = if (bitNum == 16) AudioFormat.ENCODING_PCM_16BIT else AudioFormat.ENCODING_PCM_8BIT
            minRecBuffSize = AudioRecord.getMinBufferSize(
                sampleRate,
                if (channels == 1) AudioFormat.CHANNEL_IN_MONO else AudioFormat.CHANNEL_IN_STEREO,
                bitDepth
            )
        }
        // 初始化AudioRecord
        if (mAudioRecorder == null) {
            // Built only when absent; because the worker nulls it on exit, each start after a
            // finished session creates a fresh one.
            mAudioRecorder = AudioRecord(
                MediaRecorder.AudioSource.MIC,
                sampleRate,
                if (channels == 1) AudioFormat.CHANNEL_IN_MONO else AudioFormat.CHANNEL_IN_STEREO,
                if (bitNum == 16) AudioFormat.ENCODING_PCM_16BIT else AudioFormat.ENCODING_PCM_8BIT,
                minRecBuffSize * 3  // 使用三倍最小buffer
            )
        }
        // 初始化采样buffer
        if (recorderBuffer == null && minRecBuffSize != 0) {
            // The read buffer matches the recorder's buffer size and is kept and reused across
            // sessions.
            recorderBuffer = ByteArray(minRecBuffSize * 3)
        }
    }

    // 释放录制工具
    private fun releaseAudioRecorder() {
        // Acts only when the worker has not already released the recorder, for example when no
        // thread was ever started.
        if (mAudioRecorder != null) {
            mAudioRecorder!!.stop()
            mAudioRecorder!!.release()
            mAudioRecorder = null
        }
    }

    // 启动录制及录制线程，失败时记录错误
    private fun startThread() {
        try {
            // A failure here is logged and gives up audio focus, leaving recordingstart false and no
            // thread started.
            mAudioRecorder!!.startRecording()
            // The flag is set before the worker starts, so its loop condition is true on entry.
            recordingstart = true
            // 启动录制工作线程
            if (recordThread == null) {
                recordThread = RecordThread()
                recordThread!!.start()
            }
        } catch (e: Exception) {
            PalLog.e(TAG, "startThread:error! $e")
            // 启动失败时释放音频焦点
            mFocus?.abandonAudioFocus()
        }
    }

    /** 释放工具和数据缓存 */
    fun release() {
        PalLog.d(TAG, "release:entry!")
        // stop() joins the worker, which normally frees the recorder; the following call covers
        // the case where no worker ran.
        stop()  // 停止录制
        releaseAudioRecorder()  // 释放录制对象
    }

    /** 开始录制 */
    fun start() {
        // 请求音频焦点
        mFocus = AudioFocus(context)
        // Each start creates a new AudioFocus and requests focus before any recording begins.
        mFocus!!.requestFocus()
        // 初始化参数
        this.init()

        // 启动录制相关操作
        startThread()
    }

    /** 停止录制 */
    fun stop() {
        // 释放音频焦点
        mFocus?.abandonAudioFocus()
        // The worker notices the cleared flag only after its current read returns, so the join
        // below can block the caller for up to one read.
        recordingstart = false

        // 等待录制工作线程结束
        if (recordThread != null) {
            try {
                recordThread!!.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            recordThread = null
        }
    }

    /** 录制线程：循环读取PCM数据并回调，结束后释放录音对象 */
    inner class RecordThread : Thread() {
        override fun run() {
            super.run()
            try {
                var packetLen: Int
                var len = 0L
                // 循环读取PCM数据
                while (recordingstart) {
                    // This byte-array read blocks until data arrives, and its return value is the
                    // number of bytes delivered.
                    packetLen = mAudioRecorder!!.read(
                        recorderBuffer!!,
                        0,
                        recorderBuffer!!.size
                    )
                    len += packetLen

                    // 复制本次读取的数据
                    val data = recorderBuffer!!.copyOf(packetLen)
                    // 回调PCM数据
                    mDataCallback?.onGetPcm(data)
                }
                PalLog.d(TAG, "RecordThread:Total input pcm samples:$len")
                // 关闭录制对象
                if (mAudioRecorder != null) {
                    // The recorder is stopped and released on the worker thread as soon as the
                    // loop ends.
                    mAudioRecorder!!.stop()
                    mAudioRecorder!!.release()
                    mAudioRecorder = null
                } else {
                    PalLog.e(TAG, "RecordThread:AudioRecorder -> error")
                }
                recordingstart = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
