/*
 * Non-repeating rule: both step methods return null, so BaseRuleImpl's walks stop after the first
 * occurrence.
 */
package com.pelnenex.tortatix.calendar.rule.impl;

import java.util.Calendar;

/**
 * 
 * 类型：NeverRuleImpl<br>
 * 说明：不重复，没有下一次日期<br>
 */
public class NeverRuleImpl extends BaseRuleImpl {

	@Override
	public Calendar getNextCalendar(Calendar nextCalendar) {
		return null;
	}

	@Override
	public Calendar getMultiTimesNextCalendar(Calendar nextCalendar, int timesInterval) {
		return null;
	}
	
	@Override
	public int getMaxIntervalDays() {
		return 1;
	}

}
