/*
 * Keeps the recent categories split into a clickable list (mShowCateList) and a non-clickable list
 * (mHideCateList) and pushes both to the view after each change. getRecentCateList fills them from
 * the database on a background thread and hands them to the view on the UI thread. addCate and
 * hideCate move a category between the lists first, refresh the view, and then report the change
 * to the server, undoing the move if the request fails. moveItem works out the neighbouring
 * sequence numbers for a dragged row and sends them to the server. Until a load has finished, both
 * lists are empty, so addCate and hideCate find nothing and moveItem logs an index error.
 */
package com.pelnenex.tortatix.activity.recentcate.manage

import android.content.Context

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.recent.RecentCategoryBizImpl
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory
import com.pelnenex.tortatix.eventbus.recent.EBRefreshRecentCateList
import com.pelnenex.tortatix.fragment.recent.RecentCategoryPojo
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.RecentCategoryRequest
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog

import bolts.Task

import de.greenrobot.event.EventBus

class RecentCateManagePresenter(cateView: RecentCateManageView) :
    BasePresenter<RecentCateManagePresenter.RecentCateManageView>(cateView) {


    companion object {
        const val Tag = "RecentCateManagePresenter"
    }

    /**
     * 当前可点击分类列表
     */
    @Volatile
    var mShowCateList: MutableList<RecentCategory> = mutableListOf()

    /**
     * 当前不可点击
     */
    @Volatile
    var mHideCateList: MutableList<RecentCategory> = mutableListOf()

    /**
     * 网络禁用分类
     * @param context Context
     * @param category RecentCategory
     * @param disable Int
     */
    private fun disableCateCallNet(
        context: Context,
        category: RecentCategory,
        disable: Int,
        revert: (RecentCategory) -> Unit
    ) {
        // Loading is shown before the request; both callbacks hide it again, and onSuccess hides
        // it a second time once the local save is done.
        mView?.showLoading(true)
        RecentCategoryRequest.disableRecentCategory(
            category.categoryId,
            disable,
            object : BusinessCallback<BaseEntity<Any>>(context, false, false) {

                override fun onSuccess(entity: BaseEntity<Any>?) {
                    super.onSuccess(entity)
                    mView?.showLoading(false)
                    // The category is the same object the caller holds in its list, so setting
                    // disable here also updates the in-memory entry; the database write runs on
                    // the background executor.
                    Task.call({
                        val biz = BizFactory.getBizImpl(RecentCategoryBizImpl::class.java)
                        category.disable = disable
                        biz.saveOrUpdate(category)
                        PalLog.d(Tag, "disableCateCallNet:saveOrUpdate!")
                        null
                    }, Task.BACKGROUND_EXECUTOR).continueWith({
                        mView?.showLoading(false)
                        null
                    }, Task.UI_THREAD_EXECUTOR)
                }

                // The caller's revert lambda puts the lists back as they were before the
                // optimistic move.
                override fun onFail() {
                    super.onFail()
                    //失败则恢复
                    revert.invoke(category)
                    mView?.showLoading(false)
                }

            })
    }


    /**
     * 返回list中第一个sequence大于category的位置，没有则返回list末尾
     * @param list List<RecentCategory>
     * @param category RecentCategory
     * @return Int
     */
    private fun findTargetInsertIndex(
        list: List<RecentCategory>,
        category: RecentCategory
    ): Int {
        // Linear scan that keeps the list sorted by sequence. With sequences [1, 3, 5], a category
        // with sequence 4 or 3 gives 2, sequence 0 gives 0, and sequence 6 gives 3 (append); equal
        // sequences go after the existing ones.
        for (i in list.indices) {
            if (list[i].sequence > category.sequence) {
                return i
            }
        }
        return list.size
    }


    /**
     * 切换为可点击
     * @param context Context
     * @param recentCatePojo RecentCategory
     */
    fun addCate(context: Context, recentCatePojo: RecentCategory) {
        // The old position in the hidden list is captured before removal so the revert lambda can
        // put the item back in the same place.
        val index = mHideCateList?.indexOf(recentCatePojo)
        if (index != null && index >= 0) {
            val empty = findTargetInsertIndex(mShowCateList, recentCatePojo)
            //无论成功与失败，先转换到可点击队列
            mHideCateList?.removeAt(index)
            mShowCateList?.add(empty, recentCatePojo)
            //刷新、上传接口、重新刷新
            mView?.showRecentCateList(empty, mShowCateList, mHideCateList)
            // A disable value of 0 makes the category clickable again.
            disableCateCallNet(context, recentCatePojo, 0) {
                //恢复原位
                mHideCateList?.add(index, recentCatePojo)
                mShowCateList?.remove(recentCatePojo)
                mView?.showRecentCateList(-1, mShowCateList, mHideCateList)
            }
        }
    }


    /**
     * 从数据库读取分类，分为可点击与不可点击两组后刷新界面
     */
    fun getRecentCateList() {
        Task.call({
            PalLog.d(Tag, "getOriginRecentCateList: entry!")
            val cateList: List<RecentCategory>? =
                BizFactory.getBizImpl(RecentCategoryBizImpl::class.java).queryAllCate()
            //准备好
            val showList = mutableListOf<RecentCategory>()
            val hideList = mutableListOf<RecentCategory>()
            cateList?.forEach {
                //有对应字符串资源的分类使用资源中的名称
                var nameResId = RecentCategoryPojo.cateNameMap[it.categoryId]
                it.categoryName = if (nameResId == null) {
                    it.categoryName
                } else {
                    MyAppApplication.getContext().resources.getString(nameResId)
                }
                //只保存可以点击的（无论showList还是hideList）
                if (it.categoryType != 2) {
                    // Any disable value above 0 puts the category in the hidden list; 0 or a
                    // negative value puts it in the shown list.
                    if (it.disable > 0) {
                        hideList.add(it)
                    } else {
                        showList.add(it)
                    }
                }
            }
            //排序
            if (showList.size > 1) {
                // sortBy is stable, so categories with equal sequence keep the order the database
                // returned.
                showList.sortBy { it.sequence }
            }
            if (hideList.size > 1) {
                hideList.sortBy { it.sequence }
            }
            // Both references are replaced together inside the Task.call block, which is why the
            // fields are @Volatile.
            mShowCateList = showList
            mHideCateList = hideList
            null
        }, Task.BACKGROUND_EXECUTOR).continueWith({
            // continueWith runs even if the background task failed, and in that case the view gets
            // the lists as they were before the call.
            mView?.showRecentCateList(-1, mShowCateList, mHideCateList)
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * 设置为不可点击
     * @param context Context
     * @param recentCatePojo RecentCategory
     */
    fun hideCate(context: Context, recentCatePojo: RecentCategory) {
        val index = mShowCateList?.indexOf(recentCatePojo)
        if (index != null && index >= 0) {
            //无论成功与失败，先转换到不可点击队列
            mShowCateList?.removeAt(index)
            // Unlike addCate, the hidden category is appended at the end rather than placed by
            // sequence.
            mHideCateList?.add(recentCatePojo)
            //刷新、上传接口、重新刷新
            mView?.showRecentCateList(-1, mShowCateList, mHideCateList)
            // A disable value of 1 marks the category as non-clickable on the server.
            disableCateCallNet(context, recentCatePojo, 1) {
                //恢复原位
                mShowCateList?.add(index, recentCatePojo)
                mHideCateList?.remove(recentCatePojo)
                mView?.showRecentCateList(-1, mShowCateList, mHideCateList)
            }
        }
    }

    fun moveItem(context: Context, fromPosition: Int, toPosition: Int) {
        // Both positions must be valid in mShowCateList; this also ensures the get and the
        // neighbour lookups below stay in range.
        if (!ListUtil.isIndexAvailableInList(fromPosition, mShowCateList) ||
            !ListUtil.isIndexAvailableInList(toPosition, mShowCateList)
        ) {
            PalLog.e(
                Tag, "moveItem:index error! fromPosition=$fromPosition toPosition=$toPosition"
            )
            return
        }
        val cate = mShowCateList?.get(fromPosition)
        //服务器排序逻辑
        val preNumber = if (toPosition == 0) {
            0f
        } else if (toPosition == mShowCateList.size - 1) {
            mShowCateList[toPosition].sequence
        } else if (fromPosition < toPosition) {
            mShowCateList[toPosition].sequence
        } else if (fromPosition > toPosition) {
            mShowCateList[toPosition - 1].sequence
        } else {
            0f
        }
        val nextNumber = if (toPosition == 0) {
            mShowCateList[0].sequence
        } else if (toPosition == mShowCateList.size - 1) {
            mShowCateList[toPosition].sequence + 1
        } else if (fromPosition < toPosition) {
            mShowCateList[toPosition + 1].sequence
        } else if (fromPosition > toPosition) {
            mShowCateList[toPosition].sequence
        } else {
            0f
        }

        PalLog.d(
            Tag,
            "moveItem:preNumber=$preNumber nextNumber=$nextNumber" +
                    " fromPosition=$fromPosition toPosition=$toPosition"
        )

        // The row is not reordered here; mShowCateList changes only when the server reply arrives.
        mView?.showLoading(true)
        RecentCategoryRequest.moveRecentCategory(
            cate!!.categoryId,
            preNumber,
            nextNumber,
            object :
                BusinessCallback<BaseEntity<RecentCategory>>(context, false, false) {

                override fun onSuccess(entity: BaseEntity<RecentCategory>?) {
                    super.onSuccess(entity)
                    mView?.showLoading(false)
                    Task.call({
                        // When the payload is null, the local sequence stays unchanged and the
                        // list is only re-sorted.
                        val newCate = entity?.payload
                        if (newCate != null) {
                            val biz = BizFactory.getBizImpl(RecentCategoryBizImpl::class.java)
                            //上传成功之后，不用再去请求后台了。上传的时候服务器的sequence会修改。
                            cate.sequence = newCate.sequence
                            biz.saveOrUpdate(cate)
                        }
                        // The re-sort runs on the background executor, and no showRecentCateList
                        // call follows it.
                        if (mShowCateList.size > 1) {
                            mShowCateList.sortBy { it.sequence }
                        }
                        PalLog.d(Tag, "moveItem:saveOrUpdate!")
                        null
                    }, Task.BACKGROUND_EXECUTOR).continueWith({
                        mView?.showLoading(false)
                        null
                    }, Task.UI_THREAD_EXECUTOR)
                }

                override fun onFail() {
                    super.onFail()
                    //失败则恢复拖动后的顺序
                    PalLog.d(Tag, "moveItem:failed!")
                    // moveItem never reorders mShowCateList itself, so the view is given the order
                    // the presenter last held.
                    mView?.showRecentCateList(-1, mShowCateList, mHideCateList)
                    mView?.showLoading(false)
                }
            })
    }

    fun onActivityFinishing() {
        // When the screen finishes, other listeners get a refresh event so they can reload the
        // recent category list.
        EventBus.getDefault().post(EBRefreshRecentCateList(false))
    }

    /**
     * Every caller passes -1 as position except addCate, which passes the index where the category
     * was inserted.
     */
    interface RecentCateManageView : IBaseView {
        fun showRecentCateList(
            position: Int,
            showList: List<RecentCategory>,
            hideList: List<RecentCategory>
        )

        fun showLoading(isShow: Boolean)
    }
}
