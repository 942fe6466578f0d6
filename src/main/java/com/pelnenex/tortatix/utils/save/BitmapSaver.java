/*
 * Saves a bitmap as a PNG file and reports the outcome through a callback. On Android Q and later
 * the write goes through the MediaStore helper. On older versions it goes to a plain directory
 * path that is then scanned. When a callback is given, it is called once and synchronously on
 * every path, with an empty path if nothing usable was produced.
 */
package com.pelnenex.tortatix.utils.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.pelnenex.tortatix.utils.BitmapHelper;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.storage.CompatAndroidQStorageUtil;

import java.io.File;

/**
 * description ：保存图片到本地
 */
public class BitmapSaver {

    private static final String IMG_TYPE = ".png";

    public void saveBitmapToLocal(Context context, String saveDir,
                                  String bitmapName, Bitmap bitmap, SaveCallback callback) {
        // Missing context or bitmap fails at once with false and an empty path; saveDir and
        // bitmapName are passed on unchecked.
        if (context == null || bitmap == null) {
            if (callback != null) {
                callback.onSaveFinished(false, "");
            }
            return;
        }

        saveToLocal(context, saveDir, bitmapName, bitmap, callback);
    }

    private static void saveToLocal(Context context, String saveDir,
                                    String bitmapName, Bitmap bitmap, SaveCallback callback) {
        boolean success = false;
        String imagePath = "";
        // PNG keeps the content in step with the fixed .png extension; PNG is lossless, so the
        // quality of 95 passed below does not change the output.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File localImage = CompatAndroidQStorageUtil.saveImageToExternalStorage(context, bitmap, bitmapName + IMG_TYPE, saveDir, format, 95);
            if (localImage != null) {
                success = true;
            }
            // A null file means the insert or write failed, or that the written URI could not be
            // mapped back to a File; either way success stays false.
            imagePath = localImage == null ? "" : localImage.getAbsolutePath();
        } else {
            File dirFile = FileUtils.getExternalSaveFileDir(saveDir);
            File imageFile = new File(dirFile, bitmapName + IMG_TYPE);
            imagePath = imageFile.getAbsolutePath();
            success = BitmapHelper.saveBitmap(imagePath, bitmap, format, 95);
            // A scan is requested so the media index sees the file; it runs whatever saveBitmap
            // returned.
            FileUtils.scanFile(context, imagePath);
        }
        if (callback != null) {
            callback.onSaveFinished(success, imagePath);
        }
    }

    public interface SaveCallback {
        void onSaveFinished(boolean success, String imagePath);
    }

}
