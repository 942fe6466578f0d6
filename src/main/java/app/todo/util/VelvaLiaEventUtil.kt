/*
 * Expands to-do items into per-day visible instances for a millisecond range and turns those
 * instances into week-view events. getEventInstanceMap walks each day of the range and asks a
 * repeat rule for each item's instances on that day. It writes each instance's times onto a clone
 * of the item and groups the clones by day in an EventGroup-keyed map, with a second map of
 * full-day items keyed by date string. buildTodoEventMap then consumes the first map: it converts
 * each clone into a WeekViewEvent and folds overdue and finished flags back into the EventGroup
 * keys it was given. The two calls are meant to run in that order.
 */
package app.todo.util

import com.pelnenex.tortatix.R
import com.gcalendar.weekview.WeekViewEvent
import com.velvalia.model.VelvaLiaItemPojo
import com.velvalia.model.VelvaLiaItemPojo.TodoMemberState
import com.velvalia.model.VelvaLiaItemPojo.TodoRepeatType
import com.velvalia.model.VelvaLiaItemPojo.TodoState
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.calendar.entity.EventGroup
import com.pelnenex.tortatix.calendar.rule.Rule
import com.pelnenex.tortatix.calendar.rule.RuleFactory
import com.pelnenex.tortatix.calendar.tools.CalendarTools
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import java.util.Calendar
import java.util.Date

/**
 * 事项数据处理
 */
class VelvaLiaEventUtil {
    companion object {
        /**
         * Constant false, so every `if (debug)` log block below is inert; only the unconditional
         * PalLog calls produce output.
         */
        private val debug = false
        /**
         * Minimum drawn length of an event in buildTodoEventMap; shorter or zero-length items are
         * stretched backwards to this span.
         */
        private val fifteenMinutesMillis = 900000

        /**
         * Returns a pair of maps, or null for empty input or any exception. The first maps one
         * EventGroup per day to the instances shown that day; the second maps a formatCalendarDate
         * key to that day's full-day items.
         */
        fun getEventInstanceMap(
            dataList: List<VelvaLiaItemPojo>?,
            startMillis: Long,
            endMillis: Long,
            showFullDayIcon: Boolean
        ): Pair<LinkedHashMap<EventGroup, MutableList<VelvaLiaItemPojo>>, LinkedHashMap<String, MutableList<VelvaLiaItemPojo>>>? {
            // Null or empty input gives null, the same result as a failure, so callers cannot tell
            // the two apart.
            if (dataList.isNullOrEmpty()) {
                PalLog.d("VelvaLiaEventUtil", "getEventInstanceMap:no data in list!")
                return null
            }

            //执行重复规则工厂
            val ruleFactory = RuleFactory()
            // Any exception in the expansion is logged and falls through to return null,
            // discarding days already built.
            try {

                // LinkedHashMap keeps days in the order the loop visits them, earliest first; days
                // with no visible items never get a key.
                val eventInstanceMap = LinkedHashMap<EventGroup, MutableList<VelvaLiaItemPojo>>()
                val fullDayInters = LinkedHashMap<String, MutableList<VelvaLiaItemPojo>>()
                //每1天为一组数据
                //计算出时间范围，展开多少天
                val intervalDays = CalendarTools.getIntervalDays(startMillis/1000, endMillis/1000) + 1
                // The extra day makes the loop cover the end day as well as the start day.
                PalLog.d("VelvaLiaEventUtil", "getEventInstanceMap:intervalDays=$intervalDays")
                val now = Calendar.getInstance()
                val todayDay = now[Calendar.DAY_OF_YEAR]
                val todayYear = now[Calendar.YEAR]
                val checkRepeatFullList = HashMap<String, Int>()
                // Each pass handles one day, i days after startMillis.
                for (i in 0 until intervalDays) {
                    //计算第i天的日期
                    val calendarAddCount =
                        CalendarTools.getCalendarAddCount(
                            Calendar.getInstance().apply {
                                timeInMillis = startMillis
                            }, i)
                    val dailyDataList = ArrayList<VelvaLiaItemPojo>()
                    val dailyDataExtraRepeatFullDayList = ArrayList<VelvaLiaItemPojo>()
                    // The source items are never modified; each day re-reads them.
                    for (tmpTodo in dataList) {
                        val startTimeSecond = tmpTodo.startTime
                        // Items without a start time are dropped entirely, whereas a missing end
                        // time below just collapses the item to a point at its start.
                        if (startTimeSecond == null || startTimeSecond == 0L) {
                            PalLog.d("VelvaLiaEventUtil", "getEventInstanceMap:startTimeSecond is null>error!")
                            continue
                        }

                        var endTimeSecond = tmpTodo.endTime
                        if (endTimeSecond == null || endTimeSecond == 0L) {
                            endTimeSecond = startTimeSecond
                        }
                        val todoRepeatMode = tmpTodo.repeat
                        //重复事项且计算日期已早于今天
                        val calcYear = calendarAddCount[Calendar.YEAR]
                        val calcDay = calendarAddCount[Calendar.DAY_OF_YEAR]
                        // Days before today are skipped for repeating items only. Non-repeating
                        // items are still expanded on past days, so old one-off items stay
                        // visible.
                        if (todoRepeatMode != TodoRepeatType.TODO_REPEAT_NONE.type && (todayYear > calcYear || (todayYear == calcYear && todayDay > calcDay))) {
                            if (debug) PalLog.d("VelvaLiaEventUtil", "getEventInstanceMap:repeat event has passed to today!")
                            continue
                        }
                        // A fresh rule is chosen for each item and day from its repeat mode; the
                        // stored times are divided by 1000 before being handed to it.
                        val rule: Rule = ruleFactory.createRepeatRule(todoRepeatMode)
                        val eventInstanceList = rule.getEventInstances(
                            calendarAddCount,
                            startTimeSecond/1000,
                            endTimeSecond/1000,
                            0L
                        )
                        if (eventInstanceList == null || eventInstanceList.size == 0) {
                            if (debug) {
                                PalLog.d(
                                    "VelvaLiaEventUtil",
                                    "getEventInstanceMap:eventInstanceList is null>error!date:${calendarAddCount[Calendar.MONTH]}-${calendarAddCount[Calendar.DAY_OF_MONTH]}"
                                )
                            }
                            continue
                        }
                        if (debug) {
                            PalLog.d(
                                "VelvaLiaEventUtil",
                                "getEventInstanceMap:eventInstanceList.size=${eventInstanceList.size} repeat=${todoRepeatMode} date:${calendarAddCount[Calendar.MONTH]}-${calendarAddCount[Calendar.DAY_OF_MONTH]}"
                            )
                        }
                        //添加进事务数据组
                        var firstTodoFlag = false
                        // One day can yield several instances for the same item. firstTodoFlag
                        // limits the extra full-day list to the first of them.
                        for (eventInstance in eventInstanceList) {
                            val eventInstanceStartCalendar = eventInstance.startCalendar
                            val eventInstanceEndCalendar = eventInstance.endCalendar
                            if (debug) {
                                PalLog.d(
                                    "VelvaLiaEventUtil",
                                    "getEventInstanceMap:eventInstanceList.eventInstanceStartCalendar=$eventInstanceStartCalendar eventInstanceEndCalendar=$eventInstanceEndCalendar"
                                )
                            }
                            // The instance times are written onto a clone rather than onto
                            // tmpTodo, because tmpTodo is reused for every day in the range.
                            val eventVisibleItem = GsonUtil.getInstance().clone(
                                tmpTodo,
                                VelvaLiaItemPojo::class.java
                            )
                            //设置新计算出来的事项开始和结束时间
                            eventVisibleItem.startTime = eventInstanceStartCalendar.timeInMillis
                            eventVisibleItem.endTime = eventInstanceEndCalendar.timeInMillis
                            //处理跨天结束且已完成的事项，取消其完成状态！
                            resetOutOfRangeRepeat(
                                eventVisibleItem,
                                todayDay,
                                eventInstanceStartCalendar,
                                eventInstanceEndCalendar,
                                todayYear)

                            // This starting value is overwritten on every branch below. True means
                            // the item is left out of dailyDataList.
                            var fullDayHadAdd = true
                            if (showFullDayIcon) {
                                //全天事项只添加一次，以免该事项重复出现
                                if (eventVisibleItem.showAsFullDayEvent()) {
                                    // A repeating full-day item is added again only after more
                                    // than rule.maxIntervalDays days. For example, with a limit of
                                    // 7 and a last add at index 2, it is hidden on index 5 and
                                    // added on index 10, which then becomes the new reference.
                                    if (eventVisibleItem.repeat > 0) {
                                        val lastIndex = checkRepeatFullList[eventVisibleItem.todoId] ?: -1
                                        if (lastIndex >= 0 && i - lastIndex <= rule.maxIntervalDays) {
                                            //已添加过重复24小时事项
                                            if (debug) {
                                                PalLog.d("VelvaLiaEventUtil", "getEventInstanceMap:repeat full day event! sub=${eventVisibleItem.subject} repeat mode=${eventVisibleItem.repeat}")
                                            }
                                            fullDayHadAdd = true
                                        } else {
                                            // The day index is recorded here, so the next gap is
                                            // measured from this day.
                                            checkRepeatFullList[eventVisibleItem.todoId] = i
                                            fullDayHadAdd = false
                                        }
                                    } else {
                                        // A non-repeating full-day item appears in dailyDataList
                                        // only on the first day it is met within this call.
                                        if (!checkRepeatFullList.containsKey(eventVisibleItem.todoId)) {
                                            checkRepeatFullList[eventVisibleItem.todoId] = i
                                            fullDayHadAdd = false
                                        } else {
                                            fullDayHadAdd = true
                                            if (debug) {
                                                PalLog.d("VelvaLiaEventUtil", "getEventInstanceMap:repeat full day event! sub=${eventVisibleItem.subject}")
                                            }
                                        }
                                    }
                                } else {
                                    // Items that are not full-day, or any item when
                                    // showFullDayIcon is false, are always added and never
                                    // recorded in checkRepeatFullList.
                                    fullDayHadAdd = false
                                }
                            } else {
                                fullDayHadAdd = false
                            }
                            if (!fullDayHadAdd) {
                                dailyDataList.add(eventVisibleItem)
                            }

                            // This list ignores the deduplication above and tests the source item
                            // rather than the clone, so a full-day item is listed on every day it
                            // has an instance.
                            if (tmpTodo.showAsFullDayEvent() && !firstTodoFlag) {
                                dailyDataExtraRepeatFullDayList.add(eventVisibleItem)
                                firstTodoFlag = true
                            }
                        }
                    }

                    if (dailyDataList.size > 0) {
                        // A new EventGroup is created for each day. Callers therefore look groups
                        // up by iterating, not by building an equal key.
                        val thisDayEventGroup = EventGroup()
                        //保存事项所在的日期
                        thisDayEventGroup.calendar = calendarAddCount
                        eventInstanceMap[thisDayEventGroup] = dailyDataList
                    }
                    //保存全天事项
                    if (dailyDataExtraRepeatFullDayList.size > 0) {
                        // The key uses the zero-based Calendar.MONTH. The fifth of March in year Y
                        // becomes "Y-2-5".
                        fullDayInters[formatCalendarDate(calendarAddCount)] =
                            dailyDataExtraRepeatFullDayList
                    }
                }
                return Pair(eventInstanceMap, fullDayInters)

            } catch (e: Exception) {
                PalLog.d("VelvaLiaEventUtil", StackTrace2StringUtil.getStackMsg(e))
            }
            return null
        }

        /**
         * 对重复事项进行纠正，如果跨天且不是自己的时间，还原为未完成！
         */
        private fun resetOutOfRangeRepeat(
            eventVisibleItem: VelvaLiaItemPojo,
            todayDay: Int,
            eventInstanceStartCalendar: Calendar,
            eventInstanceEndCalendar: Calendar,
            todayYear: Int
        ) {
            // Only repeating instances marked finished, by status or by memberStatus, are
            // considered; anything else keeps its state.
            if (eventVisibleItem.repeat <= TodoRepeatType.TODO_REPEAT_NONE.type ||
                (eventVisibleItem.status != TodoState.TODO_STATE_FINISHED.state
                    && eventVisibleItem.memberStatus != TodoMemberState.TODO_STATE_FINISHED.state)
            ) {
                return
            }
            // The finished marks stay only when today's day-of-year lies between the instance's
            // start and end days and the years match. For example, an instance spanning days 10 to
            // 11 is reset on day 12, and one in another year is always reset.
            if (todayDay < eventInstanceStartCalendar[Calendar.DAY_OF_YEAR]
                || todayDay > eventInstanceEndCalendar[Calendar.DAY_OF_YEAR]
                || todayYear != eventInstanceStartCalendar[Calendar.YEAR]
            ) {
                // Both the owner status and the member status are reset, so neither view shows a
                // finished mark on that instance.
                eventVisibleItem.status = TodoState.TODO_STATE_UNFINISHED.state
                eventVisibleItem.memberStatus = TodoMemberState.TODO_STATE_RECEIVED.state
            }
        }

        /**
         * @param isFullDayView      日历形式全天视图
         */
        fun buildTodoEventMap(
            year: Int,
            month: Int,
            eventInstanceMap: LinkedHashMap<EventGroup, MutableList<VelvaLiaItemPojo>>?,
            isBusyEvent: Boolean,
            onlyUnFinished: Boolean,
            isFullDayView: Boolean
        ): MutableMap<String, MutableList<WeekViewEvent>>? {
            // Returns a single-entry map keyed by formatMonthKey(year, month) that holds every
            // event from every group. year and month only shape that key and do not filter events.
            if (eventInstanceMap == null) return null
            var busyText = ""
            if (isBusyEvent) {
                // In busy mode, every event's title is replaced by this one localized string.
                busyText = MyAppApplication.getContext().getString(com.pelnenex.tortatix.R.string.share_todo_busy)
            }
            val eventList = mutableListOf<WeekViewEvent>()
            for (entry in eventInstanceMap) {
                // A null value list for a group throws here.
                for (tmpTodo in entry.value!!) {
                    if (!isFullDayView) {
                        //全天事项只更新分组状态，不加入列表
                        if (tmpTodo.showAsFullDayEvent()) {
                            val todoDrawEventColor =
                                tmpTodo.getTodoDrawEventColor()
                            entry.key.isHasOutTimeEvent =
                                entry.key.isHasOutTimeEvent || todoDrawEventColor.hasOutTime
                            entry.key.isAllFinished =
                                entry.key.isAllFinished && todoDrawEventColor.finished
                            continue
                        }
                    } else {
                        //跳过全天事项
                        if (tmpTodo.fullDay > 0) {
                            continue
                        }
                    }
                    // Finished items are filtered only after the full-day handling above, so in
                    // the timed view a finished full-day item still affects the flags.
                    if (onlyUnFinished && tmpTodo.isTodoEventFinished()) {
                        PalLog.d("VelvaLiaEventUtil", "dealTodoData:sub=${tmpTodo.subject} ignore finished todo!")
                        continue
                    }
                    var startTimeSecond =
                        tmpTodo.startTime
                    // Unlike getEventInstanceMap, a missing or non-positive end time here drops
                    // the item instead of falling back to the start time.
                    if (startTimeSecond == null || startTimeSecond <= 0L) {
                        PalLog.d("VelvaLiaEventUtil", "dealTodoData:data not add to event!")
                        continue
                    }
                    var endTimeSecond =
                        tmpTodo.endTime
                    if (endTimeSecond == null || endTimeSecond <= 0L) {
                        PalLog.d("VelvaLiaEventUtil", "dealTodoData:data not add to event!")
                        continue
                    }

                    if (debug) PalLog.d("VelvaLiaEventUtil", "dealTodoData:sub=${tmpTodo.subject} + startTime=${Date(startTimeSecond)} + endTime=${Date(endTimeSecond)}")
                    // Busy mode hides the place and the subject.
                    val eventPlace = if (isBusyEvent) "" else tmpTodo.place
                    val eventTitle: String? = if (isBusyEvent) busyText else tmpTodo.subject
                    //这个事件的唯一ID
                    val eventId = tmpTodo.todoId
                    // The drawn start is moved so every event spans at least fifteen minutes.
                    // Equal start and end move the start back fifteen minutes. A 10:00–10:05 item
                    // is drawn 09:50–10:05. Longer items keep their real start.
                    val eventStartTime = Calendar.getInstance().run {
                        if (endTimeSecond == startTimeSecond) {
                            timeInMillis = startTimeSecond - fifteenMinutesMillis
                        } else {
                            val durationTime = endTimeSecond - startTimeSecond
                            if (durationTime < fifteenMinutesMillis) {
                                timeInMillis = endTimeSecond - fifteenMinutesMillis
                            } else {
                                timeInMillis = startTimeSecond
                            }
                        }
                        this
                    }
                    val eventEndTime = Calendar.getInstance().apply {
                        timeInMillis = endTimeSecond
                    }
                    val event = WeekViewEvent(
                        eventId,
                        eventTitle,
                        eventPlace,
                        eventStartTime,
                        eventEndTime,
                        false,
                        ""
                    ).apply {
                        //原始的时间
                        setOriginalStartTime(Calendar.getInstance().apply {
                            timeInMillis = startTimeSecond
                        })
                        originalEndTime = (Calendar.getInstance().apply {
                            timeInMillis = endTimeSecond
                        })
                        val eventDrawColor =
                            if (isBusyEvent) tmpTodo.getCommonTodoEventColor() else tmpTodo.getTodoDrawEventColor()
                        color = eventDrawColor.bgColor
                        textColor = eventDrawColor.txtColor
                        entry.key.isHasOutTimeEvent =
                            entry.key.isHasOutTimeEvent || eventDrawColor.hasOutTime
                        entry.key.isAllFinished = entry.key.isAllFinished && eventDrawColor.finished
                        // The high-priority icon is shown only for priority exactly 1, and never
                        // in busy mode.
                        if (!isBusyEvent && tmpTodo.priority == 1) {
                            highLightIcon = R.drawable.ic_hight_pri_todo
                        }
                        repeat = tmpTodo.repeat
                        this.isBusyEvent = isBusyEvent
                    }
                    eventList.add(event)
                }
            }
            val eventMap = HashMap<String, MutableList<WeekViewEvent>>()
            // All events go under one month key, even when an instance falls outside that month.
            eventMap[formatMonthKey(year, month)] = eventList
            return eventMap
        }

        /**
         * Builds an unpadded key such as "Y-3-5", with no leading zeros for month or day.
         */
        fun formatDate(year: Int, month: Int, day: Int): String {
            return StringBuilder().append(year).append("-").append(month).append("-").append(day)
                .toString()
        }

        /**
         * The month is Calendar's zero-based value, so keys built here differ from ones built with
         * one-based months.
         */
        fun formatCalendarDate(calendar: Calendar): String {
            return formatDate(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
        }

        /**
         * Uses the month exactly as passed, in the same unpadded "year-month" style as formatDate.
         */
        fun formatMonthKey(year: Int, month: Int): String {
            return year.toString() + "-" + month
        }

    }
}
