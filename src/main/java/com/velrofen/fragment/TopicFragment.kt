/*
 * Shows a vertical list of topics with a pull-to-refresh header and a load-more footer.
 * onViewCreated builds both helpers on rvTopic first, then the adapter that hosts their views,
 * then the spacing and the data. The helpers call back into onRefresh and onLoadMore. Each of
 * these waits three seconds in lifecycleScope and then updates its helper. Load-more checks the
 * refresh helper first, so a load-more request does not start while a refresh is running.
 */
package com.velrofen.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obribex.adapter.LoadMoreListener
import com.velrofen.activity.TopicDetailActivity
import com.velrofen.adapter.TopicListAdapter
import com.pelnenex.tortatix.activity.base.ViewBindingFragment
import com.pelnenex.tortatix.databinding.FragmentVelroFenTopicBinding
import com.pelnenex.tortatix.utils.ext.dp2px
import com.pelnenex.tortatix.utils.ext.fillIntentArguments
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.footer.LoadMoreFooter
import ui.footer.PullRefreshHeader

class TopicFragment : ViewBindingFragment<FragmentVelroFenTopicBinding>(),
    PullRefreshHeader.OnRefreshListener, LoadMoreListener {

    /**
     * Read from the refresh helper on each access, so it may only be used after onViewCreated.
     */
    private val isRefreshing: Boolean
        get() = refreshHelper.isRefreshing()

    /**
     * The helpers are built from mBinding.rvTopic in onViewCreated, so they and the adapter must
     * not be touched before then.
     */
    private lateinit var refreshHelper: PullRefreshHeader
    private lateinit var loadMoreHelper: LoadMoreFooter
    /**
     * The adapter takes both helpers' views as its header and footer, so it is built after them.
     */
    private lateinit var adapter: TopicListAdapter
    private fun createAdapter() = TopicListAdapter().apply {
        headerRefresh = refreshHelper.itemView
        footerLoadMore = loadMoreHelper.itemView
        // The click ignores v and position, so every row opens the same TopicDetailActivity with
        // an empty argument array.
        setOnItemClickListener { v, position ->
            val context = requireContext()
            context.startActivity(Intent(
                context,
                TopicDetailActivity::class.java
            ).apply { fillIntentArguments(arrayOf()) })
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshHelper = PullRefreshHeader(mBinding.rvTopic, this)
        loadMoreHelper = LoadMoreFooter(mBinding.rvTopic, this)
        adapter = createAdapter()
        mBinding.rvTopic.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvTopic.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val padding = dp2px(12F)
                // Only the view at the final adapter position gets bottom padding, for example
                // position 17 when itemCount is 18. Every view gets 12 dp of top, left and right
                // padding.
                if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                    outRect.bottom = padding;// 最后一条增加bottom的距离,
                }
                outRect.top = padding;
                outRect.left = padding;
                outRect.right = padding;
            }

        })
        mBinding.rvTopic.adapter = adapter
        adapter.setData(listOf("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""))
    }

    override fun onLoadMore() {
        // While a refresh is running, a load-more request is dropped, and a footer that is already
        // loading is set to state 0.
        if (isRefreshing) {
            if (loadMoreHelper.isLoading()) {// 刷新, 不允许加载更多
                loadMoreHelper.setState(0)
            }
            return
        }
        // The launched job is tied to the fragment's lifecycle and is cancelled when that
        // lifecycle is destroyed; otherwise, after 3000 ms the footer is set to state 2.
        lifecycleScope.launch {
            delay(3000)
            loadMoreHelper.setState(2)
        }
    }

    override fun onRefresh() {
        lifecycleScope.launch {
            delay(3000)
            refreshHelper.finishRefresh()
        }
    }
}
