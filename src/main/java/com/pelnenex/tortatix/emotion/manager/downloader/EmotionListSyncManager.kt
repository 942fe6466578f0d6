/*
 * Syncs one emotion package's list from the server into the local database. sync sets the package
 * id's flag in the shared syncStateMap and requests the changes since oldSyncTime. On success,
 * compareEmotionList runs on a background thread: it removes duplicate server records by md5, then
 * deletes, updates or downloads local entries, and the flag is cleared on the UI thread. On
 * failure the flag is cleared directly. Subclasses hook in through saveUpdateTime, which by
 * default saves the package record, and through dealLocalLeftData, which receives the local
 * records the server list did not mention.
 */
package com.pelnenex.tortatix.emotion.manager.downloader

import android.content.Context
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.chat.EmotionBizImpl
import com.pelnenex.tortatix.database.biz.impl.chat.EmotionPackageBizImpl
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionDbInfo
import com.pelnenex.tortatix.database.dao.domain.chat.EmotionPackageDbInfo
import com.pelnenex.tortatix.emotion.manager.EmotionManager
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.emotion.EmotionDetail
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.EmotionRequest
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import bolts.Task

/**
 *  一些表情同步方法
 *
 */

open class EmotionListSyncManager(var emotionPackageId: String, var emotionPackageInNet: EmotionPackageDbInfo?,
                                  var oldSyncTime: Long) {

    companion object {
        private val TAG = "EmotionListSyncManager"
        /**
         * Keyed by package id and shared by every instance; true while a request for that package
         * is in flight, so a second sync for the same id returns early.
         */
        val syncStateMap: HashMap<String, Boolean> = HashMap()
    }

    var mContext: Context = MyAppApplication.getContext()

    /**
     * Returns true only when every newly added emotion downloaded; deletions and updates never
     * make it false.
     */
    private fun compareEmotionList(emotionDetails: Array<EmotionDetail>): Boolean {
        var lastUpdatedAt: Long = 0
        var netMd5Record = HashMap<String, EmotionDetail>()
        for (i in emotionDetails.indices) {
            var detail = emotionDetails[i]
            var md5 = detail.encryptKey
            // first filter, filter duplicate md5 record
            if (md5 != null && !md5.isBlank()) {
                detail.packageId = emotionPackageId
                if (netMd5Record.containsKey(md5)) {
                    var oldDetail = netMd5Record[md5]
                    // Among duplicates the later updatedAt wins, and on a tie the first one seen
                    // stays. Example: two records with the same md5 and updatedAt 5 and 9 keep the
                    // one with 9.
                    if (oldDetail!!.updatedAt < detail.updatedAt) {
                        netMd5Record[md5] = detail
                        PalLog.w(TAG, "compareEmotionList:multi record in same md5, filter it!")
                    }
                } else {
                    netMd5Record[md5] = detail
                }

                // This maximum covers every record with a usable md5, including replaced
                // duplicates and deleted records.
                if (detail.updatedAt > lastUpdatedAt) {
                    lastUpdatedAt = detail.updatedAt
                }
            }
        }
        // second sync and compare
        var bizImpl = BizFactory.getBizImpl(EmotionBizImpl::class.java)
        var packageList = bizImpl.queryAllByPackageId(emotionPackageId)
        var localCacheData = HashMap<String, EmotionDbInfo>()
        for (v in packageList) {
            // If local rows share an md5, the last one queried replaces the earlier ones in the
            // map.
            localCacheData[v.md5] = v
        }

        var addToLocalList: ArrayList<EmotionDetail> = ArrayList()

        var needReloadImg = false
        for ((key, value) in netMd5Record) {
            // A server deletion touches the database and forces a refresh only when the md5 exists
            // locally.
            if (value.isDeleted == 1) {
                if (localCacheData.containsKey(key)) {
                    bizImpl.delete(value.id!!)
                    localCacheData.remove(key)
                } else {
                    continue
                }

                needReloadImg = true

            } else {
                if (!localCacheData.containsKey(key)) {
                    addToLocalList.add(value)
                    // start download emotion
                } else {
                    // Removing each matched entry leaves localCacheData holding only local records
                    // that the server did not return; these go to dealLocalLeftData.
                    var localDetail = localCacheData.remove(key)
                    // createdTime works here as the last server update applied, so a newer server
                    // updatedAt advances it and triggers an image reload.
                    if (localDetail!!.createdTime < value.updatedAt) {
                        localDetail.createdTime = value.updatedAt
                        bizImpl.updateInfo(localDetail)
                        // re load image
                        needReloadImg = true

                    }

                }
            }

        }
        // re load image
        val emotionImgDownloader = EmotionImgDownloader(mContext)
        var downResult = true
        // Downloads run one after another on this thread; an exception is logged and leaves
        // downResult as it was.
        for (emotionDetail in addToLocalList) {
            //download emotion
            try {
                var result = emotionImgDownloader.downloadFile(emotionDetail)
                if (result) {
                    bizImpl.saveOrUpdateEmojiInfo(emotionDetail.toEmotionDbInfo())
                }
                downResult = if (downResult && result) {
                    true
                } else {
                    false
                }
                needReloadImg = true
            } catch (e: Exception) {
                PalLog.e(TAG, "compareEmotionList:error! ${StackTrace2StringUtil.getStackMsg(e)}")
            }
            try {
                Thread.sleep(10)
            } catch (e: Exception) {
            }
        }
        // Saves early only when all downloads succeeded and some record had a positive updatedAt;
        // getEmotionList calls saveUpdateTime again afterwards.
        if (downResult && lastUpdatedAt > 0) {
            saveUpdateTime()
        }
        if (needReloadImg) {
            PalLog.d(TAG, "compareEmotionList:notify refresh!")
            // refresh the local list
            EmotionManager.getInstance().cleanDataNotifyEmotionPackageRefresh(emotionPackageId)
        }
        PalLog.d(TAG, "compareEmotionList:left size=${localCacheData.size}!")
        dealLocalLeftData(localCacheData)
        return downResult
    }

    // deal some left data
    open fun dealLocalLeftData(leftData: HashMap<String, EmotionDbInfo>) {

    }

    private fun getEmotionList(oldSyncTime: Long) {
        EmotionRequest.getEmotionList(oldSyncTime, emotionPackageId, object : BusinessCallback<BaseEntity<Array<EmotionDetail>>>(mContext, false, true) {
            override fun onSuccess(response: BaseEntity<Array<EmotionDetail>>?) {
                super.onSuccess(response)
                var emotionDetails = if (response == null) null else response.payload
                // A null payload becomes a single blank detail, so the comparison and the pass
                // over leftover local records still run.
                if (emotionDetails == null) {
                    emotionDetails = arrayOf(EmotionDetail())
                }
                Task.call({
                    try {
                        // On failure the package's updateTime goes back to oldSyncTime before
                        // saving, so the next sync asks for the same range again.
                        if (!compareEmotionList(emotionDetails!!)) {
                            emotionPackageInNet?.updateTime = this@EmotionListSyncManager.oldSyncTime
                        }
                        saveUpdateTime()
                    } catch (e: Exception) {
                        PalLog.e("NetworkCallback", "getEmotionList:error! ${StackTrace2StringUtil.getStackMsg(e)}")
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith({
                    // continueWith runs whether the background task succeeded or faulted, so the
                    // syncing flag is always cleared.
                    resetSyncState()
                }, Task.UI_THREAD_EXECUTOR)
            }

            override fun onFail() {
                super.onFail()
                resetSyncState()
            }
        })
    }


    open fun saveUpdateTime() {
        emotionPackageInNet?.let {
            var packageInfo = it
            var bizImpl = BizFactory.getBizImpl(EmotionPackageBizImpl::class.java)
            // Existence is checked before saving, so only a package that is new locally triggers a
            // refresh of the package list.
            var isExist = bizImpl.queryOne(packageInfo.packageId) != null

            bizImpl.saveOrUpdateEmojiPackageInfo(packageInfo)

            if (!isExist) {
                EmotionManager.getInstance().cleanDataNotifyEmotionPackageListRefresh()
            }
        }


    }

    private fun isSyncNow(): Boolean {
        // A package id with no entry counts as not syncing.
        var isSyncRunning = syncStateMap.get(emotionPackageId)
        isSyncRunning?.let {
            return it
        }
        return false
    }

    private fun resetSyncState() {
        syncStateMap[emotionPackageId] = false
    }

    private fun setSyncing() {
        syncStateMap[emotionPackageId] = true
    }

    fun sync() {
        PalLog.d(TAG, "sync:entry!")
        // if the state is not syncing
        if (isSyncNow()) {
            PalLog.d(TAG, "sync:isSyncing is true!")
            return
        }
        setSyncing()
        getEmotionList(oldSyncTime)
    }



}
