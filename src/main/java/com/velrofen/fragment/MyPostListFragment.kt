/*
 * Shows a paged list of posts for one account, taken from the fragment arguments, in a
 * RecyclerView with a pull-to-refresh header and a load-more footer. onViewCreated builds the two
 * helpers and the adapter, shows the loading placeholder and requests page 1. onRefresh resets to
 * page 1, and onLoadMore asks for the next page unless a refresh or the first load is still
 * running. Every request goes through requestData, which shares the page counter and the last job
 * with both callbacks and updates the adapter, footer and placeholder from the result.
 */
package com.velrofen.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obribex.adapter.LoadMoreListener
import com.pelnenex.tortatix.R
import com.velrofen.activity.PostDetailActivity
import com.velrofen.adapter.PostListAdapter
import com.velrofen.bean.ListDataWrapper
import com.velrofen.bean.Post
import com.velrofen.viewmodel.PostViewModel
import com.pelnenex.tortatix.activity.base.ViewBindingFragment
import com.pelnenex.tortatix.databinding.FragmentMyPostListBinding
import com.pelnenex.tortatix.utils.ext.argumentsLong
import com.pelnenex.tortatix.utils.ext.fillIntentArguments
import com.selrovel.core.utils.CallFrequencyGuard
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ui.footer.FooterEmptyViewHolder
import ui.footer.LoadMoreFooter
import ui.footer.PullRefreshHeader

class MyPostListFragment : ViewBindingFragment<FragmentMyPostListBinding>(), PullRefreshHeader.OnRefreshListener,
    LoadMoreListener {

    /**
     * Set in onViewCreated before anything reads them; touching them earlier throws.
     */
    private lateinit var refreshHelper: PullRefreshHeader
    private lateinit var loadMoreHelper: LoadMoreFooter
    private lateinit var adapter: PostListAdapter
    /**
     * Built in onViewCreated for each new view, because it needs viewLifecycleOwner and mBinding, which
     * exist only once the view is created.
     */
    private fun createAdapter(): PostListAdapter {
        return PostListAdapter(viewLifecycleOwner).apply {
            setHeaderRefresh(refreshHelper.itemView)
            setFooterLoadMore(loadMoreHelper.itemView)
            val rvPost = mBinding.rvPost
            setEmptyView(FooterEmptyViewHolder(rvPost, FooterEmptyViewHolder.Builder.create().setIconResId(R.mipmap.module_core_ic_empty_content).setContent("暂无帖子")).itemView)
            setOnItemClickListener { _, i ->
                if (CallFrequencyGuard.isRepeatedCall()) return@setOnItemClickListener
                // Does nothing when the adapter has no data list.
                data?.get(i)?.also { post ->
                    val context: Context = requireContext()
                    val intent = Intent(context, PostDetailActivity::class.java)
                    intent.fillIntentArguments(arrayOf("id" to post.id))
                    context.startActivity(intent)
                }
            }
        }
    }
    private val viewModel by viewModels<PostViewModel>()
    /**
     * Read from the arguments bundle filled by newInstance.
     */
    private val accountId by argumentsLong("accountId")
    /**
     * The next page to request, starting at 1; it only moves forward after a successful load that
     * reports more pages.
     */
    private var page = 1
    /**
     * The last launched request, kept so onRefresh can cancel a load-more that is still running.
     */
    private var loadJob: Job? = null

    private fun requestData() {
        // Runs in the view's lifecycle scope, so the request is cancelled when the view is
        // destroyed.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val wrapper: ListDataWrapper<Post> = viewModel.getPostList("page" to page, "size" to 20, "onlyMine" to true, "accountId" to accountId)
                val records = wrapper.records
                // Flags each record before the adapter gets it: the follow button is hidden and
                // the post is marked as the user's own.
                records.forEach {
                    it.showFollowBtn = false
                    it.isMine = true
                }
                // Page 1 replaces the list and later pages append. For example, with pages = 3,
                // loading page 1 moves page to 2, and after page 3 the check 3 < 3 fails, so the
                // footer gets state 2 and page stays at 3.
                if (page == 1) {
                    adapter.setData(records, true)
                } else {
                    adapter.addData(records, true)
                }
                if (page < wrapper.pages) {
                    ++page
                    loadMoreHelper.setState(0)
                } else {
                    loadMoreHelper.setState(2)
                }
                mBinding.loadPlaceholder.hide()
            } catch (e: Exception) {
                // Rethrowing keeps the coroutine cancelled, so the isActive check in finally is
                // false.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // While a refresh or load-more is running, the placeholder is only hidden; the
                // error view appears only for the first load or a retry.
                if (refreshHelper.isRefreshing || loadMoreHelper.isLoading) {
                    mBinding.loadPlaceholder.hide()
                } else {
                    mBinding.loadPlaceholder.showError()
                }
                if (loadMoreHelper.isLoading) {
                    loadMoreHelper.setState(3)
                }
            } finally {
                // Ends the refresh indicator, including on failure; a cancelled request leaves it to
                // the request that replaced it.
                if (isActive) refreshHelper.finishRefresh()
            }
        }
    }

    private val isBusy: Boolean
        get() = refreshHelper.isRefreshing || mBinding.loadPlaceholder.isLoading()

    override fun onLoadMore() {
        // While busy, the footer is reset instead of starting a second request.
        if (isBusy) {
            if (loadMoreHelper.isLoading) {
                loadMoreHelper.setState(0)
            }
        } else {
            requestData()
        }
    }

    override fun onRefresh() {
        // Cancels the running load-more so its page is not appended after the list is reloaded
        // from page 1.
        if (loadMoreHelper.isLoading) {
            loadJob?.cancel()
            loadMoreHelper.setState(0)
        }
        page = 1
        requestData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshHelper = PullRefreshHeader(mBinding.rvPost, this)
        loadMoreHelper = LoadMoreFooter(mBinding.rvPost, this)
        adapter = createAdapter()
        mBinding.run {
            rvPost.layoutManager = LinearLayoutManager(requireContext())
            rvPost.adapter = adapter
            // Retry requests the current value of page.
            loadPlaceholder.setOnRetryClickListener {
                loadPlaceholder.showLoading()
                requestData()
            }
            loadPlaceholder.showLoading()
        }
        // The new view starts with an empty adapter, so paging starts again from page 1.
        page = 1
        requestData()
    }

    companion object {

        /**
         * Stores accountId in the arguments, where the accountId delegate reads it.
         */
        fun newInstance(accountId: Long): MyPostListFragment {
            return MyPostListFragment().apply {
                arguments = bundleOf("accountId" to accountId)
            }
        }
    }
}
