/*
 * Holds the date of a group of events with its display text and two flags: whether any event in it
 * is overdue and whether all are finished. Setting the calendar at once rebuilds the text through
 * DateUtil, so the text follows the last non-null calendar given.
 */
package com.pelnenex.tortatix.calendar.entity;

import com.pelnenex.tortatix.utils.DateUtil;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 
 * 类型：EventGroup<br>
 * 说明：按日期分组的事件组<br>
 */
public class EventGroup implements Serializable
{
	private static final long serialVersionUID = 2382300648179604123L;

//== Variable ==================================================================
	/**
	 * 日历
	 */
	private Calendar calendar;
	/**
	 * 日历文本，年月日加星期
	 */
	private String timeFormat;	
	/**
	 * 默认false,此组事件中是否有过期事件
	 */
	private boolean hasOutTimeEvent = false;
	/**
     * 默认true,此组事件是否全部完成
     */
	private boolean isAllFinished = true;
	
//== Getter & Setter ===========================================================
	public Calendar getCalendar() {
		return calendar;
	}
	
	/**
	 * Returns an empty string rather than null until a calendar has been set.
	 */
	public String getTimeFormat() {
		if(timeFormat == null)
			return "";
		return timeFormat;
	}
	
	public boolean isAllFinished() {
        return isAllFinished;
    }
	
	public boolean isHasOutTimeEvent() {
		return hasOutTimeEvent;
	}
	
	public void setAllFinished(boolean isFinished) {
        this.isAllFinished = isFinished;
    }
	
	public void setCalendar(Calendar calendar) 
	{
		this.calendar = calendar;
		setTimeFormat();
	}
	
	public void setHasOutTimeEvent(boolean hasOutTime) {
		this.hasOutTimeEvent = hasOutTime;
	}
	
	/**
	 * With a null calendar this does nothing, and any earlier text stays in place.
	 */
	public void setTimeFormat() {
		if(calendar != null)
		{
			timeFormat = DateUtil.simpleDateFormatYMDE(calendar.getTimeInMillis());
		}
	}

}
