/*
 * Full-screen screen that loads a list through AccountListTask and shows it as tab pages in a
 * ViewPager. onCreate hides the title bar, sets up the placeholder's retry button and starts the
 * first load. Each load runs in lifecycleScope: the placeholder shows loading, then on success a
 * new UserPostPagerAdapter is built from the list and the placeholder hides, while any exception
 * switches the placeholder to its error state.
 */
package com.velrofen.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velrofen.adapter.UserPostPagerAdapter
import com.velrofen.task.AccountListTask
import com.pelnenex.tortatix.activity.base.ViewBindingActivity
import com.pelnenex.tortatix.databinding.ActivityMyPostBinding
import com.pelnenex.tortatix.utils.ext.setStatusBarMargin
import kotlinx.coroutines.launch

class MyPostActivity : ViewBindingActivity<ActivityMyPostBinding>() {

    private lateinit var mAdapter: UserPostPagerAdapter

    companion object Launcher {

        fun start(context: Context) {
            context.startActivity(Intent(context, MyPostActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the flag is already set while the base class's
        // onCreate runs.
        mIsFullScreen = true
        super.onCreate(savedInstanceState)
        setTitleBarVisible(View.GONE)
        with(mBinding) {
            toolBar.setStatusBarMargin()
            loadPlaceholder.setOnRetryClickListener {
                requestData()
            }
            requestData()
        }
    }

    private fun ActivityMyPostBinding.requestData() {
        lifecycleScope.launch {
            try {
                loadPlaceholder.showLoading()
                val list = AccountListTask.fetchAccounts(true)
                // Every successful load builds a new adapter, so a retry after an error replaces
                // the pages completely.
                mAdapter = UserPostPagerAdapter(supportFragmentManager, list)
                mBinding.viewPager.adapter = mAdapter
                mBinding.tabLayout.setViewPager(mBinding.viewPager)
                loadPlaceholder.hide()
            } catch (e: Exception) {
                e.printStackTrace()
                loadPlaceholder.showError()
            }

        }
    }

}
