/*
 * Shows a three-page welcome banner with a page indicator and a skip button that leads to the main
 * screen. onCreate inflates the binding and calls initView. initView builds the page list,
 * attaches the banner adapter and the indicator adapter, and then links the indicator to the
 * banner. The skip click either returns to an existing MainActivity or opens a new one; if the
 * launcher set the scan flag, it then opens ScanActivity after a delay. Back presses are ignored,
 * so skip is the way out.
 */
package com.pelnenex.tortatix.activity.login.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obribex.view.banner.BannerIndicatorLayout
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.LauncherActivity
import com.pelnenex.tortatix.activity.MainActivity
import com.pelnenex.tortatix.activity.login.adapter.WelcomeBannerAdapter
import com.pelnenex.tortatix.activity.login.bean.WelcomeBean
import com.pelnenex.tortatix.activity.scan.ScanActivity
import com.pelnenex.tortatix.databinding.ActivityWelcomeBinding
import com.pelnenex.tortatix.databinding.WelcomeBannerIndicatorBinding
import com.pelnenex.tortatix.manager.ActivityMgr
import com.pelnenex.tortatix.nav.LoginHelper
import com.pelnenex.tortatix.utils.GotoUtil
import com.selrovel.core.base.CommonBaseActivity
import com.selrovel.core.utils.AppHelper
import com.selrovel.core.utils.CallFrequencyGuard
import com.selrovel.core.utils.dpToPx

class WelcomeActivity : CommonBaseActivity(), View.OnClickListener {

    /**
     * Lazy, so the first access inflates it. setContentView in onCreate attaches this same
     * instance, which every other member reads.
     */
    private val mBinding: ActivityWelcomeBinding by lazy {
        ActivityWelcomeBinding.inflate(
            layoutInflater
        )
    }

    private var mPagerAdapter: WelcomeBannerAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    override fun onWindowInsetsChanged(
        imeVisible: Boolean,
        imeHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        (mBinding.tvSkip.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Keeps the skip button below the status bar, with 15dp extra, whatever bar height the
            // insets report.
            topMargin = statusBarHeight + 15F.dpToPx(this@WelcomeActivity)
        }
    }

    private fun initView() {
        val list = mutableListOf<WelcomeBean>().apply {
            add(WelcomeBean(R.mipmap.ic_welcome_one, false))
            add(WelcomeBean(R.mipmap.ic_welcome_two, false))
            // Only the third page is built with true; the first two get false.
            add(WelcomeBean(R.mipmap.ic_welcome_three, true))
        }

        mPagerAdapter = WelcomeBannerAdapter(list)
        mBinding.bannerView.setAdapter(mPagerAdapter)
        mBinding.bannerIndicator.setAdapter(BannerIndicatorAdapter())
        // Linked only after both adapters are in place, so the indicator follows the banner's
        // pages.
        mBinding.bannerIndicator.setupWithBanner(mBinding.bannerView)
        mBinding.tvSkip.setOnClickListener(this)

    }
    /**
     * Each indicator view is a fresh inflation of the indicator layout, and convertView is
     * ignored. Selection changes only when a scroll callback arrives with zero offset and a pixel
     * offset of exactly 1F. It then marks the current view selected and the later one unselected.
     */
    class BannerIndicatorAdapter : BannerIndicatorLayout.Adapter {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return WelcomeBannerIndicatorBinding.inflate(LayoutInflater.from(parent.context),parent,false).root
        }

        override fun onPagerScrolled(
            curPosition: Int,
            indexView: View,
            positionOffset: Float,
            laterPosition: Int,
            laterIndexView: View,
            positionOffsetPixels: Float
        ) {
            if (positionOffset == 0F && positionOffsetPixels == 1F) {
                indexView.isSelected = true
                laterIndexView.isSelected = false
            }
        }
    }

    override fun onClick(v: View?) {
        // Drops clicks the guard reports as repeated, so rapid taps cannot start navigation twice.
        if(CallFrequencyGuard.isRepeatedCall()){
            return
        }
        when (v) {
            mBinding.tvSkip -> {
                // If MainActivity is already in the stack, this screen and the login flow are
                // finished to go back to it rather than starting another copy.
                if (ActivityMgr.getInstance().hasActi(MainActivity::class.java)) {
                    finish()
                    LoginHelper.get().finish(this)
                } else {
                    GotoUtil.goToActivityFromRight2Left(
                        this@WelcomeActivity,
                        MainActivity::class.java
                    )
                }
                // The scan page opens 300ms later through the handler. The flag is cleared at
                // once, so a later skip does not reopen it.
                if(LauncherActivity.fromScan){
                    AppHelper.getHandler().postDelayed({
                        ScanActivity.gotoThisPage(this@WelcomeActivity,0,null)
                    },300)
                    LauncherActivity.fromScan=false;
                }
            }
        }
    }

    /**
     * Empty body with no super call, so Back does nothing on this screen.
     */
    override fun onBackPressed() {
    }
}
