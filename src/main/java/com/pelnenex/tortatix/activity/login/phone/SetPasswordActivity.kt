/*
 * Shows the page where the user types a new password twice and hands each action to
 * SetPasswordPresenter. gotoThisPage packs phone, token, fromType and two flags into a bundle, and
 * initData copies them into the presenter. onCreate inflates the binding first, then runs
 * initView, initListener and initData in that order. Losing focus on either field triggers a
 * check, Next submits both values, and back or the set-later text calls clickLater. The text
 * watcher enables Next only while both fields hold text and clears the warning.
 */
package com.pelnenex.tortatix.activity.login.phone

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.KeyBoardControlActi
import com.pelnenex.tortatix.databinding.PageSetPasswordBinding
import com.pelnenex.tortatix.nav.LoginHelper
import com.pelnenex.tortatix.utils.EditTextUtil
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog

/**
 *  设置密码Adctivity
 */
class SetPasswordActivity : KeyBoardControlActi(), SetPasswordPresenter.SetPasswordView, TextWatcher {
    /**
     * Bundle keys shared by gotoThisPage, which writes them, and initData, which reads them back.
     */
    companion object {
        const val tag = "SetPasswordActivity"
        const val KEY_PHONE = "phone"
        const val KEY_NEED_INPUT_USER_INFO = "key_need_input_user_info"
        const val KEY_FROM_TYPE = "fromType"
        const val KEY_SET_PASSWORD_TOKEN = "setPasswordToken"
        /**
         * FROM_TYPE_LOGIN is also the default fromType read in initData, and the only value that
         * shows the set-later text.
         */
        const val FROM_TYPE_LOGIN = 0
        const val FROM_TYPE_FORGET_PSW = 1
        const val FROM_TYPE_MODIFY = 3
        const val KEY_GO_WELCOME = "key_go_welcome"
        fun gotoThisPage(
            context: Context,
            phone: String,
            setPasswordToken: String,
            fromType: Int,
            needInputUserInfo: Boolean,
            isGoToWelcome: Boolean
        ) {
            // Every extra is written, so initData finds each key when launched through this
            // method.
            val b = Bundle()
            b.putString(KEY_PHONE, phone)
            b.putString(KEY_SET_PASSWORD_TOKEN, setPasswordToken)
            b.putInt(KEY_FROM_TYPE, fromType)
            b.putBoolean(KEY_NEED_INPUT_USER_INFO, needInputUserInfo)
            b.putBoolean(KEY_GO_WELCOME, isGoToWelcome)
            GotoUtil.goToActivityFromRight2Left(context, SetPasswordActivity::class.java, b)
        }
    }

    private lateinit var binding: PageSetPasswordBinding
    /**
     * Created at field initialization with this activity as its view, before onCreate runs.
     */
    private var mPresenter: SetPasswordPresenter = SetPasswordPresenter(this)

    /**
     * Read the field text on each access, so each caller gets the current input; they need binding
     * to be assigned first.
     */
    private val etNewPsw: String
        get() = binding.etNewPwd.text.toString()
    private val etReNewPsw: String
        get() = binding.etReNewPwd.text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsFixbug5497 = false
        super.onCreate(savedInstanceState)
        binding = PageSetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        initData()
    }

    /**
     * Every finish, including the missing-phone exit in initData, also tells LoginHelper to close
     * the login flow pages.
     */
    override fun finish() {
        super.finish()
        //退出登录流程页面
        LoginHelper.get().finish(this)
    }

    fun initView() {
        setContentLayoutBg(R.color.colorPrimaryLight)

    }

    fun initData() {
        //显示键盘
        showSoftKeyBoard(binding.etNewPwd)
        //init data
        intent.extras?.let { bundle ->
            val phone = bundle.getString(KEY_PHONE)
            // Without a phone the page finishes at once and skips the set-later visibility step
            // below.
            if (phone.isNullOrEmpty()) {
                PalLog.d("LoginVerifyCodeActivity", "initData:phone is null>error!")
                finish()
                return
            }
            mPresenter.phone = phone
            val fromType = bundle.getInt(KEY_FROM_TYPE, FROM_TYPE_LOGIN)
            mPresenter.fromType = fromType
            val token = bundle.getString(KEY_SET_PASSWORD_TOKEN)
            // A missing token is stored as an empty string, so the presenter never holds null
            // here.
            mPresenter.setPasswordToken = token ?: ""
            val needInputUserInfo = bundle.getBoolean(KEY_NEED_INPUT_USER_INFO, false)
            mPresenter.needInputUserInfo = needInputUserInfo
        }
        // Example: fromType 1 from the forgotten-password flow hides the set-later text; fromType
        // 0 shows it.
        if (mPresenter.fromType == FROM_TYPE_LOGIN) {
            binding.tvSetPswLater.visibility = View.VISIBLE
        } else {
            binding.tvSetPswLater.visibility = View.GONE
        }
    }

    fun initListener() {
        // Back is treated the same as tapping set-later.
        setOnBackClickListener {
            mPresenter.clickLater(this)
        }
        // The switch state b decides which EditTextUtil mode the first field uses; the second
        // switch does the same for the confirm field.
        binding.showPwNew.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                EditTextUtil.showEditPw(binding.etNewPwd)
            } else {
                EditTextUtil.showNormalEdit(binding.etNewPwd)
            }
        }
        binding.showPwReNew.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                EditTextUtil.showEditPw(binding.etReNewPwd)
            } else {
                EditTextUtil.showNormalEdit(binding.etReNewPwd)
            }
        }
        // On focus loss both fields are checked together, with the flags false and true, and the
        // row background swaps to its unselected style.
        binding.etNewPwd.setOnFocusChangeListener { view, b ->
            PalLog.d("SetPasswordActivity", "initListener:etNewPwd 1 focus=$b")
            if (!b) {
                mPresenter.checkPassword(etNewPsw, etReNewPsw, false, true)
                binding.llSetPsw1.setBackgroundResource(R.drawable.shape_rect_edit_unselected_bg)
            } else {
                binding.llSetPsw1.setBackgroundResource(R.drawable.shape_rect_edit_selected_bg)
            }
        }
        binding.etReNewPwd.setOnFocusChangeListener { view, b ->
            PalLog.d("SetPasswordActivity", "initListener:etReNewPwd 2 focus=$b")
            if (!b) {
                mPresenter.checkPassword(
                    etNewPsw,
                    etReNewPsw,
                    false, true
                )
                binding.llSetPsw2.setBackgroundResource(R.drawable.shape_rect_edit_unselected_bg)
            } else {
                binding.llSetPsw2.setBackgroundResource(R.drawable.shape_rect_edit_selected_bg)
            }
        }
        // Both fields share this activity's watcher, so an edit in either one re-evaluates the
        // Next button.
        binding.etNewPwd.addTextChangedListener(this)
        binding.etReNewPwd.addTextChangedListener(this)
        binding.tvSetPswLater.setOnClickListener {
            mPresenter.clickLater(this)
        }
        // Both values are read at click time and passed to clickNext, which handles validation.
        binding.tvSetPswNext.setOnClickListener {
            val newPsw = etNewPsw
            val reNewPsw = etReNewPsw
            mPresenter.clickNext(this, newPsw, reNewPsw)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Example: "abc" and "" leaves Next disabled; "abc" and "a" enables it. Each edit also
        // clears any shown warning.
        binding.tvSetPswNext.isEnabled = !(TextUtils.isEmpty(etNewPsw) || TextUtils.isEmpty(etReNewPsw))
        showBusinessError("")
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            // The progress dialog is shown with an empty message.
            showProgressDialog("")
        } else {
            dismissProgressDialog()
        }
    }

    override fun showBusinessError(errorMsg: String) {
        // An empty string clears the warning, which is how afterTextChanged resets it.
        binding.tvSetPswWarning.text = errorMsg
    }
}
