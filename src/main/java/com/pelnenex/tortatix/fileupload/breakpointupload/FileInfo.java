/*
 * Serializable record of one file's resumable upload. It holds where the encrypted copy lives, the
 * server file id and related id, sizes, block counters and a status from the UPLOAD_STATUS_*
 * constants. It has no logic beyond accessors and setBlockIndexPlus, so every rule about these
 * values is kept by its callers.
 */
package com.pelnenex.tortatix.fileupload.breakpointupload;

import java.io.Serializable;

/**
 * <p>单个文件上传的信息</p>
 */
public class FileInfo implements Serializable {
    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 7269214488030413951L;

    private long mFinishedSize;     //完成了的整个文件的大小
    /**
     * MessageInfo.getCurrentTotalFinishedSize sums this value across files, each clamped to its
     * mTotalSize.
     */
    private long mCurrentFinishedSize; //当前块已经完成了的大小
    /**
     * Defaults to 1048576 bytes until setmOneBlockSize changes it.
     */
    private int mOneBlockSize = 1024 * 1024;    // 一个块的大小
    private int mTotalBlockCount;    //总共有多少块
    private int mCurrentBlockIndex;   //当前正在执行哪块（0~n）
    private long mTotalSize;        //文件总大小
    /**
     * Assigned from the server reply in getFileIdListInNet when the breakpoint is built.
     */
    private String mFileId; //此处应为该mFileId 上传成功后的mFileId
    /**
     * Starts as UPLOAD_STATUS_IDLE; MessageInfo.isAllSuccess counts a file as done only at
     * UPLOAD_STATUS_SUCCESS.
     */
    private int mStatus = UPLOAD_STATUS_IDLE;    // 此处status 只标记文件服务器上传情况 暂时不标记请求成功信息
    private String mFileEncryptPath;
    private String mServerUrl;  // 服务器存储地址
    /**
     * BreakUploadTaskManager sets this only for non-original files, and only when the message
     * contains an original image; otherwise it stays null.
     */
    private String mRelateFileId;    //关联的fileId 语音、视频 关联原始图片Id  此处可为空
    public static final int UPLOAD_STATUS_IDLE = 0;   // 初始状态
    public static final int UPLOAD_STATUS_ING = 1;  // 正在上传
    public static final int UPLOAD_STATUS_SUCCESS = 2; // 上传文件服务器成功(但fileId的注册未必成功 须请求回来成功)
    public static final int UPLOAD_STATUS_ERROR = 3;  //上传失败
    public static final int UPLOAD_STATUS_PAUSE = 4;  //上传暂停

    public int getmCurrentBlockIndex() {
        return mCurrentBlockIndex;
    }

    public long getmCurrentFinishedSize() {
        return mCurrentFinishedSize;
    }

    public String getmFileEncryptPath() {
        return mFileEncryptPath;
    }

    public String getmFileId() {
        return mFileId;
    }

    public long getmFinishedSize() {
        return mFinishedSize;
    }

    public int getmOneBlockSize() {
        return mOneBlockSize;
    }

    public String getmRelateFileId() {
        return mRelateFileId;
    }

    public String getmServerUrl() {
        return mServerUrl;
    }

    public int getmStatus() {
        return mStatus;
    }

    public int getmTotalBlockCount() {
        return mTotalBlockCount;
    }

    public long getmTotalSize() {
        return mTotalSize;
    }

    /**
     * Advances by exactly one; nothing here ties the index to mTotalBlockCount, so callers keep it
     * within range.
     */
    public void setBlockIndexPlus() {
        mCurrentBlockIndex++;
    }

    public void setmCurrentBlockIndex(int mCurrentBlockIndex) {
        this.mCurrentBlockIndex = mCurrentBlockIndex;
    }

    public void setmCurrentFinishedSize(long mCurrentFinishedSize) {
        this.mCurrentFinishedSize = mCurrentFinishedSize;
    }

    public void setmFileEncryptPath(String mFileEncryptPath) {
        this.mFileEncryptPath = mFileEncryptPath;
    }

    public void setmFileId(String mFileId) {
        this.mFileId = mFileId;
    }

    public void setmFinishedSize(long mFinishedSize) {
        this.mFinishedSize = mFinishedSize;
    }

    public void setmOneBlockSize(int mOneBlockSize) {
        this.mOneBlockSize = mOneBlockSize;
    }

    public void setmRelateFileId(String mRelateFileId) {
        this.mRelateFileId = mRelateFileId;
    }

    public void setmServerUrl(String mServerUrl) {
        this.mServerUrl = mServerUrl;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void setmTotalBlockCount(int mTotalBlockCount) {
        this.mTotalBlockCount = mTotalBlockCount;
    }

    public void setmTotalSize(long mTotalSize) {
        this.mTotalSize = mTotalSize;
    }
}
