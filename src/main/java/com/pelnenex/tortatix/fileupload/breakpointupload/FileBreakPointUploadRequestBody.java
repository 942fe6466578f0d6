/*
 * Streams one block of a file as an OkHttp request body. It reads up to contentLength bytes from
 * the start offset in 2048-byte pieces and writes each piece to the sink. After each piece it
 * reports the file offset reached to a ProgressListener, and it calls uploadBreak if reading or
 * writing throws.
 */
package com.pelnenex.tortatix.fileupload.breakpointupload;

import com.pelnenex.tortatix.retorfit.request.BaseRequest;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;

/**
 * 文件请求体
 */
public class FileBreakPointUploadRequestBody extends RequestBody {
    /**
     * Size of the read buffer; progress is reported once per piece of at most this many bytes.
     */
    private static final int SEGMENT_SIZE = 2048;
    private static final String TAG = "FileRequestBody";
    private final File file;
    private final ProgressListener listener;
    /**
     * start and end are byte offsets into the file; contentLength treats end as inclusive.
     */
    private long start;
    private long end;
    private int mChunk_size; // 块大小
    private String mFileId;

    public FileBreakPointUploadRequestBody(int mChunk_size, String mFileId, File file, long start, long end, ProgressListener listener) {
        this.mChunk_size = mChunk_size;
        this.mFileId = mFileId;
        this.file = file;
        this.start = start;
        this.end = end;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        // Example with a 1048576-byte chunk: start 0 and end 99 give 100 bytes, a short last
        // block; start 0 and end 2000000 give the full 1048576.
        if (start + mChunk_size > end) {
            return end - start + 1;
        }
        return mChunk_size;
    }

    @Override
    public MediaType contentType() {
        return BaseRequest.MEDIA_TYPE_FILE;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        // A Buffer sink is treated as a logging copy, so nothing is written to it and the file is
        // not read.
        if (sink instanceof Buffer) {
            // Log the request body when it's an Buffer.
            PalLog.d(TAG, "FileBreakPointUploadRequestBody:writeTo:write to log!");
            return;
        }
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(this.file, "r");
            in.seek(start);

            byte[] buffer = new byte[SEGMENT_SIZE];
            long read;
            // total begins at start, so transferred receives the file offset reached rather than
            // the bytes sent in this block.
            long total = start;
            long limit = start + contentLength();
            // The read length shrinks to what remains; once nothing remains it asks for 0 bytes,
            // gets 0, and the check below ends the loop.
            while ((read = in.read(buffer, 0, (int) Math.min(SEGMENT_SIZE, limit - total))) != -1) {
                if (total >= limit) {
                    break;
                }
                total += read;
                sink.write(buffer, 0, (int) read);
                sink.flush();
                listener.transferred(total);
            }

        } catch (Exception e) {
            // Any failure, including I/O errors from the sink, is reported only through
            // uploadBreak and is not rethrown.
            listener.uploadBreak();
        } finally {

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 文件请求进度监听
     *
     * @note 获取发送的进度
     */
    public interface ProgressListener {
        void transferred(long size);

        void uploadBreak();
    }
}
