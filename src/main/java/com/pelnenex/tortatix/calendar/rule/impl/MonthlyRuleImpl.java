/*
 * Monthly repeat that keeps the day of month: months are added to a copy of the input until one
 * has that day.
 */
package com.pelnenex.tortatix.calendar.rule.impl;

import com.pelnenex.tortatix.utils.PalLog;

import java.util.Calendar;

public class MonthlyRuleImpl extends BaseRuleImpl
{
	@Override
	public Calendar getMultiTimesNextCalendar(Calendar nextCalendar, int timesInterval) 
	{
		if(nextCalendar == null)
		{
			PalLog.d(TAG, "getNextCalendar calendar is null>error!");
			return null;
		}
		Calendar calendarN = Calendar.getInstance();
		calendarN.setTimeInMillis(nextCalendar.getTimeInMillis());
		//月数加间隔月数，直到该月有同一天
		int day = calendarN.get(Calendar.DAY_OF_MONTH);
		// Calendar.add clamps an overflowing day, so a 31st moved into a 30-day month becomes the
		// 30th; the loop adds again until a month has 31 days, and set restores the 31st.
		do {
			calendarN.add(Calendar.MONTH, timesInterval);
		} while (day > calendarN.getActualMaximum(Calendar.DAY_OF_MONTH));
		calendarN.set(Calendar.DAY_OF_MONTH, day);
		return calendarN;
	}

	@Override
	public Calendar getNextCalendar(Calendar calendar) 
	{
		return this.getMultiTimesNextCalendar(calendar, 1);
	}

	@Override
	public int getMaxIntervalDays() {
		return 31;
	}
}
