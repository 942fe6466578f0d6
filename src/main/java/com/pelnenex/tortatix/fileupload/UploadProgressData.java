/*
 * Tracks the upload progress of one upload id, which may cover several files, in a HashMap of
 * UploadSize entries keyed by fileId. initData registers or resets a file's entry silently.
 * updateData stores the file's new values, recomputes totalProgress and totalSize as sums over
 * every entry, and posts the listener call to the UI thread with bolts Task. The sums are fields
 * rewritten on each update, and the posted callable reads them only when it runs, so the listener
 * gets the sums as they stand at that moment.
 */
package com.pelnenex.tortatix.fileupload;

import com.pelnenex.tortatix.utils.PalLog;

import bolts.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class UploadProgressData {

    private static final String TAG = "UploadProgressData";
    private String uploadId;
    private UploadProgressListener mUploadProgressListener;
    //key=fileId

    private Map<String, UploadSize> mUploadSizeMap = new HashMap<>(4);
    private long totalSize = 0;
    private long totalProgress = 0;

    public UploadProgressData(String uploadId, UploadProgressListener uploadProgressListener) {
        this.uploadId = uploadId;
        this.mUploadProgressListener = uploadProgressListener;
    }

    /**
     * Zeroing first keeps sums from piling up across calls; with file A at 30 of 100 and file B at
     * 0 of 50, totalProgress becomes 30 and totalSize 150.
     */
    private void calculateProgress() {
        resetProgressData();
        for (String uploadId : mUploadSizeMap.keySet()) {
            UploadSize uploadSize = mUploadSizeMap.get(uploadId);
            if (uploadSize != null) {
                totalSize += uploadSize.getTotal();
                totalProgress += uploadSize.getProgress();
            }
        }
        PalLog.d(TAG, "calculateProgress:totalProgress=" + totalProgress + " totalSize=" + totalSize);
    }

    /**
     * The listener is checked again inside the callable because removeCallBackByUrl can set it to
     * null between posting and running; no task is posted at all while it is null.
     */
    private void callBack() {
        if (mUploadProgressListener != null) {
            Task.call(new Callable<Object>() {
                @Override
                public Object call() {
                    if (mUploadProgressListener != null) {
                        mUploadProgressListener.onProgress(totalProgress, totalSize);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }

    }

    private void resetProgressData() {
        totalSize = 0;
        totalProgress = 0;
    }

    public String getUploadId() {
        return uploadId;
    }

    public UploadProgressListener getmUploadProgressListener() {
        return mUploadProgressListener;
    }

    /**
     * Unlike updateData, this neither recomputes the sums nor notifies, so the listener hears
     * nothing until the next progress report.
     */
    public void initData(String fileId, long progress, long total) {
        UploadSize uploadSize = mUploadSizeMap.get(fileId);
        if (uploadSize == null) {
            uploadSize = new UploadSize(progress, total);
            mUploadSizeMap.put(fileId, uploadSize);
        } else {
            uploadSize.setProgress(progress);
            uploadSize.setTotal(total);
        }
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setmUploadProgressListener(UploadProgressListener mUploadProgressListener) {
        this.mUploadProgressListener = mUploadProgressListener;
    }

    /**
     * A fileId not seen before is added here, so an update can also register a file; its total
     * then counts in every later sum.
     */
    public void updateData(String fileId, long progress, long total) {
        PalLog.d(TAG, "updateData:fileId=" + fileId + " progress=" + progress + " total=" + total);
        UploadSize uploadSize = mUploadSizeMap.get(fileId);
        if (uploadSize == null) {
            uploadSize = new UploadSize(progress, total);
            mUploadSizeMap.put(fileId, uploadSize);
        } else {
            uploadSize.setProgress(progress);
            uploadSize.setTotal(total);
        }
        calculateProgress();
        callBack();
    }
}
