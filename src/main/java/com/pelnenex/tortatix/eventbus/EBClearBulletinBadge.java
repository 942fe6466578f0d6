/*
 * Event that carries one group's remote code, set in the constructor and read through
 * getRemoteCode.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 通知清除群公告角标，remoteCode 为群 code
 */
public class EBClearBulletinBadge {
    private String mRemoteCode;

    public EBClearBulletinBadge(String remoteCode) {
        mRemoteCode = remoteCode;
    }

    public String getRemoteCode() {
        return mRemoteCode;
    }
}
