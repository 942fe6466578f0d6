/*
 * Event that carries one success flag, set in the constructor and read through isSuccess.
 */
package com.pelnenex.tortatix.eventbus.apps;

/**
 * 类介绍: 保存网页应用设置的结果
 */
public class EBSaveWebAppResult {
    private boolean success;

    public EBSaveWebAppResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
