/*
 * Shows a topic's header (name, description, starter, counts) above a paged list of that topic's
 * posts, with pull-to-refresh and load-more. onCreate builds the list, placeholder and publish
 * button, then calls requestData, which both loaders also call. requestData loads the topic detail
 * only on page 1, then one page of 20 posts. The fields page, loadJob and expanded are shared by
 * all of these methods and reset by onRefresh. The loaded topic is kept in the header root's tag,
 * and the publish button passes it on.
 */
package com.velrofen.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obribex.adapter.LoadMoreListener
import com.velrofen.adapter.PostListAdapter
import com.velrofen.task.PostListTask
import com.velrofen.task.TopicDetailTask
import com.velrofen.utils.isLoggedIn
import com.pelnenex.tortatix.activity.base.ViewBindingActivity
import com.pelnenex.tortatix.databinding.ActivityTopicDetailBinding
import com.pelnenex.tortatix.databinding.RvItemTopicDetailHeaderBinding
import com.pelnenex.tortatix.nav.LoginHelper
import com.pelnenex.tortatix.utils.ext.dp2px
import com.pelnenex.tortatix.utils.ext.fillIntentArguments
import com.pelnenex.tortatix.utils.ext.intentStringExtra
import com.pelnenex.tortatix.utils.ext.loadAvatar
import com.pelnenex.tortatix.utils.ext.onClick
import com.pelnenex.tortatix.utils.ext.setNavigationBarMargin
import com.pelnenex.tortatix.utils.ext.setNavigationBarPadding
import com.pelnenex.tortatix.utils.ext.setStatusBarMargin
import com.selrovel.core.utils.CallFrequencyGuard
import ui.footer.LoadMoreFooter
import ui.footer.PullRefreshHeader
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 话题详情
 */
class TopicDetailActivity : ViewBindingActivity<ActivityTopicDetailBinding>(),
    PullRefreshHeader.OnRefreshListener, LoadMoreListener {

    private val topicId: String by intentStringExtra("id")
    private var page = 1
    private var loadJob: Job? = null
    private var expanded = false

    /**
     * True while a pull-refresh or the full-screen placeholder load is running; onLoadMore uses it
     * to skip overlapping requests.
     */
    private val isBusy: Boolean
        get() = refreshLoader.isRefreshing || mBinding.loadPlaceholder.isLoading()

    private val refreshLoader by lazy { PullRefreshHeader(mBinding.rvDetail, this) }
    /**
     * The no-more text is shown once the footer reaches the last-page state.
     */
    private val footerLoader by lazy {
        LoadMoreFooter(mBinding.rvDetail, this).apply {
            setNoMoreText("- 谈谈你的看法吧 -")
            setTextColor(Color.parseColor("#999DAE"))
        }
    }

    private val headerBinding by lazy {
        RvItemTopicDetailHeaderBinding.inflate(layoutInflater)
    }

    private val adapter by lazy {
        PostListAdapter(this).apply {
            setHeaderRefresh(refreshLoader.itemView)
            setFooterLoadMore(footerLoader.itemView)
            setOnItemClickListener { v, i ->
                if (CallFrequencyGuard.isRepeatedCall()) return@setOnItemClickListener
                val post = data?.get(i) ?: return@setOnItemClickListener
                this@TopicDetailActivity.startActivity(
                    Intent(this@TopicDetailActivity, PostDetailActivity::class.java).apply {
                        fillIntentArguments(arrayOf("id" to post.id))
                    }
                )
            }
        }
    }

    /**
     * The layout is null before the TextView is measured; then the text is cut to at most 50
     * characters.
     */
    private fun ellipsizeText(tv: TextView, content: String): String {
        val layout = tv.layout
        if (layout == null) {
            val maxLength = content.length.coerceAtMost(50)
            return "${content.take(maxLength)}..."
        }
        // getLineEnd(4) is the end offset of the fifth line. Dropping three characters leaves room
        // for the dots, so a lineEnd of 120 gives 117 characters plus "...".
        val lineEnd = layout.getLineEnd(4)
        return "${content.take(lineEnd - 3)}..."
    }

    private fun requestData(binding: ActivityTopicDetailBinding) {
        loadJob = lifecycleScope.launch {
            try {
                if (page == 1) {
                    val topicDetail = TopicDetailTask.create(topicId)
                    headerBinding.run {
                        tvTopicName.text = topicDetail.name
                        tvDes.text = topicDetail.description
                        // Posted so the description has a layout and a line count. It is shortened
                        // only when it is over five lines and not already expanded.
                        tvDes.post {
                            val layout = tvDes.layout ?: return@post
                            if (layout.lineCount > 5 && !expanded)
                                bindDescription(headerBinding, topicDetail.description)
                        }
                        ivAvatar.loadAvatar(topicDetail.accountAvatar, topicDetail.accountName)

                        tvUserName.text =
                            "${topicDetail.accountName}发起"
                        tvUserCount.text = "${topicDetail.userCount}人参与"

                        tvCount.text = "${topicDetail.postCount}篇帖子"
                    }

                    // PublishActivity later reads the topic from this tag.
                    headerBinding.root.tag = topicDetail
                }

                val postWrapper = PostListTask.create(
                    "page" to page,
                    "size" to 20,
                    "topicId" to topicId,
                )

                // Page 1 replaces the list, for the first load and for refresh. Later pages are
                // appended.
                if (page == 1)
                    adapter.setData(postWrapper.records, true)
                else
                    adapter.addData(postWrapper.records, true)

                // footer state: 0 while more pages remain, 2 after the last page
                if (page < postWrapper.pages) {
                    // page only moves forward while more pages remain. With pages = 3, loads use
                    // pages 1, 2 and 3, and page stays at 3 after the last one.
                    page++
                    footerLoader.setState(0)
                } else
                    footerLoader.setState(2)

                binding.loadPlaceholder.hide()
            } catch (e: Exception) {
                e.toString()
                // During a refresh or load-more the list already has content, so the placeholder
                // is hidden rather than turned into an error screen.
                if (refreshLoader.isRefreshing || footerLoader.isLoading)
                    binding.loadPlaceholder.hide()
                else
                    binding.loadPlaceholder.showError()

                if (footerLoader.isLoading)
                    footerLoader.setState(3)

            } finally {
                // Runs on success and failure, so the pull-refresh indicator never stays spinning.
                // A cancelled job leaves the indicator to the refresh that replaced it.
                if (isActive)
                    refreshLoader.finishRefresh()
            }
        }
    }

    /**
     * The shown text is the shortened description plus the two characters "全文". The click span
     * covers exactly those last two characters.
     */
    private fun bindDescription(headerBinding: RvItemTopicDetailHeaderBinding, body: String) {
        val show = "${ellipsizeText(headerBinding.tvDes, body)}全文"
        SpannableString(show).also {
            it.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Setting expanded stops the posted check in requestData from shortening
                        // the text again.
                        expanded = true
                        headerBinding.tvDes.maxLines = Int.MAX_VALUE
                        headerBinding.tvDes.text =
                            body
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#0055FF")
                        ds.isUnderlineText = false
                    }
                },
                it.length - 2,
                it.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.also {
            // LinkMovementMethod is needed for the span to receive clicks. The transparent
            // highlight hides the press colour.
            headerBinding.tvDes.movementMethod = LinkMovementMethod.getInstance()
            headerBinding.tvDes.highlightColor = Color.TRANSPARENT
            headerBinding.tvDes.text =
                it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so it is in place when the base class's onCreate runs.
        mIsFullScreen = true
        super.onCreate(savedInstanceState)
        setTitleBarVisible(View.GONE)
        mBinding.run {
            toolBar.setStatusBarMargin()
            rvDetail.setNavigationBarPadding()
            btnPublish.setNavigationBarMargin()
            rvDetail.layoutManager = LinearLayoutManager(this@TopicDetailActivity)
            rvDetail.addItemDecoration(TopicItemDecoration())
            headerBinding.root.also {
                adapter.addHeaderView(it)
                // Deferred with post, so the full width is applied to the layout params the header
                // holds once it is in the list.
                it.post {
                    it.layoutParams = it.layoutParams.apply {
                        width = RecyclerView.LayoutParams.MATCH_PARENT
                    }
                }
            }
            footerLoader.itemView.also {
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                // Adds 72dp to whatever bottom margin the footer already has.
                lp.bottomMargin += this@TopicDetailActivity.dp2px(72f)
                it.layoutParams = lp
            }
            this.rvDetail.adapter = adapter
            mBinding.loadPlaceholder.setOnRetryClickListener {
                mBinding.loadPlaceholder.showLoading()
                requestData(this)
            }
            btnPublish.onClick {
                // The callback also runs after a login attempt, so login state is checked again
                // before opening the publish screen.
                LoginHelper.get().loginForResult(this@TopicDetailActivity) {
                    if (!this@TopicDetailActivity.isLoggedIn())
                        return@loginForResult
                    startActivity(
                        Intent(this@TopicDetailActivity, PublishActivity::class.java).apply {
                            fillIntentArguments(arrayOf("topic" to headerBinding.root.tag))
                        }
                    )
                }
            }
            mBinding.loadPlaceholder.showLoading()
            requestData(this)
        }
    }

    override fun onLoadMore() {
        // While busy, a footer that was set loading is put back to state 0, so it can trigger
        // again later.
        if (isBusy) {
            if (footerLoader.isLoading)
                footerLoader.setState(0)
            return
        }
        requestData(mBinding)
    }

    override fun onRefresh() {
        if (footerLoader.isLoading) {
            // A pending load-more is cancelled so its page cannot be appended after the refreshed
            // page 1.
            loadJob?.cancel()
            footerLoader.setState(0)
        }
        page = 1
        // Cleared so the new description can be shortened again.
        expanded = false
        requestData(mBinding)
    }
}
