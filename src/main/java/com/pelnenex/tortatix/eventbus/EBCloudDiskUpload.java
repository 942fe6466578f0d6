/*
 * Event reporting one file's upload progress or result, always tied to a gcode, a file id and a
 * state code. Four constructors fill different subsets (new file id, message, or finished and
 * total sizes), and the unset fields stay at null or 0. mFileName is set by no constructor, only
 * by setmFileName after construction.
 */
package com.pelnenex.tortatix.eventbus;

public class EBCloudDiskUpload {
    private String mFileId;
    private String mNewFileId;
    private long mFinishedSize;
    private long mTotalSize;
    private int mUploadState;
    private String mMessage;
    private String mGcode;
    private String mFileName;

    public EBCloudDiskUpload(String fileId, int uploadState, String gcode) {
        mFileId = fileId;
        mUploadState = uploadState;
        mGcode = gcode;
    }

    /**
     * The new id is the first argument, ahead of the old one. Both are Strings, so swapping them
     * compiles silently and stores the ids reversed.
     */
    public EBCloudDiskUpload(String newFileId, String fileId, int uploadState, String gcode) {
        mFileId = fileId;
        mNewFileId = newFileId;
        mUploadState = uploadState;
        mGcode = gcode;
    }

    /**
     * Differs from the first constructor only by the message String placed before gcode; both
     * String arguments follow the int.
     */
    public EBCloudDiskUpload(String fileId, int uploadState, String message, String gcode) {
        mFileId = fileId;
        mUploadState = uploadState;
        mMessage = message;
        mGcode = gcode;
    }

    /**
     * The only constructor that sets sizes. Elsewhere mTotalSize is 0, so any ratio computed from
     * it needs a zero check.
     */
    public EBCloudDiskUpload(String fileId, int uploadState, long finishedSize, long totalSize, String gcode) {
        mFileId = fileId;
        mUploadState = uploadState;
        mFinishedSize = finishedSize;
        mTotalSize = totalSize;
        mGcode = gcode;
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

    public String getGcode() {
        return mGcode;
    }

    public void setGcode(String gcode) {
        mGcode = gcode;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getNewFileId() {
        return mNewFileId;
    }

    public void setNewFileId(String newFileId) {
        mNewFileId = newFileId;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public void setTotalSize(long totalSize) {
        mTotalSize = totalSize;
    }

    public int getUploadState() {
        return mUploadState;
    }

    public void setUploadState(int uploadState) {
        mUploadState = uploadState;
    }

    public String getmFileName() {
        return mFileName;
    }

    public void setmFileName(String mFileName) {
        this.mFileName = mFileName;
    }
}
