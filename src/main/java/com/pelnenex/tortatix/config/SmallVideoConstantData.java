/*
 * Fixed settings for short video capture: a 15-second length limit, mp4 output, an encoder bit
 * rate of 2*1024*1024 = 2,097,152 and 30 frames per second.
 */
package com.pelnenex.tortatix.config;

/**
 * 小视频常量数据
 */

public class SmallVideoConstantData {

    /*小视频时长（秒）*/
    public static final int SMALL_VIDEO_TIME_LENGTH = 15 ;
    /*小视频文件类型*/
    public static final String SMALL_VIDEO_TYPE = "mp4";
    /*编码比特率*/
    /**
     * @description 1. 数值越大，比特率越大，文件越大
     *              2. 文件越大，视频质量也越高，但相对来说文件大小也较大，速度也会较慢
     *              3. 码率 = 比特率=视频比特率+音频比特率
     *              4. 码率 = 采样率*量化精度*通道数
     */
    public static final int SMALL_VIDEO_RECORD_ENCODE_BIT_RATE = 2*1024*1024;
    /*帧率*/
    public static final int SMALL_VIDEO_RECORD_FRAME_RATE = 30;

    /**
     * Codes that tell a photo capture (1001) apart from a short video recording (1002).
     */
    public static final class CameraRecordType {

        /*拍照*/
        public static final int CAMERA_RECORD_PICTURE = 1001 ;
        /*拍摄视频*/
        public static final int CAMERA_RECORD_SMALL_VIDEO = 1002 ;

    }

}
