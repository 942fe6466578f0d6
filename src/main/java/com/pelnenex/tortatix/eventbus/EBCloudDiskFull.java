/*
 * Event that carries the server's message text, read back through getMsg.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 云盘空间不足，msg 为服务端返回的提示
 */
public class EBCloudDiskFull {
    private String mMsg;

    public EBCloudDiskFull(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
