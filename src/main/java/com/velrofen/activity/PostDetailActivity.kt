/*
 * Shows one post's detail screen: a manually bound header, then a paged comment list in a
 * RecyclerView with pull-to-refresh and load-more. requestData fetches the post, fills the header
 * and comment input, and then calls loadComments, which pages through comments using the shared
 * page counter. Refresh, retry, load-more and input dismissal all go back through requestData or
 * loadComments. requestJob holds the latest detail or load-more coroutine, and onRefresh cancels
 * it only when a load-more is running. Deleting the post asks for confirmation, calls
 * DeletePostTask, posts a DeletePostEvent and closes the screen.
 */
package com.velrofen.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.obribex.adapter.LoadMoreListener
import com.pelnenex.tortatix.R
import com.velrofen.adapter.PostCommentsAdapter
import com.velrofen.adapter.PostImageListAdapter
import com.velrofen.bean.DeletePostEvent
import com.velrofen.bean.Post
import com.velrofen.dialog.CommentDetailDialogFragment
import com.velrofen.task.DeletePostTask
import com.velrofen.utils.CountFormatter
import com.velrofen.utils.UserSessionManager
import com.velrofen.viewmodel.PostViewModel
import com.pelnenex.tortatix.activity.base.ViewBindingActivity
import com.pelnenex.tortatix.activity.imagebrowser.BigDataWrapper
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.databinding.ActivityPostDetailBinding
import com.pelnenex.tortatix.databinding.RvItemPostDetailCommentEmptyViewBinding
import com.pelnenex.tortatix.databinding.RvItemPostDetailHeaderBinding
import com.pelnenex.tortatix.nav.Nav
import com.pelnenex.tortatix.utils.ext.dp2px
import com.pelnenex.tortatix.utils.ext.intentBooleanExtra
import com.pelnenex.tortatix.utils.ext.intentStringExtra
import com.pelnenex.tortatix.utils.ext.gone
import com.pelnenex.tortatix.utils.ext.onClick
import com.pelnenex.tortatix.utils.ext.setNavigationBarPadding
import com.pelnenex.tortatix.utils.ext.setStatusBarMargin
import com.pelnenex.tortatix.utils.ext.visible
import com.selrovel.core.utils.CallFrequencyGuard
import com.selrovel.core.utils.DialogManager
import decoration.ItemDecorations
import com.pelnenex.tortatix.view.ConfirmDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.footer.LoadMoreFooter
import ui.footer.PullRefreshHeader

/**
 * 帖子详情页：
 * - Header 单独使用 ViewBinding 手动绑定
 * - 支持下拉刷新、评论加载更多及删除帖子
 */
class PostDetailActivity :
    ViewBindingActivity<ActivityPostDetailBinding>(),
    PullRefreshHeader.OnRefreshListener,
    LoadMoreListener {

    /**
     * Holds whichever job was launched last, by requestData or onLoadMore; onRefresh uses it to
     * cancel a running load-more.
     */
    private var requestJob: Job? = null

    private val viewModel by viewModels<PostViewModel>()

    /**
     * Inflated with no parent; onCreate adds its root to commentsAdapter as a header view, so it
     * is bound by hand rather than by the adapter.
     */
    private val headerBinding: RvItemPostDetailHeaderBinding by lazy {
        RvItemPostDetailHeaderBinding.inflate(layoutInflater)
    }
    /**
     * Inflated against the RecyclerView with attachToRoot false, so it gets RecyclerView layout
     * params without being added; it is set as the adapter's empty view only when the post is not
     * isXiaJia.
     */
    private val emptyView: LinearLayout by lazy {
        val emptyBinding = RvItemPostDetailCommentEmptyViewBinding.inflate(
            layoutInflater,
            mBinding.recyclerView,
            false
        )
        emptyBinding.root
    }

    private val contentId: String by intentStringExtra("id")
    private val imageAdapter by lazy { PostImageListAdapter() }
    private val refreshHelper by lazy { PullRefreshHeader(mBinding.recyclerView, this) }
    private val loadMoreHelper by lazy { LoadMoreFooter(mBinding.recyclerView, this) }

    /**
     * Created on first access, which happens in onCreate when the header is added; it owns the
     * refresh header and load-more footer views.
     */
    private val commentsAdapter by lazy {
        PostCommentsAdapter(contentId,false).apply {
            setHeaderRefresh(refreshHelper.itemView)
            setFooterLoadMore(loadMoreHelper.itemView)
            // Supplies the comment input's account list and current account whenever the adapter
            // needs them for mentions.
            setAtUsersProvider {
                Pair(mBinding.commentInputView.getAccountListData(), mBinding.commentInputView.getCurrentAccount())
            }

            // After a reply input closes, the comment list reloads from page 1.
            setInputDismissCallback {
                refreshCommentList()
            }
            setCommentClickListener { comment ->
                val bottomSheetDialogFragment = CommentDetailDialogFragment.newInstance(contentId, comment)
                bottomSheetDialogFragment.show(supportFragmentManager, "CommentDetailDialogFragment")
            }
        }
    }

    /**
     * Next comment page to request; loadComments advances it only while more pages remain, and
     * refresh resets it to 1.
     */
    private var page = 1
    /**
     * Read from the "showInput" extra in onCreate and cleared after the first automatic input
     * open.
     */
    private var shouldShowInput: Boolean = false
    /**
     * True during a pull-to-refresh or while the full-screen placeholder shows its loading state.
     */
    private fun isPageBusy(): Boolean =
        refreshHelper.isRefreshing() || mBinding.loadPlaceholder.isLoading()

    private fun showDeleteConfirm(postId: String, onDeleted: (String) -> Unit) {
        ConfirmDialog.Builder(this)
            .setMessage("是否确认删除？")
            .setOnConfirmListener { onDeleteConfirmed(postId, onDeleted, it) }
            .build()
            .show()
    }
    /**
     * Shows the progress dialog, deletes, toasts success and runs onDeleted; any exception shows
     * its message or the fallback text, and the dialog is dismissed in every case.
     */
    private fun onDeleteConfirmed(postId: String, onDeleted: (String) -> Unit, view: View) {
        lifecycleScope.launch {
            try {
                DialogManager.getInstance().show(this@PostDetailActivity)
                DeletePostTask.deletePost(postId)
                toast("删除成功")
                // onDeleted runs only after deletePost returns without throwing.
                onDeleted.invoke(postId)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure with no message shows the generic failure text.
                toast(e.message.takeUnless { it.isNullOrEmpty() } ?: "删除失败")
            } finally {
                DialogManager.getInstance().dismiss()
            }
        }
    }

    /**
     * Exceptions from the view model propagate to the caller, which decides the footer state.
     */
    private suspend fun loadComments() {
        val commentPage = viewModel.getPostCommentList(
            false,
            "page" to page,
            "contentId" to contentId
        )

        // Page 1 replaces the list, and later pages append to it.
        if (page == 1) {
            commentsAdapter.setData(commentPage.records, true)
        } else {
            commentsAdapter.addData(commentPage.records, true)
        }

        // 0：可继续加载；2：没有更多
        if (page < commentPage.pages) {
            // For example, with pages = 3 and page = 1 the footer allows more and page becomes 2;
            // at page 3 it switches to no-more and page stays 3. With pages = 0 the first call
            // goes straight to no-more.
            loadMoreHelper.setState(0)
            page++
        } else {
            loadMoreHelper.setState(2)
        }
    }

    /**
     * Chooses the status banner and whether the comments title shows.
     */
    private fun setupHeaderStatus(headerBinding: RvItemPostDetailHeaderBinding, post: Post, isXiaJia: Boolean) {
        // With status 1 and finalAuditStatus 2, the banner stays hidden even on the user's own
        // post; on other users' posts it is always hidden.
        val canAccept = (post.status == 1 && post.finalAuditStatus == 2)
        headerBinding.tvStatus.visibility = if (canAccept || !post.isMine) View.GONE else View.VISIBLE

        // Styling happens only for a visible banner on an isXiaJia post; a visible banner on a
        // post that is not isXiaJia keeps its layout defaults.
        if (headerBinding.tvStatus.visibility == View.VISIBLE && isXiaJia) {
            // finalAuditStatus 2 selects the taken-down banner, 0 or 5 the publishing banner, and
            // any other value the audit-failed banner.
            when (post.finalAuditStatus) {
                2 -> {
                    headerBinding.tvStatus.setTextColor(Color.parseColor("#999DAF"))
                    headerBinding.tvStatus.setBackgroundColor(Color.parseColor("#1A999DAF"))
                    headerBinding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_post_status_xia_jia, 0,  0, 0)
                    headerBinding.tvStatus.text = "帖子被下架"
                }
                0, 5 -> {
                    headerBinding.tvStatus.setTextColor(Color.parseColor("#E18F00"))
                    headerBinding.tvStatus.setBackgroundColor(Color.parseColor("#1AFAA511"))
                    headerBinding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_post_status_0, 0,  0, 0)
                    headerBinding.tvStatus.text = "帖子发布中..."
                }
                else -> {
                    headerBinding.tvStatus.setTextColor(Color.parseColor("#FC3243"))
                    headerBinding.tvStatus.setBackgroundColor(Color.parseColor("#1afc3243"))
                    headerBinding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_post_status_3, 0,  0, 0)
                    headerBinding.tvStatus.text = "审核不通过，发布失败"
                }
            }
        }

        headerBinding.tvCommentsTitle.visibility = if (isXiaJia) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Loads the post and rebuilds the header, comment input and first comment page; used for first
     * load, retry and pull-to-refresh.
     */
    private fun requestData(binding: ActivityPostDetailBinding) {
        requestJob = lifecycleScope.launch {
            try {
                val post = viewModel.getPostDetail(contentId)
                val isXiaJia = post.isXiaJia

                // 使用 headerBinding 绑定数据
                headerBinding.run {
                    setupHeaderStatus(this, post, isXiaJia)
                    // The title joins the formatted comment count with a U+2000 space.
                    tvCommentsTitle.text = "评论\u2000${CountFormatter.formatCount(post.commentCount)}"
                    binding.commentInputView.visibility = if (isXiaJia) View.GONE else View.VISIBLE
                }.also {
                    if (isXiaJia.not()) {
                        commentsAdapter.setEmptyView(emptyView)
                    }

                    // A non-empty tip replaces the footer's no-more text, so it shows once the
                    // comment list ends.
                    if (post.getXiaJiaTips().isNotEmpty()) {
                        loadMoreHelper.setTextColor(Color.parseColor("#999DAE"))
                        loadMoreHelper.setNoMoreText(post.getXiaJiaTips())
                    }
                }

                // Header 数据区
                headerBinding.run {
                    userInfoView.setData(post, true)

                    tvTitle.text = post.title
                    tvContent.text = post.content

                    // 图片列表
                    val imageUrls = post.imageUrls
                    // Images take priority; the link card appears only when there are no images
                    // and mediaArticle is set.
                    if (imageUrls.isNullOrEmpty().not()) {
                        rvImage.visible()
                        imageAdapter.setData(post.imageUrls, true)
                    } else if (post.mediaArticle != null) {
                        rvImage.gone()
                        flLink.visible()
                        val link = post.mediaArticle
                        tvLink.text = link.title
                        ivLink.load(link.coverPic)
                        flLink.onClick {
                            val bundle = Bundle()
                            // A link id of 0 makes the card clickable without navigating.
                            if (link.id != 0) {
                                bundle.putString("id", link.id.toString())
                                Nav.with(this@PostDetailActivity).setExtras(bundle).to(getString(R.string.router_path_media_info_detail))
                            }
                        }
                    } else {
                        rvImage.gone()
                        flLink.gone()
                    }

                    // The delete button's visibility and click handler are set only for a
                    // logged-in user, and the button shows only when the session userId equals the
                    // post's userId as a string.
                    if (MyAppSetting.getHasLogined(this@PostDetailActivity)) {
                        btnDelete.visibility = if (UserSessionManager.getInstance().userId == post.userId.toString()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        btnDelete.onClick {
                            showDeleteConfirm(post.id) {
                                // Other screens can drop the deleted post by listening for
                                // DeletePostEvent; the detail screen then closes.
                                de.greenrobot.event.EventBus.getDefault().post(DeletePostEvent(it))
                                finish()
                            }
                        }
                    }
                }

                binding.commentInputView.setData(
                    post.id,
                    post.viewCount,
                    post.commentCount,
                    post.likeCount,
                    post.isLiked
                )
                // Closing the main input reloads comments from page 1, the same as the adapter's
                // dismiss callback.
                binding.commentInputView.setOnInputDismissCallback {
                    refreshCommentList()
                }
                binding.commentInputView.setOnAccountTypePopShowCallback {
                    binding.viewShadow.visibility = if (it) View.VISIBLE else View.GONE
                }
                // After 500 ms the input opens once if the screen was launched with showInput;
                // clearing the flag keeps later refreshes from reopening it.
                binding.commentInputView.postDelayed({
                    if (shouldShowInput) {
                        shouldShowInput = false
                        binding.commentInputView.triggerInputClick()
                    }
                }, 500)
                // 评论数据
                if (isXiaJia.not()) {
                    loadComments()
                } else {
                    loadMoreHelper.setState(2)
                }
                // The adapter is attached only on the first success, so refreshes reuse it and its
                // header.
                if (binding.recyclerView.adapter == null) {
                    binding.recyclerView.adapter = commentsAdapter
                }
                binding.loadPlaceholder.hide()
            } catch (e: Exception) {
                e.toString()
                // During a refresh or load-more the existing content stays and the placeholder is
                // hidden; otherwise the error page with retry is shown.
                if (refreshHelper.isRefreshing() || loadMoreHelper.isLoading()) {
                    mBinding.loadPlaceholder.hide()
                } else {
                    mBinding.loadPlaceholder.showError()
                }
                if (loadMoreHelper.isLoading()) {
                    // 3：加载失败
                    loadMoreHelper.setState(3)
                }
            } finally {
                // Always ends the pull-to-refresh animation, whether the request succeeded or
                // failed.
                refreshHelper.finishRefresh()
            }
        }
    }

    /**
     * Reloads only the comments from page 1, leaving the header as it is; failures are only
     * printed, and the footer is left unchanged.
     */
    private fun refreshCommentList() {
        lifecycleScope.launch {
            try {
                page = 1
                loadComments()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Puts the placeholder into loading first, so isPageBusy blocks load-more while the retry
     * runs.
     */
    private fun retryLoad(binding: ActivityPostDetailBinding) {
        binding.loadPlaceholder.showLoading()
        requestData(binding)
    }

    /**
     * Forces the header root to full width.
     */
    private fun matchLayoutWidth(layout: ConstraintLayout) {
        val params = layout.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        layout.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so it is already set when the base class's onCreate
        // runs.
        mIsFullScreen = true
        super.onCreate(savedInstanceState)
        shouldShowInput = intentBooleanExtra("showInput").value
        setTitleBarVisible(View.GONE)

        // Base 设置
        mBinding.run {
            toolBar.setStatusBarMargin()

            commentInputView.setNavigationBarPadding()

            recyclerView.layoutManager = LinearLayoutManager(this@PostDetailActivity)

            headerBinding.root.also {
                commentsAdapter.addHeaderView(it)
                // Deferred with post so the width change runs after the header has been added to
                // the list.
                it.post{
                    matchLayoutWidth(it)
                }
            }

            recyclerView.addItemDecoration(
                ItemDecorations.Builder()
                    .setHeight(dp2px(1f))
                    .setMarginLeft(dp2px(16f))
                    .setMarginRight(dp2px(16f))
                    .setColor(Color.parseColor("#80EBECEE"))
                    .build()
            )

            // Retry reloads the whole page through requestData.
            loadPlaceholder.setOnRetryClickListener { retryLoad(this) }

            headerBinding.run {
                rvImage.layoutManager = GridLayoutManager(this@PostDetailActivity, 3)

                rvImage.addItemDecoration(
                    ItemDecorations.Builder()
                        .setSpacing(dp2px(2f))
                        .build()
                )
                // Rapid repeat taps are dropped by CallFrequencyGuard before opening the image
                // preview.
                imageAdapter.setOnItemClickListener { v, position ->
                    if (CallFrequencyGuard.isRepeatedCall()) {
                        return@setOnItemClickListener
                    }
                    val bundle = Bundle()
                    val list = imageAdapter.getDatas()
                    // The image list goes into the bundle as a Binder wrapped in BigDataWrapper,
                    // through putBinder, with the tapped position alongside it.
                    bundle.putBinder("data", BigDataWrapper(list))
                    bundle.putInt("position", position)
                    Nav.with(this@PostDetailActivity).setExtras(bundle).to(getString(R.string.router_path_image_preview))
                }
                rvImage.adapter = imageAdapter
            }

            // 首次加载
            loadPlaceholder.showLoading()
            requestData(this)
        }
    }

    /**
     * Loads the next comment page unless a refresh or full-page load is in progress.
     */
    override fun onLoadMore() {
        // While busy, the footer is reset to state 0 so a later scroll can trigger load-more
        // again.
        if (isPageBusy()) {
            if (loadMoreHelper.isLoading()) {
                loadMoreHelper.setState(0)
            }
            return
        }
        requestJob = lifecycleScope.launch {
            try {
                loadComments()
            } catch (e: Exception) {
                // Cancellation is rethrown so a load-more cancelled by onRefresh does not set the
                // failure state.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // State 3 marks the footer as failed.
                loadMoreHelper.setState(3)
            }
        }
    }

    /**
     * Restarts the whole page from page 1.
     */
    override fun onRefresh() {
        // requestJob then holds the load-more job; it is cancelled and the footer reset so that
        // request does not append stale comments after the refresh.
        if (loadMoreHelper.isLoading()) {
            requestJob?.cancel()
            loadMoreHelper.setState(0)
        }
        page = 1
        requestData(mBinding)
    }
}
