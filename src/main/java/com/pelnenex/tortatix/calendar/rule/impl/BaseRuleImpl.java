/*
 * Shared logic for all repeat rules; subclasses supply only the one-period step, the n-period step
 * and the period length in days. getNextCalendarAfterNow finds the first occurrence after now that
 * is not excluded and is before the end; getEventInstances collects each occurrence whose
 * start-to-end date span covers a queried day. Both recurse once per period after an optional
 * first jump of several periods.
 */
package com.pelnenex.tortatix.calendar.rule.impl;

import android.text.TextUtils;

import com.pelnenex.tortatix.calendar.entity.EventInstance;
import com.pelnenex.tortatix.calendar.rule.Rule;
import com.pelnenex.tortatix.calendar.tools.CalendarTools;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 重复规则的公共实现，子类提供下一次日期的计算方式。
 * */
public abstract class BaseRuleImpl implements Rule {
	/**
	 * Static and set in the constructor, so it holds the simple class name of the rule most
	 * recently constructed.
	 */
	protected static String TAG;
	
	public BaseRuleImpl() {
		TAG = this.getClass().getSimpleName();
	}

    @Override
    public boolean isInvalidateDay(Calendar calendar, String excludeTimes) {
        if (calendar == null) {
            PalLog.d(TAG, "isInvalidateDay calendar is null>error!");
            return false;
        }
        if (TextUtils.isEmpty(excludeTimes))//若为null或者空串，则返回false
            return false;
        // Each entry is epoch seconds and must equal the calendar's whole-second time exactly, so
        // the same date at another time does not match; a non-numeric entry makes Long.parseLong
        // throw NumberFormatException.
        String spliteArray[] = excludeTimes.split(",");
        if (spliteArray == null || spliteArray.length == 0) {
            PalLog.d(TAG, "isInvalidateDay spliteArray is null>error!");
            return false;
        }
        boolean isExit = false;
        long calendarSecond = calendar.getTimeInMillis() / 1000;
        for (String eachTimesStr : spliteArray) {
            if (calendarSecond == Long.parseLong(eachTimesStr)) {
                isExit = true;
                break;
            }
        }
        return isExit;
    }

    @Override
	public  Calendar getNextCalendarAfterNow(Calendar calendar,
                                             long currentTimeSecond, String excludeTimes, long endTimeSecond, boolean useTimesInterval) {
		if(calendar == null){
            PalLog.d(TAG, "getNextCalendar nextCalendar is null>error!");
			return null;
		}
        //当前时间已达到截止时间，就没有下一个日程.
        if(endTimeSecond != 0 && currentTimeSecond >= endTimeSecond)
        {
            PalLog.d(TAG, "getNextCalendar nowTimeSecond=" + currentTimeSecond + ",deadlineSecond=" + endTimeSecond);
            return null;
        }
        long calendarSecond = calendar.getTimeInMillis() / 1000;
        Calendar nextCalendar;
        // Only the first call may jump: the day count CalendarTools.getIntervalDays gives between
        // now and this calendar, integer-divided by the period length; e.g. 20 days under the
        // weekly rule gives 2, a 14-day jump. Recursive calls pass false.
        if (useTimesInterval) {
            int timesInterval = CalendarTools.getIntervalDays(CalendarTools.getCurrentCalendar(), calendar) / getMaxIntervalDays();
            nextCalendar = getMultiTimesNextCalendar(calendar, timesInterval);
        } else {
            nextCalendar = getNextCalendar(calendar);
        }

        // A candidate at or before now is replaced by the next one; for NeverRuleImpl that is
        // null, so the recursion ends at the null check.
        if (calendarSecond <= currentTimeSecond) {
            return getNextCalendarAfterNow(nextCalendar, currentTimeSecond, excludeTimes, endTimeSecond, false);
        }

        if (isInvalidateDay(calendar, excludeTimes)) {
            return getNextCalendarAfterNow(nextCalendar, currentTimeSecond, excludeTimes, endTimeSecond, false);
        }
        if (endTimeSecond != 0) {//0 代表永久
            // 有结束日期
            if (calendarSecond >= endTimeSecond) {
                return null;
            }
        }
        // Returned unchanged, which relies on subclasses computing nextCalendar on a copy rather
        // than changing this calendar.
        return calendar;
    }

    @Override
    public List<EventInstance> getEventInstances( Calendar startCalendar,
                                                 	 long startTime, long endTime,
                                                 	 long deadline) {
        if (startCalendar == null) {
            PalLog.d(TAG, "getEventInstances calendar is null>error!");
            return null;
        }
        // A deadline of 0 means no end and is passed on as a null calendar.
        Calendar calendarStart = CalendarTools.getCalendar(startTime);
        Calendar calendarEnd = CalendarTools.getCalendar(endTime);
        Calendar deadlineCalendar = null;
        if (deadline != 0)
            deadlineCalendar = CalendarTools.getCalendar(deadline);
        List<EventInstance> subEventInstanceList = new ArrayList<>();
        compareYMD(subEventInstanceList, calendarStart, startCalendar, calendarEnd, deadlineCalendar, true);
        return subEventInstanceList;
    }

    private void compareYMD(List<EventInstance> eventInstanceList, Calendar calendarStart,
                            Calendar currentCalendar, Calendar calendarEnd,
                            Calendar deadlineCalendar, boolean useTimesInterval) {
        if (eventInstanceList == null) {
            PalLog.d(TAG, "compareYMD eventInstanceList is null>error!");
            return;
        }
        if (currentCalendar == null) {
            PalLog.d(TAG, "compareYMD currentCalendar is null>error!");
            return;
        }
        if (deadlineCalendar != null) {//如果结束时间为空，代表永久
            int deadlineState = CalendarTools.compareYMD(currentCalendar, deadlineCalendar);
            // States 0 or 1 mean the queried day is on or after the deadline date, so nothing is
            // added.
            if (deadlineState == 0 || deadlineState == 1) {
                return;
            }
        }
        if (calendarStart == null || calendarEnd == null) {
            return;
        }
        int startState = CalendarTools.compareYMD(currentCalendar, calendarStart);
        int endState = CalendarTools.compareYMD(currentCalendar, calendarEnd);
        // Both states -1 means the queried day is before this occurrence, so no later one can
        // cover it and the walk stops.
        if (startState != -1 || endState != -1) {
            if (((startState == 1) || (startState == 0)) && ((endState == -1) || (endState == 0))) {
                //当前日期落在本次事件的开始与结束之间
                EventInstance eventInstance = new EventInstance(calendarStart, calendarEnd);
                eventInstanceList.add(eventInstance);
                // When an event lasts longer than one period, consecutive occurrences overlap, so
                // the walk goes on to the next one.
                compareYMD(eventInstanceList, getNextCalendar(calendarStart), currentCalendar, getNextCalendar(calendarEnd), deadlineCalendar, false);
            } else if (startState == 1 && endState == 1) {
                //当前日期在本次事件之后，跳到下一次事件
                Calendar nextCalendarStart = calendarStart;
                Calendar nextCalendarEnd = calendarEnd;
                // e.g. a daily rule 10 days behind the queried day moves both ends 10 days at
                // once; a jump of 0 leaves them in place for the single steps that follow.
                if (useTimesInterval) {
                    int timesInterval = 0;
                    timesInterval = CalendarTools.getIntervalDays(currentCalendar, calendarStart) / getMaxIntervalDays();
                    nextCalendarStart = getMultiTimesNextCalendar(calendarStart, timesInterval);
                    nextCalendarEnd = getMultiTimesNextCalendar(calendarEnd, timesInterval);
                } else {
                    nextCalendarStart = getNextCalendar(calendarStart);
                    nextCalendarEnd = getNextCalendar(calendarEnd);
                }
                compareYMD(eventInstanceList, nextCalendarStart, currentCalendar, nextCalendarEnd, deadlineCalendar, false);
            }
        }
    }
}
