package com.velvalia.activity.share

import com.gcalendar.weekview.WeekViewEvent
import com.velvalia.model.ShareUserTodoPojo
import com.pelnenex.tortatix.calendar.tools.CalendarTools
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.utils.PalLog
import java.util.Calendar
import bolts.Task
import app.todo.TodoRepository
import app.todo.util.VelvaLiaEventUtil

class ShareCalendarPresenter(view:ShareCalendarView?,
                             private val remoteCode:String)
    : BasePresenter<ShareCalendarPresenter.ShareCalendarView>(view)

{
    /**
     * This is the last date given to changeDate; 0 means none has been set yet.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0

    interface ShareCalendarView : IBaseView {
        fun showMonthData(year: Int, month: Int, day: Int)
    }

    /**
     * Both maps are written on the background executor and read from the UI; every access goes
     * through synchronized(this).
     */
    @Volatile private var selfEvents: MutableMap<String, MutableList<WeekViewEvent>> = HashMap()
    @Volatile private var targetEvents: MutableMap<String, MutableList<WeekViewEvent>> = HashMap()

    fun loadMonth(year: Int, month: Int, day: Int) {
        PalLog.d(TAG, "getDataInThisMonth:year=$year month=$month")
        val cal = Calendar.getInstance()
        // month is 0-based as in java.util.Calendar, so 1 means February. The range ends one
        // millisecond before the same time one month later, and add rolls month 11 into the next
        // year.
        cal.set(year, month, 1)
        val monthStartTime = CalendarTools.getStartTimeOfDayCalendar(cal)
        val monthEndCal = monthStartTime.clone() as Calendar
        monthEndCal.add(Calendar.MONTH, 1)
        val monthStartTimeMill = monthStartTime.timeInMillis
        val monthEndTimeMill = monthEndCal.timeInMillis - 1L
        TodoRepository
            .fetchShareTodo(monthStartTimeMill, monthEndTimeMill, remoteCode, {
                pojo: ShareUserTodoPojo? ->
                onShareUserTodo(monthStartTimeMill, monthEndTimeMill, year, month, day, pojo)
            }, { onMonthLoadError(year, month, it) })
    }

    private fun onShareUserTodo(monthStartTimeMill: Long,
                                monthEndTimeMill: Long,
                                year: Int,
                                month: Int,
                                day: Int,
                                pojo: ShareUserTodoPojo?) {
        // The lambda returns null, so the task carries no result. An exception from
        // buildMonthEvents faults the task and is routed to onMonthLoadError on the UI thread.
        Task.call({
           buildMonthEvents(pojo, monthStartTimeMill, monthEndTimeMill, year, month)
           null
        }, Task.BACKGROUND_EXECUTOR )
            .continueWith({
                if (it.isFaulted) {
                    onMonthLoadError(year, month, it.error?.message)
                } else {
                    onMonthEventsLoaded(year, month, day, it)
                }
                null
            }, Task.UI_THREAD_EXECUTOR)
    }

    private fun buildMonthEvents(pojo: ShareUserTodoPojo?,
                                 monthStartTimeMill: Long,
                                 monthEndTimeMill: Long,
                                 year: Int,
                                 month: Int) {
        val result = VelvaLiaEventUtil
            .getEventInstanceMap(pojo?.selfList, monthStartTimeMill, monthEndTimeMill, true)
        val monthEvents = if (result != null) VelvaLiaEventUtil
            .buildTodoEventMap(
                year, month, result.first, false, true, true
            ) else null
        // putAll merges into the existing map, so earlier months stay cached, while a null result
        // clears every month.
        synchronized(this) {
            if (monthEvents != null) {
                selfEvents.putAll(monthEvents)
            } else {
                selfEvents.clear()
            }
        }

        val targetResult = VelvaLiaEventUtil
            .getEventInstanceMap(pojo?.targetList, monthStartTimeMill, monthEndTimeMill, true)
        val targetMonthEvents = if (targetResult != null) VelvaLiaEventUtil
            .buildTodoEventMap(
                year, month, targetResult.first, true, true, true
            ) else null
        if (targetMonthEvents != null) {
            for (entry in targetMonthEvents.entries) {
                val dateStr = entry.key
                val list = entry.value
                // mergeOverlapEvents relies on start-time order, so lists with two or more events
                // are sorted first.
                if (list.size > 1) {
                    list.sortWith(StartTimeComparator())
                }
                val newList = mergeOverlapEvents(list)
                targetMonthEvents[dateStr] = newList
            }
        }
        synchronized(this) {
            if (targetMonthEvents != null) {
                targetEvents.putAll(targetMonthEvents)
            } else {
                targetEvents.clear()
            }
        }
    }

    private fun onMonthEventsLoaded(year: Int, month: Int, day: Int, task:Task<*>) {
        if (task.result == null) {
            PalLog.d(TAG, "getDataInThisMonth:no data in server!!!")
        }
        mView.showMonthData(year, month, day)
    }

    /**
     * Errors are only logged; the view is not told, so it keeps whatever it last showed.
     */
    private fun onMonthLoadError(year: Int, month: Int, it:String?) {
        PalLog.d(TAG, "getDataInThisMonth:error! year=$year month=$month")
    }

    /**
     * Orders events by ascending start time in milliseconds.
     */
    class StartTimeComparator : Comparator<WeekViewEvent> {

        override fun compare(model1: WeekViewEvent,
                             model2: WeekViewEvent): Int {
            return compareValues(
                model1.startTime.timeInMillis,
                model2.startTime.timeInMillis)
        }

    }

    // expects the list sorted by start time; an event starting before the previous one ends is merged into it
    private fun mergeOverlapEvents(list: MutableList<WeekViewEvent>): MutableList<WeekViewEvent> {
        val size = list.size
        for (i in 0 until size) {
            // When i reaches the last index, a full pass has found no overlap, so the list is
            // done.
            if (i >= size - 1) {
                return list
            }
            val endTime: Long = list[i].endTime?.timeInMillis ?: 0L
            val nextStartTime: Long = list[i + 1].startTime?.timeInMillis ?: 0L
            val nextEndTime: Long = list[i + 1].endTime?.timeInMillis ?: 0L
            // Events 9:00–10:00 and 9:30–11:00 merge into one from 9:00 to 11:00, and the later
            // one is removed. Any missing time reads as 0 and prevents a merge. Each merge
            // restarts the scan from index 0 through recursion.
            if (endTime > 0L && nextStartTime > 0L && nextEndTime > 0L &&
                    nextStartTime <= endTime) {
                val e = list[i]
                // When the next event ends earlier, it lies inside the current one and is simply
                // dropped. The kept event is changed in place.
                if (nextEndTime > endTime) {
                    e.endTime = list[i + 1].endTime
                }
                list.removeAt(i + 1)
                PalLog.d(TAG, "mergeOverlapEvent:merge one event!")
                return mergeOverlapEvents(list)
            }
        }
        return list
    }

    fun getEventsForMonth(year:Int, month: Int, isSelf:Boolean): List<WeekViewEvent> {
        synchronized(this) {
            val map = if (isSelf) selfEvents else targetEvents
            // Returns the cached list itself, or a new empty list when that month key has nothing
            // cached.
            return map[VelvaLiaEventUtil.formatMonthKey(year, month)] ?: ArrayList()
        }
    }

    fun reloadCurrentMonth() {
        // Month 0 is a valid value, so only year and day mark that no date has been chosen yet.
        if (year == 0 || day == 0) {
            return
        }
        loadMonth(year, month, day)
    }

    fun changeDate(year: Int, month: Int, day: Int) {
        PalLog.d(TAG, "changeDay:year=$year month=$month day=$day")
        // A change of day within the same month reuses the cached data. The fields are updated
        // after the load call is made.
        if (this.year != year || this.month != month) {
            loadMonth(year, month, day)
        }
        this.year = year
        this.month = month
        this.day = day
    }

}
