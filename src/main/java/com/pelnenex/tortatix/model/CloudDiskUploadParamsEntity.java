/*
 * Mutable holder for the ids, local URI and source code of a cloud disk upload, filled through
 * setters and read back through getters with no checks and no defaults beyond Java's.
 */
package com.pelnenex.tortatix.model;

/**
 *
 * 云盘上传文件实体
 */

public class CloudDiskUploadParamsEntity {
    private String fileId;
    private String groupId;
    private String parentId;
    private String localDecryptUri;
    /**
     * Plain int with no named values in this class; it reads 0 until setFileFrom is called.
     */
    private int fileFrom;

    public int getFileFrom() {
        return fileFrom;
    }

    public String getFileId() {
        return fileId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLocalDecryptUri() {
        return localDecryptUri;
    }

    public String getParentId() {
        return parentId;
    }

    public void setFileFrom(int fileFrom) {
        this.fileFrom = fileFrom;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLocalDecryptUri(String localDecryptUri) {
        this.localDecryptUri = localDecryptUri;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
