/*
 * Reads facts about local video files through Android media APIs. It gets the duration via
 * MediaMetadataRetriever, saves a first-frame thumbnail as JPEG, and checks via MediaExtractor
 * whether the first video track is HEVC. Each media object is released in a finally block.
 * Failures become 0 or false, except in isVideoH265, which rethrows them.
 */
package com.pelnenex.tortatix.utils;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * @Description: 本地视频工具类
 */
public class VideoUtil {
    private static final String TAG = "VideoUtil";

    /**
     * 毫秒跟秒转化 四舍五入 取整
     *
     * @param ms 需要转化的毫秒单位值
     * @return 转化后的秒 (四舍五入)
     */
    public static final int convertMsTime2Second(int ms) {
        // Rounds half up: 1499 ms gives 1 s, and 1500 ms gives 2 s.
        if (ms % 1000 >= 500) {
            return ms / 1000 + 1;
        }
        return ms / 1000;
    }


    /**
     * 获取视频的播放时长
     */
    public static int getVideoDuration(String videoPath) {
        try {

            if (TextUtils.isEmpty(videoPath)) {
                PalLog.e(TAG, "getVideoDuration:videoPath is null>error!");
                return 0;
            }

            // The retriever is released in the inner finally before the outer catch turns any
            // failure into 0.
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            try {
                retr.setDataSource(videoPath);
                String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长(ms单位)
                // The duration is a string in milliseconds. A null or non-numeric value throws and
                // yields 0.
                return Integer.parseInt(duration);
            } finally {
                retr.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取视频第一帧图片
     * 
     * @param videoPath
     * @param videoFramePath
     * @return 是否获取成功
     */
    public static boolean getVideoFirstFrameImage(String videoPath, String videoFramePath) {
        boolean bRet = false;
        try {

            // A null bitmap makes the next line throw, which is caught and gives false.
            Bitmap bm = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);

            PalLog.d(TAG, "getVideoFirstFrameImage:w" + bm.getWidth());
            PalLog.d(TAG, "getVideoFirstFrameImage:w" + bm.getHeight());

            // Saved as JPEG at quality 50. The result is true once this call returns without
            // throwing.
            BitmapHelper.saveBitmap(videoFramePath, bm, Bitmap.CompressFormat.JPEG, 50);
            bRet = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bRet;
    }

    /**
     * 判断视频是否为h265编码格式
     */
    public static final boolean isVideoH265(String inputVideo) {
        int inputFormat = 0;
        MediaExtractor ex = null;
        try {
            if (TextUtils.isEmpty(inputVideo)) {
                PalLog.d(TAG, "isVideoH265:input error!");
                return false;
            }
            String mimeType = null;
            ex = new MediaExtractor();
            ex.setDataSource(inputVideo);
            int trackCount = ex.getTrackCount();
            // Only the first track whose MIME type starts with "video" is examined, and the loop
            // stops there whether or not it is HEVC.
            for (int i = 0; i < trackCount; ++i) {
                MediaFormat format = ex.getTrackFormat(i);
                mimeType = format.getString(MediaFormat.KEY_MIME);
                PalLog.d(TAG, "isVideoH265:mimeType=" + mimeType);
                if (mimeType != null && mimeType.startsWith("video")) {
                    if (mimeType.startsWith(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
                        inputFormat = MediaFormat.MIMETYPE_VIDEO_HEVC.hashCode();
                    }
                    break;
                }
            }
            // inputFormat holds the HEVC MIME string's hash only when that track matched, so this
            // comparison reports the match.
            if (inputFormat == MediaFormat.MIMETYPE_VIDEO_HEVC.hashCode()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Unlike the other methods here, this one rethrows failures as unchecked exceptions.
            // The extractor is still released in finally.
            throw new RuntimeException(e);
        } finally {
            if (ex != null) {
                ex.release();
            }
        }
    }
}
