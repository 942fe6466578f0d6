package com.pelnenex.tortatix.retorfit.progress;

import android.os.Message;

/**
 * 功能:进度回调的基类，sendMessage 把进度投递到 ResponseHandler，handleMessage 在其线程上回调 onProgress
 */
public abstract class ProgressHandler {

    public abstract void sendMessage(ProgressBean progressBean);

    public abstract void handleMessage(Message message);

    public abstract void onProgress(long progress, long total, boolean done);
}
