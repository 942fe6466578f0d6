package com.pelnenex.tortatix.emotion.handler;

import android.content.Context;

import com.pelnenex.tortatix.emotion.EmotionConstant;
import com.pelnenex.tortatix.emotion.model.Version;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Copies the emotion directory from the assets into storage when needed.
 */
public class AssetsCopyHandler {

    private static final String TAG = "AssetsCopyHandler";

    /**
     * Deletes the stored emotion directory and copies it again, recursively, from the assets
     * @throws IOException
     */
    public static void copyEmotionDirFromAssets(Context context) throws IOException {
        String emotionDirPath = FileUtils.getEmotionDirPath(context.getApplicationContext());
        File emotionDir = new File(emotionDirPath);
        if (emotionDir.exists()) {
            FileUtils.deleteAll(emotionDir);
        }
        copyFilesFromAssets(context.getApplicationContext(), EmotionConstant.ASSETS_EMOTION_DIR, emotionDirPath);
    }

    /**
     * Copy a file or directory from the assets to the location specified
     * @param assetsFilePath assets file or directory path
     * @param newFilePath save copy file to new location specified
     */
    private static void copyFilesFromAssets(Context context, String assetsFilePath, String newFilePath) throws IOException {
        // list() returns an empty array both for a file and for an empty directory, so an empty
        // asset directory takes the file branch below.
        String fileNames[] = context.getAssets().list(assetsFilePath);//Get all file name in the assets directory
        if (fileNames.length > 0) {//If it is a directory
            File file = new File(newFilePath);
            // The directory must exist before recursing, because the children's FileOutputStreams
            // need their parent.
            file.mkdirs();//if there is no directory, create it
            for (String fileName : fileNames) {// Recursive
                copyFilesFromAssets(context, assetsFilePath + "/" + fileName, newFilePath + "/" + fileName);
            }
        } else { // If it is a file
            // An asset manager that lists nested files flat (as Robolectric's does) skips their
            // folder above, so it is made here.
            new File(newFilePath).getParentFile().mkdirs();
            InputStream is = context.getAssets().open(assetsFilePath);
            try {
                FileOutputStream fos = new FileOutputStream(new File(newFilePath));
                try {
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    // Each write is bounded by byteCount, not the buffer length, because the last chunk is
                    // usually shorter than 1024 bytes.
                    while ((byteCount = is.read(buffer)) != -1) {// copy in chunks
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();// write out buffered data
                } finally {
                    fos.close();
                }
            } finally {
                is.close();
            }
        }
    }

    /**
     * Get version number from assets xml file
     * @return version number, or -1 on failure
     */
    private static int getAssetsEmotionVersion(Context context) {
        InputStream is = null;
        try {
            is = context.getApplicationContext().getAssets().open(EmotionConstant.ASSETS_EMOTION_DIR + "/" + EmotionConstant.ASSETS_EMOTION_VERSION_FILE);
            return getEmotionVersion(is);
        } catch (Exception e) {
            StackTrace2StringUtil.getStackMsg(e);
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                StackTrace2StringUtil.getStackMsg(e);
            }
        }
        return -1;
    }

    /**
     * Get version number from the InputStream
     * @return version number, or -1 if none was parsed
     */
    private static int getEmotionVersion(InputStream is) {
        List<Version> versionList = XmlParseHandler.parseVersionXml(is);
        if (versionList == null || versionList.size() == 0) {
            return -1;
        }
        // Only the first parsed version entry counts.
        return versionList.get(0).getVersion();
    }

    /**
     * Get version number from storage xml file
     * @return version number, or -1 on failure
     */
    private static int getStorageEmotionVersion(File versionFile) {
        if (versionFile == null || !versionFile.exists()) {
            return -1;
        }

        InputStream is = null;
        try {
            is = new FileInputStream(versionFile);
            return getEmotionVersion(is);
        } catch (Exception e) {
            StackTrace2StringUtil.getStackMsg(e);
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                StackTrace2StringUtil.getStackMsg(e);
            }
        }
        return -1;
    }

    /**
     * Whether copy expression directory from assets to storage
     */
    public static boolean isNeedCopyEmotionDirFromAssets(Context context) {
        String emotionDirPath = FileUtils.getEmotionDirPath(context.getApplicationContext());

        // version.xml sits at the root of the stored emotion directory because
        // copyEmotionDirFromAssets copies the contents of the assets "emotion" directory straight
        // into emotionDirPath.
        File versionFile = new File(emotionDirPath, EmotionConstant.ASSETS_EMOTION_VERSION_FILE);
        if (!versionFile.exists()) {
            return true;
        }

        int assetsVersion = getAssetsEmotionVersion(context);
        if (assetsVersion < 0) {
            PalLog.d(TAG, "isNeedCopyEmotionDirFromAssets assetsVersion=" + assetsVersion + " >error!");
            return false;
        }

        int storageVersion = getStorageEmotionVersion(versionFile);
        if (storageVersion < 0) {
            // An unreadable stored version.xml is treated like a missing one: copy again.
            PalLog.d(TAG, "isNeedCopyEmotionDirFromAssets storageVersion=" + storageVersion + " >error!");
            return true;
        }
        return assetsVersion > storageVersion;
    }

}
