/*
 * Shows a post's comments in a bottom sheet, paging them from PostViewModel into
 * PostCommentsAdapter with a load-more footer. onViewCreated binds and wires the views, then
 * requests the first page. The shared page field is read by loadComments and
 * handleCommentsSuccess, and advanced after each successful load. Every reload path resets it to 1
 * first, so the list is replaced rather than appended. onStart clears the sheet background and,
 * after layout, pins it expanded at 90% of screen height; tapping a comment adds a
 * CommentDetailFragment in a child container.
 */
package com.velrofen.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obribex.adapter.LoadMoreListener
import com.pelnenex.tortatix.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrofen.adapter.PostCommentsAdapter
import com.velrofen.bean.Comment
import com.velrofen.viewmodel.PostViewModel
import com.pelnenex.tortatix.databinding.DialogFragmentCommentListBinding
import com.pelnenex.tortatix.utils.ext.argumentsBoolean
import com.pelnenex.tortatix.utils.ext.argumentsString
import com.pelnenex.tortatix.utils.ext.dp2px
import com.pelnenex.tortatix.utils.ext.onClick
import decoration.ItemDecorations
import ui.footer.FooterEmptyViewHolder
import ui.footer.LoadMoreFooter
import kotlinx.coroutines.launch

class CommentListDialogFragment : BottomSheetDialogFragment(),
    LoadMoreListener {
    private lateinit var mBinding: DialogFragmentCommentListBinding
    private val viewModel: PostViewModel by viewModels()
    /**
     * Filled from the bundle built in newInstance under the same keys.
     */
    private val contentId: String by argumentsString("id")
    private val showInput: Boolean by argumentsBoolean("showInput")

    /**
     * Lazy and built on mBinding, so it must not be touched before onViewCreated assigns the
     * binding.
     */
    private val footerHolder by lazy {
        LoadMoreFooter(mBinding.rvComment, this)
    }

    /**
     * First touched in setupEmptyView, after the binding exists; its input-dismiss callback
     * reloads from page 1.
     */
    private val adapter by lazy {
        PostCommentsAdapter(contentId, true).apply {
            setFooterLoadMore(footerHolder.itemView)
            setAtUsersProvider {
                mBinding.commentInputView.getAccountListData() to mBinding.commentInputView.getCurrentAccount()
            }
            setInputDismissCallback {
                reloadFirstPage()
            }
            setCommentClickListener {
                showCommentDetail(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // 移除BottomSheet背景
        dialog?.window?.let {
            it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet).background =
                ColorDrawable(Color.TRANSPARENT)
        }
        // 调整高度
        view?.let { view ->
            view.post {
                adjustBottomSheetHeight(view)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_fragment_comment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding = DialogFragmentCommentListBinding.bind(view)
        setupViews()
        setupEmptyView()
        setupRecyclerView()
        setupInputView()
        setupLoadPlaceholder()
        // When opened with showInput, the input is triggered 500 ms later rather than straight
        // away.
        view.postDelayed({ focusInputIfShown() }, 500L)

        // page is still 1 here, so this first result replaces the adapter data.
        loadComments()
    }

    private fun setupViews() {
        mBinding.btnClose.onClick { onCloseClicked(it) }
    }

    private fun setupEmptyView() {
        adapter.setEmptyView(
            FooterEmptyViewHolder(
                mBinding.rvComment,
                FooterEmptyViewHolder.Builder.create()
                    .setIconResId(R.drawable.ic_user_post_list_empty)
                    .setContent("暂无评论")
            ).itemView
        )
    }

    private fun setupRecyclerView() {
        mBinding.rvComment.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvComment.adapter = adapter
        mBinding.rvComment.addItemDecoration(
            ItemDecorations.Builder()
                .setHeight(dp2px(1f))
                .setMarginLeft(dp2px(16f))
                .setMarginRight(dp2px(16f))
                .setColor(Color.parseColor("#80EBECEE"))
                .build()
        )
    }

    private fun setupInputView() {
        mBinding.commentInputView.setOptionMenuVisible(false)
        mBinding.commentInputView.setInputClickListener(contentId)
        mBinding.commentInputView.setOnInputDismissCallback { onCommentSent() }
    }

    private fun setupLoadPlaceholder() {
        mBinding.loadPlaceholder.setOnRetryClickListener { onRetryLoad() }
        mBinding.loadPlaceholder.showLoading()
    }

    private fun adjustBottomSheetHeight(view: View) {
        val params = view.layoutParams
        // For example, a 2000 px tall screen gives a sheet of 1800 px.
        val height = (view.resources.displayMetrics.heightPixels * 0.9).toInt()
        params.height = height
        view.layoutParams = params

        // 设置行为
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Peek height matches the full height, and with isHideable false the sheet cannot be
        // swiped away; only btnClose dismisses it.
        behavior.peekHeight = (view.resources.displayMetrics.heightPixels * 0.9).toInt()
        behavior.isHideable = false
    }

    private fun showCommentDetail(comment: Comment){
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Each tap adds another detail fragment into the container; nothing is replaced.
        fragmentTransaction.add(R.id.fragment_container_view, CommentDetailFragment.newInstance(
            true,
            contentId,
            comment
        ))
        fragmentTransaction.commit()
    }

    private fun focusInputIfShown() {
        if (showInput) {
            mBinding.commentInputView.triggerInputClick()
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onCommentSent() {
        reloadFirstPage()
    }

    private fun onRetryLoad() {
        reloadFirstPage()
    }

    private fun reloadFirstPage() {
        // Must come before loadComments, because handleCommentsSuccess checks page == 1 to clear
        // the list instead of appending.
        page = 1
        loadComments()
    }

    /**
     * Holds the page to request next; it only moves forward after a successful load.
     */
    private var page = 1

    private fun loadComments() {
        lifecycleScope.launch {
            try {
                val result = viewModel.getPostCommentList(true, "page" to page, "contentId" to contentId)
                // Runs before the increment below, so it sees the number of the page just fetched.
                handleCommentsSuccess(result.records)

                // With pages = 3, a load of page 1 moves page to 2 and sets footer state 0. A load
                // of page 3 leaves page at 3 and sets state 2, so further load-more calls refetch
                // page 3.
                if (page < result.pages) {
                    page++
                    footerHolder.setState(0)
                } else {
                    footerHolder.setState(2)
                }

                // Hidden only on success; on failure it stays as it is unless the error view is
                // shown.
                mBinding.loadPlaceholder.hide()
            } catch (e: Exception) {
                // The failed page is not advanced, so a retry or load-more requests the same page
                // again.
                e.printStackTrace()
                handleCommentsError()
            }
        }
    }

    private fun handleCommentsSuccess(records: List<Comment>) {
        if (page == 1) {
            adapter.setData(records, true)//刷新数据时需要清空
        } else {
            adapter.addData(records, true)
        }
    }

    private fun handleCommentsError() {
        footerHolder.setState(3)
        // Only a failed first page swaps in the full error view; later failures show only the
        // footer state.
        if (page == 1) {
            mBinding.loadPlaceholder.showError()
        }
    }

    override fun onLoadMore() {
        // page already points at the next unfetched page, so no increment is needed here.
        loadComments()
    }

    companion object {
        /**
         * showInput defaults to false, so the input only opens by itself when a caller asks for
         * it.
         */
        fun newInstance(id: String, showInput: Boolean = false) =
            CommentListDialogFragment().apply {
                arguments = bundleOf("id" to id, "showInput" to showInput)
            }
    }
}
