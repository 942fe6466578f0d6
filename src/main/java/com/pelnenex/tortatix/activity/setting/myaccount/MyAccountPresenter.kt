/*
 * Handles account actions from the account settings screen. gotoForgetPsw asks LoginRepository for
 * a password-reset verify code for the stored phone and passes four callbacks, each of which hides
 * the loading indicator. Both the success callback and the code-already-sent callback open the
 * verify-code page with the returned leftTime. logoff only routes to the path held in a string
 * resource.
 */
package com.pelnenex.tortatix.activity.setting.myaccount

import android.app.Activity

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.login.phone.LoginVerifyCodeActivity
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.nav.Nav
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.repository.LoginRepository

class MyAccountPresenter(view: PresenterView) : BasePresenter<MyAccountPresenter.PresenterView>(view) {


    interface PresenterView : IBaseView{
        fun showLoading(show:Boolean)
        fun showBusinessError(error: String?)
    }

    /**
     *  获取校验码进入忘记密码页面
     */
    fun gotoForgetPsw(context: Activity){
        mView.showLoading(true)
        val phone = MyAppSetting.getPhone(context)
        val repository = LoginRepository
            repository.requestForgetPswVerifyCode(phone, {
                mView.showLoading(false)
                LoginVerifyCodeActivity.gotoThisPage(context,phone,it.leftTime,2,true)
            }, {
                mView.showLoading(false)
                toast(R.string.login_verify_code_existed)
                // A code that was already sent is not treated as an error: after the toast, the
                // same verify-code page opens with the remaining time.
                LoginVerifyCodeActivity.gotoThisPage(context,phone,it.leftTime,2,true)
            }, { code, error ->
                mView.showBusinessError(error)
                mView.showLoading(false)
            }, {
                toast(it)
                mView.showLoading(false)
            })
    }

    /**
     * 跳转到注销页面
     */
    fun logoff(context: Activity){
        Nav.with(context).to(context.getString(com.pelnenex.tortatix.R.string.router_path_logoff))
    }
}
