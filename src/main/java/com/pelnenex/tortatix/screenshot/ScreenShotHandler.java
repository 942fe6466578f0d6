/*
 * Detects screenshots by watching the internal and external image tables of the media store
 * through two content observers, which are given a dedicated handler thread. On each change the
 * newest image row is queried, falling back to a modification-time scan if that query throws. The
 * path is then checked against recently reported paths, against the registration time and a
 * 3-second age window, and for a screenshot keyword in its parent folder, with brief retries. A
 * match goes to the callback. The constructor only builds the thread and observers: register()
 * starts delivery and sets the start time, unRegister() clears the path history and resets that
 * time, and destroy() unregisters and stops the thread.
 */
package com.pelnenex.tortatix.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理中心, 所有的截屏事件在这里处理
 */
public class ScreenShotHandler implements IScreenShot {
    /**
     * Log tag
     */
    private static final String TAG = "SSHandler";
    /**
     * 截屏关键字
     */
    private static final String[] SCREEN_SHOT_KEYWORDS = new String[]{
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };
    /**
     * 摄像头关键字
     */
    private static final String[] CAMERA_KEYWORDS = new String[]{
            "camera"
    };
    /**
     * 查询的列: 文件路径, 修改时间
     */
    private static final String[] MEDIA_PROJECTIONS = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_MODIFIED,
    };
    /**
     * 截屏回调
     */
    private IScreenShotCallback mScreenShotCallback;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 内部存储和外部存储的ContentObserver
     */
    private ContentObserver mInternalObserver;
    private ContentObserver mExternalObserver;
    /**
     * 观察线程
     */
    private HandlerThread mHandlerThread;
    /**
     * 观察Handler
     */
    private Handler mHandler;
    /**
     * 多媒体数据改变
     */
    private MediaContentChanged mMediaContentChanged;
    /**
     * 注册监听时的时间
     */
    private long mRegisterObserverTime;
    /**
     * 已经回调过的路径, 防止同一个截屏事件重复监听
     */
    private List<String> mHasCallbackPaths = new ArrayList<>();

    /**
     * 截取屏幕 最大时间
     */
    private static final long MAX_DELAY_TIME = 3000;

    /**
     * Nothing is registered here; events only arrive after register() is called.
     */
    public ScreenShotHandler(Context context, IScreenShotCallback screenShotCallback) {
        super();
        this.mContext = context;
        this.mScreenShotCallback = screenShotCallback;
        init();
    }

    /*
     *  添加回调路径
     */
    private synchronized boolean checkCallback(String imagePath) {
        // A true result means the path was already seen, and the caller drops the event without
        // checking it.
        if (mHasCallbackPaths.contains(imagePath)) {
            return true;
        }
        // 大于20条时清空5条数据
        if (mHasCallbackPaths.size() >= 20) {
            // When the history holds 20 or more paths, the five oldest at the head are removed
            // before adding. For example, 20 becomes 15 and then 16, so the list never exceeds 20
            // entries.
            for (int i = 0; i < 5; i++) {
                mHasCallbackPaths.remove(0);
            }
        }
        // 添加记录
        mHasCallbackPaths.add(imagePath);
        return false;
    }

    /**
     * 判断指定文件是否截屏路径下
     */
    private static boolean checkIfInScreenShotDir(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        // Matching is a case-insensitive substring test on the whole path, so
        // "/Pictures/Screenshots/a.png" matches "screenshot".
        data = data.toLowerCase();
        for (String keyWord : SCREEN_SHOT_KEYWORDS) {
            if (data.contains(keyWord)) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkIfInTakePhotoDir(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        data = data.toLowerCase();
        for (String keyWord : CAMERA_KEYWORDS) {
            if (data.contains(keyWord)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 检查该路径是否是截屏
     *
     * @param data       文件路径
     * @param dateTaken  文件修改时间(毫秒)
     */
    private boolean checkScreenShot(String data, long dateTaken) {
        // 判断图片时间是否在注册监听之后
        if (dateTaken < mRegisterObserverTime) {
            // Both times are in milliseconds. After unRegister() the start time is 0, so this test
            // then passes every image.
            return false;
        }
        // 判断图片时间是否在最大延迟时间内
        long systemTime = System.currentTimeMillis();
        // For example, an image stamped at T seen at T+3500 ms is rejected because 3500 > 3000.
        if (systemTime - dateTaken > MAX_DELAY_TIME) {
            return false;
        }

        /*
         * 获取截屏文件的上一级路径, 判断是否包含screenshot关键字
         */
        File parentFile = new File(data).getParentFile();
        // Only the parent directory is tested, not the file name. "/sdcard/DCIM/Screenshots/x.png"
        // passes, while "/sdcard/DCIM/Camera/screenshot.png" does not.
        String parentFilePath = parentFile.getAbsolutePath().toLowerCase();
        PalLog.d(TAG, "checkScreenShot parentFilePath=" + parentFilePath + " data=" + data.toLowerCase());

        for (String keyWord : SCREEN_SHOT_KEYWORDS) {
            if (parentFilePath.contains(keyWord)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 多媒体内容变化
     */
    private class MediaContentChanged implements IMediaContentChanged {
        @Override
        public void onChanged(final Uri uri) {
            handleMediaContentChange(uri);
        }

        /*
         * 处理内容变化
         */
        private void handleMediaContentChange(Uri uri) {
            // This outer catch also covers the fallback branch and handleMediaRowData, so no
            // exception escapes onChanged.
            try {
                Cursor cursor = null;
                String data = null;
                long dateTaken = 0;
                // The single selection argument "1" fills the ? in the sort clause, asking for
                // only the most recently added row. If the provider rejects this, the catch below
                // runs the fallback scan.
                try {
                    // 数据改变时查询数据库中最后加入的一条数据
                    cursor = mContext.getContentResolver().query(
                            uri, MEDIA_PROJECTIONS, null, new String[]{
                                    Long.toString(1)
                            }, MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit ?"
                    );

                    // With no cursor or no rows, the method returns without reporting, and the
                    // finally block still closes any cursor.
                    if (cursor == null) {
                        return;
                    }

                    if (!cursor.moveToFirst()) {
                        return;
                    }

                    // 获取各列的索引
                    int dataIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // DATE_MODIFIED is in seconds, which is why the value is multiplied by 1000
                    // before handleMediaRowData.
                    int dateTakenIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED);

                    // 获取行数据
                    data = cursor.getString(dataIdx);
                    dateTaken = cursor.getLong(dateTakenIdx);
                } catch (Exception e) {
                    //出现异常, 启动另一个查询
                    e.printStackTrace();

                    //不用上面产生的cursor查询数据,用图片的最后修改时间查找
                    String gkey = getLatestCameraOrScreenShotImage(mContext, 3000);
                    // The fallback takes the newest non-GIF image modified within the last 3000 ms
                    // from either store. If the file is not found, dateTaken stays 0 and nothing
                    // is reported.
                    File imgFile = new File(gkey);
                    if (imgFile.exists()) {
                        data = imgFile.getAbsolutePath();
                        // lastModified为毫秒, 换算成秒与数据库的时间一致
                        dateTaken = imgFile.lastModified() / 1000L;
                    } else {
                        dateTaken = 0;
                    }
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }

                PalLog.d(TAG, "handleMediaRowData: filePathdata=" + data + " dateModifiecd=" + dateTaken);

                // 处理获取到的第一行数据
                if (!TextUtils.isEmpty(data) && dateTaken > 0) {
                    // Seconds become milliseconds here, for example 1000 becomes 1000000, to match
                    // System.currentTimeMillis in checkScreenShot.
                    handleMediaRowData(data, dateTaken * 1000L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理监听多媒体行事件
     */
    private void handleMediaRowData(String data, long dateTaken) {
        // The path is recorded before the screenshot checks. A path that fails them is still
        // skipped on later changes until the history is trimmed or cleared.
        if (checkCallback(data)) {
            PalLog.d(TAG, "handleMediaRowData same file=" + data);
            return;
        }
        long timeout = 0L;
        // The timeout goes 0, 100, and so on up to 500 while the check keeps failing. Each of
        // those values passes "<= 500", so the loop sleeps up to six times (600 ms) before
        // stopping at 600.
        while (!checkScreenShot(data, dateTaken) && timeout <= 500) {
            // 循环等待, 截屏时可能没有马上保存
            timeout += 100L;
            try {
                // 防止截屏的时候, 这里还没有数据造成的误判
                Thread.sleep(100L);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The check is repeated because the loop ends either on success or on timeout.
        if (checkScreenShot(data, dateTaken)) {
            PalLog.d(TAG, data + " " + dateTaken);
            IScreenShotCallback screenShotCallback = this.mScreenShotCallback;
            if (screenShotCallback != null) {
                // The callback receives the path and the modification time in milliseconds. With
                // no callback set, a match is logged and dropped.
                screenShotCallback.screenShotToken(data, dateTaken);
            }
        } else {
            PalLog.d(TAG, "Not screenshot event");
        }
    }

    /*
     * 初始化
     */
    private void init() {
        // 监听
        mHandlerThread = new HandlerThread("Screenshot_Observer");
        mHandlerThread.start();
        // The looper exists only after start(), so the handler must be created after the thread
        // starts.
        mHandler = new Handler(mHandlerThread.getLooper());
        mMediaContentChanged = new MediaContentChanged();
        // Both observers share the same handler thread and the same MediaContentChanged instance,
        // so events from either store follow one path.
        mInternalObserver = new MediaContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, mHandler, mMediaContentChanged
        );
        mExternalObserver = new MediaContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mHandler, mMediaContentChanged
        );
    }

    /**
     * 查询系统相册, 以检测是否有新拍摄的图片
     *
     * @param videoAgeMillis 查询的延迟时间(毫秒)
     *                       比如videoAgeMillis设置为10*1000时,将获取10秒以内的最近图片
     */
    private static Pair<Long, String> getExternalLatestImage(Context context, long videoAgeMillis) {

        return getLatestImageFromUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, videoAgeMillis);
    }

    private static Pair<Long, String> getInternalLatestImage(Context context, long videoAgeMillis) {
        return getLatestImageFromUri(context, MediaStore.Images.Media.INTERNAL_CONTENT_URI, videoAgeMillis);
    }

    /**
     * Returns the newer of the two stores' results, with ties going to external, or null if
     * neither store has a qualifying image.
     */
    public static String getLatestCameraOrScreenShotImage(Context context, long videoAgeMillis) {
        Pair<Long, String> internal = getInternalLatestImage(context, videoAgeMillis);
        Pair<Long, String> external = getExternalLatestImage(context, videoAgeMillis);
        if (internal != null && external != null) {
            return (internal.first > external.first) ? internal.second : external.second;
        }
        if (internal != null && external == null) {
            return internal.second;
        }
        if (internal == null && external != null) {
            return external.second;
        }
        return null;
    }

    private static Pair<Long, String> getLatestImageFromUri(Context context, Uri baseUri, long videoAgeMillis) {
        Cursor cursor = null;
        Pair<Long, String> re = null;
        try {
            cursor = context.getContentResolver().query(
                    baseUri, MEDIA_PROJECTIONS, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            // Rows come newest-added first. The walk stops at the first row older than the window
            // or at the first non-GIF row inside it. For example, with a 3000 ms window, now =
            // 10000 and row = 6000, the age of 4000 ends the search with no result.
            if (cursor != null && cursor.getCount() > 0) {
                int count = cursor.getCount();
                long curTime = System.currentTimeMillis();
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);

                    // Get the path and the date the image was last modified
                    String path = cursor.getString(0);
                    // Column 0 is DATA and column 1 is DATE_MODIFIED, in the order of
                    // MEDIA_PROJECTIONS.
                    long adt = cursor.getLong(1) * 1000L;
                    if ((curTime - adt) > videoAgeMillis) {
                        break;
                    }
                    if (!isGifImg(path)) {
                        re = new Pair<Long, String>(adt, path);
                        break;
                    }
                }
            }

        } catch (Exception e) {
            // Exceptions are turned into text by StackTrace2StringUtil, and whatever re holds at
            // that point is returned, normally null.
            StackTrace2StringUtil.getStackMsg(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return re;
    }

    private static boolean isGifImg(String path) {
        // The extension is compared in lower case, so "GIF" also counts.
        String pathExt = FileUtils.getExtensionName(path);
        if ("gif".equals(pathExt.toLowerCase())) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void destroy() {
        // The observers are unregistered first, so no new change reaches fields that are being
        // cleared.
        unRegister();

        if (mInternalObserver != null) {
            mInternalObserver = null;
        }
        if (mExternalObserver != null) {
            mExternalObserver = null;
        }
        if (mMediaContentChanged != null) {
            mMediaContentChanged = null;
        }
        if (mHandler != null) {
            // Pending messages are dropped before the looper quits.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mHandlerThread != null) {
            // Quitting the looper ends the observer thread.
            mHandlerThread.getLooper().quit();
            mHandlerThread = null;
        }
    }

    @Override
    public void register() {
        mContext.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, // uri
                true, // notifyForDescendants
                mInternalObserver // uri的ContentObserver
        );
        mContext.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, // uri
                true, // notifyForDescendants
                mExternalObserver // uri的ContentObserver
        );
        // 注册监听时进行初始化
        synchronized (this) {
            // This uses the same lock as checkCallback, which runs on the observer thread.
            mHasCallbackPaths.clear();
        }
        // The start time is taken after registering, and images stamped earlier are rejected in
        // checkScreenShot.
        mRegisterObserverTime = System.currentTimeMillis();
    }

    @Override
    public void unRegister() {
        mContext.getContentResolver().unregisterContentObserver(
                mInternalObserver
        );
        mContext.getContentResolver().unregisterContentObserver(
                mExternalObserver
        );
        // 注销监听时清空已回调的路径
        synchronized (this) {
            mHasCallbackPaths.clear();
        }
        // 注销监听时, 重置时间
        mRegisterObserverTime = 0;
    }

    /**
     * This interface is the link through which MediaContentObserver passes change URIs to this
     * handler; MediaContentChanged implements it.
     */
    public interface IMediaContentChanged {

        void onChanged(Uri uri);
    }
}
