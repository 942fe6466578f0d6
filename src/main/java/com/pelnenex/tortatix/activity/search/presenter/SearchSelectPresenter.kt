/*
 * Runs the remote user search for the search-select screen. A key goes to
 * FriendRequest.searchMore, and the user list from the reply's payload is passed to the view. A
 * blank key or a failed request reports a null list instead. Each result is tagged with the key
 * that produced it, so the view can tell which search it answers.
 */
package com.pelnenex.tortatix.activity.search.presenter

import android.content.Context
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.database.biz.pojo.UserInDeptPojo
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.SearchMore
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.FriendRequest

class SearchSelectPresenter(view: SearchSelectView) : BasePresenter<SearchSelectPresenter.SearchSelectView>(view) {

    interface SearchSelectView : IBaseView {
        fun showNetUserList(searchKey: String, userList: List<UserInDeptPojo>?)
    }

    /**
     * 搜索 远端 用户列表
     */
    fun searchNetUser(searchKey: String) {
        // An empty or whitespace-only key skips the network call and reports a null list straight
        // away.
        if (searchKey.isBlank() || searchKey.length < 1) {
            // mView is nullable, so calls made after the view is gone do nothing.
            mView?.showNetUserList(searchKey, null)
            return
        }
        val context = MyAppApplication.getContext()
        FriendRequest.searchMore(searchKey, object :
            BusinessCallback<BaseEntity<SearchMore?>?>(context, false, false) {

            override fun onSuccess(baseEntity: BaseEntity<SearchMore?>?) {
                super.onSuccess(baseEntity)
                // A null entity, a null payload or a missing user field each yield a null list for
                // the view.
                val rspData = baseEntity?.payload
                val friendList = rspData?.user
                mView?.showNetUserList(searchKey, friendList)
            }

            override fun onFail() {
                super.onFail()
                // A failure reports a null list tagged with the key, the same as a blank key does.
                mView?.showNetUserList(searchKey, null)
            }
        })
    }
}
