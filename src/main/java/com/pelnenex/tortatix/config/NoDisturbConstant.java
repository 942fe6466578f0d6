/*
 * Builds the do-not-disturb window as epoch milliseconds, today's 9 PM start and tomorrow's 8 AM
 * end, by editing a Calendar set to the current time.
 */
package com.pelnenex.tortatix.config;

import com.pelnenex.tortatix.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class NoDisturbConstant {

    /**
     * 获取HH:mm:ss时间毫秒值
     * @param hour
     * @param minute
     * @param second
     * @param nextDay
     * @param amPm 12小时 AM_PM标识
     * @return
     */
    private static long getLongStamp(int hour, int minute, int second, boolean nextDay, int amPm) {
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (nextDay) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // In 12-hour mode HOUR runs 0 to 11 with a separate AM/PM field, so 9 with PM names the
        // same moment as 21 in 24-hour mode. The end call passes 0, which is Calendar.AM, giving 8
        // AM.
        if (!DateUtil.get24HourMode()) {
            calendar.set(Calendar.AM_PM, amPm);
            calendar.set(Calendar.HOUR, hour);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
        }
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // Milliseconds are never set, so they keep the value of the current time.
        return calendar.getTime().getTime();
    }

    // 获取今日免打扰开始时间毫秒值
    public static long getNotDisturbStartTime() {
        return DateUtil.get24HourMode() ? getLongStamp(21, 0, 0, false, 0) : getLongStamp(9, 0, 0, false, Calendar.PM);
    }

    // 获取次日免打扰结束时间毫秒值
    public static long getNotDisturbEndTime() {
        return getLongStamp(8, 0, 0, true, 0);
    }
}
