/*
 * Saves image files as custom emoticons and deletes emoticon files, doing the file work on the
 * background executor and reporting to an EmotionFileHandlerCallback on the UI thread. saveFile
 * first builds an EmotionFileInfo to fix the target path, then copies GIFs and small images and
 * scales larger ones, storing an MD5 in that info where one was computed. deleteFile removes a
 * list of paths and reports a single boolean. Input checks in saveFile that fail call back at
 * once, on the caller's own thread.
 */
package com.pelnenex.tortatix.emotion.handler;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.emotion.EmotionConstant;
import com.pelnenex.tortatix.utils.BitmapHelper;
import com.pelnenex.tortatix.utils.FileTypeCheckUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.MD5Util;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * File operations for emoticon resources; the file work runs in the background.
 */
public class EmotionFileHandler {

    private static final String TAG = "EmotionFileHandler";

    /**
     * Callback for the results of deleting and saving files
     */
    public static interface EmotionFileHandlerCallback {
        /**
         * Result of deleting files
         * @param isSuccess Result
         */
        public void deleteFileResult(boolean isSuccess);

        /**
         * Save file processing
         * @param emotionFileInfo Some emoticon map file information stored after processing
         * If the emoticon resource storage failure, is null
         */
        public void saveFileResult(EmotionFileInfo emotionFileInfo);
    }

    /**
     * Information about an emoticon file being stored, used to update the emotion item later
     */
    public static class EmotionFileInfo {
        private Context context;
        private String oldFilePath;
        private String newFileNameRemoveSuffix;
        /**
         * Must not be null, because createFileInfo calls equals on it.
         */
        private String emotionPackageId;

        private String fullFilePath;

        private String newFileName;
        /**
         * Stays false with an empty MD5 when a GIF is copied or when scaling fails and the source
         * is copied instead.
         */
        private boolean useNewMd5 = false;
        private String newMd5 = "";

        public EmotionFileInfo(Context context, String oldFilePath, String newFileNameRemoveSuffix, String emotionPackageId) {
            this.context = context;
            this.oldFilePath = oldFilePath;
            this.newFileNameRemoveSuffix = newFileNameRemoveSuffix;
            this.emotionPackageId = emotionPackageId;
        }

        /**
         * creating expression file information
         * @return this
         */
        public EmotionFileInfo createFileInfo() {
            String fileType = FileTypeCheckUtil.getFileType(oldFilePath);
            // An empty type would give a name ending in a bare dot, so png is used instead.
            if (TextUtils.isEmpty(fileType)) {
                PalLog.d(TAG, "createFileInfo fileType is null>warn!");
                fileType = "png";//if file type is null, a default as png
            }
            this.newFileName = "/" + newFileNameRemoveSuffix + "." + fileType;

            String emotionPackageDir = emotionPackageId.equals(EmotionConstant.EMOTION_PACKAGE_IDENTIFIER_SELF_DEF)
                    ? EmotionConstant.STORAGE_SELF_DEF_DIR
                    : EmotionConstant.STORAGE_EXT_PACKAGE_DIR + emotionPackageId;
            String storageDirPath = EmotionConstant.STORAGE_EMOTION_IMAGE_DIR + "/" + emotionPackageDir;
            this.fullFilePath = FileUtils.getFullMyDirPath(context, storageDirPath
                    + newFileName);
            return this;
        }

        /**
         * Get expression file full path
         */
        public String getFullFilePath() {
            return fullFilePath;
        }

        /**
         * Get expression file name
         */
        public String getNewFileName() {
            return newFileName;
        }

        public String getNewMd5() {
            return newMd5;
        }

        public boolean isUseNewMd5() {
            return useNewMd5;
        }

        public void setNewMd5(String newMd5) {
            this.newMd5 = newMd5;
        }

        public void setUseNewMd5(boolean useNewMd5) {
            this.useNewMd5 = useNewMd5;
        }
    }

    /**
     * Delete the specified expression path file
     */
    public static void deleteFile(final List<String> filePathList, final EmotionFileHandlerCallback callback) {
        // The result is true for any non-empty list, whatever each deleteFileByPath does, and
        // false for a null or empty one.
        Task.call(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (filePathList == null || filePathList.size() == 0) {
                    PalLog.d(TAG, "deleteFile filePathList is null>error!");
                    return false;
                }

                for (String filePath : filePathList) {
                    FileUtils.deleteFileByPath(filePath);
                }
                return true;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) {
                // A non-null task.getError() takes the else branch, so the callback then gets false.
                if (task.getError() == null) {
                    if (callback != null) {
                        callback.deleteFileResult(task.getResult());
                    }
                } else {
                    PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(task.getError()));
                    if (callback != null) {
                        callback.deleteFileResult(false);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Save an emoticon file
     * @param oldFilePath The source file path
     * @param newFileNameRemoveSuffix To save the name of the file, remove the suffix
     */
    public static void saveFile(final Context context, final String oldFilePath
            , final String newFileNameRemoveSuffix, final EmotionFileHandlerCallback callback) {
        // These two checks run on the calling thread before any task is started, so on these
        // failures the callback fires synchronously with null.
        if (TextUtils.isEmpty(oldFilePath)) {
            PalLog.d(TAG, "EmotionFileHandler saveFile oldFilePath is null>error!");
            if (callback != null) {
                callback.saveFileResult(null);
            }
            return;
        }

        final File oldFile = new File(oldFilePath);
        if (!oldFile.exists()) {
            PalLog.d(TAG, "EmotionFileHandler saveFile oldFile not exists>error!");
            if (callback != null) {
                callback.saveFileResult(null);
            }
            return;
        }

        // Always targets the custom package, and the path is fixed here so the background task and
        // the callback see the same info object.
        final EmotionFileInfo emotionFileInfo = new EmotionFileInfo(context, oldFilePath, newFileNameRemoveSuffix, EmotionConstant.EMOTION_PACKAGE_IDENTIFIER_SELF_DEF).createFileInfo();
        final String fullFilePath = emotionFileInfo.getFullFilePath();
        Task.call(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                //Check storage expression directory exists
                File newFile = new File(fullFilePath);
                File parentFile = newFile.getParentFile();
                // The storage folder may not exist yet on first save; it is created before any
                // copy or scaled write.
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }

                // Despite the name, this is the source file's absolute path, used for the GIF
                // check and for reading the size.
                String newFilePath = oldFile.getAbsolutePath();
                // GIFs are decided from the file header and copied unchanged, with no MD5
                // recorded.
                if (FileTypeCheckUtil.isGifFromFileHead(newFilePath)) {
                    PalLog.d(TAG, "saveFile:gif file, copy it, gif!");
                    return FileUtils.copyFile(oldFile, newFile);
                } else {
                    int[] imageSize = BitmapHelper.getImageWidthHeight(newFilePath);
                    // Both sides must fit: a 200 by 240 image is copied, while 241 by 100 goes to
                    // scaling.
                    if (imageSize[0] <= EmotionConstant.MAX_SELF_DEF_EMOTION_SCALE_WIDTH
                            && imageSize[1] <= EmotionConstant.MAX_SELF_DEF_EMOTION_SCALE_HEIGHT) {
                        PalLog.d(TAG, "saveFile:small image, copy it!");
                        emotionFileInfo.setUseNewMd5(true);
                        // The copy is byte-identical, so hashing the source gives the stored
                        // file's MD5.
                        emotionFileInfo.setNewMd5(MD5Util.getFileMd5(oldFile));
                        return FileUtils.copyFile(oldFile, newFile);
                    } else {
                        // The target path and the 240 by 240 bounds are passed in; a non-null
                        // result counts as success, and the MD5 is then taken from the file
                        // written at that path.
                        if (BitmapHelper.compressImageWithWhAndCheckRotate(newFilePath
                                , 80, fullFilePath, EmotionConstant.MAX_SELF_DEF_EMOTION_SCALE_WIDTH, EmotionConstant.MAX_SELF_DEF_EMOTION_SCALE_HEIGHT, 0) != null) {
                            PalLog.d(TAG, "saveFile:big image, scale it!");
                            emotionFileInfo.setUseNewMd5(true);
                            emotionFileInfo.setNewMd5(MD5Util.getFileMd5(newFile));
                            return true;
                        } else {
                            PalLog.d(TAG, "saveFile:big image, scale failed, copy it!");
                            // Falls back to an unscaled copy so the emoticon is still saved, with
                            // useNewMd5 left false.
                            return FileUtils.copyFile(oldFile, newFile);
                        }
                    }
                }
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) {
                //save file success
                if (task.getError() == null && task.getResult()) {
                    if (callback != null) {
                        callback.saveFileResult(emotionFileInfo);
                    }
                } else {//failed
                    PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(task.getError()));
                    if (callback != null) {
                        callback.saveFileResult(null);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
