/*
 * Shows a tabbed screen with an information page, a community page and a follow page that is
 * present only while the user is logged in. The fragments list is the single source the nested
 * adapter reads for page count and pages, so the follow page is added or removed through the
 * adapter, which changes the list and then notifies the pager. Login and logout arrive as EventBus
 * events, registered in onViewCreated and unregistered in onDestroyView. Both swipes and taps go
 * through selectTab to swap the tab images, and tapping the tab that is already selected asks that
 * page to refresh.
 */
package com.velrofen.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.pelnenex.tortatix.R
import com.velrofen.utils.doubleTouchSlop
import com.velrofen.utils.isLoggedIn
import com.pelnenex.tortatix.activity.base.ViewBindingFragment
import com.pelnenex.tortatix.databinding.FragmentVelroFenBinding
import com.pelnenex.tortatix.eventbus.login.EBLoginSuccess
import com.pelnenex.tortatix.eventbus.login.EBLogoutSuccess
import com.pelnenex.tortatix.nav.LoginHelper
import com.pelnenex.tortatix.nav.Nav
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.CallFrequencyGuard
import com.selrovel.core.utils.dpToPx
import de.greenrobot.event.EventBus

class VelroFenFragment : ViewBindingFragment<FragmentVelroFenBinding>(), View.OnClickListener {

    private var currentPosition = 0
    /**
     * List order is the tab order: index 0 information, 1 community, 2 follow when present;
     * onClick and selectTab hard-code these indices.
     */
    private val fragments = mutableListOf<Fragment>(InformationFragment(), CommunityFragment())
    // Set when the follow tab was tapped while logged out; the tab is opened once login succeeds
    private var followPending = false
    /**
     * Lazy, so the adapter is first built when initViewPager or an event handler touches it.
     */
    private val adapter by lazy { createAdapter() }

    // ===== EventBus =====

    fun onEventMainThread(event: EBLoginSuccess) {
        // Appends the follow page at the end of the list, which is index 2 after the two fixed
        // pages.
        adapter.addFragment(FollowFragment())
        if (followPending) {
            // Replays the follow tap now that the user is logged in, so the pager moves to index
            // 2; the flag is then cleared.
            mBinding.ivFollowUnselected.callOnClick()
            followPending = false
        }
    }

    fun onEventMainThread(event: EBLogoutSuccess) {
        // Finds the page by type rather than assuming index 2; -1 means there is no follow page to
        // remove.
        val followIndex = fragments.indexOfFirst { it is FollowFragment }
        if (followIndex != -1) {
            adapter.removeFragment(followIndex)
            // Switches back to the information tab 100 ms later, posted on the pager so it runs on
            // the main thread after the removal has been notified.
            mBinding.viewPager.postDelayed({ clickInfoTab() }, 100)
        }
    }

    // ===== Lifecycle =====

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check skips registration when this fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initListener()
        initViewPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun notifyRefresh() {
        // Returns when the view binding is gone.
        if (mBinding == null) return
        refreshFragment(mBinding.viewPager.currentItem)
    }

    // ===== UI Setup =====

    private fun initListener() {
        mBinding.ivInfoSelected.setOnClickListener(this)
        mBinding.ivCommunitySelected.setOnClickListener(this)
        mBinding.ivFollowSelected.setOnClickListener(this)
        mBinding.ivInfoUnselected.setOnClickListener(this)
        mBinding.ivCommunityUnselected.setOnClickListener(this)
        mBinding.ivFollowUnselected.setOnClickListener(this)
        mBinding.llSearch.setOnClickListener(this)
        mBinding.ivPublishPost.setOnClickListener(this)
    }

    private fun initViewPager() {
        // Added before the adapter is attached, so the first item count is already 3 when logged
        // in and 2 otherwise.
        if (isLoggedIn()) {
            fragments.add(FollowFragment())
        }
        mBinding.viewPager.doubleTouchSlop()
        // Uses the page count at setup time, so a follow page added later does not raise this
        // limit.
        mBinding.viewPager.offscreenPageLimit = fragments.size
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps the tab images in step with swipes as well as taps.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                selectTab(position)
            }
        })
        mBinding.viewPager.adapter = adapter
    }

    // ===== Actions =====

    private fun refreshFragment(position: Int) {
        // Ignores an index past the last page, and returns early when CallFrequencyGuard reports a
        // repeated call.
        if (position >= adapter.itemCount || CallFrequencyGuard.isRepeatedCall()) return
        val fragment = fragments[position]
        // Only BaseFragment pages can refresh; other pages are skipped.
        if (fragment is BaseFragment) fragment.notifyRefresh()
    }

    private fun refreshLoginState() {
        // Runs as the login result callback: the pending flag stays set only if login succeeded,
        // so the EBLoginSuccess handler then opens the follow tab.
        followPending = isLoggedIn()
    }

    private fun navigateToPublish() {
        // Publishing opens only if the login flow ended with the user logged in.
        if (!isLoggedIn()) return
        Nav.with(this).to(getString(R.string.router_path_media_publish))
    }

    // ===== Click Handling =====

    private fun clickInfoTab() {
        mBinding.ivInfoUnselected.callOnClick()
    }

    override fun onClick(v: View) {
        // Throttles every tap handled here through CallFrequencyGuard.
        if (CallFrequencyGuard.isRepeatedCall()) return
        when {
            // Unselected images switch pages without animation; selected images refresh the
            // current page.
            v == mBinding.ivInfoUnselected -> {
                selectTab(0)
                mBinding.viewPager.setCurrentItem(0, false)
            }
            v == mBinding.ivCommunityUnselected -> {
                selectTab(1)
                mBinding.viewPager.setCurrentItem(1, false)
            }
            v == mBinding.ivFollowUnselected -> {
                if (!isLoggedIn()) {
                    // Records the follow tap and starts login; the tab opens later from the login
                    // event.
                    followPending = true
                    LoginHelper.get().loginForResult(requireContext()) { refreshLoginState() }
                    return
                }
                // With only two pages there is no follow page yet, so the tap does nothing.
                if (adapter.itemCount <= 2) return
                selectTab(2)
                mBinding.viewPager.setCurrentItem(2, false)
            }
            v == mBinding.ivInfoSelected -> notifyRefresh()
            v == mBinding.ivCommunitySelected -> notifyRefresh()
            v == mBinding.ivFollowSelected -> notifyRefresh()
            v == mBinding.llSearch ->
                Nav.with(this).to(getString(R.string.router_path_media_club_search))
            v == mBinding.ivPublishPost ->
                LoginHelper.get().loginForResult(requireContext()) { navigateToPublish() }
        }
    }

    fun selectTab(position: Int) {
        // May be called after the view is gone, so it returns without a binding; positions other
        // than 0 to 2 change nothing.
        if (mBinding == null) return
        when (position) {
            0 -> {
                mBinding.ivInfoSelected.visibility = View.VISIBLE
                mBinding.ivInfoUnselected.visibility = View.GONE
                mBinding.ivCommunitySelected.visibility = View.GONE
                mBinding.ivFollowSelected.visibility = View.GONE
                mBinding.ivCommunityUnselected.visibility = View.VISIBLE
                // With information selected, the community image uses its left-side variant and
                // the follow image has no left margin.
                mBinding.ivCommunityUnselected.setImageResource(R.drawable.ic_media_circle_community_left)
                (mBinding.ivFollowUnselected.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                mBinding.ivFollowUnselected.visibility = View.VISIBLE
            }
            1 -> {
                mBinding.ivCommunitySelected.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the unselected community image's space while
                // its selected image shows.
                mBinding.ivCommunityUnselected.visibility = View.INVISIBLE
                mBinding.ivInfoSelected.visibility = View.GONE
                mBinding.ivFollowSelected.visibility = View.GONE
                mBinding.ivInfoUnselected.visibility = View.VISIBLE
                mBinding.ivFollowUnselected.visibility = View.VISIBLE
                (mBinding.ivFollowUnselected.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                    10f.dpToPx(requireActivity())
            }
            2 -> {
                mBinding.ivFollowSelected.visibility = View.VISIBLE
                mBinding.ivFollowUnselected.visibility = View.GONE
                mBinding.ivInfoUnselected.visibility = View.VISIBLE
                mBinding.ivCommunityUnselected.visibility = View.VISIBLE
                // The follow image's margin is not touched here, so it keeps the value set by the
                // previous case.
                mBinding.ivCommunityUnselected.setImageResource(R.drawable.ic_media_circle_community_right)
                mBinding.ivInfoSelected.visibility = View.GONE
                mBinding.ivCommunitySelected.visibility = View.GONE
            }
        }
    }

    // ===== Adapter =====

    class TabAdapter(private val host: VelroFenFragment) : FragmentStateAdapter(host) {

        /**
         * Returns the instance already held in the host's list instead of building a new one.
         */
        override fun createFragment(position: Int): Fragment = host.fragments[position]

        override fun getItemCount(): Int = host.fragments.size

        fun addFragment(fragment: Fragment) {
            host.fragments.add(fragment)
            // Notifies the new last index, e.g. 2 when the list grows from two to three pages.
            notifyItemInserted(host.fragments.size - 1)
        }

        fun removeFragment(position: Int) {
            // Ignores out-of-range indices, including -1.
            if (position < 0 || position >= host.fragments.size) return
            host.fragments.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    private fun createAdapter(): TabAdapter = TabAdapter(this)
}
