/*
 * Event that carries one success flag, set once in the constructor.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 从网络获取应用列表结束，success 表示是否成功
 */
public class EBGetAppListFromNetResult {
    private boolean mSuccess;

    public EBGetAppListFromNetResult(boolean success) {
        mSuccess = success;
    }
}
