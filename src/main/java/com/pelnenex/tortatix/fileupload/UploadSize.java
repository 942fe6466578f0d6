package com.pelnenex.tortatix.fileupload;

/**
 * Bytes uploaded so far and total bytes of one file upload.
 */
public class UploadSize {
    private long progress;
    private long total;

    public UploadSize(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
