package com.pelnenex.tortatix.receiver.net;

import android.content.Context;

/**
 * 网络变化监听
 */
public interface NetChangeListener {

    /**
     * net state change
     * @param context environment
     */
    void onNetChange(Context context);

    /**
     * 注册网络连接监听
     */
    void register(Context context);

    /**
     * 取消网络连接监听
     */
    void unregister();
}
