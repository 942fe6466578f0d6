/*
 * Event describing a new or updated bulletin through remoteCode, scode and lastCreateTime, plus a
 * requestLocal flag. The three values are set in the constructor. requestLocal starts false and
 * changes only if setRequestLocal is called after construction, so senders that want it true must
 * set it before posting.
 */
package com.pelnenex.tortatix.eventbus;

public class EBNewOrUpdateBulletin {

    private String scode;
    private String remoteCode;
    private long lastCreateTime;

    private boolean requestLocal = false;//发布公告是否请求本地数据

    /**
     * Takes remoteCode before scode, the reverse of the field order. Both are Strings, so a swap
     * compiles and stores each value in the wrong field.
     */
    public EBNewOrUpdateBulletin(String remoteCode, String scode, long lastCreateTime) {
        this.remoteCode = remoteCode;
        this.scode = scode;
        this.lastCreateTime = lastCreateTime;
    }

    public long getLastCreateTime() {
        return lastCreateTime;
    }

    public String getRemoteCode() {
        return remoteCode;
    }

    public String getScode() {
        return scode;
    }

    public void setLastCreateTime(long lastCreateTime) {
        this.lastCreateTime = lastCreateTime;
    }

    public void setRemoteCode(String remoteCode) {
        this.remoteCode = remoteCode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public boolean isRequestLocal() {
        return requestLocal;
    }

    public void setRequestLocal(boolean requestLocal) {
        this.requestLocal = requestLocal;
    }
}
