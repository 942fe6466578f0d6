/*
 * Shows an introduction page for an app in a WebView and lets the user move on to the app itself.
 * The intro url gets appId and appName query parameters before loading. The Start Use button opens
 * BrowserWithVideoActivity with the link and the apply-use url, then closes this page. onCreate
 * must run initArgs before initView, which builds the url from the fields initArgs sets.
 */
package com.pelnenex.tortatix.activity

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.pelnenex.tortatix.activity.base.ViewBindingActivity
import com.pelnenex.tortatix.activity.web.BrowserPresenter
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity
import com.pelnenex.tortatix.databinding.ActivityAppWelcomeBinding
import com.pelnenex.tortatix.web.CustomWebStrategy
import com.selrovel.core.utils.CallFrequencyGuard
import com.selrovel.core.utils.dpToPx

class AppWelcomeActivity : ViewBindingActivity<ActivityAppWelcomeBinding>(), View.OnClickListener {
	private var mUrl: String? = null
	private var mLink: String? = null
	private var mAppOrderApplyUrl: String? = null
	private var mAppId: String? = null
	private var mCompanyId: String? = null
	private var mAvatar: String? = null
	private var mAppName: String? = null

	/**
	 * 参数初始化
	 */
	private fun initArgs() {
		val intent = intent
		if (intent != null) {
			intent.extras?.apply {
				mUrl = getString("url")
				mLink = getString("link")
				mAppOrderApplyUrl = getString("apply_use_url")
				mAppId = getString("appId")
				mCompanyId = getString("componyId")
				mAvatar = getString("avatar")
				mAppName = getString("appName")
			}
		}
	}

	private fun initListener() {
		// 加载失败要刷一下
		mBinding.loadPlaceholder.setOnRetryClickListener {
			if (CallFrequencyGuard.isRepeatedCall()) {
				return@setOnRetryClickListener
			}
			mBinding.loadPlaceholder.showLoading()
			mBinding.webView.reload()
		}
		mBinding.ivBack.setOnClickListener(this)
		mBinding.tvStartUse.setOnClickListener(this)
	}

	private fun initView() {
		mBinding.webView.strategy = object : CustomWebStrategy(mBinding.webView) {
			override fun onPageFinished(url: String?) {
				super.onPageFinished(url)

				mBinding.loadPlaceholder.hide()
			}

			override fun onProgressChanged(progress: Int) {
				super.onProgressChanged(progress)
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
		// appendQueryParameter encodes each value: for example, mUrl /p, appId 7 and appName A B
		// give /p?appId=7&appName=A%20B.
		val newUrl = Uri.parse(mUrl).buildUpon().appendQueryParameter("appId", mAppId).appendQueryParameter("appName", mAppName).toString()
		mBinding.webView.loadUrl(newUrl)
	}

	override fun onClick(v: View) {
		// Drops taps the guard reports as repeated, so a burst of taps opens the browser only
		// once.
		if (CallFrequencyGuard.isRepeatedCall()) {
			return
		}
		if (v == mBinding.ivBack) {
			finish()
		} else if (v == mBinding.tvStartUse) {
			// Without a link nothing happens, and the user stays on this page.
			if (!TextUtils.isEmpty(mLink)) {
				// mAppId and mCompanyId must have been supplied; if either is missing, this
				// throws.
				startActivity(BrowserWithVideoActivity.getIntent(
					this, BrowserPresenter.wrapperAppInfo(
						mAppId!!, mCompanyId!!, mAvatar, mAppName
					), mAppName, mLink, mAppOrderApplyUrl
				))
				// Finishing removes the intro from the back stack, so pressing back in the browser
				// does not return here.
				finish()
			}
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
		mBinding.webView.setPadding(0, 0, 0, navigationBarHeight)

		val layoutParams = mBinding.tvStartUse.layoutParams as ViewGroup.MarginLayoutParams
		// Keeps the button 44dp above the navigation bar: if 44dp is 88px and the bar is 96px, the
		// margin becomes 184px.
		layoutParams.bottomMargin = 44f.dpToPx(this) + navigationBarHeight
	}
}
