/*
 * Pairs one UploadRunnable with the thread that runs it: the runnable registers its thread when
 * run() starts, and stop() first pauses the runnable, which cancels its request, then interrupts
 * that thread.
 */
package com.pelnenex.tortatix.clouddisk.upload;

import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.utils.PalLog;

public class UploadTask{

    private static final String TAG = "DownloadTask";
    private Thread mUploadThread;

    private UploadRunnable mUpdateRunnable;

    public UploadTask(CloudDrivePojo cloudDrivePojo) {
        mUpdateRunnable = new UploadRunnable(cloudDrivePojo,this);
    }

    public UploadRunnable getUpdateRunnable() {
        return mUpdateRunnable;
    }

    public void setUpdateThread(Thread uploadThread){
        mUploadThread = uploadThread;
    }

    /**
     * Pauses the upload and interrupts the upload thread.
     */
    public void stop() {
        if (mUpdateRunnable != null)
            mUpdateRunnable.setPauseUpload();
        // Before run() has started the thread is unknown, so only the pause is applied.
        if (mUploadThread == null) {
            PalLog.d(TAG, "pause mUploadThread is null");
            return;
        }
        mUploadThread.interrupt();
    }


}
