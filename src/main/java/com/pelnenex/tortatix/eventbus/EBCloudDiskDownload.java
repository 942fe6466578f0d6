/*
 * Event reporting one file's download progress or result, keyed by file id and a state code. Each
 * of the four constructors fills a different subset of fields, and the unset ones stay at null or
 * 0. A receiver should therefore read only the fields that match the state it was given; the
 * setters allow any field to be changed after posting.
 */
package com.pelnenex.tortatix.eventbus;

public class EBCloudDiskDownload {
    /**
     * 文件id
     */
    private String mFileId;
    /**
     * 下载状态
     */
    private int mDownloadState;
    /**
     * 已下载大小
     */
    private long mFinishedSize;
    /**
     * 总大小
     */
    private long mTotalSize;
    /**
     * 消息
     */
    private String mMessage;
    /**
     * 下载地址
     */
    private String mDownloadPath;

    public EBCloudDiskDownload(String fileId, int downloadState) {
        mFileId = fileId;
        mDownloadState = downloadState;
    }

    /**
     * The parameter order selects the field: a String after the int goes to mMessage. Compare (id,
     * 2, "x") here with (id, "x", 2) in the next constructor, which stores "x" as the download
     * path.
     */
    public EBCloudDiskDownload(String fileId, int downloadState, String message) {
        mFileId = fileId;
        mDownloadState = downloadState;
        mMessage = message;
    }

    /**
     * A String placed before the int is stored as mDownloadPath; mMessage stays null.
     */
    public EBCloudDiskDownload(String fileId, String downloadPath, int downloadState) {
        mFileId = fileId;
        mDownloadPath = downloadPath;
        mDownloadState = downloadState;
    }

    /**
     * The only constructor that sets sizes. With the others, mTotalSize stays 0, so a receiver
     * dividing finishedSize by totalSize must check for 0 first.
     */
    public EBCloudDiskDownload(String fileId, int downloadState, long finishedSize, long totalSize) {
        mFileId = fileId;
        mDownloadState = downloadState;
        mFinishedSize = finishedSize;
        mTotalSize = totalSize;
    }

    public String getDownloadPath() {
        return mDownloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        mDownloadPath = downloadPath;
    }

    public int getDownloadState() {
        return mDownloadState;
    }

    public void setDownloadState(int downloadState) {
        mDownloadState = downloadState;
    }

    public String getFileId() {
        return mFileId;
    }

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    public long getFinishedSize() {
        return mFinishedSize;
    }

    public void setFinishedSize(long finishedSize) {
        mFinishedSize = finishedSize;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public void setTotalSize(long totalSize) {
        mTotalSize = totalSize;
    }
}
