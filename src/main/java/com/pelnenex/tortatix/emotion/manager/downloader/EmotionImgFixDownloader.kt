/*
 * Restores the image of a single emotion when its file is missing on disk. On a background thread,
 * downloadEmotion looks up the stored record by identifier and stops if the stored path already
 * points to an existing file. Otherwise it downloads the image with EmotionImgDownloader and saves
 * the new path back to the database. The continuation runs on the UI thread; it sets the path on
 * the Emotion and calls success only when the background step returned a non-empty path.
 */
package com.pelnenex.tortatix.emotion.manager.downloader

import android.content.Context
import android.text.TextUtils
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.chat.EmotionBizImpl
import com.pelnenex.tortatix.emotion.model.Emotion
import com.pelnenex.tortatix.utils.FileUtils
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import bolts.Task

/**
 *  表情下载器
 */

object EmotionImgFixDownloader {

    private val TAG = "EmotionImgFixDownloader"

    fun downloadEmotion(context: Context, emotion: Emotion, success: () -> Unit) {
        Task.call({
            try {
                val bizImpl = BizFactory.getBizImpl(EmotionBizImpl::class.java)
                val emotionDbInfo = bizImpl.queryOne(emotion.getIdentifier())
                // Both early exits return null, so success is not called even when the file is
                // already present.
                if (emotionDbInfo == null) {
                    PalLog.e(TAG, "downloadEmotion:emotionDbInfo is null>error!")
                    return@call null
                }
                val filePath = emotionDbInfo.filePath
                if (!TextUtils.isEmpty(filePath) && FileUtils.isFileExists(filePath)) {
                    PalLog.w(TAG, "downloadEmotion:file exists already!")
                    return@call null
                }
                val emotionDownloader = EmotionImgDownloader(context)
                val detail = emotionDbInfo.toEmotionDetail()
                if (emotionDownloader.downloadFile(detail)) {
                    PalLog.w(TAG, "downloadEmotion:downSuccess!")
                    // The record is rewritten only when the downloader set localPath, so the
                    // database never gets a null path.
                    detail.localPath?.let {
                        emotionDbInfo.filePath = it
                        bizImpl.saveOrUpdateEmojiInfo(emotionDbInfo)
                    }
                    // This is the new local path when one was set, and otherwise the previously
                    // stored value.
                    return@call emotionDbInfo.filePath
                }
            } catch (e: Exception) {
                PalLog.e(TAG, "downloadEmotion:error! ${StackTrace2StringUtil.getStackMsg(e)}")
            }
            // Reached after a failed download or a caught exception; the empty string is filtered
            // out like null.
            return@call ""
        }, Task.BACKGROUND_EXECUTOR).continueWith( {
            val result = it.result as String?

            if (result != null && result.length != 0) {
                emotion.setImagePath(result)
                success()
            }
        }, Task.UI_THREAD_EXECUTOR)
    }



}
