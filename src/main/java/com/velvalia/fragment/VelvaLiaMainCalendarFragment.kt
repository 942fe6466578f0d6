package com.velvalia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.tortatix.R
import com.gcalendar.weekview.MonthLoader
import com.gcalendar.weekview.WeekView
import com.gcalendar.weekview.WeekViewEvent
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.velvalia.activity.CreateVelvaLiaActivity
import com.velvalia.activity.VelvaLiaDetailActivity
import com.velvalia.activity.share.AddTodoButtonHelper
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.eventbus.EBSNull
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.ViewUtil
import com.pelnenex.tortatix.view.RecyclerViewDivider
import de.greenrobot.event.EventBus
import todo.presenter.TodoCalendarPresenter
import ui.partner.VelvaLiaAdapter
import app.todo.util.TodoCommonUtil
import java.util.Calendar

class VelvaLiaMainCalendarFragment : Fragment(),
    MonthLoader.MonthChangeListener, TodoCalendarPresenter.CalendarView2 {
    val TAG = "VelvaLiaMainCalendarFragment"

    /**
     * Hour the timeline scrolls to when the current time is before scrollThresholdHour; endHour is
     * used from that hour onward.
     */
    private val startHour = 8
    private val endHour = 22

    private val scrollThresholdHour = 16
    /**
     * Above this many full-day items, the full-day list gets a fixed height and scrolls inside
     * itself instead of growing.
     */
    private val maxFullDayRows = 3

    private var weekView: WeekView? = null
    private var rootView: View? = null
    private var shadowView: View? = null

    private var expandShrinkLayout: LinearLayout? = null
    private var calendarLayout: CalendarLayout? = null
    private var calendarView: CalendarView? = null
    private var currentDateText: TextView? = null
    private var toTodayText: TextView? = null
    private var fullDayStub: ViewStub? = null
    private var fullDayRecyclerView: RecyclerView? = null
    private var fullDayAdapter: VelvaLiaAdapter? = null
    private var fullDayContainer: RelativeLayout? = null
    /**
     * X offset of the timeline's hour line, reported by the WeekView; 0 means not yet reported,
     * and only the first report is stored.
     */
    private var hourLinePositionX = 0

    /**
     * Currently selected date, with month 0-based as in java.util.Calendar; 0/0/0 until the first
     * selection or scroll.
     */
    private var selectedYear = 0
    private var selectedMonth = 0
    private var selectedDay = 0

    private var presenter: TodoCalendarPresenter? = null
    /**
     * Created lazily by showAddPopup and set back to null on dismiss, so each dismiss forces a
     * fresh helper for the next tap.
     */
    private var addPopup: AddTodoButtonHelper? = null

    /**
     * Looks up inside the inflated page rather than the fragment's view, so it returns null until
     * initViews has run.
     */
    private fun findViewById(id: Int): View? {
        return rootView?.findViewById(id)
    }

    /**
     * Inflates the full-day stub on demand from showDayTodos, sets up a vertical list with
     * dividers and no item animations, and routes item taps through openTodoDetail.
     */
    private fun initFullDayBar() {
        fullDayStub = rootView?.findViewById(R.id.view_stub_todo_flow_full_day_bar)
        fullDayStub?.apply {
            val row = inflate()
            fullDayRecyclerView = row.findViewById(R.id.id_rl_calendar_full_day)
            fullDayContainer = row as? RelativeLayout
            fullDayRecyclerView?.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
                itemAnimator = null
                addItemDecoration(RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL, 2, -0x1))
            }
            // activity!! throws if the fragment is not attached at the time the first full-day
            // items arrive.
            fullDayAdapter = VelvaLiaAdapter(activity!!)
            fullDayRecyclerView?.adapter = fullDayAdapter
            fullDayAdapter?.setItemClickListener(object : VelvaLiaAdapter.OnItemClickListener {
                override fun onItemClick(member: VelvaLiaItemPojo) {
                    openTodoDetail(member.todoId, member.repeat)
                }
            })
        }
    }

    private fun initViews(inflater: LayoutInflater) {
        // Inflated with a null parent, so layout params from the root tag are not applied against
        // the container passed to onCreateView.
        rootView = inflater.inflate(R.layout.page_todo_flow_center_calendar_view, null)
        calendarView = findViewById(R.id.calendarView) as CalendarView
        calendarLayout = findViewById(R.id.calendarLayout) as CalendarLayout
        weekView = findViewById(R.id.weekView) as WeekView?
        expandShrinkLayout = findViewById(R.id.ll_expand_shrink) as LinearLayout
        currentDateText = findViewById(R.id.id_tv_calendar_current_date) as TextView
        toTodayText = findViewById(R.id.id_tv_calendar_to_today) as TextView
    }

    /**
     * Forces a one-day timeline and jumps to today, deferring the jump by 100 ms through the
     * shared handler so it runs after onCreateView has returned the view.
     */
    private fun scrollToNowDelayed() {
        weekView?.setshadow(shadowView)
        weekView?.numberOfVisibleDays = 1
        // The time is captured now, not when the delayed jump runs.
        val nowCalendar = Calendar.getInstance()
        HandlerManager.getHandler().postDelayed({ goToDate(nowCalendar, true) }, 100)
    }

    /**
     * Compares the stored selection with the device's current date field by field; month is
     * 0-based on both sides.
     */
    private fun isSelectedToday(): Boolean {
        val nowCalendar = Calendar.getInstance()
        val year = nowCalendar.get(Calendar.YEAR)
        val month = nowCalendar.get(Calendar.MONTH)
        val day = nowCalendar.get(Calendar.DAY_OF_MONTH)
        return (selectedYear == year && selectedMonth == month && selectedDay == day)
    }

    private fun dismissAddPopup() {
        addPopup?.hide()
        addPopup = null
    }

    /**
     * Picks the hour to reveal from the current clock: at 15:59 the hour is 15 < 16, so it goes to
     * hour 8; at 16:00 it goes to hour 22.
     */
    private fun scrollToDefaultHour() {
        val startMinute = Calendar.getInstance()
        val startHourValue = startMinute[Calendar.HOUR_OF_DAY]
        if (startHourValue < scrollThresholdHour) {
            weekView?.goToStartHour(startHour)
        } else {
            weekView?.goToEndHour(endHour)
        }
    }

    private fun updateMonthTitle(timeStamp: Long) {
        val currentDate = DateUtil.simpleDateFormatYM(timeStamp)
        currentDateText!!.text = currentDate
    }

    /**
     * Aligns the full-day list with the timeline's hour line; does nothing while the bar is not
     * inflated or not visible, in which case showDayTodos applies the margin later.
     */
    private fun updateFullDayMargin() {
        val container = fullDayContainer
        if (container == null || container.visibility != View.VISIBLE) {
            return
        }
        val layoutParams = fullDayRecyclerView?.layoutParams as? RelativeLayout.LayoutParams
        layoutParams?.marginStart = hourLinePositionX
        fullDayRecyclerView?.layoutParams = layoutParams
    }

    /**
     * Shows an add button over the tapped half-hour slot inside the week view container; tapping
     * it opens the create screen with the tapped time as the start.
     */
    private fun showAddPopup(y: Float, endTime: Calendar) {
        if (addPopup == null) {
            addPopup = AddTodoButtonHelper()
        }
        val popup = addPopup!!
        val context = context!!
        val params = AddTodoButtonHelper.ButtonParams()
        // Falls back to a 200-pixel left margin when the WeekView reports a header column width of
        // 0.
        val headerWidth = if (weekView!!.headColumn == 0) 200 else weekView!!.headColumn
        params.leftMargin = headerWidth
        params.rightMargin = 10
        params.topMargin = y.toInt()
        params.text = resources.getString(R.string.share_todo_click_to_add)
        params.layout = findViewById(R.id.rl_week_view_container) as RelativeLayout
        // Half an hour's height, so the button covers exactly the tapped half-hour slot.
        params.height = weekView!!.hourHeight / 2
        popup.show(context, params) {
            val launchContext = this.context!!
            val launchParams = CreateVelvaLiaActivity.LaunchParams()
            launchParams.chatType = VelvaLiaItemPojo.TodoChatRoomType.CHAT_TYPE_SINGLE.type
            launchParams.startTime = endTime.timeInMillis
            launchParams.endTime = endTime.timeInMillis + 30 * 60 * 1000
            CreateVelvaLiaActivity.NAVIGATOR.startWithParams(launchContext, launchParams)
        }

    }

    private fun updateTodayButtonColor(date: Calendar) {
        // isSameDay is given seconds, so the millisecond timestamp is divided by 1000 first.
        if (TodoCommonUtil.isSameDay(date.timeInMillis / 1000)) {
            toTodayText?.setTextColor(resources.getColor(R.color.color_999999))
        } else {
            toTodayText?.setTextColor(resources.getColor(R.color.color_526aff))
        }
    }

    private fun updateDateDisplay(calendar: Calendar) {
        updateMonthTitle(calendar.timeInMillis)
        updateTodayButtonColor(calendar)
    }

    /**
     * Starts from the current instant, so hour, minute and second keep their current values; only
     * the date fields are replaced. Month must be 0-based.
     */
    private fun buildCalendar(year: Int, month: Int, day: Int): Calendar {
        val dateCal = Calendar.getInstance()
        dateCal.set(year, month, day)
        return dateCal
    }

    /**
     * A null date is ignored. The second argument chooses whether to also reveal the default hour
     * via scrollToDefaultHour.
     */
    private fun goToDate(dateCal: Calendar?, scrollToDefaultHour: Boolean) {
        if (dateCal == null) {
            return
        }
        weekView?.goToDate(dateCal)
        if (scrollToDefaultHour) {
            scrollToDefaultHour()
        }
    }

    private fun openTodoDetail(todoId: String, repeat: Int) {
        val repeatType = repeat
        if (repeatType > VelvaLiaItemPojo.TodoRepeatType.TODO_REPEAT_NONE.type) {
            if (isSelectedToday()) {
                VelvaLiaDetailActivity.startActivity(context, todoId)
            } else {
                PalLog.d(TAG, "gotoDetail:click repeat event not today! do not jump!")
            }
        } else {
            VelvaLiaDetailActivity.startActivity(context, todoId)
        }
    }

    private fun initListener() {
        // 设置Event来源.
        weekView?.setMonthChangeListener(this)
        // Only reacts once a previous day exists (oldCalendar non-null). The default-hour scroll
        // runs even when the day has not changed; the rest is skipped for the same day, which also
        // stops the month calendar's own date callback from feeding back into this path.
        weekView?.setScrollListener { calendar, oldCalendar ->
            var newYear = 0
            var newMonth = 0
            var newDay = 0
            if (oldCalendar != null) {
                newYear = calendar[Calendar.YEAR]
                newMonth = calendar[Calendar.MONTH]
                newDay = calendar[Calendar.DAY_OF_MONTH]
                scrollToDefaultHour()

                if (selectedYear == newYear && selectedMonth == newMonth && selectedDay == newDay) {
                    PalLog.d(TAG, "weekView:scroller same day! year=$selectedYear,month=$selectedMonth,day=$selectedDay")
                    return@setScrollListener
                }

                selectedYear = newYear
                selectedMonth = newMonth
                selectedDay = newDay
                PalLog.e(TAG, "weekView:scroller: year=$newYear month=$newMonth day=$newDay")
                // The month calendar takes 1-based months, so a 0-based month of 2 is passed as 3.
                calendarView!!.scrollToCalendar(newYear, newMonth + 1, newDay, true)
                val updateCal = buildCalendar(selectedYear, selectedMonth, selectedDay)
                updateDateDisplay(updateCal)
                presenter?.changeDay(selectedYear, selectedMonth, selectedDay)
            }
        }
        // 设置Event点击事件.
        weekView?.setOnEventClickListener { event, _ ->
            val todoId: String = event.id
            openTodoDetail(todoId, event.repeat)
        }
        // 设置HourLine位置x回调: 用于调整日历栏位置(对齐原理).
        weekView?.setmOnHourLinePositionXBackListener { x ->
            if (hourLinePositionX == 0) {
                hourLinePositionX = x
                updateFullDayMargin()
            }
        }
        // 设置交互事件.
        expandShrinkLayout!!.setOnClickListener {
            if (calendarLayout!!.isExpand()) {
                calendarLayout!!.shrink()
            } else {
                calendarLayout!!.expand()
            }
        }
        calendarLayout!!.setOnExpandListener {

        }
        calendarLayout!!.setmEventInterceptorListener(object : CalendarLayout.EventInterceptorListener {
            // Returns false, letting the calendar layout take a downward scroll, when the timeline
            // is at its top (or absent) or the touch is outside it. The exception is a touch on a
            // full-day list holding more than 3 items, which keeps the scroll for that list.
            override fun childConsumesDownScroll(event: MotionEvent?): Boolean {
                var notScrollToToday = true
                if ((weekView?.isScrolledToTop() ?: true) || !ViewUtil.isTouchPointInView(event, weekView)) {
                    if (ViewUtil.isTouchPointInView(event, fullDayRecyclerView)) {
                        if ((fullDayAdapter?.itemCount ?: 0) > maxFullDayRows) {
                            return notScrollToToday
                        }
                    }
                    notScrollToToday = false
                }

                return notScrollToToday
            }

            // An upward scroll stays with the child only when it lands on a full-day list that
            // scrolls internally, i.e. holds more than 3 items.
            override fun childConsumesUpScroll(event: MotionEvent?): Boolean {
                return if (ViewUtil.isTouchPointInView(event, fullDayRecyclerView)) {
                    fullDayAdapter?.itemCount ?: 0 > maxFullDayRows
                } else {
                    false
                }
            }
        })

        // The month calendar reports 1-based months, so March (3) is stored as 2 to match
        // java.util.Calendar. Same-day callbacks, including those caused by the timeline scroll
        // above, are only logged.
        calendarView!!.setOnDateSelectedListener { calendar, isClick ->
            if (selectedYear == calendar.year && selectedMonth == calendar.month - 1 && selectedDay == calendar.day) {
                PalLog.d(TAG, "onDateSelected same day! year=" + selectedYear + ",month=" + selectedMonth + ",day=" + selectedDay + " isClick=" + isClick)
            } else {
                selectedYear = calendar.year
                selectedMonth = calendar.month - 1
                selectedDay = calendar.day
                PalLog.d(TAG, "onDateSelected year=" + selectedYear + ",month=" + selectedMonth + ",day=" + selectedDay + " isClick=" + isClick)
                val updateCal = buildCalendar(selectedYear, selectedMonth, selectedDay)
                updateDateDisplay(updateCal)
                goToDate(updateCal, true)
                presenter?.changeDay(selectedYear, selectedMonth, selectedDay)
            }
        }

        // Jumps the timeline to now; the month calendar and selection follow through the
        // timeline's scroll listener.
        toTodayText?.setOnClickListener { goToDate(Calendar.getInstance(), true) }

        weekView?.setGestureScrollerListener(object : WeekView.GestureScrollerListener {
            // Any touch-down or scroll on the timeline removes the add popup. Returning false
            // leaves gesture handling to the WeekView.
            override fun onDown(e: MotionEvent?): Boolean {
                dismissAddPopup()
                return false
            }

            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                return false
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) {
                dismissAddPopup()
            }
        })

        weekView?.setEmptyViewClickListener(object : WeekView.EmptyViewClickListener {
            override fun onEmptyViewClicked(time: Calendar, startHalfHourY: Float) {
                PalLog.d(TAG, "testEmptyView:time=" + time[Calendar.HOUR_OF_DAY] + " minute=" + time[Calendar.MINUTE] + " startHalfHourY=" + startHalfHourY)
                showAddPopup(startHalfHourY, time)
            }
        })
    }

    private fun initPresenter() {
        presenter = TodoCalendarPresenter(this)
    }

    private fun initData() {
        scrollToNowDelayed()
    }

    override fun showCalendarMarks(calendarList: List<com.haibin.calendarview.Calendar>) {
        calendarView?.setSchemeDate(calendarList)
    }

    /**
     * Rebuilds the date from the stored selection rather than the arguments, and moves the
     * timeline without changing the visible hour.
     */
    override fun showSelectedDay(year: Int, month: Int, day: Int) {
        val updateCal = buildCalendar(selectedYear, selectedMonth, selectedDay)
        goToDate(updateCal, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        PalLog.d(TAG, "onCreateView:entry!")
        // The isRegistered check avoids a double registration when the view is recreated;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The presenter is created first so listeners wired in initListener can reach it; initData
        // comes last because it needs the WeekView and shadow set.
        initPresenter()
        initViews(inflater)
        initListener()
        initData()
        PalLog.d(TAG, "onCreateView:end!")
        return rootView
    }

    fun onEventMainThread(ebsn: EBSNull) {
        PalLog.d(TAG, "EBSNull")
    }

    /**
     * Reloads the selected day whenever the fragment becomes visible again, as onResume does.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            presenter?.reloadSelectedDay()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter?.reloadSelectedDay()
        PalLog.d(TAG, "onResume")
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * Supplies the WeekView's events for a month from the presenter, or an empty list while no
     * presenter exists.
     */
    override fun onMonthChange(year: Int, month: Int): List<WeekViewEvent> {
        val presenter = presenter
        val eventList: List<WeekViewEvent> = presenter?.getEventsForMonth(year, month) ?: arrayListOf()
        PalLog.d(TAG, "onMonthChange:newYear=$year newMonth=$month size=${eventList.size}")
        return eventList
    }

    /**
     * Shows the full-day bar only when there are items and hides it otherwise. Up to 3 items wrap
     * their content; more than 3 cap the height at 3 rows of dp_25 plus 5 px. For example, if
     * dp_25 resolves to 75 px, the height is 230 px.
     */
    override fun showDayTodos(todoList: List<VelvaLiaItemPojo>) {
        val eventList = todoList
        val fullDaySize = eventList.size
        PalLog.d(TAG, "refreshFullDayEventList:size=$fullDaySize")
        if (fullDaySize > 0) {
            // Called on every non-empty update; the stub is inflated inside this call and the
            // views it yields are reused.
            initFullDayBar()
            fullDayContainer?.visibility = View.VISIBLE
            val layoutParams = fullDayRecyclerView?.layoutParams as? RelativeLayout.LayoutParams
            if (fullDaySize > maxFullDayRows) {
                layoutParams?.height = (maxFullDayRows * resources.getDimension(R.dimen.dp_25) + 5).toInt()
            } else {
                layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            // Applies the hour-line alignment here when the position arrived before the bar
            // existed.
            if (hourLinePositionX > 0) {
                layoutParams?.marginStart = hourLinePositionX
            }
            fullDayRecyclerView?.layoutParams = layoutParams
            fullDayAdapter?.setItemList(eventList)
            fullDayAdapter?.notifyDataSetChanged()
        } else {
            fullDayContainer?.visibility = View.GONE
        }
    }
}
