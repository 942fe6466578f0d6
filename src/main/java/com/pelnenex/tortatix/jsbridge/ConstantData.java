/*
 * Shared constants for audio recording and recognition: result codes with 0 for success and
 * negatives for failures, the PCM capture format, and time limits for recording and for polling
 * for an answer.
 */
package com.pelnenex.tortatix.jsbridge;

public class ConstantData {
    //numbers: -1(未获得录音权限)、-2(不能在电话中录音)、-3(开启录制失败)、-4（转码失败，不支持当前格式）、-10（录音识别失败，文件不存在）、-21（录音识别失败）
    public static final int RESULT_SUCCESS = 0;//成功
    public static final int RESULT_NO_RECORD_PERMISSION = -1;//无录音权限
    public static final int RESULT_CAN_NOT_RECORD_WHEN_CALLING = -2;//电话中录音
    public static final int RESULT_RECORD_ERROR = -3;//开启录音失败，包括启动AudioRecorder抛异常
    public static final int RESULT_NOT_SUPPORT_FORMAT = -4;//转码失败，不支持当前格式
    public static final int RESULT_RECORD_TIMEOUT = -5;//录音超时返回。目前暂定为1分钟
    public static final int RESULT_AUDIO_FILE_NOT_EXISTS = -10;//录音识别失败，文件不存在
    public static final int RESULT_RECOGNIZE_ERROR = -21;//录音识别失败

    /**
     * Equals MAX_RECORD_TIME_MILLS plus RECORD_FAULT_TOLERANT_INTERVAL (60000 + 5000), so change
     * the three together.
     */
    public static final long  MAX_LENGTH_BETWEEN_START_STOP_RECORD = 65000;//60s+5s的意外终止间隔容错
    public static final int SAMPLE_RATE = 16000;//采样率,现在能够保证在所有设备上使用的采样率是44100Hz, 但是其他的采样率（22050, 16000, 11025）在一些设备上也可以使用。
    /**
     * At 16000 Hz, one channel and 16 bits, raw PCM runs 16000 × 1 × 16 / 8 = 32000 bytes per
     * second, so a full 60 s recording takes 1,920,000 bytes.
     */
    public static final int BIT_NUM = 16;//采样精度 ,PCM格式的音频数据记录了每个采样点的原始数据，包括强度和时间，精度是由采样的“声道数”、“采样频率”和“采样位数”决定的，对于无压缩的格式，[采样精度]=[采样频率]*[声道数]*[采样位数]
    public static final int ENCODE_FORMAT_PCM = 1;//编码格式
    public static final int ENCODE_FORMAT_AAC = 2;//编码格式

    public static final int CHANNELS = 1;//声道的数量，1是单声道，2是双声道
    public static final long MAX_RECORD_TIME_MILLS = 60000; //最大录音时长，超过60秒录音即返回-5
    public static final long RECORD_FAULT_TOLERANT_INTERVAL = 5000; //录音间隔过短，容错间隔
    public static final long COUNT_DOWN_INTERVAL_MILLS = 1000; //录音倒计时间隔
    /**
     * Together with MAX_LOOP_GET_ANSWER_TIMES of 20, this allows up to 20 polls spaced 1000 ms
     * apart, about 20 s in all.
     */
    public static final int LOOP_GET_ANSWER_INTERVAL_MILLS = 1000;
    //轮询获取回答的最大次数
    public static final int MAX_LOOP_GET_ANSWER_TIMES = 20;
}
