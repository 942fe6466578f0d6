/*
 * Quit variant of BaseGroupOperatePresenter for groups the user joined. It supplies the quit
 * strings for the dialog, progress and partial-failure notice, and it sends one quit request per
 * group. A successful response lets the base class drop the group from the selection and delete
 * its local data; a failure leaves it selected and counted as failed.
 */
package com.pelnenex.tortatix.activity.group.list.managepresenter

import android.content.Context

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.biz.pojo.category.GroupCategoryCommonPojo
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.GroupRequest

/**
 * 退出群组
 */
class QuitGroupPresenter(context: Context, view: BaseGroupOperatePresenter.BaseGroupOperateView) :
    BaseGroupOperatePresenter(context, view) {

    /**
     * Empty setters mean writes are ignored; the getters fix every value.
     */
    override var tag: String
        get() = Tag
        set(value) {}

    override var warningTitle: Int
        get() = R.string.group_manage_quit_title
        set(value) {}

    override var warningContent: Int
        get() = R.string.group_manage_quit_warning
        set(value) {}

    override var warningEnsure: Int
        get() = R.string.group_manage_quit_ensure
        set(value) {}

    override var operatingNotice: Int
        get() = R.string.group_manage_quit_ing
        set(value) {}

    override fun operate(data: GroupCategoryCommonPojo, success: () -> Unit, failed: () -> Unit) {
        // The response body is typed as Any and is not read; only which callback fires matters.
        // super runs before the chain advances.
        GroupRequest.quitGroup(data.id, object : BusinessCallback<BaseEntity<Any>>(
            context,
            false,
            true
        ) {
            override fun onFail() {
                super.onFail()
                failed()
            }

            override fun onSuccess(entity: BaseEntity<Any>) {
                super.onSuccess(entity)
                success()
            }
        })
    }

    override var failedNotice: Int
        get() = R.string.group_manage_quit_part_failed
        set(value) {}

    companion object {
        const val Tag = "QuitGroupPresenter"
    }
}
