/*
 * Fetches the server's list of recent categories and reconciles it into the local database, then
 * posts refresh events when anything changed. sync starts the asynchronous request, and the
 * volatile isSyncing flag turns away overlapping calls. The flag is cleared on failure, on a null
 * payload, or, after a successful fetch, by the UI-thread continuation that follows the background
 * reconciliation. checkLocalAndServerData compares server and local rows by categoryId and
 * updateTime, saves or reloads members for new or changed rows, and deletes local rows the server
 * no longer returns.
 */
package com.pelnenex.tortatix.fragment.recent

import android.content.Context
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.recent.RecentCategoryBizImpl
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.recent.EBRefreshRecentCateList
import com.pelnenex.tortatix.memory.chat.RecentCategoryMemory
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.RecentCategoryRequest
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import bolts.Task
import de.greenrobot.event.EventBus

/**
 * 最近分组信息同步请求的管理类
 */
object RecentCategorySyncManager {

    private const val TAG = "RecentCategorySyncManager"

    /**
     * Captured once, when the object is first used, and handed to each BusinessCallback.
     */
    private var mContext: Context = MyAppApplication.getContext()

    /**
     * Set in sync and cleared from request callbacks and from the UI-thread continuation; volatile
     * makes those writes visible to threads that later call sync.
     */
    @Volatile
    private var isSyncing = false

    private fun isSyncNow(): Boolean {
        return isSyncing
    }

    private fun setSyncing() {
        isSyncing = true
    }

    internal fun resetSyncState() {
        isSyncing = false
    }


    /**
     * Every exit path after setSyncing must end in resetSyncState; otherwise every later sync
     * returns at the check below.
     */
    fun sync() {
        PalLog.d(TAG, "fullSync:entry!")
        if (isSyncNow()) {
            PalLog.d(TAG, "fullSync:isSyncing is true!")
            return
        }
        setSyncing()
        val cb = object : BusinessCallback<BaseEntity<Array<RecentCategory>>>(mContext, false, true) {
            override fun onSuccess(entity: BaseEntity<Array<RecentCategory>>?) {
                super.onSuccess(entity)
                val array = entity?.payload
                // A null payload leaves local data untouched. An empty array is not null, so it
                // goes on to reconciliation and every local category is then deleted as missing
                // from the server.
                if (array == null) {
                    resetSyncState()
                    return
                }
                // The flag is not cleared here; checkLocalAndServerData clears it once its
                // background work is done.
                checkLocalAndServerData(array)
            }

            override fun onFail() {
                super.onFail()
                resetSyncState()
            }
        }
        RecentCategoryRequest.getRecentCategoryList(cb)
    }

    /**
     * 用时间戳的方式检查数据,用服务器下发数据更新本地数据
     */
    fun checkLocalAndServerData(serverDataArray: Array<RecentCategory>) {
        // Database work runs on the background executor. Exceptions are caught inside, so the
        // continueWith step runs after every run and clears the flag on the UI thread.
        Task.call({
            try {
                val recentCategoryBiz = BizFactory.getBizImpl(RecentCategoryBizImpl::class.java)
                val localDataList = recentCategoryBiz.queryAllCate()
                //本地数据转换成Map
                val localDataMap = HashMap<String, RecentCategory>()
                // A null local list leaves the map empty, so every server category is treated as
                // new.
                localDataList?.forEach {
                    //本地数据
                    localDataMap[it.categoryId] = it
                }
                var needRefresh = false
                //遍历服务器数据
                serverDataArray.forEach {
                    //对比本地数据
                    val localData = localDataMap.remove(it.categoryId)
                    // For example, local updateTime 100 and server 120 count as changed. A type 0
                    // row is saved as is; any other type reloads its members, which also saves the
                    // row.
                    if (localData == null || localData.updateTime != it.updateTime) {
                        if (it.categoryType == 0) {
                            //保存分组
                            recentCategoryBiz.saveOrUpdate(it)
                        } else {
                            //全量同步
                            syncRecentMemberInCate(it)
                        }
                        needRefresh = true
                    } else {
                        // A row whose updateTime matches is still saved when isContentChanged
                        // reports a difference.
                        if (localData.isContentChanged(it)) {
                            PalLog.d(TAG, "checkLocalAndServerData:content not same!")
                            recentCategoryBiz.saveOrUpdate(it)
                            needRefresh = true
                        }
                    }
                }
                //更新完之和,localDataMap仅仅剩余服务器没同步过来的数据,要做删除
                localDataMap.forEach {
                    recentCategoryBiz.deleteCateAndAllMemberInCate(it.key)
                    needRefresh = true
                }
                // Both events are posted from the background thread, and only when at least one
                // row was saved or deleted.
                if (needRefresh) {
                    PalLog.d(TAG, "checkLocalAndServerData:need refresh!")
                    EventBus.getDefault().post(EBRefreshRecentCateList(false))
                    EventBus.getDefault().post(EBRefreshChatFragment())
                }
            } catch (e: Exception) {
                PalLog.e(TAG, "checkLocalAndServerData:error! ${StackTrace2StringUtil.getStackMsg(e)}")
            }
            null
        }, Task.BACKGROUND_EXECUTOR).continueWith({
            resetSyncState()
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * 同步分类内的成员
     */
    private fun syncRecentMemberInCate(category: RecentCategory) {
        try {
            val memberArray = RecentCategoryRequest.getRecentCategoryMemberSync(category.categoryId)
            if (memberArray == null) {
                PalLog.e(TAG, "syncRecentMemberInCate:memberArray is null>error!")
                return
            }
            // Each member is tagged with the owning category id before storage.
            memberArray.forEach { e ->
                e.categoryId = category.categoryId
            }
            val memberList = memberArray.asList()
            val recentCategoryBiz = BizFactory.getBizImpl(RecentCategoryBizImpl::class.java)
            //清空分组内旧有的成员
            recentCategoryBiz.deleteAllMemberInCate(category.categoryId)
            if (memberList.isNotEmpty()) {
                //保存分组成员
                recentCategoryBiz.saveMemberDataList(memberList)
            }
            //保存分组所有数据
            recentCategoryBiz.saveOrUpdate(category)
            //删除分组成员缓存数据
            RecentCategoryMemory.instance.removeCateMemberSet(category.categoryId)
        } catch (e: Exception) {
            // The exception is swallowed, so the caller's loop goes on and still sets needRefresh
            // for this category.
            PalLog.e(TAG, "syncRecentMemberInCate:error! e=${StackTrace2StringUtil.getStackMsg(e)}")
        }
    }
}
