/*
 * Wraps a RequestBody so that sending it reports upload progress to a ProgressListener. writeTo
 * wraps the real sink in a counting ForwardingSink, writes the delegate body through a buffer over
 * it, then flushes. Each write adds its byte count and calls back at most about once per second,
 * plus whenever the count reaches the total. The content type and length come straight from the
 * wrapped body.
 */
package com.pelnenex.tortatix.retorfit.progress;

import com.pelnenex.tortatix.utils.PalLog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * RequestBody的包装类，可以通过ProgressListener来实时获得已上传的数据大小
 */
public class ProgressRequestBody extends RequestBody {

    private static final String TAG = "ProgressRequestBody";
    private final RequestBody requestBody;
    private final ProgressListener progressListener;
    /**
     * Replaced on every counted writeTo, so each send builds a fresh counting sink with its own
     * byte count.
     */
    private BufferedSink bufferedSink;
    private long progress_step = 100;


    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    //重写调用实际的请求体的contentType
    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    //重写调用实际的请求体的contentLength
    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    //重写进行写入
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        PalLog.d(TAG, "UploadProgressCallBack:writeTo:sink!");
        // A Buffer sink gets the raw body with no counting, so such a write fires no callbacks and
        // leaves bufferedSink untouched.
        if (sink instanceof Buffer) {
            PalLog.d(TAG, "UploadProgressCallBack:writeTo:write to log!");
            requestBody.writeTo(sink);
            return;//Log等打印日志操作不计入内
        }

        bufferedSink = Okio.buffer(sink(sink));
        //写入
        requestBody.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    /**
     * 包装实际的sink，统计写入进度
     */
    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            //当前写入字节数
            long bytesWritten = 0L;
            //总字节长度，避免多次调用contentLength()方法
            long contentLength = 0L;
            private long lastRefreshTime = 0L;


            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // If the delegate reports 0, this lookup is repeated on every write. If it reports
                // -1 (unknown), the check never runs again and the done comparison stays false.
                if (contentLength == 0) {
                    //获得contentLength的值，后续不再调用
                    contentLength = ProgressRequestBody.this.contentLength();
                    calculateProgressStep(contentLength);

                }
                //增加当前写入的字节数
                bytesWritten += byteCount;
                long curTime = System.currentTimeMillis();
                // Example: a length of 1000 written as 400, 400, 200 within one second reports 400
                // (lastRefreshTime starts at 0), skips the second write, then reports 1000 with
                // done true.
                if (curTime - lastRefreshTime > 1 * 1000 || bytesWritten >= contentLength) {
                    lastRefreshTime = curTime;
                    //回调上传接口

                    progressListener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
    }

    private void calculateProgressStep(long contentLength) {
        if (contentLength > 0) {
            // Example: a length of 2000 gives a step of 100. A length of 0 or -1 keeps the default
            // step of 100.
            progress_step = contentLength / 20;
        }
    }
}
