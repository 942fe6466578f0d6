/*
 * Shows a paged list of recommended users in a RecyclerView, with a pull-to-refresh header, a
 * load-more footer, a title row and an empty view all attached to one adapter. onViewCreated wires
 * the list, starts the first load and collects follow events. requestData is the only loader; the
 * shared page counter is reset to 1 by onRefresh and advanced only after a successful page that is
 * not the last. requestJob holds the latest load so a refresh can cancel a load-more still in
 * flight. checkFollowedUser shows the back container when at least one followed user exists.
 */
package com.velrofen.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obribex.adapter.LoadMoreListener
import com.pelnenex.tortatix.R
import com.velrofen.adapter.RecommendUserAdapter
import com.velrofen.task.RecommendUserListTask
import com.velrofen.viewmodel.PostViewModel
import com.velrofen.viewmodel.StateSyncViewModel
import com.pelnenex.tortatix.activity.base.ViewBindingFragment
import com.pelnenex.tortatix.databinding.FragmentRemmendUserListBinding
import com.pelnenex.tortatix.utils.ext.applicationViewModels
import com.pelnenex.tortatix.utils.ext.dp2px
import com.pelnenex.tortatix.utils.ext.onClick
import com.pelnenex.tortatix.utils.ext.visible
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ui.footer.FooterEmptyViewHolder
import ui.footer.LoadMoreFooter
import ui.footer.PullRefreshHeader

class RecommendUserListFragment : ViewBindingFragment<FragmentRemmendUserListBinding>(),
    PullRefreshHeader.OnRefreshListener, LoadMoreListener {

    /**
     * Lazy because it takes mBinding.rvUserList; the first use here is through the adapter inside
     * onViewCreated, once the binding is in use.
     */
    private val headerRefresh by lazy { createHeaderRefresh() }

    private val footerLoadMore by lazy { createFooterLoadMore() }

    private val adapter by lazy { createAdapter() }
    private val stateSyncViewModel by applicationViewModels<StateSyncViewModel>()
    private val postViewModel by viewModels<PostViewModel>()

    private var requestJob: Job? = null

    /**
     * Next page to request; a failed load leaves it unchanged, so a retry asks for the same page
     * again.
     */
    private var page = 1

    private fun createAdapter(): RecommendUserAdapter {
        return RecommendUserAdapter().also {
            it.setHeaderRefresh(headerRefresh.itemView)
            it.setFooterLoadMore(footerLoadMore.itemView)
            it.setEmptyView(FooterEmptyViewHolder(mBinding.rvUserList, FooterEmptyViewHolder.Builder.create()
                .setIconResId(R.drawable.ic_user_post_list_empty)
                .setContent("暂无更多")).itemView)
            it.setOnItemClickListener { itemView, pos ->
                it.data?.get(pos)?.let {
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.apply {
            rvUserList.layoutManager = LinearLayoutManager(requireContext())
            val tvHeaderRecommend = TextView(requireContext())
            tvHeaderRecommend.text = "为你推荐"
            tvHeaderRecommend.typeface = Typeface.DEFAULT_BOLD
            tvHeaderRecommend.setTextColor(Color.parseColor("#050B27"))
            tvHeaderRecommend.textSize = 16F
            val padding = dp2px(16F)
            tvHeaderRecommend.setPadding(padding, padding, padding, padding)
            adapter.addHeaderView(tvHeaderRecommend)
            // Deferred with post because a new TextView has no layout params until the adapter
            // attaches it, and matchParentWidth reads and rewrites them.
            tvHeaderRecommend.post {
                tvHeaderRecommend.matchParentWidth()
            }


            val footerView = footerLoadMore.itemView
            // The cast expects the footer to already carry margin params; the 80dp is added on top
            // of any existing bottom margin.
            val footerParam = footerView.layoutParams as ViewGroup.MarginLayoutParams
            footerParam.bottomMargin += dp2px(80F)
            footerView.layoutParams = footerParam

            rvUserList.adapter = adapter
            loadPlaceholder.setOnRetryClickListener {
                onRetryClick()
            }
            btnBack.onClick {
                val parentFragment = parentFragment
                if (parentFragment is FollowFragment) {
                    parentFragment.showFollowList()
                }
            }
            requestData()

            viewLifecycleOwner.lifecycleScope.launch {
                stateSyncViewModel.followEvents.collect { event ->
                    if (event.follow) {
                        mBinding.flBtnBackContainer.visible()
                    } else {
                        checkFollowedUser()
                    }
                    adapter.data?.forEachIndexed { index, user ->
                        if (user.id == event.accountId) {
                            user.followed = event.follow
                            // Adapter positions count header rows first, so with headerCount 2 the
                            // data item at index 0 is notified at position 2.
                            adapter.notifyItemChanged(index + adapter.headerCount)
                        }
                    }

                }
            }
            checkFollowedUser()
        }
    }

    private fun View.matchParentWidth() {
        val params = layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams = params
    }

    private fun createFooterLoadMore() = LoadMoreFooter(mBinding.rvUserList, this)

    private fun createHeaderRefresh() = PullRefreshHeader(mBinding.rvUserList, this)

    private fun onRetryClick() {
        mBinding.loadPlaceholder.showLoading()
        requestData()
    }

    override fun notifyRefresh() {
        if (mBinding == null) return
        if (isBusy()) return
        // In the error state the placeholder covers the list, so it reloads directly instead of
        // scrolling and pulling the header.
        if (mBinding.loadPlaceholder.isError()) {
            requestData()
        } else {
            mBinding.rvUserList.scrollToPosition(0)
            headerRefresh.startRefresh()
        }
    }

    private fun requestData() {
        requestJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                RecommendUserListTask.create(
                    "page" to page,
                    "size" to 20,
                ).apply {
                    val list = records
                    // Page 1 replaces the data, which is what a refresh needs; later pages are
                    // appended.
                    if (page == 1) {
                        adapter.setData(list, true)
                    } else {
                        adapter.addData(list, true)
                    }

                    // For example, with pages 3, a successful load of page 2 moves page to 3, and
                    // loading page 3 leaves it at 3.
                    if (page < pages) {
                        // more pages remain
                        page++
                        footerLoadMore.setState(0)
                    } else {
                        // last page reached
                        footerLoadMore.setState(2)
                    }
                }
                mBinding.loadPlaceholder.hide()
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled load ends as cancelled instead of reaching the
                // error branch below.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                // When the list was already shown and only the header or footer was loading, the
                // placeholder is hidden so the existing rows stay visible.
                if (headerRefresh.isRefreshing || footerLoadMore.isLoading) {
                    mBinding.loadPlaceholder.hide()
                } else {
                    mBinding.loadPlaceholder.showError()
                }
                footerLoadMore.setState(3)
            } finally {
                // Runs on success, failure and when the view goes away, so the pull header never
                // stays spinning; skipped when onRefresh cancelled it, as a newer request owns it.
                if (isActive || requestJob === coroutineContext[Job]) headerRefresh.finishRefresh()
            }
        }
    }

    override fun onLoadMore() {
        // While a refresh or the full-screen loading runs, a load-more is refused and the footer
        // is reset if it was marked as loading.
        if (isBusy()) {
            if (footerLoadMore.isLoading) {
                footerLoadMore.setState(0)
            }
            return
        }
        requestData()
    }

    override fun onRefresh() {
        if (footerLoadMore.isLoading) {
            // A load-more in flight would append to data that the refresh is about to replace, so
            // it is cancelled first.
            requestJob?.cancel()
            footerLoadMore.setState(0)
        }
        // Reset before requestData, because requestData reads page when it builds the request.
        page = 1
        requestData()
    }

    private fun isBusy(): Boolean {
        // Footer loading is left out, so a refresh can still start while a load-more runs.
        return headerRefresh.isRefreshing || mBinding.loadPlaceholder.isLoading()
    }

    private fun checkFollowedUser() {
        // Runs in the fragment's lifecycleScope, not the view's, but still reads mBinding when the
        // result arrives.
        lifecycleScope.launch {
            try {
                // a single record of the first page tells whether any user is followed
                postViewModel.getFollowUserList(
                    "page" to 1,
                    "size" to 1,
                ).apply {
                    val btnBack = mBinding.flBtnBackContainer
                    btnBack.visibility = if (records.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
