/*
 * Shows a bottom input sheet that sends a comment on a piece of content, optionally as a reply to
 * a comment or a user. The three factories store the target in fragment arguments, which getters
 * read back. The account list and the chosen account live in fields, set by bindAccounts and
 * changed from a popup. send builds a parameter map from both and passes it to CreateCommentTask
 * in the fragment's coroutine scope, dismissing on success, after which onDismiss runs the stored
 * callback.
 */
package com.velrofen.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.pelnenex.tortatix.databinding.DialogFragmentCommentInputBinding
import com.pelnenex.tortatix.utils.ext.loadAvatar
import com.pelnenex.tortatix.utils.ext.onClick
import com.selrovel.core.utils.showToast
import com.velrofen.bean.User
import com.velrofen.task.CreateCommentTask
import kotlinx.coroutines.launch
import ui.accounttype.AccountTypePopup

/**
 * Input sheet for a comment on a post or article, or for a reply to a comment. The comment is sent
 * as the chosen account; the dismiss callback runs whenever the sheet closes.
 */
class CommentInputDialogFragment : DialogFragment() {

    private var binding: DialogFragmentCommentInputBinding? = null
    private var onDismissCallback: (() -> Unit)? = null
    private var accounts: List<User> = emptyList()
    private var currentAccount: User? = null

    /**
     * These are read from the arguments on each use, so they outlive recreation of the fragment,
     * unlike the account fields and the callback; missing values fall back to false, an empty
     * string, null or NO_REPLY.
     */
    private val isZx: Boolean get() = arguments?.getBoolean(ARG_IS_ZX) ?: false
    private val contentId: String get() = arguments?.getString(ARG_CONTENT_ID) ?: ""
    private val parentId: String? get() = arguments?.getString(ARG_PARENT_ID)
    private val replyId: Long get() = arguments?.getLong(ARG_REPLY_ID, NO_REPLY) ?: NO_REPLY
    private val replyName: String? get() = arguments?.getString(ARG_REPLY_NAME)

    fun setOnDismissCallback(callback: (() -> Unit)?): CommentInputDialogFragment {
        onDismissCallback = callback
        return this
    }

    /** Accounts the user may comment as, and the one chosen now. */
    fun bindAccounts(accountList: List<User>, current: User?) {
        accounts = accountList
        // Without a given current account the first in the list is used; an empty list leaves
        // none, and the avatar is then hidden.
        currentAccount = current ?: accountList.firstOrNull()
        // This may run before the view exists, in which case showAccount returns early and
        // onCreateView calls it again.
        showAccount()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogFragmentCommentInputBinding.inflate(inflater, container, false)
        binding = b
        // The reply hint is set only for a non-empty name.
        replyName?.takeIf { it.isNotEmpty() }?.let { b.etComment.hint = "回复 $it" }
        b.btnSend.onClick { send() }
        b.ivChangeUserType.onClick { showAccountPopup(it) }
        showAccount()
        return b.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The window exists by onStart, so the bottom gravity, full width and request to show
            // the keyboard are applied there.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        binding?.etComment?.requestFocus()
    }

    override fun onDestroyView() {
        // Cleared so that work finishing after the view is gone, such as a failed send, finds null
        // and skips the UI.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    private fun showAccount() {
        val b = binding ?: return
        val user = currentAccount
        // The switch icon shows only when there is more than one account to choose from.
        b.ivChangeUserType.visibility = if (accounts.size > 1) View.VISIBLE else View.GONE
        if (user == null) {
            b.ivAvatar.visibility = View.GONE
            return
        }
        b.ivAvatar.visibility = View.VISIBLE
        b.ivAvatar.loadAvatar(user.avatar, user.name)
        b.tvUserName.text = user.name
        b.tvAccountType.text = user.userTypeName()
    }

    private fun showAccountPopup(anchor: View) {
        // The popup needs the current account's id, so without a chosen account it is not shown.
        val selected = currentAccount ?: return
        val popup = AccountTypePopup(requireContext(), accounts, selected.id, false, dialog?.window)
        popup.setItemClickCallback {
            currentAccount = it
            showAccount()
        }
        popup.showAsDropDown(anchor)
    }

    private fun send() {
        val b = binding ?: return
        val content = b.etComment.text.toString().trim()
        // Blank or whitespace-only input is ignored without a message.
        if (content.isEmpty()) {
            return
        }
        val params = mutableMapOf<String, Any?>(
            "contentId" to contentId,
            "content" to content,
            "accountId" to currentAccount?.id
        )
        // A reply to a top-level comment carries only parentId; a reply to a user also carries
        // replyUserId, and a plain comment carries neither.
        parentId?.let { params["parentId"] = it }
        if (replyId != NO_REPLY) {
            params["replyUserId"] = replyId
        }
        // The button stays disabled until the request fails; on success the sheet is dismissed
        // instead.
        b.btnSend.isEnabled = false
        lifecycleScope.launch {
            try {
                // isZx is passed through unchanged along with the map.
                CreateCommentTask.createComment(isZx, params)
                showToast("评论成功")
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(e.message ?: "评论失败")
                // The nullable binding is used because the view may already be gone when the
                // failure arrives.
                binding?.btnSend?.isEnabled = true
            }
        }
    }

    companion object {
        private const val ARG_IS_ZX = "isZx"
        private const val ARG_CONTENT_ID = "contentId"
        private const val ARG_PARENT_ID = "parentId"
        private const val ARG_REPLY_ID = "replyId"
        private const val ARG_REPLY_NAME = "replyName"
        /**
         * -1 marks that there is no reply target, since the Long argument cannot be null.
         */
        private const val NO_REPLY = -1L

        /**
         * Every factory goes through here, so each argument key is always written, with null or
         * NO_REPLY where unused.
         */
        private fun create(isZx: Boolean, contentId: String, parentId: String?, replyId: Long, replyName: String?) =
            CommentInputDialogFragment().apply {
                arguments = bundleOf(
                    ARG_IS_ZX to isZx,
                    ARG_CONTENT_ID to contentId,
                    ARG_PARENT_ID to parentId,
                    ARG_REPLY_ID to replyId,
                    ARG_REPLY_NAME to replyName
                )
            }

        /** A new comment on the content. */
        fun newInstance(isZx: Boolean, contentId: String): CommentInputDialogFragment =
            create(isZx, contentId, null, NO_REPLY, null)

        /** A reply to the top-level comment [commentId] written by [name]. */
        fun newInstanceForComment(isZx: Boolean, contentId: String, commentId: String, name: String): CommentInputDialogFragment =
            create(isZx, contentId, commentId, NO_REPLY, name)

        /** A reply to user [replyId] ([name]) under the comment [parentId]. */
        fun newInstanceForReply(isZx: Boolean, contentId: String, replyId: Long, name: String, parentId: String): CommentInputDialogFragment =
            create(isZx, contentId, parentId, replyId, name)
    }
}
