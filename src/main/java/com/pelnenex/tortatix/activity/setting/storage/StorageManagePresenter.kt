/*
 * Computes the storage figures and runs the cleanups behind the storage screen. Cache cleaning and
 * size calculation run as bolts Tasks on the background executor, and their continuations report
 * to the view on the UI thread executor. Clearing all data is handed to a ClearDataPresenter,
 * whose success or failure is forwarded to the view. Cleaning and calculation share
 * getCacheFileDirs, so the size shown as cache covers the same directories that startCleanCache
 * deletes.
 */
package com.pelnenex.tortatix.activity.setting.storage

import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.cleardata.ClearDataPresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.utils.FileSizeUtil
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task
import java.io.File
import java.util.concurrent.Callable

class StorageManagePresenter(view: StorageManageView) : BasePresenter<StorageManagePresenter.StorageManageView>(view) {

    /**
     * Built lazily with a null view; its outcome reaches this presenter only through the listener
     * passed in cleanAllStorage.
     */
    private val clearDataPresenter by lazy { ClearDataPresenter(null) }

    interface StorageManageView : IBaseView {
        fun cleanAllSuccess()

        fun cleanAllFailed()

        fun cleanCacheSuccess()

        fun cleanCacheFailed()


        fun onCalculateBack(storageData: StorageData?)
    }

    /**
     * All four values are byte counts.
     */
    data class StorageData(var appUsedSize: Long, var phoneLeftSize: Long, var cacheSize: Long, var chatFileSize: Long)

    private fun getCacheFileDirs(context: Context): Array<String?> {
        val aesDir = FileUtils.getAesDir(context)
        /**
         * The AES and external cache entries can be null when those directories are unavailable,
         * so callers skip null or blank paths.
         */
        return arrayOf(aesDir?.absolutePath, context.externalCacheDir?.absolutePath, context.cacheDir.absolutePath, FileUtils.getCloutDiskEncryptDir(context).absolutePath)
    }

    private fun getChatFileDir(context: Context): File {
        return FileUtils.getChatDirFile(context)
    }

    /**
     * 获得SD卡可用大小
     */
    private fun getStorageAvailByte(): Long {
        val fs = StatFs(Environment.getExternalStorageDirectory().absolutePath)
        val size = fs.blockSizeLong
        val availableBlocks = fs.availableBlocksLong
        // Free bytes are block size times available blocks; for example, 4096-byte blocks with
        // 1,000,000 free give 4,096,000,000.
        return size * availableBlocks
    }

    fun startCleanCache(context: Context) {
        val backgroundTask = Task.call(Callable {
            PalLog.d(TAG, "startCleanCache:entry!")
            val dirs = getCacheFileDirs(context)
            for (dir in dirs) {
                // Skips directories that are absent instead of passing a null or blank path to the
                // delete helper.
                if (dir == null || dir.isBlank()) continue
                FileUtils.deleteFileByPath(dir)
            }
            PalLog.d(TAG, "startCleanCache:end!")
            null
        }, Task.BACKGROUND_EXECUTOR)
        // Reports back to the view on the UI thread after the background deletion task completes.
        backgroundTask.continueWith({
            mView.cleanCacheSuccess()
            null
        }, Task.UI_THREAD_EXECUTOR)

    }

    fun cleanAllStorage(context: Context) {
        clearDataPresenter.clearData(context, false, true, false,
                object : ClearDataPresenter.DeleteDataStatusListener {
                    override fun DeleteSuccess() {
                        // mView is accessed with a safe call here, since this listener fires from
                        // ClearDataPresenter's own callbacks.
                        mView?.cleanAllSuccess()
                    }

                    override fun DeleteFail() {
                        mView?.cleanAllFailed()
                    }
                })
    }

    fun startGotoCleanChatFile(context: Context) {
        CleanChatFileListActivity.gotoThisPage(context)
    }

    fun startCalculate(context: Context) {
        val backgroundTask = Task.call(Callable {
            PalLog.d(TAG, "startCalculate!")

            //还剩多少
            val phoneLeftSize = getStorageAvailByte()
            PalLog.d(TAG, "startCalculate:phoneLeftSize=$phoneLeftSize!")

            // apptotal
            val appUsedSize = FileSizeUtil.getFileSizes(context.filesDir) + FileSizeUtil.getFileSizes(context.getExternalFilesDir(null))
            PalLog.d(TAG, "startCalculate:appUsedSize=$appUsedSize!")


            val dirs = getCacheFileDirs(context)
            var cacheSize = 0L
            for (dir: String? in dirs) {
                if (dir == null || dir.isBlank()) continue
                // Sums every non-blank cache directory; for example, directories of 2 MB and 3 MB
                // give 5 MB.
                cacheSize += FileSizeUtil.getFileSizes(File(dir))
            }
            PalLog.d(TAG, "startCalculate:cacheSize=$cacheSize!")

            // 聊天File size
            val chatFileSize = FileSizeUtil.getFileSizes(getChatFileDir(context))
            PalLog.d(TAG, "startCalculate:chatFileSize=$chatFileSize!")

            StorageData(appUsedSize, phoneLeftSize, cacheSize, chatFileSize)

        }, Task.BACKGROUND_EXECUTOR)

        // task.result holds the StorageData, or null if the background work faulted; the view
        // handles null by logging it and leaving the rows unchanged.
        backgroundTask.continueWith({ task ->
            mView.onCalculateBack(task.result)
            null
        }, Task.UI_THREAD_EXECUTOR)

    }

}
