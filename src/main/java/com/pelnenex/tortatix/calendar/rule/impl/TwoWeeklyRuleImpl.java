/*
 * Every-two-weeks repeat: a jump of n periods adds 14 × n days to a copy of the input, and
 * getMaxIntervalDays reports 14, so BaseRuleImpl's first jump counts in two-week units.
 */
package com.pelnenex.tortatix.calendar.rule.impl;

import com.pelnenex.tortatix.utils.PalLog;

import java.util.Calendar;

public class TwoWeeklyRuleImpl extends BaseRuleImpl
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
		//14天
		calendarN.add(Calendar.DAY_OF_MONTH, 14 * timesInterval);
		return calendarN;
	}

	@Override
	public Calendar getNextCalendar(Calendar calendar) 
	{
		return this.getMultiTimesNextCalendar(calendar, 1);
	}
	
	@Override
	public int getMaxIntervalDays() {
		return 14;
	}
}
