/*
 * Drives the screen where a password is set after registering, after recovering it, or after
 * logging in. clickNext validates the two entries with checkPassword, turns the loading view on,
 * and then calls LoginRepository.setPassword when fromType is 0 or changePassword when it is 1 or
 * 2. On success the presenter moves on to the post-login screen, logs in again with the new
 * password, or exits the account. phone and setPasswordToken must be assigned before clickNext
 * runs. fromType, needInputUserInfo and goWelcome are read later, inside the request callbacks.
 */
package com.pelnenex.tortatix.activity.login.phone

import android.app.Activity
import android.text.TextUtils
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.config.UserPreferenceSetting
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.repository.LoginRepository
import com.pelnenex.tortatix.utils.AppBusinessCommonUtils
import com.pelnenex.tortatix.utils.CheckUtil

class SetPasswordPresenter(view: SetPasswordView) : BasePresenter<SetPasswordPresenter.SetPasswordView>(view) {
    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException, so
     * the host must set it before clickNext or autoLogin.
     */
    lateinit var phone: String
    /**
     * Sent as the authorising token with both setPassword and changePassword.
     */
    lateinit var setPasswordToken: String
    var fromType: Int = 0// 0：注册设置  1：找回密码设置  2：登录后修改密码
    var needInputUserInfo: Boolean = false//需要用户进单位
    var goWelcome: Boolean = false//需要跳转欢迎地址

    /**
     * Every failure callback shows the message and turns loading off, so the user can try again.
     */
    fun clickNext(activity: Activity, psw: String?, pswConfirm: String?) {
        // isClickSure is true here, so both entries must pass the length and character checks and
        // must match before any request is sent.
        if (!checkPassword(psw, pswConfirm, true, true)) {
            return
        }

        mView.showLoading(true)
        if (fromType == 0) {
            //注册设置密码
            LoginRepository.setPassword(phone, psw!!, setPasswordToken, {
                mView.showLoading(false)
                // Registration counts as a completed login, so the flow goes straight on to the
                // next login screen and this activity is closed.
                LoginRepository.dealJumpAfterLoginSuccess(activity, needInputUserInfo, goWelcome)
                activity.finish()
            }, { code, message ->
                toast(message)
                mView.showLoading(false)
            }, { error ->
                toast(error)
                mView.showLoading(false)
            })
        } else if (fromType == 1 || fromType == 2) {
            //找回密码或登录后修改密码
            LoginRepository.changePassword(phone, psw!!, setPasswordToken, {
                mView.showLoading(false)
                // fromType is checked again inside the shared success callback to choose between
                // logging in again and exiting the account.
                if (fromType == 1) {
                    toast(R.string.login_set_psw_auto_login)
                    autoLogin(activity, psw)
                } else if (fromType == 2) {
                    toast(R.string.login_modify_pwd_succ)
                    // After a change made while logged in, the user is not logged in again; the
                    // account is exited and this screen closes.
                    AppBusinessCommonUtils.exitAccount(activity, null)
                    activity.finish()
                }
            }, { code, message ->
                toast(message)
                mView.showLoading(false)
            }, { error ->
                toast(error)
                mView.showLoading(false)
            })
        }
    }

    private fun autoLogin(activity: Activity, password: String) {
        // Logs in with the phone number and the password just saved. A business error goes to
        // showBusinessError instead of a toast, so it appears on the form.
        LoginRepository.requestPswLogin(phone, password, {
            mView.showLoading(false)
            LoginRepository.dealJumpAfterLoginSuccess(activity, needInputUserInfo, goWelcome)
            activity.finish()
        }, { code, message ->
            mView.showBusinessError(message)
            mView.showLoading(false)
        }, { error ->
            toast(error)
            mView.showLoading(false)
        })
    }

    fun clickLater(activity: Activity) {
        // Skipping stores that the password is not set, then follows the same navigation as a
        // successful registration.
        UserPreferenceSetting.setSetPswAlready(false)
        LoginRepository.dealJumpAfterLoginSuccess(activity, needInputUserInfo, goWelcome)
        activity.finish()
    }

    /**
     * 检查密码是否合法
     */
    fun checkPassword(
        psw: String?,
        pswConfirm: String?,
        isClickSure: Boolean,
        isShowError: Boolean
    ): Boolean {
        // Each entry is checked alone only when it is not empty, so calls made while typing do not
        // flag a field that is still blank.
        if (!TextUtils.isEmpty(psw)) {
            if (!CheckUtil.isPwdLengthLimit(psw)) {
                if (isShowError) {
                    mView.showBusinessError(getString(R.string.login_set_psw_length_limit))
                }
                return false
            } else if (!CheckUtil.validatePassword(psw)) {
                if (isShowError) {
                    mView.showBusinessError(getString(R.string.login_set_psw_char_limit))
                }
                return false
            }
        }

        if (!TextUtils.isEmpty(pswConfirm)) {
            if (!CheckUtil.isPwdLengthLimit(pswConfirm)) {
                if (isShowError) {
                    mView.showBusinessError(getString(R.string.login_set_psw_length_limit))
                }
                return false
            } else if (!CheckUtil.validatePassword(pswConfirm)) {
                if (isShowError) {
                    mView.showBusinessError(getString(R.string.login_set_psw_char_limit))
                }
                return false
            }
        }

        // Example: with isClickSure false, psw "abc123" and an empty confirmation, this block is
        // skipped and the method returns true. On Next, or once both fields are filled, length,
        // equality and characters are all checked.
        if (isClickSure || (!TextUtils.isEmpty(psw) && !TextUtils.isEmpty(pswConfirm))) {
            if (!CheckUtil.isPwdLengthLimit(psw) || !CheckUtil.isPwdLengthLimit(pswConfirm)) {
                if (isShowError) {
                    mView.showBusinessError(getString(R.string.login_set_psw_length_limit))
                }
                return false
            } else if (psw != pswConfirm) {
                if (isShowError) {
                    mView.showBusinessError(getString(R.string.toast_two_pwd_not_equal))
                }
                return false
            } else if (!CheckUtil.validatePassword(psw) || !CheckUtil.validatePassword(pswConfirm)) {
                if (isShowError) {
                    mView.showBusinessError(getString(R.string.login_set_psw_char_limit))
                }
                return false
            }
        }

        // An empty string clears any error shown earlier when the input passes.
        mView.showBusinessError("")
        return true
    }

    interface SetPasswordView : IBaseView {
        fun showLoading(isShow: Boolean)
        fun showBusinessError(error: String)
    }
}
