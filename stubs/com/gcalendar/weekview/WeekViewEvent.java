// Stand-in for the app's WeekView fork's event (com.gcalendar.weekview.WeekViewEvent): a titled block of time
// with its place, colours, the time it really spans and the to-do details the app keeps on it.
package com.gcalendar.weekview;

import java.util.Calendar;

public class WeekViewEvent {
    private final String id;
    private final String name;
    private final String location;
    private Calendar startTime;
    private Calendar endTime;
    private final boolean allDay;
    private final String description;
    private Calendar originalStartTime;
    private Calendar originalEndTime;
    private int color;
    private int textColor;
    private int highLightIcon;
    private int repeat;
    private boolean busyEvent;

    public WeekViewEvent(String id, String name, String location, Calendar startTime, Calendar endTime,
                         boolean allDay, String description) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.startTime = startTime;
        this.endTime = endTime;
        this.allDay = allDay;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public Calendar getOriginalStartTime() {
        return originalStartTime;
    }

    public void setOriginalStartTime(Calendar originalStartTime) {
        this.originalStartTime = originalStartTime;
    }

    public Calendar getOriginalEndTime() {
        return originalEndTime;
    }

    public void setOriginalEndTime(Calendar originalEndTime) {
        this.originalEndTime = originalEndTime;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** A drawable resource drawn in the event's corner; 0 for none. */
    public int getHighLightIcon() {
        return highLightIcon;
    }

    public void setHighLightIcon(int highLightIcon) {
        this.highLightIcon = highLightIcon;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public boolean isBusyEvent() {
        return busyEvent;
    }

    public void setBusyEvent(boolean busyEvent) {
        this.busyEvent = busyEvent;
    }
}
