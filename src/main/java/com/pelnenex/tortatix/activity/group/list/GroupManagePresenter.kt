/*
 * Keeps the user's pending selection of groups to dismiss (created groups) or quit (joined groups)
 * and hands a non-empty selection to the matching operate presenter. Two maps keyed by group id
 * hold the selections, and the filter type picks which one each call reads or writes. The operate
 * presenter reports back through the three BaseGroupOperateView callbacks this class implements,
 * and this class forwards them to the screen's view. The selection map itself is passed on, so
 * groups handled successfully are removed from it during the run, and a run where every group
 * succeeds clears both maps.
 */
package com.pelnenex.tortatix.activity.group.list

import android.content.Context

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.group.list.managepresenter.BaseGroupOperatePresenter
import com.pelnenex.tortatix.activity.group.list.managepresenter.DismissGroupPresenter
import com.pelnenex.tortatix.activity.group.list.managepresenter.QuitGroupPresenter
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.PalLog

import bolts.Task

class GroupManagePresenter(var context: Context, view: GroupManageView) :
    BasePresenter<GroupManagePresenter.GroupManageView>(view), BaseGroupOperatePresenter.BaseGroupOperateView {

    /**
     * Selected created groups, keyed by id; the map object is handed to DismissGroupPresenter,
     * which removes each group it dismisses successfully.
     */
    private val needDismissGroupSelectMap: MutableMap<String, GroupCategoryCommonPojo> =
        HashMap()
    private val needQuitSelectMap: MutableMap<String, GroupCategoryCommonPojo> =
        HashMap()

    /**
     * Created picks the dismiss selection and Joined picks the quit selection; selectGroupItem and
     * submitDismiss both go through this, so they read and write the same map.
     */
    private fun getDataMap(type: GroupListCreatedFilterModule.GroupFilterType) =
        when (type) {
            GroupListCreatedFilterModule.GroupFilterType.Created -> needDismissGroupSelectMap
            GroupListCreatedFilterModule.GroupFilterType.Joined -> needQuitSelectMap
        }

    /**
     * Marks each item whose id is in either selection map, so a reloaded list shows earlier
     * choices; items in neither map keep their current isSelect value. The marking runs on the
     * background executor, and the view is then called on the UI thread with the same list. A null
     * list is passed back at once.
     */
    fun checkSelectStatus(list: List<GroupCategoryCommonPojo>?) {
        if (list == null) {
            mView?.checkSelectStatusBack(list)
            return
        }
        Task.call({
            PalLog.d(Tag, "checkSelectStatus: entry!")
            list.forEach {
                if (needDismissGroupSelectMap.containsKey(it.id)) {
                    it.isSelect = true
                } else if (needQuitSelectMap.containsKey(it.id)) {
                    it.isSelect = true
                }
            }
            null
        }, Task.BACKGROUND_EXECUTOR)
            .continueWith({
                mView?.checkSelectStatusBack(list)
                null
            }, Task.UI_THREAD_EXECUTOR)
    }

    fun cleanSelectData() {
        needDismissGroupSelectMap.clear()
        needQuitSelectMap.clear()
    }

    fun getSelectCount(filterType: GroupListCreatedFilterModule.GroupFilterType) =
        when (filterType) {
            GroupListCreatedFilterModule.GroupFilterType.Created -> needDismissGroupSelectMap.size
            GroupListCreatedFilterModule.GroupFilterType.Joined -> needQuitSelectMap.size
        }

    /**
     * Reached when a run ends with at least one failure; failed groups were never removed from the
     * selection map, so they stay selected.
     */
    override fun onManageFailed(failedString: String) {
        PalLog.d(TAG, "onManageFailed!")
        mView?.onManageFailed(failedString)
    }

    override fun onManageSuccess() {
        PalLog.d(TAG, "onManageSuccess!")
        // Clears both maps, including the selection for the other filter type.
        cleanSelectData()
        mView?.onManageSuccess()
    }

    override fun onProgress(totalCount: Int, successCount: Int, failedCount: Int, operatingNotice: String) {
        PalLog.d(TAG, "onProgress! totalCount=$totalCount successCount=$successCount failedCount=$failedCount")
        // The counter shows how many groups have finished. Progress is sent before each group
        // starts, so with 3 groups the view shows 0/3, 1/3 and 2/3.
        mView?.showProgress("$operatingNotice\n${successCount + failedCount}/$totalCount")
    }

    /**
     * @return true 选中操作成功，false 选中操作失败
     */
    fun selectGroupItem(filterType: GroupListCreatedFilterModule.GroupFilterType, groupCategoryCommonPojo: GroupCategoryCommonPojo): Boolean {
        val tempDataMap = getDataMap(filterType)
        // Groups whose groupGenre is not 0 are left unselected but still count as a handled tap.
        if (groupCategoryCommonPojo.groupGenre != 0) {
            PalLog.d(TAG, "selectGroupItem:groupGenre is not normal group")
            // 非普通群
            return true
        }
        // Toggles the item. A selected item is removed from the map and cleared. An unselected one
        // is added only while its map holds fewer than MAX_SELECT_COUNT entries, so with 20
        // already selected a 21st shows a toast, returns false and stays unselected. The limit is
        // counted per map.
        if (groupCategoryCommonPojo.isSelect == true) {
            // 要取消选中
            tempDataMap.remove(groupCategoryCommonPojo.id)
            groupCategoryCommonPojo.isSelect = false;
            return true
        } else {
            // 要选中
            if (tempDataMap.size >= MAX_SELECT_COUNT) {
                PalLog.d(TAG, "selectGroupItem:size over $MAX_SELECT_COUNT")
                CommonToast.showToast(context, context.resources.getString(R.string.group_manage_max_select_count, MAX_SELECT_COUNT))
                return false
            }
            tempDataMap[groupCategoryCommonPojo.id] = groupCategoryCommonPojo
            groupCategoryCommonPojo.isSelect = true
            return true
        }
    }

    fun submitDismiss(filterType: GroupListCreatedFilterModule.GroupFilterType) {
        val tempDataMap = getDataMap(filterType)
        // An empty selection does nothing, so on this path the operate presenter never builds its
        // list from an empty map.
        if (tempDataMap.isEmpty()) {
            PalLog.d(TAG, "submitDismiss:tempDataMap is empty!")
            return
        }
        // A new operate presenter is created for each submit; it shows the confirm dialog and, on
        // confirm, works through the map passed here.
        when (filterType) {
            GroupListCreatedFilterModule.GroupFilterType.Created -> {
                DismissGroupPresenter(context, this)
            }
            GroupListCreatedFilterModule.GroupFilterType.Joined -> {
                QuitGroupPresenter(context, this)
            }
        }.commit(tempDataMap)
    }

    /**
     * Implemented by the screen; showProgress receives the text built in onProgress, and
     * checkSelectStatusBack receives the list after marking.
     */
    interface GroupManageView : IBaseView {

        fun showProgress(operatingNotice: String)

        fun onManageSuccess()

        fun onManageFailed(failedString: String?)

        fun checkSelectStatusBack(list: List<GroupCategoryCommonPojo>?)
    }

    companion object {
        const val Tag = "GroupManagePresenter"
        /**
         * Upper bound on each selection map, also inserted into the toast text.
         */
        const val MAX_SELECT_COUNT = 20
    }

}
