/*
 * Shows a confirm-or-cancel screen for a login started by scanning a QR code, and leaves the login
 * work to LoginWebPresenter. The scanned string arrives in the intent extras and is handed to the
 * presenter. About 100 ms later the presenter is asked to upload user info. Its callbacks then
 * update the page: platform info reveals the hidden confirm block, while an alert, an error,
 * success or a timeout closes the page. Every close runs through finish, which also detaches the
 * presenter.
 */
package com.pelnenex.tortatix.activity.scan

import android.content.Context
import android.os.Bundle
import android.view.View
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.config.ChannelSettings
import com.pelnenex.tortatix.databinding.PageScanLoginEnsureBinding
import com.pelnenex.tortatix.presenter.LoginWebPresenter
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.ConfirmDialog
import statusbar.StatusBarHelper

/**
 * 确认登录页
 * 浏览器端 登录提示
 */
class ScanLoginEnsureActivity : BaseActivity(), LoginWebPresenter.LoginWebView {

    private lateinit var binding: PageScanLoginEnsureBinding
    /**
     * Created with this activity as its view; finish detaches it, so callbacks from it stop once
     * the page closes.
     */
    private val mLoginWebPresenter = LoginWebPresenter(this)

    companion object {
        /** 二维码编码后的内容 */
        const val KEY_QR_CODE = "qrcode"

        const val tag = "ScanLoginEnsureActivity"

        // Puts the QR string under KEY_QR_CODE, which is the key initData reads back.
        fun gotoThisPage(context: Context, qrcode: String) {
            val bundle = Bundle()
            bundle.putString(KEY_QR_CODE, qrcode)
            GotoUtil.goToActivityFromRight2Left(context, ScanLoginEnsureActivity::class.java, bundle)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // These flags are set before super.onCreate, so they are already in place for whatever the
        // base class does there.
        mIsFullScreen = true
        mIsFixbug5497 = false
        StatusBarHelper.setupWindow(this)
        super.onCreate(savedInstanceState)
        binding = PageScanLoginEnsureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initData runs last, so the binding and listeners exist before any presenter callback can
        // touch them.
        initView()
        initListener()
        initData()
    }

    fun initData() {

        val extras = intent.extras
        // Without extras the QR string is never set, yet the upload below is still scheduled.
        if (extras != null) {
            val qrcodeContent = extras.getString(KEY_QR_CODE)
            if (qrcodeContent.isNullOrEmpty()) {
                PalLog.d(tag, "initData:qrcodeContent is null>error!")
                // The return stops the upload from being scheduled for a page that is already
                // closing.
                finish()
                return
            }
            mLoginWebPresenter.setQrcodeString(qrcodeContent)
        }
        // Uses the base class's handler to delay the upload call by 100 ms.
        handler.postDelayed({ mLoginWebPresenter.uploadUserInfo() }, 100)
    }

    fun initListener() {

        binding.btLoginEnsure.setOnClickListener {
            mLoginWebPresenter.ensureLogin()
        }

        binding.btLoginCancel.setOnClickListener {
            mLoginWebPresenter.cancelLogin()
            // Cancel tells the presenter first and then closes; finish also detaches the
            // presenter.
            finish()
        }
    }

    fun initView() {
        setContentLayoutBg(R.color.colorPrimaryLight)
        setTitleBarVisible(View.GONE)
        StatusBarHelper.setStatusBar(this, true, true)
        binding.btLoginEnsurePlatformInfo.text = resources?.getString(R.string.scan_login_platform_info, ChannelSettings.getAppName())
        // INVISIBLE keeps the block's space in the layout and hides it until showLoginPlatformInfo
        // makes it visible.
        binding.llScanLogin.visibility = View.INVISIBLE
    }

    override fun onWaitTimeout() {
        finish()
    }

    override fun showLoading(loading: Boolean?) {
        showLoadingDialog(loading!!)
    }

    fun showLoadingDialog(show: Boolean) {
        if (show) {
            // Shows the progress dialog with an empty message.
            showProgressDialog("")
        } else {
            dismissProgressDialog()
        }
    }

    override fun showLoginPlatformInfo(info: String?) {
        binding.llScanLogin.visibility = View.VISIBLE
        binding.btLoginEnsurePlatformInfo.text = info
    }

    override fun showUploadAlert(message: String?) {
        val alert = ConfirmDialog(this, true).apply {
            // The only way out of this dialog is its button, which closes both the dialog and the
            // page.
            setCanceledOnTouchOutside(false)
            setDialogContent(message)
            setTitleVisibility(View.GONE)
            setPositiveButton(R.string.i_know) {
                dismiss()
                finish()
            }
        }
        alert.show()
    }

    override fun uploadError(msg: String) {
        // An empty message skips the toast, but the page still closes.
        if (msg.isNotEmpty()) {
            CommonToast.showToast(msg)
        }
        finish()
    }

    override fun uploadSuccess() {
        CommonToast.showToast(R.string.scan_success)
        finish()
    }

    override fun clickBack() {

    }

    override fun finish() {
        // The presenter is detached after super.finish, so every exit path releases it, whether it
        // is cancel, error, success, timeout or the alert.
        super.finish()
        mLoginWebPresenter.detach()
    }
}
