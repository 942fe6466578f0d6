/*
 * Abstract contract for an instant-messaging client: SDK setup, login and logout, connection
 * checking and state, network-change handling, and message sending.
 */
package com.pelnenex.tortatix.core.im;

import com.pelnenex.tortatix.core.im.listener.ChatMessageSendListener;
import com.pelnenex.tortatix.core.im.listener.ConnectState;
import com.pelnenex.tortatix.core.im.listener.OnDoSendMsgListener;

public abstract class ImSdk {

    abstract public void initSdk();
    abstract public void login();
    abstract public void logOut();

    /**
     * 检测连接状态，若未连接则连接
     */
    public abstract void checkStateAndConnect();

    public abstract ConnectState getConnectState();
    public abstract void onNetworkChanged(boolean isNetWorkOk);
    /**
     * Returns nothing, so the outcome comes back only through the two listener arguments: one
     * reports message state, the other the send attempt.
     */
    public abstract void sendMsg(final boolean isPeerMsg, String toId, final String body,
                                 ChatMessageSendListener chatMessageSendListener, OnDoSendMsgListener onDoSendMsgListener);
}
