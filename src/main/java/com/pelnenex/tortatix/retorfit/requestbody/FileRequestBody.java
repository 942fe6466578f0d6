/*
 * Streams one byte range of a local file as an OkHttp request body for chunked cloud uploads. The
 * CloudDrivePojo supplies the chunk size that sets the declared length, and its upload state is
 * polled while bytes are written. writeTo reads the range [start, end) in small pieces and flushes
 * each one to the sink. After each piece it reports the absolute file offset reached to the
 * ProgressListener.
 */
package com.pelnenex.tortatix.retorfit.requestbody;

import com.pelnenex.tortatix.config.ConstantData;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class FileRequestBody extends RequestBody {
    private static final String TAG = "FileRequestBody";

    private static final int SEGMENT_SIZE = 2048;

    private final File file;
    private final String contentType;
    private final ProgressListener listener;
    private CloudDrivePojo mCloudDrivePojo;

    //切片开始位置
    private long start;

    //切片结束位置
    private long end;

    private String mFileId;

    public FileRequestBody(CloudDrivePojo cloudDrivePojo, String fileId,
                           File file, String contentType, long start,
                           long end, ProgressListener listener) {
        this.mCloudDrivePojo = cloudDrivePojo;
        this.mFileId = fileId;
        this.file = file;
        this.contentType = contentType;
        this.start = start;
        this.end = end;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        //获取文件切片大小
        int chunkSize = mCloudDrivePojo.getChunk_size();
        // Declares the smaller of the chunk size and the bytes left before end. For example, start
        // 2048, end 3000 and chunk 2048 give 952, while start 0 gives 2048.
        return start + chunkSize > end ? end - start : chunkSize;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(BufferedSink sink) {
        RandomAccessFile raf = null;
        try{
            raf = new RandomAccessFile(file, "r");
            raf.seek(start);
            int len;
            long readCount = start;
            byte[] buffer = new byte[SEGMENT_SIZE];
            // Each read is capped at end minus readCount, so end is exclusive and no byte past it
            // is sent. A file shorter than end stops the loop when read returns -1.
            while (readCount < end
                    && (len = raf.read(buffer, 0, (int) Math.min(SEGMENT_SIZE, end - readCount))) != -1) {
                // 上传状态为 2 时停止写入
                if (mCloudDrivePojo ==null ||
                        mCloudDrivePojo.getUpload_state() == ConstantData.CLOUD_FILE_UPLOAD_STATE_PAUSE) {
                    break;
                }
                readCount += len;
                sink.write(buffer, 0, len);
                sink.flush();
                //判断操作文件是否需要暂停
                if (mCloudDrivePojo.getUpload_state() == ConstantData.CLOUD_FILE_UPLOAD_STATE_PAUSE) {
                    break;
                }
                // This is reached only when no pause is seen after the write, so a piece flushed
                // just before a pause is never reported. The value passed is the absolute file
                // offset, not the count of bytes sent.
                listener.transferred(readCount);
            }
        }catch(Exception e){
            // A failure in seek, read or the sink stops writing here and is only logged, not
            // rethrown.
            PalLog.d(TAG,e.getMessage());
        }finally {
            if(raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface ProgressListener {
        void transferred(long num);
        void uploadBreak();
    }
}
