package com.pelnenex.tortatix.utils;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtil {
    private static final String TAG = "FileSizeUtil";
    /** Largest file or video that can be sent: 2048 MB (the size the oversize tips name). */
    private static final long MAX_SEND_SIZE = 2048L * 1024 * 1024;
    /** Largest GIF that can be sent as an image. */
    private static final long MAX_GIF_SIZE = 10L * 1024 * 1024;
    /** Longest video that can be sent. */
    private static final long MAX_VIDEO_DURATION_MS = 30L * 60 * 1000;

    /** Decides whether a file counts toward a folder's size. */
    public interface FileSizeFilter {
        boolean onFileCountSize(File file);
    }

    /** Size as text with B, KB, MB, GB or TB. */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format((double) size / (1024 * 1024)) + "MB";
        } else if (size < 1024L * 1024 * 1024 * 1024) {
            return df.format((double) size / (1024L * 1024 * 1024)) + "GB";
        }
        return df.format((double) size / (1024L * 1024 * 1024 * 1024)) + "TB";
    }

    /** Length of a single file; 0 when it does not exist. */
    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }

    /** Total size of a file or of everything under a folder. */
    public static long getFileSizes(File file) {
        return getFileDirSizeByte(file, null);
    }

    public static long getFileDirSizeByte(String path) {
        return getFileDirSizeByte(new File(path), null);
    }

    public static long getFileDirSizeByte(String path, FileSizeFilter filter) {
        return getFileDirSizeByte(new File(path), filter);
    }

    private static long getFileDirSizeByte(File file, FileSizeFilter filter) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return filter == null || filter.onFileCountSize(file) ? file.length() : 0;
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileDirSizeByte(child, filter);
            }
        }
        return size;
    }

    /** Formatted size of a file or folder; empty when it cannot be read. */
    public static String getAutoFileOrFilesSize(String filePath) {
        try {
            return formatFileSize(getFileDirSizeByte(filePath));
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
            return "";
        }
    }

    public static boolean fileSizeBigger(long size) {
        return size > MAX_SEND_SIZE;
    }

    public static boolean movSizeBigger(long size) {
        return size > MAX_SEND_SIZE;
    }

    public static boolean gifSizeBigger(long size) {
        return size > MAX_GIF_SIZE;
    }

    /** Whether the video at filePath lasts longer than can be sent. */
    public static boolean isFileMoreThanDurantion(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null && Long.parseLong(duration) > MAX_VIDEO_DURATION_MS;
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
