/*
 * Shows community post search results for one keyword in a paged RecyclerView with a
 * pull-to-refresh header, a load-more footer and a loading/error placeholder. The fragment asks
 * SearchViewModel for data with searchCommunity(state), and the answer comes back on
 * communityLiveData or errorLiveData as a pair whose first value echoes that state: 0 for the
 * first load, 1 for refresh, 2 for load more and 4 for a placeholder retry. Results either replace
 * the list through bindPageResult or are appended to it. Each post's showDivider flag is set so
 * that the final item of the last page has no divider. The page counter lives in the view model,
 * and the fragment moves it before each request and puts it back when that request fails.
 */
package com.velrofen.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.obribex.adapter.LoadMoreListener
import com.pelnenex.tortatix.R
import com.velrofen.adapter.PostListAdapter
import com.velrofen.bean.ListDataWrapper
import com.velrofen.bean.Post
import com.velrofen.viewmodel.SearchViewModel
import com.pelnenex.tortatix.activity.base.ViewBindingFragment
import com.pelnenex.tortatix.databinding.FragmentVelroFenSearchCommunityBinding
import com.pelnenex.tortatix.nav.Nav
import com.selrovel.core.utils.AppHelper
import com.selrovel.core.utils.CallFrequencyGuard
import com.selrovel.core.utils.ToastUtils
import decoration.ItemDecorations
import com.obribex.view.banner.OnItemClickListener
import ui.footer.FooterEmptyViewHolder
import ui.footer.LoadMoreFooter
import ui.footer.PullRefreshHeader

/**
 * Implements the refresh-header, load-more and item-click callbacks itself, so the helpers and the
 * adapter are given this fragment as their listener.
 */
class SearchCommunityFragment :
    ViewBindingFragment<FragmentVelroFenSearchCommunityBinding>(),
    PullRefreshHeader.OnRefreshListener, LoadMoreListener, OnItemClickListener {
    private val viewModel: SearchViewModel by viewModels()
    private lateinit var mAdapter: PostListAdapter
    /**
     * Header and footer helpers stay null until the first successful bind creates them, so every
     * ?. call on them before that does nothing.
     */
    private var refreshHelper: PullRefreshHeader? = null
    private var loadMoreHelper: LoadMoreFooter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Holds the page number saved by onRefresh so that a failed refresh can restore the view
     * model's communityPage; it starts at 1.
     */
    private var pageBeforeRefresh = 1


    companion object{
        /**
         * Stores the search term under "keyword", and initArgs reads it back with !!, so the
         * fragment needs that argument.
         */
        fun newInstance(keyword: String):SearchCommunityFragment{
            val args = Bundle()
            args.putString("keyword", keyword)
            val fragment = SearchCommunityFragment()
            fragment.arguments = args
            return fragment

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered and the keyword is copied into the view model before
        // requestPage(0), so the first query and its response both find that setup in place.
        initListener()
        initArgs()
        initView()
        requestPage(0)
    }

    /**
     * The placeholder switches to loading first; the success observer hides it only for states
     * other than 1 and 2, and the error observer shows its error for those same states.
     */
    private fun requestPage(placeholderState: Int) {
        mBinding.loadPlaceholder.showLoading()
        viewModel.searchCommunity(placeholderState)
    }

    private fun initArgs() {
        arguments?.run {
            viewModel.keyword = getString("keyword")!!
        }
    }

    private fun initListener() {

        viewModel.communityLiveData.observe(viewLifecycleOwner, Observer {
            when (it.first) {
                // 刷新
                1 -> {
                    refreshHelper?.finishRefresh()
                    // 数据装载
                    bindPageResult(it)
                }
                // 加载更多
                2 -> {
                    // A page that arrives while a refresh or a placeholder load is running is
                    // dropped, and the footer is reset to loadable, because that other load will
                    // replace the list.
                    if (isLoading) {
                        //连续调用
                        loadMoreHelper?.setState(0)
                        return@Observer
                    }
                    val result = it.second
                    // Example: communityPage 3 with pages 3 gives hasMore false and footer state
                    // 2, while communityPage 2 gives true and state 0. A null result also counts
                    // as no more.
                    val hasMore = result?.run { viewModel.communityPage < pages } == true
                    if (!hasMore) {
                        //加载数据完成，没有更多数据
                        loadMoreHelper?.setState(2)
                        // When this page has no records, hides the divider under the current last
                        // item, then rebinds that item.
                        if (result?.records.isNullOrEmpty()) {
                            mAdapter.data?.run {
                                this[size - 1]?.showDivider = false
                            }
                            //刷新最后一项的显示
                            mAdapter.notifyItemChanged(mAdapter.data!!.size - 1)
                        }

                    } else {
                        //初始或加载后仍有更多数据的状态
                        loadMoreHelper?.setState(0)
                    }
                    result?.records?.let { rt ->
                        //当前页面有数据
                        if (rt.isNotEmpty()) {
                            for (record in rt) {
                                record.showDivider = true
                            }
                            // Only the final new item of the last page drops its divider.
                            if (!hasMore) rt[rt.size - 1].showDivider = false
                            mAdapter.addData(rt, true)
                        }
                    }
                }
                //初始化数据
                else -> {
                    mBinding.loadPlaceholder.hide()
                    bindPageResult(it)
                }
            }
        })

        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            // Uses the same state codes as the success observer. A failed load more sets footer
            // state 3, and any other failing state shows the placeholder error.
            when (it.first) {
                1 -> {
                    // 刷新
                    refreshHelper?.finishRefresh()
                    // Example: the page was 3 and onRefresh set it to 1, so this sets it back to 3
                    // and the next load more asks for page 4.
                    viewModel.communityPage = pageBeforeRefresh
                    val entity = it.second
                    ToastUtils.showToast(activity, entity.errorMsg)
                }
                // 加载更多失败
                2 -> {
                    // A refresh started meanwhile has already put the counter back to 1.
                    if (viewModel.communityPage > 1) viewModel.communityPage--
                    loadMoreHelper?.setState(3)
                }
                else -> mBinding.loadPlaceholder.showError()
            }
        })
    }



    /**
     * Replaces the whole list with one page of results for the first load, a refresh or a retry.
     * The first call builds the adapter and attaches the header, footer and empty view, which is
     * why the refresh and load-more helpers exist only after a first success. Later calls only
     * update the footer state and swap in the new records.
     */
    private fun bindPageResult(it: Pair<Int, ListDataWrapper<Post>?>) {
        val entity = it.second
        val data = entity?.records as MutableList<Post>
        // 是否还有下一页
        val hasMore = viewModel.communityPage < entity!!.pages

        // 列表项显示下边框
        for (post in data) {
            post.showDivider = true
        }
        // 去掉最有一项的下边框
        if (!hasMore && data.isNotEmpty()) {
            data[data.size - 1].showDivider = false
        }
        if (!::mAdapter.isInitialized) {
            mAdapter = PostListAdapter(viewLifecycleOwner,viewModel.keyword)

            mAdapter.setData(entity.records)
            refreshHelper = PullRefreshHeader(mBinding.rvCommunity, this@SearchCommunityFragment)
            mAdapter.setHeaderRefresh(refreshHelper!!.itemView)

            loadMoreHelper = LoadMoreFooter(mBinding.rvCommunity, this@SearchCommunityFragment)
            // 是否还有下一页, 改变底部加载条状态（0：可加载，2：没有更多）
            loadMoreHelper!!.setState(
                if (hasMore) 0 else 2)
            mAdapter.setFooterLoadMore(loadMoreHelper!!.itemView)


            //空数据占位图
            val emptyHolder = FooterEmptyViewHolder(mBinding.rvCommunity, FooterEmptyViewHolder.Builder.create()
                .setIconResId(R.mipmap.module_core_ic_empty_content)
                .setContent("暂无搜索结果"))
            // The empty view shows an icon and a no-results message when the search finds nothing.
            mAdapter.setEmptyView(emptyHolder.itemView)

            mBinding.rvCommunity.adapter = mAdapter
            mAdapter.setOnItemClickListener(this)

        } else {
            loadMoreHelper?.setState(
                if (hasMore) 0 else 2,
            )
            //更新数据
            mAdapter.setData(entity.records, true)

        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Returns early when the guard reports a repeated call, so quick double taps do not open
        // the detail screen twice.
        if (CallFrequencyGuard.isRepeatedCall()) return
        val post = mAdapter.data?.get(position)
        val extras = Bundle()
        // Passes the post id under "id" to the post detail route; when no post is found, the id is
        // null.
        extras.putString("id",post?.id)
        Nav.with(this).setExtras(extras).to(getString(R.string.router_path_media_post_detail))
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        layoutManager = LinearLayoutManager(requireActivity())
        mBinding.rvCommunity.layoutManager= layoutManager
        // Item spacing comes from the dp_5 dimension resource, converted to pixels.
        mBinding.rvCommunity.addItemDecoration(
            ItemDecorations.Builder()
                .setSpacing(AppHelper.getDimenPixelSize(activity, R.dimen.dp_5))

                .build()
        )

        mBinding.loadPlaceholder.setOnRetryClickListener { retryLoad() }
    }

    /**
     * 点击占位图，加载网络
     */
    private fun retryLoad() {
        mBinding.loadPlaceholder.showLoading()
        // State 4 takes the same else branches as the first load, so success hides the placeholder
        // and failure shows its error again.
        viewModel.searchCommunity(4)
    }

    /**
     * 判断刷新和点击 占位图 加载状态
     *
     * @return 判断结果
     */
    private val isLoading: Boolean
        get() = refreshHelper != null && refreshHelper!!.isRefreshing ||
                mBinding.loadPlaceholder.isLoading()

    /**
     * Ignored while loading. After an error placeholder, it retries the search; otherwise it
     * scrolls to the top and starts the header refresh.
     */
    override fun notifyRefresh() {
        // 加载中，不执行刷新
        if (isLoading) return
        if (mBinding.loadPlaceholder.isError()) {
            //占位图显示时，执行占位图刷新
            requestPage(4)
        } else {
            mBinding.rvCommunity.scrollToPosition(0)
            refreshHelper?.startRefresh()
        }
    }

    override fun onLoadMore() {
        // The counter moves ahead before the request so that the view model fetches the next page;
        // the error observer takes it back on failure.
        viewModel.communityPage++
        viewModel.searchCommunity(2)

    }

    override fun onRefresh() {
        // Refresh restarts at page 1 but keeps the old page number so that a failed refresh can
        // restore it.
        pageBeforeRefresh = viewModel.communityPage
        viewModel.communityPage = 1
        viewModel.searchCommunity(1)

    }

}
