/*
 * Enumerates upload states, each with a numeric code from getState: 0 init, 1 uploading, 2 and 5
 * two success variants, 3 failure.
 */
package com.pelnenex.tortatix.archive.upload;

/** 上传状态*/
public enum UploadState {
    UPLOAD_STATE_INIT(0),
    UPLOAD_STATE_UPLOADING(1),
    UPLOAD_STATE_SUCCESS_OLD(2),
    UPLOAD_STATE_FAILED(3),
    UPLOAD_STATE_SUCCESS(5);

    /** 0初始，1正在上传, 2上传成功, 3上传失败 */
    private final int state;

    UploadState(int state) {
        this.state = state;
    }


    public final int getState() {
        return this.state;
    }
}
