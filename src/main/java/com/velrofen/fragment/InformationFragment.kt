/*
 * Shows a keyword-filtered, paged list of information items with pull-to-refresh, load-more and a
 * full-page loading and error placeholder. Requests go through InformationViewModel.loadList with
 * a load type. Results come back on listLiveData as (load type, rows, flag) and failures on
 * listErrorLiveData as (load type, error), and the fragment routes each by its load type. The
 * fragment keeps the view model's paging state in step: pageIndex is set to the number of rows
 * shown, and the cursor is set from the last row's sortNum. The view is built once and cached, and
 * the first request is sent only once the fragment is both created and visible.
 */
package com.velrofen.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obribex.adapter.LoadMoreListener
import com.pelnenex.tortatix.R
import com.velrofen.adapter.InformationListAdapter
import com.velrofen.bean.InformationBean
import com.velrofen.viewmodel.InformationViewModel
import com.pelnenex.tortatix.activity.base.ViewBindingFragment
import com.pelnenex.tortatix.databinding.FragmentVelroFenInformationBinding
import com.pelnenex.tortatix.eventbus.login.EBLogoutSuccess
import com.pelnenex.tortatix.nav.Nav
import com.selrovel.core.model.CustomThrowable
import com.selrovel.core.utils.AppHelper
import com.selrovel.core.utils.CallFrequencyGuard
import com.selrovel.core.utils.ToastUtils
import de.greenrobot.event.EventBus
import com.obribex.view.banner.OnItemClickListener
import decoration.ItemDecorations
import ui.footer.FooterEmptyViewHolder
import ui.footer.LoadMoreFooter
import ui.footer.PullRefreshHeader

class InformationFragment : ViewBindingFragment<FragmentVelroFenInformationBinding>(), PullRefreshHeader.OnRefreshListener, LoadMoreListener, OnItemClickListener {
    /**
     * 缓存视图
     */
    private var cachedView: View? = null

    /**
     * Holds the paging state this fragment updates: pageIndex and the cursor set through
     * setInfoId.
     */
    private val viewModel: InformationViewModel by viewModels()

    private lateinit var mAdapter: InformationListAdapter

    private var refreshHelper: PullRefreshHeader? = null

    private var loadMoreHelper: LoadMoreFooter? = null

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Set by whichever of onViewCreated or setUserVisibleHint sends the first request, so the
     * initial load (type 0) is sent only once.
     */
    private var hasRequestedData: Boolean = false

    /**
     * Applies a whole list result. A page of 20 or more rows shows every divider and puts the
     * footer in state 0. A shorter page hides the last row's divider and uses state 2. For
     * example, 7 rows give pageIndex 7, dividers on rows 0 to 5 and footer state 2. A null or
     * empty list leaves pageIndex and the cursor unchanged.
     */
    private fun handleData(data: Triple<Int, List<InformationBean>?, Boolean>) {
        updateLastSortNum(data.second)
        val list = ArrayList<InformationBean>()
        var isLock = false
        data.second?.let {
            if (it.isNotEmpty()) {
                viewModel.pageIndex = it.size
                list.addAll(it)
                if (viewModel.pageIndex >= 20) {
                    //满20条时全部显示分割线
                    list.forEach { item ->
                        item.showDivider = true
                    }
                    isLock = true
                } else {
                    list.forEachIndexed { index, item ->
                        //最后一条不显示分割线
                        item.showDivider = index != (viewModel.pageIndex - 1)
                    }
                }
            }
        }
        // The adapter, header, footer and empty view are created only on the first result; later
        // results just replace the adapter's data.
        if (!::mAdapter.isInitialized) {
            //数据适配器
            mAdapter = InformationListAdapter(list)

            //头部下拉刷新
            refreshHelper = PullRefreshHeader(mBinding.rvInfo, this)
            mAdapter.setHeaderRefresh(refreshHelper!!.itemView)

            //底部加载更多
            loadMoreHelper = LoadMoreFooter(mBinding.rvInfo, this)
            loadMoreHelper!!.setState(if (isLock) 0 else 2)
            mAdapter.setFooterLoadMore(loadMoreHelper!!.itemView)

            //空视图
            val builder = FooterEmptyViewHolder.Builder.create()
                .setIconResId(R.mipmap.module_core_ic_empty_content)
                .setContent("暂无更多")
            mAdapter.setEmptyView(FooterEmptyViewHolder(mBinding.rvInfo, builder).itemView)

            //recyclerView加载数据
            mBinding.rvInfo.adapter = mAdapter
            mAdapter.setOnItemClickListener(this)

            //自动刷新
            if (data.first == 0 && data.third) {
                // A follow-up pull refresh starts without the user pulling only for the first
                // result of the initial load (type 0) with the flag set.
                refreshHelper?.startSilentRefresh()
                viewModel.loadList(1)
            }
        } else {
            loadMoreHelper?.setState(if (isLock) 0 else 2)
            mAdapter.setData(data.second, true)
        }
    }

    private fun requestData(loadType: Int) {
        // Shows the full-page loading placeholder, which also makes isLoading true until a result
        // or error replaces it.
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadList(loadType)
    }

    private fun handleListState(listState: Triple<Int, List<InformationBean>?, Boolean>) {
        // Types 1 and 2 are handled as the comments below describe. Any other type, such as 0 for
        // the first load or 4 for a retry, hides the placeholder and applies the whole list.
        when (listState.first) {
            1 -> {
                //下拉刷新
                refreshHelper?.finishRefresh()
                handleData(listState)
            }

            2 -> {
                //上拉加载更多
                if (isLoading()) {
                    // A load-more result that arrives while a refresh or placeholder load is
                    // running is dropped, so it cannot append rows onto a list that is being
                    // replaced.
                    loadMoreHelper?.setState(0)
                    return
                }
                val list = listState.second
                // An empty page sets footer state 2 and clears the divider of the row at pageIndex
                // - 1, the last row shown.
                if (list.isNullOrEmpty()) {
                    loadMoreHelper?.setState(2)
                    //隐藏最后一个条目分割线
                    val data = mAdapter.data
                    if (data != null) {
                        data[(viewModel.pageIndex - 1)]?.showDivider = false
                    }
                    mAdapter.notifyItemChanged((viewModel.pageIndex - 1))
                } else {
                    loadMoreHelper?.setState(0)
                }
                if (!list.isNullOrEmpty()) {
                    updateLastSortNum(list)
                    list.forEachIndexed { _, item ->
                        item.showDivider = true
                    }
                    mAdapter.addData(list, true)
                    // pageIndex follows the adapter's total, so 20 shown rows plus 8 appended give
                    // 28.
                    viewModel.pageIndex = mAdapter.data!!.size
                }
            }

            else -> {
                mBinding.loadPlaceholder.hide()
                handleData(listState)
            }
        }
    }


    private fun initArgs() {
        arguments?.let {
            // If arguments are present, they must carry "keyword" as newInstance sets it; a
            // missing key throws here.
            viewModel.setKeyword(it.getString("keyword")!!)
        }
    }

    private fun initListener() {
        // Runs on every view creation because the observers are tied to viewLifecycleOwner, which
        // each new view replaces.
        viewModel.listLiveData.observe(viewLifecycleOwner) {
            handleListState(it)
        }
        viewModel.listErrorLiveData.observe(viewLifecycleOwner) {
            handlePairState(it)
        }
    }

    private fun initView() {
        layoutManager = LinearLayoutManager(requireActivity())
        mBinding.rvInfo.layoutManager = layoutManager
        mBinding.rvInfo.addItemDecoration(
            ItemDecorations.Builder().setSpacing(AppHelper.getDimenPixelSize(activity, R.dimen.dp_5)).build()
        )
        mBinding.loadPlaceholder.setOnRetryClickListener {
            retryRequest()
        }
    }

    private fun handlePairState(listState: Pair<Int, CustomThrowable>) {
        // Handles a failed load by its type. A failed refresh keeps the current rows. A failed
        // load-more puts the footer in state 3. Any other type shows the placeholder's error
        // state, which notifyRefresh checks.
        when (listState.first) {
            1 -> {
                //下啦刷新
                refreshHelper?.finishRefresh()
                // The list is kept, so the cursor goes back to its last row.
                if (::mAdapter.isInitialized) {
                    updateLastSortNum(mAdapter.data)
                    viewModel.pageIndex = mAdapter.data?.size ?: 0
                }
                ToastUtils.showToast(activity, listState.second.errorMsg)
            }

            2 -> {
                //上啦加载更多
                loadMoreHelper?.setState(3)
            }

            else -> {
                //列表刷新
                mBinding.loadPlaceholder.showError()
            }
        }
    }

    /**
     * 重新请求
     */
    private fun retryRequest() {
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadList(4)
    }

    /**
     * 获取到加载中状态
     * @return true 加载中 否则不是加载中
     */
    private fun isLoading(): Boolean {
        // The elvis operator binds tighter than ||, so a missing refresh header counts as not
        // refreshing and the placeholder is still checked.
        return refreshHelper?.isRefreshing ?: false || mBinding.loadPlaceholder.isLoading()

    }

    /**
     * 请求信息id
     */
    private fun updateLastSortNum(list: List<InformationBean>?) {
        // The last row's sortNum becomes the view model's cursor; a null or empty list leaves the
        // current cursor in place.
        if (!list.isNullOrEmpty()) {
            val lastData = list.lastOrNull()
            viewModel.setInfoId(lastData?.sortNum)
        }
    }

    companion object {
        /**
         * Stores the keyword in the arguments, where initArgs reads it back.
         */
        fun newInstance(keyword: String): InformationFragment {
            val bundle = Bundle()
            bundle.putString("keyword", keyword)
            val fragment = InformationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 通知刷新
     */
    override fun notifyRefresh() {
        // Ignored while loading. From the error state it retries with the full-page placeholder
        // (type 4); otherwise it scrolls to the top and starts the header refresh.
        if (isLoading()) return
        if (mBinding.loadPlaceholder.isError()) {
            requestData(4)
        } else {
            mBinding.rvInfo.scrollToPosition(0)
            refreshHelper?.startRefresh()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        //1，缓存的view需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个view已经有parent的错误。
        if (cachedView != null) {
            val parent = cachedView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(cachedView)
            }
            return cachedView!!
        }
        // Reached only on the first creation; onViewCreated then stores this root as cachedView.
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, whose isRegistered check avoids a second
        // registration when the view is rebuilt.
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: EBLogoutSuccess) {
        // A logout event delivered by EventBus resets paging and reloads the list through
        // onRefresh.
        onRefresh()
    }

    override fun onItemClick(itemView: View, position: Int) {
        //防止重复点击
        if (CallFrequencyGuard.isRepeatedCall()) return
        val list = mAdapter.data
        // Type 1 opens the detail page only when the id is non-empty. Type 2 prefers the path of
        // the first ext item's URL and falls back to the item's url. Other types do nothing.
        list?.get(position)?.also {
            when (it.type) {
                1 -> {
                    //专栏详情
                    if (!it.id.isNullOrEmpty()) {
                        val bundle = Bundle()
                        bundle.putString("id", it.id)
                        Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_media_info_detail))
                    }
                }
                2 -> {
                    //链接跳转
                    val uri = it.ext?.items?.firstOrNull()?.url?.path
                    if (!uri.isNullOrEmpty()) {
                        Nav.with(this).to(uri)
                    } else {
                        Nav.with(this).to(it.url)
                    }
                }
            }
        }
    }

    //上啦加载更多
    override fun onLoadMore() {
        // Asks for the next page; its result comes back as type 2 in handleListState.
        viewModel.loadList(2)
    }

    override fun onRefresh() {
        // Clears the cursor and pageIndex before the type 1 request, so no paging state from the
        // old list goes into it.
        viewModel.setInfoId(null)
        viewModel.pageIndex = 0
        viewModel.loadList(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // On a rebuilt view, the observers and EventBus are set up again above, but arguments,
        // layout and the first request are not repeated.
        if (cachedView != null) {
            return
        }
        cachedView = view

        initArgs()
        initView()
        // The first request runs here only if the fragment is already visible; otherwise
        // setUserVisibleHint sends it later.
        if (userVisibleHint) {
            if (!hasRequestedData) {
                hasRequestedData = true
                requestData(0)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Sends the first request when the fragment becomes visible after its view exists; the
        // hasRequestedData check keeps it from repeating onViewCreated's request.
        if (isVisibleToUser && !hasRequestedData && cachedView != null) {
            hasRequestedData = true
            requestData(0)
        }
    }
}
