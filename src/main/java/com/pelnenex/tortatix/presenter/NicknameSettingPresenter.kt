/*
 * Changes a user's nickname through a server request and mirrors the change locally. The view
 * shows loading first. On success, the io block loads the stored user, sets the nickname, saves
 * the user and passes it to MemoNameMgr, and then the chained ui block hides loading and reports
 * the new nickname. On failure, the view hides loading and gets saveNicknameFailed.
 */
package com.pelnenex.tortatix.presenter

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl
import com.pelnenex.tortatix.manager.MemoNameMgr
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.UserRequest

class NicknameSettingPresenter(view: NicknameSettingView?) :
    BasePresenter<NicknameSettingPresenter.NicknameSettingView?>(view) {
    fun saveAlias(nickname: String, userCode: String) {
        mView?.showLoadingView()
        UserRequest.createChangeNickname(
            userCode, nickname, object :
                BusinessCallback<BaseEntity<Any?>?>(MyAppApplication.getContext(), false, true) {
                override fun onSuccess(entity: BaseEntity<Any?>?) {
                    super.onSuccess(entity)
                    io {
                        val userDao = DaoFactory.getDaoImpl(
                            UserDaoImpl::class.java
                        )
                        // With no DAO or no stored user, nothing is written locally, yet the view
                        // still gets the success callback.
                        if (userDao != null) {
                            val user = userDao.queryUser(userCode)
                            if (user != null) {
                                user.nickname = nickname
                                userDao.saveOrUpdateUser(user)
                                MemoNameMgr.modifyUserInfo(user)
                            }
                        }
                    }.ui {
                        mView?.hideLoadingView()
                        mView?.saveNicknameSuccess(nickname)
                    }
                }

                // The view is reached through mView?, so with no view attached these calls do
                // nothing.
                override fun onFail() {
                    super.onFail()
                    mView?.hideLoadingView()
                    mView?.saveNicknameFailed()
                }
            })
    }

    /**
     * Implemented by the screen; each result path calls hideLoadingView before its outcome method.
     */
    interface NicknameSettingView : IBaseView {
        fun saveNicknameSuccess(alias: String)
        fun saveNicknameFailed()
        fun showLoadingView()
        fun hideLoadingView()
    }
}
