/*
 * Runs one group operation over every group in a selected map, one group at a time, after the user
 * confirms a warning dialog. Subclasses supply the string resources and operate, whose success or
 * failed callback records the result and starts the next group, so requests form a chain rather
 * than running in parallel. A group that succeeds is removed from the caller's map, and its local
 * data is deleted in the background. When the last group returns, the view gets onManageSuccess,
 * or onManageFailed if any group failed.
 */
package com.pelnenex.tortatix.activity.group.list.managepresenter

import android.content.Context

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.group.GroupStaticPresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.AlertDialog

import bolts.Task

/**
 * 主要负责群的操作：解散群，退出群
 */
abstract class BaseGroupOperatePresenter(var context: Context, view: BaseGroupOperatePresenter.BaseGroupOperateView) :
    BasePresenter<BaseGroupOperatePresenter.BaseGroupOperateView>(view) {

    /**
     * Results of the current run; their sizes feed the progress counts and decide which final
     * callback is sent.
     */
    private var dataSuccessList: MutableList<GroupCategoryCommonPojo> = arrayListOf()
    private var dataFailedList: MutableList<GroupCategoryCommonPojo> = arrayListOf()

    /**
     * Copy of the map's values taken at the start of a run; its order follows the map's iteration
     * order and stays fixed while successes are removed from dataMap.
     */
    protected lateinit var dataList: MutableList<GroupCategoryCommonPojo>

    protected lateinit var dataMap: MutableMap<String, GroupCategoryCommonPojo>

    abstract var tag: String

    /**
     * Index in dataList of the group currently being processed.
     */
    protected var currentIndex: Int = 0

    abstract var warningTitle: Int

    abstract var warningContent: Int

    abstract var warningEnsure: Int


    abstract var failedNotice: Int

    abstract var operatingNotice: Int

    /**
     * Must call success or failed once for each group; either one records the result and moves on
     * to the next group.
     */
    abstract fun operate(data: GroupCategoryCommonPojo, success: () -> Unit, failed: () -> Unit)

    private fun noticeProgress() {
        mView?.let {
            it.onProgress(dataList.size, dataSuccessList.size, dataFailedList.size, context.resources.getString(operatingNotice))
        }
    }

    private fun callOperate(pojo: GroupCategoryCommonPojo) {
        noticeProgress()
        operate(pojo, {
            PalLog.d(tag, "callOperate:success! name=${pojo.name} id=${pojo.id}")
            dataSuccessList.add(pojo)
            // Removing from dataMap also removes the group from the caller's selection, since both
            // hold the same map object.
            dataMap.remove(pojo.id)
            doAfterFinishOneGroup(pojo)
            callNextOperate()
        }, {
            PalLog.d(tag, "callOperate:failed! name=${pojo.name} id=${pojo.id}")
            dataFailedList.add(pojo)
            callNextOperate()
        })
    }

    private fun callNextOperate() {
        // Finishes once the group at the last index has returned: with 3 groups, this check passes
        // after index 2 completes. Progress is not reported again at the end.
        if (currentIndex >= dataList.size - 1) {
            // 结束了
            PalLog.d(tag, "callNextOperate:finished! index=${currentIndex}")
            if (dataFailedList.size > 0) {
                mView.onManageFailed(context.resources.getString(failedNotice))
            } else {
                mView.onManageSuccess()
            }
            return
        }
        currentIndex++
        val pojo = dataList[currentIndex]
        callOperate(pojo)
    }

    /**
     * Resets all per-run state and starts at index 0. The map must not be empty, since dataList[0]
     * is read at once.
     */
    private fun circleOperate(map: MutableMap<String, GroupCategoryCommonPojo>) {
        dataMap = map
        dataList = ArrayList(map.values)
        dataSuccessList.clear()
        dataFailedList.clear()
        currentIndex = 0
        // 开启每个群的操作流程
        val pojo = dataList[currentIndex]
        callOperate(pojo)
    }

    private fun showWarning(onEnsure: () -> Unit, onCancel: () -> Unit) {
        // The dialog cannot be dismissed without choosing a button; only the positive button
        // starts the run.
        AlertDialog(context).builder()
            .setCancelable(false)
            .setTitle(context.resources.getString(warningTitle))
            .setMsg(context.resources.getString(warningContent))
            .setPositiveButton(context.resources.getString(warningEnsure)) {
                onEnsure()
            }
            .setNegativeButton(context.resources.getString(R.string.cancel)) {
                onCancel()
            }
            .show()
    }

    private fun doAfterFinishOneGroup(pojo: GroupCategoryCommonPojo) {
        // Runs on the background executor without being awaited, so the chain moves to the next
        // group before the local group record and its native data are deleted.
        Task.call({
            DaoFactory.getDaoImpl(GroupDaoImpl::class.java).deleteGroup(pojo.id)
            GroupStaticPresenter.asyncDeleteNativeDataAfterExitGroup(pojo.id)
            null
        }, Task.BACKGROUND_EXECUTOR)
    }

    /**
     * Nothing is sent until the user confirms; cancelling only logs.
     */
    fun commit(dataMap: MutableMap<String, GroupCategoryCommonPojo>) {
        showWarning({
            circleOperate(dataMap)
        }, {
            PalLog.d(tag, "commit:canceled!")
        })
    }

    interface BaseGroupOperateView : IBaseView {
        fun onProgress(totalCount: Int, successCount: Int, failedCount: Int, operatingNotice: String)

        fun onManageSuccess()

        fun onManageFailed(failedString: String)
    }
}
