/*
 * Field-less event; receiving an instance is the whole refresh signal.
 */
package com.pelnenex.tortatix.eventbus;

/**
 * 刷新聊天页面
 */
public class EBRefreshChatFragment {

    public EBRefreshChatFragment() {
    }

}
