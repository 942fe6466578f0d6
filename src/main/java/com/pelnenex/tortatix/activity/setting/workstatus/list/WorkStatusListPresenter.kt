/*
 * Loads the work status list and saves the status the user picks. getWorkStatusList reads the
 * local database first, shows the result, and then, when asked, fetches from the server, stores
 * that raw list locally and shows it again. Both lists pass through dealWorkStatusListData, which
 * sorts them, adds a "new status" entry at the end and a "no status" entry at the front, and
 * records which id the data marks as selected. Taps update newSelectId, and saveStatus sends it to
 * the server only when it differs from that recorded id.
 */
package com.pelnenex.tortatix.activity.setting.workstatus.list

import android.app.Activity

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.setting.workstatus.edit.EditWorkStatusActivity
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.setting.WorkStatusBizImpl
import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.repository.setting.WorkStatusRepository
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog

import java.util.concurrent.Callable

import bolts.Task

class WorkStatusListPresenter(cateView: WorkStatusListView) :
    BasePresenter<WorkStatusListPresenter.WorkStatusListView>(cateView) {

    /**
     * 服务器上的选中状态
     */
    @Volatile
    var selectIdInServer: String? = null

    /**
     * 当前用户选中的状态
     */
    var newSelectId: String? = null

    /**
     * Index found by dealWorkStatusListData. It is written on the background executor and read in
     * the UI continuation that follows.
     */
    var selectIndex: Int = 0

    companion object {
        const val Tag = "WorkStatusListPresenter"
    }

    /**
     * Sets the pending choice directly, bypassing the canSelect check in onClickItem.
     */
    fun onNewSelectId(selectId: String) {
        newSelectId = selectId
    }

    /**
     * Returns the id of the last entry whose selected flag is set, with its index counted before
     * the "no status" entry is put at the front, or ("0", 0) when none is set. When ListUtil
     * reports the list unavailable, the list gets no extra entries and ("0", 0) is returned.
     */
    private fun dealWorkStatusListData(list: MutableList<WorkStatus>?): Pair<String, Int> {

        //在list最后添加“新建状态”  和 在最开始添加“无状态”
        if (!ListUtil.isListAvailable(list)) return Pair("0", 0)
        list?.let {
            if (it.size > 1)
                // Sorts by numeric id, and any id that does not parse sorts as 0. For example, ids
                // "10", "2" become "2", "10".
                it.sortBy { s ->
                    try {
                        s.id.toInt()
                    } catch (e: Exception) {
                        0
                    }
                }

            // This "new status" entry cannot be selected or edited. Tapping it in onClickItem
            // opens the edit page with no status.
            val newStatus = WorkStatus()
            newStatus.statusName = getString(R.string.work_status_new)
            newStatus.canSelect = false
            newStatus.canEdit = false
            newStatus.id = "-1"
            newStatus.icon = "ws_add"
            it.add(newStatus)

            var selectId = "0"
            var selectIndex = 0

            var i: Int = 0
            it.forEach({ status ->
                if (status.selected > 0) {
                    selectId = status.id
                    selectIndex = i
                }
                i++
            })

            val noStatus = WorkStatus()
            noStatus.statusName = getString(R.string.work_status_no_status)
            noStatus.canSelect = true
            noStatus.canEdit = false
            noStatus.id = "0"
            // When no loaded entry is flagged, the "no status" entry is flagged instead. For
            // example, entries "1" and "2" with no flag give ("0", 0), and "0" is highlighted.
            if (selectId == noStatus.id) {
                noStatus.selected = 1
            }
            it.add(0, noStatus)
            return Pair(selectId, selectIndex)
        }

        return Pair("0", 0)
    }


    /**
     * On success the work runs on the background executor and the list is shown on the UI thread.
     * On failure only showWorkStatusListFailed is called.
     */
    private fun getNetList() {

        WorkStatusRepository.getWorkStatusListFromNet({ netList ->
            val list = netList?.toMutableList()

            Task.call(Callable {
                //列表网络请求后 从网络加载的数据 要存储到本地
                PalLog.d(Tag, "getNetList: success!")
                try {
                    // Saved before dealWorkStatusListData runs, so the stored list never contains
                    // the added "no status" and "new status" entries. A failed save is only
                    // printed, and the list is still shown.
                    BizFactory.getBizImpl(WorkStatusBizImpl::class.java).saveAllStatusList(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val result = dealWorkStatusListData(list)
                selectIdInServer = result.first
                selectIndex = result.second

                list ?: mutableListOf<WorkStatus>()
            }, Task.BACKGROUND_EXECUTOR).continueWith({
                mView?.let { vK->
                    vK.showWorkStatusList(it.result!!, selectIndex)
                }
                null
            }, Task.UI_THREAD_EXECUTOR)
        }, {
            mView.showWorkStatusListFailed()
        })
    }

    fun onClickGoEdit(workStatus: WorkStatus) {
        EditWorkStatusActivity.gotoThisPage(mView.getActivityContext(), workStatus)
    }

    fun onClickItem(workStatus: WorkStatus) {
        if (workStatus.canSelect) {
            newSelectId = workStatus.id
        }else {
            EditWorkStatusActivity.gotoThisPage(mView.getActivityContext(), null)
        }
    }


    /**
     * The local list is shown first. The server fetch starts only after that, and only when
     * refresh is true, so the network result replaces the local one on screen.
     */
    fun getWorkStatusList(refresh: Boolean) {

        Task.call(Callable {
            PalLog.d(Tag, "getWorkStatusList: entry!")
            var list: MutableList<WorkStatus>? = null
            try {
                // A failed query is only printed, and the screen then shows an empty list.
                list = BizFactory.getBizImpl(WorkStatusBizImpl::class.java).queryAllStatusList()?.toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val result = dealWorkStatusListData(list)
            selectIdInServer = result.first
            selectIndex = result.second
            list ?: mutableListOf<WorkStatus>()
        }, Task.BACKGROUND_EXECUTOR).continueWith({
            mView?.let { vK->
                vK.showWorkStatusList(it.result!!, selectIndex)
            }
            if (refresh) {
                getNetList()
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }



    /**
     * 是否有数据修改，需要更新
     */
    fun isDataChange(): Boolean {
        // For example, with "3" stored as selected, tapping "0" makes this true, while tapping
        // nothing leaves newSelectId null and this false.
        return newSelectId != null && selectIdInServer != newSelectId
    }

    /**
     * 保存选中的状态
     */
    fun saveStatus() {
        if (!isDataChange()) {
            // When nothing changed, success is reported at once without a server call.
            mView.saveSuccess(true)
        } else {
            mView.showLoading(true)
            WorkStatusRepository.setCurrentWorkStatus(newSelectId!!, {
                mView.showLoading(false)
                Task.call(Callable {
                    PalLog.d(Tag, "getNetList: success!")
                    // After the server accepts the choice, the local flags are cleared and, unless
                    // "no status" was chosen, only the new id is flagged, so that the next local
                    // load selects it.
                    BizFactory.getBizImpl(WorkStatusBizImpl::class.java).clearSelectStatus()
                    if (newSelectId != "0")
                        BizFactory.getBizImpl(WorkStatusBizImpl::class.java).selectMyStatus(
                            newSelectId!!
                        )
                    null
                }, Task.BACKGROUND_EXECUTOR).continueWith({
                    mView.saveSuccess(true)
                    null
                }, Task.UI_THREAD_EXECUTOR)
            }, {
                // On failure the loading indicator is hidden, the local data is left as it was,
                // and saveSuccess(false) is reported.
                mView.showLoading(false)
                mView.saveSuccess(false)
            })
        }


    }

    /**
     * Screen callbacks. showWorkStatusList receives the list with the added entries, and
     * getActivityContext is the context used to open the edit page.
     */
    interface WorkStatusListView : IBaseView {
        fun showWorkStatusList(list: List<WorkStatus>, selectIndex: Int)
        fun showWorkStatusListFailed()
        fun showLoading(loading: Boolean)
        fun saveSuccess(result: Boolean)
        fun getActivityContext(): Activity
    }
}
