/*
 * Hosts two child list fragments in one container, a follow list and a recommended-user list, and
 * shows one of them after loading. When the view is first created, both children are added hidden
 * and capped at CREATED. Loading runs once the view exists and the user-visible hint is true,
 * whichever comes last. It then fetches followed users and shows the recommend list if there are
 * none, otherwise the follow list. currentTab records which child is shown, and notifyRefresh uses
 * it to route refreshes.
 */
package com.velrofen.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.pelnenex.tortatix.R
import com.velrofen.viewmodel.PostViewModel
import com.pelnenex.tortatix.activity.base.ViewBindingFragment
import com.pelnenex.tortatix.databinding.FragmentVelroFenFollowBinding
import kotlinx.coroutines.launch

class FollowFragment : ViewBindingFragment<FragmentVelroFenFollowBinding>() {

    /**
     * Keeps initData from running twice when both onViewCreated and setUserVisibleHint qualify;
     * the retry listener calls initData without checking it.
     */
    private var initialized = false
    /**
     * Holds the root view so that a recreated view reuses it and the child setup in onViewCreated
     * runs only once.
     */
    private var contentView: View? = null
    private val followListFragment by lazy { FollowListFragment() }
    private val recommendListFragment by lazy { RecommendUserListFragment() }

    private val postViewModel: PostViewModel by viewModels()

    /**
     * 0 means the recommend list, 1 the follow list; it stays 0 until loading picks a child or a
     * show method is called.
     */
    private var currentTab = 0

    private fun initData() {
        lifecycleScope.launch {
            try {
                mBinding.loadPlaceholder.showLoading()
                // Page 1 with size 1 is enough, since only whether any followed user exists
                // decides the child.
                val listData = postViewModel.getFollowUserList("page" to 1, "size" to 1)
                val fragment = if (listData.records.isEmpty()) recommendListFragment else followListFragment
                currentTab = if (fragment === followListFragment) 1 else 0
                childFragmentManager.beginTransaction().run {
                    show(fragment)
                    // Lifts the chosen child from the CREATED cap set in onViewCreated so it can
                    // resume; the other child stays capped.
                    setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    commit()
                }
                mBinding.loadPlaceholder.hide()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // The retry listener set in onViewCreated calls initData again from this error
                // state.
                mBinding.loadPlaceholder.showError()
            }
        }
    }

    override fun notifyRefresh() {
        if (currentTab == 0) {
            recommendListFragment.notifyRefresh()
        } else if (currentTab == 1) {
            followListFragment.notifyRefresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Reuse the view created earlier, detached from its old parent
        contentView?.run {
            (parent as? ViewGroup)?.removeView(contentView)
            return this
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On a recreated view the same child instances are already added, so adding them again is
        // skipped.
        if (contentView != null) {
            return
        }
        contentView = view
        childFragmentManager.beginTransaction().run {
            add(R.id.fragment_container, followListFragment, followListFragment.javaClass.toString())
            setMaxLifecycle(followListFragment, Lifecycle.State.CREATED)
            hide(followListFragment)
            add(
                R.id.fragment_container,
                recommendListFragment,
                recommendListFragment.javaClass.toString()
            )
            setMaxLifecycle(recommendListFragment, Lifecycle.State.CREATED)
            hide(recommendListFragment)
            commit()
        }
        mBinding.loadPlaceholder.setOnRetryClickListener {
            initData()
        }
        // Handles a hint that became true before the view existed, when setUserVisibleHint skipped
        // loading because contentView was null.
        if (userVisibleHint && !initialized) {
            initialized = true
            initData()
        }
    }

    fun showFollowList() {
        childFragmentManager.beginTransaction().run {
            hide(recommendListFragment)
            // The hidden child is capped at STARTED rather than CREATED, so it keeps running while
            // hidden.
            setMaxLifecycle(recommendListFragment, Lifecycle.State.STARTED)
            show(followListFragment)
            setMaxLifecycle(followListFragment, Lifecycle.State.RESUMED)
            commit()
        }
        currentTab = 1
    }

    fun showRecommendList() {
        childFragmentManager.beginTransaction().run {
            hide(followListFragment)
            setMaxLifecycle(followListFragment, Lifecycle.State.STARTED)
            show(recommendListFragment)
            setMaxLifecycle(recommendListFragment, Lifecycle.State.RESUMED)
            commit()
        }
        currentTab = 0
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Requires contentView, because initData uses the binding and the children added in
        // onViewCreated.
        if (isVisibleToUser && !initialized && contentView != null) {
            initialized = true
            initData()
        }
    }

}
