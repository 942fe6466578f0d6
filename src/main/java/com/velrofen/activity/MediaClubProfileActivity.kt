/*
 * Shows one account's profile as a RecyclerView: a header view with avatar, name, authentication
 * label, counts and a follow button, placed above a paged list of that account's posts, with a
 * pull-to-refresh header and a load-more footer. requestData drives all loading. When page is 1 it
 * first rebuilds the header through refreshProfileData, then fetches 20 posts and either replaces
 * or appends them. onRefresh resets the shared page counter and may cancel the running requestJob.
 * onLoadMore backs off while another load is in progress. Follow and like events for the same
 * accountId from an application-scoped view model re-fetch only the header.
 */
package com.velrofen.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obribex.adapter.LoadMoreListener
import com.pelnenex.tortatix.R
import com.velrofen.adapter.PostListAdapter
import com.velrofen.bean.StatisticsVO
import com.velrofen.bean.Tenant
import com.velrofen.task.PostListTask2
import com.velrofen.task.ProfileTask
import com.velrofen.viewmodel.StateSyncViewModel
import com.pelnenex.tortatix.activity.base.ViewBindingActivity
import com.pelnenex.tortatix.databinding.ActivityMediaClubProfileBinding
import com.pelnenex.tortatix.databinding.RvItemProfileHeaderBinding
import com.pelnenex.tortatix.utils.ext.applicationViewModels
import com.pelnenex.tortatix.utils.ext.intentLongExtra
import com.pelnenex.tortatix.utils.ext.fillIntentArguments
import com.pelnenex.tortatix.utils.ext.loadAvatar
import com.pelnenex.tortatix.utils.ext.onClick
import com.pelnenex.tortatix.utils.ext.setStatusBarMargin
import com.pelnenex.tortatix.utils.ext.setNavigationBarPadding
import com.selrovel.core.utils.CallFrequencyGuard
import ui.footer.FooterEmptyViewHolder
import ui.footer.LoadMoreFooter
import ui.footer.PullRefreshHeader
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 媒体圈个人信息
 */
class MediaClubProfileActivity : ViewBindingActivity<ActivityMediaClubProfileBinding>(), PullRefreshHeader.OnRefreshListener, LoadMoreListener {

    /**
     * True while a pull refresh or the full-screen placeholder load is running; onLoadMore checks
     * it so two page requests do not overlap.
     */
    private val isListLoading: Boolean
        get() {
            return refreshHelper.isRefreshing() || mBinding.loadPlaceholder.isLoading()
        }

    /**
     * Holds the most recently launched load; only onRefresh cancels it, and only while the
     * load-more footer is busy.
     */
    private var requestJob: Job? = null
    /**
     * Inflated once and reused, so each refreshProfileData call updates the same header in place
     * instead of adding another one.
     */
    private val headerBinding: RvItemProfileHeaderBinding by lazy {
        RvItemProfileHeaderBinding.inflate(layoutInflater)
    }
    private val refreshHelper by lazy {
        PullRefreshHeader(mBinding.rvProfile, this)
    }
    private val loadMoreHelper by lazy {
        LoadMoreFooter(mBinding.rvProfile, this)
    }
    private val postAdapter by lazy {
        PostListAdapter(this).apply {
            setHeaderRefresh(refreshHelper.itemView)
            setFooterLoadMore(loadMoreHelper.itemView)
            setOnItemClickListener { _, i ->
                if (CallFrequencyGuard.isRepeatedCall()) return@setOnItemClickListener
                // Opens the post detail screen, passing the tapped post's id under the key "id";
                // the frequency guard above drops taps that repeat too quickly.
                this.data?.get(i)?.let { post ->
                    val intent = Intent(this@MediaClubProfileActivity, PostDetailActivity::class.java)
                    intent.fillIntentArguments(arrayOf<Pair<String, Any?>>("id" to post.id))
                    this@MediaClubProfileActivity.startActivity(intent)
                }
            }
        }
    }
    /**
     * Used for the profile request, the post list request and for filtering the shared follow and
     * like events.
     */
    private val accountId: Long by intentLongExtra("accountId")
    private val stateSyncViewModel: StateSyncViewModel by applicationViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so it is already in place when the base class's onCreate
        // runs.
        mIsFullScreen = true
        super.onCreate(savedInstanceState)
        setTitleBarVisible(View.GONE)

        mBinding.toolBar.setStatusBarMargin()
        mBinding.rvProfile.setNavigationBarPadding()
        mBinding.rvProfile.layoutManager = LinearLayoutManager(this)

        postAdapter.setEmptyView(
            FooterEmptyViewHolder(
                mBinding.rvProfile,
                FooterEmptyViewHolder.Builder.create().setIconResId(R.drawable.ic_user_post_list_empty).setContent("暂无动态")
            ).itemView
        )
        mBinding.rvProfile.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Adapter positions 0 and 1 are left unstyled, as the inline comment says they
                    // belong to the header. Position 2 gets the rounded first-item shape and
                    // position 3 onward is plain white. Only backgrounds change here; outRect is
                    // never touched, so offsets stay zero.
                    val index = parent.getChildAdapterPosition(view)
                    if (index > 1) { // 有头部
                        if (index == 2) { // 第一条
                            view.setBackgroundResource(R.drawable.shape_topic_detail_first_list_item_bg)
                        } else {
                            view.setBackgroundColor(Color.WHITE)
                        }
                    }
                }

            }
        )

        headerBinding.root.apply {
            postAdapter.addHeaderView(this)
            // Deferred until the header has been attached and given layout params by the
            // RecyclerView; fixLayoutWidth then overwrites the width with MATCH_PARENT.
            post {
                // 使 headerView 的宽跟其父布局的宽一致
                fixLayoutWidth(this)
            }
        }
        mBinding.rvProfile.adapter = postAdapter
        // A retry reloads the current page value, which a failed request never advances.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            mBinding.loadPlaceholder.showLoading()
            requestData()
        }


        mBinding.loadPlaceholder.showLoading()
        requestData()

        lifecycleScope.launch {
            stateSyncViewModel.followEvents.collect {
                // Events for other accounts are ignored. The catch keeps this collector alive,
                // because an exception escaping collect would end the coroutine and stop later
                // updates.
                if (it.accountId != accountId) return@collect

                try {
                    refreshProfileData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        lifecycleScope.launch {
            stateSyncViewModel.likePostEvents.collect {
                if (it.accountId != accountId) return@collect

                try {
                    refreshProfileData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun fixLayoutWidth(rootView: ConstraintLayout) {
        val params = rootView.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        rootView.layoutParams = params
    }

    override fun onLoadMore() {
        // While busy, a footer that already switched to loading is put back to state 0 so it does
        // not stay stuck. The request is then skipped.
        if (isListLoading) {
            if (loadMoreHelper.isLoading()) {
                loadMoreHelper.setState(0)
            }
            return
        }

        // page already points at the next page, because the previous successful load advanced it.
        requestData()
    }

    override fun onRefresh() {
        if (loadMoreHelper.isLoading()) {
            // Cancels the in-flight load-more so its result cannot be appended after the list is
            // reset. The cancelled job's finally block skips finishRefresh, leaving the indicator
            // to this new request.
            requestJob?.cancel()

            loadMoreHelper.setState(0)
        }

        // Resetting to 1 makes requestData refresh the header and replace the list rather than
        // append to it.
        page = 1

        requestData()
    }

    /** 请求的页码 **/
    private var page = 1

    private fun requestData() {
        requestJob = lifecycleScope.launch {
            try {
                // 头部只在第一页请求的时候刷新
                if (page == 1) {
                    refreshProfileData()
                }

                // Example: with wrapper.pages = 3, loading page 1 replaces the data, moves page to
                // 2 and sets the footer to state 0. Loading page 3 leaves page at 3 and sets the
                // footer to state 2.
                val wrapper = PostListTask2.create(*arrayOf("page" to page, "size" to 20, "accountId" to accountId))
                val data = wrapper.records

                data.forEach { post ->
                    post.showFollowBtn = false
                }

                if (page == 1) {
                    postAdapter.setData(data, true)
                } else {
                    postAdapter.addData(data, true)
                }

                if (page < wrapper.pages) {
                    page++

                    loadMoreHelper.setState(0)
                } else {
                    loadMoreHelper.setState(2)
                }

                mBinding.loadPlaceholder.hide()
            } catch (e: Exception) {
                e.printStackTrace()

                // 首次加载失败
                if (!refreshHelper.isRefreshing() && !loadMoreHelper.isLoading()) {
                    mBinding.loadPlaceholder.showError()
                } else {
                    mBinding.loadPlaceholder.hide()
                }

                if (loadMoreHelper.isLoading()) {
                    loadMoreHelper.setState(3)
                }
            } finally {
                // The refresh indicator is finished on success and on failure, unless this job was cancelled.
                if (isActive) {
                    refreshHelper.finishRefresh()
                }
            }
        }
    }

    private suspend fun refreshProfileData() {
        // The account id is sent as a string. Every call also registers a new follow click
        // listener that captures this newest profile object.
        val profile = ProfileTask.create(accountId.toString())
        val account = profile.account

        headerBinding.apply {
            ivAvatar.loadAvatar(account.avatar, account.name)
            tvUserName.text = account.name

            val tenant: Tenant? = profile.tenant
            // Label order: official gives "机构号"; authenticated gives the tenant name or "媒体人" when
            // there is no tenant; a visitor account gives "社区居民"; everything else gives "媒体人".
            tvAuthentication.text = if (account.isOfficial) {
                "机构号"
            } else if (account.isAuthenticate) {
                tenant?.name ?: "媒体人"
            } else if (account.isVisitorAccount) {
                "社区居民"
            } else {
                "媒体人"
            }
            //官方认证
            val vcOfficial = R.drawable.vc_official
            //普通认证个人
            val vcAuthenticate = R.drawable.vc_authenticate
            //未认证
            val vcNotAuthenticate = R.mipmap.ic_not_authenticate
            // The icon is chosen separately from the label. An authenticated account passes the
            // second branch only when isVisitor is exactly false. Example: an authenticated
            // account with isVisitor true and no tenant is labelled "媒体人", so it falls through to
            // the third branch and gets the not-authenticated icon.
            if (account.isOfficial) {
                tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(0, 0, vcOfficial, 0)
                tvAuthentication.setTextColor(Color.parseColor("#050B27"))
            } else if (account.isAuthenticate && account.isVisitor == false) {
                tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(0, 0, vcAuthenticate, 0)
                tvAuthentication.setTextColor(Color.parseColor("#050B27"))
            } else if (tvAuthentication.text == "媒体人") {
                tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(0, 0, vcNotAuthenticate, 0)
                tvAuthentication.setTextColor(Color.parseColor("#050B27"))
            } else {
                tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tvAuthentication.setTextColor(Color.parseColor("#7C818A"))
            }

            val statisticsVO: StatisticsVO = profile.statisticsVO
            tvFansCount.text = "${statisticsVO.followerCount}"
            tvLikeCount.text = "${statisticsVO.likeCount}"

            updateFollowButton(this, profile.isAttention)

            // 只在他人主页显示关注按钮
            btnFollow.visibility = if (profile.isMine == false) View.VISIBLE else View.GONE
            btnFollow.onClick(1000L) {
                // The flag is flipped on the profile object before the request is sent. The button
                // restyles only in the follow callback, using the value captured here.
                profile.isAttention = !profile.isAttention
                val followed = profile.isAttention

                stateSyncViewModel.follow(this@MediaClubProfileActivity, accountId, followed) {
                    updateFollowButton(headerBinding, followed)
                }
            }
        }
    }

    private fun updateFollowButton(
        binding: RvItemProfileHeaderBinding, followed: Boolean
    ) {
        // Followed shows "取消关注" in dark text with no icon. Not followed shows "关注" in white with a
        // leading add icon and the follow background.
        if (followed) {
            binding.btnFollow.text = "取消关注"
            binding.btnFollow.setTextColor(Color.parseColor("#050B27"))
            binding.btnFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.btnFollow.setBackgroundResource(R.drawable.shape_profile_followed_bg)
        } else {
            binding.btnFollow.text = "关注"
            binding.btnFollow.setTextColor(Color.WHITE)
            binding.btnFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_add, 0, 0, 0)
            binding.btnFollow.setBackgroundResource(R.drawable.shape_profile_follow_bg)
        }
    }
}
