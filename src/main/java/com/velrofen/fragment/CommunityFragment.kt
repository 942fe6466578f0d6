/*
 * Shows a paged list of posts in a recycler view with pull-to-refresh and load-more, fetching
 * pages through PostViewModel and opening a detail route when an item is tapped. Every fetch goes
 * through requestData: onRefresh resets the page to 1, onLoadMore continues from the current page,
 * and the result updates the adapter, the footer state and the load placeholder. The root view is
 * kept across view recreations so the list survives. The first load waits until the fragment is
 * both visible and has a view, whichever of onViewCreated or setUserVisibleHint comes last. A
 * logout event from EventBus triggers a refresh.
 */
package com.velrofen.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obribex.adapter.LoadMoreListener
import com.pelnenex.tortatix.R
import com.velrofen.adapter.PostListAdapter
import com.velrofen.viewmodel.PostViewModel
import com.pelnenex.tortatix.activity.base.ViewBindingFragment
import com.pelnenex.tortatix.databinding.FragmentVelroFenCommunityBinding
import com.pelnenex.tortatix.eventbus.login.EBLogoutSuccess
import com.pelnenex.tortatix.nav.Nav
import com.selrovel.core.utils.CallFrequencyGuard
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import de.greenrobot.event.EventBus
import ui.footer.LoadMoreFooter
import ui.footer.PullRefreshHeader

class CommunityFragment :
    ViewBindingFragment<FragmentVelroFenCommunityBinding>(),
    PullRefreshHeader.OnRefreshListener, LoadMoreListener {

    /**
     * The next page to request. It advances only after a successful fetch when more pages remain,
     * and onRefresh resets it to 1.
     */
    private var page = 1
    private val viewModel by viewModels<PostViewModel>()
    private var rootView: View? = null
    /**
     * Makes the first automatic load run once, whether onViewCreated or setUserVisibleHint starts
     * it.
     */
    private var hasLoaded = false
    private val headerHelper by lazy { PullRefreshHeader(mBinding.recyclerView, this) }
    private val footerHelper by lazy { LoadMoreFooter(mBinding.recyclerView, this) }
    private val postAdapter by lazy {
        PostListAdapter(viewLifecycleOwner).apply {
            setHeaderRefresh(headerHelper.itemView)
            setFooterLoadMore(footerHelper.itemView)
            setOnItemClickListener { _, pos ->
                if (CallFrequencyGuard.isRepeatedCall()) return@setOnItemClickListener
                val item = data?.get(pos) ?: return@setOnItemClickListener
                Bundle().apply {
                    putString("id", item.id)
                    Nav.with(this@CommunityFragment)
                        .setExtras(this)
                        .to(getString(R.string.router_path_media_post_detail))
                }
            }
        }
    }
    /**
     * Holds the latest request so onRefresh can cancel a running load-more. The finally block also
     * uses it to tell whether its own coroutine is still the current one.
     */
    private var requestJob: Job? = null

    /**
     * True while a pull refresh runs or the placeholder reports loading. onLoadMore and
     * notifyRefresh start nothing new in that case.
     */
    private fun hasDataOrLoading() = headerHelper.isRefreshing || mBinding.loadPlaceholder.isLoading()

    private fun requestData() {
        requestJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val data = viewModel.getPostList("page" to page, "size" to 20,"moduleConfigId" to 6)
                // Page 1 replaces the list and later pages append to it. Example: with data.pages
                // = 3, page goes 1 to 2 to 3 across successful calls, and the third call sets
                // footer state 2.
                if (page == 1) {
                    postAdapter.setData(data.records, true)
                } else {
                    postAdapter.addData(data.records, true)
                }
                if (page < data.pages) {
                    page++
                    footerHelper.setState(0)
                } else {
                    footerHelper.setState(2)
                }
                mBinding.loadPlaceholder.hide()
            } catch (e: Exception) {
                e.printStackTrace()
                // The full-screen error appears only when neither the header nor the footer is
                // active, as on a first load or a retry. Otherwise the list stays visible, and a
                // failed load-more puts the footer in state 3.
                if (!headerHelper.isRefreshing && !footerHelper.isLoading) {
                    mBinding.loadPlaceholder.showError()
                } else {
                    mBinding.loadPlaceholder.hide()
                }
                if (footerHelper.isLoading) {
                    footerHelper.setState(3)
                }
            } finally {
                // The refresh header is finished on success, on failure and when the view goes
                // away. A request cancelled by onRefresh leaves it to the request that replaced it.
                if (isActive || requestJob === coroutineContext[Job]) {
                    headerHelper.finishRefresh()
                }
            }
        }
    }

    override fun onRefresh() {
        // A running load-more is cancelled first so its result cannot append to a list that is
        // being reset to page 1.
        if (footerHelper.isLoading) {
            requestJob?.cancel()
            footerHelper.setState(0)
        }
        page = 1
        requestData()
    }

    override fun onLoadMore() {
        // While another fetch is under way, the load-more is dropped and the footer goes back to
        // state 0 so it can fire again later.
        if (hasDataOrLoading()) {
            if (footerHelper.isLoading) {
                footerHelper.setState(0)
            }
            return
        }
        requestData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registration is checked because onViewCreated runs again each time the kept view is
        // reattached, while onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The view is kept and reused, so set it up only once
        if (rootView != null) {
            return
        }
        rootView = view
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = postAdapter
        mBinding.loadPlaceholder.setOnRetryClickListener {
            mBinding.loadPlaceholder.showLoading()
            requestData()
        }
        if (userVisibleHint && !hasLoaded) {
            hasLoaded = true
            requestData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The saved root view is reused after detaching it from its old parent, since a view can
        // have only one parent. Without a saved view, the binding's root is returned.
        return rootView?.let {
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
            it
        } ?: mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: EBLogoutSuccess) {
        onRefresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // rootView must be set so that mBinding is ready. If the view does not exist yet,
        // onViewCreated does the first load instead.
        if (isVisibleToUser && !hasLoaded && rootView != null) {
            hasLoaded = true
            mBinding.loadPlaceholder.showLoading()
            requestData()
        }
    }

    override fun notifyRefresh() {
        if (hasDataOrLoading()) {
            return
        }
        // With the placeholder shown, the data is fetched directly. Otherwise the list scrolls to
        // the top and the header refresh is started.
        if (mBinding.loadPlaceholder.isShown) {
            requestData()
        } else {
            mBinding.recyclerView.scrollToPosition(0)
            headerHelper.startRefresh()
        }
    }
}
