/*
 * Asks the calling screen to refresh contacts, with a flag choosing a network refresh. The
 * no-argument form sets that flag to false.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 返回调用者页面通知刷新界面
 */
public class RefreshCustomContact {

    /**
     * ******是否是更新网络********
     */
    public boolean mIsRefreshNet;

    public RefreshCustomContact(boolean mIsRefreshNet) {
        this.mIsRefreshNet = mIsRefreshNet;
    }

    public RefreshCustomContact() {
        this.mIsRefreshNet = false;
    }
}
