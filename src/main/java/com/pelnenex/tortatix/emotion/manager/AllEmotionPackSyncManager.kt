/*
 * Brings the local emotion package table in line with the server's package list. startSync sets a
 * volatile flag, requests the list, and on success hands the comparison to a Bolts background
 * task. The flag is cleared on a null payload, on request failure, or on the UI thread once that
 * task ends. Packages on both sides are updated or re-synced, local-only ones are deleted with
 * their emotions, and server-only ones are downloaded. The entry keyed "2" goes to
 * SelfDefEmotionSyncManagerWrapper instead.
 */
package com.pelnenex.tortatix.emotion.manager

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.chat.EmotionBizImpl
import com.pelnenex.tortatix.database.biz.impl.chat.EmotionPackageBizImpl
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionPackageDbInfo
import com.pelnenex.tortatix.emotion.manager.downloader.EmotionListSyncManager
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.EmotionRequest
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import bolts.Task
import java.util.HashMap
import java.util.concurrent.Callable

/**
 * 表情包列表同步
 */
object AllEmotionPackSyncManager {

    private const val TAG = "AllEmotionSYncManager"
    /**
     * 是否正在同步中
     */
    @Volatile
    private var isSyncing = false

    private val isSyncNow: Boolean
        get() = isSyncing

    /**
     * 重置同步状态
     */
    fun resetSyncState() {
        // Public so callers outside this object can clear the flag; startSync's own callbacks call
        // it when a run ends.
        isSyncing = false
    }

    private fun setSyncing() {
        this.isSyncing = true
    }

    fun startSync() {
        PalLog.d(TAG, "startSync:entry!")
        //本地数据同步中,避免重复操作
        if (isSyncNow) {
            PalLog.d(TAG, "startSync:isSyncing is true!")
            return
        }
        // Set before the request so a second startSync during the network round trip returns
        // early.
        setSyncing()

        //1.网络请求获取表情包数据列表
        EmotionRequest.getEmotionPackageList(object :
            BusinessCallback<BaseEntity<Array<EmotionPackageDbInfo>>>(
                MyAppApplication.getContext(), false, true
            ) {
            override fun onSuccess(entity: BaseEntity<Array<EmotionPackageDbInfo>>?) {
                super.onSuccess(entity)

                // A null payload ends the sync here and leaves the local packages as they are.
                val netEmotionPackList = entity?.payload
                if (netEmotionPackList == null) {
                    resetSyncState()
                    return
                }

                //2.做网络数据和本地数据的比对和处理，并下载更新后的素材包所包含的表情数据
                //所有跟远程表情库交互的代码逻辑必须跑在异步线程中,这里放到了BackgroundTask的全局异步线程池里
                Task.call<Any>(Callable {
                    try {
                        //获取服务器数据
                        val netMaps: HashMap<String, EmotionPackageDbInfo> = HashMap()
                        // For a duplicate packageId, the last entry in the array wins, since each
                        // put overwrites the previous one.
                        netEmotionPackList?.let {
                            val itr = netEmotionPackList.iterator()
                            while (itr.hasNext()) {
                                val info = itr.next()
                                netMaps[info.packageId] = info
                            }
                        }

                        // Taken out before the local comparison so this entry is neither compared,
                        // deleted nor downloaded here; incrementSync then runs on this background
                        // thread.
                        netMaps.remove("2")?.let {
                            SelfDefEmotionSyncManagerWrapper.incrementSync(it)
                        }

                        //获取本地所有的表情包数据
                        val bizImpl = BizFactory.getBizImpl(EmotionPackageBizImpl::class.java)
                        val localList: List<EmotionPackageDbInfo> = bizImpl.queryAll()
                        // Each matched entry is removed from netMaps, so after this loop netMaps
                        // holds only server packages missing locally; e.g. server {A,B,C} and
                        // local {A,D} compares A, deletes D and leaves B and C for download.
                        for (info in localList) {
                            val netInfo = netMaps.remove(info.packageId)
                            if (netInfo != null) {
                                //本地表情包有变更
                                if (netInfo.updateTime != info.updateTime) {
                                    PalLog.d("NetworkCallback", "startSync:update time not equal!")
                                    EmotionListSyncManager(netInfo.packageId, netInfo, info.updateTime).sync()
                                } else {
                                    bizImpl.saveOrUpdateEmojiPackageInfo(netInfo)
                                }
                            } else {
                                //服务器端删除表情包
                                PalLog.d("NetworkCallback", "startSync:sever deleted!")
                                // The package row is deleted first, then its emotions under the
                                // same packageId, then the emotion grouping is refreshed, once per
                                // deleted package.
                                bizImpl.delete(info.packageId)

                                //删除表情素材
                                BizFactory.getBizImpl(EmotionBizImpl::class.java)
                                    .delete(info.packageId)

                                //在客户端移除整个表情分组&比对性接口刷新数据
                                EmotionManager.getInstance()
                                    .cleanDataNotifyEmotionPackageListRefresh()
                            }
                        }
                        if (netMaps.size > 0) {
                            //服务器端有本地没有的表情包,下载
                            PalLog.d("NetworkCallback", "startSync:local not exist,download it!")
                            for (needDownLoadInfo in netMaps.entries) {
                                // 0 is passed as the local update time because no local copy
                                // exists.
                                EmotionListSyncManager(
                                    needDownLoadInfo.value.packageId,
                                    needDownLoadInfo.value, 0
                                ).sync()
                            }
                        }
                    } catch (e: Exception) {
                        // The exception is logged and swallowed so the task still completes with
                        // true.
                        PalLog.e("NetworkCallback", "startSync:error! ${StackTrace2StringUtil.getStackMsg(e)}")
                    }
                    true
                }, Task.BACKGROUND_EXECUTOR).continueWith({
                    // Runs on the UI thread after the background task ends, which lets startSync
                    // run again.
                    resetSyncState()
                }, Task.UI_THREAD_EXECUTOR)
            }
            override fun onFail() {
                super.onFail()
                // A failed request clears the flag so a later startSync can retry.
                resetSyncState()
            }
        })
    }
}
