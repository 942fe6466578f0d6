/*
 * Runs on a pool thread and repeatedly passes one socket's input stream to an IDataReader, which
 * does the actual parsing. The loop goes on until stopTask clears isRunning or an exception is
 * thrown. On failure the socket is closed and the reader's onReadStreamFailed is called.
 */
package com.pelnenex.tortatix.backup.transport.tcp;

import com.pelnenex.tortatix.backup.callback.IDataReader;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class ReceiveDataTask implements Runnable {
    private static final String TAG = "ReceiveDataTask";

    private IDataReader mDateReader;

    private volatile Socket mSocket;
    /**
     * 连接客户端IP
     */
    private String mClientIp;

    /**
     * 线程状态，true表示线程未中断
     */
    private volatile boolean isRunning = true;


    public ReceiveDataTask(Socket socket, IDataReader dataReader) {
        mSocket = socket;
        mClientIp = socket.getInetAddress().getHostAddress();
        mDateReader = dataReader;
    }

    @Override
    public void run() {
        // Each pass sets the socket options again and hands the same stream to the reader, so
        // onStreamBack decides how much is read per pass; the flag is checked only between passes.
        while (isRunning) {
            try {
                // 设置长连接
                mSocket.setKeepAlive(true);
                // 12小时连接超时时间
                mSocket.setSoTimeout(4 * 60 * 60 * 1000 * 3);
                InputStream inputStream = mSocket.getInputStream();
                if (null != mDateReader)
                    mDateReader.onStreamBack(inputStream);

                try {
                    // A 2 ms pause between passes; an interrupt here is only printed, and the loop
                    // goes on.
                    Thread.sleep(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (final Exception e) {
                PalLog.e(TAG, "run:error!，e = " + e.getMessage() + " ip=" + mClientIp);
                e.printStackTrace();
                // Failure is reported once, and not at all if stopTask already ran. The socket is
                // closed, so its owner no longer takes it for a live connection.
                if (isRunning) {
                    stopTask();
                    try {
                        mSocket.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                    if (null != mDateReader) mDateReader.onReadStreamFailed(e.getMessage());
                }
                // The loop ends on any exception, even after stopTask has run.
                break;
            }
        }
        PalLog.e(TAG , "run:task break! ip=" + mClientIp);
    }

    /**
     * 中断线程
     */
    public void stopTask() {
        isRunning = false;
    }
}
