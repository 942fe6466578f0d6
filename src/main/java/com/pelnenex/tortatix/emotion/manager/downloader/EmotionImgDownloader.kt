/*
 * Downloads one emotion image into a local file and records the file's path on the EmotionDetail.
 * downloadFile gets the target path from EmotionFileHandler and creates the parent directory. It
 * then makes a blocking request through a FileService from ServiceFactory, and it retries only
 * when an exception is thrown, up to maxDownloadCount attempts in all. saveToFile streams the
 * response body to disk. Because the request is synchronous, the calling thread waits for the
 * whole transfer, so the callers in this package run it inside background tasks.
 */
package com.pelnenex.tortatix.emotion.manager.downloader

import android.content.Context
import com.pelnenex.tortatix.emotion.handler.EmotionFileHandler
import com.pelnenex.tortatix.retorfit.entity.emotion.EmotionDetail
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory
import com.pelnenex.tortatix.retorfit.service.FileService
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import java.io.File
import java.io.InputStream

class EmotionImgDownloader(var mContext: Context) {

    companion object {
        private val TAG = "EmotionImgDownloader"
        /**
         * Counts total attempts, not retries: with 2, one exception leads to a second try, and a
         * second exception ends the loop with false.
         */
        private val maxDownloadCount: Int = 2
    }

    /**
     * Returns true once a successful response's body is saved, and only then sets localPath. An
     * unsuccessful response or one without a body returns false without a retry.
     */
    fun downloadFile(emotionDetail: EmotionDetail): Boolean {
        PalLog.w(TAG, "downloadFile:start!")
        var fileInfo = EmotionFileHandler.EmotionFileInfo(mContext, emotionDetail.downloadUrl, emotionDetail.encryptKey, emotionDetail.packageId).
                createFileInfo()
        PalLog.w(TAG, "downloadFile:fullPath=${fileInfo.getFullFilePath()}!")
        var file = File(fileInfo.getFullFilePath())
        // The directory must exist before saveToFile opens an output stream, because opening a
        // file in a missing directory throws.
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        var tryCount = 0
        var downResult = false
        // Any response that completes, whether successful or not, reaches the break; only an
        // exception goes to the retry branch. Example: the first attempt throws and tryCount
        // becomes 1, which is under 2, so the loop continues; the second attempt throws and
        // tryCount becomes 2, so the loop falls to the final break and false is returned.
        while (true) {
            try {
                val fileService = ServiceFactory.getFileServiceByClass(FileService::class.java)
                val response = fileService.downloadMessageFileWithDynamicUrlSync(emotionDetail.downloadUrl).execute()
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        body.byteStream()?.let { saveToFile(it, file) }
                        downResult = true
                        emotionDetail.localPath = fileInfo.getFullFilePath()
                    }
                }
                break
            } catch (e: Exception) {
                PalLog.e(TAG, "downloadFile:error! " + StackTrace2StringUtil.getStackMsg(e))
                if (++tryCount >= maxDownloadCount) {
                    PalLog.w(TAG, "downloadFile:down load over $maxDownloadCount count!")
                    PalLog.w(TAG, "downloadFile:success!")
                } else {
                    PalLog.w(TAG, "downloadFile:down failed, retry!")
                    continue
                }
            }
            break
        }
        return downResult
    }

    /**
     * Returns the number of bytes copied. use closes both streams even if copyTo throws, and that
     * exception propagates to downloadFile's catch. A retry then reopens the output stream, which
     * starts the file over from empty.
     */
    private fun saveToFile(responseBody: InputStream, toFile: File): Long {
        return responseBody.use { input ->
            toFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
    }


}
