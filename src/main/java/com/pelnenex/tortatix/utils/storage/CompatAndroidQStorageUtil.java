/*
 * Writes files and bitmaps into shared media storage through MediaStore on Android Q and later,
 * and copies content URIs to plain file paths. Both save methods first insert a MediaStore row
 * through getSaveCompatFileUri. That method picks the collection and relative folder from the file
 * type and may add a timestamp to screenshot names. The save methods then write to the returned
 * URI, map it back to a File, rewrite once if that file is empty, and broadcast a media scan.
 * Writes reported as failed are logged and returned as null.
 */
package com.pelnenex.tortatix.utils.storage;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.pelnenex.tortatix.utils.BitmapHelper;
import com.pelnenex.tortatix.utils.CallOtherOpenFileUtil;
import com.pelnenex.tortatix.utils.FileTypeCheckUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.FileWRUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.utils.UriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description ：安卓Q存储适配
 */

public class CompatAndroidQStorageUtil {
    private final static String TAG = "CompatAndroidQStorageUtil";

    /**
     * 文件类型：图片
     */
    public final static String FILE_TYPE_PIC = "img";
    /**
     * 文件类型：视频
     */
    public final static String FILE_TYPE_VIDEO = "video";
    /**
     * 文件类型：音频
     */
    public final static String FILE_TYPE_MUSIC = "music";
    /**
     * 文件类型：其他
     */
    public final static String FILE_TYPE_OTHER = "other";

    /**
     * Source retention means the allowed values are only checked by lint at call sites; at runtime
     * any string can be passed, and unknown ones fall into the default branch of
     * getSaveCompatFileUri.
     */
    @StringDef({FILE_TYPE_PIC, FILE_TYPE_VIDEO, FILE_TYPE_MUSIC, FILE_TYPE_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SaveFileType {

    }

    /**
     * 判断是否需要适配
     */
    public static boolean isNeedCompatStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 拷贝文件到外部自定义路径
     *
     * @param destpath 目标文件路径
     */
    public static String copyFileToInnerPath(Context context, Uri uri, String destpath) {
        // The target path is logged at error level on every call.
        PalLog.e(TAG, "copyFileToInnerPath:destpath=" + destpath);
        try {
            // Missing parent folders are created first; a path with no parent makes getParentFile
            // null, which is caught and logged, and the copy is still attempted.
            File destFile = new File(destpath);
            if (!destFile.getParentFile().exists()) {
                destFile.getParentFile().mkdirs();
            }
        } catch (Exception e) {
            PalLog.e(TAG, "copyFileToInnerPath:destFile error:" + StackTrace2StringUtil.getStackMsg(e));
        }
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            outputStream = new FileOutputStream(destpath);
            byte buffer[] = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            // The path is returned before the finally block closes both streams, so the caller
            // gets it only after they are closed.
            return destpath;
        } catch (Exception e) {
            PalLog.e(TAG, "copyFileToInnerPath:" + StackTrace2StringUtil.getStackMsg(e));
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when opening or copying throws; the caller gets null instead of a path.
        return null;
    }

    /**
     * 保存文件到系统规定外部路径，并返回文件
     *
     * @param saveFilePath 要保存的文件源路径
     * @param fileType     文件类型
     * @param outputFileName   指定保存文件名称
     * @param saveDir      指定保存文件夹
     */
    public static File saveFileToExternalStorage(
            Context context,
            String saveFilePath,
            @SaveFileType String fileType,
            String outputFileName,
            String saveDir) {
        // A null type is inferred from the source path in the order image, video, other; music is
        // never inferred, so audio files land in Downloads.
        if (fileType == null) {
            if (FileTypeCheckUtil.isImageFromPath(saveFilePath)) {
                fileType = FILE_TYPE_PIC;
            } else if (FileTypeCheckUtil.isMovFromPath(saveFilePath)) {
                fileType = FILE_TYPE_VIDEO;
            } else {
                fileType = FILE_TYPE_OTHER;
            }
        }
        final Uri uri = getSaveCompatFileUri(context, fileType, outputFileName, saveDir);
        boolean isSaved = FileWRUtil.saveFileToUri(context, saveFilePath, uri);
        if (isSaved) {
            // The content URI is turned back into a File for the caller; if that mapping yields
            // null, null is returned even though the data was written.
            File file = UriUtils.uri2FileReal(uri);
            // An empty file after a reported success triggers exactly one rewrite, whose result is
            // not checked.
            if (file != null && file.length() == 0) {
                FileWRUtil.saveFileToUri(context, saveFilePath, uri);
            }
            refreshFile(context, uri);
            return file;
        }
        PalLog.e(TAG, "saveFileToExternalStorage:save error!");
        return null;
    }

    /**
     * 保存图片到公共目录
     *
     * @param context    上下文工具类
     * @param saveBitmap 保存图片
     * @param fileName   图片保存名字
     * @param saveDir    图片保存目录
     * @param format     图片保存格式
     * @param quality    图片保存百分比系数 0-100
     */
    public static File saveImageToExternalStorage(Context context, Bitmap saveBitmap,
                                                  String fileName, String saveDir, Bitmap.CompressFormat format, int quality) {
        // Always uses the image collection, so the file goes under Pictures whatever the format.
        final Uri uri = getSaveCompatFileUri(context, FILE_TYPE_PIC, fileName, saveDir);
        boolean isSaved = BitmapHelper.saveBitmap(context, uri, saveBitmap, format, quality);
        if (isSaved) {
            File file = UriUtils.uri2FileReal(uri);
            // Same single rewrite on a zero-length result as in saveFileToExternalStorage, with
            // its result ignored.
            if (file != null && file.length() == 0) {
                PalLog.e(TAG, "saveImageToExternalStorage:save again!");
                BitmapHelper.saveBitmap(context, uri, saveBitmap, format, quality);
            }
            refreshFile(context, uri);
            return file;
        }
        PalLog.e(TAG, "saveFileToExternalStorage:save error!");
        return null;
    }

    private static void refreshFile(Context context, Uri fileUri) {
        // Asks the media scanner to index the item behind the given URI so galleries and players
        // pick it up.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(fileUri);
        context.sendBroadcast(intent);
    }

    /**
     * 获取保存uri ,用于写入
     *
     * @param saveDir  文件夹路径
     */
    private static Uri getSaveCompatFileUri(Context context,
                                            @SaveFileType String fileType, String fileName, String saveDir) {
        ContentValues values = new ContentValues();
        Uri uri;
        // Only names whose base is screenshot or screenshots are changed; all others pass through
        // as given.
        fileName = fixScreenshotName(fileName);//截图文件名追加时间戳
        // The MIME type is derived from the possibly renamed file name, so it follows the name's
        // extension rather than the data.
        String mimeType = CallOtherOpenFileUtil.getMIMEType(fileName);
        // One timestamp is taken so DATE_TAKEN is identical whichever branch runs.
        long time = System.currentTimeMillis();
        // Each branch sets the same name, MIME type and date columns and differs only in
        // collection and root folder. Example: type img with saveDir album gives RELATIVE_PATH
        // Pictures/album in the images collection. An empty saveDir leaves RELATIVE_PATH unset, so
        // MediaStore places the file in its default folder for that collection.
        switch (fileType) {
            case CompatAndroidQStorageUtil.FILE_TYPE_PIC:
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.DATE_TAKEN, time);
                if (!TextUtils.isEmpty(saveDir)) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + saveDir);
                }
                break;
            case CompatAndroidQStorageUtil.FILE_TYPE_VIDEO:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.DATE_TAKEN, time);
                if (!TextUtils.isEmpty(saveDir)) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + saveDir);
                }
                break;
            case CompatAndroidQStorageUtil.FILE_TYPE_MUSIC:
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.DATE_TAKEN, time);
                if (!TextUtils.isEmpty(saveDir)) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/" + saveDir);
                }
                break;
            // Unknown type strings also land here, in the Downloads collection.
            case CompatAndroidQStorageUtil.FILE_TYPE_OTHER:
            default:
                uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.DATE_TAKEN, time);
                if (!TextUtils.isEmpty(saveDir)) {
                    values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + saveDir);
                }
                break;
        }
        // The insert creates the row and returns its URI for writing; the caller passes that URI
        // straight to the writer.
        return context.getContentResolver().insert(uri, values);
    }

    private static final String SCREEN_SHOT_FILE_NAME = "screenshot";
    private static final String SCREEN_SHOTS_FILE_NAME = "screenshots";

    /**
     * A null name is returned as is. Otherwise the base name is compared case-insensitively with
     * both constants, but its original case is kept. Example: Screenshot.png becomes Screenshot_
     * followed by the current millisecond count and .png, while screenshot2.png is unchanged. A
     * name without an extension gets no trailing dot.
     */
    private static String fixScreenshotName(String fileName) {
        if (fileName == null) {
            return fileName;
        }
        final String extensionName = FileUtils.getExtensionName(fileName);
        final String nameNoEx = FileUtils.getFileNameNoEx(fileName);
        final String nameNoExLowCase = nameNoEx.toLowerCase();
        if (SCREEN_SHOT_FILE_NAME.equals(nameNoExLowCase) ||
                SCREEN_SHOTS_FILE_NAME.equals(nameNoExLowCase)) {
            fileName = nameNoEx + "_" + System.currentTimeMillis() + (TextUtils.isEmpty(extensionName) ? "" : "." + extensionName);
        }
        return fileName;
    }
}
