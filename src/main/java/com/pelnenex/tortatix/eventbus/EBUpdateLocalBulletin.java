/*
 * Tells a bulletin screen which remote code has new notices and the creation time of the latest
 * one. The time is a long whose unit is fixed by whoever sends it. A receiver can use it as a
 * cut-off when loading.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 告知LocalBulletinActivity刷新通知
 */
public class EBUpdateLocalBulletin {

    private String remoteCode;
    private long lastCreateTime;
    

    public EBUpdateLocalBulletin(String remoteCode, long lastCreateTime) {
        this.remoteCode = remoteCode;
        this.lastCreateTime = lastCreateTime;
    }

    public long getLastCreateTime() {
        return lastCreateTime;
    }

    public String getRemoteCode() {
        return remoteCode;
    }

    public void setLastCreateTime(long lastCreateTime) {
        this.lastCreateTime = lastCreateTime;
    }

    public void setRemoteCode(String remoteCode) {
        this.remoteCode = remoteCode;
    }

}
