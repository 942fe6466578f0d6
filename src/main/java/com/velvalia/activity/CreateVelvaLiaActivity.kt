/*
 * Runs a screen for creating a to-do item with a subject, optional start and end times, a repeat
 * rule, priority and auto-finish switches, a place, a description and a list of partners. Launch
 * extras are read into fields in onCreate, then the views are bound, listeners attached and the
 * presenter and pickers built, in that order. The picker, switch, partner-adapter and presenter
 * callbacks write into shared fields such as startTime, endTime, fullDay, repeatType and the
 * adapter's partner list. refreshTimeViews and updatePartnerView redraw from those fields, and
 * each user edit sets contentChanged, which enables the save button. saveData packs the fields
 * into a VelvaLiaItemPojo for the presenter, which answers through showMessage or onCreateSuccess.
 */
package com.velvalia.activity

import app.todo.adapter.PartnerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.tortatix.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.velvalia.model.Partner
import com.velvalia.model.VelvaLiaItemPojo
import com.velvalia.model.VelvaLiaItemPojo.ChatRoom
import com.velvalia.model.VelvaLiaItemPojo.TodoChatRoomType
import com.velvalia.model.VelvaLiaItemPojo.TodoRepeatType
import com.pelnenex.tortatix.activity.KeyBoardControlActi
import com.pelnenex.tortatix.activity.SelectUserActivity
import com.pelnenex.tortatix.activity.group.member.SelectMultiGroupMemberActivity
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl
import com.pelnenex.tortatix.eventbus.todo.EBAddTodoPartner
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.SwitchView
import com.pelnenex.tortatix.view.inputlimit.InputOverLimitEmojiEditText
import io.github.rockerhieu.emojicon.EmojiconEditText
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import taldenex.TodoRepeatSheet
import taldenex.TodoTimePickerModule
import todo.presenter.TodoCreatePresenter
import bolts.Task

/**
 * Open so subclasses can override layoutRes, midText, username, canEditPartners,
 * onPartnersUpdated, the picker entry points and saveData, and can flip isEditable or
 * loadChatOnStart before initData runs.
 */
open class CreateVelvaLiaActivity : KeyBoardControlActi(), TodoCreatePresenter.TodoCreateView,
    TodoTimePickerModule.TimeSelectListener, SwitchView.OnStateChangedListener,
    PartnerAdapter.OnPartnerActionListener, TodoRepeatSheet.RepeatSelectListener {
    /**
     * When false, saveContentChangeFlag ignores edits, the partner adapter leaves edit mode, the
     * keyboard is not shown and refreshTimeViews hides the end-time row and repeat arrow.
     */
    protected var isEditable = true
    /**
     * Read in initData; when false the chat-partner lookup is skipped and the partner list is not
     * set up at start.
     */
    protected var loadChatOnStart = true
    /**
     * Built in initData; one picker is shared by the start and end rows, and selectingStart tells
     * the callbacks which value it is editing.
     */
    private var datePicker: TodoTimePickerModule? = null

    // todo 成员变更
    protected var partnerAdapter: PartnerAdapter? = null
        private set

    // 单聊进入时在后台查询聊天对象的名字，再把其作为默认成员
    private fun openUserPicker() {
        if (chatType == TodoChatRoomType.CHAT_TYPE_SINGLE.type && !TextUtils.isEmpty(chatCode)) {
            val activity = this
            Task.call(
                { queryChatUsername(activity) },
                Task.BACKGROUND_EXECUTOR).continueWith(
                    { applyChatUser(activity, it) },
                    Task.UI_THREAD_EXECUTOR)
        } else {
            setupPartnerList(null)
        }
    }

    /**
     * Runs off the UI thread. If the DAO or the user row is missing, chatName keeps whatever value
     * came in the launch extras, which may be null.
     */
    private fun queryChatUsername(activity: CreateVelvaLiaActivity) {
        val dao =
            DaoFactory.getDaoImpl(UserDaoImpl::class.java)
        if (dao != null) {
            val user = dao.queryUser(activity.chatCode)
            if (user != null) {
                activity.chatName = user.username
            }
        }
    }

    /**
     * Continuation on the UI thread; the task result is ignored. chatCode is non-empty here
     * because openUserPicker checked it before scheduling, so the list always holds exactly one
     * partner for the chat peer.
     */
    private fun applyChatUser(activity: CreateVelvaLiaActivity, task: Task<Unit>?): Unit? {
        val partnerList = arrayListOf<Partner>()
        partnerList.add(Partner(activity.chatCode!!, activity.chatName))
        activity.setupPartnerList(partnerList)
        return null
    }

    // todo 时间选择回调，开始时间和结束时间共用
    override fun onTimeSelected(date: Date, isFullDay: Boolean): Boolean {
        // Marked before validation, so even a rejected choice counts as an edit.
        saveContentChangeFlag()
        // Pairs the new date with whichever bound is not being edited. Example: editing the end
        // with start 10:00 and a pick of 09:30 gives 10:00 → 09:30, which fails isBefore and is
        // rejected.
        var tempStartTime = if (selectingStart) date else startTime
        var tempEndTime = if (selectingStart) endTime else date
        if (tempStartTime != null && tempEndTime != null) {
            // The comparison is strict, so an end equal to the start is rejected too; no check is
            // made when either bound is still null.
            if (!isBefore(tempStartTime, tempEndTime)) {
                CommonToast.showToast(getString(R.string.compared_time))
                return false
            }
            // Daily and weekday repeats must fit inside one day; weekly and two-week repeats must
            // fit inside one week. Both rules are checked by VelvaLiaItemPojo, and other repeat
            // types skip the range check.
            if ((repeatType.type == TodoRepeatType.TODO_REPEAT_DAY.type
                        || repeatType.type == TodoRepeatType.TODO_REPEAT_WEEKDAYS.type)
            ) {
                if (!VelvaLiaItemPojo.isTimeInOneDayInterval(tempStartTime, tempEndTime)) {
                    CommonToast.showToast(getString(R.string.compared_time_in_24_hours))
                    return false
                }
            } else if (repeatType.type == TodoRepeatType.TODO_REPEAT_WEEK.type
                ||
                repeatType.type == TodoRepeatType.TODO_REPEAT_TWO_WEEK.type
            ) {
                if (!VelvaLiaItemPojo.isTimeInOneWeekInterval(tempStartTime, tempEndTime)) {
                    CommonToast.showToast(getString(R.string.compared_time_in_7_days))
                    return false
                }
            }
        }
        // Only reached after validation passes; the rejected path returns false without storing
        // the date or changing fullDay.
        if (selectingStart) {
            startTime = date
        } else {
            endTime = date
        }
        // The full-day flag from the picker applies to both bounds, whichever one was just chosen.
        fullDay = isFullDay
        refreshTimeViews()
        return true
    }

    // todo 取消选择回调
    override fun onPickerCancelled() {
        // Cancelling the start picker clears the whole time range and the full-day flag;
        // cancelling the end picker clears only the end.
        if (selectingStart) {
            startTime = null
            endTime = null
            fullDay = false
        } else {
            endTime = null
        }
        refreshTimeViews()
        saveContentChangeFlag()
    }

    override fun onAddPartner() {
        selectPartners()
    }

    /**
     * Turns the current partners into User objects so the selector opens with them already chosen.
     */
    fun selectPartners() {
        val users = ArrayList<User>()
        val partners = if (partnerAdapter != null) partnerAdapter!!.partners else null
        if (partners != null) {
            for (partner in partners) {
                val user = User()
                user.code = partner.memberCode
                user.username = partner.memberName
                users.add(user)
            }
        }
        // 自己和单聊对象不可再选
        val excludeCodes = ArrayList<String>()
        // The own account is always excluded, and so is the adapter's selected member, which
        // setupPartnerList sets to the peer in a single chat.
        excludeCodes.add(MemoryMgr.getInstance().getSelfCode())
        val selectedCode = if (partnerAdapter != null) partnerAdapter!!.selectedMemberCode else null
        if (selectedCode != null) {
            excludeCodes.add(selectedCode)
        }
        // Group chats choose among the group's members; every other case, including no chat at
        // all, uses the general user selector. Both are started with request code 23.
        if (chatCode != null && chatType == TodoChatRoomType.CHAT_TYPE_GROUP.type) {
            SelectMultiGroupMemberActivity.gotoThisPageWithSelectData(this, chatCode, null, 23, excludeCodes, users)
        } else {
            SelectUserActivity.gotoThisPage(this, null, 23, excludeCodes, users)
        }
    }

    /**
     * Bound in initView; lateinit, so touching it before initView throws.
     */
    protected lateinit var mTvSubject: InputOverLimitEmojiEditText
    protected var startTime: Date? = null
    protected var endTime: Date? = null
    /**
     * One flag for both bounds; when set, the hour views show the full-day label in place of a
     * time.
     */
    protected var fullDay = false
    /**
     * Set by showStartTimePicker and showEndTimePicker and read by onTimeSelected and
     * onPickerCancelled to choose the bound they change.
     */
    private var selectingStart = false
    /**
     * Sent as autoComplete 1 or 0; it is forced back to false whenever refreshTimeViews runs
     * without a start time.
     */
    protected var autoComplete = false
    protected var highPriority = false
    /**
     * Drives the enabled state of the save button via updateRightButton; only
     * saveContentChangeFlag sets it and only clearContentChanged resets it.
     */
    protected var contentChanged = false
        private set
    private var addStartTime: TextView? = null
    private var startDay: TextView? = null
    private var startHour: TextView? = null
    private var timeDivider: View? = null
    private var addEndTime: TextView? = null
    private var endDay: TextView? = null
    private var endHour: TextView? = null
    private var startTimeRow: RelativeLayout? = null
    private var endTimeRow: RelativeLayout? = null
    private var repeatRow: RelativeLayout? = null
    private var repeatText: TextView? = null
    private var repeatArrow: ImageView? = null
    private var repeatPicker: TodoRepeatSheet? = null
    /**
     * Starts as no repeat; updateRepeatLabel both stores the type and redraws its label.
     */
    protected var repeatType: TodoRepeatType = TodoRepeatType.TODO_REPEAT_NONE
    protected var highPrioritySwitch: SwitchView? = null
        private set
    protected var autoFinishSwitch: SwitchView? = null
        private set
    private var partnerList: RecyclerView? = null
    private var addPeopleLayout: LinearLayout? = null
    private var addPeopleText: TextView? = null
    private var creatorText: TextView? = null
    protected var placeEdit: EmojiconEditText? = null
        private set
    protected var selectMap: View? = null
        private set
    protected var placeArrow: ImageView? = null
        private set
    private lateinit var mCreateTodoPresenter: TodoCreatePresenter
    protected var descriptionEdit: EmojiconEditText? = null
        private set
    private var chatCode: String? = null
    /**
     * Stays 0 unless a chatType extra is present, and startWithParams writes that extra only
     * together with chatCode.
     */
    private var chatType = 0
    private var chatName: String? = null
    /**
     * Launch value; when set, initData puts it into the subject field and sends it to the
     * presenter for place and time recognition.
     */
    private var subject: String? = null
    private var place: String? = null
    private var description: String? = null

    /**
     * Plain holder read by startWithParams; each non-null field turns into an intent extra.
     * chatType defaults to the single-chat type.
     */
    class LaunchParams {
        var chatCode: String? = null
        var chatName: String? = null
        var chatType: Int = TodoChatRoomType.CHAT_TYPE_SINGLE.type
        var subject: String? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var place: String? = null
        var description: String? = null
    }

    /**
     * getIntentData must run first, because initView binds views that initData and
     * refreshTimeViews fill from the fields it sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentData()
        initView()
        initListener()
        initData()
    }

    /**
     * The layout manager and adapter are created only once; later calls just replace the data. The
     * input is copied into a new mutable list so that onRemovePartner can remove from the
     * adapter's own list, and null or empty input gives an empty list.
     */
    fun setupPartnerList(partnerList: List<Partner>?) {
        if (layoutManager == null) {
            layoutManager = createLayoutManager(this)
        }
        this.partnerList?.setHasFixedSize(true)
        this.partnerList?.setLayoutManager(layoutManager)
        if (partnerAdapter == null) {
            partnerAdapter = PartnerAdapter(this)
            this.partnerList?.setAdapter(partnerAdapter)
            partnerAdapter!!.listener = this
            partnerAdapter!!.editMode = isEditable
            // Done only when the adapter is first created, so the chat peer stays the selected
            // member across later list replacements.
            if (chatType == TodoChatRoomType.CHAT_TYPE_SINGLE.type
                && !TextUtils.isEmpty(
                    chatCode
                )
            ) {
                // 单聊进入时，默认选中该聊天对象
                partnerAdapter!!.selectedMemberCode = chatCode
            }
        }
        val tmpList: MutableList<Partner> = ArrayList()

        if (ListUtil.listSize(partnerList) > 0) {
            tmpList.addAll(partnerList!!)
        }
        updatePartnerView(tmpList)
        partnerAdapter?.partners = tmpList
        partnerAdapter?.notifyDataSetChanged()
    }

    /**
     * The add item follows canEditPartners but is hidden once 50 or more partners are present. For
     * 0, 1 to 49, and 50 or more partners the add-people text is hidden and the creator label
     * shows username plus the creator suffix. The subclass hook runs last.
     */
    private fun updatePartnerView(partnerList: List<Partner>?) {
        val partnerCount: Int = ListUtil.listSize(partnerList)
        partnerAdapter?.showAddItem = canEditPartners()
        // 成员上限 50
        if (partnerCount >= 50) {
            partnerAdapter?.showAddItem = false
            addPeopleText?.setVisibility(View.GONE)
            creatorText?.setVisibility(View.VISIBLE)
            creatorText?.setText(
                username + getString(R.string.username_suffix, getString(R.string.todo_creator))
            )
        } else if (partnerCount <= 0) {
            addPeopleText?.setVisibility(View.GONE)
            creatorText?.setVisibility(View.VISIBLE)
            creatorText?.setText(
                username + getString(R.string.username_suffix, getString(R.string.todo_creator))
            )
        } else {
            addPeopleText?.setVisibility(View.GONE)
            creatorText?.setVisibility(View.VISIBLE)
            creatorText?.setText(
                username + getString(R.string.username_suffix, getString(R.string.todo_creator))
            )
        }

        onPartnersUpdated(partnerList)
    }

    /**
     * Login name from app settings; used in the creator label.
     */
    open val username: String
        get() {
            return MyAppSetting.getLoginName(this)
        }

    open val layoutRes: Int
        get() = R.layout.page_create_todo_flow

    @get:StringRes
    open val midText: Int
        get() = R.string.todo_flow_add

    /**
     * setMidText is called before setContentView; every view lookup must follow setContentView or
     * findViewById returns null.
     */
    open fun initView() {
        setMidText(midText)
        setContentView(layoutRes)
        setRightTvText(getString(R.string.add))
        mTvSubject = findViewById<InputOverLimitEmojiEditText>(R.id.edit_todo_flow_subject)
        addStartTime = findViewById<TextView>(R.id.id_tv_todo_flow_add_start_time)
        startDay = findViewById<TextView>(R.id.id_tv_todo_flow_start_time_day)
        startHour = findViewById<TextView>(R.id.id_tv_todo_flow_start_time_hour)
        timeDivider = findViewById<View>(R.id.id_view_todo_flow_time_divider)
        addEndTime = findViewById<TextView>(R.id.id_tv_todo_flow_add_end_time)
        endDay = findViewById<TextView>(R.id.id_tv_todo_flow_end_time_day)
        endHour = findViewById<TextView>(R.id.id_tv_todo_flow_end_time_hour)
        startTimeRow = findViewById<RelativeLayout>(R.id.id_rl_todo_flow_add_start_time)
        endTimeRow = findViewById<RelativeLayout>(R.id.id_rl_todo_flow_add_end_time)
        repeatArrow = findViewById<ImageView>(R.id.id_iv_todo_flow_repeat_arrow)
        repeatRow = findViewById<RelativeLayout>(R.id.id_rl_todo_flow_repeat)
        repeatText = findViewById<TextView>(R.id.id_tv_todo_flow_repeat)

        highPrioritySwitch = findViewById<SwitchView>(R.id.switch_todo_flow_high_level)
        autoFinishSwitch = findViewById<SwitchView>(R.id.switch_todo_flow_auto_finish)
        partnerList = findViewById<RecyclerView>(R.id.id_rv_todo_flow_partner)
        addPeopleLayout = findViewById<LinearLayout>(R.id.id_ll_todo_flow_add_people)
        addPeopleText = findViewById<TextView>(R.id.id_tv_todo_flow_add_people)
        creatorText = findViewById<TextView>(R.id.id_tv_todo_flow_add_people_creator)
        placeEdit = findViewById<EmojiconEditText>(R.id.edit_todo_flow_add_place)
        placeArrow = findViewById<ImageView>(R.id.id_iv_todo_flow_place_arrow)
        selectMap = findViewById<View>(R.id.select_map)
        descriptionEdit = findViewById<EmojiconEditText>(R.id.edit_todo_flow_add_description)
        // Posted so the single-line settings are applied after the view is attached and laid out.
        placeEdit!!.post(Runnable {
            placeEdit!!.setHorizontallyScrolling(true)
            placeEdit!!.ellipsize = TextUtils.TruncateAt.END
            placeEdit!!.imeOptions = EditorInfo.IME_ACTION_DONE
        }) //强制单行
    }

    @SuppressLint("ClickableViewAccessibility")
    open fun initListener() {
        startTimeRow?.setOnClickListener(this)
        endTimeRow?.setOnClickListener(this)
        highPrioritySwitch?.setOnStateChangedListener(this)
        autoFinishSwitch?.setOnStateChangedListener(this)
        addPeopleLayout?.setOnClickListener(this)
        repeatRow?.setOnClickListener(this)
        mTvSubject.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                saveContentChangeFlag()
            }
        })
        // Subject input is capped at 500 characters and the description at 2000.
        mTvSubject.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        // Lets the multi-line subject scroll inside the scrolling page; see
        // interceptTouchForScroll.
        mTvSubject.setOnTouchListener { v, event -> interceptTouchForScroll(v, event) }
        placeEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                saveContentChangeFlag()
            }
        })
        descriptionEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                saveContentChangeFlag()
            }
        })
        descriptionEdit?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2000))
    }

    /**
     * Created lazily by setupPartnerList through the companion's createLayoutManager.
     */
    private var layoutManager: FlexboxLayoutManager? = null

    /**
     * Captures the current enabled state, enables the switch, sets its opened state from
     * autoComplete, then puts the captured enabled state back.
     */
    fun refreshAutoFinishSwitch() {
        val curEnable = if (autoFinishSwitch != null) autoFinishSwitch!!.isEnabled else null
        if (autoFinishSwitch != null) {
            autoFinishSwitch!!.setEnable(true)
        }
        if (autoFinishSwitch != null) {
            autoFinishSwitch!!.setOpened(autoComplete)
        }
        if (autoFinishSwitch != null) {
            autoFinishSwitch!!.setEnable(curEnable!!)
        }
    }

    /**
     * Same enable, set, restore sequence as refreshAutoFinishSwitch, driven by highPriority.
     */
    fun refreshHighPrioritySwitch() {
        val curEnable = if (highPrioritySwitch != null) highPrioritySwitch!!.isEnabled else null
        if (highPrioritySwitch != null) {
            highPrioritySwitch!!.setEnable(true)
        }
        if (highPrioritySwitch != null) {
            highPrioritySwitch!!.setOpened(highPriority)
        }
        if (highPrioritySwitch != null) {
            highPrioritySwitch!!.setEnable(curEnable!!)
        }
    }

    /**
     * The presenter and pickers must exist before recognize runs and before any row click opens a
     * picker. Ends with refreshTimeViews so times passed in the launch extras are displayed.
     */
    open fun initData() {
        mCreateTodoPresenter = TodoCreatePresenter(this)
        datePicker = TodoTimePickerModule(this, this, true)
        repeatPicker = TodoRepeatSheet(this, this)
        val subjectText = subject
        if (subjectText != null) {
            mTvSubject.setText(subjectText)
            mTvSubject.setSelection(mTvSubject.length())
            mCreateTodoPresenter.recognize(subjectText)
        }
        if (loadChatOnStart) {
            openUserPicker()
        }
        if (isEditable) {
            showSoftKeyBoard(mTvSubject)
        }
        if (place != null && placeEdit != null) {
            placeEdit!!.setText(place)
        }
        if (description != null && descriptionEdit != null) {
            descriptionEdit!!.setText(description)
        }
        refreshTimeViews()
    }

    /**
     * 防止出现可滑动区域中嵌套可滑动区域导致滑动失效问题
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun interceptTouchForScroll(v: View, event: MotionEvent): Boolean {
        // DOWN and MOVE stop the parent from taking the gesture; UP and CANCEL hand control back.
        // It always returns false, so the edit text still gets every event itself.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.getParent().requestDisallowInterceptTouchEvent(true)
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                v.getParent().requestDisallowInterceptTouchEvent(true)
                return false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                v.getParent().requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    /**
     * Empty hook, called after each partner-list redraw, for subclasses that need the new list.
     */
    open fun onPartnersUpdated(partnerList: List<Partner>?) {
    }

    //操作按钮点击事件
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.getId()) {
            R.id.id_rl_todo_flow_add_start_time -> {
                // 开始时间
                showStartTimePicker()
                reportClick("tortatix_tortatix_Mtodo_create_starttime")
            }

            R.id.id_rl_todo_flow_add_end_time -> {
                // 结束时间
                showEndTimePicker()
                reportClick("tortatix_tortatix_Mtodo_create_endtime")
            }

            R.id.id_rl_todo_flow_repeat ->                 // 是否重复
                showRepeatPicker()

            R.id.id_ll_todo_flow_add_people ->                 // 成员变更
                onAddPeopleClicked()

            R.id.rightLayout -> saveData()
        }
    }

    private fun reportClick(point: String) {
        BuriedPointManger.report(point, BuriedPointAction.CLICK)
    }

    // todo 独立时间选择模块：开始时间选择
    open fun showStartTimePicker() {
        selectingStart = true
        if (datePicker != null) {
            datePicker!!.showPicker(startTime, fullDay)
        }
    }

    // todo 独立时间选择模块：结束时间选择
    open fun showEndTimePicker() {
        selectingStart = false
        var initialEnd = endTime
        if (startTime != null && initialEnd == null) {
            val placeholder = Calendar.getInstance()
            placeholder.setTime(startTime!!)
            placeholder.add(Calendar.MINUTE, 30)
            initialEnd = placeholder.getTime()
        }
        if (datePicker != null) {
            datePicker!!.showPicker(initialEnd, fullDay)
        }
    }

    /**
     * The sheet receives both bounds so it can judge the choices against them; its result comes
     * back through onRepeatSelected.
     */
    fun showRepeatPicker() {
        if (repeatPicker != null) {
            repeatPicker!!.showRepeatDialog(startTime, endTime, repeatType)
        }
    }

    override fun onRepeatSelected(type: TodoRepeatType) {
        updateRepeatLabel(type)
        saveContentChangeFlag()
    }

    fun updateRepeatLabel(type: TodoRepeatType) {
        this.repeatType = type
        if (repeatText != null) {
            repeatText!!.setText(type.repeatNameRes)
        }
    }

    // todo 识别结果回调
    override fun showRecognizeResult(place: String?, tempStartTime: Date?, tempEndTime: Date?) {
        PalLog.d(TAG, "onRecognizeLocationAndTime:place=" + place + " tempStartTime=" + tempStartTime + " tempEndTime=" + tempEndTime)
        if (place != null && placeEdit != null) {
            placeEdit!!.setText(place)
        }
        if (tempStartTime != null) {
            startTime = tempStartTime
        }
        if (tempEndTime != null) {
            endTime = tempEndTime
        }
        refreshTimeViews()
    }

    /**
     * Subclasses return false to hide the add item; updatePartnerView still hides it at 50
     * partners.
     */
    open fun canEditPartners(): Boolean {
        return true
    }

    /**
     * Pushes isEditable to the adapter and redraws every item.
     */
    fun refreshPartnerEditMode() {
        if (partnerAdapter != null) {
            partnerAdapter!!.editMode = isEditable
        }
        if (partnerAdapter != null) {
            partnerAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * With no start time, everything but the add-start prompt is hidden and auto-finish is
     * switched off. With a start time, the start is shown, the end row and repeat arrow depend on
     * isEditable, and the end is shown only when it adds information.
     */
    fun refreshTimeViews() {
        if (startTime != null) {
            // 开始时间
            if (startDay != null) {
                startDay!!.text = DateUtil.SDateMMddEE.format(startTime!!)
            }
            if (addStartTime != null) {
                addStartTime!!.setVisibility(View.INVISIBLE)
            }
            if (startDay != null) {
                startDay!!.setVisibility(View.VISIBLE)
            }
            if (startHour != null) {
                startHour!!.setVisibility(View.VISIBLE)
            }
            if (startHour != null) {
                val startHourText: String?
                if (fullDay) {
                    startHourText = resources?.getString(R.string.todo_date_full_day)
                } else {
                    startHourText = DateUtil.getHourMinSecFormatter1.format(startTime!!)
                }
                startHour!!.text = startHourText
            }
            // 是否可编辑
            if (isEditable) {
                if (timeDivider != null) {
                    timeDivider!!.setVisibility(View.VISIBLE)
                }
                if (addEndTime != null) {
                    addEndTime!!.setVisibility(View.VISIBLE)
                }
                if (endTimeRow != null) {
                    endTimeRow!!.setVisibility(View.VISIBLE)
                }
                if (repeatArrow != null) {
                    repeatArrow!!.setVisibility(View.VISIBLE)
                }
            } else {
                if (timeDivider != null) {
                    timeDivider!!.setVisibility(View.VISIBLE)
                }
                if (addEndTime != null) {
                    addEndTime!!.setVisibility(View.GONE)
                }
                if (endTimeRow != null) {
                    endTimeRow!!.setVisibility(View.GONE)
                }
                if (repeatArrow != null) {
                    repeatArrow!!.setVisibility(View.INVISIBLE)
                }
            }

            if (repeatRow != null) {
                repeatRow!!.setVisibility(View.VISIBLE)
            }
            updateRepeatLabel(repeatType)
            // The end is hidden when it is null, equal to the start, or on the same day as the
            // start in full-day mode. For example, a full-day item from 3 May to 3 May shows only
            // the start date.
            if (endTime == null
                || (fullDay
                        && VelvaLiaItemPojo.isStartEndSameDay(endTime!!, startTime!!))
                || (endTime!!.time
                        == startTime!!.time)
            ) {
                if (endDay != null) {
                    endDay!!.setVisibility(View.GONE)
                }
                if (endHour != null) {
                    endHour!!.setVisibility(View.GONE)
                }
            } else {
                if (endDay != null) {
                    endDay!!.text = DateUtil.SDateMMddEE.format(endTime!!)
                }
                if (endDay != null) {
                    endDay!!.setVisibility(View.VISIBLE)
                }
                if (addEndTime != null) {
                    addEndTime!!.setVisibility(View.INVISIBLE)
                }
                if (endTimeRow != null) {
                    endTimeRow!!.setVisibility(View.VISIBLE)
                }
                if (repeatRow != null) {
                    repeatRow!!.setVisibility(View.VISIBLE)
                }
                updateRepeatLabel(repeatType)
                if (endHour != null) {
                    endHour!!.setVisibility(View.VISIBLE)
                }
                if (endHour != null) {
                    val endHourText: String?
                    if (fullDay) {
                        endHourText = resources?.getString(R.string.todo_date_full_day)
                    } else {
                        endHourText = DateUtil.getHourMinSecFormatter1.format(endTime!!)
                    }
                    endHour!!.setText(endHourText)
                }
            }

            // Auto-finish can only be toggled while editable; setOpened is given the switch's own
            // state, so that state does not change.
            if (autoFinishSwitch != null) {
                autoFinishSwitch!!.setEnable(isEditable)
            }
            if (autoFinishSwitch != null) {
                autoFinishSwitch!!.setOpened(autoFinishSwitch!!.isOpened())
            }
        } else {
            if (addStartTime != null) {
                addStartTime!!.setVisibility(View.VISIBLE)
            }
            if (repeatRow != null) {
                repeatRow!!.setVisibility(View.GONE)
            }
            if (startDay != null) {
                startDay!!.setVisibility(View.GONE)
            }
            if (startHour != null) {
                startHour!!.setVisibility(View.GONE)
            }
            if (timeDivider != null) {
                timeDivider!!.setVisibility(View.GONE)
            }
            if (endTimeRow != null) {
                endTimeRow!!.setVisibility(View.GONE)
            }
            if (endDay != null) {
                endDay!!.setVisibility(View.GONE)
            }
            if (endHour != null) {
                endHour!!.setVisibility(View.GONE)
            }
            // Auto-finish needs a start time, so losing the start also clears the stored flag and
            // the switch.
            autoComplete = false
            if (autoFinishSwitch != null) {
                autoFinishSwitch!!.setOpened(false)
            }
            if (autoFinishSwitch != null) {
                autoFinishSwitch!!.setEnable(isEditable)
            }
        }
    }

    // 滑条事件
    override fun toggleToOn(view: View) {
        PalLog.d(TAG, "toggleToOn ")
        when (view.getId()) {
            R.id.switch_todo_flow_high_level -> {
                highPrioritySwitch?.setOpened(true)
                highPriority = true
                reportClick("tortatix_tortatix_Mtodo_create_high")
            }

            R.id.switch_todo_flow_auto_finish -> {
                autoFinishSwitch?.setOpened(true)
                // With no start time the switch is turned on only briefly. The warning posted for
                // 200 ms later turns it back off, and the early return leaves autoComplete and
                // contentChanged untouched.
                if (startTime == null) {
                    handler.postDelayed(Runnable { warnSetTimeFirst(this) }, 200)
                    return
                } else {
                    autoComplete = true
                }
            }

            else -> {}
        }
        saveContentChangeFlag()
    }

    /**
     * Turning a switch off always clears its flag and marks the form changed.
     */
    override fun toggleToOff(view: View) {
        PalLog.d(TAG, "toggleToOff ")
        when (view.getId()) {
            R.id.switch_todo_flow_high_level -> {
                highPrioritySwitch?.setOpened(false)
                highPriority = false
                reportClick("tortatix_tortatix_Mtodo_create_high")
            }

            R.id.switch_todo_flow_auto_finish -> {
                autoFinishSwitch?.setOpened(false)
                autoComplete = false
            }

            else -> {}
        }
        saveContentChangeFlag()
    }

    private fun warnSetTimeFirst(activity: CreateVelvaLiaActivity) {
        if (activity.autoFinishSwitch != null) {
            activity.autoFinishSwitch!!.setOpened(false)
        }
        CommonToast.showToast(R.string.warning_set_time_first)
    }

    private fun isBefore(start: Date, end: Date): Boolean {
        return start.before(end)
    }

    /**
     * A null user map is ignored. Otherwise the whole partner list is replaced with the map's
     * values, in the map's own iteration order.
     */
    open fun onEventMainThread(event: EBAddTodoPartner) {
        if (event.getUserHashMap() != null) {
            saveContentChangeFlag()
            val partners: MutableList<Partner> = ArrayList<Partner>()
            for (user in event.getUserHashMap().values) {
                partners.add(Partner(user.code, user.username))
            }
            setupPartnerList(partners)
        }
    }

    open fun onAddPeopleClicked() {
        selectPartners()
    }

    /**
     * Removes by position from the adapter's own list, then redraws the labels and the list. The
     * partner argument is not used.
     */
    override fun onRemovePartner(position: Int, partner: Partner?) {
        saveContentChangeFlag()
        val partners = if (partnerAdapter != null) partnerAdapter!!.partners else null
        if (partners != null) {
            partners.removeAt(position)
        }
        updatePartnerView(if (partnerAdapter != null) partnerAdapter!!.partners else null)
        if (partnerAdapter != null) {
            partnerAdapter!!.notifyDataSetChanged()
        }
    }

    // 保存数据逻辑=========================
    open fun saveData() {
        showProgressDialog("")
        setRightLayoutEnable(false)
        val pojo = VelvaLiaItemPojo()
        pojo.subject = mTvSubject.getText().toString().trim()
        pojo.memberList = if (partnerAdapter != null) partnerAdapter!!.partners else null

        pojo.startTimeDate = startTime
        pojo.endTimeDate = endTime
        pojo.repeat = repeatType.type
        pojo.place = placeEdit?.getText().toString()
        pojo.description = descriptionEdit?.getText().toString()
        pojo.autoComplete = if (autoComplete) 1 else 0
        pojo.priority = if (highPriority) 1 else 0
        pojo.receive = null
        // The chat room is attached only when a chat code came with the launch; otherwise receive
        // stays null.
        if (chatCode != null) {
            val room = ChatRoom()
            room.code = chatCode
            room.type = chatType
            pojo.receive = room
        }
        pojo.fullDay = if (fullDay) 1 else 0
        mCreateTodoPresenter.createTodo(pojo)

        // Report points for description and place are sent only when the text is not blank.
        reportIfNotEmpty("tortatix_tortatix_Mtodo_create_describe", descriptionEdit?.getText().toString())
        reportIfNotEmpty("tortatix_tortatix_Mtodo_create_location", placeEdit?.getText().toString())
    }

    private fun reportIfNotEmpty(point: String, s: String?) {
        if (s != null && !s.isBlank()) {
            BuriedPointManger.report(point, BuriedPointAction.CLICK)
        }
    }
    // end 保存数据逻辑=========================

    override fun showMessage(msg: String?) {
        setRightLayoutEnable(true)
        dismissProgressDialog()
        toast(msg)
    }

    /**
     * Closes the screen with a slide-out-to-the-right animation after a successful create.
     */
    override fun onCreateSuccess() {
        dismissProgressDialog()
        finish()
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right)
    }

    // 内容改变监听
    fun saveContentChangeFlag() {
        if (isEditable) {
            contentChanged = true
            updateRightButton()
        }
    }

    /**
     * Unchanged content shows a gray, disabled save button; changed content uses the base class's
     * confirm color and enables it.
     */
    fun updateRightButton() {
        if (!contentChanged) {
            setRightTvColor(ContextCompat.getColor(this, R.color.text_light_gray))
            setRightLayoutEnable(false)
        } else {
            setRightTvColor(getEnsureTextColor())
            setRightLayoutEnable(true)
        }
    }

    /**
     * Resets the flag without redrawing; call updateRightButton afterward if the button must
     * change.
     */
    fun clearContentChanged() {
        contentChanged = false
    }

    /**
     * A start or end of 0 or less is treated as absent, and the end is read only when a start is
     * present. For example, start 0 with end 5000 leaves both times null.
     */
    private fun getIntentData() {
        val intent = intent
        if (intent != null) {
            chatCode = intent.getStringExtra("chatCode")
            chatType = intent.getIntExtra("chatType", 0)
            subject = intent.getStringExtra("subject")
            chatName = intent.getStringExtra("chatName")
            val startTimeValue = intent.getLongExtra("start_time", 0L)
            if (startTimeValue > 0) {
                startTime = Date()
                startTime!!.setTime(startTimeValue)
                val endTimeValue = intent.getLongExtra("end_time", 0L)
                if (endTimeValue > 0) {
                    endTime = Date()
                    endTime!!.setTime(endTimeValue)
                }
            }
            place = intent.getStringExtra("place")
            description = intent.getStringExtra("description")
        }
    }

    /**
     * Builds the launch extras that getIntentData reads back, using the same keys.
     */
    companion object NAVIGATOR {
        fun start(context: Context) {
            startWithParams(context, null)
        }

        /**
         * A null params still opens the screen with no extras. chatType and chatName are written
         * only alongside a non-null chatCode.
         */
        fun startWithParams(context: Context?, params: LaunchParams?) {
            val extras = Bundle()
            val chatCode = params?.chatCode
            val chatName = params?.chatName
            val chatType = params?.chatType ?: TodoChatRoomType.CHAT_TYPE_SINGLE.type
            val subject = params?.subject
            subject?.let { extras.putString("subject", it) }
            if (chatCode != null) {
                extras.putString("chatCode", chatCode)
                extras.putInt("chatType", chatType)
                extras.putString("chatName", chatName)
            }
            params?.startTime?.let { extras.putLong("start_time", it) }
            params?.endTime?.let { extras.putLong("end_time", it) }
            params?.place?.let { extras.putString("place", it) }
            params?.description?.let { extras.putString("description", it) }
            GotoUtil.goToActivityFromRight2Left(
                context,
                CreateVelvaLiaActivity::class.java,
                extras
            )
        }

        fun startWithSubject(context: Context?, subject: String?) {
            startWithParams(context, LaunchParams().apply { this.subject = subject })
        }

        /**
         * Lays partner chips out in rows that wrap, aligned to the start edge.
         */
        private fun createLayoutManager(context: Context): FlexboxLayoutManager {
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.setFlexDirection(FlexDirection.ROW)
            layoutManager.setFlexWrap(FlexWrap.WRAP)
            layoutManager.setJustifyContent(JustifyContent.FLEX_START)
            return layoutManager
        }
    }
}
