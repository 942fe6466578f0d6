/*
 * Adapts package sync to user-defined emotions. Instead of saving the package record,
 * saveUpdateTime stores the current server time in EmotionConfig.fullSyncTime. dealLocalLeftData
 * queues an upload for each local emotion that the server list lacked and whose isSycned is 0.
 */
package com.pelnenex.tortatix.emotion.manager.downloader

import com.pelnenex.tortatix.config.EmotionConfig
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionDbInfo
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionPackageDbInfo
import com.pelnenex.tortatix.emotion.upload.EmotionUploadManager
import com.pelnenex.tortatix.utils.DateUtil
import bolts.Task

/**
 *  自定义表情数据同步
 */

class SelfDefEmotionListSyncManager(emotionPackageId: String, packageInfoDbInfo: EmotionPackageDbInfo?,
                                    oldSyncTime: Long): EmotionListSyncManager(emotionPackageId, packageInfoDbInfo, oldSyncTime) {

    private fun getCurrentServerTimeval(): Long {
        return DateUtil.getServerTimeval(System.currentTimeMillis())
    }

    // deal some left data
    override fun dealLocalLeftData(leftData: HashMap<String, EmotionDbInfo>) {
        // compareEmotionList calls this from a background thread, so the upload requests are
        // posted to the UI thread executor.
        Task.call( {
            for (v in leftData.values) {
                if (v.isSycned == 0){
                    // upload the emotion that is not synced yet
                    EmotionUploadManager.instance.
                            commitEmotionTask(mContext, v)
                }
            }
        }, Task.UI_THREAD_EXECUTOR)

    }

    override fun saveUpdateTime() {
        // This can run twice in one sync, and each call takes a fresh server time.
        EmotionConfig.fullSyncTime = getCurrentServerTimeval()
    }
}
