/*
 * Drives the password-login screen and its two side paths, all keyed on the shared phone field,
 * which has to be set before any method runs. Each method shows the loading indicator, makes one
 * LoginRepository request, and in every callback hides the indicator again and then either reports
 * an error to the view or navigates. A successful login with a positive mobileTeamId stores that
 * id as the company id, runs MediaClubApiInit, and then fetches user info before routing on. The
 * two verify-code paths open LoginVerifyCodeActivity with the server's remaining seconds and
 * finish the current screen.
 */
package com.pelnenex.tortatix.activity.login.phone

import android.app.Activity
import com.velrofen.utils.UserSessionManager
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.network.task.MediaClubApiInit
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.repository.LoginRepository

/**
 *@description 密码登录
 */
class LoginByPswPresenter(iView: LoginByPswView) : BasePresenter<LoginByPswPresenter.LoginByPswView>(iView) {

    /**
     * Every request sends this number, and lateinit throws if it is read before the caller assigns
     * it.
     */
    lateinit var phone: String

    /**
     * 使用密码登录
     */
    fun loginByPsw(activity: Activity, psw: String) {
        mView.showLoading(true)
        LoginRepository.requestPswLogin(phone, psw, {
            // A team id of zero or below counts as no usable login: loading is hidden and the user
            // stays on this screen.
            if (it.mobileTeamId > 0) {
                // The id is stored as text, so team 42 becomes "42".
                UserSessionManager.getInstance()
                    .setCompanyId(it.mobileTeamId.toString())
                // Loading is hidden before the token step, so the token and user-info requests
                // below run without the indicator.
                mView.showLoading(false)
                MediaClubApiInit.init(object : MediaClubApiInit.GetMediaClubTokenListener {
                    override fun onSuccess() {
                        // Inside this lambda `it` is the user-info result, not the login response,
                        // and its two flags choose the next page.
                        UserSessionManager.getInstance().requestUserInfo {
                            LoginRepository.dealJumpAfterLoginSuccess(
                                activity,
                                it.isCurrentRegister,
                                it.isFirstLogin
                            )
                            // Finishing after routing keeps the password screen out of the back
                            // stack.
                            activity.finish()
                        }
                    }
                    override fun onFail() {
                    }

                })
            } else {
                mView.showLoading(false)
            }
        }, { _, errorMsg ->
            mView.showBusinessError(errorMsg)
            mView.showLoading(false)
        }, {
            toast(it)
            mView.showLoading(false)
        })
    }

    /**
     * 切换到验证码登录
     */
    fun switchToLoginByCode(context: Activity) {
        mView.showLoading(true)
        // The first callback is for a freshly sent code and the second for a code that already
        // exists; both open the code page with leftTime, the second after a toast, and pass true
        // so that page can offer a switch back to password login.
        LoginRepository.requestVerifyCode(phone, {
            mView.showLoading(false)
            LoginVerifyCodeActivity.gotoThisPage(
                context,
                phone,
                it.leftTime!!,
                LoginVerifyCodeActivity.FROM_TYPE_LOGIN,
                true
            )
            context.finish()
        }, {
            mView.showLoading(false)
            toast(R.string.login_verify_code_existed)
            LoginVerifyCodeActivity.gotoThisPage(
                context,
                phone,
                it.leftTime!!,
                LoginVerifyCodeActivity.FROM_TYPE_LOGIN,
                true
            )
            context.finish()
        }, { _, errorMsg ->
            mView.showBusinessError(errorMsg)
            mView.showLoading(false)
        }, {
            toast(it)
            mView.showLoading(false)
        })
    }

    /**
     * 忘记密码
     */
    fun gotoForgetPsw(context: Activity) {
        mView.showLoading(true)
        // Same flow as switchToLoginByCode, but with FROM_TYPE_FORGET_PSW and no password flag, so
        // the code page keeps its default of false.
        LoginRepository.requestForgetPswVerifyCode(phone, {
            mView.showLoading(false)
            LoginVerifyCodeActivity.gotoThisPage(
                context,
                phone,
                it.leftTime!!,
                LoginVerifyCodeActivity.FROM_TYPE_FORGET_PSW
            )
            context.finish()
        }, {
            mView.showLoading(false)
            toast(R.string.login_verify_code_existed)
            LoginVerifyCodeActivity.gotoThisPage(
                context,
                phone,
                it.leftTime!!,
                LoginVerifyCodeActivity.FROM_TYPE_FORGET_PSW
            )
            context.finish()
        }, { _, errorMsg ->
            mView.showBusinessError(errorMsg)
            mView.showLoading(false)
        }, {
            toast(it)
            mView.showLoading(false)
        })
    }

    interface LoginByPswView : IBaseView {

        fun showLoading(showLoading: Boolean)

        /**
         * 显示业务层面错误
         */
        fun showBusinessError(errorMsg: String)
    }
}
