package com.pelnenex.tortatix.receiver.net;

import android.content.Context;

/**
 * 网络变化注册接口
 */
public interface NetChangeRegister {
    /**
     * 注册网络连接监听
     * @param context
     *          the application's context
     */
    void register(Context context);

    /**
     * 取消网络连接监听
     */
    void unregister();
}
