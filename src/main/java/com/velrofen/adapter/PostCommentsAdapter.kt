/*
 * Shows a post's top-level comments in a RecyclerView, each with at most two replies nested under
 * it and an expand entry when there are more. Tapping a row or a reply opens a comment input
 * dialog, or the login route if the user is not logged in. Delete buttons open a confirm dialog,
 * run DeleteCommentTask in the activity's lifecycle scope behind a loading dialog, and on success
 * remove the row from the adapter data or redraw the reply block. The host's expand, mention-user
 * and dismiss callbacks are read at click time, so setting them later affects only later clicks.
 */
package com.velrofen.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.obribex.adapter.AbsAdapter
import com.obribex.adapter.DataViewHolder
import com.pelnenex.tortatix.R
import com.velrofen.bean.Comment
import com.velrofen.bean.User
import com.velrofen.dialog.CommentInputDialogFragment
import com.velrofen.task.DeleteCommentTask
import com.velrofen.utils.TimeFormatter
import com.velrofen.utils.isLoggedIn
import com.pelnenex.tortatix.databinding.RvItemPostCommentBinding
import com.pelnenex.tortatix.databinding.RvItemPostCommentExpandAllBinding
import com.pelnenex.tortatix.nav.Nav
import com.pelnenex.tortatix.utils.ext.dp2px
import com.pelnenex.tortatix.utils.ext.activity
import com.pelnenex.tortatix.utils.ext.getActivityFromContext
import com.pelnenex.tortatix.utils.ext.onClick
import com.selrovel.core.utils.CallFrequencyGuard
import com.selrovel.core.utils.DialogManager
import com.selrovel.core.utils.showToast
import kotlinx.coroutines.launch
import com.pelnenex.tortatix.view.ConfirmDialog

class PostCommentsAdapter(
    private val contentId: String,
    private val showAuthorTag: Boolean,
    private val showReplies: Boolean = true,
) : AbsAdapter<Comment>(emptyList()) {

    init {
        // Repeated taps are dropped by CallFrequencyGuard, and a null data list or a comment
        // failing pass() opens nothing; replyId -1L marks a reply to the top-level comment itself.
        setOnItemClickListener { v, position ->
            if (CallFrequencyGuard.isRepeatedCall()) return@setOnItemClickListener
            val comment = data?.get(position) ?: return@setOnItemClickListener
            if (comment.pass())
                openCommentInput(v, comment.id, -1L, comment.user.userName())
        }
    }

    private fun showDeleteDialog(commentId: String, onSuccess: () -> Unit) {
        // The confirm listener only starts the deletion; onSuccess runs later from the coroutine,
        // and only if the task returns without throwing.
        ConfirmDialog.Builder(requireContext())
            .setMessage("确认删除？")
            .setOnConfirmListener { view ->
                launchDeleteComment(commentId, onSuccess, view)
            }
            .build().show()
    }

    private fun launchDeleteComment(
        commentId: String,
        onSuccess: () -> Unit,
        view: View?
    ) {
        // With no activity behind the context there is no lifecycle scope, so the deletion quietly
        // does nothing.
        val activity = requireContext().getActivityFromContext() ?: return
        activity.lifecycleScope.launch {
            try {
                // The loading dialog is shown before the request and dismissed in finally, so it
                // closes on both success and failure.
                DialogManager.getInstance().show(activity)
                DeleteCommentTask.deleteComment(showAuthorTag, commentId)
                requireContext().showToast("删除成功")
                onSuccess.invoke()
            } catch (ex: Exception) {
                ex.printStackTrace()
                // A failure whose message is null or empty shows the generic failure text.
                requireContext().showToast(ex.message.takeUnless { it.isNullOrEmpty() } ?: "删除失败")
            } finally {
                DialogManager.getInstance().dismiss()
            }
        }
    }

    /**
     * When replyId is -1L the dialog replies to comment id; any other value is a reply author's
     * user id, and id still names the parent comment.
     */
    private fun openCommentInput(v: View, id: String, replyId: Long, name: String) {
        if (!v.context.isLoggedIn()) {
            Nav.with(v.context).to(v.context.getString(R.string.router_path_login))
            return
        }
        val activity: FragmentActivity = v.activity ?: return
        val fragment = when (replyId) {
            -1L -> CommentInputDialogFragment.newInstanceForComment(showAuthorTag, contentId, id, name)
            else -> CommentInputDialogFragment.newInstanceForReply(showAuthorTag, contentId, replyId, name, id)
        }.setOnDismissCallback(inputDismissCallback)
        try {
            // The provider's pair is passed to bindAccounts as the mention list and an optional
            // user; an exception here is printed and the dialog still opens. With no provider set,
            // nothing is bound.
            atUsersProvider?.invoke()?.run { fragment.bindAccounts(first, second) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        fragment.show(activity.supportFragmentManager, "CommentInputDialogFragment")
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder<Comment> {
        // Each holder keeps the adapter so it can reach the private dialog helpers and host
        // callbacks.
        return CommentViewHolder(parent, this)
    }

    /**
     * Called with the parent comment when its expand-all entry is tapped; if unset, the entry does
     * nothing.
     */
    private var commentClickListener: ((Comment) -> Unit)? = null
    fun setCommentClickListener(listener: (Comment) -> Unit) {
        this.commentClickListener = listener
    }

    private var atUsersProvider: (() -> Pair<List<User>, User?>)? = null

    fun setAtUsersProvider(atUsersProvider: () -> Pair<List<User>, User?>) {
        this.atUsersProvider = atUsersProvider
    }

    /**
     * Attached to each input dialog when it is built, so only dialogs created after setting it use
     * the new value.
     */
    private var inputDismissCallback: (() -> Unit)? = null

    fun setInputDismissCallback(inputDismissCallback: () -> Unit) {
        this.inputDismissCallback = inputDismissCallback
    }

    class CommentViewHolder(
        parent: ViewGroup,
        private val adapter: PostCommentsAdapter
    ) :
        DataViewHolder<Comment>(parent, R.layout.rv_item_post_comment) {

        private val binding: RvItemPostCommentBinding by lazy {
            RvItemPostCommentBinding.bind(itemView)
        }

        /**
         * Computed once per holder in init, not per bind.
         */
        private var textMaxWidth = 0

        init {
            // 计算评论内容可用的最大宽度
            val itemViewLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
            val contentTextViewLayoutParams =
                binding.tvCommentContent.layoutParams as ViewGroup.MarginLayoutParams
            // Subtracts parent padding, row margins and padding, and the content view's margins.
            // For example, a 1080 px parent with 32 px padding on each side and 20 px content
            // margins on each side gives 1080 - 64 - 40 = 976.
            textMaxWidth =
                parent.width - parent.paddingStart - parent.paddingEnd -
                        itemViewLayoutParams.marginStart - itemViewLayoutParams.marginEnd -
                        itemView.paddingStart - itemView.paddingEnd -
                        contentTextViewLayoutParams.marginStart - contentTextViewLayoutParams.marginEnd
        }

        override fun bindView() {
            // The local copy of the lazy binding is the one passed to each helper below.
            val binding = this@CommentViewHolder.binding
            bindHeader(binding, data, false)

            binding.btnDelete.onClick {
                adapter.showDeleteDialog(data.id) { removeCommentFromList() }
            }

            val replies = data.replies.orEmpty()
            binding.llSubComment.visibility =
                if (replies.isNotEmpty() && adapter.showReplies) View.VISIBLE else View.GONE
            // Reply views are rebuilt on each bind because holders are recycled; the block stays
            // hidden when there are no replies or showReplies is false.
            if (binding.llSubComment.visibility == View.VISIBLE) {
                renderSubComments(binding, replies)
            }
        }

        private fun removeCommentFromList() {
            // Matching by id finds the comment even if rows have shifted since this bind; the
            // holder's current adapterPosition is then reported as removed.
            val removed = adapter.data?.removeIf { it.id == data.id } == true
            if (removed) {
                adapter.notifyItemRemoved(adapterPosition)
            }
        }

        private fun renderSubComments(
            binding: RvItemPostCommentBinding,
            replies: List<Comment>
        ) {
            // Clearing first stops a rebound holder, or a redraw after a reply is deleted, from
            // stacking old reply views.
            if (binding.llSubComment.childCount != 0) {
                binding.llSubComment.removeAllViews()
            }

            // Each reply reuses the row layout with isSub true, which hides the spacer. Tapping a
            // reply opens a reply to its author.
            replies.take(2).forEach { subComment ->
                val subCommentBinding =
                    RvItemPostCommentBinding.inflate(LayoutInflater.from(requireContext()))
                bindHeader(subCommentBinding, subComment, true)
                subCommentBinding.btnDelete.onClick {
                    // Deleting a reply leaves the adapter data untouched. The block is redrawn
                    // from a copy without it, and that copy is what later deletions in the block
                    // start from.
                    adapter.showDeleteDialog(subComment.id) { removeSubComment(replies, binding, subComment) }
                }
                subCommentBinding.root.onClick { onReplyClick(subComment, it) }
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                binding.llSubComment.addView(subCommentBinding.root, lp)
            }

            val totalCount = replies.size
            // The label counts every reply, including those shown. For example, 5 replies show two
            // rows plus "展开所有5条回复". After one of 3 replies is deleted, the redraw has 2 and the
            // entry disappears.
            if (totalCount > 2) {
                with(
                    RvItemPostCommentExpandAllBinding.inflate(
                        LayoutInflater.from(requireContext())
                    )
                )
                {
                    tvExpandAllComments.text = "展开所有${totalCount}条回复"
                    root.onClick { onExpandAllClick(it) }
                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Margins are given in dp and converted to pixels for the layout params.
                    lp.topMargin = requireContext().dp2px(16f)
                    lp.leftMargin = requireContext().dp2px(18f)
                    binding.llSubComment.addView(this.root, lp)
                }
            }
        }

        private fun removeSubComment(replies: List<Comment>, binding: RvItemPostCommentBinding, subComment: Comment) {
            val newReplies = replies.toMutableList()
            val removed = newReplies.removeIf { it.id == subComment.id }
            if (removed) {
                renderSubComments(binding, newReplies)
            }
        }

        private fun onReplyClick(
            subComment: Comment,
            subCommentView: View
        ) {
            // Replies failing pass() ignore taps. Otherwise the parent comment's id and the reply
            // author's user id are passed, so the dialog targets that author within the thread.
            if (subComment.pass().not()) return
            adapter.openCommentInput(
                subCommentView, data.id,
                subComment.user.userId, subComment.user.userName()
            )
        }

        private fun onExpandAllClick(it: View) {
            adapter.commentClickListener?.invoke(data)
        }

        private fun bindHeader(
            binding: RvItemPostCommentBinding,
            comment: Comment,
            isSub: Boolean
        ) {
            binding.userInfoView.setData(
                comment,
                isSub,
                adapter.showAuthorTag
            )
            // 评论内容
            comment.replyUser?.run {
                // 回复
                val prefix = "回复 "
                val userName = this.userName()
                val colon = "："
                val prefixLength = prefix.length
                val nameLength = userName.length
                // Only the name is coloured: the span runs from the end of the prefix to the end
                // of the name. For example, "回复 " is 3 characters, so the name "Ann" gets the span
                // 3 to 6, and the colon and content keep the default colour.
                val splitPos: Int = prefixLength + nameLength
                val content = "$prefix$userName$colon${comment.content}"
                val sp = SpannableStringBuilder(content)
                sp.setSpan(
                    ForegroundColorSpan(Color.parseColor("#999DAE")),
                    prefixLength,
                    splitPos,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                binding.tvCommentContent.setListContent(sp, textMaxWidth)
            } ?: run {
                binding.tvCommentContent.setListContent(comment.content, textMaxWidth)
            }
            binding.tvTime.text =
                TimeFormatter.formatDateString(comment.createTime)
            // The delete button shows only when canDelete is set, the reply label only when pass()
            // holds, and the spacer only on top-level rows.
            binding.btnDelete.visibility =
                if (comment.canDelete) View.VISIBLE else View.GONE
            binding.tvReply.visibility =
                if (comment.pass()) View.VISIBLE else View.GONE
            binding.space.visibility =
                if (isSub) View.GONE else View.VISIBLE
        }
    }
}
