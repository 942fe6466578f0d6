/*
 * Reports the result of an outgoing connection: the peer IP on success, or error text on failure.
 */
package com.pelnenex.tortatix.backup.callback;

public interface IConnectCallback {
    void onConnectSuccess(String ip);

    void onConnectFail(String errInfo);
}
