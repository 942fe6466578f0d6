package com.pelnenex.tortatix.calendar.entity;

import java.util.Calendar;

/**
 * 类型：EventInstance<br>
 * 说明：重复事件的一次发生，开始与结束时间<br>
 */
public class EventInstance {

	private Calendar startCalendar;

	private Calendar endCalendar;

	public EventInstance(Calendar startCalendar, Calendar endCalendar) {
		this.startCalendar = startCalendar;
		this.endCalendar = endCalendar;
	}

	public Calendar getStartCalendar() {
		return startCalendar;
	}

	public Calendar getEndCalendar() {
		return endCalendar;
	}
}
