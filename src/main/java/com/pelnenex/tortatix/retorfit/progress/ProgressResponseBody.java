/*
 * Wraps a ResponseBody so that reading it reports download progress to a ProgressListener.
 * source() builds a buffered source over a counting ForwardingSource once and caches it. Each read
 * adds the bytes received and calls back when the unreported growth reaches 0.5% of the length, or
 * when the total equals it.
 */
package com.pelnenex.tortatix.retorfit.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

//子类  返回的ResponseBody在这里做了进度处理
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Caching makes repeated source() calls share one counter rather than restarting the
        // count.
        if (bufferedSource == null) {
            //包装完成的BufferedSource
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            long totalBytesRead = 0L;
            //上次回调时的读取字节数
            long lastTotalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // Read again on every call. A value of -1 means the length is unknown.
                long contentLength = responseBody.contentLength();
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Example: a length of 200000 sets a threshold of 1000 bytes. With a length of -1
                // the threshold is negative, so every read reports. Done is true only on the read
                // that returns -1, so a body that ends exactly at its length reports once more
                // with done true.
                if (Math.abs(totalBytesRead - lastTotalBytesRead) >= contentLength * 0.005
                        || totalBytesRead == contentLength) {
                    lastTotalBytesRead = totalBytesRead;
                    //回调，如果contentLength()不知道长度，会返回-1
                    progressListener.onProgress(totalBytesRead, contentLength, bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
