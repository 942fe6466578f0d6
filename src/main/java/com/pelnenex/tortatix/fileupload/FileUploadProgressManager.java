/*
 * Keeps one UploadProgressData per upload id so that progress from uploads reaches whichever
 * listener is registered for that id. Either addUploadData or subscribeUploadListener can create
 * the entry. Whichever call comes second finds the entry and fills in its own part: the file's
 * size, or the listener. updateProgress, fed by UploadProgressCallBack, only updates an entry that
 * already exists and logs otherwise, so reports for an unknown id are dropped.
 */
package com.pelnenex.tortatix.fileupload;

import android.text.TextUtils;

import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FileUploadProgressManager {
    private static final String TAG = "FileUploadProgressManager";
    private static volatile FileUploadProgressManager singleton;
    //所有上传进度的容器缓存
    private ConcurrentHashMap<String, UploadProgressData> mProgressMap =
            new ConcurrentHashMap<>();


    public static FileUploadProgressManager getInstance() {
        if (singleton == null) {
            synchronized (FileUploadProgressManager.class) {
                if (singleton == null) {
                    singleton = new FileUploadProgressManager();
                }
            }
        }
        return singleton;
    }

    /**
     * 初始化消息
     */

    public void addUploadData(String uploadId, String fileId, long totalSize) {
        if (TextUtils.isEmpty(uploadId)) {
            PalLog.e(TAG, "addUploadData:uploadId is null>error!");
            return;
        }
        // Locking on the interned id gives equal id strings one shared lock object. Calls for the
        // same id then serialize their get-then-put, while different ids do not block each other.
        synchronized (uploadId.intern()) {
            UploadProgressData uploadProgressData = mProgressMap.get(uploadId);
            if (uploadProgressData == null) {
                // The entry starts without a listener; a later subscribeUploadListener fills it
                // in.
                uploadProgressData = new UploadProgressData(uploadId, null);
                uploadProgressData.initData(fileId, 0, totalSize);
                mProgressMap.put(uploadId, uploadProgressData);
            } else {
                // Re-adding an id resets that file's progress to 0 with the new total and keeps
                // the existing listener; no callback fires until the next updateProgress.
                uploadProgressData.initData(fileId, 0, totalSize);
            }
        }
    }

    /**
     * 清除数据
     */
    public void cleanData() {
        // After this, updateProgress for any earlier id is logged and ignored until addUploadData
        // or subscribeUploadListener creates it again.
        mProgressMap.clear();
    }


    public void removeCallBackByUrl(List<String> uploadIdList) {
        if (!ListUtil.isListAvailable(uploadIdList)) {
            PalLog.e(TAG, "removeCallBackByUrl:urlList is null>error!");
            return;
        }
        for (String uploadId : uploadIdList) {
            UploadProgressData uploadProgressData = mProgressMap.get(uploadId);
            if (uploadProgressData != null) {
                // Only the listener is cleared; the per-file sizes stay, so updates keep
                // accumulating and reach any listener subscribed later.
                uploadProgressData.setmUploadProgressListener(null);
            }
        }
    }

    /**
     * 注册上传事件
     */
    public void subscribeUploadListener(String uploadId, UploadProgressListener uploadProgressListener) {
        if (TextUtils.isEmpty(uploadId)) {
            PalLog.e(TAG, "subscribeUploadListener:uploadId is null>error!");
            return;
        }
        // Same per-id lock as addUploadData, so a subscription and an initialisation for one id
        // cannot both create an entry.
        synchronized (uploadId.intern()) {
            UploadProgressData uploadProgressData = mProgressMap.get(uploadId);
            if (uploadProgressData != null) {
                uploadProgressData.setmUploadProgressListener(uploadProgressListener);
            } else {
                uploadProgressData = new UploadProgressData(uploadId, uploadProgressListener);
                mProgressMap.put(uploadId, uploadProgressData);
            }
        }
    }

    /**
     * 更新上传进度
     */
    public void updateProgress(String uploadId, String fileId, long progress, long total) {
        if (TextUtils.isEmpty(uploadId)) {
            PalLog.e(TAG, "updateProgress:uploadId is null>error!");
            return;
        }
        // No lock is taken here; a missing entry means neither addUploadData nor
        // subscribeUploadListener ran for this id.
        UploadProgressData uploadProgressData = mProgressMap.get(uploadId);
        if (uploadProgressData != null) {
            uploadProgressData.updateData(fileId, progress, total);
        } else {
            PalLog.e(TAG, "updateProgress:uploadProgressData is null, uploadId=" + uploadId);
        }
    }
}
