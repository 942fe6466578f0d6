/*
 * Keeps the user's own work status and other users' statuses in memory and wraps the work-status
 * network requests. The own status is loaded from the local database or the network into
 * mineWorkStatus, and it is cleared after changes so that a later cache read goes back to the
 * database. Other users' statuses sit in an LRU cache of 100 entries that counts an entry as
 * missing five minutes after it was fetched. Each request reports through success and failed
 * callbacks. Deletions, edits and creations first update the database on a Bolts background task,
 * then call success and post an EventBus event on the UI thread.
 */
package com.pelnenex.tortatix.repository.setting

import android.util.LruCache
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.setting.WorkStatusBizImpl
import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus
import com.pelnenex.tortatix.eventbus.setting.EBWorkStatusDelete
import com.pelnenex.tortatix.eventbus.setting.EBWorkStatusListRefresh
import com.pelnenex.tortatix.memory.BaseMemory
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.WorkStatusRequest
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task
import de.greenrobot.event.EventBus

object WorkStatusRepository : BaseMemory() {

    const val tag = "WorkStatusRepository"
    /**
     * 5 × 60 × 1000 = 300000 ms, so another user's cached status older than five minutes is
     * treated as missing.
     */
    const val TIME_OUT = 5 * 60 * 1000L

    /**
     * 我的工作状态
     */
    @Volatile
    private var mineWorkStatus: WorkStatus? = null

    /**
     * 缓存他人的状态
     */
    private var otherUserWorkStatusCache: LruCache<String, WorkStatus> = LruCache(100)

    /**
     * Only the memory caches are dropped and the database rows stay, so getMyWorkStatusFromCache
     * can reload the own status later.
     */
    override fun cleanMemory() {
        mineWorkStatus = null
        otherUserWorkStatusCache.evictAll()
    }

    /**
     * 获取我的工作状态
     * 内存中没有时从本地数据库读取
     */
    fun getMyWorkStatusFromCache(): WorkStatus? {
        // A null field triggers a database query on the calling thread, and if that query also
        // yields null, the next call queries again.
        return if (null == mineWorkStatus) {
            mineWorkStatus =
                BizFactory.getBizImpl(WorkStatusBizImpl::class.java).queryCurrentStatus()
            mineWorkStatus
        } else {
            mineWorkStatus
        }
    }

    /**
     * 从网络中获取自己的工作状态
     */
    fun getMyWorkStatusFromNet(success: (WorkStatus?) -> Unit, failed: (String) -> Unit) {
        WorkStatusRequest.getCurrentWorkStatus(object :
            BusinessCallback<BaseEntity<WorkStatus>>(MyAppApplication.getContext(), false, true) {

            override fun onSuccess(response: BaseEntity<WorkStatus>?) {
                super.onSuccess(response)
                // The memory copy is replaced before the database write, so a cache read made
                // right after this line already sees the network value.
                mineWorkStatus = response?.payload

                //存储本地
                Task.call({
                    PalLog.d(
                        tag,
                        "modifyWorkStatusDetail: success!"
                    )
                    // The fetched status is marked with selected = 1 before it is saved.
                    response?.payload?.selected = 1
                    BizFactory.getBizImpl(WorkStatusBizImpl::class.java).saveOrUpdateStatusInfo(
                        response?.payload
                    )
                    null
                }, Task.BACKGROUND_EXECUTOR).continueWith(
                    {
                        // This runs on the UI thread after the save task finishes, even if the
                        // save threw, because continueWith runs on any outcome.
                        success.invoke(response?.payload)
                        null
                    }, Task.UI_THREAD_EXECUTOR
                )
            }

            override fun onFail() {
                super.onFail()
                // The failure message is always empty, so callers get no error detail.
                failed.invoke("")
            }
        })
    }

    /**
     * 从缓存获取他人的工作状态，超时则视为无效
     */
    fun getOtherWorkStatusFromCache(code: String): WorkStatus? {
        // A missing entry returns null, and a hit also marks the entry as recently used in the
        // LruCache.
        val workStatus = otherUserWorkStatusCache[code] ?: return null
        // For example, an entry synced 310000 ms ago exceeds 300000 and yields null, but it stays
        // in the cache until it is overwritten or evicted.
        return if (System.currentTimeMillis() - workStatus.dataSyncTime > TIME_OUT) {
            null
        } else {
            workStatus
        }
    }

    /**
     * 获取他人的工作状态
     */
    fun getOtherWorkStatusFromNet(
        code: String,
        success: (WorkStatus?) -> Unit,
        failed: (String) -> Unit
    ) {
        WorkStatusRequest.getOtherWorkStatus(code, object :
            BusinessCallback<BaseEntity<WorkStatus>>(MyAppApplication.getContext(), false, true) {

            override fun onSuccess(model: BaseEntity<WorkStatus>?) {
                super.onSuccess(model)
                if (null != model && null != model.payload) {
                    val workModel = model.payload!!
                    //记录同步时间，用于判断缓存是否过期
                    workModel.dataSyncTime = System.currentTimeMillis()
                    // Only a non-null payload is cached, under the code it was requested with.
                    otherUserWorkStatusCache.put(code, workModel)
                }
                // success is called on every successful response, even when the model or its
                // payload is null.
                success.invoke(model?.payload)
            }

            override fun onFail() {
                super.onFail()
                failed.invoke("")
            }
        })
    }

    /**
     * 从网络中获取工作状态列表
     */
    fun getWorkStatusListFromNet(success: (List<WorkStatus>?) -> Unit, failed: (String) -> Unit) {
        WorkStatusRequest.getWorkStatusList(object :
            BusinessCallback<BaseEntity<List<WorkStatus>>>(
                MyAppApplication.getContext(),
                false,
                true
            ) {

            override fun onSuccess(model: BaseEntity<List<WorkStatus>>?) {
                super.onSuccess(model)
                // The list is passed straight through, with no memory or database caching.
                success.invoke(model?.payload)
            }

            override fun onFail() {
                super.onFail()
                failed.invoke("")
            }
        })
    }

    /**
     * 删除工作状态
     */
    fun deleteWorkStatus(statusId: String, success: (Any?) -> Unit, failed: (String) -> Unit) {
        WorkStatusRequest.delWorkStatus(statusId, object :
            BusinessCallback<BaseEntity<Any>>(MyAppApplication.getContext(), false, true) {

            override fun onSuccess(response: BaseEntity<Any>?) {
                super.onSuccess(response)
                // When the deleted status is the one held in memory, it is dropped so a later
                // cache read does not return it.
                if (statusId == mineWorkStatus?.id) {
                    mineWorkStatus = null
                }
                Task.call({
                    PalLog.d(
                        tag,
                        "deleteWorkStatus: success!"
                    )
                    BizFactory.getBizImpl(WorkStatusBizImpl::class.java).delMyStatus(statusId)
                    null
                }, Task.BACKGROUND_EXECUTOR).continueWith(
                    {
                        // success receives true rather than the payload, and EBWorkStatusDelete
                        // carries the deleted id to its subscribers.
                        success.invoke(true)
                        EventBus.getDefault().post(EBWorkStatusDelete(statusId))
                        null
                    }, Task.UI_THREAD_EXECUTOR
                )
            }

            override fun onFail() {
                super.onFail()
                failed.invoke("")
            }
        })
    }

    /**
     * 修改工作状态
     */
    fun modifyWorkStatusDetail(
        status: WorkStatus,
        success: (Any?) -> Unit,
        failed: (String) -> Unit
    ) {
        WorkStatusRequest.modifyWorkStatusDetail(status, object :
            BusinessCallback<BaseEntity<Any>>(MyAppApplication.getContext(), false, true) {

            override fun onSuccess(response: BaseEntity<Any>?) {
                super.onSuccess(response)
                // Clearing the memory copy when the edited status is the own one makes the next
                // cache read query the database.
                if (status.id == mineWorkStatus?.id) {
                    mineWorkStatus = null
                }

                Task.call({
                    PalLog.d(
                        tag,
                        "modifyWorkStatusDetail: success!"
                    )
                    // The edited object passed in is saved, not the server response.
                    BizFactory.getBizImpl(WorkStatusBizImpl::class.java).saveOrUpdateStatusInfo(
                        status
                    )
                    null
                }, Task.BACKGROUND_EXECUTOR).continueWith({
                    success.invoke(true)
                    // The refresh event is posted with false, while newWorkStatus posts true
                    // together with the new id.
                    EventBus.getDefault().post(EBWorkStatusListRefresh(false))
                    null
                }, Task.UI_THREAD_EXECUTOR)
            }

            override fun onFail() {
                super.onFail()
                failed.invoke("")
            }
        })
    }

    /**
     * 创建新的工作状态
     */
    fun newWorkStatus(
        newStatus: WorkStatus,
        success: (WorkStatus?) -> Unit,
        failed: (String) -> Unit
    ) {
        WorkStatusRequest.newWorkStatus(newStatus, object :
            BusinessCallback<BaseEntity<WorkStatus>>(MyAppApplication.getContext(), false, true) {

            override fun onSuccess(response: BaseEntity<WorkStatus>?) {
                // Unlike an edit, creating a status leaves mineWorkStatus unchanged.
                super.onSuccess(response)

                //存储本地
                Task.call({
                    PalLog.d(
                        tag,
                        "newWorkStatus: success!"
                    )
                    // The status returned by the server is stored, not newStatus.
                    BizFactory.getBizImpl(WorkStatusBizImpl::class.java).saveOrUpdateStatusInfo(
                        response?.payload
                    )
                    null
                }, Task.BACKGROUND_EXECUTOR).continueWith({
                    success.invoke(response?.payload)
                    EventBus.getDefault().post(EBWorkStatusListRefresh(true, response?.payload?.id))
                    null
                }, Task.UI_THREAD_EXECUTOR)
            }

            override fun onFail() {
                super.onFail()
                failed.invoke("")
            }
        })
    }

    /**
     * 设置当前工作状态
     */
    fun setCurrentWorkStatus(statusId: String, success: (Any?) -> Unit, failed: (String) -> Unit) {
        WorkStatusRequest.setCurrentWorkStatus(statusId, object :
            BusinessCallback<BaseEntity<Any>>(MyAppApplication.getContext(), false, true) {

            override fun onSuccess(response: BaseEntity<Any>?) {
                super.onSuccess(response)
                // The memory copy is cleared without writing the database, so the next cache read
                // returns whatever queryCurrentStatus finds.
                mineWorkStatus = null
                // Unlike the other writes, success is called directly in the network callback and
                // no event is posted.
                success.invoke(response?.payload)
            }

            override fun onFail() {
                super.onFail()
                failed.invoke("")
            }
        })
    }


}
