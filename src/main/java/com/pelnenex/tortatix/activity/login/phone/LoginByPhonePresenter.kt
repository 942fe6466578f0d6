/*
 * Handles the phone-login request. It saves the entered phone and the last login type, asks
 * LoginRepository for a verification code, and routes each outcome back to the screen. Loading is
 * switched on before the request and off in all four callbacks.
 */
package com.pelnenex.tortatix.activity.login.phone

import android.content.Context
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.model.login.VerifyCodeInfo
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.repository.LoginRepository

/**
 *手机号登录
 */
const val LOGIN_BY_VERIFY_CODE = 0
/**
 * Login-mode values passed to LoginVerifyCodeActivity. This presenter only sends
 * LOGIN_BY_VERIFY_CODE.
 */
const val LOGIN_BY_PSW = 1
class LoginByPhonePresenter(view: LoginByPhoneView) : BasePresenter<LoginByPhonePresenter.LoginByPhoneView>(view) {

    interface LoginByPhoneView : IBaseView {
        fun showLoading(loading: Boolean)
        fun showBusinessError(needCleanPhone:Boolean,errorMsg:String)
    }


    fun requestVerifyCode(context: Context, phone:String) {
        mView.showLoading(true)
        // The phone is stored before the request and kept whatever the outcome.
        // LoginByPhoneActivity reads it back on its next start.
        MyAppSetting.setPhone(context,phone)
        MyAppSetting.setUserLastLoginType(context, 2)
        // The callbacks are, in order: code sent, code already sent, business error, and other
        // failure. Business error types 2 and 3 also ask the view to disable next, and the last
        // case is shown as a toast.
        LoginRepository.requestVerifyCode(
            phone,
            {

                mView.showLoading(false)
                LoginVerifyCodeActivity.gotoThisPage(context,phone,it.leftTime,LOGIN_BY_VERIFY_CODE,it.existPassword)

            },
            {
                // A code that was already sent still leads to the verify screen with the same
                // arguments, after a toast says so.
                mView.showLoading(false)
                toast(R.string.login_verify_code_existed)
                LoginVerifyCodeActivity.gotoThisPage(context,phone,it.leftTime,LOGIN_BY_VERIFY_CODE,it.existPassword)


            },
            { errorType, errorMsg ->
                mView.showBusinessError(errorType.toInt() == 2 || errorType.toInt() == 3,errorMsg)
                mView.showLoading(false)

            },
            {
                toast(it)
                mView.showLoading(false)
            }
        )
    }


}
