/*
 * Event carrying one file id, set in the constructor and changeable through setmFileId.
 */
package com.pelnenex.tortatix.eventbus;

public class EBDeleteCloudDriveFile {
    private String mFileId;

    public EBDeleteCloudDriveFile(String fileId) {
        mFileId = fileId;
    }

    public String getmFileId() {
        return mFileId;
    }

    public void setmFileId(String mFileId) {
        this.mFileId = mFileId;
    }
}
