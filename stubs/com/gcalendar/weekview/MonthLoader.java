// Stand-in for the app's WeekView fork's month loader (com.gcalendar.weekview.MonthLoader): the source of a
// month's events.
package com.gcalendar.weekview;

import java.util.List;

public class MonthLoader {
    public interface MonthChangeListener {
        /** The events of a month; newMonth counts from 0, as java.util.Calendar.MONTH does. */
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }
}
