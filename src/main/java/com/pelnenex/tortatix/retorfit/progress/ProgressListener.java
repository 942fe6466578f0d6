package com.pelnenex.tortatix.retorfit.progress;

/**
 * contentLength may be -1 when the length is unknown; done marks completion.
 */
public interface ProgressListener {
    /**
     * @param bytesWrite    当前读取字节数
     * @param contentLength 总字节数
     * @param done          完成态
     */
    void onProgress(long bytesWrite, long contentLength, boolean done);
}
