/*
 * Response with type code 2 that adds a single int result to the base fields. The annotated
 * constructor runs the no-arg one first, so tag and type are always set, and result stays 0 when
 * only the no-arg constructor is used.
 */
package com.pelnenex.tortatix.backup.beans;

import com.pelnenex.tortatix.backup.beans.base.BaseDataResponse;

public final class EndDataResponse extends BaseDataResponse {
    private int result;

    public EndDataResponse() {
        super();
        setTAG("EndDataResponse");
        setType(2);
    }

    public EndDataResponse(@ResultType int result) {
        this();
        this.result = result;
    }

    public final int getResult() {
        return result;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return ("EndDataResponse(type=" + getType() + ", result=" + result + ", dataLen="
                + getDataLen() + ", md5='" + getMd5() + "', start=" + getStart()
                + ", len=" + getLen() + ")");
    }
}
