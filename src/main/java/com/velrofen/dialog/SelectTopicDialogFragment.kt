/*
 * Bottom sheet that lets the user pick a topic from a paged, searchable list. Pages come from the
 * activity-scoped PostViewModel through getTopicList. A result on page 1 replaces the list, later
 * pages are appended, and the footer state follows how many pages remain. A search action resets
 * the page to 1 and remembers the keyword, which load-more requests keep sending. Tapping a row
 * passes its topic to the registered callback and dismisses the sheet.
 */
package com.velrofen.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obribex.adapter.LoadMoreListener
import com.pelnenex.tortatix.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrofen.adapter.TopicAdapter
import com.velrofen.bean.Topic
import com.velrofen.viewmodel.PostViewModel
import com.pelnenex.tortatix.databinding.DialogFragmentSelectTopicBinding
import com.pelnenex.tortatix.utils.ext.dp2px
import com.pelnenex.tortatix.utils.ext.onClick
import com.selrovel.core.utils.CallFrequencyGuard
import decoration.ItemDecorations
import ui.footer.FooterEmptyViewHolder
import ui.footer.LoadMoreFooter
import kotlinx.coroutines.launch

class SelectTopicDialogFragment :
    BottomSheetDialogFragment(),
    LoadMoreListener {

    private val viewModel: PostViewModel by activityViewModels()
    /**
     * Built from viewModel.getTopics() on first use, which is in onViewCreated.
     */
    private val adapter by lazy { TopicAdapter(viewModel.getTopics()) }
    private lateinit var mBinding: DialogFragmentSelectTopicBinding
    private lateinit var mLoadMore: LoadMoreFooter
    /**
     * Set on each search action and reused by onLoadMore until the next search.
     */
    private var searchKeyword: String? = null

    /**
     * Called with the chosen topic just before the sheet is dismissed.
     */
    private var topicCallback: ((Topic) -> Unit?)? = null
    fun setOnTopicSelectedListener(listener: (Topic) -> Unit?) = apply {
        this.topicCallback = listener
    }


    /**
     * Height and peek height are both 90% of the screen height. For example, a 2000 px screen
     * gives 1800 px. Because the sheet is not hideable, dragging it down does not hide it.
     */
    private fun expandBottomSheet(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = (view.resources.displayMetrics.heightPixels * 0.9).toInt()
        view.layoutParams = layoutParams

        // The behavior is attached to the sheet container, which is the parent of this fragment's
        // root view.
        val bottomSheetBehavior: BottomSheetBehavior<View> =
            BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheetBehavior.setPeekHeight((view.resources.displayMetrics.heightPixels * 0.9).toInt())
        bottomSheetBehavior.setHideable(false)
    }

    /**
     * Every request sends "size" to 10 plus any sorter pairs. The page itself is not passed here;
     * search sets it on the view model with setPage(1) first.
     */
    private fun requestData(vararg sorter: Pair<String, Any>) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result =
                    viewModel.getTopicList("size" to 10, *sorter)

                // Page 1 replaces the adapter's rows, and any later page is appended to them.
                if (result.current == 1) {
                    adapter.setData(result.records, true)
                } else {
                    adapter.addData(result.records, true)
                }
                // For example, current 2 of 5 pages sets state 0 so more can load, and current 5
                // of 5 sets state 2.
                if (result.current < result.pages) {
                    mLoadMore.setState(0)
                } else {
                    mLoadMore.setState(2)
                }
                mBinding.loadPlaceholder.hide()
            } catch (e: Exception) {
                e.printStackTrace()
                mBinding.loadPlaceholder.showError()
                mLoadMore.setState(3)
            }
        }
    }

    /**
     * Called by the LoadMoreFooter, which takes this fragment as its listener.
     */
    override fun onLoadMore() {
        val keyword = searchKeyword
        if (keyword != null) {
            requestData("keyword" to keyword)
        } else {
            requestData()
        }
    }

    override fun onStart() {
        super.onStart()
        // 去掉默认背景
        dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)?.background =
            ColorDrawable(Color.TRANSPARENT)

        view?.let {
            // Posted so the expansion runs after layout, once layout params and the parent
            // container are in place.
            it.post {
                expandBottomSheet(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_fragment_select_topic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.mBinding = DialogFragmentSelectTopicBinding.bind(view)
        this.mBinding.btnClose.onClick {
            dismiss()
        }
        this.mBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Resets to page 1 so the search result replaces the current rows instead of being
                // appended.
                viewModel.setPage(1)
                searchKeyword = mBinding.etSearch.text.toString()
                requestData("keyword" to searchKeyword!!)
                true
            } else {
                false
            }
        }
        // Shows the clear button group only while the field has text.
        this.mBinding.etSearch.addTextChangedListener(SearchTextWatcher(mBinding))
        this.mBinding.btnClearSearch.onClick {
            this@SelectTopicDialogFragment.mBinding.etSearch.setText("")
        }

        this.mBinding.rvTopic.layoutManager = LinearLayoutManager(requireContext())
        this.mBinding.rvTopic.addItemDecoration(
            ItemDecorations.Builder()
                .setHeight(dp2px(1.0f))
                .setColor(Color.parseColor("#99EBECEE"))
                .setMarginLeft(dp2px(16.0f))
                .setMarginRight(dp2px(16.0f))
                .build()
        )
        // Shown when the adapter has no rows.
        adapter.setEmptyView(
            FooterEmptyViewHolder(
                this@SelectTopicDialogFragment.mBinding.rvTopic,
                FooterEmptyViewHolder.Builder.create()
                    .setIconResId(R.mipmap.module_core_ic_empty_content)
                    .setContent("暂无搜索结果"),
            ).itemView,
        )
        adapter.setOnItemClickListener { _, position ->
            if (CallFrequencyGuard.isRepeatedCall()) {
                return@setOnItemClickListener
            }
            topicCallback?.invoke(adapter.getData(position))
            dismiss()
        }
        // The footer starts in state 0 and is attached before the adapter is set on the list.
        this.mLoadMore =
            LoadMoreFooter(this@SelectTopicDialogFragment.mBinding.rvTopic, this@SelectTopicDialogFragment)
        mLoadMore.setState(0)
        adapter.setFooterLoadMore(mLoadMore.itemView)
        this.mBinding.rvTopic.adapter = adapter
    }

    private class SearchTextWatcher(private val binding: DialogFragmentSelectTopicBinding) :
        TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // An empty or null text hides the clear group.
            binding.groupClearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
