/*
 * Drives the screen for choosing which categories a chat room belongs to. loadCateList reads the
 * categories and the room's memberships on a background thread, marks the matching ones as
 * selected and hands the list to the view on the UI thread. clickToSelectItem records each tap as
 * a net pending change and flips select. saveData sends the pending changes through
 * RecentCateRepository.bindCateToChat, or reports success at once when nothing changed. The
 * pending sets describe changes relative to the select values set by loadCateList, so loading
 * should come before any clicks.
 */
package com.pelnenex.tortatix.activity.recentcate.bind

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.activity.recentcate.RecentCateRepository
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.recent.RecentCategoryBizImpl
import com.pelnenex.tortatix.fragment.recent.RecentCategoryPojo
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog

import bolts.Task

class BindCatePresenter(cateView: BindCatePresenter.BindCateView) :
    BasePresenter<BindCatePresenter.BindCateView>(cateView) {
    @Volatile
    private var mShowCateList: List<RecentCategoryPojo> = ArrayList()

    /**
     * An id sits in at most one of the two sets, because a tap that reverses a pending change
     * removes it instead of adding the opposite entry.
     */
    private var addCateIdSet: MutableSet<String> = HashSet()
    private var deleteCateIdSet: MutableSet<String> = HashSet()

    fun clickToSelectItem(data: RecentCategoryPojo) {
        if (data.select) {
            // For a selected item, a pending add is cancelled; otherwise a delete is queued.
            // Tapping an unselected item twice adds its id, then removes it, so both sets end up
            // empty.
            if (!addCateIdSet.remove(data.categoryId)) deleteCateIdSet.add(data.categoryId)
        } else {
            if (!deleteCateIdSet.remove(data.categoryId)) addCateIdSet.add(data.categoryId)
        }
        // The flag is flipped only after the bookkeeping, because the branch above must read the
        // old value.
        data?.select = !(data?.select ?: true)

    }

    interface BindCateView : IBaseView {
        fun showCateList(cateList: List<RecentCategoryPojo>?)

        fun bindSuccess()
        fun bindFailed()
    }

    /**
     * 加载标签列表和选中数据
     */
    fun loadCateList(chatRoomId: String, chatroomType: Int) {
        Task.call({
            PalLog.d(Tag, "loadCateList: entry!")
            //查询标签列表
            val cateList = BizFactory.getBizImpl(
                RecentCategoryBizImpl::class.java
            ).queryAllCate()
            val tempCateList = mutableListOf<RecentCategoryPojo>()
            cateList?.forEach {
                // Only categories with sequence > 0 and categoryType == 1 are offered.
                if (it.sequence > 0 && it.categoryType == 1) {//过滤到系统分类
                    val cateShow = RecentCategoryPojo(it)
                    tempCateList.add(cateShow)
                }
            }

            if (tempCateList.size > 1) {  //才需要排序
                tempCateList.sortBy { it.sequence }
            }

            //查询已经分组到的标签
            val memberCateList = BizFactory.getBizImpl(
                RecentCategoryBizImpl::class.java
            ).queryAllCateOfMember(chatRoomId)
            //加上选择标签
            var memberSize = ListUtil.listSize(memberCateList)

            PalLog.d(
                Tag,
                "loadCateList: cateSize=${tempCateList.size} memberSize=${memberCateList?.size}"
            )
            // Each shown category is compared with every membership row and marked selected on the
            // first id match. With 3 categories and 2 memberships, that is at most 6 comparisons.
            for (item in tempCateList) {
                if (memberSize > 0) {
                    for (index in 0 until memberSize) {
                        if (item.categoryId == memberCateList!![index].categoryId) {
                            //选中标签
                            item?.select = true
                            break
                        }
                    }
                }
            }

            // The finished list is assigned in one step, so the UI continuation never sees a
            // half-filled list.
            mShowCateList = tempCateList
            null
        }, Task.BACKGROUND_EXECUTOR).continueWith({
            //衔接到到界面展示列表
            mView?.showCateList(mShowCateList)
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    fun saveData(chatRoomId: String, chatroomType: Int) {
        // With no pending changes, nothing is sent and the view is told that binding succeeded.
        if (addCateIdSet.isEmpty() && deleteCateIdSet.isEmpty()) {
            PalLog.d(Tag, "saveData: data is empty!")
            mView.bindSuccess()
            return
        }

        //调接口保存标签
        RecentCateRepository.bindCateToChat(MyAppApplication.getContext(),
            chatRoomId, chatroomType, addCateIdSet, deleteCateIdSet,
            success = {
                mView?.bindSuccess()
            },
            failed = {
                mView?.bindFailed()
            }
        )
    }

    companion object {
        const val Tag = "BindCatePresenter"
    }
}
