package com.pelnenex.tortatix.retorfit.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 功能:在给定 Looper 上把进度消息交给 ProgressHandler 处理
 */
public class ResponseHandler extends Handler {

    private final ProgressHandler mProgressHandler;

    public ResponseHandler(ProgressHandler progressHandler, Looper looper) {
        super(looper);
        mProgressHandler = progressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        mProgressHandler.handleMessage(msg);
    }
}
