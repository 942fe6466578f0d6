/*
 * Runs the password login screen, which is opened with a phone number in its extras. The presenter
 * holds that phone, receives the typed password when next is tapped, and handles switching to code
 * login or to forgotten-password. Next is enabled only while CheckUtil.isPwdLengthLimit accepts
 * the text. A checkbox switches the password field between EditTextUtil's two display modes.
 */
package com.pelnenex.tortatix.activity.login.phone

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.CompoundButton
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.databinding.PageLoginByPswBinding
import com.pelnenex.tortatix.nav.LoginHelper
import com.pelnenex.tortatix.utils.CheckUtil
import com.pelnenex.tortatix.utils.EditTextUtil
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog

/**
 * 用户输入密码登录
 */
class LoginByPswActivity : BaseActivity(), TextWatcher, LoginByPswPresenter.LoginByPswView {
    private lateinit var binding: PageLoginByPswBinding
    private var mPresenter: LoginByPswPresenter = LoginByPswPresenter(this)

    companion object {
        const val tag = "LoginByPswActivity"

        const val KEY_PHONE = "phone"
        fun gotoThisPage(context: Context?, phone: String) {
            val bundle = Bundle()
            bundle.putString(KEY_PHONE, phone)
            GotoUtil.goToActivityFromRight2Left(context, LoginByPswActivity::class.java, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsFixbug5497 = false
        super.onCreate(savedInstanceState)
        binding = PageLoginByPswBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        initData()
    }

    /**
     * Every call to finish also notifies LoginHelper, including the early finish in initData when
     * the phone is missing.
     */
    override fun finish() {
        super.finish()
        LoginHelper.get().finish(this)
    }

    fun initView() {
        setContentLayoutBg(R.color.colorPrimaryLight)
    }

    fun initData() {
        showSoftKeyBoard(binding.etLoginByPsw)
        var bundle = intent.extras
        // With no extras at all, the screen stays open and the presenter's phone is not set.
        if (bundle != null) {
            val phone = bundle.getString(KEY_PHONE)
            // A missing or empty phone closes the screen at once.
            if (!phone.isNullOrEmpty()) {
                mPresenter.phone = phone
            } else {
                PalLog.d("LoginVerifyCodeActivity", "initData:phone is null>error!")
                finish()
            }
        }
    }

    fun initListener() {
        binding.tvLoginByPswSwitchToForget.setOnClickListener { mPresenter.gotoForgetPsw(this) }
        binding.cbLoginByPsw.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                // Checked calls showEditPw and unchecked calls showNormalEdit. Nothing sets the
                // starting mode here, so the field keeps its layout setting until the first
                // toggle.
                if (isChecked) {
                    EditTextUtil.showEditPw(binding.etLoginByPsw)
                } else {
                    EditTextUtil.showNormalEdit(binding.etLoginByPsw)
                }
            }
        })

        binding.etLoginByPsw.addTextChangedListener(this)
        binding.tvLoginByPswSwitchToVerifyCode.setOnClickListener { mPresenter.switchToLoginByCode(this) }
        // The password is read from the field at the moment next is tapped.
        binding.btLoginByPswNext.setOnClickListener { mPresenter.loginByPsw(this, binding.etLoginByPsw.text.toString()) }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        s.toString()

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // A passing check enables next and clears the warning. A failing check only disables next,
        // so an earlier warning stays until the text passes again.
        if (CheckUtil.isPwdLengthLimit(s.toString())) {
            binding.btLoginByPswNext.isEnabled = true
            showBusinessError("")
        } else {
            binding.btLoginByPswNext.isEnabled = false
        }
    }

    /**
     * Unlike the phone screen, this view takes only a message and never changes the button state.
     */
    override fun showBusinessError(errorMsg: String) {
        binding.tvLoginByPswWarning.text = errorMsg
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            showProgressDialog("")
        } else {
            dismissProgressDialog()
        }
    }
}
