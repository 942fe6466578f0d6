/*
 * Pairs a group code with its mute setting as an int. The fields are package-private, so other
 * packages read them only through the two getters.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 通知会话列表更新静默类型
 */
public class EBRefreshGroupMute {
    String mGroupCode;
    int mGroupMute;

    public EBRefreshGroupMute(String mGroupCode, int mGroupMute) {
        this.mGroupCode = mGroupCode;
        this.mGroupMute = mGroupMute;
    }

    public String getmGroupCode() {
        return mGroupCode;
    }

    public int getmGroupMute() {
        return mGroupMute;
    }
}
