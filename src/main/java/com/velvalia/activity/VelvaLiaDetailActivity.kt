package com.velvalia.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.KeyListener
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.todo.adapter.LogAdapter
import com.pelnenex.tortatix.R
import com.velvalia.VelvaLiaManager
import com.velvalia.model.Partner
import com.velvalia.model.VelvaLiaItemPojo
import com.velvalia.model.VelvaLiaItemPojo.TodoMemberState
import com.velvalia.model.VelvaLiaItemPojo.TodoState
import com.velvalia.model.TodoLog
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger
import com.pelnenex.tortatix.dialog.SelectMapDialogFragment
import com.pelnenex.tortatix.eventbus.todo.EBAddTodoPartner
import com.pelnenex.tortatix.eventbus.todo.EBRefreshTodoDetail
import com.pelnenex.tortatix.eventbus.todo.EBRemoveTodoPartner
import com.pelnenex.tortatix.eventbus.todo.EBTodoTransferSuccess
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.TextUrlClickUtil
import com.pelnenex.tortatix.view.ActionSheetDialog
import com.selrovel.core.utils.CallFrequencyGuard
import app.todo.TodoRepository
import todo.presenter.TodoLogPresenter

class VelvaLiaDetailActivity : CreateVelvaLiaActivity(), TodoLogPresenter.TodoLogView {
    private var todoId: String? = null
    /**
     * The subject and place key listeners are saved in initView so updateEditMode can restore
     * them; it sets them to null in read mode, which stops typing into those fields.
     */
    private var subjectKeyListener: KeyListener? = null
    private var placeKeyListener: KeyListener? = null
    /**
     * Reloads both the detail and the first log page when another screen posts
     * EBRefreshTodoDetail.
     */
    fun onEventMainThread(event: EBRefreshTodoDetail) {
        refreshTodoDetail()
    }

    /**
     * Adds the users chosen elsewhere as partners. Each selected user is appended as it arrives,
     * without searching the list for a matching code first.
     */
    override fun onEventMainThread(event: EBAddTodoPartner) {
        if (event.userHashMap != null) {
            // Runs in both modes, before either list is changed.
            saveContentChangeFlag()
            if (isEditable) {
                var updatedPartners: MutableList<Partner>? =
                    if (partnerAdapter != null) partnerAdapter!!.partners else null
                // If there is no adapter yet, a new list is started so the picked users still
                // show.
                if (updatedPartners == null) {
                    updatedPartners = ArrayList<Partner>()
                }
                for (selectedUser in event.userHashMap.values) {
                    updatedPartners.add(Partner(selectedUser.code, selectedUser.username))
                }
                setupPartnerList(updatedPartners)
            } else {
                var existingPartners: MutableList<Partner>? = if (todoItem != null) todoItem!!.memberList else null
                if (existingPartners == null) {
                    existingPartners = kotlin.collections.ArrayList()
                    todoItem?.memberList = existingPartners
                }
                for (selectedUser in event.userHashMap.values) {
                    existingPartners.add(Partner(selectedUser.code, selectedUser.username))
                }
                bindTodoItem(todoItem)
            }
        }
    }

    /**
     * Removal only works in edit mode, and it returns early when there is no adapter.
     */
    fun onEventMainThread(event: EBRemoveTodoPartner) {
        if (!isEditable) {
            return
        }
        saveContentChangeFlag()
        // Works on the adapter's own list, so setupPartnerList below gets the same list object
        // back, now one entry shorter.
        val partners = (if (partnerAdapter == null) null else partnerAdapter!!.partners) ?: return
        val iter = partners.iterator()
        // Removing through the iterator avoids a ConcurrentModificationException. The break means
        // only the first partner whose memberCode equals removedUser is dropped, even if the code
        // appears more than once.
        while (iter.hasNext()) {
            val p = iter.next()
            if (p.memberCode == event.removedUser) {
                iter.remove()
                break
            }
        }
        setupPartnerList(partners)
    }

    /**
     * After a successful transfer this screen is closed.
     */
    fun onEventMainThread(event: EBTodoTransferSuccess) {
        finish()
    }

    /**
     * Sets the bottom action bar from the viewer's role and two states: the overall status and the
     * viewer's memberStatus. A viewer who is neither member nor creator gets no bar at all.
     */
    private fun updateOperateButtons() {
        if (!isMember && !isCreator) {
            operateLayout?.setVisibility(View.GONE)
        } else {
            if (todoItem == null) {
                return
            }
            if (todoItem!!.status == TodoState.TODO_STATE_FINISHED.state) {
                editButton?.setVisibility(View.GONE)
                restartButton?.setVisibility(View.VISIBLE)
                restartButton?.setEnabled(true)
            } else {
                editButton?.setVisibility(if (isCreator) View.VISIBLE else View.GONE)
                restartButton?.setVisibility(View.GONE)
            }
            if (todoItem!!.memberStatus == TodoMemberState.TODO_STATE_UNRECEIVED.state) {
                receiveButton?.setVisibility(View.VISIBLE)
                receiveButton?.setText(R.string.todo_flow_receive)
                var drawable: Drawable? =
                    ContextCompat.getDrawable(this, R.drawable.ic_todo_flow_receive)
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size first.
                drawable?.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                receiveButton?.setCompoundDrawables(drawable, null, null, null)
            } else if (todoItem!!.memberStatus == TodoMemberState.TODO_STATE_RECEIVED.state) {
                if (isCreator) {
                    receiveButton?.setVisibility(View.VISIBLE)
                    receiveButton?.setText(R.string.todo_flow_close)
                    // The creator's "close" button shows no icon, so any earlier icon is cleared.
                    receiveButton?.setCompoundDrawables(null, null, null, null)
                } else {
                    receiveButton?.setVisibility(View.VISIBLE)
                    receiveButton?.setText(R.string.todo_flow_finish)
                    var drawable: Drawable? =
                        ContextCompat.getDrawable(this, R.drawable.ic_todo_flow_finish)
                    drawable?.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                    receiveButton?.setCompoundDrawables(drawable, null, null, null)
                }
            } else if (todoItem!!.memberStatus == TodoMemberState.TODO_STATE_FINISHED.state) {
                if (isCreator) {
                    restartButton?.setEnabled(true)
                    restartButton?.setVisibility(View.VISIBLE)
                    receiveButton?.setVisibility(View.GONE)
                } else if (isMember) {
                    receiveButton?.setVisibility(View.GONE)
                    if (todoItem!!.status == TodoState.TODO_STATE_UNFINISHED.state) {
                        restartButton?.setVisibility(View.VISIBLE)
                        restartButton?.setEnabled(true)
                    } else {
                        restartButton?.setVisibility(View.VISIBLE)
                        restartButton?.setEnabled(false)
                    }
                } else {
                    receiveButton?.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Holds the log list shown below the detail; it is created in initLogRecycler and fed by
     * showLogs.
     */
    private var todoLogAdapter: LogAdapter? = null
    /**
     * Created in initData before the first refresh. The scroll listener and several callbacks
     * dereference it with !!, so they depend on that order.
     */
    private var logPresenter: TodoLogPresenter? = null
    override val midText: Int
        get() = R.string.todo_flow_detail

    /**
     * Needs mRvTodoLog, which is lateinit and assigned in initView; if this ran first it would
     * throw UninitializedPropertyAccessException.
     */
    private fun initLogRecycler() {
        todoLogAdapter = LogAdapter(this)
        mRvTodoLog.setAdapter(todoLogAdapter)
        mRvTodoLog.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
    }

    /**
     * Sends the three detail buttons to onClick, which handles them only when not editing.
     */
    override fun initListener() {
        super.initListener()
        editButton?.setOnClickListener(this)
        receiveButton?.setOnClickListener(this)
        restartButton?.setOnClickListener(this)
    }

    /**
     * Loads the next log page when the scroll view gets within 10 px of its bottom. Example:
     * content 2000 px tall in an 800 px viewport triggers at scrollY >= 1190.
     */
    private fun bindScrollListener() {
        if (scrollView != null) {
            scrollView!!.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                if (v == null) {
                    return@OnScrollChangeListener
                }
                // Any exception is swallowed here, including a null logPresenter hit through !!
                // before initData, or a scroll view without a child.
                try {
                    if (scrollY >= (v.getChildAt(0).measuredHeight - v.measuredHeight
                                - 10)
                    ) {
                        PalLog.d(
                            TAG,
                            "setOnScrollChangeListener:scroll bottom!scrollY=$scrollY"
                        )
                        // The canLoadMore and isLoading checks keep repeated scroll events near
                        // the bottom from firing duplicate page requests while one is in flight.
                        if (canLoadMore() && !logPresenter!!.isLoading()) {
                            PalLog.d(TAG, "setOnScrollChangeListener:request next page!")
                            loadTodoLogs()
                        }
                    }
                } catch (e: Exception) {
                    //do nothing
                }
            })
        }
    }

    /**
     * Looks up the detail-only views. The key listeners are captured here, while still untouched,
     * because updateEditMode later replaces them with null in read mode.
     */
    override fun initView() {
        super.initView()
        mRvTodoLog = findViewById(R.id.id_rv_todo_flow_log)
        editButton = findViewById(R.id.id_tv_todo_flow_detail_edit)
        receiveButton = findViewById(R.id.id_tv_todo_flow_detail_receive)
        restartButton = findViewById(R.id.id_tv_todo_flow_detail_restart)
        operateLayout = findViewById(R.id.id_ll_todo_flow_detail_operate)
        timeLayout = findViewById(R.id.id_ll_todo_flow_time)
        partnerLayout = findViewById(R.id.id_rl_todo_flow_partner)
        placeLayout = findViewById(R.id.id_rl_todo_flow_place)
        descriptionLayout = findViewById(R.id.id_rl_todo_flow_description)
        descriptionTextView = findViewById(R.id.tv_todo_flow_add_description)
        timeHDivider = findViewById(R.id.id_view_todo_flow_time_h_divider)
        partnerFinishCountView = findViewById(R.id.id_tv_todo_partner_finish_count)
        partnerArrowView = findViewById(R.id.id_iv_todo_flow_people_arrow)
        scrollView = findViewById(R.id.id_scroller_todo_detail)
        bindScrollListener()
        subjectKeyListener = mTvSubject.getKeyListener()
        placeKeyListener = placeEdit?.getKeyListener()
    }

    private var todoItem: VelvaLiaItemPojo? = null
    /**
     * Recomputed on every bind from checkAmCreator.
     */
    private var isCreator = false
    /**
     * Only ever set to true, in bindTodoItem and onPartnersUpdated. It is never reset here, so a
     * viewer who has been seen as a member stays one for this screen's lifetime.
     */
    private var isMember = false

    override fun onAddPeopleClicked() {
        if (ListUtil.listSize(todoItem?.memberList) > 0) {
            TodoFinishPartnerListActivity.start(this, todoItem, isEditable)
        }
    }

    /**
     * Shares the partners currently in the adapter, which in edit mode may include unsaved
     * changes.
     */
    override fun onAddPartner() {
        VelvaLiaManager.shareVelvaLia(
            this,
            todoItem,
            isEditable,
            partnerAdapter?.partners
        )
    }

    /**
     * Appending adds the page to the existing list, creating it if absent, and ignores a null
     * page. A non-append call replaces the list, possibly with null. Either way the whole list is
     * redrawn.
     */
    override fun showLogs(isAppend: Boolean, logs: MutableList<TodoLog>?) {
        if (isAppend) {
            if (todoLogAdapter!!.itemList == null) {
                todoLogAdapter!!.itemList = ArrayList<TodoLog>()
            }
            if (logs != null) {
                todoLogAdapter!!.itemList!!.addAll(logs)
            }
        } else {
            todoLogAdapter!!.itemList = logs
        }
        todoLogAdapter!!.notifyDataSetChanged()
    }

    /**
     * Left as a no-op.
     */
    override fun showDetailError(failMsg: String?) {
    }

    override fun showArchiveError() {
        dismissProgressDialog()
    }

    /**
     * In edit mode, back either asks to discard changes or, when nothing changed, drops straight
     * back to read mode. Only in read mode does it leave the screen.
     */
    protected override fun clickBack() {
        if (isEditable) {
            if (contentChanged) {
                TodoRepository.showConfirmDialog(
                    this,
                    R.string.todo_edit_not_save_warning,
                    { onDiscardConfirmed(this) },
                    { cancelDiscard() })
            } else {
                isEditable = false
                bindTodoItem(todoItem)
                setRightLayoutEnable(true)
            }
        } else {
            super.clickBack()
        }
    }

    private fun cancelDiscard() {
    }

    /**
     * Does the same as the no-change branch of clickBack, on the activity passed in.
     */
    private fun onDiscardConfirmed(velvaLiaDetailActivity: VelvaLiaDetailActivity) {
        velvaLiaDetailActivity.isEditable = false
        velvaLiaDetailActivity.bindTodoItem(velvaLiaDetailActivity.todoItem)
        velvaLiaDetailActivity.setRightLayoutEnable(true)
    }

    override val layoutRes: Int
        get() = R.layout.page_todo_flow_detail

    private fun refreshTodoDetail() {
        logPresenter!!.loadDetail(todoId!!)
        logPresenter!!.loadFirstPage(todoId!!)
    }

    /**
     * Order matters: the id is checked before super.initData so an empty id finishes without any
     * setup. The log list and presenter must exist before refreshTodoDetail sends requests whose
     * answers use them.
     */
    override fun initData() {
        val bundle = intent.extras
        if (bundle != null) {
            todoId = bundle.getString("todo_id_key")
        }
        if (TextUtils.isEmpty(todoId)) {
            finish()
            return
        }
        super.initData()
        updateEditMode()
        initLogRecycler()
        logPresenter = TodoLogPresenter(this)
        refreshTodoDetail()
    }

    /**
     * Both flags are assigned before super.onCreate, so any code it runs sees read-only mode with
     * loadChatOnStart off.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        isEditable = false
        loadChatOnStart = false
        super.onCreate(savedInstanceState)
    }

    /**
     * A null or empty message falls back to the "not exist" text, and the screen always closes 500
     * ms later.
     */
    override fun showToast(msg: String?) {
        if (msg == null || msg.isEmpty()) {
            CommonToast.showToast(R.string.todo_not_exist)
        } else {
            CommonToast.showToast(msg)
        }
        HandlerManager.getHandler().postDelayed({ finish() }, 500)
    }

    /**
     * Edit mode turns the title bar into cancel and save, hides the operation bar and the log, and
     * shows every form section. Read mode brings back the share and more icons but leaves the
     * time, partner and place sections to bindTodoItem.
     */
    private fun updateEditMode() {
        if (isEditable) {
            setRightTvText(getString(R.string.save))
            updateRightButton()
            setRightImageViewDrawable(null)
            operateLayout?.setVisibility(View.GONE)
            setRightLeftLayoutVisible(View.INVISIBLE)
            setLeftTvText(R.string.cancel)
            mRvTodoLog.setVisibility(View.GONE)
            timeLayout?.setVisibility(View.VISIBLE)
            timeHDivider?.setVisibility(View.VISIBLE)
            partnerLayout?.setVisibility(View.VISIBLE)
            placeLayout?.setVisibility(View.VISIBLE)
            descriptionTextView?.setVisibility(View.GONE)
            descriptionEdit?.setVisibility(View.VISIBLE)
            descriptionLayout?.setVisibility(View.VISIBLE)
        } else {
            setRightLeftLayoutVisible(View.VISIBLE)
            setRightLeftImageView(R.drawable.ic_todo_flow_share)
            setRightTvText("")
            setRightImageView(R.drawable.ic_todo_flow_more)
            setLeftTvBackground(R.drawable.ic_title_bar_back)
            operateLayout?.setVisibility(View.VISIBLE)
            mRvTodoLog.setVisibility(View.VISIBLE)
            descriptionTextView?.setVisibility(View.VISIBLE)
            descriptionEdit?.setVisibility(View.GONE)
        }
        // Key listeners are restored only while editing. The auto-finish switch is disabled in
        // read mode but is not re-enabled by this method.
        if (isEditable) {
            mTvSubject.setKeyListener(subjectKeyListener)
            placeEdit?.setKeyListener(placeKeyListener)
        } else {
            autoFinishSwitch?.setEnable(false)
            mTvSubject.setKeyListener(null)
            placeEdit?.setKeyListener(null)
        }
        // The high-priority switch follows isEditable in both directions.
        highPrioritySwitch?.setEnable(isEditable)
        refreshPartnerEditMode()
    }

    override val username: String
        get() = if (todoItem == null) "" else todoItem!!.creatorName ?: ""

    override fun canEditPartners(): Boolean {
        return !isTodoDone() && (isMember || isCreator)
    }

    /**
     * While editing, every click is handled by the superclass form. Otherwise the ids below give
     * the detail actions.
     */
    override fun onClick(v: View?) {
        if (isEditable) {
            super.onClick(v)
        } else {
            when (v!!.id) {
                R.id.leftLayout -> clickLeftLayout()
                // The right title button runs saveData, which in read mode opens the more menu.
                R.id.rightLayout -> saveData()
                R.id.rightLeftButton -> {
                    if (todoItem != null) {
                        logPresenter?.selectUserForShare(this, todoItem!!)
                        BuriedPointManger.report(
                            "tortatix_tortatix_Mtodo_tddetail_fenxiang",
                            BuriedPointAction.CLICK,
                        )
                    }
                }

                R.id.id_tv_todo_flow_detail_receive -> handleReceiveOrFinish()
                // Enters edit mode by clearing the change flag and rebinding; bindTodoItem then
                // calls updateEditMode, which switches the title bar and sections.
                R.id.id_tv_todo_flow_detail_edit -> {
                    isEditable = true
                    clearContentChanged()
                    bindTodoItem(todoItem)
                    BuriedPointManger.report(
                        "tortatix_tortatix_Mtodo_tddetail_bj",
                        BuriedPointAction.CLICK,
                    )
                }

                // The restart button goes through confirmArchive, and the progress dialog stays
                // until onArchived or showArchiveError.
                R.id.id_tv_todo_flow_detail_restart -> {
                    if (todoItem == null) {
                        return
                    }
                    showProgressDialog("")
                    logPresenter?.confirmArchive(this, todoItem!!)
                    BuriedPointManger.report(
                        "tortatix_tortatix_Mtodo_tddetail_reopen",
                        BuriedPointAction.CLICK,
                    )
                }

                R.id.id_ll_todo_flow_add_people -> onAddPeopleClicked()
            }
        }
    }

    /**
     * Asks the presenter whether more log pages remain.
     */
    private fun canLoadMore(): Boolean {
        return logPresenter!!.canLoadMore()
    }

    /**
     * After a restart the detail and logs are fetched again.
     */
    override fun onArchived() {
        dismissProgressDialog()
        refreshTodoDetail()
    }

    /**
     * The same right button means save while editing and more actions otherwise.
     */
    override fun saveData() {
        if (isEditable) {
            submitTodoEdit()
        } else {
            showMore()
        }
    }

    private fun submitTodoEdit() {
        hideSoftKeyBoard()
        showProgressDialog("")
        if (todoItem == null) {
            return
        }
        val todo = VelvaLiaItemPojo()
        todo.todoId = todoId!!
        todo.subject = mTvSubject.getText().toString()
        todo.memberList = if (partnerAdapter == null) null else partnerAdapter!!.partners
        todo.startTimeDate = startTime
        todo.endTimeDate = endTime
        todo.repeat = repeatType.type
        todo.place = placeEdit?.getText().toString()
        todo.description = descriptionEdit?.getText().toString()
        // Booleans are sent as 1 or 0; bindTodoItem reads them back as "> 0".
        todo.autoComplete = if (autoComplete) 1 else 0
        todo.priority = if (highPriority) 1 else 0
        todo.receive = null
        todo.fullDay = if (fullDay) 1 else 0
        logPresenter?.editTodo(todo)
    }

    override fun onEdited(editedTodo: VelvaLiaItemPojo) {
        isEditable = false
        dismissProgressDialog()
        editedTodo.saveEditInfoToOldPojo(todoItem!!)
        bindTodoItem(todoItem)
        logPresenter!!.loadFirstPage(todoId!!)
    }

    private fun isTodoDone(): Boolean {
        return if (todoItem == null) false else todoItem!!.status == TodoState.TODO_STATE_FINISHED.state || todoItem!!.memberStatus == TodoMemberState.TODO_STATE_FINISHED.state
    }

    override fun onCreated() {
        toast(R.string.todo_operate_success)
        dismissProgressDialog()
    }

    private fun showMore() {
        if (todoItem == null) {
            return
        }
        val dialog = ActionSheetDialog(this).builder()
            .setCancelable(true).setCanceledOnTouchOutside(true)
        var showDialog = false
        if (isMember) {
            showDialog = true
            if (!isTodoDone()) {
                dialog.addSheetItem(
                    resources?.getString(R.string.todo_flow_transfer),
                    ActionSheetDialog.SheetItemColor.Blue
                ) { which: Int ->
                    logPresenter?.selectUserForTransfer(
                        this@VelvaLiaDetailActivity,
                        todoItem!!
                    )
                }
            }
            dialog.addSheetItem(
                resources?.getString(R.string.todo_flow_quit_todo),
                ActionSheetDialog.SheetItemColor.Blue
            ) { which: Int ->
                showProgressDialog("")
                if (logPresenter != null) {
                    logPresenter!!.confirmRemove(this@VelvaLiaDetailActivity, todoItem!!)
                }
            }
        }
        if (isCreator) {
            dialog.addSheetItem(
                resources?.getString(R.string.todo_flow_delete),
                ActionSheetDialog.SheetItemColor.Blue
            ) { which: Int ->
                showProgressDialog("")
                if (logPresenter != null) {
                    logPresenter!!.confirmDelete(this@VelvaLiaDetailActivity, todoItem!!)
                }
            }
            showDialog = true
        }
        if (!isMember && !isCreator) {
            dialog.addSheetItem(
                resources?.getString(R.string.todo_flow_join),
                ActionSheetDialog.SheetItemColor.Blue
            ) { which: Int ->
                showProgressDialog("")
                if (logPresenter != null) {
                    logPresenter!!.joinTodo(todoItem!!.todoId)
                }
            }
            dialog.addSheetItem(
                resources?.getString(R.string.todo_flow_copy),
                ActionSheetDialog.SheetItemColor.Blue
            ) { which: Int ->
                showProgressDialog("")
                if (logPresenter != null) {
                    logPresenter!!.createTodo(todoItem!!)
                }
            }
            showDialog = true
        }
        if (showDialog) {
            dialog.show()
        }
    }

    /**
     * Failure callbacks like this only close the progress dialog and leave the screen as it was.
     */
    override fun showFailure() {
        dismissProgressDialog()
    }

    override fun showCreateError(failMsg: String) {
        toast(R.string.todo_operate_failed)
        dismissProgressDialog()
    }

    /**
     * Shows the presenter's message as given after closing the progress dialog.
     */
    override fun showSubjectWarning(msg: String?) {
        dismissProgressDialog()
        toast(msg)
    }

    /**
     * A successful accept, transfer, join or similar action reloads the detail so the buttons
     * match the new state.
     */
    override fun onActionSuccess() {
        dismissProgressDialog()
        refreshTodoDetail()
    }

    private fun handleReceiveOrFinish() {
        if (todoItem == null) {
            return
        }
        if (todoItem!!.memberStatus == TodoMemberState.TODO_STATE_UNRECEIVED.state) {
            showProgressDialog("")
            logPresenter?.acceptTodo(todoItem!!.todoId)
            BuriedPointManger.report(
                "tortatix_tortatix_Mtodo_tddetail_accept",
                BuriedPointAction.CLICK,
            )
        } else if (todoItem!!.status == TodoState.TODO_STATE_UNFINISHED.state) {
            showProgressDialog("")
            logPresenter?.confirmTransfer(this, todoItem!!)
            BuriedPointManger.report(
                "tortatix_tortatix_Mtodo_tddetail_finish",
                BuriedPointAction.CLICK,
            )
        }
    }

    /**
     * Closes the progress dialog and then the screen at once.
     */
    override fun showLoading() {
        dismissProgressDialog()
        finish()
    }

    /**
     * Left as a no-op.
     */
    override fun showLoadError(errMsg: String) {
    }

    override fun showRequestError() {
        dismissProgressDialog()
    }

    override fun showActionFailed() {
        dismissProgressDialog()
    }

    override fun onConfirmSuccess() {
        dismissProgressDialog()
    }

    /**
     * Closes the screen 500 ms after a confirmed delete.
     */
    override fun onDeleteConfirmed() {
        dismissProgressDialog()
        HandlerManager.getHandler()
            .postDelayed({ finish() }, 500L)
    }

    /**
     * Reloads the detail so the screen shows the server's state after a failed removal.
     */
    override fun showRemoveError() {
        dismissProgressDialog()
        refreshTodoDetail()
    }

    override fun onPartnersUpdated(partners: List<Partner>?) {
        // An empty list only hides the arrow; the count text keeps its previous value.
        if (partners.isNullOrEmpty()) {
            partnerArrowView?.visibility = View.GONE
        } else {
            val count = ListUtil.listSize(partners) + 1
            var finishCount = 0
            if (todoItem!!.status == TodoState.TODO_STATE_FINISHED.state) {
                finishCount = count
            } else {
                val it: Iterator<Partner> = partners.iterator()
                while (it.hasNext()) {
                    val partner = it.next()
                    if (MemoryMgr.getInstance().selfCode == partner.memberCode) {
                        isMember = true
                    }
                    if (partner.status == TodoMemberState.TODO_STATE_FINISHED.state) {
                        ++finishCount
                    }
                }
            }
            partnerFinishCountView?.text = resources?.getString(
                R.string.todo_flow_partner_finish_count, finishCount,
                count
            )
            partnerArrowView?.visibility = View.VISIBLE
        }
    }

    private fun loadTodoLogs() {
        if (logPresenter != null) {
            logPresenter!!.loadNextPage(todoId!!)
        }
    }

    override fun showPojo(pojo: VelvaLiaItemPojo?) {
        if (pojo != null) {
            todoItem = pojo
            bindTodoItem(todoItem)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTodoItem(todoItem: VelvaLiaItemPojo?) {
        if (todoItem == null) {
            return
        }
        isCreator = this.todoItem!!.checkAmCreator()
        val partnerCount = ListUtil.listSize(todoItem.memberList)
        if (todoItem.memberList != null) {
            for (partner in todoItem.memberList!!) {
                if (MemoryMgr.getInstance().selfCode == partner.memberCode) {
                    isMember = true
                    break
                }
            }
        }
        // Text is replaced only when it differs, so a rebind with the same value keeps the field's
        // existing text and cursor.
        val oldTitle = mTvSubject.getEditableText()
            .toString()
        if (!TextUtils.equals(
                todoItem.subject,
                oldTitle
            )
        ) {
            mTvSubject.setText(todoItem.subject)
        }
        startTime = todoItem.startTimeDate
        endTime = todoItem.endTimeDate
        repeatType = todoItem.todoRepeatType
        fullDay = todoItem.fullDay > 0
        // The time section shows when either a start or an end time is set.
        if (startTime != null || endTime != null) {
            timeLayout?.setVisibility(View.VISIBLE)
            timeHDivider?.setVisibility(View.VISIBLE)
            refreshTimeViews()
        } else {
            timeLayout?.setVisibility(View.GONE)
            timeHDivider?.setVisibility(View.GONE)
        }
        updateRepeatLabel(repeatType)
        autoComplete = todoItem.autoComplete > 0
        refreshAutoFinishSwitch()
        highPriority = todoItem.priority > 0
        refreshHighPrioritySwitch()
        // With no partners the section still shows, but its count is cleared and the arrow hidden.
        if (partnerCount == 0) {
            partnerLayout?.setVisibility(View.VISIBLE)
            partnerFinishCountView?.text = ""
            partnerArrowView?.visibility = View.GONE
            setupPartnerList(null)
        } else {
            partnerLayout?.setVisibility(View.VISIBLE)
            setupPartnerList(todoItem.memberList)
        }
        if (TextUtils.isEmpty(todoItem.place)) {
            placeLayout?.setVisibility(View.GONE)
        } else {
            placeLayout?.setVisibility(View.VISIBLE)
            // As with the subject, the place text is replaced only when it changed.
            if (!TextUtils.equals(todoItem.place, placeEdit?.getEditableText().toString())) {
                placeEdit?.setText(todoItem.place)
            }
            // The map entry needs both coordinates present and above zero. Example: longitude
            // -73.9 with latitude 40.7 hides it, because the longitude is not positive.
            if (todoItem.placeLongitude == null || todoItem.placeLongitude!! <= 0.0 || todoItem.placeLatitude == null || todoItem.placeLatitude!! <= 0.0) {
                selectMap?.setVisibility(View.GONE)
                placeArrow?.setVisibility(View.GONE)
            } else {
                placeArrow?.setVisibility(View.VISIBLE)
                selectMap?.setVisibility(View.VISIBLE)
                selectMap?.setOnClickListener({ view ->
                    if (CallFrequencyGuard.isRepeatedCall()) {
                        return@setOnClickListener
                    }
                    val velvaLiaDetailActivity = this@VelvaLiaDetailActivity
                    val selectMapDialogFragment = SelectMapDialogFragment(
                        todoItem.placeLongitude!!, todoItem.placeLatitude!!,
                        todoItem.place!!
                    )
                    velvaLiaDetailActivity.getSupportFragmentManager().beginTransaction()
                        .add(
                            selectMapDialogFragment,
                            SelectMapDialogFragment::class.simpleName
                        ).commit()
                })
            }
        }
        // The description is written to both the edit field and the read-only text view; only the
        // text view gets clickable URLs.
        if (TextUtils.isEmpty(todoItem.description)) {
            descriptionLayout?.setVisibility(View.GONE)
        } else {
            descriptionLayout?.setVisibility(View.VISIBLE)
            if (!TextUtils.equals(
                    todoItem.description,
                    descriptionEdit?.getEditableText().toString()
                )
            ) {
                descriptionEdit?.setText(todoItem.description)
            }
            descriptionTextView?.text = todoItem.description
            val urlUtil: TextUrlClickUtil = TextUrlClickUtil(
                this
            )
            urlUtil.setTextUrlClick(descriptionTextView, null, true)
        }
        // Called last because it overrides the visibilities set above for the current mode, and
        // the button states depend on the isCreator and isMember values just computed.
        updateEditMode()
        updateOperateButtons()
    }

    /**
     * All of these are found in initView. Only the log list is lateinit; the rest are nullable and
     * accessed with ?.
     */
    private lateinit var mRvTodoLog: RecyclerView
    private var editButton: TextView? = null
    private var receiveButton: TextView? = null
    private var restartButton: TextView? = null
    private var operateLayout: LinearLayout? = null
    private var timeLayout: LinearLayout? = null
    private var partnerLayout: RelativeLayout? = null
    private var placeLayout: ConstraintLayout? = null

    private var descriptionLayout: RelativeLayout? = null
    private var descriptionTextView: TextView? = null
    private var timeHDivider: View? = null
    private var partnerFinishCountView: TextView? = null
    private var partnerArrowView: ImageView? = null
    private var scrollView: NestedScrollView? = null

    companion object {
        fun createIntent(context: Context, todoId: String): Intent {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putString("todo_id_key", todoId)
            intent.setClass(context, VelvaLiaDetailActivity::class.java)
            intent.putExtras(bundle)
            // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        /**
         * Opens the screen through GotoUtil.goToActivityFromRight2Left with the id bundle, for
         * callers that have a context instead of an intent.
         */
        fun startActivity(context: Context?, todoId: String) {
            val bundle = Bundle()
            bundle.putString("todo_id_key", todoId)
            GotoUtil.goToActivityFromRight2Left(
                context,
                VelvaLiaDetailActivity::class.java, bundle
            )
        }
    }
}
