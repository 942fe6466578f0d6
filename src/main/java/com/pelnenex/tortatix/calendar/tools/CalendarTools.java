/*
 * Static helpers convert between second and millisecond timestamps, Calendar objects and
 * calendar-rule strings; most of them work through java.util.Calendar in the default time zone.
 * The day-boundary helpers copy the input into a fresh Calendar and then overwrite its time
 * fields, so the caller's object is never changed. getRRULE and getRepeatByRRULE map the same
 * integer repeat codes to and from FREQ rule prefixes. getRRULE uses getCalendar and
 * getStartTimeOfDaySecond to pin its UNTIL part to midnight. RFC2445ToMilliseconds parses duration
 * strings and getEventDuration builds them, and null inputs usually produce a sentinel (-1, -2, 0
 * or null) instead of an exception.
 */
package com.pelnenex.tortatix.calendar.tools;

import android.text.TextUtils;

import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.Calendar;

public class CalendarTools {
    private static final String TAG = "CalendarTools";

    /**
     * 获取两个时间戳的时间间隔（天数）
     *
     * @param timestamp1 （秒）
     * @param timestamp2 （秒）
     * @return 与timestamp1的时间差（为负数或者正数）
     */
    public static int getIntervalDays(long timestamp1, long timestamp2) {
        // Integer division truncates toward zero, so timestamps 86399 seconds apart give 0 and
        // -90000 seconds gives -1; the sign follows timestamp2 minus timestamp1.
        return (int) ((timestamp2 - timestamp1) / (24 * 60 * 60));
    }

    /**
     * Returns the absolute whole-day distance, so argument order does not matter, and -1 can only
     * come from a null argument.
     */
    public static int getIntervalDays(Calendar startCalendar, Calendar endCalendar) {
        if (startCalendar == null || endCalendar == null) {
            return -1;
        }
        long intervalMillis = startCalendar.getTimeInMillis() - endCalendar.getTimeInMillis();
        // The division is done in long before the int cast, and truncation means calendars 36
        // hours apart count as 1 day.
        return Math.abs((int) (intervalMillis / ((long) 24 * 60 * 60 * 1000)));

    }

    /**
     * 将RFC2445中的表示duration的字符串转化为毫秒ms
     *
     * @param str 如 "+P2M2D" 表示2分钟2天 后 将会返回 int milliseconds = 2*60000 + 2 * 86400000
     * @Exception IllegalArgumentException 当str字符串格式错误抛出
     */
    public static long RFC2445ToMilliseconds(String str) {
        // A null or empty string yields -1 instead of the exception a malformed string gets.
        if (str == null || str.isEmpty()) {
            PalLog.d(TAG, "RFC2445ToMilliseconds str is null>error!");
            return -1;
        }
        int i = 0;
        int sign = 1;
        int len = str.length();

        char c = str.charAt(i);
        if (c == '-') {
            i++;
            sign = -1;
        } else if (c == '+') {
            i++;
        }
        // A string that is only a sign, such as "+", parses as 0.
        if (len <= i) {
            return 0;
        }
        if (str.charAt(i) != 'P') {
            throw new IllegalArgumentException("Duration.parse(str='" + str
                    + "') expected 'P' at index=" + i);
        }
        i++;

        int number = 0;
        int weeks = 0;
        int days = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        // One 'T' right after 'P' is skipped here and any later 'T' is skipped in the loop, so 'M'
        // always means minutes whether it comes before or after 'T'.
        if (i < len && str.charAt(i) == 'T') {
            i++;
        }

        // Digits build up a number until a unit letter stores it and resets it to zero. A repeated
        // unit overwrites its earlier value, trailing digits with no unit are dropped, and
        // lowercase unit letters throw.
        for (; i < len; i++) {
            int ch = str.charAt(i);
            if (ch >= '0' && ch <= '9') { // str.charAt(i)中的数字
                number = number * 10 + (ch - '0');
                continue;
            }
            if (ch == 'W') {
                weeks = number;
            } else if (ch == 'H') {
                hours = number;
            } else if (ch == 'M') {
                minutes = number;
            } else if (ch == 'S') {
                seconds = number;
            } else if (ch == 'D') {
                days = number;
            } else if (ch == 'T') {
                continue;
            } else {
                throw new IllegalArgumentException("Duration.parse(str='" + str
                        + "') unexpected char '" + ((char) ch) + "' at index=" + i);
            }
            number = 0;
        }
        // The total is in seconds; for "-PT1H30M", hours 1 and minutes 30 give 5400, and with sign
        // -1 the method returns -5400000.
        long mil = (60 * 60 * 24 * 7 * weeks + 60 * 60 * 24 * days + 60 * 60 * hours + 60 * minutes + seconds);

        mil = mil * sign * 1000;
        return mil;
    }

    /**
     * 获得两个时间的比较
     *
     * @return 1: a在b后面
     * -1： a在b前面
     * -2： 为null
     * 0：时间戳相同
     */
    public static int compareCalendar(Calendar a, Calendar b) {
        // Null gives -2, which callers must check before reading the result as an ordering.
        if (a == null || b == null) {
            return -2;
        }
        long am = a.getTimeInMillis();
        long bm = b.getTimeInMillis();
        if (am < bm) {
            return -1;
        } else if (am > bm) {
            return 1;
        } else {
            return 0;
        }
    }

    public static int compareTime(long a, long b) {
        if (a < b) {
            return -1;
        } else if (a == b) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 按年月日比较两个时间
     *
     * @return 1: a在b后面
     * -1： a在b前面
     * -2： 为null
     * 0：年月日相同
     */
    public static int compareYMD(Calendar a, Calendar b) {
        if (a == null || b == null) {
            PalLog.d(TAG, "compareYMD a is null or b is null>error!");
            return -2;
        }
        // Fields are read in each Calendar's own time zone. MONTH is zero-based, which does not
        // matter here because both sides use the same base, and the comparison returns at the
        // first field that differs.
        int ay = a.get(Calendar.YEAR);
        int am = a.get(Calendar.MONTH);
        int ad = a.get(Calendar.DAY_OF_MONTH);
        int by = b.get(Calendar.YEAR);
        int bm = b.get(Calendar.MONTH);
        int bd = b.get(Calendar.DAY_OF_MONTH);

        if (ay < by) {
            return -1;
        } else if (ay > by) {
            return 1;
        } else {
            if (am < bm) {
                return -1;
            } else if (am > bm) {
                return 1;
            } else {
                if (ad < bd) {
                    return -1;
                } else if (ad > bd) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }

    public static long convertMillisToSecond(long millis) {
        if (millis == 0) {
            return 0;
        }
        String millisSrt = String.valueOf(millis);
        // A value with exactly 13 decimal digits is treated as milliseconds and divided by 1000,
        // so 1700000000123 gives 1700000000. Any other length, such as a 10-digit seconds value,
        // is returned unchanged.
        if (!TextUtils.isEmpty(millisSrt) && millisSrt.length() == 13) {
            return millis / 1000;
        }
        return millis;
    }

    /**
     * 获取Calendar
     *
     * @param second （秒）
     */
    public static Calendar getCalendar(long second) {
        // Zero or negative seconds give null, so callers must null-check; positive seconds are
        // scaled to milliseconds and placed in the default time zone.
        if (second <= 0) {
            return null;
        }
        long millis = second * 1000;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static Calendar getCalendarAddCount(Calendar calendar, int count) {
        if (calendar == null) {
            PalLog.d(TAG, "calendar is null>error!");
            return null;
        }

        // A copy is made so the caller's Calendar is untouched. add rolls across month and year
        // ends and a negative count moves backwards, so adding 1 to the last day of a month gives
        // the 1st of the next.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(calendar.getTimeInMillis());
        c.add(Calendar.DAY_OF_MONTH, count);
        return c;
    }

    /**
     * 获取当前的时间Calendar
     */
    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }

    public static Calendar getEndTimeOfDayCalendar(Calendar calendar) {
        if (calendar == null) {
            PalLog.d(TAG, "getEndTimeOfDayCalendar calendar is null>error!");
            return null;
        }

        // Fields are set in the default time zone, not the input's, and MILLISECOND is not reset,
        // so the result keeps the input's milliseconds after 23:59:59.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(calendar.getTimeInMillis());
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);

        return c;
    }

    /**
     * 获取calendar当天的23:59:59
     */
    public static long getEndTimeOfDaySecond(Calendar calendar) {
        if (calendar == null) {
            PalLog.d(TAG, "getEndTimeOfDaySecond calendar is null>error!");
            return -1;
        }

        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(calendar.getTimeInMillis());
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);

        // Dividing by 1000 drops the leftover milliseconds, so the result is the whole second
        // 23:59:59 of that day.
        return end.getTimeInMillis() / 1000;
    }

    /**
     * 获取calendar的前一天的23:59:59
     */
    public static long getEndTimeOfLastDaySecond(Calendar calendar) {
        if (calendar == null) {
            PalLog.d(TAG, "getEndTimeOfLastDaySecond calendar is null>error!");
            return -1;
        }

        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(calendar.getTimeInMillis());
        // Stepping back one day before setting the clock fields gives the last second of the
        // previous calendar day, rolling into the previous month when needed.
        end.add(Calendar.DATE, -1);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);

        return end.getTimeInMillis() / 1000;
    }

    /**
     * 获取RFC2445 定义的 DURATION
     */
    public static String getEventDuration(long startMillis, long endtMillis) {
        // An end of 0 is treated as equal to the start, producing "P0S".
        if (endtMillis == 0) {
            endtMillis = startMillis;
        }
        long second = (endtMillis - startMillis) / 1000;
        // The difference is written in seconds with an 'S' unit: 1000000 and 4600000 give "P3600S".
        return "P" + second + "S";
    }

    /**
     * 是否闰年
     */
    public static boolean isLeapYear(int year) {
        // A year divisible by 4 but not 100 is leap, and a century year is leap only when
        // divisible by 400.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public static int getHour(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // The hour is 0 to 23 in the default time zone.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.MINUTE);
    }

    public static long getPunctuallyTimeSecond(long timestamp, int hour) {
        if (timestamp == 0) {
            return 0;
        }

        Calendar clock = Calendar.getInstance();
        clock.setTimeInMillis(timestamp * 1000);
        // timestamp is in seconds. Only the hour is replaced and minutes and seconds are kept;
        // Calendar is lenient by default, so an hour of 24 lands on 00 of the next day.
        clock.set(Calendar.HOUR_OF_DAY, hour);

        return clock.getTimeInMillis() / 1000;
    }

    /**
     * 获取的RRULE
     *
     * @param repeat 重复类型
     * @param until  截止时间（秒）
     */
    public static String getRRULE(int repeat, long until) {
        String rule = null;

        // Codes 1, 2, 3, 5 and 6 map to a FREQ prefix. Any other code, including 4, leaves rule
        // null, and the method then returns null even when until is set.
        switch (repeat) {
            case 1:
                rule = "FREQ=DAILY;";
                break;
            case 2:
                rule = "FREQ=WEEKLY;";
                break;
            case 3:
                rule = "FREQ=WEEKLY;INTERVAL=2;";
                break;
            case 5:
                rule = "FREQ=MONTHLY;";
                break;
            case 6:
                rule = "FREQ=YEARLY;";
                break;
            default:
                break;
        }

        String time = null;
        if (until != 0) {
            // until is in seconds; it is moved to 00:00:00 of its day and passed to DateUtil as
            // milliseconds for formatting.
            long second = getStartTimeOfDaySecond(getCalendar(until));
            time = DateUtil.getSsimpleDateFormatYMDHMS(second * 1000);
        }
        // UNTIL is appended only when there is both a known frequency and a non-empty formatted
        // time, so an until of 0 leaves the rule open-ended.
        if (rule != null && !TextUtils.isEmpty(time)) {
            rule = rule + "UNTIL=" + time + ";";
        }
        return rule;
    }

    /**
     * 获取repeat
     */
    public static int getRepeatByRRULE(String rrule) {
        if (TextUtils.isEmpty(rrule)) {
            return 0;
        }

        // Upper-casing makes prefix matching case-insensitive.
        rrule = rrule.toUpperCase();
        if (rrule.startsWith("FREQ=DAILY;")) {
            return 1;
        } else if (rrule.startsWith("FREQ=WEEKLY;INTERVAL=2;")) {
            return 3;
        } else if (rrule.startsWith("FREQ=WEEKLY;")) {
            return 2;
        } else if (rrule.startsWith("FREQ=MONTHLY;")) {
            return 5;
        } else if (rrule.startsWith("FREQ=YEARLY;")) {
            return 6;
        } else {
            // Any non-empty rule without a known prefix gives 7, while a null or empty rule gives
            // 0.
            return 7;
        }
    }

    // 获取calendar当天的00:00:00
    public static Calendar getStartTimeOfDayCalendar(Calendar calendar) {
        if (calendar == null) {
            PalLog.d(TAG, "getStartTimeOfDayCalendar calendar is null>error!");
            return null;
        }
        // The copy leaves the input unchanged, and clearing MILLISECOND as well makes the result
        // exactly midnight in the default time zone.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(calendar.getTimeInMillis());
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    /**
     * 获取calendar的00:00:00
     */
    public static long getStartTimeOfDaySecond(Calendar calendar) {
        Calendar start = getStartTimeOfDayCalendar(calendar);
        // Null input gives 0 here rather than the -1 used by the end-of-day helpers.
        if (start == null) {
            return 0;
        }
        return start.getTimeInMillis() / 1000;
    }

    public static long getTimeBySet59Minute(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Only seconds and milliseconds change, so the result is the last millisecond of the same
        // minute: 10:15:20.300 becomes 10:15:59.999.
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    public static long getTimeBySetZeroMinute(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // This truncates to the start of the minute, so 10:15:20.300 becomes 10:15:00.000.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getTimeSecond(Calendar c) {
        if (c == null) {
            return 0;
        }
        return c.getTimeInMillis() / 1000;
    }

    public static long getTimestampBySetYMD(long millis, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // month is zero-based, as Calendar.MONTH expects, and the time of day is kept from millis.
        // Calendar is lenient by default, so day 31 in a 30-day month rolls into the next month.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }

    public static int[] getYMD(long millis) {
        int[] ymd = new int[3];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // The array holds the year, the zero-based month and the day of month, in that order.
        ymd[0] = calendar.get(Calendar.YEAR);
        ymd[1] = calendar.get(Calendar.MONTH);
        ymd[2] = calendar.get(Calendar.DAY_OF_MONTH);
        return ymd;
    }

}
