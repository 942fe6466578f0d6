/*
 * Wraps one cloud-disk download. The constructor builds a DownloadRunnable from the params entity
 * and passes this task to it. A caller is expected to store the thread it later runs on with
 * setDownloadThread. stop() then sets the runnable's pause flag and interrupts that thread.
 */
package com.pelnenex.tortatix.clouddisk.download;

import com.pelnenex.tortatix.model.CloudDiskDownloadParamsEntity;
import com.pelnenex.tortatix.utils.PalLog;

public class DownloadTask {
    private static final String TAG = "DownloadTask";
    private CloudDiskDownloadParamsEntity mEntity;                         //下载实体bean
    private String mFileId;
    private DownloadRunnable mDownloadRunnable;
    private Thread mDownloadThread;

    /**
     * 构造函数
     * @param entity
     */
    public DownloadTask(CloudDiskDownloadParamsEntity entity) {
        mEntity = entity;
        if (null != mEntity) {
            // mFileId stays null when the entity is null, but the runnable is still created with
            // that null entity.
            mFileId = mEntity.getFileId();
        }
        mDownloadRunnable = new DownloadRunnable(mEntity, this);
    }

    /**
     * 获取下载运行实例
     * @return
     */
    public DownloadRunnable getDownloadRunnable() {
        return mDownloadRunnable;
    }

    /**
     * 设置下载线程
     * @param downloadThread
     */
    public void setDownloadThread(Thread downloadThread) {
        mDownloadThread = downloadThread;
    }

    /**
     * 停止下载
     */
    public void stop() {
        if (null != mDownloadRunnable) {
            mDownloadRunnable.setPauseDownload();
        }
        // If setDownloadThread was never called, stop only sets the pause flag and logs; no thread
        // is interrupted.
        if (null == mDownloadThread) {
            PalLog.d(TAG, "pause mDownloadThread is null");
            return;
        }
        mDownloadThread.interrupt();
    }

}
