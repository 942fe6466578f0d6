/*
 * Gson target for one downloadable file's metadata: annotated fields take the snake_case JSON keys
 * named in their SerializedName, while file_id and md5 are matched by their own field names.
 */
package com.pelnenex.tortatix.model;

import com.google.gson.annotations.SerializedName;

public class DownloadFileInfo{
    /**
     * Unannotated, so Gson reads the key file_id from the field name; renaming the field changes
     * the key it reads.
     */
    private String file_id;
    @SerializedName("download_path")
    private String path;
    private String md5;
    @SerializedName("encrypt_md5")
    private String encryptMd5;
    /**
     * Size and upload time are longs, so values beyond int range still parse.
     */
    @SerializedName("encrypt_total_size")
    private long encryptTotalSize;
    @SerializedName("file_type")
    private int fileType;
    @SerializedName("upload_time")
    private long uploadTime;

    public String getEncryptMd5() {
        return encryptMd5;
    }

    public long getEncryptTotalSize() {
        return encryptTotalSize;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getMd5() {
        return md5;
    }

    public String getPath() {
        return path;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setEncryptMd5(String encryptMd5) {
        this.encryptMd5 = encryptMd5;
    }

    public void setEncryptTotalSize(long encryptTotalSize) {
        this.encryptTotalSize = encryptTotalSize;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }
}
