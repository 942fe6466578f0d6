/*
 * Shows the account-deletion confirmation screen and, on request, deletes the account tied to the
 * stored phone number. The header shows that number masked, the back and cancel views close the
 * screen, and the logoff view starts the request. A progress dialog is shown before the call and
 * dismissed in both callbacks. On success the app clears local login state, logs out of IM, opens
 * the login page, and then finishes every other activity.
 */
package com.pelnenex.tortatix.activity.setting.myaccount

import android.os.Bundle
import android.view.View

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.activity.base.ViewBindingActivity
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.core.im.ImSdkManager
import com.pelnenex.tortatix.databinding.ActivityLogoffBinding
import com.pelnenex.tortatix.manager.ActivityMgr
import com.pelnenex.tortatix.manager.AppContainer
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.repository.LoginRepository
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.LoginRequest
import com.pelnenex.tortatix.utils.GotoUtil
import com.selrovel.core.utils.DialogManager
import com.selrovel.core.utils.CallFrequencyGuard
import com.selrovel.core.utils.ToastUtils

import com.velrofen.utils.UserSessionManager

import me.leolin.shortcutbadger.ShortcutBadger

class LogoffActivity : ViewBindingActivity<ActivityLogoffBinding>(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleBarVisible(View.GONE)
        this.initView()
        this.initListener()
    }

    private fun initListener() {
        mBinding.ivBack.setOnClickListener(this)
        mBinding.tvCancel.setOnClickListener(this)
        mBinding.tvLogoff.setOnClickListener(this)
    }

    private fun initView() {
        // The account line is set once, when the screen is created, from the phone stored in
        // MyAppSetting.
        mBinding.tvAccount.text =
            "注销账号：${
                maskPhoneNumberRegex(
                    MyAppSetting.getPhone(
                        this
                    )
                )
            }"
    }

    /**
     * 注销账号
     */
    private fun logoff() {
        DialogManager.getInstance().show(this)
        LoginRequest.logoff(
            MyAppSetting.getPhone(this),
            object : BusinessCallback<BaseEntity<Any>>(AppContainer.appContext, false, true) {

                // A failure with no response body falls back to a fixed error message.
                override fun onFail(entity: BaseEntity<Any>?) {
                    super.onFail(entity)
                    DialogManager.getInstance().dismiss()
                    if (entity != null) {
                        ToastUtils.showToast(this@LogoffActivity, entity.getMsg())
                    } else {
                        ToastUtils.showToast(this@LogoffActivity, "数据返回异常")
                    }
                }

                override fun onSuccess(entity: BaseEntity<Any>) {
                    super.onSuccess(entity)
                    DialogManager.getInstance().dismiss()

                    //1.取消角标
                    ShortcutBadger.applyCount(MyAppApplication.getContext(), 0)
                    //2.清理登录的相关信息
                    MyAppSetting.setHasLogined(this@LogoffActivity, false)
                    // Local login state is cleared before the login page opens, so the new screen
                    // starts from a logged-out session.
                    UserSessionManager.getInstance().clearAll()
                    // 清理 IM 的相关信息
                    ImSdkManager.instance.logOut()
                    MemoryMgr.destroy()
                    //3.跳转去登录页面
                    GotoUtil.goToActivityFromLeft2Right(
                        this@LogoffActivity,
                        LoginRepository.getLoginPageClass()
                    )
                    // This runs after the navigation call and spares the login page class, so the
                    // login screen just opened survives and every other activity, including this
                    // one, is finished.
                    ActivityMgr.getInstance()
                        .finishAllActiExcept(LoginRepository.getLoginPageClass())
                }
            })
    }

    /**
     * 隐藏手机号
     */
    fun maskPhoneNumberRegex(phoneNumber: String): String {
        // Matches 11 consecutive digits as three, four and four, and keeps only the outer groups;
        // for example "13812345678" becomes "138****5678". A string with no run of 11 digits is
        // returned unchanged.
        val regex = Regex("(\\d{3})\\d{4}(\\d{4})")
        return phoneNumber.replace(regex, "$1****$2")
    }

    override fun onClick(v: View) {
        // The guard applies to every view here, so back and cancel are also ignored when tapped
        // too quickly after a previous call.
        if (CallFrequencyGuard.isRepeatedCall()) { // 防止多次点击
            return
        }
        when (v) {
            mBinding.ivBack, mBinding.tvCancel ->  finish()
            mBinding.tvLogoff -> logoff()
        }
    }
}
