/*
 * Syncs the custom emotion package through SelfDefEmotionListSyncManager in two modes that share
 * one volatile flag. fullSync runs on a Bolts background thread, and only when at least 12 hours
 * have passed since EmotionConfig.fullSyncTime. incrementSync runs on the caller's thread, and
 * only when the given package's updateTime differs from EmotionConfig.updatedTime. Both claim the
 * flag through tryStartSync and clear it after the sync or on an early skip.
 */
package com.pelnenex.tortatix.emotion.manager

import android.annotation.SuppressLint
import android.content.Context
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.config.EmotionConfig
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionPackageDbInfo
import com.pelnenex.tortatix.emotion.manager.downloader.SelfDefEmotionListSyncManager
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task
import java.util.concurrent.Callable

/**
 * 自定义表情包同步
 */
@SuppressLint("StaticFieldLeak")
object SelfDefEmotionSyncManagerWrapper {

    private const val TAG = "SelfDefEmotionSyncManagerWrapper"

    private var mContext: Context = MyAppApplication.getContext()

    /**
     * 自定义表情包固定传"2",自定义暂时没分组录制
     */
    private var emotionPackageId: String = "2"
    /**
     * 是否正在同步中
     */
    @Volatile
    private var isSyncing = false

    private val currentServerTimeval: Long
        get() = DateUtil.getServerTimeval(System.currentTimeMillis())

    //距离上次全量同步至少12小时
    private fun isFullSyncTimeValid(timeval: Long): Boolean {
        // 43200000 ms is 12 hours; e.g. a stored time 10 hours old gives 36000000, below the
        // limit, so fullSync skips.
        return currentServerTimeval - timeval >= 43200000L
    }

    private fun resetSyncState() {
        isSyncing = false
    }

    private fun setSyncing() {
        isSyncing = true
    }

    /**
     * Synchronized so the check and the set act as one step, and two concurrent callers cannot
     * both get true.
     */
    @Synchronized
    private fun tryStartSync(): Boolean {
        if (isSyncing) return false
        setSyncing()
        return true
    }

    fun fullSync() {
        PalLog.d(TAG, "fullSync:entry!")
        //本地数据同步中,避免重复操作
        if (!tryStartSync()) {
            PalLog.d(TAG, "fullSync:isSyncing is true!")
            return
        }

        Task.call<Any>(Callable {
            // 全量同步时间
            val timeval: Long = EmotionConfig.fullSyncTime
            if (!isFullSyncTimeValid(timeval)) {
                PalLog.w(TAG, "fullSync:data not overtime,no need to sync!")
                resetSyncState()
                return@Callable false
            }

            // Called with null package info and a time of 0, unlike incrementSync, which passes
            // the stored time.
            SelfDefEmotionListSyncManager(emotionPackageId, null, 0).sync()
            resetSyncState()
            return@Callable true
        }, Task.BACKGROUND_EXECUTOR)
    }

    /**
     * 自定义表情操作性接口，需要对比拉取到本地
     */
    fun incrementSync(emotionPackageInfo: EmotionPackageDbInfo) {
        PalLog.d(TAG, "incrementSync:entry!")
        /**
         * 正在同步中,避免重复操作
         */
        if (!tryStartSync()) {
            PalLog.d(TAG, "incrementSync:isSyncing is true!")
            return
        }
        //从缓存中更新时间,拿到进行增量同步
        val syncTime = EmotionConfig.updatedTime
        // Equal times skip the request and release the flag at once.
        if (syncTime == emotionPackageInfo.updateTime) {
            PalLog.d(TAG, "incrementSync:same sync time,do not sync!")
            //相同时间就不再请求服务器了
            resetSyncState()
            return
        }

        SelfDefEmotionListSyncManager(emotionPackageInfo.packageId, null, syncTime).sync()
        resetSyncState()
    }

}
