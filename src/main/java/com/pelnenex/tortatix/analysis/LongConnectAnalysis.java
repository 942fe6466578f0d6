/*
 * Holds the int codes for long-connection states: 0 connected, 1 failed, 2 disconnected, plus one
 * shared instance.
 */
package com.pelnenex.tortatix.analysis;

/**
 * describe : 长链接状态
 */
public final class LongConnectAnalysis {
    public static final LongConnectAnalysis INSTANCE = new LongConnectAnalysis();
    //连接成功
    public static final int CONNECT_SUCCESS = 0;
    //连接失败
    public static final int CONNECT_FAILED = 1;
    //断开连接
    public static final int DISCONNECT = 2;

    private LongConnectAnalysis() {}
}
