/*
 * Holds the reply to a file upload, a file_id string and a long start, and declares integer upload
 * status codes as constants; no field here stores a status.
 */
package com.pelnenex.tortatix.model;

import com.google.gson.annotations.SerializedName;

public class UploadFileInfo {
    public static final int STATUS_SUCC = 0;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_UPLOAD_RESUME = 2;
    public static final int STATUS_SECOND_PASS = 3;
    /**网盘已满*/
    public static final int STATUS_CLOUD_DISK_IS_FULL = 5101;
    @SerializedName("file_id")
    private String fileId;
    /**
     * Gson maps this from the JSON key start because it has no annotation, and it stays 0 when
     * that key is absent.
     */
    private long start;

    public String getFileId() {
        return fileId;
    }

    public long getStart() {
        return start;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
