/*
 * Transfer listener: an int state code for progress, an int result on finish, and text on failure.
 */
package com.pelnenex.tortatix.backup.callback;

/**
 * 传输过程中回调
 */

public interface ITransportCallback {
    void onProgress(int curState);

    void onFinished(int result);

    void onFailed(String info);
}
