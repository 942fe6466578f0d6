package com.velvalia.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotor.treerecyclerview.adpater.TreeRecyclerType
import com.pelnenex.tortatix.R
import com.velvalia.model.VelvaLiaGroupPojo
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.fragment.BaseFragment
import com.pelnenex.tortatix.retorfit.entity.todo.UnFinishedTodoList
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus
import velvalia.adapter.VelvaLiaGroupStateAdapter
import com.galrotor.treerecyclerview.base.ViewHolder
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.galrotor.treerecyclerview.item.TreeItem
import com.galrotor.treerecyclerview.item.TreeItemGroup
import app.velvalia.adapter.VelvaLiaItem
import todo.presenter.TodoListPresenter
import app.recycler.SwipeAdapter
import com.galrotor.treerecyclerview.adpater.TreeRecyclerAdapter

/**
 * 待办流程列表页
 */
open class BaseVelvaLiaListFragment : BaseFragment(), TodoListPresenter.TodoListView, VelvaLiaItem.ItemActionListener, VelvaLiaGroupStateAdapter.StateChangeListener {

    /**
     * Assigned in initView, so reading it before onCreate has run throws.
     */
    lateinit var mRecyclerView: RecyclerView
    /**
     * Nullable so that stopRefreshing can use a safe call; initPtrClassicFrameLayout uses !! and
     * must only run after initView assigns it.
     */
    private var ptrFrameLayout: PtrClassicFrameLayout? = null
    /**
     * Inner tree adapter, created with SHOW_EXPAND; the RecyclerView itself is given
     * mWrapperAdapter, which wraps it.
     */
    private lateinit var mAdapter: TreeRecyclerAdapter
    /**
     * Its itemManager receives the groups built from a non-null result, and its swipeHelper tracks
     * which rows are swiped open.
     */
    private lateinit var mWrapperAdapter: SwipeAdapter<TreeItem<Any>>
    private lateinit var noDataTextView: TextView
    private lateinit var mLlNoData: LinearLayout
    /**
     * Created in initData, the last step of onCreate, so calling loadTodoList before then throws.
     */
    lateinit var mUnfinishedTodoListPresenter: TodoListPresenter

    /**
     * Each refresh creates new group nodes, so the expanded flags are keyed by time state rather
     * than by node, which lets them survive a reload.
     */
    private val groupExpandedStates: MutableMap<VelvaLiaItemPojo.TodoTimeState, Boolean> = HashMap() //记录组展开状态
    /**
     * Set on the first result and never cleared here; after that, showMessage no longer shows
     * toasts.
     */
    private var dataLoaded = false //是否已经有数据加载回来了

    /**
     * A state that was never toggled counts as expanded, so on the first load every group is open.
     */
    private fun isGroupExpanded(state: VelvaLiaItemPojo.TodoTimeState): Boolean {
        return groupExpandedStates[state] ?: true
    }

    private fun initData() {
        mUnfinishedTodoListPresenter = TodoListPresenter(this)
    }

    /**
     * A null result empties the inner adapter and leaves the view visibility as it was. A non-null
     * result builds groups in a fixed order: new, overdue, today, this week, not planned, later.
     * Any list that is null or empty is skipped.
     */
    override fun showUnFinishedList(result: UnFinishedTodoList?) {
        PalLog.d(TAG, "getTodoByIdSuccess:${result == null}")
        dataLoaded = true
        // Ends the pull-to-refresh spinner before either branch runs.
        stopRefreshing()

        if (result == null) {
            mAdapter.itemManager.setItems(ArrayList())
        } else {

            //新消息
            val treeGroups = ArrayList<TreeItemGroup<VelvaLiaGroupPojo>>()
            val newItems = result.needReceiveTodoList
            if (newItems != null && newItems.size > 0) {
                val newGroup = VelvaLiaGroupPojo()
                newGroup.subject = resources.getString(R.string.todo_flow_group_new)
                newGroup.itemList = newItems
                newGroup.todoTimeState = VelvaLiaItemPojo.TodoTimeState.TODO_TIME_STATE_NEW

                val newGroupNode = VelvaLiaGroupStateAdapter(this, this)
                newGroupNode.setData(newGroup)
                // Restores the user's last choice for this time state; it is true if the user
                // never toggled it.
                newGroupNode.setExpanded(isGroupExpanded(newGroup.todoTimeState))
                treeGroups.add(newGroupNode)
            }

            //逾期
            val lateItems = result.overtimeTodoList
            if (lateItems != null && lateItems.size > 0) {
                val lateGroup = VelvaLiaGroupPojo()
                lateGroup.subject = resources.getString(R.string.todo_flow_group_outdate)
                lateGroup.itemList = lateItems
                lateGroup.todoTimeState = VelvaLiaItemPojo.TodoTimeState.TODO_TIME_STATE_DELAYED

                val lateGroupNode = VelvaLiaGroupStateAdapter(this, this)
                lateGroupNode.setData(lateGroup)
                lateGroupNode.setExpanded(isGroupExpanded(lateGroup.todoTimeState))
                treeGroups.add(lateGroupNode)
            }

            //今天
            val todayItems = result.todayTodoList
            if (todayItems != null && todayItems.size > 0) {
                val todayGroup = VelvaLiaGroupPojo()
                todayGroup.subject = resources.getString(R.string.todo_flow_group_today)
                todayGroup.itemList = todayItems
                todayGroup.todoTimeState = VelvaLiaItemPojo.TodoTimeState.TODO_TIME_STATE_TODAY

                val todayGroupNode = VelvaLiaGroupStateAdapter(this, this)
                todayGroupNode.setData(todayGroup)
                todayGroupNode.setExpanded(isGroupExpanded(todayGroup.todoTimeState))
                treeGroups.add(todayGroupNode)
            }

            //本周
            val weekItems = result.weekTodoList
            if (weekItems != null && weekItems.size > 0) {
                val weekGroup = VelvaLiaGroupPojo()
                weekGroup.subject = resources.getString(R.string.todo_flow_group_this_week)
                weekGroup.itemList = weekItems
                weekGroup.todoTimeState = VelvaLiaItemPojo.TodoTimeState.TODO_TIME_STATE_THIS_WEEK

                val weekGroupNode = VelvaLiaGroupStateAdapter(this, this)
                weekGroupNode.setData(weekGroup)
                weekGroupNode.setExpanded(isGroupExpanded(weekGroup.todoTimeState))
                treeGroups.add(weekGroupNode)
            }

            //无计划
            val noPlanItems = result.notplanTodoList
            if (noPlanItems != null && noPlanItems.size > 0) {
                val noPlanGroup = VelvaLiaGroupPojo()
                noPlanGroup.subject = resources.getString(R.string.todo_flow_group_not_plan)
                noPlanGroup.itemList = noPlanItems
                noPlanGroup.todoTimeState = VelvaLiaItemPojo.TodoTimeState.TODO_TIME_STATE_NOT_PLAN

                val noPlanGroupNode = VelvaLiaGroupStateAdapter(this, this)
                noPlanGroupNode.setData(noPlanGroup)
                noPlanGroupNode.setExpanded(isGroupExpanded(noPlanGroup.todoTimeState))
                treeGroups.add(noPlanGroupNode)
            }

            //以后
            val laterItems = result.afterTodoList
            if (laterItems != null && laterItems.size > 0) {
                val laterGroup = VelvaLiaGroupPojo()
                laterGroup.subject = resources.getString(R.string.todo_flow_group_later)
                laterGroup.itemList = laterItems
                laterGroup.todoTimeState = VelvaLiaItemPojo.TodoTimeState.TODO_TIME_STATE_LATER

                val laterGroupNode = VelvaLiaGroupStateAdapter(this, this)
                laterGroupNode.setData(laterGroup)
                laterGroupNode.setExpanded(isGroupExpanded(laterGroup.todoTimeState))
                treeGroups.add(laterGroupNode)
            }

            PalLog.d(TAG, "getTodoByIdSuccess: listsize=" + treeGroups.size)
            // For example, a result whose only non-empty lists are overdue and today yields two
            // groups, with overdue first.
            this.mWrapperAdapter.itemManager.setItems(treeGroups)

            // The no-data layout replaces the list only when all six lists were null or empty.
            if (treeGroups.size > 0) {
                mRecyclerView.visibility = View.VISIBLE
                mLlNoData.visibility = View.GONE
            } else {
                mRecyclerView.visibility = View.GONE
                mLlNoData.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Drops the node locally and redraws, then reloads so the server's lists replace the local
     * ones.
     */
    override fun showItemUpdated(item: TreeItem<Any>) {
        mWrapperAdapter.itemManager.removeItem(item)
        mWrapperAdapter.itemManager.notifyDataChanged()
        loadTodoList()
    }

    /**
     * Only redraws the rows in place; no reload is requested.
     */
    override fun showReceived() {
        mWrapperAdapter.itemManager.notifyDataChanged()
    }

    override fun showFailure() {

    }

    /**
     * Stops the spinner in every case, but shows a toast only when the fragment is visible, the
     * message is not empty and no result has ever arrived.
     */
    override fun showMessage(msg: String?) {
        stopRefreshing()
        if (!isHidden && !msg.isNullOrEmpty() && !dataLoaded) {
            toast(msg)
        }
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {

    }

    /**
     * 分享
     */
    override fun onShare(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, itemPosition: Int) {
        // Row actions pass the item data and the tree node to the presenter; the view holder and
        // the position are not used.
        mUnfinishedTodoListPresenter.shareTodoToUser(activity as Context, data, item)
    }

    /**
     * 删除
     */
    override fun onDeleteClick(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, itemPosition: Int) {
        mUnfinishedTodoListPresenter.applyTodoItemAction(activity as Context, data, item)
    }

    /**
     * 退出
     */
    override fun onQuitClick(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, itemPosition: Int) {
        mUnfinishedTodoListPresenter.receiveTodoItem(activity as Context, data, item)
    }

    /**
     * 完成
     */
    override fun onFinish(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, itemPosition: Int) {
        mUnfinishedTodoListPresenter.updateTodoItem(activity as Context, data, item)
    }

    /**
     * 接收
     */
    override fun onReceive(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, itemPosition: Int) {
        // Unlike the other row actions, receiving passes no Context to the presenter.
        mUnfinishedTodoListPresenter.changeTodoStatusToReceived(data, item)
    }

    /**
     * 转让
     */
    override fun onTransfer(item: TreeItem<Any>, data: VelvaLiaItemPojo, viewHolder: ViewHolder, itemPosition: Int) {
        mUnfinishedTodoListPresenter.assignTodoToUser(activity as Context, data, item)
    }

    /**
     * Subclasses override this to narrow the fetch; the base returns the all filter.
     */
    open fun getFilterType(): String {
        return UnFinishedTodoList.TodoFilterType.FILTER_TYPE_ALL.type
    }

    fun loadTodoList() {
        // The second argument is always an empty string here.
        mUnfinishedTodoListPresenter.loadUnFinishedTodoList(getFilterType(), "")
    }

    /**
     * 初始化PtrClassicFrameLayout
     */
    private fun initPtrClassicFrameLayout() {
        // Ties the header's last-update-time record to this fragment instance.
        ptrFrameLayout!!.setLastUpdateTimeRelateObject(this)
        ptrFrameLayout!!.setPtrHandler(object : PtrHandler {
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // Tests mRecyclerView rather than the content view it is given, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                PalLog.d(TAG, "onLoadMoreBegin")
                // A pull reloads the whole list; showUnFinishedList or showMessage later stops the
                // spinner.
                loadTodoList()
            }

            fun a(frame: PtrFrameLayout) {
                PalLog.d(TAG, "onLoadMoreBegin")
            }

            fun b(frame: PtrFrameLayout, content: View, footer: View): Boolean { //canLoadMore
                return false
            }
        })
    }

    /**
     * 停止刷新
     */
    private fun stopRefreshing() {
        // Safe call, so a presenter callback that arrives before initView does nothing here.
        ptrFrameLayout?.refreshComplete()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        hideTitleBar()
        setContentView(R.layout.page_todo_flow_list)
        setLeftLayoutVisible(View.GONE)

        mRecyclerView = findViewById(R.id.id_rv_todo_flow_list) as RecyclerView
        mRecyclerView.layoutManager = LinearLayoutManager(activity)

        mAdapter = TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND)
        // The RecyclerView gets the swipe wrapper, so both expanding and swiping go through
        // mWrapperAdapter.
        mWrapperAdapter = SwipeAdapter(mAdapter)

        mRecyclerView.adapter = mWrapperAdapter

        noDataTextView = findViewById(R.id.id_tv_todo_flow_no_data) as TextView
        mLlNoData = findViewById(R.id.id_ll_todo_flow_no_data) as LinearLayout
        ptrFrameLayout = findViewById(R.id.ptr_frame) as PtrClassicFrameLayout
        setContentLayoutBgColor(R.color.bg_chat_page)

        // Must follow the findViewById for ptr_frame, because it dereferences ptrFrameLayout with
        // !!.
        initPtrClassicFrameLayout()
    }

    /**
     * 隐藏标题行
     */
    private fun hideTitleBar() {
        setTitleBarVisible(View.GONE)
    }

    override fun onCreate(view: View?, savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, so a repeated onCreate on this
        // instance needs this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The views and adapters must exist before the presenter can call back into them.
        initView()
        initListener()
        initData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible again triggers a fresh load each time.
        if (!hidden) {
            this.loadTodoList()
        }
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment skips this load; onHiddenChanged loads it once it is shown.
        if (!isHidden) {
            this.loadTodoList()
        }
    }

    /**
     * Stores the flag so the next rebuild in showUnFinishedList keeps this group open or closed,
     * then closes any rows that are swiped open.
     */
    override fun onTodoStateChanged(velvaLiaState: VelvaLiaItemPojo.TodoTimeState, expanded: Boolean) {
        groupExpandedStates[velvaLiaState] = expanded

        //如果有展开的，收回去
        if (mWrapperAdapter.swipeHelper.getOpenItems().size > 0) {
            mWrapperAdapter.swipeHelper.closeAll()

            // The redraw is posted to the RecyclerView rather than called directly.
            val refreshTask: Runnable = Runnable { mWrapperAdapter.itemManager.notifyDataChanged() }
            // The redraw runs 400 ms after closeAll instead of immediately.
            mRecyclerView?.postDelayed(refreshTask, 400)
        }
    }
}
