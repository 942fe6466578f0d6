/*
 * Delivers a newly connected socket, and reports a disconnection with descriptive text.
 */
package com.pelnenex.tortatix.backup.callback;

import java.net.Socket;

public interface INewConnectionCallback {
    void onNewConnectionCallBack(Socket socket);

    void onConnectionDisconnected(String info);
}
