/*
 * Zips the app's log files on a background thread and uploads the archive, showing progress
 * through the view's loading indicator and toasts. uploadLog runs the zip with a Bolts Task on the
 * background executor, then continues on the UI thread. There, an error toasts its stack message,
 * a true result hands the zip to doUploadLogFile, and a false result toasts a zip failure. A
 * failed upload calls uploadLog again, so each retry zips and uploads anew. retryCount is only
 * ever increased, so the retry limit covers every upload made through one presenter instance.
 */
package com.pelnenex.tortatix.activity.setting.debug

import android.content.Context

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.FileRequest
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil

import bolts.Task

import java.io.File
import java.util.concurrent.Callable

class UploadLogPresenter(view: UploadLogView?, private var filePreName: String? = "" ) : BasePresenter<UploadLogPresenter.UploadLogView?>(view) {
    companion object {
        const val MAX_RETRY_COUNT = 3
        const val manual_name = "Manual"
    }

    /**
     * Number of retries made so far; compared against MAX_RETRY_COUNT in onFail.
     */
    private var retryCount = 0

    interface UploadLogView : IBaseView {
        fun showLoading(show: Boolean, message: String)
    }
    private val zipFileName: String get() = "log.zip"
    /**
     * 创建文件名前缀
     */
    private fun createPreFileName(): String {
        // For example, filePreName "abc" gives "[Manual-abc]", while null or "" gives "[Manual]".
        return "[${if (!filePreName.isNullOrEmpty()) "${manual_name}-$filePreName" else manual_name}]"
    }
    private fun doUploadLogFile(context: Context, zipFile: File?) {
        mView?.showLoading(true, context.getString(R.string.upload_log_ing))
        // A null or missing archive skips the request and only writes a log line.
        if (zipFile!=null && zipFile.exists()) {
            FileRequest.createUploadLog(zipFile, 0, createPreFileName(), object : BusinessCallback<BaseEntity<Any>?>(context,false,false){
                override fun onSuccess(entity: BaseEntity<Any>?) {
                    super.onSuccess(entity)
                    // The success toast is shown only while a view is still attached.
                    mView?.let {
                        it.showLoading(false, "")
                        CommonToast.showToast(R.string.upload_log_succ)
                    }
                }

                override fun onFail() {
                    super.onFail()
                    mView?.showLoading(false, "")
                    // With MAX_RETRY_COUNT 3, retries happen while retryCount is 0, 1 and 2, so
                    // one presenter makes at most four upload attempts in total.
                    if (retryCount < MAX_RETRY_COUNT) {// 是否已经重试了
                        PalLog.d("NetworkCallback","doUploadLogFile:failed and retry! retryCount=$retryCount")
                        retryCount++
                        uploadLog(context)
                    }
                }
            })
        } else {
            PalLog.d(TAG, "doUploadLogFile:zipFile not exists")
        }

    }

    fun uploadLog(context: Context) {
        mView?.showLoading(true, context.getString(R.string.zip_log_ing))
        // Zipping may be slow, so it runs on Task.BACKGROUND_EXECUTOR, and the continuation below
        // is posted to Task.UI_THREAD_EXECUTOR so that it can touch the view.
        Task.call(label@ Callable {// 将时间耗时的操作放在一个子线程中执行
            val logFilePath =
                PalLog.getInstance().getFullZipPath(zipFileName).absolutePath
            return@Callable PalLog.getInstance().zipLogFile(logFilePath)
        }, Task.BACKGROUND_EXECUTOR).continueWith({ task ->
            val success =
                task.getResult()
            // The error is checked before the result is used, because a failed zip task has no
            // usable result.
            if (task.getError() != null) { // 压缩过程中有异常
                if (mView != null) CommonToast.showToast(StackTrace2StringUtil.getStackMsg(task.getError()))
                mView?.showLoading(false, "")
            } else if (success) { // 压缩成功
                // The archive path is rebuilt from the same zipFileName that was used for zipping,
                // so the uploaded file is the one just written.
                doUploadLogFile(
                    context,
                    PalLog.getInstance().getFullZipPath(zipFileName)
                )
            } else { // 压缩失败
                mView?.let {
                    it.showLoading(false, "")
                    CommonToast.showToast(R.string.zip_log_file_fail)
                }
            }
        }, Task.UI_THREAD_EXECUTOR)
    }
}
