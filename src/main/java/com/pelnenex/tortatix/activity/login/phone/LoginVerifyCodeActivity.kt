/*
 * Shows the verification-code page: it reads phone, origin and remaining seconds from the
 * launching intent, runs a countdown and hands the entered code to LoginVerifyCodePresenter.
 * gotoThisPage builds those extras, and initData needs a non-empty phone, otherwise the page
 * finishes at once. The presenter calls back through the View methods to restart the countdown,
 * clear the input, show errors or toggle loading. One CountDownTimer is held in mTimeCount;
 * starting a new one cancels the old one, and finish cancels it as well.
 */
package com.pelnenex.tortatix.activity.login.phone

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.config.UserPreferenceSetting
import com.pelnenex.tortatix.databinding.PageLoginVerifyCodeBinding
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.PhoneNumUtil
import com.wynsbin.vciv.VerificationCodeInputView

/**
 *@description 登录验证码
 */

class LoginVerifyCodeActivity : BaseActivity(), LoginVerifyCodePresenter.View {
    companion object {
        const val tag = "LoginVerifyCodeActivity"
        const val KEY_PHONE = "phone"
        const val KEY_FROM_TYPE = "fromType"
        const val KEY_LEFT_TIME = "leftTime"
        const val KEY_HAS_PASSWORD = "has_password"

        /**
         * Origin codes are stored under KEY_FROM_TYPE and copied to the presenter; FROM_TYPE_LOGIN
         * is the default when the extra is missing.
         */
        const val FROM_TYPE_LOGIN = 0
        const val FROM_TYPE_FORGET_PSW = 1
        const val FROM_TYPE_MODIFY = 2

        /**
         * 跳转到此页面
         */
        fun gotoThisPage(
            context: Context,
            phone: String,
            leftTime: Int,
            fromType: Int,
            hasPassword: Boolean? = null
        ) {
            val bundle = Bundle()
            bundle.putString(KEY_PHONE, phone)
            bundle.putInt(KEY_LEFT_TIME, leftTime)
            bundle.putInt(KEY_FROM_TYPE, fromType)
            // The key is written only when a value is given, so callers that omit it leave
            // initData reading false.
            if (hasPassword != null)
                bundle.putBoolean(KEY_HAS_PASSWORD, hasPassword)
            GotoUtil.goToActivityFromRight2Left(
                context,
                LoginVerifyCodeActivity::class.java,
                bundle
            )
        }
    }

    /**
     * The presenter gets this activity as its View here; its phone and fromType are filled in
     * later by initData.
     */
    private var mPresenter: LoginVerifyCodePresenter = LoginVerifyCodePresenter(this)

    private var mHasPassword = false
    private lateinit var binding: PageLoginVerifyCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsFixbug5497 = false
        super.onCreate(savedInstanceState)
        binding = PageLoginVerifyCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        // initData runs after initView, so a true password extra can show the switch again after
        // initView hid it based on the stored preference.
        initData()
    }

    /**
     * 初始化view
     */
    fun initView() {
        // 设置页面的bg
        setContentLayoutBg(R.color.colorPrimaryLight)

        // 未设置过密码时隐藏切换到密码登录
        if (!UserPreferenceSetting.getSetPswAlready()) {
            binding.tvLoginVerifyCodeSwitch.visibility = View.GONE
        }
    }

    /**
     * 初始化listener
     */
    fun initListener() {
        // 切换到密码登录
        binding.tvLoginVerifyCodeSwitch.setOnClickListener {
            mPresenter.switchToLoginByPsw(this)
        }
        // 重新获取验证码
        binding.tvLoginVerifyCodeResend.setOnClickListener {
            // Old digits are cleared before a new code is requested.
            binding.etLoginVerifyCodeInput.clearCode()
            mPresenter.requestVerifyCode(this)
        }
        // 验证码输入监听
        binding.etLoginVerifyCodeInput.setOnInputListener(object :
            VerificationCodeInputView.OnInputListener {
            override fun onInput(content: String?) {
                // 输入时
                if (!TextUtils.isEmpty(content)) {
                    // An empty message blanks the warning and hides the send notice, so the next
                    // line brings the notice back.
                    showBusinessError("")
                    binding.tvLoginVerifyCodeSendNotice.visibility = View.VISIBLE
                }
            }

            override fun onComplete(content: String?) {
                // 输入结束
                if (!TextUtils.isEmpty(content)) {
                    // The code is handed over only once every box is filled and the content is
                    // non-empty, which is why the !! holds.
                    mPresenter.verify(this@LoginVerifyCodeActivity, content!!)
                }
            }

        })
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // Without extras this block is skipped: no phone reaches the presenter and no countdown
        // starts.
        intent.extras?.let {
            val phone = it.getString(KEY_PHONE)
            if (TextUtils.isEmpty(phone)) {
                PalLog.d(tag, "initData:phone is null>error!")
                finish()
                // Because let is inline, this return exits initData itself, not just the lambda.
                return
            }
            mPresenter.phone = phone!!
            mPresenter.fromType = it.getInt(KEY_FROM_TYPE, FROM_TYPE_LOGIN)

            // Seconds become milliseconds, so 60 gives 60000; a missing extra gives 0, and the
            // timer then finishes at once and shows the resend option.
            val leftTime = it.getInt(KEY_LEFT_TIME, 0).toLong() * 1000
            startTimeCount(leftTime)
            mHasPassword = it.getBoolean(KEY_HAS_PASSWORD, false)
        }
        // 根据是否有密码，展示切换到密码登录按钮
        if (mHasPassword) {
            binding.tvLoginVerifyCodeSwitch.visibility =
                if (mHasPassword) View.VISIBLE else View.GONE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * 请求验证码成功
     */
    override fun requestCodeSuccess(seconds: Int) {
        // Same conversion as initData: 45 seconds become 45000 ms.
        startTimeCount(seconds.toLong() * 1000)
    }

    /**
     * 清除验证码 输入控件内容
     */
    override fun cleanInputCode() {
        binding.etLoginVerifyCodeInput.clearCode()
    }
    /**
     * 显示业务层面错误
     */
    override fun showBusinessError(errorMsg: String) {
        // 隐藏发送提示
        binding.tvLoginVerifyCodeSendNotice.visibility = View.INVISIBLE
        // 显示错误
        binding.tvLoginVerifyCodeWarning.visibility = View.VISIBLE
        // With an empty message the warning stays visible but shows blank text.
        binding.tvLoginVerifyCodeWarning.text = errorMsg
    }

    /**
     * 是否显示loading
     */
    override fun showLoading(showLoading: Boolean) {
        if (showLoading)
            showProgressDialog("")
        else
            dismissProgressDialog()
    }

    /**
     * 设置倒计时
     */
    private fun startTimeCount(millisInFuture: Long) {
        // Any running timer is cancelled first, so two timers never update the same views.
        stopTimeCount()
        mTimeCount = TimeCount(millisInFuture, 1000)
        // The countdown label appears on the first tick, and the resend option only in onFinish.
        binding.tvLoginVerifyCodeCountDown.visibility = View.INVISIBLE
        binding.tvLoginVerifyCodeResend.visibility = View.GONE
        binding.tvLoginVerifyCodeSendNotice.visibility = View.VISIBLE
        binding.tvLoginVerifyCodeWarning.visibility = View.INVISIBLE
        // The notice shows the phone, formatted by PhoneNumUtil.dealPhoneInfo, after a fixed +86
        // prefix.
        binding.tvLoginVerifyCodeSendNotice.text = resources?.getString(
            R.string.login_verify_code_send_notice,
            "+86" + PhoneNumUtil.dealPhoneInfo(mPresenter.phone)
        )
        // 启动定时器
        mTimeCount?.start()
    }

    /**
     * 取消计时
     */
    private fun stopTimeCount() {
        if (mTimeCount != null) {
            PalLog.d(tag, "mTime cancel")
            mTimeCount?.cancel()
            mTimeCount = null
        }

    }

    override fun finish() {
        super.finish()
        // This also covers the early finish in initData, which runs before any timer exists, so
        // stopTimeCount then does nothing.
        stopTimeCount()
    }

    private var mTimeCount: TimeCount? = null

    // 计时器
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            binding.tvLoginVerifyCodeCountDown.visibility = View.VISIBLE
            // Whole seconds are truncated, so 59400 ms shows 59.
            val seconds = millisUntilFinished.toInt() / 1000
            PalLog.d(tag, "onTick millisUntilFinished :$millisUntilFinished")
            binding.tvLoginVerifyCodeCountDown.text =
                getString(R.string.login_verify_code_count_down, seconds)
        }

        override fun onFinish() {
            binding.tvLoginVerifyCodeCountDown.visibility = View.GONE
            // Showing resend again lets the user ask for a new code once the wait is over.
            binding.tvLoginVerifyCodeResend.visibility = View.VISIBLE
        }
    }
}
