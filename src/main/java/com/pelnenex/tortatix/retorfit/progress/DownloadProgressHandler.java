/*
 * Delivers download progress to the main thread. sendMessage wraps a ProgressBean in a message
 * with the DOWNLOAD_PROGRESS code on mHandler, which is built with the main looper. handleMessage
 * unpacks such messages into onProgress with bytes read, total length and the done flag.
 */
package com.pelnenex.tortatix.retorfit.progress;

import android.os.Looper;
import android.os.Message;

/**
 * 功能:接收下载进度消息，在主线程回调，用于更新UI
 *
 */

public abstract class DownloadProgressHandler extends ProgressHandler {

    /**
     * Value 1 differs from UploadProgressHandler's code 0.
     */
    private static final int DOWNLOAD_PROGRESS = 1;

    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    @Override
    public void sendMessage(ProgressBean progress) {
        mHandler.obtainMessage(DOWNLOAD_PROGRESS, progress).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DOWNLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) msg.obj;
                onProgress(progressBean.getBytesRead(), progressBean.getContentLength(), progressBean.isDone());
                break;
            // Messages with any other code are dropped without a callback.
            default:

                break;
        }
    }

}
