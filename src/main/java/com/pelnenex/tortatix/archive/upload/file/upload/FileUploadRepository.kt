/*
 * Runs one file upload in two blocking phases on the calling thread. It first registers the file
 * record with the archive through ArchiveRequest, then, unless the server already has the file,
 * sends it chunk by chunk through CloudDiskUploadRequest. The callbacks, the record in
 * mCloudDrivePojo and the retry counter are instance state, so createFileInfoAndUpload must run
 * first to set them. Retries and the move to the next chunk are recursive calls, and cancelUpload
 * stops the chain at its next step.
 */
package com.pelnenex.tortatix.archive.upload.file.upload

import android.content.Context

import com.pelnenex.tortatix.archive.upload.file.upload.entity.FileBasicInfo
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.archive.SaveArchiveFileInfo
import com.pelnenex.tortatix.retorfit.request.ArchiveRequest
import com.pelnenex.tortatix.retorfit.request.CloudDiskUploadRequest
import com.pelnenex.tortatix.retorfit.requestbody.FileRequestBody
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil

import java.io.IOException

import retrofit2.Call
import retrofit2.Response

/**
 * 存在查询链接和获取id
 */
class FileUploadRepository {

    companion object{
        private const val TAG = "FileUploadRepository"


        //重传最大次数
        private const val MAX_RE_UPLOAD_TIMES = 3
        //进度回调设置，最大20次
        private val PROGRESS_CALL_BACK_MAX_COUNT = 20
    }

    /**
     * One retry counter is shared by the id query and the chunk sends, and only a successful chunk
     * resets it.
     */
    private var reUploadTimes = 0
    private var currentCallBackSize = 0L
    /**
     * This is the minimum growth in num between progress reports, and 0 lets every report through;
     * a 2,000,000-byte file with the default count of 20 gives 100,000.
     */
    private var callbackProgressSize = 0L
    /**
     * Set by the id query; callSuccess does nothing while it is null.
     */
    private var mSaveArchiveFileInfo:SaveArchiveFileInfo? = null
    lateinit var mCloudDrivePojo:CloudDrivePojo
    /**
     * The current chunk request, held so that cancelUpload can cancel it while execute is
     * blocking.
     */
    private var mCall: Call<BaseEntity<Any?>>? = null
    /**
     * It is read only in createFileInfoAndUpload, so a change must come before that call; a value
     * of zero would throw ArithmeticException there.
     */
    var progressCallbackCount = PROGRESS_CALL_BACK_MAX_COUNT

    /**
     * Volatile because cancelUpload may run on another thread while the upload loop checks this
     * flag.
     */
    @Volatile
    private var isCanceled = false

    /**
     * The flag makes the next step report "canceled!". Cancelling the running call makes its
     * execute throw, and the catch in startUpload reports that as a failure.
     */
    public fun cancelUpload(){
        isCanceled = true
        try {
            mCall?.cancel()
        } catch (e: Exception) {
        }
    }

    private fun callFailed(failMsg:String) {
        mFailed?.invoke(failMsg)
    }

    private fun callSuccess() {
        if(mSaveArchiveFileInfo!=null) {
            mSuccessCallback?.invoke(mSaveArchiveFileInfo!!)
        }
    }

    var mSuccessCallback: ((SaveArchiveFileInfo) -> Unit)? = null

    var mFailed: ((String) -> Unit)? = null

    var mProgressCallback: ((Long,Long) -> Unit)? = null

    /**
     * Grants a retry while fewer than three have been used: counts 0, 1 and 2 give true, and the
     * fourth failure in a row gets false.
     */
    private fun checkCanRetryTimes() : Boolean {
        return if(reUploadTimes < MAX_RE_UPLOAD_TIMES) {
            reUploadTimes++
            true
        }else{
            false
        }
    }

    /**
     * Phase one, which is also re-entered for each retry: it registers the record and branches on
     * the returned status.
     */
    private fun getFileIdAndUpload() {
        if(isCanceled) {
            callFailed("canceled!")
            return
        }
        //查询 id
        val saveFileInfoToArchive: Response<BaseEntity<SaveArchiveFileInfo>>? =
            ArchiveRequest.saveFileInfoToArchive(mCloudDrivePojo)
        if (saveFileInfoToArchive != null) {
            if (saveFileInfoToArchive.isSuccessful && null == saveFileInfoToArchive.errorBody()) {
                val body = saveFileInfoToArchive.body()
                val uploadFileInfo = body?.payload
                if (body != null && uploadFileInfo!=null) {
                    //查询成功。接下来查是否可以秒传，以及需要上传的位置
                    val status = body.status
                    when(status) {
                        // The server already has this file, so success fires without sending any
                        // bytes.
                        3 -> {//秒传
                            PalLog.d(TAG, "getFileIdAndUpload:second pass id=${uploadFileInfo.field_id}")
                            mCloudDrivePojo.file_id = uploadFileInfo.field_id
                            mSaveArchiveFileInfo = uploadFileInfo
                            callSuccess()
                        }
                        0, 2 -> {//可以上传
                            val startIndex = uploadFileInfo.start
                            PalLog.d(TAG, "getFileIdAndUpload:startIndex=$startIndex id=${uploadFileInfo.field_id}")
                            // Resumes from the server's start offset, and 0 or below means from
                            // the beginning; for example, start 2,048,000 with 1,024,000-byte
                            // chunks makes startUpload send part 3.
                            mCloudDrivePojo.finished_size = if(startIndex<=0) 0L else startIndex
                            mCloudDrivePojo.file_id = uploadFileInfo.field_id
                            mSaveArchiveFileInfo = uploadFileInfo
                            startUpload()
                        }
                        else -> {
                            // Any other status is treated as a server error and repeats the whole
                            // query.
                            PalLog.d(TAG, "getFileIdAndUpload:net error! code= $status")
                            if(checkCanRetryTimes()) {//服务端异常
                                getFileIdAndUpload()
                            }else{
                                callFailed("server error code=$status")
                            }
                        }
                    }
                }else{
                    PalLog.d(TAG, "getFileIdAndUpload uploadFileInfo is null")
                    if(checkCanRetryTimes()) {//服务端异常
                        getFileIdAndUpload()
                    }else{
                        callFailed("net data error!")
                    }
                }
            }else{//网络错误
                // An HTTP failure or an error body also retries the query, and both null-response
                // branches report the same message once retries run out.
                if(checkCanRetryTimes()) {//服务端异常
                    getFileIdAndUpload()
                }else{
                    callFailed("response is null")
                }
            }
        }else{//网络错误
            if(checkCanRetryTimes()) {//服务端异常
                getFileIdAndUpload()
            }else{
                callFailed("response is null")
            }
        }
    }

    /**
     * Phase two: sends one chunk per call and recurses for the next. finished_size grows by a full
     * chunk each time, so after the last part it may pass the total, which the >= check accepts.
     */
    private fun startUpload() {
        if(isCanceled) {
            callFailed("canceled!")
            return
        }
        // 开始上传
        val finishedSize = mCloudDrivePojo.finished_size
        val encrypt_total_size = mCloudDrivePojo.encrypt_total_size
        var chunkSize = mCloudDrivePojo.chunk_size
        PalLog.d(TAG, "startUpload：entry!finishedSize=$finishedSize")
        // Nothing is left to upload on this path, for example when the total size is 0, so success fires.
        if (finishedSize >= encrypt_total_size) {
            PalLog.d(TAG, "startUpload:upload success")
            callSuccess()
            return
        }
        // A stored chunk size of 0 falls back to 1024000 and is written back, so later calls use
        // the same value.
        if(chunkSize==0) {
            chunkSize = 1024000
            mCloudDrivePojo.chunk_size = chunkSize
        }
        // Rounds up, so 2,500,000 bytes in 1,024,000-byte chunks gives 2 plus 1, which is 3 parts.
        val allPartNum = encrypt_total_size / chunkSize + if (encrypt_total_size % chunkSize != 0L) 1 else 0
        // The part index starts at 1, and an offset inside a chunk maps to the part that contains
        // it.
        val currentPartNum: Long = (finishedSize / chunkSize) + 1
        mCall = CloudDiskUploadRequest.uploadFile(mCloudDrivePojo, currentPartNum, allPartNum,
            object : FileRequestBody.ProgressListener {
                override fun transferred(num: Long) {
                    PalLog.d(TAG, "startUpload:transferred num=$num")
                    if (mProgressCallback != null) {
                        // The first report always passes, and after that a report passes only when
                        // num has grown past the last reported value by more than the gap. The
                        // reported amount adds num to the bytes already finished.
                        if(callbackProgressSize==0L || num - currentCallBackSize > callbackProgressSize) {//控制回调频率
                            mProgressCallback?.invoke(mCloudDrivePojo.encrypt_total_size,mCloudDrivePojo.finished_size+num)
                            //重新赋值当前回调的上传量
                            currentCallBackSize = num
                        }
                    }
                }

                override fun uploadBreak() {
                    PalLog.d(TAG, "startUpload:uploadBreak")
                }
            }
        )
        if (mCall == null) {
            PalLog.d(TAG, "startUpload mCall is null")
            callFailed("mCall is null!")
            return
        }
        try {
            val execute = mCall!!.execute()
            PalLog.d(TAG, "startUpload:response.code()=${execute.code()}")
            if (execute.isSuccessful && null == execute.errorBody()) {
                val body = execute.body()
                var status: Int? = null
                var message: String? = null
                if(body!=null) {
                    status = body.status
                    message = body.msg
                }
                // A missing body or any nonzero status resends the same part.
                if(status==null || status != 0) {
                    PalLog.d(TAG, "startUpload:status=${status},message=${message}")
                    if(checkCanRetryTimes()) {//服务端异常
                        startUpload()
                    }else{
                        callFailed("failed:code=$status")
                    }
                } else {
                    PalLog.d(TAG, "startUpload:upload success!")
                    // Clearing the counter gives the next chunk a full three retries.
                    reUploadTimes = 0
                    mCloudDrivePojo.finished_size = mCloudDrivePojo.finished_size + mCloudDrivePojo.chunk_size
                    //是否是最后一个上传片段
                    if (mCloudDrivePojo.finished_size < mCloudDrivePojo.encrypt_total_size) {
                        //没上传完，继续上传,递归
                        startUpload()
                    } else {
                        //上传完成
                        mCloudDrivePojo.upload_time = System.currentTimeMillis() / 1000
                        mCloudDrivePojo.file_state = 0
                        PalLog.d(TAG, "startUpload:upload finished!")
                        callSuccess()
                    }
                }
            } else if (execute.code() == 403) {
                // A 403 response retries like any other failure; only the final failure message is
                // different.
                PalLog.d(TAG, "startUpload:auth failed!")
                if(checkCanRetryTimes()) {//服务端异常
                    startUpload()
                }else{
                    callFailed("auth failed")
                }
            } else {
                PalLog.d(
                    TAG, "==resumeUpload response code=" + execute.code() + " reUploadTimes=" + reUploadTimes
                            + " retry upload"
                )
                if(checkCanRetryTimes()) {
                    startUpload()
                }else{
                    // When retries are spent, the error body becomes the failure text, and if
                    // reading it fails the text stays empty.
                    var message: String? = ""
                    try {
                        message = execute.errorBody()?.string()
                        PalLog.d(TAG, message)
                    } catch (e: IOException) {
                        PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e))
                    }
                    callFailed("failed:error=$message")
                }
            }
        } catch (e: Exception) {
            // Any exception, including one from a cancelled call, fails at once without a retry.
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e))
            callFailed("failed:error=${e.message}")
        }
    }

    /**
     * Entry point: stores the callbacks, builds the record, sets the progress gap from its size
     * and runs both phases. Every callback fires on the calling thread before this returns.
     */
    internal fun createFileInfoAndUpload(
        context: Context,
        fileInfo: FileBasicInfo,
        success: (SaveArchiveFileInfo) -> Unit,
        failed: (String) -> Unit
    ) {
        mSuccessCallback = success
        mFailed = failed
        val createFileInfoPojo = FileInfoCreator.buildFileInfoPojo(fileInfo)
        if(createFileInfoPojo==null) {//创建失败
            callFailed("createFileInfoAndUpload:failed")
            return
        }
        mCloudDrivePojo = createFileInfoPojo
        callbackProgressSize = createFileInfoPojo.encrypt_total_size/progressCallbackCount
        //获取 Id 接口
        getFileIdAndUpload()
    }



}
