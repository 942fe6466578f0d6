/*
 * Shows a web page whose address comes from the url extra, with the title taken from the page and
 * a loading placeholder that tracks the load. onCreate reads the extra, then configures and loads
 * the WebView, then wires the retry and back buttons; initView depends on mUrl already being set.
 * The page can call back into this activity through the jsTortatix bridge, which uses the
 * WebVewPageInterface methods implemented here.
 */
package com.pelnenex.tortatix.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import com.pelnenex.tortatix.activity.base.ViewBindingActivity
import com.pelnenex.tortatix.databinding.ActivityAppApplyUseBinding
import com.pelnenex.tortatix.jsbridge.JavaScriptBridge
import com.pelnenex.tortatix.jsbridge.WebVewPageInterface
import com.pelnenex.tortatix.jsbridge.entity.ShareContent
import com.pelnenex.tortatix.web.CustomWebStrategy
import com.selrovel.core.utils.CallFrequencyGuard

class AppApplyUseActivity : ViewBindingActivity<ActivityAppApplyUseBinding>(), View.OnClickListener, WebVewPageInterface {
	private var mUrl: String? = null

	/**
	 * 参数初始化
	 */
	private fun initArgs() {
		val intent = intent
		if (intent != null) {
			intent.extras?.apply {
				mUrl = getString("url")
			}
		}
	}

	private fun initListener() {
		// 加载失败要刷一下
		mBinding.loadPlaceholder.setOnRetryClickListener {
			// Ignores taps the guard reports as repeated, so a burst of taps triggers one reload.
			if (CallFrequencyGuard.isRepeatedCall()) {
				return@setOnRetryClickListener
			}
			mBinding.loadPlaceholder.showLoading()
			mBinding.webView.reload()
		}
		mBinding.ivBack.setOnClickListener(this)
	}

	private fun initView() {
		// Added before loadUrl so the bridge is visible to scripts on the page being loaded.
		mBinding.webView.addJavascriptInterface(JavaScriptBridge(this, mBinding.webView), "jsTortatix")
		mBinding.webView.strategy = object : CustomWebStrategy(mBinding.webView) {
			override fun onPageFinished(url: String?) {
				super.onPageFinished(url)

				mBinding.loadPlaceholder.hide()
			}

			override fun onProgressChanged(progress: Int) {
				super.onProgressChanged(progress)
				// Progress reaching 100 hides the placeholder as well as onPageFinished; the
				// isShowing check skips the hide when it is already gone.
				if (progress == 100 && mBinding.loadPlaceholder.isShowing()) {
					mBinding.loadPlaceholder.hide()
				}
			}

			override fun onReceivedError() {
				super.onReceivedError()
				mBinding.loadPlaceholder.showError()
			}

			override fun setReceivedTitle(title: String?) {
				super.setReceivedTitle(title)
				mBinding.tvTitle.text = title
			}
		}
		// Throws if the url extra was absent, because mUrl then stays null.
		mBinding.webView.loadUrl(mUrl!!)
	}

	override fun onClick(v: View) {
		if (CallFrequencyGuard.isRepeatedCall()) {
			return
		}
		if (v == mBinding.ivBack) {
			finish()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setTitleBarVisible(View.GONE)
		initArgs()
		initView()
		initListener()
	}

	override fun onWindowInsetsChanged(imeVisible: Boolean, imeHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
		// Bottom padding equal to the navigation bar height keeps page content from sitting behind
		// the bar.
		mBinding.webView.setPadding(0, 0, 0, navigationBarHeight)
	}

	override fun closePage() {
		finish()
	}

	override fun doShare(content: ShareContent) {

	}

	override fun getContext(): Context {
		return this
	}

	override fun getOriginLoadUrl(): String? {
		return mUrl
	}

	override fun getSafeArea(): String {
		return ""
	}

	override fun getUrlWithAppId(): String {
		return ""
	}

	override fun isVerify(): Boolean {
		return false
	}

	override fun saveConfigMoreNaviBarData(display: Boolean, data: Array<out String>?) {

	}
}
