/*
 * Single callback that FileDownloadTask invokes for each listener, passing its shared progress
 * data and current status.
 */
package com.pelnenex.tortatix.filedownloader;

public interface DownloaderListener
{
    void onProgress(ProgressData progressData,DownLoadStatus downloadStatus);
}
