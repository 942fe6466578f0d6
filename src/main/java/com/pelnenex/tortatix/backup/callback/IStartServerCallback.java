/*
 * Reports server startup: the listening IP and port on success, or error text on failure.
 */
package com.pelnenex.tortatix.backup.callback;

public interface IStartServerCallback {
    void onStartServerSuccess(String ip, int port);

    void onStartServerFail(String errInfo);
}
