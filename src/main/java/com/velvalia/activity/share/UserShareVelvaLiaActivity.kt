package com.velvalia.activity.share

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.todo.util.TodoCommonUtil
import cn.carbs.android.avatarimageview.library.AvatarImageView
import com.pelnenex.tortatix.R
import com.gcalendar.weekview.WeekView
import com.gcalendar.weekview.MonthLoader
import com.gcalendar.weekview.WeekViewEvent
import com.velvalia.activity.CreateVelvaLiaActivity
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.loader.AvatarLoader
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.DisplayUtil
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog
import java.util.Calendar

class UserShareVelvaLiaActivity: BaseActivity(), ShareCalendarPresenter.ShareCalendarView {

    companion object{
        /**
         * Hours on the 24-hour clock: before AFTERNOON_HOUR the views scroll to start at the
         * morning hour, otherwise to end at the evening hour.
         */
        private val MORNING_HOUR_TO_SCROLL = 8
        private val EVENING_HOUR_TO_SCROLL = 22
        private val AFTERNOON_HOUR = 16
        /**
         * The two extra keys must match the ones getIntentData reads, or initData finds no code
         * and finishes at once.
         */
        fun launch(context: Context?, remoteCode: String, remoteName: String){
            val bundle = Bundle()
            bundle.putString("remote_code", remoteCode)
            bundle.putString("remote_name", remoteName)
            GotoUtil.goToActivityFromRight2Left(context, UserShareVelvaLiaActivity::class.java, bundle)
        }
    }

    private var selfWeekView: WeekView? = null
    private var otherWeekView: WeekView? = null
    private var weekViewContainer:WeekViewContainerLinearLayout? = null
    private var remoteNameView:TextView? = null
    private var selfNameView:TextView? = null
    private var remoteAvatarView: AvatarImageView? = null
    private var myAvatarView: AvatarImageView? = null
    private var titleBar:RelativeLayout? = null
    private var dateTitleView:TextView? = null
    private var closeView:ImageView? = null
    /**
     * Non-null only while a date popup is open; both the toggle and the dismiss listener reset it,
     * so the next tap builds a fresh popup.
     */
    private var calendarPopup: CalendarSelectPopup? = null

    private var remoteCode:String? = null
    private var remoteName:String? = null

    /**
     * Created in initData only when a remote code is present; every use goes through ?., so calls
     * made before then, or after an early finish, do nothing.
     */
    private var presenter: ShareCalendarPresenter? = null
    /**
     * The date the views are on, with a zero-based month as in Calendar.MONTH; each field stays 0
     * until the popup or a week scroll first stores a date.
     */
    private var selectedYear = 0
    private var selectedMonth = 0
    private var selectedDay = 0
    /**
     * Created lazily by showCreateTodoMenu and dropped by hideCreateMenu on every touch in the
     * container.
     */
    private var addMenu: AddTodoButtonHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        mTitleBarColor = R.color.white

        super.onCreate(savedInstanceState)
        // Order matters: views must be bound before listeners are attached to them, and the
        // listeners reach the presenter through ?. because it is only created in initData.
        getIntentData()
        initView()
        initListener()
        initData()
        // Runs even when initData has already called finish.
        scheduleMarginAdjust()
    }

    override fun onResume() {
        super.onResume()
        presenter?.reloadCurrentMonth()
        PalLog.d(TAG, "onResume")
    }

    private fun getIntentData(){
        val intent = intent
        if(intent != null) {
            remoteCode = intent.getStringExtra("remote_code")
            remoteName = intent.getStringExtra("remote_name")
        }
    }

    private fun initData() {
        // Without a remote code there is nothing to show, so the activity closes and no presenter
        // is made.
        if(remoteCode == null){
            finish()
            return
        }
        presenter = ShareCalendarPresenter(this, remoteCode!!)
        loadAvatars()
        // Opens both views on today and scrolls them to the default hour.
        updateWeekViews(Calendar.getInstance(), true)

    }

    private fun initListener() {
        closeView?.setOnClickListener{ v: View
            -> closeActivity(v)
        }

        dateTitleView?.setOnClickListener{v: View ->
            toggleCalendarPopup(v)
        }

        // Each view's own horizontal paging is turned off; week changes come from the container's
        // swipe callback below, which moves both views together.
        selfWeekView?.setDisableHorizonScroll(true)
        otherWeekView?.setDisableHorizonScroll(true)

        // The self view requests events with true and the other view with false; a missing
        // presenter yields an empty list, so the loader always gets a non-null result.
        selfWeekView?.setMonthChangeListener(object: MonthLoader.MonthChangeListener {
            override fun onMonthChange(newYear: Int, newMonth: Int): List<WeekViewEvent>? {
                var list = presenter?.getEventsForMonth(newYear, newMonth, true)
                if(list == null) {
                    list = ArrayList<WeekViewEvent>()
                }
                PalLog.d(TAG, "onMonthChange:newYear="+newYear+" newMonth="+newMonth+ " size="+list.size)
                return list
            }
        })
        otherWeekView?.setMonthChangeListener(object: MonthLoader.MonthChangeListener {
            override fun onMonthChange(newYear: Int, newMonth: Int): List<WeekViewEvent>? {
                var list = presenter?.getEventsForMonth(newYear, newMonth, false)
                if(list == null) {
                    list = ArrayList<WeekViewEvent>()
                }
                PalLog.d(TAG, "onMonthChange:newYear="+newYear+" newMonth="+newMonth+ " size="+list!!.size)
                return list
            }
        })

        // One listener is shared by both views, so a new first day in either view drives the
        // common date update.
        val scrollListener = WeekView.ScrollListener { newFirstVisibleDay, oldFirstVisibleDay ->
            handleWeekScroll(newFirstVisibleDay, oldFirstVisibleDay)
        }
        selfWeekView?.setScrollListener(scrollListener)
        otherWeekView?.setScrollListener(scrollListener)

        selfWeekView?.setEmptyViewClickListener( object: WeekView.EmptyViewClickListener {
            override fun onEmptyViewClicked(time: Calendar, startHalfHourY:Float) {
                PalLog.d(TAG, "testEmptyView:time=" + time.get(Calendar.HOUR_OF_DAY) + " minute=" +time.get(Calendar.MINUTE)
                        + " startHalfHourY=" + startHalfHourY)
                showCreateTodoMenu(startHalfHourY, time)
            }
        } )
        otherWeekView?.setEmptyViewClickListener( object:WeekView.EmptyViewClickListener{
            override fun onEmptyViewClicked(time: Calendar, startHalfHourY:Float) {
                PalLog.d(TAG, "testEmptyView:222time=" + time.get(Calendar.HOUR_OF_DAY) + " minute=" +time.get(Calendar.MINUTE)
                        + " startHalfHourY=" + startHalfHourY)
                showCreateTodoMenu(startHalfHourY, time)
            }
        } )

        // Both event click listeners ignore taps, so tapping an existing event does nothing.
        selfWeekView?.setOnEventClickListener(SelfEventClickListener())
        otherWeekView?.setOnEventClickListener(OtherEventClickListener())


        weekViewContainer?.setmOutOnTouchEvent(object :WeekViewContainerLinearLayout.SwipeListener{
            // Swiping the container pages both views in the same direction, so they stay on the
            // same week.
            override fun onSwiped(left: Boolean) {
                selfWeekView?.swipe(left)
                otherWeekView?.swipe(left)
            }

            override fun onTouch(event: MotionEvent?): Boolean {
                // Any touch closes an open add button before the event is passed on.
                hideCreateMenu()
                val selfLocation = intArrayOf(0, 0)
                val otherLocation = intArrayOf(0, 0)
                selfWeekView?.getLocationOnScreen(selfLocation)
                otherWeekView?.getLocationOnScreen(otherLocation)
                // Forward the touch to both week views
                selfWeekView?.onTouchEvent(event)
                otherWeekView?.onTouchEvent(event)
                return false
            }
        })
    }

    private fun initView() {
        setMidText("")
        setContentView(R.layout.page_share_user_todo)
        setRightLayoutVisible(View.GONE)
        setTitleBarVisiable(View.GONE)
        selfWeekView = findViewById(R.id.self_weekView)
        otherWeekView = findViewById(R.id.other_weekView)
        weekViewContainer = findViewById(R.id.ll_week_view_container)
        remoteNameView = findViewById(R.id.tv_remote_name)
        selfNameView = findViewById(R.id.tv_self_name)
        remoteAvatarView = findViewById(R.id.iv_remote_head)
        myAvatarView = findViewById(R.id.iv_my_head)
        titleBar = findViewById(R.id.id_rl_title)
        dateTitleView = findViewById(R.id.id_tv_title)
        closeView = findViewById(R.id.id_iv_close)
    }


    /**
     *
     *创建日程
     */
    private fun showCreateTodoMenu(startHalfHourY:Float, time:Calendar) {
        // The helper is reused until hideCreateMenu clears it.
        if(addMenu == null){
            addMenu = AddTodoButtonHelper()
        }

        // The button starts to the right of the time column, and 200 is used when headColumn is 0;
        // both views must have been found, or the !! calls throw.
        var leftMargin = otherWeekView?.headColumn!!
        if(leftMargin == 0){
            leftMargin = 200
        }
        // startHalfHourY is truncated to whole pixels, and the height is half an hour's height:
        // with hourHeight 120 the button is 60 tall and covers one half-hour slot.
        val button = AddTodoButtonHelper.ButtonParams().apply {
            this.leftMargin = leftMargin
            rightMargin = 10
            topMargin = startHalfHourY.toInt()
            text = getString(R.string.share_todo_click_to_add)
            layout = findViewById<RelativeLayout>(R.id.rl_week_view_container)
            height = selfWeekView?.hourHeight!!.div(2)
        }

        // The action runs on the button tap and opens CreateVelvaLiaActivity for a single chat
        // with the remote user, from the tapped time to 1,800,000 ms later, so a 10:00 tap gives
        // 10:00 to 10:30.
        addMenu?.show(this, button){
            val launchParams = CreateVelvaLiaActivity.LaunchParams().apply {
                chatCode = remoteCode
                chatName = remoteName
                chatType = VelvaLiaItemPojo.TodoChatRoomType.CHAT_TYPE_SINGLE.type
                startTime = time.timeInMillis
                // 30 minutes after the start
                endTime = time.timeInMillis.plus(1800000)
            }
            CreateVelvaLiaActivity.NAVIGATOR.startWithParams(this, launchParams)
        }

    }

    private fun toggleCalendarPopup(v: View) {
        // Each tap on the date title opens the popup, or closes it if it is already showing.
        showSelectCalendar()
    }

    private fun closeActivity(v: View) {
        finish()
    }

    private fun updateDateArrow(expand:Boolean){
        // setCompoundDrawables draws with the drawable's own bounds, so these are set first to its
        // minimum size; the arrow goes in the right-hand slot.
        val drawable = ContextCompat.getDrawable(this, if (expand) R.drawable.ic_select_date_up else R.drawable.ic_select_date_down)!!
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        dateTitleView?.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     *
     *日期切换
     */
    private fun showSelectCalendar() {
        val popup = calendarPopup
        // A second tap while the popup is open closes it and returns the arrow to the down state
        // instead of building another popup.
        if (popup != null && popup.isShowing) {
            popup.dismiss()
            calendarPopup = null
            updateDateArrow(false)
            return
        }
        updateDateArrow(true)
        // The title bar's window position and height give the space left below it, which is only
        // logged.
        val location = intArrayOf(0, 0)
        titleBar?.getLocationInWindow(location)
        val actualHeight: Int = DisplayUtil.getRealMobileHeight(this).minus(location[1]).minus(titleBar!!.height)
        PalLog.e(TAG, "showSelectCalendar:actualH=" + actualHeight + " sh="
                            + DisplayUtil.getRealMobileHeight(this) + " l1=" + location[1] +" vh=" + titleBar!!.height)
        // The popup opens on the stored date and spans the screen width.
        calendarPopup = CalendarSelectPopup(
                this,
                CalendarSelectPopup.YearMonthDay(selectedYear, selectedMonth, selectedDay),
                DisplayUtil.getScreenWidth(this),
                -1,
                object: CalendarSelectPopup.OnDateSelectedListener{
                    override fun onSelected(calendar: com.haibin.calendarview.Calendar, clicked: Boolean) {
                        // calendar.month is one higher than the stored month, so one is subtracted
                        // before comparing: picking March gives 3, which is stored as 2,
                        // Calendar.MARCH. Picking the day already shown returns early and leaves
                        // the views as they are.
                        if(selectedYear == calendar.year && selectedMonth == (calendar.month - 1) && selectedDay == calendar.day){
                            PalLog.d(TAG, "onDateSelected same day! year=" + selectedYear
                                    + ",month=" + selectedMonth +",day=" + selectedDay + " isClick=" + clicked)
                            return
                        }
                        selectedYear = calendar.year
                        selectedMonth = calendar.month - 1
                        selectedDay = calendar.day
                        PalLog.d(TAG, "onDateSelected year=" + selectedYear
                                        + ",month=" + selectedMonth +",day=" + selectedDay + " isClick=" + clicked)

                        // A new day updates the title, moves both views with the hour scroll
                        // reset, and then tells the presenter.
                        val newCalendar = createCalendar(selectedYear, selectedMonth, selectedDay)
                        updateDateTitle(newCalendar)
                        updateWeekViews(newCalendar, true)
                        presenter?.changeDate(selectedYear, selectedMonth, selectedDay)
                    }
                })
        // However the popup is dismissed, the field is cleared and the arrow reset, so the toggle
        // check sees it as closed.
        calendarPopup?.setOnDismissListener{onCalendarDismiss()}
        calendarPopup?.setBackgroundDrawable(ColorDrawable(0x33333333))

        calendarPopup?.showAsDropDown(titleBar)
    }

    /**
     *
     *加载头像
     */
    private fun loadAvatars() {
        // The remote user's name and avatar come from the intent extras; the user's own avatar
        // comes from the stored self code and name.
        remoteNameView?.text = remoteName
        selfNameView?.setText(R.string.myself)
        AvatarLoader.loadUserAvatar(this, remoteCode, remoteAvatarView, null, remoteName)
        AvatarLoader.loadUserAvatar(this, MemoryMgr.getInstance().selfCode, myAvatarView, null,
                MyAppSetting.getSelfName(this))
    }

    // popup dismiss listener
    private fun onCalendarDismiss() {
        calendarPopup = null
        updateDateArrow(false)
    }

    /**
     * A null calendar is ignored; otherwise both views jump to the same date, and scrollToHour
     * decides whether the hour position is reset as well.
     */
    private fun updateWeekViews(calendar: Calendar?, scrollToHour:Boolean) {
        if(calendar == null){
            return
        }
        selfWeekView?.goToDate(calendar)
        otherWeekView?.goToDate(calendar)
        if(scrollToHour) {
            scrollToDefaultHour()
        }
    }

    /**
     *
     *更新标题
     */
    private fun updateDateTitle(calendar: Calendar) {
        val sDateMMdd= DateUtil.getMD(calendar.timeInMillis)
        dateTitleView!!.text =
                if (TodoCommonUtil.isSameDay(calendar.timeInMillis.div(1000L))) "$sDateMMdd(${this.resources?.getString(R.string.todo_today)})"
                else if (TodoCommonUtil.isTomorrow(calendar.timeInMillis.div(1000L))) "$sDateMMdd(${this.resources?.getString(R.string.todo_tomorrow)})"
                else DateUtil.SDateMMddEE2.format(calendar.timeInMillis)
    }

    /**
     * month is zero-based as in Calendar.MONTH; only the date is set, so hour and minute keep the
     * current time of day.
     */
    private fun createCalendar(year:Int, month:Int, day:Int):Calendar{
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        return calendar
    }

    private fun scheduleMarginAdjust() {
        // Posted on HandlerManager's handler 100 ms later instead of being run inside onCreate.
        HandlerManager.getHandler().postDelayed({ adjustTitleMargin() }, 100)
    }

    /**
     *
     *调整titlebar
     */
    private fun adjustTitleMargin() {
        // Aligns the close button with the week view's header column
        val lp = closeView?.layoutParams
        var laps = if (lp is RelativeLayout.LayoutParams) lp else null
        if (laps != null) {
            // The other view's headerColumnPadding becomes the close button's start margin.
            laps.marginStart = otherWeekView!!.headerColumnPadding
        }
        closeView?.setLayoutParams(laps)
    }

    private fun scrollToDefaultHour() {
        // Example: at 10:00 both views get goToStartHour(8); at 16:00 or later, say 18:30, both
        // get goToEndHour(22).
        val nowHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        if (nowHour < AFTERNOON_HOUR) {
            selfWeekView?.goToStartHour(MORNING_HOUR_TO_SCROLL)
            otherWeekView?.goToStartHour(MORNING_HOUR_TO_SCROLL)
        } else {
            selfWeekView?.goToEndHour(EVENING_HOUR_TO_SCROLL)
            otherWeekView?.goToEndHour(EVENING_HOUR_TO_SCROLL)
        }
    }

    private fun handleWeekScroll(newFirstVisibleDay: Calendar?, oldFirstVisibleDay: Calendar?) {
        // A null day is ignored; comparing with the stored date means a repeat report of the same
        // day, such as one from the second view sharing this listener, changes nothing.
        if (newFirstVisibleDay != null) {
            //同一天不刷新
            val newYear = newFirstVisibleDay[Calendar.YEAR]
            val newMonth = newFirstVisibleDay[Calendar.MONTH]
            val newDay = newFirstVisibleDay[Calendar.DAY_OF_MONTH]
            if ((selectedYear == newYear) && (selectedMonth == newMonth) && (selectedDay == newDay)) {
                PalLog.d(TAG, "weekView:scroller same day! year=" + selectedYear + ",month=" + selectedMonth + ",day=" + selectedDay)
                return
            }
            // A new day is stored, then the title, presenter and both views follow; calling
            // goToDate on both keeps the views aligned when only one of them scrolled.
            selectedYear = newYear
            selectedMonth = newMonth
            selectedDay = newDay
            PalLog.e(TAG, "weekView:scroller: year=" + newYear + " month=" + newMonth + " day=" + newDay)
            updateDateTitle(createCalendar(selectedYear, selectedMonth, selectedDay))
            presenter?.changeDate(selectedYear, selectedMonth, selectedDay)
            selfWeekView?.goToDate(newFirstVisibleDay)
            otherWeekView?.goToDate(newFirstVisibleDay)
        }
    }

    private fun hideCreateMenu(){
        // Clearing the helper means the next empty-slot tap builds a new one.
        addMenu?.hide()
        addMenu = null
    }

    override fun showMonthData(year: Int, month: Int, day: Int) {
        // Moves both views to the stored selection and keeps the current hour scroll, because
        // scrollToHour is false.
        updateWeekViews(createCalendar(selectedYear, selectedMonth, selectedDay), false)
    }

}
