/*
 * Dismiss variant of BaseGroupOperatePresenter. It supplies the dismiss strings for the confirm
 * dialog, progress and partial-failure notice, and it sends one dismiss request per group. The
 * request callback decides whether the base class counts the group as succeeded, which also
 * removes it from the selection and deletes it locally, or as failed.
 */
package com.pelnenex.tortatix.activity.group.list.managepresenter

import android.content.Context

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.GroupOperateResult
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.GroupRequest

/**
 * 解散群组
 */
class DismissGroupPresenter(context: Context, view: BaseGroupOperatePresenter.BaseGroupOperateView) :
    BaseGroupOperatePresenter(context, view) {

    /**
     * The setters are empty, so each of these values is fixed by its getter.
     */
    override var tag: String
        get() = Tag
        set(value) {}

    override var warningTitle: Int
        get() = R.string.group_manage_dismiss_title
        set(value) {}

    override var warningContent: Int
        get() = R.string.group_manage_dismiss_warning
        set(value) {}

    override var warningEnsure: Int
        get() = R.string.group_manage_dismiss_ensure
        set(value) {}


    override fun operate(data: GroupCategoryCommonPojo, success: () -> Unit, failed: () -> Unit) {
        // The group id is sent with the request. When the callback fires, super's handling runs
        // first, then success or failed moves the base class on to the next group.
        GroupRequest.createDismissGroup(data.id, 1, object : BusinessCallback<BaseEntity<GroupOperateResult>>(
            context,
            false,
            true
        ) {
            override fun onFail() {
                super.onFail()
                failed()
            }

            override fun onSuccess(entity: BaseEntity<GroupOperateResult>) {
                super.onSuccess(entity)
                success()
            }
        })
    }

    override var operatingNotice: Int
        get() = R.string.group_manage_dismiss_ing
        set(value) {}

    override var failedNotice: Int
        get() = R.string.group_manage_dismiss_part_failed
        set(value) {}

    companion object {
        const val Tag = "DismissGroupPresenter"
    }
}
