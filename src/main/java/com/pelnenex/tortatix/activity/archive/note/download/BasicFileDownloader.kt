/*
 * Queues one file download with FileDownloaderManager and reduces its progress stream to a single
 * success or failure callback. The listener is tagged with the id, and only terminal statuses
 * matter: DECRYPT_SUCCESS hands the local path to success, while COMPLETE_ERROR or DECRYPT_FAILED
 * call failed. All other statuses are ignored.
 */
package com.pelnenex.tortatix.activity.archive.note.download

import com.pelnenex.tortatix.filedownloader.DownLoadStatus
import com.pelnenex.tortatix.filedownloader.DownloaderListenerWithTag
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager
import com.pelnenex.tortatix.filedownloader.ProgressData
import com.pelnenex.tortatix.utils.PalLog

/**
 * 只是负责下载，不负责更新数据库、FTS数据库
 */
class BasicFileDownloader(var id: String, var fileUrl: String, var filePath: String) {

    companion object{
        const val TAG = "BasicFileDownloader"
    }

    fun download(success: (String)->Unit, failed:()->Unit){
        val listener: DownloaderListenerWithTag = object : DownloaderListenerWithTag(id) {
            override fun onProgress(progressData: ProgressData?, status: DownLoadStatus) {
                // Once isCanceled is true, even a later success or error status is swallowed, so
                // neither callback runs.
                if (isCanceled){
                    // 已经取消，后续回调都不再处理
                    return
                }
                // Success waits for DECRYPT_SUCCESS rather than a plain completion status.
                if(DownLoadStatus.DECRYPT_SUCCESS == status){
                    if(progressData == null){
                        PalLog.e(TAG,"download:onProgress progressData null ")
                        failed()
                        return
                    }
                    var localFilePath = progressData.localPath
                    PalLog.e(TAG,"download:onProgress progressData localFilePath = $localFilePath")
                    success.invoke(localFilePath!!)

                }else if(DownLoadStatus.COMPLETE_ERROR == status || DownLoadStatus.DECRYPT_FAILED==status){
                    // 失败
                    PalLog.e(TAG,"download:error!status=$status")
                    failed.invoke()

                }
            }

        }

        FileDownloaderManager.getInstance().appendTask(fileUrl, filePath, listener)

    }

    var isCanceled = false

}
