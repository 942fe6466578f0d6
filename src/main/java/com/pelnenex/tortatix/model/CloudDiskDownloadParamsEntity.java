/*
 * Plain mutable holder for the two ids of a cloud disk download; the setters store values as
 * given, with no checks.
 */
package com.pelnenex.tortatix.model;

/**
 * 云盘下载参数实体
 */

public class CloudDiskDownloadParamsEntity {
    private String fileId;
    private String groupId;
    public String getFileId() {
        return fileId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

}
