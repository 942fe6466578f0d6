package com.velvalia.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotor.treerecyclerview.adpater.TreeRecyclerType
import com.pelnenex.tortatix.R
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.fragment.BaseFragment
import com.pelnenex.tortatix.retorfit.entity.todo.FinishedTodoList
import com.pelnenex.tortatix.retorfit.entity.todo.UnFinishedTodoList
import com.pelnenex.tortatix.utils.PalLog
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import todo.presenter.FinishedTodoPresenter
import app.velvalia.adapter.SwipeTodoItem
import com.galrotor.treerecyclerview.adpater.TreeRecyclerAdapter
import com.galrotor.treerecyclerview.item.TreeItem
import com.galrotor.treerecyclerview.base.ViewHolder
import app.recycler.SwipeAdapter

/**
 * Acts as the presenter's view and as the listener every SwipeTodoItem built in showFinishedList
 * reports its swipe actions to.
 */
class VelvaLiaFinishedFragment : BaseFragment(), FinishedTodoPresenter.FinishedTodoView, SwipeTodoItem.SwipeActionListener {

    lateinit var mRecyclerView: RecyclerView

    private lateinit var mAdapter: TreeRecyclerAdapter

    /**
     * The RecyclerView shows this wrapper, and paging and item removal change items through its
     * itemManager.
     */
    private lateinit var mWrapperAdapter: SwipeAdapter<TreeItem<Any>>

    private lateinit var mLlNoData: LinearLayout

    /**
     * Null until initView finds it; stopRefresh skips the call while it is still null.
     */
    private var ptrFrame: PtrClassicFrameLayout? = null

    private lateinit var mFinishedTodoListPresenter: FinishedTodoPresenter

    // Set while a next page is on its way, so a second stop at the bottom asks for it only once.
    private var loadingMore = false

    private fun initData() {
        mFinishedTodoListPresenter = FinishedTodoPresenter(this)
    }

    private fun initPtrClassicFrameLayout() {
        // The !! relies on initView assigning ptrFrame just before calling this.
        ptrFrame!!.apply {
            setLastUpdateTimeRelateObject(this@VelvaLiaFinishedFragment)
            setPtrHandler(object : PtrHandler {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    PalLog.d(TAG, "onLoadMoreBegin")
                    refreshList()
                }

                override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                    // Checks whether mRecyclerView is at its top instead of the passed content
                    // view, so a pull-down starts a refresh only there.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                }

                // Never called (not in PtrHandler); initListener's scroll listener loads more.
                fun a(frame: PtrFrameLayout) {
                    PalLog.d(TAG, "onLoadMoreBegin")
                    loadMoreList()
                }

                // Whether pulling up may start loading more
                fun b(
                    frame: PtrFrameLayout,
                    content: View,
                    footer: View
                ): Boolean {
                    return if (canLoadMore()) {
                        !mRecyclerView.canScrollVertically(1)
                    } else {
                        false
                    }
                }

            })
        }
    }

    private fun canLoadMore(): Boolean {
        return mFinishedTodoListPresenter.canLoadMore()
    }

    private fun loadMoreList() {
        // Example: two idle events at the bottom before the first reply arrives send only one
        // loadNextPage.
        if (loadingMore) return
        loadingMore = true
        mFinishedTodoListPresenter.loadNextPage(getAllFilterType())
    }

    private fun getAllFilterType(): String {
        // First-page and next-page requests both use the ALL filter.
        return UnFinishedTodoList.TodoFilterType.FILTER_TYPE_ALL.type;
    }

    private fun initListener() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only at the bottom, so a page is asked for when
                // scrolling has stopped, the presenter reports more pages and no further content
                // is below.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && canLoadMore() && !recyclerView.canScrollVertically(1)) {
                    PalLog.d(TAG, "onLoadMoreBegin")
                    loadMoreList()
                }
            }
        })

    }

    private fun initView() {
        hideTitleBar()
        // The layout must be set before the findViewById calls below can find these views.
        setContentView(R.layout.page_todo_flow_finished_list);
        setLeftLayoutVisible(View.GONE);
        setContentLayoutBgColor(R.color.bg_chat_page);
        mRecyclerView = findViewById(R.id.id_rv_todo_flow_list) as RecyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        ptrFrame = findViewById(R.id.ptr_frame) as PtrClassicFrameLayout;
        mAdapter = TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND)
        mLlNoData = findViewById(R.id.id_ll_todo_flow_no_data) as LinearLayout
        // The tree adapter is wrapped so its rows can be swiped.
        mWrapperAdapter = SwipeAdapter(mAdapter)
        mRecyclerView.adapter = mWrapperAdapter
        initPtrClassicFrameLayout()
    }

    private fun refreshList() {
        mFinishedTodoListPresenter.reloadFirstPage(getAllFilterType());
    }

    private fun stopRefresh() {
        // Clearing the flag after any reply, success or error, lets the next stop at the bottom
        // ask for another page.
        loadingMore = false
        ptrFrame?.refreshComplete()
    }

    private fun hideTitleBar() {
        setTitleBarVisible(View.GONE)
    }

    override fun onActionSuccess(tem: TreeItem<Any>) {
        // Drops the acted-on row at once, then reloads the first page so the list matches the
        // presenter's data.
        val itemManager = mWrapperAdapter.itemManager
        itemManager.removeItem(tem)
        itemManager.notifyDataChanged()
        refreshList()
    }

    override fun onActionError() {
    }

    override fun onQuitClick(
        item: TreeItem<Any>,
        data: VelvaLiaItemPojo,
        viewHolder: ViewHolder,
        position: Int
    ) {
        // The !! throws if the fragment is detached when the click arrives; the result comes back
        // through onActionSuccess.
        mFinishedTodoListPresenter.finishTodo(activity!!, data, item)
    }

    override fun onDeleteClick(
        item: TreeItem<Any>,
        data: VelvaLiaItemPojo,
        viewHolder: ViewHolder,
        position: Int
    ) {
        mFinishedTodoListPresenter.deleteTodo(activity!!, data, item)
    }

    override fun onCreate(view: View?, savedInstanceState: Bundle?) {
        // The check avoids registering twice, which EventBus rejects with an exception, when
        // onCreate runs again.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this)
        }
        // initView must run first, since initListener uses mRecyclerView.
        initView()
        initListener();
        initData();

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Coming back into view reloads the first page.
            refreshList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a visible fragment reloads on resume, so a hidden one makes no request.
        if (!isHidden) {
            refreshList()
        }
    }

    override fun showError(error: String?) {
        stopRefresh()
    }

    override fun showFinishedList(
        list: FinishedTodoList?,
        isLoadMore: Boolean
    ) {
        // Runs before the null check, so the refresh header and loadingMore are reset even for a
        // null reply.
        stopRefresh()
        if (list == null) {
            // A null first page empties the list, while a null next page leaves the shown rows in
            // place.
            if (!isLoadMore) {
                mAdapter.itemManager.setItems(ArrayList())
            }
            return
        } else {
            val dataList = java.util.ArrayList<SwipeTodoItem>()
            // Each entry is wrapped in a SwipeTodoItem whose listener is this fragment; a null
            // dataList gives an empty list.
            list.dataList?.forEach {
                val item = SwipeTodoItem()
                item.setData(it);
                item.listener = this
                dataList.add(item)
            }
            if (isLoadMore) {
                mWrapperAdapter.itemManager.addItems(dataList)
            } else {
                mWrapperAdapter.itemManager.setItems(dataList);
            }
            // The empty view shows only for an empty first page; an empty next page keeps it
            // hidden because earlier rows are still shown.
            if (dataList.size == 0 && !isLoadMore) {
                mLlNoData.visibility = View.VISIBLE
            } else {
                mLlNoData.visibility = View.GONE
            }
        }

    }

    override fun onItemAction(
        item: TreeItem<Any>,
        data: VelvaLiaItemPojo,
        viewHolder: ViewHolder,
        position: Int
    ) {
        // Asks the presenter to restore the item, with success again ending in onActionSuccess.
        mFinishedTodoListPresenter.restoreTodo(activity!!, data, item)
    }
}
