/*
 * Supplies welcome carousel pages from a list of WelcomeBean. Each page loads the bean's picId
 * with Glide, and pages flagged showButton also get a start button. The button finishes the
 * current activity when a MainActivity is already open, or opens MainActivity otherwise. After
 * that, if LauncherActivity.fromScan is set, it opens the scan page after a delay and clears the
 * flag.
 */
package com.pelnenex.tortatix.activity.login.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.obribex.view.banner.BannerAdapter
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.LauncherActivity
import com.pelnenex.tortatix.activity.MainActivity
import com.pelnenex.tortatix.activity.login.bean.WelcomeBean
import com.pelnenex.tortatix.activity.scan.ScanActivity
import com.pelnenex.tortatix.manager.ActivityMgr
import com.pelnenex.tortatix.utils.GotoUtil
import com.selrovel.core.utils.CallFrequencyGuard
import com.selrovel.core.utils.AppHelper

import com.bumptech.glide.Glide
import app.net.tls.ImageOptions

/**
 * Description： 欢迎页展示的banner
 */
class WelcomeBannerAdapter(var mList: MutableList<WelcomeBean>?) : BannerAdapter(false) {

    /**
     * Returns null for a null list or an out-of-range position instead of throwing, e.g. position
     * 3 on a 3-item list.
     */
    fun getData(position: Int): WelcomeBean? {
        return if (mList == null || position < 0 || position >= mList!!.size) {
            null
        } else {
            mList!![position]
        }
    }

    override fun getItem(container: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(container.context).inflate(R.layout.welcome_banner_item, container, false)
        val pictureView = view.findViewById<ImageView>(R.id.iv_picture)
        val startButton = view.findViewById<TextView>(R.id.tv_start_use)
        val item = getData(position)
        if (item != null && item.showButton) {
            startButton.visibility = View.VISIBLE
            startButton.setOnClickListener {
                // A tap that CallFrequencyGuard reports as repeated returns here before any
                // navigation runs.
                if (CallFrequencyGuard.isRepeatedCall()) {
                    return@setOnClickListener
                }

                if (ActivityMgr.getInstance().hasActi(MainActivity::class.java)) {
                    if (view.context is Activity) {
                        (view.context as Activity).finish()
                    }
                } else {
                    GotoUtil.goToActivityFromRight2Left(view.context, MainActivity::class.java)
                }

                // fromScan is shared static state, and resetting it here means a later tap does
                // not open the scan page again.
                if (LauncherActivity.fromScan) {
                    // 跳转到扫一扫
                    AppHelper.getHandler().postDelayed({
                        ScanActivity.gotoThisPage(view.context, 0, null)
                    },300)

                    LauncherActivity.fromScan = false
                }


            }
        } else {
            startButton.visibility = View.GONE
        }
        Glide.with(pictureView)
                .load(item?.picId)
                .apply(ImageOptions.defaultOptions())
                .into(pictureView)
        return view
    }

    /**
     * Counts the real pages, 0 for a null list, which matches the range that getData accepts.
     */
    override fun getTruthCount(): Int {
        return if (mList == null) 0 else mList!!.size
    }

}
