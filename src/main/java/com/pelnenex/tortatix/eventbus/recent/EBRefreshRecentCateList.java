/*
 * Carries a single refreshNet flag, set by the constructor and readable but not settable
 * afterwards.
 */
package com.pelnenex.tortatix.eventbus.recent;

/**
 * 类介绍: 最近联系人列表刷新消息
 */
public class EBRefreshRecentCateList {
    private boolean refreshNet;

    public EBRefreshRecentCateList(boolean refreshNet) {
        this.refreshNet = refreshNet;
    }

    public boolean isRefreshNet() {
        return refreshNet;
    }
}
