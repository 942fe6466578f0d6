/*
 * Names the user, by remote code, whose detail screens should refresh. The flag tells a receiver
 * whether to reload from the local database.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 刷新DetailTeamMemberActivity、团队成员Activity
 */
public class EBRefreshUserInfo {

    private String remoteCode;
    private boolean isRefreshFromDB;

    /**
     * isRefreshFromDB stays false here, so this form requests the default, non-database refresh.
     */
    public EBRefreshUserInfo(String remoteCode) {
        this.remoteCode = remoteCode;
    }

    public EBRefreshUserInfo(String remoteCode, boolean isRefreshFromDB) {
        this.remoteCode = remoteCode;
        this.isRefreshFromDB = isRefreshFromDB;
    }

    public String getRemoteCode() {
        return remoteCode;
    }

    public boolean isRefreshFromDB() {
        return isRefreshFromDB;
    }

    public void setRefreshFromDB(boolean refreshFromDB) {
        isRefreshFromDB = refreshFromDB;
    }

    public void setRemoteCode(String remoteCode) {
        this.remoteCode = remoteCode;
    }
}
