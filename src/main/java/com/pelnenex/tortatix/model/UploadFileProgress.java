/*
 * Tracks an upload as a total byte count and an already-sent byte count, both starting at 0; it is
 * Serializable so a progress snapshot can travel where Java serialization is required.
 */
package com.pelnenex.tortatix.model;

import java.io.Serializable;

public class UploadFileProgress implements Serializable {
    private  long mTotalByteLen;
    private  long mUploadByteLen;

    public long getmTotalByteLen() {
        return mTotalByteLen;
    }

    public long getmUploadByteLen() {
        return mUploadByteLen;
    }


    public void setmTotalByteLen(long mTotalByteLen) {
        this.mTotalByteLen = mTotalByteLen;
    }

    public void setmUploadByteLen(long mUploadByteLen) {
        this.mUploadByteLen = mUploadByteLen;
    }
}
