/*
 * Forwards one file's upload progress for one upload id to FileUploadProgressManager. Each report
 * passes on the bytes sent together with the totalSize fixed at construction, ignoring the
 * reported total and the done flag. For example, built with totalSize 2000 and receiving progress
 * 500 with total 1800, it records 500 of 2000 for that file.
 */
package com.pelnenex.tortatix.fileupload;

import com.pelnenex.tortatix.retorfit.progress.ProgressListener;
import com.pelnenex.tortatix.utils.PalLog;

public class UploadProgressCallBack implements ProgressListener {

    private static final String TAG = "UploadProgressCallBack";
    private String uploadId;
    private String fileId;
    private long totalSize;

    public UploadProgressCallBack(String uploadId, String fileId, long totalSize) {
        this.uploadId = uploadId;
        this.fileId = fileId;
        this.totalSize = totalSize;
    }

    @Override
    public void onProgress(long progress, long total, boolean done) {
        PalLog.d(TAG, "onProgress:uploadId = " + uploadId + " fileId=" + fileId + " progress=" + progress + " total=" + total + " totalSize=" + totalSize);
        FileUploadProgressManager fileUploadProgressManager = FileUploadProgressManager.getInstance();
        fileUploadProgressManager.updateProgress(uploadId, fileId, progress, totalSize);
    }
}
