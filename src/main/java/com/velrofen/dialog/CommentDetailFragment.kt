/*
 * Shows one root comment as a list header above its paged replies, with a reply input aimed at
 * that comment. newInstance packs the arguments that the delegated properties read back.
 * onViewCreated builds the header views, adapter and input callbacks, then getCommentData fetches
 * the current page. The shared page counter is reset to 1 by every reload path (adapter input
 * dismiss, input view dismiss, retry), so page 1 replaces the list while later pages append.
 * Deleting the root comment goes through a confirm dialog and a task on the host activity's scope,
 * then reuses the close button to dismiss the parent dialog.
 */
package com.velrofen.dialog

import com.pelnenex.tortatix.view.ConfirmDialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obribex.adapter.LoadMoreListener
import com.velrofen.adapter.PostCommentsAdapter
import com.velrofen.bean.Comment
import com.velrofen.task.DeleteCommentTask
import com.velrofen.task.SubCommentsTask
import com.velrofen.utils.TimeFormatter
import com.pelnenex.tortatix.activity.base.ViewBindingFragment
import com.pelnenex.tortatix.databinding.FragmentCommentDetailBinding
import com.pelnenex.tortatix.databinding.RvItemPostCommentBinding
import com.pelnenex.tortatix.databinding.RvItemPostDetailCommentEmptyViewBinding
import com.pelnenex.tortatix.utils.ext.argumentsBoolean
import com.pelnenex.tortatix.utils.ext.argumentsSerializable
import com.pelnenex.tortatix.utils.ext.argumentsString
import com.pelnenex.tortatix.utils.ext.dp2px
import com.pelnenex.tortatix.utils.ext.getActivityFromContext
import com.pelnenex.tortatix.utils.ext.onClick
import com.selrovel.core.utils.DialogManager
import com.selrovel.core.utils.showToast
import decoration.ItemDecorations
import ui.footer.LoadMoreFooter
import kotlinx.coroutines.launch

class CommentDetailFragment : ViewBindingFragment<FragmentCommentDetailBinding>(),
    LoadMoreListener {
    companion object {
        /**
         * Bundle keys must match the names the delegated properties read; rootComment comes back
         * through argumentsSerializable and is cast to Comment where used, so a missing or
         * other-typed value makes those paths return early.
         */
        fun newInstance(
            isZx: Boolean,
            contentId: String,
            rootComment: Comment,
            showBackBtn: Boolean = true
        ): CommentDetailFragment {
            val fragment = CommentDetailFragment()
            fragment.arguments = bundleOf(
                "isZx" to isZx,
                "contentId" to contentId,
                "rootComment" to rootComment,
                "showBackBtn" to showBackBtn
            )
            return fragment
        }

    }

    private val contentId by argumentsString("contentId")
    private val showBackBtn by argumentsBoolean("showBackBtn")
    private val isZx by argumentsBoolean("isZx")
    private val rootComment by argumentsSerializable("rootComment")
    /**
     * The adapter's first access creates the footer, which needs mBinding.rvComment, so neither
     * lazy value may be touched before the binding exists.
     */
    private val loadMoreHelper by lazy { createLoadMoreHelper() }
    private val adapter by lazy { createAdapter() }
    /**
     * Next page to request; 1 means the response replaces the list. It only advances after a
     * successful response that reports more pages.
     */
    private var page = 1

    private fun createAdapter(): PostCommentsAdapter {
        val adapter = PostCommentsAdapter(contentId, isZx, false)
        adapter.setFooterLoadMore(loadMoreHelper.itemView)
        // Lets the adapter pull the input view's account list and current account on demand,
        // paired as (list, current).
        adapter.setAtUsersProvider {
            mBinding.commentInputView.getAccountListData() to mBinding.commentInputView.getCurrentAccount()
        }
        // When an input opened from the adapter closes, the replies are reloaded from page 1.
        adapter.setInputDismissCallback {
            reloadFromInput()
        }
        return adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.apply {
            btnBack.visibility = if (showBackBtn) View.VISIBLE else View.GONE
            btnBack.onClick {
                // Back only removes this fragment from its parent's child manager; without a
                // parent fragment the click does nothing.
                val parentFragment = parentFragment ?: return@onClick
                parentFragment.childFragmentManager.beginTransaction()
                    .remove(this@CommentDetailFragment)
                    .commit()
            }
            // Close has an effect only when the parent is a DialogFragment.
            btnClose.onClick {
                (parentFragment as? DialogFragment)?.dismiss()
            }
            // Failures while building the header and list are only logged, and getCommentData
            // still runs after the catch.
            try {
                // apply is inline, so this returns from onViewCreated itself and no data load is
                // started for a non-Comment argument.
                val rootComment = rootComment as? Comment ?: return
                tvTitle.text = "${rootComment.replyCount}条回复"
                commentInputView.setInputHint("回复@${rootComment.user.userName()}")

                rvComment.layoutManager = LinearLayoutManager(requireContext())
                val commentViewBinding = RvItemPostCommentBinding.inflate(layoutInflater)
                commentViewBinding.userInfoView.setData(rootComment, isZx = isZx)
                commentViewBinding.tvCommentContent.text = rootComment.content
                commentViewBinding.tvTime.text =
                    TimeFormatter.formatDateString(rootComment.createTime)
                commentViewBinding.btnDelete.visibility =
                    if (rootComment.canDelete) View.VISIBLE else View.GONE
                commentViewBinding.btnDelete.onClick {
                    // A successful delete of the root comment closes the whole dialog by reusing
                    // the close button's handler.
                    showDeleteConfirmDialog(rootComment.id) {
                        btnClose.callOnClick()
                    }
                }
                val headerView = commentViewBinding.root
                adapter.addHeaderView(headerView)
                // The header is inflated without a parent, so its layout params exist only after
                // the RecyclerView attaches it; posting defers the width change until then.
                headerView.post {
                    val params = headerView.layoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    headerView.layoutParams = params
                }


                // Headers appear in insertion order: root comment, divider, then the section
                // title.
                val dividerView = View(requireContext())
                dividerView.setBackgroundColor(Color.parseColor("#F7F8FA"))
                adapter.addHeaderView(dividerView)
                val secondTitleView = TextView(requireContext())
                secondTitleView.setText("全部回复")
                secondTitleView.setTextColor(Color.parseColor("#050B27"))
                secondTitleView.textSize = 16f
                secondTitleView.setPadding(dp2px(16f), dp2px(20f), 0, 0)
                secondTitleView.typeface = Typeface.DEFAULT_BOLD
                adapter.addHeaderView(secondTitleView)
                // Same deferral as the header: the divider's params are set to full width and 8dp
                // tall after it is attached.
                dividerView.post {
                    val params = dividerView.layoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = dp2px(8f)
                    dividerView.layoutParams = params
                }

                adapter.setEmptyView(
                    RvItemPostDetailCommentEmptyViewBinding.inflate(
                        layoutInflater,
                        rvComment,
                        false
                    ).root
                )

                rvComment.addItemDecoration(
                    ItemDecorations.Builder()
                        .setHeight(dp2px(1f))
                        .setMarginLeft(dp2px(16f))
                        .setMarginRight(dp2px(16f))
                        .setColor(Color.parseColor("#80EBECEE"))
                        .build()
                )

                rvComment.adapter = adapter

                commentInputView.setOptionMenuVisible(false)
                // Type 0 for isZx content and 1 otherwise; the same flag is passed to the
                // sub-comment and delete tasks.
                commentInputView.setType(if (isZx) 0 else 1)
                commentInputView.setReplyTarget(
                    contentId,
                    rootComment.user.userId,
                    rootComment.user.userName(),
                    rootComment.id
                )
                commentInputView.setOnInputDismissCallback {
                    reloadFromListener()
                }
                commentInputView.setOnAccountTypePopShowCallback {
                    // Shows viewShadow while the account type popup is open and hides it when
                    // closed.
                    updateShadow(this, it)
                }
                loadPlaceholder.setOnRetryClickListener {
                    reloadOnRetry()
                }
                // The placeholder stays loading until the first response hides it or a page-1
                // failure switches it to the error state with retry.
                loadPlaceholder.showLoading()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        getCommentData()
    }

    private fun FragmentCommentDetailBinding.updateShadow(
        binding: FragmentCommentDetailBinding,
        show: Boolean
    ) {
        binding.viewShadow.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Resetting page first makes getCommentData replace rather than append. Example: after pages 1
     * and 2 loaded, page is 3; a retry sets it to 1 and the list is replaced.
     */
    private fun reloadFirstPage() {
        page = 1
        getCommentData()
    }

    private fun reloadFromListener() {
        reloadFirstPage()
    }

    private fun reloadFromInput() {
        reloadFirstPage()
    }


    private fun reloadOnRetry() {
        reloadFirstPage()
    }

    override fun onLoadMore() {
    }


    /**
     * Runs on the fragment's lifecycleScope, so a request in flight is cancelled with the
     * fragment; the root comment id is sent both as the task's id argument and as rootId.
     */
    private fun getCommentData() {
        lifecycleScope.launch {
            try {
                val rootComment = rootComment as? Comment ?: return@launch
                val data = SubCommentsTask.create(
                    isZx,
                    rootComment.id,
                    "page" to page,
                    "contentId" to contentId,
                    "rootId" to rootComment.id
                )
                if (page == 1) {
                    adapter.setData(data.records, true)
                } else {
                    adapter.addData(data.records, true)
                }
                // footer state: 0 more pages to load, 2 no more data, 3 load failed
                if (page < data.pages) {
                    page++
                    loadMoreHelper.setState(0)
                } else {
                    loadMoreHelper.setState(2)
                }
                mBinding.loadPlaceholder.hide()
            } catch (e: Exception) {
                e.printStackTrace()
                // A first-page failure shows the full-screen error with retry; a later page only
                // marks the footer failed, keeping the loaded replies visible.
                if (page == 1) {
                    mBinding.loadPlaceholder.showError()
                } else {
                    loadMoreHelper.setState(3)
                }
            }
        }
    }


    private fun createLoadMoreHelper(): LoadMoreFooter {
        // The footer is bound to rvComment and reports load-more requests to this fragment through
        // LoadMoreListener.
        return LoadMoreFooter(mBinding.rvComment, this@CommentDetailFragment)
    }

    private fun showDeleteConfirmDialog(commentId: String, onDeleteSuccess: () -> Unit) {
        ConfirmDialog.Builder(requireContext())
            .setTitle("确认删除？")
            .setOnConfirmListener {
                deleteComment(commentId, onDeleteSuccess)
            }
            .build()
            .show()
    }

    private fun deleteComment(commentId: String, onDeleteSuccess: () -> Unit) {
        // Uses the activity's scope rather than the fragment's, so the delete and its toast
        // outlive this fragment's removal; without a resolvable activity nothing happens.
        val activity =
            requireContext().getActivityFromContext() ?: return
        activity.lifecycleScope.launch {
            try {
                // The progress dialog is dismissed in finally, so it closes on success, failure
                // and cancellation alike; onDeleteSuccess runs only when the task returns without
                // throwing.
                DialogManager.getInstance().show(activity)
                DeleteCommentTask.deleteComment(isZx, commentId)
                activity.showToast("删除成功")
                onDeleteSuccess.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures without a message show the generic failure text.
                activity.showToast(e.message.takeUnless { it.isNullOrEmpty() } ?: "删除失败")
            } finally {
                DialogManager.getInstance().dismiss()
            }
        }
    }
}
