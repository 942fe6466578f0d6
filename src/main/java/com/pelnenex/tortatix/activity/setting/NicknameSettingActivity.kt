/*
 * Screen for editing a contact's nickname, started by gotoThisPage with the user code and current
 * nickname as extras. A TextWatcher strips the forbidden symbols in INPUT_CHARSET_FILTER on every
 * edit and refreshes a byte counter measured in GBK. The save button sends the trimmed text to
 * NicknameSettingPresenter, which reports back through the NicknameSettingView callbacks. On
 * success an EBModifyUserInfo event is posted on the default EventBus and the screen closes.
 */
package com.pelnenex.tortatix.activity.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.KeyBoardControlActi
import com.pelnenex.tortatix.databinding.ActivityNicknameSettingBinding
import com.pelnenex.tortatix.eventbus.EBModifyUserInfo
import com.pelnenex.tortatix.presenter.NicknameSettingPresenter
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.view.ByteLengthInputFilter

import java.nio.charset.Charset
import java.util.regex.Pattern

import de.greenrobot.event.EventBus

class NicknameSettingActivity : KeyBoardControlActi(), NicknameSettingPresenter.NicknameSettingView {
    companion object {

        const val USERCODE: String = "usercode"
        const val NICKNAME: String = "nickname"
        @JvmStatic
        fun gotoThisPage(activity: Activity, usercode: String?, nickname: String?) {
            val bundle = Bundle()
            usercode?.let {
                bundle.putString(USERCODE, it)
            }
            nickname?.let {
                bundle.putString(NICKNAME, it)
            }
            GotoUtil.goToActivityFromRight2Left(
                activity,
                NicknameSettingActivity::class.java,
                bundle
            )
        }

        const val INPUT_CHARSET_TYPE = "GBK"
        /**
         * Regex character class matching the ASCII and full-width forms of @ # $ % & and
         * parentheses, plus slash and backslash; the Kotlin escapes leave a literal dollar sign
         * and a regex-escaped backslash.
         */
        const val INPUT_CHARSET_FILTER = "[@＠#＃\$￥%％&＆()（）/\\\\]"
    }

    private lateinit var binding: ActivityNicknameSettingBinding
    private var mNickname: String? = null
    private var mUsercode: String? = null
    /**
     * Created lazily, so the presenter first exists on the first save tap.
     */
    private val mPresenter: NicknameSettingPresenter by lazy {
        NicknameSettingPresenter(
            this
        )
    }

    /**
     * Trimmed, so leading and trailing spaces are neither counted by the length hint nor saved.
     */
    private val nickname: String
        get() {
            return binding.etNickname.text.toString().trim()
        }

    override fun hideLoadingView() {
        dismissProgressDialog()
    }

    fun initIntent() {
        mNickname = this.intent.extras?.getString(NICKNAME)
        mUsercode = this.intent.extras?.getString(USERCODE)
    }

    fun initListener() {
        binding.etNickname?.addTextChangedListener(object : TextWatcher {
            // Replacing the text makes the watcher fire again; that nested call sees the text
            // equal to content and returns, which stops the recursion. Typing "ab#c" stores and
            // shows "abc", and the second pass exits at the guard.
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString()
                if (TextUtils.equals(s.toString(), content)) {
                    return
                }
                val matcher = pattern.matcher(input)
                content = matcher.replaceAll("")
                binding.etNickname.setText(content)
                // The cursor always moves to the end, even when the removed symbol was typed in
                // the middle.
                binding.etNickname.setSelection(content.length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                setNicknameInputLengthView()
            }

        })
    }

    fun initView() {
        setMidText(R.string.nickname_setting_title)
        setRightTvText(R.string.save)
        // Caps input at 30 bytes in GBK, the same limit and charset the counter below displays.
        binding.etNickname.filters = arrayOf<InputFilter>(
            ByteLengthInputFilter(30, INPUT_CHARSET_TYPE)
        )
        // The initial text is set before initListener runs, so a preset nickname is not passed
        // through the symbol filter.
        mNickname.let {
            if (!it.isNullOrEmpty()) {
                binding.etNickname.setText(it)
                binding.etNickname.setSelection(binding.etNickname.length())
            }
        }
        setNicknameInputLengthView()
        showSoftKeyBoard(binding.etNickname)

    }

    @SuppressLint("SetTextI18n")
    private fun setNicknameInputLengthView() {
        val charset = Charset.forName(INPUT_CHARSET_TYPE)
        val sumLength = nickname.toByteArray(charset).size
        binding.tvInputLength.hint = "$sumLength/30"
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val viewId = v.id
        if (viewId == R.id.rightLayout) {
            // Without a user code the save tap does nothing; the nickname is not checked for
            // emptiness here.
            mUsercode?.let {
                mPresenter.saveAlias(nickname, it)
            }
        }
    }

    /**
     * Order matters: the binding must exist before the other steps, and initIntent must fill
     * mNickname before initView shows it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNicknameSettingBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        initIntent()
        initView()
        initListener()
    }

    override fun saveNicknameFailed() {
        toast(R.string.nickname_setting_save_failed)
    }

    /**
     * The event carries the nickname the presenter confirms, not the field's current text, and the
     * screen closes right after posting it.
     */
    override fun saveNicknameSuccess(nickname: String) {
        toast(R.string.nickname_setting_save_success)
        val eb = EBModifyUserInfo()
        eb.mUserCode = mUsercode
        eb.mNickname = nickname
        EventBus.getDefault().post(eb)
        clickBack()
    }

    override fun showLoadingView() {
        showProgressDialog(R.string.nickname_setting_saving)
    }

    private val pattern: Pattern = Pattern.compile(INPUT_CHARSET_FILTER)
    /**
     * Last filtered text; the watcher compares against it to detect its own setText call.
     */
    private var content = ""


}
