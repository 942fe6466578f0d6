/*
 * Shows one information article. It reads the article id from the launch extras and asks the view
 * model for the detail. When the detail arrives, it loads the article url into a web view and
 * binds a bottom interaction bar. After the page loads, it runs a script that hides the page's own
 * bottom bar, and it shows the page title in the header. A placeholder view covers loading, error
 * and empty states, and sharing is gated behind login.
 */
package com.velrofen.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.velrofen.bean.InformationBean
import com.velrofen.dialog.ShareDialogFragment
import com.velrofen.utils.isLoggedIn
import com.velrofen.viewmodel.InformationViewModel
import com.pelnenex.tortatix.activity.base.ViewBindingActivity
import com.pelnenex.tortatix.databinding.ActivityInformationDetailBinding
import com.pelnenex.tortatix.eventbus.EBRefreshInformationList
import com.pelnenex.tortatix.nav.LoginHelper
import com.pelnenex.tortatix.utils.ext.onClick
import com.pelnenex.tortatix.utils.ext.visible
import com.pelnenex.tortatix.web.CustomWebStrategy
import com.selrovel.core.utils.CallFrequencyGuard
import de.greenrobot.event.EventBus

class InformationDetailActivity : ViewBindingActivity<ActivityInformationDetailBinding>(), View.OnClickListener {

    private val viewModel: InformationViewModel by viewModels()

    private var articleId: String? = null
    private var articleUrl: String? = null

    /**
     * The status bar height pads the top of the nav container and the navigation bar height pads
     * the bottom bar, so neither sits under the system bars.
     */
    override fun onWindowInsetsChanged(imeVisible: Boolean, imeHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        mBinding.navContainer.setPadding(0, statusBarHeight, 0, 0)
        mBinding.bottomView.setPadding(0, 0, 0, navigationBarHeight)
    }

    private fun initArgs() {
        // If extras or the "id" key are missing, articleId stays null and is still passed to
        // loadDetail.
        intent?.extras?.run {
            articleId = getString("id")
        }
    }

    private fun initView() {
        mBinding.webView.setStrategy(object : CustomWebStrategy(mBinding.webView) {
            override fun onPageFinished(url: String?) {
                super.onPageFinished(url)
                // Hiding the placeholder here and injecting the script means the page's own bottom
                // bar is hidden after each finished load.
                mBinding.loadPlaceholder.hide()
                // hide the page's own bottom interaction bar
                val js = "javascript:" + ("(function() {\n"
                        + "                            var element = document.querySelector('#content_bottom_interaction');\n"
                        + "                            if (element) element.style.display = 'None';\n"
                        + "                                                 })()")
                mBinding.webView.loadUrl(js)
            }

            override fun onProgressChanged(progress: Int) {
                super.onProgressChanged(progress)
                // The same hide-and-inject step runs from progress 100 only while the placeholder
                // still reports loading.
                if (progress == 100 && mBinding.loadPlaceholder.isLoading()) {
                    mBinding.loadPlaceholder.hide()
                    val js = "javascript:" + ("(function() {\n"
                            + "                            var element = document.querySelector('#content_bottom_interaction');\n"
                            + "                            if (element) element.style.display = 'None';\n" + "                                                 })()")
                    mBinding.webView.loadUrl(js)
                }
            }

            override fun onReceivedError() {
                super.onReceivedError()
                // The error state offers the retry handler set in initListener.
                mBinding.loadPlaceholder.showError()
            }

            override fun setReceivedTitle(title: String?) {
                super.setReceivedTitle(title)
                mBinding.tvTitle.text = title
            }
        })
    }

    private fun initListener() {
        viewModel.detailLiveData.observe(this) {
            // Skips binding once the activity is finishing or destroyed.
            if (!isFinishing && !isDestroyed) {
                bindInformation(it)
            }
        }
        viewModel.detailErrorLiveData.observe(this) {
            // Error code 500 shows the empty state; any other code, e.g. 404, shows the error
            // state with retry.
            if (it.errorCode != 500) {
                mBinding.loadPlaceholder.showError()
            } else {
                mBinding.loadPlaceholder.showEmpty()

            }
        }
        mBinding.loadPlaceholder.setOnEmptyBtnClickListener {
            // CallFrequencyGuard drops rapid repeat taps. Otherwise the list screen is told to
            // refresh and this screen closes.
            if (CallFrequencyGuard.isRepeatedCall()) return@setOnEmptyBtnClickListener
            EventBus.getDefault().post(EBRefreshInformationList())
            finish()
        }
        mBinding.loadPlaceholder.setOnRetryClickListener {
            // Retry sends the detail request again until a url has arrived, then reloads the web view.
            mBinding.loadPlaceholder.showLoading()
            if (articleUrl.isNullOrEmpty()) {
                viewModel.loadDetail(articleId)
            } else {
                mBinding.webView.reload()
            }
        }
        mBinding.ivBack.setOnClickListener(this)
    }

    private fun initData() {
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadDetail(articleId)
    }

    private fun bindInformation(data: InformationBean?) {
        // The share button stays hidden until a non-null detail arrives.
        if (data == null) return
        mBinding.btnShare.visible()
        mBinding.btnShare
                .onClick {
                    // Sharing first goes through the login flow, and the dialog opens from its
                    // result callback.
                    LoginHelper.get().loginForResult(this) {
                        showShareDialog(data)
                    }
                }
        // articleUrl is stored even when null or empty, so retry then requests the detail again
        // instead of reloading the web view.
        articleUrl = data.url
        data.url?.let {
            if (it.isNotEmpty()) {
                mBinding.webView.loadUrl(it)
            }
        }
        data.id?.let {
            // The bottom bar is bound only when the id is non-empty, and the shadow view follows
            // its account-type popup visibility.
            if (it.isNotEmpty()) {
                mBinding.bottomView.setData(it, data.viewCount, data.commentCount, data.likeCount, data.isLiked)
                mBinding.bottomView.setOnAccountTypePopShowCallback { visible ->
                    mBinding.viewShadow.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
        }

    }


    private fun showShareDialog(data: InformationBean) {
        // Checks login again at the moment of showing, after the login flow returns.
        if (!isLoggedIn()) {
            return
        }
        // A null id, cover or title is passed as an empty string.
        ShareDialogFragment.newInstance(data.id ?: "", data.coverPic ?: "", data.title ?: "")
                .let {
                    supportFragmentManager
                            .beginTransaction()
                            .run {
                                add(it, ShareDialogFragment.javaClass.simpleName)
                                // commitAllowingStateLoss lets the dialog be added even after the
                                // activity state was saved, without throwing.
                                commitAllowingStateLoss()
                            }
                }
    }

    override fun onClick(v: View) {
        if (CallFrequencyGuard.isRepeatedCall()) {
            return
        }
        if (v === mBinding.ivBack) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsFullScreen = true
        super.onCreate(savedInstanceState)
        setTitleBarVisible(View.GONE)
        // initArgs must run before initData, because loadDetail uses articleId. initView installs
        // the web strategy before any url is loaded.
        initArgs()
        initView()
        initListener()
        initData()
    }
}
