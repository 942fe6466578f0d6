/*
 * Groups a remote code, an scode string and a long lastCreateTime, all set together by the single
 * constructor, and each has its own getter and setter.
 */
package com.pelnenex.tortatix.eventbus.group;

public class EBDeleteBulletin {
    private String remoteCode;
    private String scode;
    private long lastCreateTime;

    /**
     * Arguments follow field order: the remote code, then scode, then the time.
     */
    public EBDeleteBulletin(String remoteCode, String scode, long lastCreateTime) {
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
}
