package com.pelnenex.tortatix.filedownloader;

import com.liulishuo.okdownload.core.download.DownloadStrategy;

public class MyDownloadStrategy extends DownloadStrategy {


    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes. Even 100 * 1024 * 1024 = 104,857,600 fits in int before
     * widening to long.
     */
    private static final long ONE_BLOCK_MAX_SIZE = 10 * 1024 * 1024; // 10M。

    private static final long ONE_CONNECTION_UPPER_LIMIT = 1 * 1024 * 1024; // 1M
    private static final long TWO_CONNECTION_UPPER_LIMIT = 5 * 1024 * 1024; // 5M
    private static final long THREE_CONNECTION_UPPER_LIMIT = 50 * 1024 * 1024; // 50M
    private static final long FOUR_CONNECTION_UPPER_LIMIT = 100 * 1024 * 1024; // 100M


    /**
     * 使用任务设定的连接数，未设定时为1
     *
     * @param totalLength 下载文件的总长度
     */

    @Override
    public int determineBlockCount(com.liulishuo.okdownload.DownloadTask task, long totalLength) {
        // The block count comes from the task alone: task.getSetConnectionCount() when non-null, otherwise 1.
        Integer blockCount = task.getSetConnectionCount();
        if (blockCount == null){
            blockCount = 1;
        }else {
            blockCount = task.getSetConnectionCount();
        }

        return blockCount;
    }
}
