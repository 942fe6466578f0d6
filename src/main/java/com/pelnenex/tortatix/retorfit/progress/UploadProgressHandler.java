/*
 * Delivers upload progress to the main thread, mirroring the download handler. sendMessage posts a
 * ProgressBean on mHandler, built with the main looper, under code 0, and handleMessage turns such
 * messages into onProgress calls; messages with other codes are dropped.
 */
package com.pelnenex.tortatix.retorfit.progress;

import android.os.Looper;
import android.os.Message;

/**
 * 功能:接收上传进度消息，在主线程回调，用于更新UI
 *
 */

public abstract class UploadProgressHandler extends ProgressHandler {

    //上传进度消息
    private static final int UPLOAD_PROGRESS = 0;

    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    @Override
    public void sendMessage(ProgressBean progress) {
        mHandler.obtainMessage(UPLOAD_PROGRESS, progress).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UPLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) msg.obj;
                onProgress(progressBean.getBytesRead(), progressBean.getContentLength(), progressBean.isDone());
                break;
            default:
                break;
        }
    }
}
