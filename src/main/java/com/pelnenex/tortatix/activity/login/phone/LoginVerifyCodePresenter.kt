/*
 * Runs the screen where a phone user asks for an SMS code and then submits it. fromType picks the
 * path: 0 uses the SMS-login calls, and 1 or 2 use the forgotten-password calls. Each repository
 * call takes separate callbacks for success and for the failure kinds, and each callback hides the
 * loading indicator and reports to View. verify uses the checking flag so only one verification
 * runs at a time. A successful SMS login stores the team id, gets a MediaClub token, then loads
 * user info before it leaves for the next page.
 */
package com.pelnenex.tortatix.activity.login.phone

import android.app.Activity
import android.content.Context

import com.velrofen.utils.UserSessionManager
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.config.UserPreferenceSetting
import com.pelnenex.tortatix.network.task.MediaClubApiInit
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.repository.LoginRepository
import com.pelnenex.tortatix.utils.PalLog

class LoginVerifyCodePresenter(
    view: View
) :
    BasePresenter<LoginVerifyCodePresenter.View>(view) {

    /**
     * Implemented by the screen; the presenter only reaches the UI through these calls on mView.
     */
    interface View : IBaseView {
        fun showLoading(loading: Boolean)
        fun requestCodeSuccess(leftTime: Int)
        fun showBusinessError(errorMsg: String)
        fun cleanInputCode()
    }

    /**
     * Set when verify starts a request and cleared by its callbacks, so repeated taps while a
     * check is pending are logged and dropped.
     */
    private var checking = false

    /**
     * Must be assigned before requestVerifyCode, verify or switchToLoginByPsw run, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var phone: String
    /**
     * 0 selects SMS login; 1 and 2 share the forgotten-password path; other values match no branch
     * in either when.
     */
    var fromType = 0

    fun requestVerifyCode(context: Context) {
        mView.showLoading(true)
        when (fromType) {
            0 -> {
                LoginRepository.requestVerifyCode(phone,
                    { data ->
                        mView.showLoading(false)
                        // The leftTime from the response is handed to the view to drive the resend
                        // countdown.
                        mView.requestCodeSuccess(data.leftTime)
                    },
                    { errorData ->
                        toast(R.string.login_verify_code_existed)
                        mView.showLoading(false)
                        // A code that was already sent still returns a leftTime, so the countdown
                        // continues from the server's value after the toast.
                        mView.requestCodeSuccess(errorData.leftTime)
                    },
                    { errorCode, errorMsg ->
                        mView.showBusinessError(errorMsg)
                        // Business errors show the server text inline rather than as a toast.
                        mView.showLoading(false)
                    },
                    {
                        toast(it)
                        // The last callback's argument is shown as a toast.
                        mView.showLoading(false)
                    })
            }
            // Same callback handling as branch 0, only the repository call differs.
            1, 2 -> {
                LoginRepository.requestForgetPswVerifyCode(phone,
                    { data ->
                        mView.showLoading(false)
                        mView.requestCodeSuccess(data.leftTime)
                    },
                    { errorData ->
                        toast(R.string.login_verify_code_existed)
                        mView.showLoading(false)
                        mView.requestCodeSuccess(errorData.leftTime)
                    },
                    { errorCode, errorMsg ->
                        mView.showBusinessError(errorMsg)
                        mView.showLoading(false)
                    },
                    {
                        toast(it)
                        mView.showLoading(false)
                    })
            }
        }
    }

    /**
     * Passes the phone on so the password-login page can prefill it, then closes this page.
     */
    fun switchToLoginByPsw(context: Activity) {
        LoginByPswActivity.gotoThisPage(context, phone)
        context.finish()
    }

    fun verify(context: Activity, code: String) {
        // Guard against overlapping verifications while a request is pending.
        if (this.checking) {
            PalLog.e(TAG, "verify:checking!")
            return
        }
        this.checking = true
        mView.showLoading(true)
        when (fromType) {
            0 -> {
                LoginRepository.requestSmsLogin(phone, code,
                    { data ->
                        this.checking = false
                        mView.showLoading(false)
                        // Only a positive mobileTeamId continues to the token and user-info steps.
                        if (data.mobileTeamId > 0) {
                            UserSessionManager.getInstance()
                                .setCompanyId(data.mobileTeamId.toString())
                            //获取MediaClub token
                            MediaClubApiInit.init(object :
                                MediaClubApiInit.GetMediaClubTokenListener {
                                override fun onSuccess() {
                                    // Navigation waits until the user-info request's callback
                                    // runs.
                                    UserSessionManager.getInstance()
                                        .requestUserInfo {
                                            // No setPasswordToken means the password is recorded
                                            // as already set and the user goes straight on;
                                            // otherwise the token is forwarded to
                                            // SetPasswordActivity.
                                            if (data.setPasswordToken.isNullOrEmpty()) {
                                                UserPreferenceSetting.setSetPswAlready(true)
                                                //跳转至相应的页面
                                                LoginRepository.dealJumpAfterLoginSuccess(
                                                    context,
                                                    data.isCurrentRegister, data.isFirstLogin
                                                )
                                                context.finish()
                                            } else {
                                                UserPreferenceSetting.setSetPswAlready(false)
                                                //设置密码
                                                SetPasswordActivity.gotoThisPage(
                                                    context,
                                                    phone,
                                                    data.setPasswordToken,
                                                    fromType,
                                                    data.isCurrentRegister,
                                                    data.isFirstLogin
                                                )
                                                context.finish()
                                            }
                                        }
                                }

                                override fun onFail() {

                                }
                            })
                        }
                    },
                    { errorCode, errorMsg ->
                        this.checking = false
                        // Error code 1 gets a local message and clears the typed code; other codes
                        // keep both.
                        mView.showBusinessError(getVerifySmsErrorMsg(errorCode, errorMsg))
                        callCleanCode(errorCode)
                        mView.showLoading(false)
                    },
                    {
                        this.checking = false
                        toast(it)
                        mView.showLoading(false)
                    })
            }
            1, 2 -> {
                //忘记密码（校验成功）
                LoginRepository.checkSmsCode(phone, code,
                    { data ->
                        mView.showLoading(false)
                        this.checking = false
                        //执行设置密码页面
                        SetPasswordActivity.gotoThisPage(
                            context, phone, data.token,
                            fromType, false, false
                        )
                        context.finish()
                    },
                    { errorCode, errorMsg ->
                        this.checking = false
                        mView.showBusinessError(getVerifySmsErrorMsg(errorCode, errorMsg))
                        callCleanCode(errorCode)
                        mView.showLoading(false)
                    },
                    {
                        this.checking = false
                        toast(it)
                        mView.showLoading(false)
                    })
            }
        }
    }

    /**
     * Example: errorCode 1 with "bad" returns the local check-error string; errorCode 7 with "bad"
     * returns "bad".
     */
    private fun getVerifySmsErrorMsg(errorCode: Int, errorMsg: String): String {
        var result = errorMsg
        when (errorCode) {
            1 -> {
                //短信验证码错误
                result = getString(R.string.login_verify_code_check_error)
            }
            else -> {
            }
        }
        return result
    }

    /**
     * Only code 1 empties the input; any other code leaves the typed digits for the user to edit.
     */
    private fun callCleanCode(errorCode: Int) {
        when (errorCode) {
            1 -> {
                //短信验证码错误,清除输入的验证码内容
                mView?.cleanInputCode()
            }
            else -> {
            }
        }
    }
}
