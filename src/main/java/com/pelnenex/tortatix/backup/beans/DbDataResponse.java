/*
 * Response with type code 0 and tag "DbDataResponse" that carries only the base fields, which
 * toString prints for logging.
 */
package com.pelnenex.tortatix.backup.beans;

import com.pelnenex.tortatix.backup.beans.base.BaseDataResponse;

public final class DbDataResponse extends BaseDataResponse {
    public DbDataResponse() {
        super();
        setTAG("DbDataResponse");
        setType(0);
    }

    @Override
    public String toString() {
        return "DbDataResponse(type=" + getType() + ", dataLen=" + getDataLen() + ", md5='" + getMd5() + "', start=" + getStart() + ", len=" + getLen() + ")";
    }
}
