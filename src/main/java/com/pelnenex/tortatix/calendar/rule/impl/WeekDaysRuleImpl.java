/*
 * Weekday repeat: steps forward by days on a copy of the input but never lands on Saturday or
 * Sunday.
 */
package com.pelnenex.tortatix.calendar.rule.impl;

import com.pelnenex.tortatix.utils.PalLog;

import java.util.Calendar;

public class WeekDaysRuleImpl extends BaseRuleImpl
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
		//天数加间隔天数
		calendarN.add(Calendar.DAY_OF_MONTH, timesInterval);
		int dayOfWeek = calendarN.get(Calendar.DAY_OF_WEEK);
		// A weekend result moves forward to Monday; e.g. Friday plus one day gives Saturday, then
		// Sunday, then Monday. A multiple jump counts weekend days too, and only the final landing
		// is pushed off the weekend.
		while(dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY){//遇到周日或周六，继续增加一天，直到非周日或非周六
			//天数+1
			calendarN.add(Calendar.DAY_OF_MONTH, 1);
			dayOfWeek = calendarN.get(Calendar.DAY_OF_WEEK);
		}
		return calendarN;
	}

	@Override
	public Calendar getNextCalendar(Calendar calendar) 
	{
		return this.getMultiTimesNextCalendar(calendar, 1);
	}
	@Override
	public int getMaxIntervalDays() {
		return 1;
	}
}
