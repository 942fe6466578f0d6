/*
 * Single-method callback that receives one boolean outcome of a send.
 */
package com.pelnenex.tortatix.core.im.listener;

public interface OnDoSendMsgListener {
    void onDoSend(boolean results);
}
