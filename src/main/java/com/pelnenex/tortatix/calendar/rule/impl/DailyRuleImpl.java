/*
 * Daily repeat: each period is one calendar day, and a multiple jump adds that many days to a copy
 * of the input, leaving the caller's Calendar untouched.
 */
package com.pelnenex.tortatix.calendar.rule.impl;

import com.pelnenex.tortatix.utils.PalLog;

import java.util.Calendar;

public class DailyRuleImpl extends BaseRuleImpl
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
		return calendarN;
	}

	@Override
	public Calendar getNextCalendar(Calendar calendar) 
	{
		return this.getMultiTimesNextCalendar(calendar, 1);
	}
	
	@Override
	public int getMaxIntervalDays() {
		// One day per period, so the first jump in BaseRuleImpl covers the whole gap.
		return 1;
	}
}
