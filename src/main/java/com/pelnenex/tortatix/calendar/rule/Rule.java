/*
 * Contract for a repeat rule: step a Calendar forward by one or several periods, find the first
 * valid occurrence after a given time, test excluded days, and list the occurrences that cover a
 * day.
 */
package com.pelnenex.tortatix.calendar.rule;

import com.pelnenex.tortatix.calendar.entity.EventInstance;

import java.util.Calendar;
import java.util.List;

public interface Rule {
	public List<EventInstance> getEventInstances(Calendar stackCalendar, long eventTimeSecond, long eventEndTimeSecond, long endTimeSecond);

	public Calendar getNextCalendar(Calendar nextCalendar);

	public Calendar getNextCalendarAfterNow(Calendar nextCalendar,
											long currentTimeSecond, String excludeTimes, long endTimeSecond,
                                            boolean useTimesInterval);

	public boolean isInvalidateDay(Calendar calendar, String excludeTimes);

	public Calendar getMultiTimesNextCalendar(Calendar nextCalendar, int timesInterval);

	public int getMaxIntervalDays();
}
