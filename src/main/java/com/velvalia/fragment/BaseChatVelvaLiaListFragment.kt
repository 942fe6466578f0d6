/*
 * Shows one chat's to-do items in a pull-to-refresh, expandable tree list with up to three groups:
 * new, incomplete and complete. onCreate reads the chat code and type from the arguments, builds
 * the views and a tree adapter wrapped in a SwipeAdapter, and then creates the presenter from
 * those chat values. The presenter loads data using getFilterType and reports back through
 * showTodoList, showMessage, showItemDialog and onStatusChanged. Row and swipe actions are
 * forwarded to the presenter, with the host activity as the Context.
 */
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
import com.pelnenex.tortatix.retorfit.entity.todo.ChatTodoList
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus
import com.galrotor.treerecyclerview.base.ViewHolder
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import todo.presenter.VelvaLiaPresenter
import velvalia.adapter.VelvaLiaGroupAdapter
import velvalia.adapter.VelvaLiaGroupSimpleAdapter
import app.velvalia.adapter.SwipeTodoItem
import app.velvalia.adapter.VelvaLiaItem
import com.galrotor.treerecyclerview.adpater.TreeRecyclerAdapter
import com.galrotor.treerecyclerview.item.TreeItem
import com.galrotor.treerecyclerview.item.TreeItemGroup
import app.recycler.SwipeAdapter

/**
 * Serves as the presenter's view and as the listener for both plain and swipe rows; it is open so
 * subclasses can override getFilterType.
 */
open class BaseChatVelvaLiaListFragment : BaseFragment(), VelvaLiaPresenter.VelvaLiaView,
    VelvaLiaItem.ItemActionListener, SwipeTodoItem.SwipeActionListener {

    lateinit var recyclerView: RecyclerView
    private var ptrFrame: PtrClassicFrameLayout? = null
    private lateinit var tvNoData: TextView
    private lateinit var llNoData: LinearLayout

    private lateinit var adapter: TreeRecyclerAdapter
    /**
     * This wrapper, not the inner tree adapter, is the one set on the RecyclerView; showTodoList
     * with a non-null list and item removal both go through its item manager.
     */
    private lateinit var wrapperAdapter: SwipeAdapter<TreeItem<Any>>

    private lateinit var presenter: VelvaLiaPresenter

    /**
     * Stays null, and chatType stays 0, when there are no arguments; getString and getInt also
     * give null and 0 when a key is missing.
     */
    private var chatCode: String? = null
    private var chatType: Int = 0

    private fun readArguments() {
        val args = arguments
        if (args != null) {
            chatCode = args.getString(CHAT_CODE)
            chatType = args.getInt(CHAT_TYPE)
        }
    }

    /**
     * Uses scheduleLoad rather than loadChatTodoList; onResume calls it only when mFirstResume is
     * false.
     */
    private fun loadNextPage() {
        presenter.scheduleLoad(getFilterType())
    }

    private fun refreshTodoList() {
        presenter.loadChatTodoList(getFilterType())
    }

    private fun finishRefresh() {
        ptrFrame?.refreshComplete()
    }

    private fun initData() {
        presenter = VelvaLiaPresenter(this, chatCode, chatType)
    }

    private fun initListener() {
    }

    /**
     * Must run after initView has assigned ptrFrame, or the !! throws.
     */
    private fun initPtrClassicFrameLayout() {
        ptrFrame!!.setLastUpdateTimeRelateObject(this)
        ptrFrame!!.setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                PalLog.d(TAG, "onLoadMoreBegin")
                refreshTodoList()
            }

            override fun checkCanDoRefresh(
                frame: PtrFrameLayout,
                content: View,
                header: View
            ): Boolean {
                // Tests recyclerView instead of the content view passed in, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header)
            }

            fun a(frame: PtrFrameLayout) {
                PalLog.d(TAG, "onLoadMoreBegin")
            }

            fun b(frame: PtrFrameLayout, content: View, footer: View): Boolean {
                return false
            }

        })
    }

    /**
     * recyclerView is assigned before initPtrClassicFrameLayout because checkCanDoRefresh reads
     * it.
     */
    private fun initView() {
        hideTitleBar()
        setContentView(R.layout.page_todo_flow_list)
        this.setLeftLayoutVisible(View.GONE)
        recyclerView = findViewById(R.id.id_rv_todo_flow_list) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND)

        wrapperAdapter = SwipeAdapter(adapter)
        recyclerView.adapter = wrapperAdapter
        ptrFrame = findViewById(R.id.ptr_frame) as PtrClassicFrameLayout
        tvNoData = findViewById(R.id.id_tv_todo_flow_no_data) as TextView
        llNoData = findViewById(R.id.id_ll_todo_flow_no_data) as LinearLayout
        initPtrClassicFrameLayout()
    }

    private fun hideTitleBar() {
        setTitleBarVisible(View.GONE)
    }

    /**
     * Reloads each time the fragment becomes visible again, for example when switching back to it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshTodoList()
        }
    }

    /**
     * On a resume where mFirstResume is true, loaded stays false, so the list is refreshed after
     * super.onResume if the fragment is not hidden. On a later resume, scheduleLoad runs before
     * super.onResume and the refresh is skipped.
     */
    override fun onResume() {
        var loaded = false
        if (!mFirstResume) {
            loadNextPage()
            loaded = true
        }
        super.onResume()
        if (!isHidden && !loaded) {
            refreshTodoList()
        }
    }

    /**
     * Each row callback passes the pojo and its tree node to a single presenter call. The
     * presenter method decides the behaviour, not the callback name: onItemAction goes to
     * confirmRemove, onDeleteClick to confirmStatusChange and onQuitClick to confirmTransfer. The
     * cast of activity to Context fails if the fragment is detached.
     */
    override fun onItemAction(
        item: TreeItem<Any>,
        data: VelvaLiaItemPojo,
        viewHolder: ViewHolder,
        position: Int
    ) {
        presenter.confirmRemove(activity as Context, data, item)
    }

    override fun onFinish(
        item: TreeItem<Any>,
        data: VelvaLiaItemPojo,
        viewHolder: ViewHolder,
        position: Int
    ) {
        presenter.confirmAcceptAction(activity as Context, data, item)
    }

    override fun onShare(
        item: TreeItem<Any>,
        data: VelvaLiaItemPojo,
        viewHolder: ViewHolder,
        position: Int
    ) {
        presenter.selectUserForShare(activity as Context, data, item)
    }

    override fun onTransfer(
        item: TreeItem<Any>,
        data: VelvaLiaItemPojo,
        viewHolder: ViewHolder,
        position: Int
    ) {
        presenter.selectUserForTransfer(activity as Context, data, item)
    }

    override fun onDeleteClick(
        item: TreeItem<Any>,
        data: VelvaLiaItemPojo,
        viewHolder: ViewHolder,
        position: Int
    ) {
        presenter.confirmStatusChange(activity as Context, data, item)
    }

    override fun onQuitClick(
        item: TreeItem<Any>,
        data: VelvaLiaItemPojo,
        viewHolder: ViewHolder,
        position: Int
    ) {
        presenter.confirmTransfer(activity as Context, data, item)
    }

    override fun onReceive(
        item: TreeItem<Any>,
        data: VelvaLiaItemPojo,
        viewHolder: ViewHolder,
        position: Int
    ) {
        // This is the only action that passes no Context, since acceptTodo takes none.
        presenter.acceptTodo(data, item)
    }

    /**
     * Always stops the refresh spinner first. A null list clears the items but leaves the recycler
     * and empty-view visibility as they were.
     */
    override fun showTodoList(velvaLiaList: ChatTodoList?) {
        finishRefresh()
        if (velvaLiaList == null) {
            adapter.getItemManager().setItems(ArrayList<TreeItemGroup<*>>())
        } else {
            val treeGroupNodes = ArrayList<TreeItemGroup<*>>()

            val newList = velvaLiaList.needReceiveTodoList
            // Empty and null lists add no group. For example, 2 new, 0 incomplete and 3 complete
            // items give two groups: new (expanded) and complete (collapsed).
            if (newList != null && newList.size > 0) {
                val velvaLiaGroupPojo = VelvaLiaGroupPojo()
                velvaLiaGroupPojo.subject = resources.getString(R.string.todo_flow_group_new)
                velvaLiaGroupPojo.itemList = newList
                velvaLiaGroupPojo.todoTimeState =
                    VelvaLiaItemPojo.TodoTimeState.CHAT_TODO_TIME_STATE_NEW

                val groupNode: TreeItemGroup<VelvaLiaGroupPojo> =
                    VelvaLiaGroupSimpleAdapter(this)
                groupNode.setData(velvaLiaGroupPojo)
                groupNode.setExpanded(true)
                treeGroupNodes.add(groupNode)
            }

            val incompleteList = velvaLiaList.incompleteList
            if (incompleteList != null && incompleteList.size > 0) {
                val velvaLiaGroupPojo = VelvaLiaGroupPojo()
                velvaLiaGroupPojo.subject = resources.getString(R.string.chat_todo_flow_incomplete)
                velvaLiaGroupPojo.itemList = incompleteList
                velvaLiaGroupPojo.todoTimeState =
                    VelvaLiaItemPojo.TodoTimeState.CHAT_TODO_TIME_STATE_INCOMPLETE

                val groupNode: TreeItemGroup<VelvaLiaGroupPojo> =
                    VelvaLiaGroupSimpleAdapter(this)
                groupNode.setData(velvaLiaGroupPojo)
                groupNode.setExpanded(true)
                treeGroupNodes.add(groupNode)
            }

            val completeList = velvaLiaList.completeList
            if (completeList != null && completeList.size > 0) {
                val velvaLiaGroupPojo = VelvaLiaGroupPojo()
                velvaLiaGroupPojo.subject = resources.getString(R.string.chat_todo_flow_complete)
                velvaLiaGroupPojo.itemList = completeList
                velvaLiaGroupPojo.todoTimeState =
                    VelvaLiaItemPojo.TodoTimeState.CHAT_TODO_TIME_STATE_COMPLETE

                // The complete group uses VelvaLiaGroupAdapter and starts collapsed, while the
                // other two groups use the simple adapter and start expanded.
                val groupNode: TreeItemGroup<VelvaLiaGroupPojo> =
                    VelvaLiaGroupAdapter(this)
                groupNode.setData(velvaLiaGroupPojo)
                groupNode.setExpanded(false)
                treeGroupNodes.add(groupNode)
            }
            // Groups always appear in the order new, incomplete, complete. When no list has items,
            // the recycler is hidden and the empty tip is shown.
            wrapperAdapter.getItemManager().setItems(treeGroupNodes)
            if (treeGroupNodes.size > 0) {
                recyclerView.visibility = View.VISIBLE
                llNoData.visibility = View.GONE
            } else {
                recyclerView.visibility = View.GONE
                llNoData.visibility = View.VISIBLE
                tvNoData.setText(R.string.todo_flow_chat_empty_tip)
            }
        }
    }

    /**
     * Ignores msg; its only effect is ending any pull-to-refresh in progress.
     */
    override fun showMessage(msg: String?) {
        finishRefresh()
    }

    override fun showFailure() {
    }

    /**
     * Removes the node locally so the row disappears at once, then reloads so the groups match the
     * presenter's data again.
     */
    override fun showItemDialog(tem: TreeItem<Any>) {
        wrapperAdapter.getItemManager().removeItem(tem)
        wrapperAdapter.getItemManager().notifyDataChanged()
        refreshTodoList()
    }

    /**
     * Redraws the current items without reloading or changing them.
     */
    override fun onStatusChanged() {
        wrapperAdapter.getItemManager().notifyDataChanged()
    }

    /**
     * These are the argument keys readArguments uses; a caller's Bundle must use the same strings.
     */
    companion object {
        private const val CHAT_CODE = "chatCode"
        private const val CHAT_TYPE = "chatType"
    }

    /**
     * Subclasses override this to narrow the list; the value goes to both scheduleLoad and
     * loadChatTodoList.
     */
    open fun getFilterType(): String {
        return ChatTodoList.ChatTodoFilterType.FILTER_TYPE_ALL.type
    }

    /**
     * The isRegistered check keeps this from registering twice, which EventBus rejects.
     * readArguments must come before initData so the presenter receives the chat code and type,
     * and initView must come before it so the views exist when results arrive.
     */
    override fun onCreate(view: View?, savedState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        readArguments()
        initView()
        initListener()
        initData()
    }
}
