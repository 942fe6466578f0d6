/*
 * Shows a paged list of posts from followed users in a RecyclerView, with a pull-to-refresh
 * header, a load-more footer and a placeholder for the loading and error states. requestData
 * drives every fetch: it loads the current page, then either replaces or appends the list, moves
 * the page forward and sets the footer state. onRefresh, onLoadMore and notifyRefresh use
 * isLoading and requestJob to avoid overlapping requests. Follow events from the shared view model
 * set pendingRefresh, and onResume turns that flag into a header refresh.
 */
package com.velrofen.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obribex.adapter.LoadMoreListener
import com.pelnenex.tortatix.R
import com.velrofen.activity.PostDetailActivity
import com.velrofen.adapter.PostListAdapter
import com.velrofen.viewmodel.PostViewModel
import com.velrofen.viewmodel.StateSyncViewModel
import com.pelnenex.tortatix.activity.base.ViewBindingFragment
import com.pelnenex.tortatix.databinding.FragmentFollowListBinding
import com.pelnenex.tortatix.databinding.RvItemFollowListHeaderBinding
import com.pelnenex.tortatix.utils.ext.applicationViewModels
import com.pelnenex.tortatix.utils.ext.fillIntentArguments
import com.pelnenex.tortatix.utils.ext.onClick
import com.selrovel.core.utils.CallFrequencyGuard
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ui.footer.FooterEmptyViewHolder
import ui.footer.LoadMoreFooter
import ui.footer.PullRefreshHeader

/**
 * 关注列表,关注查看动态列表
 * */
class FollowListFragment : ViewBindingFragment<FragmentFollowListBinding>(),
    PullRefreshHeader.OnRefreshListener, LoadMoreListener {
    /**
     * Created on first use from mBinding, so it must not be touched before the view exists.
     */
    private val headerRefreshHelper by lazy { createRefreshHelper() }
    private val loadMoreHelper by lazy { createLoadMoreHelper() }
    /**
     * Set by StateSyncCollector when a follow event arrives and cleared in onResume.
     */
    internal var pendingRefresh = false
    /**
     * Next page to fetch, starting at 1. onRefresh resets it, and it only moves forward after a
     * successful page that is not the last.
     */
    private var page = 1
    /**
     * Kept so onRefresh can cancel a load-more in progress, and so the finally block can tell
     * whether its coroutine is still the current request.
     */
    private var requestJob: Job? = null
    /**
     * Launched in the fragment's lifecycleScope rather than the view's, so it outlives view
     * recreation.
     */
    private var followJob: Job? = null
    private val postViewModel by viewModels<PostViewModel>()
    /**
     * createAdapter reads viewLifecycleOwner, so the first access must come after the view is
     * created, as it does in onViewCreated.
     */
    private val adapter by lazy {
        createAdapter()
    }
    private val stateSyncViewModel by applicationViewModels<StateSyncViewModel>()

    private fun createLoadMoreHelper(): LoadMoreFooter {
        return LoadMoreFooter(mBinding.recyclerView, this)
    }

    private fun createRefreshHelper(): PullRefreshHeader {
        return PullRefreshHeader(mBinding.recyclerView, this)
    }

    private fun onCheckMoreClick(view: View) {
        (parentFragment as? FollowFragment)?.showRecommendList()
    }

    private fun expandLayoutWidth(layout: LinearLayout) {
        val layoutParams = layout.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layout.layoutParams = layoutParams
    }

    /**
     * Refetches the same page, because page only advances on success.
     */
    private fun onRetryClick() {
        mBinding.loadPlaceholder.showLoading()
        requestData()
    }

    private fun requestData() {
        requestJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Example: on page 2 of 3 the list is appended, page becomes 3 and the footer gets
                // state 0; fetching page 3 then fails 3 < 3, so state 2 is set.
                val data = postViewModel.getPostList("page" to page, "size" to 20, "onlyFollowed" to true)
                val list = data.records
                // The follow button is turned off on every post in this list.
                list.forEach { it.showFollowBtn = false }
                if (page == 1) {
                    adapter.setData(list, true)
                } else {
                    adapter.addData(list, true)
                }
                if (page < data.pages) {
                    page++
                    loadMoreHelper.setState(0)
                } else {
                    loadMoreHelper.setState(2)
                }
                mBinding.loadPlaceholder.hide()
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled job is not shown as a load error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // When a refresh or load-more fails, the content already shown stays visible; the
                // error view appears only for the first load or a retry.
                if (headerRefreshHelper.isRefreshing() || loadMoreHelper.isLoading()) {
                    mBinding.loadPlaceholder.hide()
                } else {
                    mBinding.loadPlaceholder.showError()
                }
                loadMoreHelper.setState(3)
            } finally {
                // Runs on success, failure and when the view goes away, so the header never stays
                // spinning; a job cancelled by onRefresh leaves it to the request that replaced it.
                if (isActive || requestJob === coroutineContext[Job]) {
                    headerRefreshHelper.finishRefresh()
                }
            }
        }
    }

    /**
     * Connects the refresh header, the load-more footer and an empty view to the adapter, and
     * sends item clicks to onItemClick.
     */
    private fun createAdapter() = PostListAdapter(viewLifecycleOwner).also {
        it.setHeaderRefresh(headerRefreshHelper.itemView)
        it.setFooterLoadMore(loadMoreHelper.itemView)
        it.setEmptyView(
            FooterEmptyViewHolder(
                mBinding.recyclerView, FooterEmptyViewHolder.Builder.create()
                    .setIconResId(R.drawable.ic_user_post_list_empty).setContent("暂无更多")
            ).itemView
        )
        it.setOnItemClickListener { itemView, position ->
            onItemClick(it, itemView, position)
        }
    }

    private fun onItemClick(adapter: PostListAdapter, itemView: View, position: Int) {
        // Rapid repeated taps are dropped so the detail screen is not opened twice.
        if (CallFrequencyGuard.isRepeatedCall()) {
            return
        }
        // Nothing happens if the data or the item at that position is null.
        adapter.data?.get(position)?.let {
            val context = requireContext()
            val intent = Intent(context, PostDetailActivity::class.java)
            intent.fillIntentArguments(arrayOf("id" to it.id))
            context.startActivity(intent)
        }
    }

    /**
     * A load-more in progress does not count as busy here.
     */
    private fun isLoading(): Boolean {
        return headerRefreshHelper.isRefreshing() || mBinding.loadPlaceholder.isLoading()
    }

    override fun notifyRefresh() {
        if (mBinding == null) return
        if (isLoading()) {
            return
        }
        // In the error state the current page is refetched without the header animation; otherwise
        // the list scrolls to the top and the header refresh starts.
        if (mBinding.loadPlaceholder.isError()) {
            requestData()
        } else {
            mBinding.recyclerView.scrollToPosition(0)
            headerRefreshHelper.startRefresh()
        }
    }

    override fun onLoadMore() {
        // While a refresh or the first load is running, no request is made and a loading footer is
        // set back to 0.
        if (isLoading()) {
            if (loadMoreHelper.isLoading()) {
                loadMoreHelper.setState(0)
            }
            return
        }
        requestData()
    }

    override fun onRefresh() {
        // Cancels an in-flight load-more so its page cannot be appended onto the refreshed list.
        if (loadMoreHelper.isLoading()) {
            requestJob?.cancel()
            loadMoreHelper.setState(0)
        }
        page = 1
        requestData()
    }

    override fun onResume() {
        super.onResume()
        // A follow event that arrived while the fragment was in the background causes one refresh
        // on return.
        if (pendingRefresh) {
            pendingRefresh = false
            headerRefreshHelper.startRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        RvItemFollowListHeaderBinding.inflate(layoutInflater).apply {
            btnCheckMore.onClick { onCheckMoreClick(it) }
            adapter.addHeaderView(root)
            // Deferred with post because a header inflated without a parent has no layoutParams
            // until it is attached.
            root.post { expandLayoutWidth(root) }
        }
        mBinding.recyclerView.adapter = adapter
        mBinding.loadPlaceholder.setOnRetryClickListener(this::onRetryClick)
        mBinding.loadPlaceholder.showLoading()
        requestData()
        // Prevents a second collector from starting when the view is recreated while the earlier
        // job is still active.
        if (followJob?.isActive != true) {
            followJob = lifecycleScope.launch {
                stateSyncViewModel.followEvents.collect(StateSyncCollector(this@FollowListFragment))
            }
        }
    }
}
