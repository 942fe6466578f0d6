/*
 * Takes no arguments, so a listener must read the current state itself.
 */
package com.pelnenex.tortatix.core.im.listener;

public interface ConnectStateListener {
    void onConnectStateChange();
}
