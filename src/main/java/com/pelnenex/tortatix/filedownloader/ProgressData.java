/*
 * Serializable record of a download's URL, local path, finished bytes and total bytes, filled
 * through plain setters. The byte counts start at zero and the two strings start non-null, so a
 * freshly built instance returns no nulls. Nothing in it derives or checks values; callers keep
 * the finished count within the total.
 */
package com.pelnenex.tortatix.filedownloader;

import java.io.Serializable;

public class ProgressData implements Serializable {


    /**
     * 总字节长度
     */
    private long mTotalByteLen = 0;

    //已完成字节长度
    private long mFinishedByteLen = 0;

    private String url = "";

    private String localPath = "";

    public String getLocalPath() {
        return localPath;
    }

    public String getUrl() {
        return url;
    }

    public long getmFinishedByteLen() {
        return mFinishedByteLen;
    }

    public long getmTotalByteLen() {
        return mTotalByteLen;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setmFinishedByteLen(long mFinishedByteLen) {
        this.mFinishedByteLen = mFinishedByteLen;
    }

    public void setmTotalByteLen(long mTotalByteLen) {
        this.mTotalByteLen = mTotalByteLen;
    }
}
