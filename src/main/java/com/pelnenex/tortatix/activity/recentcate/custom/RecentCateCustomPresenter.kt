/*
 * Edits one recent-chat category. getOriginRecentCateMember records the category and fills
 * recentMsgPojoList from the local database. deleteMember and onAddMemberBack change that list in
 * memory and set memberChanged. saveData or deleteCate then sends a network request, and only
 * after it succeeds writes the result to the local database. Database work runs on
 * Task.BACKGROUND_EXECUTOR, while view calls and EventBus posts run on Task.UI_THREAD_EXECUTOR;
 * the view's loading indicator is shown for the length of each request.
 */
package com.pelnenex.tortatix.activity.recentcate.custom

import android.content.Context
import bolts.Task
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.SelectUserActivity
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.recent.RecentCategoryBizImpl
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategoryMember
import com.pelnenex.tortatix.eventbus.recent.EBRefreshRecentCateList
import com.pelnenex.tortatix.memory.chat.RecentCategoryMemory
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.RecentCategoryRequest
import com.pelnenex.tortatix.utils.PalLog
import app.todo.TodoRepository
import de.greenrobot.event.EventBus

class RecentCateCustomPresenter(cateView: RecentCateCustomView): BasePresenter<RecentCateCustomPresenter.RecentCateCustomView>(cateView) {
    companion object{
        const val Tag = "RecentCateCustomPresenter"
    }

    /**
     * Stays null until getOriginRecentCateMember accepts a category. While it is null, saveData
     * sends a null category id, skips the local member delete and does not clear the member cache,
     * and sureDeleteCate does nothing.
     */
    var mRecentCategory: RecentCategory? = null
    /**
     * Set to true by deleteMember and onAddMemberBack. saveData reads it to decide whether to send
     * the member list, rewrite the stored members, clear the cached member set and flag the
     * refresh event.
     */
    var memberChanged = false
    /**
     * The view is handed this same list, and the background save in saveData reads it too, so it
     * is changed in place rather than replaced.
     */
    var recentMsgPojoList = mutableListOf<RecentMsgPojo>()
    /**
     * Set from the outcome of the load task. Together with memberChanged, it makes saveData drop
     * member edits so a list built without the stored members is never sent.
     */
    private var membersLoadFailed = false

    /**
     * Returns without a request if no category is loaded. The local rows are deleted only after
     * the server confirms; on failure, only the loading indicator is hidden.
     */
    private fun sureDeleteCate(context: Context) {
        if(mRecentCategory == null) return

        mView?.showLoading(true)

        RecentCategoryRequest.deleteRecentCategory(
            mRecentCategory!!.categoryId,
            object : BusinessCallback<BaseEntity<Any>>(
                context,
                false,
                false
            ) {
                override fun onSuccess(entity: BaseEntity<Any>?) {
                    super.onSuccess(entity)
                    mView?.showLoading(false)

                    Task.call(
                        {
                            val recentCategoryBizImpl =
                                BizFactory.getBizImpl(RecentCategoryBizImpl::class.java)
                            recentCategoryBizImpl.deleteCateAndAllMemberInCate(mRecentCategory!!.categoryId)
                            PalLog.d(
                                Tag,
                                "deleteCate:deleteCateAndAllMemberInCate!"
                            )
                            null
                        },
                        Task.BACKGROUND_EXECUTOR
                    ).continueWith(
                        {
                            // Posts false here, while saveData posts memberChanged. saveSuccess is
                            // then used to report the deletion as well.
                            EventBus.getDefault()
                                .post(EBRefreshRecentCateList(false))
                            mView?.saveSuccess()
                            null
                        },
                        Task.UI_THREAD_EXECUTOR
                    )
                }

                override fun onFail() {
                    super.onFail()
                    mView?.showLoading(false)
                }
            })
    }

    fun deleteCate(context: Context){
        // sureDeleteCate runs only on confirm; the cancel callback is empty.
        TodoRepository.showConfirmDialog(context, R.string.cate_delete_warning, {
            sureDeleteCate(context)
        }, {
        })
    }

    /**
     * Sets memberChanged even when no entry matches member.chatroomId.
     */
    fun deleteMember(context: Context, member: RecentMsgPojo) {
        memberChanged = true

        val count = recentMsgPojoList.size
        for(i in 0 until count){
            val msg = recentMsgPojoList[i]
            if(msg.chatroomId == member.chatroomId){
                // Removes only the first match. The break is needed because removal shifts
                // indices, and the loop bound count would otherwise run past the new end of the
                // list.
                recentMsgPojoList.removeAt(i)
                break
            }
        }

        mView?.showRecentCateMemberList(recentMsgPojoList)
    }

    fun getOriginRecentCateMember(recentCategory: RecentCategory) {
        val cateId = recentCategory.categoryId
        // A null or empty id logs and returns, leaving mRecentCategory and the list as they were.
        if(cateId == null || cateId.isEmpty()) {
            PalLog.d(Tag, "getOriginRecentCateMember: cateId is null>error!")
            return
        }

        mRecentCategory = recentCategory

        val t = Task.call(
            {
                PalLog.d(Tag, "getOriginRecentCateMember: entry! cate=$cateId")
                // Builds a local list so the background thread never touches the field; the field
                // is only changed on the UI thread below.
                var recentMsgPojoList = mutableListOf<RecentMsgPojo>()
                try {
                    val recentCategoryBizImpl =
                        BizFactory.getBizImpl(RecentCategoryBizImpl::class.java)
                    val memberList = recentCategoryBizImpl.queryAllMemberInCate(cateId)
                    var pojo: RecentMsgPojo;
                    memberList?.forEach {
                        // Members without a chatroom id are skipped, so the shown list can be
                        // shorter than the stored rows.
                        if(it.chatRoomId != null && !it.chatRoomId!!.isEmpty()) {
                            pojo = RecentMsgPojo()
                            pojo.chatroomId = it.chatRoomId
                            pojo.chatroomType = it.chatRoomType
                            recentMsgPojoList.add(pojo)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // Rethrowing faults the task, and the continuation reads that through
                    // isFaulted.
                    throw e
                }

                recentMsgPojoList
            },
            Task.BACKGROUND_EXECUTOR
        )

        t.continueWith(
            {
                // On failure the existing list is kept, and the view is not updated.
                if (it.isFaulted) {
                    membersLoadFailed = true
                } else {
                    membersLoadFailed = false
                    // The field is replaced on the UI thread, so loading the same category
                    // twice leaves no duplicate entries in it.
                    this.recentMsgPojoList.clear()
                    this.recentMsgPojoList.addAll(it.result)
                    mView?.showRecentCateMemberList(this.recentMsgPojoList)
                }
                null
            },
            Task.UI_THREAD_EXECUTOR
        )
    }

    fun gotoAddMember(context: Context){
        var chatroomIds = mutableListOf<String>()
        // The ids of the current members are passed to the selection page with the mode value 27.
        recentMsgPojoList.forEach {
            chatroomIds.add(it.chatroomId)
        }

        SelectUserActivity.gotoThisPage(context, null, 27, chatroomIds)
    }

    /**
     * Appends one entry per selected user without checking for ids already in the list. For
     * example, isGroup 1 gives chatroomType 1, while isGroup 0 or 2 gives 0.
     */
    fun onAddMemberBack(data: Map<String, User>) {
        memberChanged = true
        var msg: RecentMsgPojo
        for(entry in data.entries){
            val user = entry.value
            msg = RecentMsgPojo()
            msg.chatroomId = user.code
            msg.chatroomType = if(user.isGroup == 1) 1 else 0
            recentMsgPojoList.add(msg)
        }
        mView?.showRecentCateMemberList(recentMsgPojoList)
    }

    fun saveData(context: Context, cateName: String) {
        // An empty name logs and returns before any request is made.
        if(cateName.isEmpty()){
            PalLog.e(Tag, "saveData:cateName is null or empty!")
            return
        }

        // Example: the load failed and the user then added one member. memberChanged goes back to
        // false, so the request carries no member list, the stored members are left alone, the
        // cache is kept and the event posts false.
        if(membersLoadFailed && memberChanged) {
            PalLog.e(Tag, "saveData:members were not loaded, member list is not sent!")
            memberChanged = false
        }

        mView?.showLoading(true)

        // The member list is sent only when memberChanged is true; otherwise null is passed.
        RecentCategoryRequest.addRecentCategory(mRecentCategory?.categoryId, cateName,
            if (memberChanged) recentMsgPojoList else null, object: BusinessCallback<BaseEntity<RecentCategory>>(context, false, false){
                override fun onSuccess(entity: BaseEntity<RecentCategory>?) {
                    super.onSuccess(entity)
                    mView?.showLoading(false)

                    Task.call(
                        {
                            val recentCategoryBizImpl =
                                BizFactory.getBizImpl(RecentCategoryBizImpl::class.java)
                            // If the payload is null, nothing is written locally, but the
                            // continuation still posts the event and calls saveSuccess.
                            val recentCategory = entity?.payload
                            if(recentCategory != null) {
                                recentCategoryBizImpl.saveOrUpdate(recentCategory)

                                if(memberChanged){
                                    if(mRecentCategory != null) {
                                        // Old members are deleted under the loaded category's id,
                                        // and the new ones are saved under the id returned in the
                                        // payload.
                                        recentCategoryBizImpl.deleteAllMemberInCate(mRecentCategory!!.categoryId)
                                    }
                                    val list = mutableListOf<RecentCategoryMember>()
                                    var member: RecentCategoryMember
                                    recentMsgPojoList.forEach {
                                        member = RecentCategoryMember()
                                        member.categoryId = recentCategory.categoryId
                                        member.chatRoomId = it.chatroomId
                                        member.chatRoomType = it.chatroomType
                                        list.add(member)
                                    }
                                    recentCategoryBizImpl.saveMemberDataList(list)
                                }
                            }
                            null
                        },
                        Task.BACKGROUND_EXECUTOR
                    ).continueWith(
                        {
                            // Drops the in-memory member set of the edited category only when its
                            // members were rewritten.
                            if(memberChanged && mRecentCategory != null) {
                                RecentCategoryMemory.instance
                                    .removeCateMemberSet(mRecentCategory!!.categoryId)
                            }
                            EventBus.getDefault()
                                .post(EBRefreshRecentCateList(memberChanged))
                            mView?.saveSuccess()
                            null
                        },
                        Task.UI_THREAD_EXECUTOR
                    )
                }

                override fun onFail() {
                    super.onFail()
                    mView?.showLoading(false)
                }
        })

    }

    /**
     * saveSuccess is called after both a save and a delete. showLoading(true) comes before each
     * request, and showLoading(false) follows on both success and failure.
     */
    interface RecentCateCustomView: IBaseView {
        fun showRecentCateMemberList(msgList: List<RecentMsgPojo>)

        fun saveSuccess()

        /**
         * 显示loading
         * @param isLoading 是否显示loading
         */
        fun showLoading(isLoading: Boolean)
    }
}
