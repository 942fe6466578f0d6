/*
 * Builds timestamped local names for downloaded files and reads the size of a local file. The size
 * lookup returns 0 when the path is empty or when the size lookup throws.
 */
package com.pelnenex.tortatix.clouddisk.utils;

import android.text.TextUtils;

import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.File;

public class CloudDiskUtils {

    private static final String TAG = "CloudDiskUtils";

    /**
     * 创建本地文件名称，文件名为原始文件名加上当前时间戳
     * 如：原文件名 = asdf.jpg 创建之后的名称 = asdf1569396650303.jpg
     */
    public static String createLocalFileName(String downloadFileName) {
        PalLog.d(TAG, "======================createLocalFileName fileName="+downloadFileName);

        String fileNameNoType = null;
        String fileType = null;
        if (!TextUtils.isEmpty(downloadFileName)) {
            // Splits at the last dot. "a.b.jpg" gives base "a.b" and type "jpg", so the result is
            // "a.b", then the millisecond digits, then ".jpg". With no dot both parts stay null,
            // and the name is only the millisecond digits.
            int last = downloadFileName.lastIndexOf(".");
            if (last != -1) {
                fileNameNoType = downloadFileName.substring(0, last);
                fileType = downloadFileName.substring(last+1);
            }
        }

        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(fileNameNoType)) {
            stringBuffer.append(fileNameNoType);
        }

        stringBuffer.append(System.currentTimeMillis());

        // An empty type, as from "a.", skips the dot, giving "a" followed by the digits.
        if (!TextUtils.isEmpty(fileType)) {
            stringBuffer.append(".");
            stringBuffer.append(fileType);
        }

        return stringBuffer.toString();
    }

    public static long getNativeFileFinishedSize(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        File file = new File(filePath);
        long size = 0;
        try {
            size = FileSizeUtil.getFileSize(file);
        }catch (Exception e) {
            PalLog.d(TAG, e.getMessage());
        }
        return size;
    }
}
