package todo.presenter

import app.todo.TodoRepository
import app.todo.util.VelvaLiaEventUtil
import com.gcalendar.weekview.WeekViewEvent
import com.haibin.calendarview.Calendar
import com.velvalia.model.VelvaLiaItemPojo
import com.velvalia.model.VelvaLiaListPojo
import com.pelnenex.tortatix.calendar.entity.EventGroup
import com.pelnenex.tortatix.calendar.tools.CalendarTools
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task
import kotlin.jvm.Volatile
import kotlin.jvm.internal.Ref

class TodoCalendarPresenter(view: TodoCalendarPresenter.CalendarView2) :
    BasePresenter<TodoCalendarPresenter.CalendarView2>(view) {


    private var verbose = false

    interface CalendarView2 : IBaseView {
        fun showCalendarMarks(list: List<Calendar>,)
        fun showSelectedDay(year: Int, month: Int, day: Int)
        fun showDayTodos(todos: List<VelvaLiaItemPojo>)
    }

    /**
     * Zero means no day has been chosen yet, which reloadSelectedDay checks.
     */
    private var selectedYear = 0
    private var selectedMonth = 0
    private var selectedDay = 0


    @Volatile
    private var todoByDate: HashMap<String, MutableList<VelvaLiaItemPojo>>? = null
    private val cacheValidityMillis: Int = 20 * 60 * 1000
    
    /**
     * Keyed by formatMonthKey strings; the write in fetchMonthData and the read in
     * getEventsForMonth both lock the presenter.
     */
    @Volatile
    private var eventsCache: MutableMap<String, List<WeekViewEvent>> = HashMap()

    /**
     * 根据按日期分组的事件列表构建日历标记
     */
    private fun buildCalendarMarks(
        eventMap: LinkedHashMap<EventGroup, MutableList<VelvaLiaItemPojo>>?
    ): List<Calendar> {
        val marks = mutableListOf<Calendar>()
        if (eventMap == null) return marks
        for ((key, _) in eventMap) {
            if (key == null) continue
            val cal = key.calendar
            // java.util.Calendar months are 0-based, so 1 is added before the month is stored in
            // the view's Calendar.
            val cDay = newCalendarDay(cal[java.util.Calendar.YEAR], cal[java.util.Calendar.MONTH] + 1, cal[java.util.Calendar.DAY_OF_MONTH])
            // An out-of-time event takes precedence over all-finished when choosing the point
            // colour; other days keep the view's default.
            if (key.isHasOutTimeEvent) {
                cDay.pointColor = -0xc8a1
            } else if (key.isAllFinished) {
                cDay.pointColor = -0x111112
            }
            marks.add(cDay)
        }
        return marks
    }


    fun changeDay(year: Int, month: Int, day: Int) {
        PalLog.d(TAG, "changeDay:year=$year month=$month day=$day")
        // 如果换月了
        if (selectedYear != year || selectedMonth != month) {
            loadMonth(year, month,day)
        }
        // 更新选择
        selectedYear = year
        selectedMonth = month
        selectedDay = day
        // 响应日期变动
        dispatchDayTodos(year, month, day)
    }

    private fun dispatchDayTodos(year: Int, month: Int, day: Int) {
        // Null until the first month load finishes, so the view gets an empty list.
        if (todoByDate == null) {
            mView!!.showDayTodos(ArrayList())
            return
        }
        val dateKey = VelvaLiaEventUtil.formatDate(year, month, day)
        val list = todoByDate!![dateKey]
        if (list != null) {
            if(verbose){
                for (i in list) {
                    PalLog.d(
                        TAG,
                        "getFullDayTodoList:year=" + year + " month=" + month + " day=" + day + "  start=" + i.startTimeDate + " end=" + i.endTimeDate
                    )
                }
            }
            if (mView != null) {
                mView!!.showDayTodos(list)
            }
        } else {
            mView?.showDayTodos(ArrayList())
        }
    }




    /**
     * 获取 某月的所有事件
     */
    fun loadMonth(year: Int, month: Int,day:Int) {
        PalLog.d(TAG, "getDataInThisMonth:year=$year month=$month")
        val monthStartCal = java.util.Calendar.getInstance()
        // Sets the year, the 0-based month and day 1.
        monthStartCal[year, month] = 1
        val start = CalendarTools.getStartTimeOfDayCalendar(monthStartCal)

        val startTimeLong = start.clone() as java.util.Calendar
        // The end bound is 1 ms before the same instant a month later, so the interval covers the
        // whole month and no part of the next.
        startTimeLong.add(java.util.Calendar.MONTH, 1)
        val today = Ref.LongRef()
        today.element = start.timeInMillis
        val end = Ref.LongRef()
        end.element = startTimeLong.timeInMillis - 1

        val presenter = this
        TodoRepository.fetchTodoListInInterval(today.element, end.element, 0,
            success = { rs ->
                onMonthTodosLoaded(today, end, year, month, presenter, day, rs)
            },
            failed = { err -> onMonthDataError(presenter, year, month, err) }
        )
    }

    private fun onMonthTodosLoaded(
        today: Ref.LongRef,
        end: Ref.LongRef,
        year: Int,
        month: Int,
        presenter: TodoCalendarPresenter,
        day: Int,
        rs: VelvaLiaListPojo?
    ) {
        // Grouping runs on the background executor, then continueWith moves to the UI thread; it
        // runs even when the background task failed, in which case result is null.
        Task.call(
            { fetchMonthData(rs, today, end, year, month, presenter) },
            Task.BACKGROUND_EXECUTOR
        )
            .continueWith(
                { onMonthDataReady(presenter, year, month, day, it) },
                Task.UI_THREAD_EXECUTOR
            )
    }

    private fun fetchMonthData(
        rs: VelvaLiaListPojo?,
        today: Ref.LongRef,
        end: Ref.LongRef,
        year: Int,
        month: Int,
        presenter: TodoCalendarPresenter
    ): List<Calendar>? {
        val instanceeventMap = VelvaLiaEventUtil.getEventInstanceMap(rs?.dataList, today.element, end.element, false)
        // A null instance map returns null, which onMonthDataReady treats as no data.
        if (instanceeventMap == null) return null
        val map = VelvaLiaEventUtil.buildTodoEventMap(year, 
            month,instanceeventMap.first,
            false,
            false,
            false
        )
        if (map != null) {
            // putAll merges this month's entries, so months loaded earlier stay cached.
            synchronized(presenter) { presenter.eventsCache.putAll(map) }
        }
        // Replaced whole, so days from other months are dropped.
        presenter.todoByDate = instanceeventMap.second
        return presenter.buildCalendarMarks(instanceeventMap.first)
    }

    private fun onMonthDataReady(
        presenter: TodoCalendarPresenter,
        year: Int,
        month: Int,
        day:Int,
        bgTaskResult: Task<*>
    ): Any? {
        if (bgTaskResult.result == null) {
            PalLog.d(presenter.TAG, "getDataInThisMonth:no data in server!!!")
            presenter.eventsCache.clear()
            if (presenter.todoByDate != null) presenter.todoByDate!!.clear()
        }
        presenter.mView.showCalendarMarks(bgTaskResult.result as List<Calendar>? ?: ArrayList())
        presenter.mView.showSelectedDay(year, month, day)
        presenter.dispatchDayTodos(year, month,day)
        return null
    }

    /**
     * Only logs; the view keeps showing what it had before.
     */
    private fun onMonthDataError(presenter: TodoCalendarPresenter, year: Int, month: Int, err: String?) {
        PalLog.d(presenter.TAG, "getDataInThisMonth:error! year=$year month=$month")
    }

    private fun newCalendarDay(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        return calendar
    }

    /**
     * 获取某月份event事件，用于WeekView
     */
    fun getEventsForMonth(year: Int, month: Int): List<WeekViewEvent> {
        // Returns an empty list for any month key that has no cached entry.
        synchronized(this) {
            return eventsCache[VelvaLiaEventUtil.formatMonthKey(year, month)] ?: ArrayList()
        }
    }

    /**
     * Reloads the remembered month through loadMonth, which shows the selected day again when it
     * finishes.
     */
    fun reloadSelectedDay() {
        // Months are 0-based, so January is 0; a chosen day is never 0.
        if (selectedYear != 0 && selectedDay != 0) {
            loadMonth(selectedYear, selectedMonth,selectedDay)
        }
    }

}
