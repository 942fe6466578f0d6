/*
 * Drives the settings screen for one chat partner, identified by userCode. It reads and changes
 * that user's must-read flag, and changes whether screenshot notices are sent for them. initData
 * must be called before isUserMustRead or either setter, because userCode is lateinit. Each setter
 * shows loading, sends one request, and when the callback fires, hides loading and reports the
 * outcome to the SingleSettingView. Only a successful must-read change also records an analytics
 * event and writes the flag into MessageRepository, which is where isUserMustRead reads it.
 */
package com.pelnenex.tortatix.activity.chat.single

import android.app.Activity
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.repository.message.MessageRepository
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.MessageRequest
import com.pelnenex.tortatix.retorfit.request.UserRequest
import com.pelnenex.tortatix.utils.BuildMapUtil
import com.pelnenex.tortatix.utils.GetAnalyUtil

class SingleSettingPresenter(view: SingleSettingPresenter.SingleSettingView) :
    BasePresenter<SingleSettingPresenter.SingleSettingView>(view) {
    companion object {
        const val tag = "SingleSettingPresenter"
    }

    /**
     * Reading this before initData has run throws UninitializedPropertyAccessException.
     */
    private lateinit var userCode: String

    fun initData(userCode: String) {
        this.userCode = userCode
    }

    /**
     * Answered from the local MessageRepository, not the server, so it reflects only changes
     * written after a successful setMustRead.
     */
    val isUserMustRead: Boolean
        get() = MessageRepository.instance.isUserMustRead(userCode)

    fun setMustRead(flag: Boolean) {
        mView?.showLoading(true)
        MessageRequest.setMustRead(
            userCode,
            flag,
            object : BusinessCallback<BaseEntity<Any?>?>(mView.activityContext, false, false) {
                override fun onSuccess(entity: BaseEntity<Any?>?) {
                    super.onSuccess(entity)
                    mView?.showLoading(false)
                    mView.setMustReadResult(flag, true)
                    GetAnalyUtil.eventAction("cPrfMustRead", BuildMapUtil.getResultMap(if (flag) 1 else 0))
                    // The repository is written only on success, so after a failed request
                    // isUserMustRead still returns the old value.
                    MessageRepository.instance.setMustReadUser(userCode, flag)
                }

                override fun onFail() {
                    super.onFail()
                    mView?.showLoading(false)
                    mView.setMustReadResult(flag, false)
                }
            })
    }

    fun setScreenShotNotify(targetFlat: Boolean) {
        mView?.showLoading(true)
        UserRequest.setTargetUserScreenShotNotify(
            if (targetFlat) 1 else 0,
            userCode,
            object : BusinessCallback<BaseEntity<Any?>?>(mView.activityContext, false, false) {
                override fun onSuccess(entity: BaseEntity<Any?>?) {
                    super.onSuccess(entity)
                    mView?.showLoading(false)
                    mView.setScreenShotNotifyResult(if (targetFlat) 1 else 0, true)
                }

                override fun onFail() {
                    super.onFail()
                    mView?.showLoading(false)
                    // On failure the reported value is the opposite of the requested one; for
                    // example, targetFlat true gives 0 with success false.
                    mView.setScreenShotNotifyResult(if (targetFlat) 0 else 1, false)
                }
            })
    }

    interface SingleSettingView : IBaseView {
        fun showLoading(show: Boolean)
        fun setMustReadResult(ok: Boolean, success: Boolean)
        fun setScreenShotNotifyResult(screenShotNotify: Int, success: Boolean)
        val activityContext: Activity?
    }
}
