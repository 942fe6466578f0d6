/*
 * Uploads one emotion to the server and, on success, replaces its local database row with the
 * server's record. run makes up to three attempts of uploadRecord (the first try plus
 * MAX_RETRY_COUNT retries, 100 ms apart), sets state to SUCCESS or FAILED, then reports through
 * callBack on the Bolts background executor. state is volatile and set to UPLOADING at each
 * attempt. The listener reads it only when the posted block runs, so a rerun started in between
 * can change the state it sees.
 */
package com.pelnenex.tortatix.emotion.upload

import android.content.Context

import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.chat.EmotionBizImpl
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionDbInfo
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.emotion.EmotionDetail
import com.pelnenex.tortatix.retorfit.request.EmotionRequest
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil

import bolts.Task

import java.io.IOException

import retrofit2.Response

/**
 * Function : 表情上传任务
 */
class EmotionUploadTask(
    context: Context,
    emotionDbInfo: EmotionDbInfo,
    callback: UploadResultListener
) : Runnable {
    var context: Context
    var emotionDbInfo: EmotionDbInfo
    var callback: UploadResultListener
    private var retryCount = 0

    //当前状态，为了防止多线程导致状态错乱，这里加上Volatile
    @Volatile
    var state = UploadState.UPLOAD_STATE_INIT

    private fun callBack() {
        // The listener is invoked through Task, not inline. state is read when the
        // posted block runs.
        Task.call({
            callback.onUploadResult(
                emotionDbInfo,
                state
            )
        }, Task.BACKGROUND_EXECUTOR)
    }

    /**
     * 更新本地记录
     */
    private fun updateLocalRecord(detail: EmotionDetail) {
        val emotionBiz: EmotionBizImpl =
            BizFactory.getBizImpl(EmotionBizImpl::class.java)
        // The row is deleted under the old local id before id is overwritten with the server id,
        // and the insert then stores the record under the new id. Deleting after the reassignment
        // would miss the old row.
        emotionBiz.delete(emotionDbInfo.id)
        //更新服务端ID
        emotionDbInfo.id = detail.id!!
        //创建时间
        emotionDbInfo.createdTime = detail.updatedAt
        //下载地址
        emotionDbInfo.downloadUrl = detail.downloadUrl!!
        //同步成功
        emotionDbInfo.isSycned = 1
        //更新到数据库中
        emotionBiz.insert(emotionDbInfo)
        PalLog.d(TAG, "updateLocalRecord:success!")
    }

    /**
     * 更新服务端信息
     */
    @Throws(IOException::class)
    private fun uploadRecord(): Boolean {
        state = UploadState.UPLOAD_STATE_UPLOADING
        val response: Response<BaseEntity<EmotionDetail>> = EmotionRequest.addEmotion(
            emotionDbInfo.md5,
            emotionDbInfo.filePath
        )
        // A failed HTTP response, a null body, a non-zero status or an invalid payload all return
        // false, which run counts as a failed attempt. Exceptions from the request propagate to
        // run's catch.
        if (response.isSuccessful) {
            val baseEntity = response.body()
            if (baseEntity != null && baseEntity.getStatus()==0) {
                val resultDetail: EmotionDetail? = baseEntity.getPayload()
                if (resultDetail!=null && resultDetail.isDataValid()) {
                    updateLocalRecord(resultDetail)
                    return true
                } else {
                    PalLog.d(
                        TAG,
                        "uploadRecord:failed, resultDetail is null>error!"
                    )
                }
            } else {
                PalLog.d(
                    TAG,
                    "uploadRecord:failed=" + (baseEntity?.getStatus()) + "!"
                )
            }
        }
        return false
    }

    override fun run() {
        PalLog.d(
            TAG,
            "EmotionUploadTask:run start!"
        )
        // The count is reset on each run, so a resubmitted task gets the full set of attempts
        // again.
        retryCount = 0
        while (true) {
            //最多尝试三次
            try {
                if (uploadRecord()) {
                    state = UploadState.UPLOAD_STATE_SUCCESS
                    break
                }
            } catch (ex: Exception) {
                PalLog.e(
                    TAG,
                    "EmotionUploadTask:run error! " + StackTrace2StringUtil.getStackMsg(ex)
                )
            }
            // With MAX_RETRY_COUNT 2: attempt one fails, count 1, sleep; attempt two fails, count
            // 2, sleep; attempt three fails, count 3 exceeds 2, so state becomes FAILED after
            // three attempts.
            retryCount++
            if (retryCount <= MAX_RETRY_COUNT) {
                try {
                    Thread.sleep(100)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                //上传失败
                PalLog.d(
                    TAG,
                    "EmotionUploadTask:error retry count=" + retryCount + "!"
                )
                state = UploadState.UPLOAD_STATE_FAILED
                break
            }
        }
        // Reached once per run after the loop, whether it succeeded or failed.
        callBack()
    }

    /**
     * Function : 表情上传状态
     */
    enum class UploadState private constructor(val state: Int) {
        /**
         * The int value is what the manager writes to its log.
         */
        UPLOAD_STATE_INIT(0), //INIT

        UPLOAD_STATE_UPLOADING(1), //正在上传

        UPLOAD_STATE_FAILED(2),//上传失败

        UPLOAD_STATE_SUCCESS(3);//上传成功

    }

    /**
     * Function : 表情上传结果回调
     */
    interface UploadResultListener {
        /**
         * 上传结果回调
         */
        fun onUploadResult(
            emotionDbInfo: EmotionDbInfo,
            uploadState: UploadState
        )
    }

    companion object {
        private val TAG = "EmotionUploadTask"
        private val MAX_RETRY_COUNT = 2 //最大重试次数
    }

    init {
        this.context = context
        this.emotionDbInfo = emotionDbInfo
        this.callback = callback
    }
}
