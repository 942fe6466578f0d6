/*
 * Runs the phone-number login screen. The user types a number and must accept the linked terms and
 * privacy pages, then taps next to pass the number to LoginByPhonePresenter, which requests a
 * verification code. The activity acts as the presenter's view: it shows a progress dialog while
 * the request runs and puts error text in the warning line. It watches its own input field,
 * enabling next only at exactly 11 characters and clearing any warning on every edit. One
 * label-to-URL map feeds both the inline agreement text and the confirmation dialog, and every
 * link opens in BrowserWithVideoActivity.
 */
package com.pelnenex.tortatix.activity.login.phone

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.databinding.PageLoginByPhoneBinding
import com.pelnenex.tortatix.eventbus.login.EBLoginSuccess
import com.pelnenex.tortatix.nav.LoginHelper
import com.pelnenex.tortatix.retorfit.protocol.Protocol
import com.pelnenex.tortatix.utils.CommonUtil
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.view.highlight.UrlClickSpan

class LoginByPhoneActivity : BaseActivity(), TextWatcher, LoginByPhonePresenter.LoginByPhoneView {


    private lateinit var binding: PageLoginByPhoneBinding
    /**
     * Built with this activity as its view while the activity is being constructed, before binding
     * exists. The presenter only calls back from requestVerifyCode, and gotoNext issues that after
     * onCreate, so binding is set by then.
     */
    private var presenter = LoginByPhonePresenter(this)

    companion object {
        const val tag = "LoginByPhoneActivity"
        fun gotoThisPage(context: Context?) {
            GotoUtil.goToActivityFromRight2Left(context, LoginByPhoneActivity::class.java, Bundle())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsFullScreen = true
        mIsFixbug5497 = false
        super.onCreate(savedInstanceState)
        binding = PageLoginByPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters. initListener attaches the text watcher before initData restores the saved
        // phone, so an 11-character saved number enables next at once through afterTextChanged.
        initView()
        initListener()
        initData()
    }


    private fun cleanWarning() {
        binding.tvLoginByPhoneWarning.text = ""
    }

    /**
     * Keys are the visible label strings to highlight and values are their URLs. A fresh map is
     * built on each call, and both the agreement line and the dialog use it.
     */
    private fun getSuperLinkMap(): HashMap<String, String> {

        val urlMap = HashMap<String, String>()
        urlMap.put(
            getString(R.string.login_by_phone_agreement),
            Protocol.getTermsOfServiceAddress(this)
        )
        urlMap.put(
            getString(R.string.login_by_phone_privacy),
            Protocol.getPrivacyAddress(this)
        )
        return urlMap
    }

    private fun gotoBrowser(url: String) {
        startActivity(BrowserWithVideoActivity.getIntent(this, null, "", url, true, ""))
    }

    /**
     * Sends the field's current text without checking it here. The only guard is that next is
     * enabled just at 11 characters, or that the dialog's agree button was pressed.
     */
    private fun gotoNext() {

        presenter.requestVerifyCode(this, binding.tvLoginByPhoneInput.text.toString())
    }

    private fun initEditData() {

        val phone = MyAppSetting.getPhone(this)
        if (!TextUtils.isEmpty(phone)) {
            binding.tvLoginByPhoneInput.setText(phone)
            // Puts the cursor after the restored number, for example at position 11 for an
            // 11-digit phone.
            binding.tvLoginByPhoneInput.setSelection(phone.length)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Checks length only, not content. Ten or twelve characters disable next, and any 11
        // characters enable it.
        if (s.length == 11) {
            binding.btLoginByPhoneNext.isEnabled = true
        } else {
            binding.btLoginByPhoneNext.isEnabled = false
        }
        cleanWarning()
    }


    /**
     * Shown when next is tapped while the agreement box is unchecked. Agree ticks the box and goes
     * on as a normal next tap would. Cancel and dismissal do nothing, so the box stays unchecked.
     */
    private fun showEnsureNotAgreeDialog(context: Context) {
        val dialog = ShowUserAgreementTowButtonDialog(context).builder()
        dialog.setSuperLinkText(context.getString(R.string.login_by_phone_read_warining), getSuperLinkMap(), object :
            UrlClickSpan.ClickSuperLinkInterface {
            override fun onLinkClick(url: String?) {
                if (url != null) {
                    gotoBrowser(url)
                }
            }
        })
        dialog.setCancelListener(DialogInterface.OnCancelListener {

        })

        dialog.setNegativeButton(context.getString(R.string.cancel), {
        }, true)
        dialog.setPositiveButton(context.getString(R.string.login_by_phone_agree), R.color.bg_btn_login_pressed, {
            binding.cbLoginByPhoneCheck.isChecked = true
            gotoNext()
        }, true)
        dialog.setTitleVisible(View.GONE)
        dialog.show()

    }


    fun initData() {
        initUserAgreement()
        initEditData()
    }

    fun initListener() {

        binding.tvLoginByPhoneInput.addTextChangedListener(this)

        binding.btLoginByPhoneNext.setOnClickListener {
            cleanWarning()
            // The old warning is cleared before either path, so a fresh error from the presenter
            // is not mixed with a stale one.
            var isChecked = binding.cbLoginByPhoneCheck.isChecked

            if (isChecked) {
                gotoNext()
            } else {

                showEnsureNotAgreeDialog(this)

            }
        }

        // Tapping anywhere on the agreement row flips the checkbox, not just the box itself.
        binding.llLoginByPhoneAgreement.setOnClickListener {
            binding.cbLoginByPhoneCheck.isChecked = !binding.cbLoginByPhoneCheck.isChecked
        }

        binding.ivLoginByPhoneLogo.setOnLongClickListener {
            // Returning true consumes the long press, so no further long-click handling happens.
            return@setOnLongClickListener true
        }

        binding.ivLoginBack.setOnClickListener {
            onBackPressed()
        }
    }

    fun initUserAgreement() {

        binding.apply {
            tvLoginByPhoneUserAgreement.text = getString(R.string.login_by_phone_read)
            CommonUtil.setHighLightText(
                tvLoginByPhoneUserAgreement,
                getSuperLinkMap(),
                androidx.core.content.ContextCompat.getColor(this@LoginByPhoneActivity, R.color.bg_btn_login_pressed)
            ) { url -> gotoBrowser(url) }
        }
    }


    fun initView() {
        setContentLayoutBg(R.color.colorPrimaryLight)
        setTitleBarVisible(View.GONE)

    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so LoginHelper is told about this activity as it
        // closes.
        LoginHelper.get().finish(this)
    }

    // 登录成功后关闭本页
    fun onEventMainThread(event: EBLoginSuccess) {
        finish()
    }


    override fun showLoading(loading: Boolean) {
        if (loading) {
            showProgressDialog("")
        } else {
            dismissProgressDialog()
        }
    }

    /**
     * needCleanPhone only disables next and leaves the typed number and message in place. Any
     * later edit clears the message, and reaching 11 characters again re-enables the button.
     */
    override fun showBusinessError(needCleanPhone: Boolean, errorMsg: String) {
        binding.tvLoginByPhoneWarning.text = errorMsg
        if (needCleanPhone) {
            binding.btLoginByPhoneNext.isEnabled = false
        }

    }

    /**
     * Only the status bar height is used. The keyboard and navigation bar values are ignored here.
     */
    override fun onWindowInsetsChanged(imeVisible: Boolean, imeHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        (binding.ivLoginBack.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Reassigning layoutParams applies the new top margin, moving the back button down by
            // statusBarHeight.
            topMargin = statusBarHeight
            binding.ivLoginBack.layoutParams = this
        }
    }

}
