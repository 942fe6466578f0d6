/*
 * Converts between date strings, Date and Calendar objects and millisecond timestamps, and builds
 * display text for times shown in lists, chats, archives and device logins. Most formatting goes
 * through SimpleDateFormat patterns. Some are fixed, some are read from app string resources when
 * the class initializes, and some are created lazily once per thread through ThreadLocal getters.
 * Display helpers such as getShowTime and getArchiveShowTime choose a pattern by comparing the
 * timestamp's calendar day and year with the device clock through IsToday, IsYesterday and
 * isThisYear. Another group takes yyyyMMdd strings and returns yyyyMMdd strings for neighbouring
 * days, weeks and months, with Calendar doing the rollover.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Default pattern used by str2Date and date2Str(Date, String) when the caller passes a null or
     * empty format.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String TAG = "DateUtil";

    /**
     * 将Calendar转换为String类型的时间(yyyy-MM-dd HH:mm:ss)
     */
    public static String date2Str(Calendar calendar) {
        // Passes a null format, so the final formatter falls back to FORMAT; a null calendar
        // yields null.
        return date2Str(calendar, null);
    }

    /**
     * 获取当前系统时间
     */
    public static String getCurDateStr() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Calendar.MONTH is 0-based, hence the +1. Fields are joined without zero padding, and the
        // date is joined to the time with "-", so single-digit values such as a 7th minute print
        // as "7", not "07".
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + "-"
                + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND);
    }

    /**
     * 将字符串转换为Calendar类型
     */
    public static Calendar str2Calendar(String datetime) {
        // A null format makes str2Date use FORMAT; the result is null for empty input or a parse
        // failure.
        return str2Calendar(datetime, null);
    }

    /**
     * 将字符串转换为Date类型
     */
    public static Date str2Date(String datetime) {
        // Delegates with a null format, so the text must match FORMAT to parse.
        return str2Date(datetime, null);
    }

    /**
     * 将Calendar转换为String类型的时间
     */
    public static String date2Str(Calendar calendar, String format) {
        // Returns null instead of throwing for a missing calendar.
        if (calendar == null)
            return null;
        return date2Str(calendar.getTime(), format);
    }

    /**
     * 将String类型的时间转换为Calendar类型的时间
     */
    public static Calendar str2Calendar(String datetime, String format) {
        // Reuses str2Date, so empty input and parse failures both come back here as null.
        Date date = str2Date(datetime, format);
        if (date == null)
            return null;
        // getInstance uses the default time zone and locale; only the instant comes from the
        // parsed date.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    /**
     * Returns null for null or empty input and for any parse failure. The exception is printed,
     * not rethrown, so callers must check for null.
     */
    public static Date str2Date(String datetime, String format) {
        Date date = null;
        if (datetime == null || datetime.length() == 0)
            return date;
        if (format == null || format.length() == 0) {
            format = FORMAT;
        }
        try {
            // A new formatter on each call means no formatter state is shared between calls; it
            // uses the default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            date = sdf.parse(datetime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String date2Str(Date date) {
        // Formats with FORMAT; a null date gives null.
        return date2Str(date, null);
    }

    /**
     * Null date gives null; a null or empty format falls back to FORMAT.
     */
    public static String date2Str(Date date, String format) {
        if (date == null)
            return null;
        if (format == null || format.length() == 0) {
            format = FORMAT;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String getCurDateStr(String format) {
        // Formats the current instant; a null or empty format gives the FORMAT layout.
        return date2Str(Calendar.getInstance(), format);
    }

    /**
     * 截取从第一个空格开始（含空格）的部分，没有空格时原样返回
     **/
    private static String substringFromFirstSpace(String str) {
        // Returns the suffix beginning at the first space, space included: "abc def" gives " def".
        // Empty input or input without a space is returned unchanged.
        if (str.length() != 0) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == ' ') {
                    str = str.substring(i);
                    return str;
                }
            }
        }
        return str;
    }

    /**
     * Both calendars use the default time zone, so "today" means the same YEAR and DAY_OF_YEAR as
     * the device clock. A later time on the same day also counts, and lt is in milliseconds.
     */
    public static boolean IsToday(long lt) {
        boolean result = false;
        // 当前时间
        Calendar curCal = Calendar.getInstance();
        curCal.setTime(new Date(System.currentTimeMillis()));
        // 缓存区日历
        Calendar cacheCal = Calendar.getInstance();
        cacheCal.setTime(new Date(lt));
        if (cacheCal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR)) {
            // A difference of zero is the same as equality; YEAR was already matched above.
            if ((cacheCal.get(Calendar.DAY_OF_YEAR) - curCal.get(Calendar.DAY_OF_YEAR)) == 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * True when lt falls on the calendar day before the device's current day, in the default time
     * zone.
     */
    public static boolean IsYesterday(long lt) {
        boolean result = false;
        // 当前时间
        Calendar curCal = Calendar.getInstance();
        curCal.setTime(new Date(System.currentTimeMillis()));
        // 缓存区日历
        Calendar cacheCal = Calendar.getInstance();
        cacheCal.setTime(new Date(lt));
        // Moves the current calendar back one day, then requires the same year and DAY_OF_YEAR.
        curCal.add(Calendar.DAY_OF_YEAR, -1);
        // Because YEAR is read from the calendar after it has been shifted back, the first day of
        // a year correctly matches the last day of the previous year.
        if (cacheCal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR)) {
            if (cacheCal.get(Calendar.DAY_OF_YEAR) == curCal.get(Calendar.DAY_OF_YEAR)) {
                result = true;
            }
        }
        return result;

    }

    /**
     * 计算两个Long型的时间戳之差是否不小于minute（与时间戳同单位）
     */
    public static boolean checkBetweenTwoTimestampBigger(long time1, long time2, long minute) {
        long chatRecordTimeBigLimitDiff = minute;
        // Absolute difference, so argument order does not matter.
        long between = (time1 > time2 ? time1 - time2 : time2 - time1);
        // The bound is inclusive: time1 1000, time2 4000 and minute 3000 give between 3000, which
        // returns true.
        if (between >= chatRecordTimeBigLimitDiff) {
            return true;
        }
        return false;
    }

    public static String dateFormatEmailDetail(long time) {
        // Uses the app configuration's locale for month and marker text, and builds a new
        // formatter on each call; time is in milliseconds.
        SimpleDateFormat s = new SimpleDateFormat("HH:mm, MM dd, yyyy",
                MyAppApplication.getContext().getResources().getConfiguration().locale);
        return s.format(time);
    }

    private static String doDecimalFormat(int iValue) {
        // Pads to at least two digits: 5 gives "05", 150 gives "150". From 1000 upward the "00"
        // minimum keeps every digit, so 1234 gives "1234".
        DecimalFormat decimalFormat = null;
        if (iValue < 100) {
            decimalFormat = new DecimalFormat("00");
        } else if (iValue > 99 && iValue < 1000) {
            decimalFormat = new DecimalFormat("000");

        } else {
            decimalFormat = new DecimalFormat("00");
        }
        return decimalFormat.format(iValue);
    }

    // 判断手机是 永远24小时
    public static boolean get24HourMode() {
        // Returns true unconditionally, so every caller that branches on it takes its 24-hour
        // pattern.
        return true;
    }

    /**
     * These shared formatters are built once at class initialization, many from string resources
     * read through MyAppApplication.getContext(), so that context must exist before DateUtil is
     * first touched.
     */
    private static SimpleDateFormat SsimpleDateFormatYMDDot = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.format_year_month_day_dot));
    public static SimpleDateFormat SsimpleDateFormatYMD = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.format_year_month_day));
    private static SimpleDateFormat SsimpleDateFormatYMDHM = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.format_year_month_day_hour_minute));

    //12小时制
    private static SimpleDateFormat Ssimple12DateFormatYMDHM = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.format_year_month_day_hour_minute_12));
    /**
     * Pattern letters M and d without repeats print month and day without leading zeros.
     */
    private static SimpleDateFormat SsimpleDateFormatMdHm = new SimpleDateFormat("M.d HH:mm");
    private static SimpleDateFormat SsimpleDateFormatMd = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.format_month_day));


    //月日 时间制
    public static SimpleDateFormat SsimpleDateFormatMDHm = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.format_month_day_hour_minute));

    /**
     * Same layout as FORMAT, exposed for other classes.
     */
    public static SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * Hour:minute formatter used by simpleDateFormatHM.
     */
    private static SimpleDateFormat newformatter = new SimpleDateFormat("HH:mm");
    /**
     * Slash-separated date joined to the time by a dash; used by getYMDHMS.
     */
    private static SimpleDateFormat SimpleDateFormatYMDHMS = new SimpleDateFormat(
            "yyyy/MM/dd-HH:mm:ss");

    //年月日 时间制
    private static SimpleDateFormat Ssimple24DateFormatCloudFile = new SimpleDateFormat("yyyy/MM/dd, HH:mm");
    private static SimpleDateFormat Ssimple12DateFormatCloudFile = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.date_format_aa_cloud));

    /**
     * The 'T' and 'Z' are quoted literals, not pattern letters; the formatter keeps its default
     * time zone.
     */
    private static SimpleDateFormat SsimpleDateFormatYMDHMS = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
    private static SimpleDateFormat getSsimpleDateFormatYMDE = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.format_year_month_day_week));
    /**
     * Used by getDeviceLoginTime and ymdhm.
     */
    public static SimpleDateFormat getDeviceLoginFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * aa is the AM/PM marker and hh the 1–12 hour.
     */
    private static SimpleDateFormat getDeviceLogin2Formatter = new SimpleDateFormat("yyyy-MM-dd aa hh:mm");
    public static SimpleDateFormat getHourMinSecFormatter1 = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat getHourMinSecFormatter2 = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.format_hh_mm_aa));
    public static SimpleDateFormat SprojectDocNameTimeFormatter12 = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.format_project_doc_name_time_12));
    public static SimpleDateFormat SprojectDocNameTimeFormatter24 = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.format_project_doc_name_time_24));
    public static SimpleDateFormat SHHMMSSTimeFormatter24 = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.hh_mm_ss_time_24));
    public static SimpleDateFormat SHHMMSSTimeFormatter12 = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.hh_mm_ss_time_12));
    private static SimpleDateFormat SDateFormatyyyyMM = new SimpleDateFormat("yyyy/MM");
    public static SimpleDateFormat SDateMMddEE = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.todo_date_mde));
    public static SimpleDateFormat SDateMMddEE2 = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.todo_date_mde2));

    private static SimpleDateFormat getSsimpleDateFormatYM = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.format_year_month));
    public static SimpleDateFormat getSsimpleDateFormatMDHms = new SimpleDateFormat(
            MyAppApplication.getContext().getString(R.string.format_mm_dd_HH_mm_ss));

    /**
     * Each ThreadLocal holds one lazily created formatter per thread. The getters below create it
     * on a thread's first call and return the same instance on later calls from that thread, so
     * the pattern is fixed at first creation.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    private static ThreadLocal<SimpleDateFormat> Dateformatter = new ThreadLocal<SimpleDateFormat>();

    private static ThreadLocal<SimpleDateFormat> DateNewFormat = new ThreadLocal<SimpleDateFormat>();

    private static ThreadLocal<SimpleDateFormat> ProjectDocNameTimeFormatter = new ThreadLocal<SimpleDateFormat>();

    private static ThreadLocal<SimpleDateFormat> DateFormatMDHM = new ThreadLocal<SimpleDateFormat>();

    private static ThreadLocal<SimpleDateFormat> DateFormatMD = new ThreadLocal<SimpleDateFormat>();

    private static ThreadLocal<SimpleDateFormat> ArchiveDataFormat = new ThreadLocal<SimpleDateFormat>();

    private static ThreadLocal<SimpleDateFormat> PickerWheelOneDateFormat = new ThreadLocal<SimpleDateFormat>();

    private static ThreadLocal<SimpleDateFormat> StartDateFormat = new ThreadLocal<SimpleDateFormat>();

    private static ThreadLocal<SimpleDateFormat> AllDayFormat = new ThreadLocal<SimpleDateFormat>();

    /**
     * Type codes for getShowTime: CHAT_FRAGMENT selects the short text, and any other value, such
     * as CHATROOM, selects the longer prefixed text.
     */
    public static final int CHAT_FRAGMENT = 1;
    public static final int CHATROOM = 2;

    public static SimpleDateFormat getAllDayDateFormat() {
        // First call on a thread builds the formatter from the all_day_format resource.
        if (null == AllDayFormat.get()) {
            AllDayFormat.set(new SimpleDateFormat(MyAppApplication.getContext().getString(R.string.all_day_format)));
        }
        return AllDayFormat.get();
    }

    public static SimpleDateFormat getArchiveDataFormat() {
        // Pattern comes from the data_format_archive resource, read once per thread.
        if (null == ArchiveDataFormat.get()) {
            ArchiveDataFormat.set(new SimpleDateFormat(
                    MyAppApplication.getContext().getString(R.string.data_format_archive)));
        }
        return ArchiveDataFormat.get();
    }

    //转化时间：
    public static String getArchiveShowTime(Context context, long time) {
        // A time of 0 gives "". Today gives hour and minute, yesterday gives the resource word,
        // and older times use the archive pattern. Any exception leaves showtime as "".
        String showtime = "";
        if (time == 0) {
            return "";
        }
        try {
            if (IsToday(time)) {// 当天的时间 如，就显示时分，如16：48
                showtime = getDateNewFormat().format(time);
            } else if (IsYesterday(time)) {
                showtime = context.getResources().getString(R.string.yesterday);
            } else {
                showtime = getArchiveDataFormat().format(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showtime;
    }

    public static String getCloudFileTime(Context context, long time) {
        // Zero stays ""; other times use the CHATROOM branch of getShowTime, so today and
        // yesterday carry a prefix and older times include hour and minute.
        String showtime = "";
        if (time != 0) {
            showtime = getShowTime(context, time, CHATROOM);
        }
        return showtime;
    }

    public static String getCurrentMonthFirstDayByDate(String date) {
        // Expects yyyyMMdd: characters 0–3 are the year, 4–5 the month, and the rest the day.
        // Non-digits make parseInt throw NumberFormatException, and inputs shorter than six
        // characters make substring throw.
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6));
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, so month - 1 selects the same month and the day is forced
        // to 1. Time-of-day fields keep the current clock, but only the date is formatted.
        c.set(year, month - 1, 1);
        Date datestr = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datestr);
        return sdf.format(calendar.getTime());
    }

    public static String getCurrentWeekEndDayByDate(String date) {
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6));
        Calendar c = Calendar.getInstance();
        //当天
        c.set(year, month - 1, day);
        Date datestr = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datestr);
        //周日按前一周计算
        final int SUNDAY = 1;
        // DAY_OF_WEEK 1 is Sunday. Stepping back to Saturday places a Sunday in the week that
        // started the Sunday before.
        if (SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DATE, -1);
        }
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        // With the first day of week at 1, this adds 7 - DAY_OF_WEEK days and so always lands on
        // Saturday: a Wednesday (4) moves 3 days ahead. A Sunday input, already moved to Saturday
        // (7), moves 0 days and returns the Saturday before it.
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() + (6 - day_of_week));
        return sdf.format(calendar.getTime());
    }

    public static String getCurrentWeekFirstDayByDate(String date) {
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6));
        Calendar c = Calendar.getInstance();
        //当天
        c.set(year, month - 1, day);
        Date datestr = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datestr);
        //周日按前一周计算
        final int SUNDAY = 1;
        if (SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DATE, -1);
        }
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        // Adds 1 - DAY_OF_WEEK days to reach Sunday: a Wednesday (4) moves back 3 days. A Sunday
        // input, first shifted to Saturday (7), moves back 6 more, so it returns the Sunday seven
        // days before itself.
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - day_of_week);
        return sdf.format(calendar.getTime());
    }

    public static SimpleDateFormat getDataFormatter() {
        // Per-thread formatter with the same layout as FORMAT; isTodayOrYesterday formats with it
        // before reparsing.
        if (null == Dateformatter.get()) {
            Dateformatter.set(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        }
        return Dateformatter.get();
    }

    public static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            // Date-only parser with Locale.CHINA; parsing reads only the leading yyyy-MM-dd part
            // of the text.
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    public static SimpleDateFormat getDateFormatMD() {
        if (null == DateFormatMD.get()) {
            // Month-day pattern from the format_month_day resource, created once per thread.
            DateFormatMD.set(new SimpleDateFormat(MyAppApplication.getContext().getString(R.string.format_month_day)));
        }
        return DateFormatMD.get();
    }

    public static SimpleDateFormat getDateFormatMDHM() {
        if (null == DateFormatMDHM.get()) {
            // get24HourMode is true, so threads get "MM/dd HH:mm"; getShowTime relies on the space
            // in this output when cutting off the date.
            if (get24HourMode()) {
                DateFormatMDHM.set(new SimpleDateFormat("MM/dd HH:mm"));
            } else {
                DateFormatMDHM.set(new SimpleDateFormat(
                        MyAppApplication.getContext().getString(R.string.date_format_mdhm)));
            }
        }
        return DateFormatMDHM.get();
    }

    public static SimpleDateFormat getDateNewFormat() {
        if (null == DateNewFormat.get()) {
            if (get24HourMode()) {
                // The pattern ends with a space, so 16:48 prints as "16:48 ".
                DateNewFormat.set(new SimpleDateFormat("HH:mm "));
            } else {
                DateNewFormat.set(new SimpleDateFormat(MyAppApplication.getContext().getString(R.string.date_format_hm)));
            }
        }
        return DateNewFormat.get();
    }

    public static String getDay(long time) {
        // Shared resource-based year-month-day formatter; time is in milliseconds.
        return SsimpleDateFormatYMD.format(time);
    }

    public static long getDayAgoTime(int days) {
        Calendar cal = Calendar.getInstance();
        // Keeps the current time of day and subtracts whole calendar days; a negative argument
        // moves forward.
        cal.add(Calendar.DAY_OF_YEAR, -days);
        return cal.getTimeInMillis();
    }

    public static String getDayWithDot(long time) {
        // Same as getDay but with the dotted resource pattern.
        return SsimpleDateFormatYMDDot.format(time);
    }

    public static String getDeviceLoginTime(long loginTime) {
        // The input is in seconds and is scaled to milliseconds: 1700000000 becomes 1700000000000.
        loginTime = loginTime * 1000;
        String strs = "";
        try {
            if (get24HourMode()) {
                strs = getDeviceLoginFormatter.format(loginTime);
            } else {
                strs = getDeviceLogin2Formatter.format(loginTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strs;
    }

    public static String getEmailListTime(long time) {
        // A time of 0 gives "". Today shows hour and minute; any other day shows the resource date
        // from getDay.
        String showtime = "";
        if (time == 0) {
            return "";
        }
        try {
            if (IsToday(time)) {// 当天的时间 如，就显示时分，如16：48
                showtime = getDateNewFormat().format(time);
            } else {
                showtime = getDay(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showtime;
    }

    public static String getFormatTime(long time, SimpleDateFormat formatter) {
        try {
            // Any exception, including a null formatter, gives "" rather than propagating.
            return formatter.format(time);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getFullTime(long time) {
        // get24HourMode is true, so the 24-hour resource pattern is used.
        if (get24HourMode()) {
            return SsimpleDateFormatYMDHM.format(time);
        } else {
            return Ssimple12DateFormatYMDHM.format(time);
        }
    }

    public static String getHHMMssTimeFormatString(Context context, long time) {
        try {
            // The yesterday or today word is prefixed only for those two days. Other days yield a
            // leading space followed by the time.
            String value = "";
            if (IsYesterday(time)) {
                value = context.getResources().getString(R.string.yesterday);
            } else if (IsToday(time)) {
                value = context.getResources().getString(R.string.today);
            }
            if (get24HourMode()) {
                value += " " + SHHMMSSTimeFormatter24.format(time);
            } else {
                value += " " + SHHMMSSTimeFormatter12.format(time);
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /*
     * 显示传入时间的时:分
     */
    public static String getHM(long time) {
        String strs = "";
        if (time != 0) {
            // The pattern starts with a space, so the output begins with one; a time of 0 gives
            // "".
            SimpleDateFormat formatter = new SimpleDateFormat(" HH:mm");
            strs = formatter.format(time);
        }
        return strs;
    }

    public static String getHMS(int seconds) {
        int temp = seconds;
        String str = "";
        // 3725 seconds gives hours 1, remainder 125, minutes 2 and seconds 5, then "01:02:05".
        // Hours of 1000 or more keep every digit.
        int hours = temp / 3600;
        temp = temp - hours * 3600;
        int minutes = temp / 60;
        int miao = temp % 60;
        str = doDecimalFormat(miao) + "";
        str = doDecimalFormat(minutes) + ":" + str;
        str = doDecimalFormat(hours) + ":" + str;
        return str;
    }

    public static String getHourMinSec(long time) {
        try {
            if (get24HourMode()) {
                // The 24-hour pattern is "HH:mm", so no seconds are printed.
                return getHourMinSecFormatter1.format(time);
            } else {
                return getHourMinSecFormatter2.format(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMD(long time) {
        String strs = "";
        // A time of 0 gives ""; otherwise the resource month-day pattern is used.
        if (time != 0) {
            strs = SsimpleDateFormatMd.format(time);
        }
        return strs;
    }

    /**
     * Static synchronized methods lock on the DateUtil class, so this call and getYMDHMS never run
     * at the same time.
     */
    public static synchronized String getMDHM(long time) {
        String strs = "";
        if (time != 0) {
            strs = SsimpleDateFormatMDHm.format(time);
        }
        return strs;
    }

    public static String getMDms(long time) {
        // Uses "M.d HH:mm", so month and day have no leading zeros.
        return SsimpleDateFormatMdHm.format(time);
    }

    public static String getMS(int seconds) {
        int temp = seconds;
        String str = "";
        // Minutes are not reduced modulo 60: 3725 seconds gives 62 and 5, so "62:05"; 125 gives
        // "02:05".
        int minutes = temp / 60;

        int miao = temp % 60;
        str = doDecimalFormat(miao) + "";
        str = doDecimalFormat(minutes) + ":" + str;

        return str;
    }

    /*
     * 将毫秒时间格式转换为 年月日时间 年-月-日 时:分
     */
    public static String getMillon(long time) {
        String strs = "";
        // A new formatter per call, using the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        strs = formatter.format(time);
        return strs;
    }

    public static long getMonthAgoTime(int months) {
        Calendar cal = Calendar.getInstance();
        // Subtracting months clamps the day to the target month's length, so the 31st moved back
        // into a 30-day month becomes the 30th.
        cal.add(Calendar.MONTH, -months);
        return cal.getTimeInMillis();
    }

    public static SimpleDateFormat getNotAllDayDateFormat() {
        if (null == StartDateFormat.get()) {
            // get24HourMode is true, so the format_24_start resource pattern is used.
            if (get24HourMode()) {
                StartDateFormat.set(new SimpleDateFormat(
                        MyAppApplication.getContext().getString(R.string.format_24_start)));
            } else {
                StartDateFormat.set(new SimpleDateFormat(
                        MyAppApplication.getContext().getString(R.string.format_12_start)));
            }
        }
        return StartDateFormat.get();
    }

    public static SimpleDateFormat getPickerWheelOneDateFormat() {
        if (null == PickerWheelOneDateFormat.get()) {
            // Pattern from format_picker, created once per thread.
            PickerWheelOneDateFormat.set(new SimpleDateFormat(
                    MyAppApplication.getContext().getString(R.string.format_picker)));
        }
        return PickerWheelOneDateFormat.get();
    }

    public static SimpleDateFormat getProjectDocNameTimeFormatter() {
        if (null == ProjectDocNameTimeFormatter.get()) {
            if (get24HourMode()) {
                // Cloning the shared static formatter gives each thread its own copy with the same
                // pattern and settings.
                ProjectDocNameTimeFormatter.set((SimpleDateFormat) SprojectDocNameTimeFormatter24.clone());
            } else {
                ProjectDocNameTimeFormatter.set((SimpleDateFormat) SprojectDocNameTimeFormatter12.clone());
            }
        }
        return ProjectDocNameTimeFormatter.get();
    }

    public static String getSMillon(long time) {
        String strs = "";
        if (time != 0) {
            // Millisecond-precision layout with dashes only; a time of 0 gives "".
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
            strs = formatter.format(time);
        }
        return strs;
    }

    public static long getServerTimeval(long time) {
        long value = time;
        // Both values come from MyAppSetting as strings; the correction is applied only when both
        // are non-empty.
        String serverTime = MyAppSetting.getServerTimeval();
        String phoneTime = MyAppSetting.getPhoneTimeval();
        if ((!TextUtils.isEmpty(serverTime)) && (!TextUtils.isEmpty(phoneTime))) {
            // Adds the stored server-minus-phone offset: server 5000 and phone 3000 shift time by
            // +2000. A non-numeric stored value makes parseLong throw NumberFormatException.
            value = time + (Long.parseLong(serverTime) - Long.parseLong(phoneTime));
        }
        return value;
    }

    /**
     * 获取消息体或语音信息的显示时间
     */
    public static String getShowTime(Context context, long time, int type) {
        // A time of 0 gives "". Today gives the time, prefixed with the today word unless type is
        // CHAT_FRAGMENT. Yesterday gives the word alone, or the word plus the time. Earlier this
        // year gives month-day or month-day-time, and other years give the date or the full
        // date-time.
        String showtime = "";
        if (time == 0) {
            return "";
        }
        try {
            if (IsToday(time)) { // 当天的时间 如，就显示时分
                if (type == CHAT_FRAGMENT) {
                    showtime = getDateNewFormat().format(time);
                } else {
                    showtime = context.getResources().getString(R.string.today) + getDateNewFormat().format(time);
                }
            } else if (IsYesterday(time)) {
                if (type == CHAT_FRAGMENT) {
                    showtime = context.getResources().getString(R.string.yesterday);
                } else {
                    // The MDHM output has a space between date and time; substringFromFirstSpace
                    // keeps " HH:mm", so the result reads as the yesterday word followed by a
                    // space and the time.
                    String tm = getDateFormatMDHM().format(time);
                    tm = substringFromFirstSpace(tm);
                    showtime = context.getResources().getString(R.string.yesterday) + tm;
                }
            } else {
                if (isThisYear(time)) { // 判断时间是不是今年
                    if (type == CHAT_FRAGMENT) {
                        showtime = getDateFormatMD().format(time);
                    } else {
                        showtime = getDateFormatMDHM().format(time);
                    }
                } else {
                    if (type == CHAT_FRAGMENT) {
                        showtime = getDay(time);
                    } else {
                        showtime = getFullTime(time);
                    }
                }
            }
        } catch (Exception e) {
            // The exception goes to StackTrace2StringUtil.getStackMsg, and showtime keeps whatever
            // it held before the failure.
            StackTrace2StringUtil.getStackMsg(e);
        }
        return showtime;
    }


    public static String getSsimpleDateFormatYMDHMS(long time) {
        try {
            // Unlike the helpers that return "", this one returns null after a formatting
            // exception.
            return SsimpleDateFormatYMDHMS.format(time);
        } catch (Exception e) {
            StackTrace2StringUtil.getStackMsg(e);
        }
        return null;
    }

    public static DateFormat getSystemDateFormat(int style) {
        // MEDIUM and LONG map to Android's device-configured medium and long date formats; every
        // other style falls through to the default short date format.
        if (style == DateFormat.MEDIUM) {
            return android.text.format.DateFormat.getMediumDateFormat(MyAppApplication.getContext());

        } else if (style == DateFormat.LONG) {
            return android.text.format.DateFormat.getLongDateFormat(MyAppApplication.getContext());
        }
        return android.text.format.DateFormat.getDateFormat(MyAppApplication.getContext());
    }

    /**
     * 按给定格式解析时间字符串，返回秒级时间戳字符串，失败返回null
     *
     * @param time
     *            : 时间字符串
     * @param format
     *            : 时间格式
     */

    public static String getTimestamp(String time, String format) {
        String secs = null;
        // Parses with Locale.CHINA, so month and weekday names in the pattern are read in that
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(time);
            // Divides the millisecond value by 1000 to get whole seconds: 1700000000123 gives
            // "1700000000". Parse failures print the trace and return null.
            secs = String.valueOf(date.getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return secs;
    }

    public static synchronized String getYMDHMS(long time) {
        String strs = "";
        if (time != 0) {
            // Shared "yyyy/MM/dd-HH:mm:ss" formatter; a time of 0 gives "".
            strs = SimpleDateFormatYMDHMS.format(time);
        }
        return strs;
    }

    public static boolean isLeapYear(int year) {
        // Gregorian rule: 1900 is divisible by 100 but not 400, so false; 2000 and 2024 are true.
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }

    /**
     * 判断消息是否超时
     */
    public static boolean isMsgTimeout(long lastSendOrReceiveTimeval, long timeout) {
        // The current time is first shifted by the server offset, so lastSendOrReceiveTimeval is
        // compared on the server clock. Only a gap strictly greater than timeout counts.
        if (getServerTimeval(System.currentTimeMillis()) - lastSendOrReceiveTimeval > timeout) {
            return true;
        }
        return false;
    }

    /*
     * 判断现在时间与传入时间时间差值是否大于 overTime
     */
    public static boolean isNowOverTime(long addDate, long overTime) {
        // Uses the raw device clock, with no server correction; a gap equal to overTime is not
        // over.
        long now = System.currentTimeMillis();
        if (now - addDate > overTime) {
            return true;
        }
        return false;
    }

    // 判断当前时间是不是当年的时间
    public static boolean isThisYear(long lt) {
        // Compares only YEAR, in the default time zone, between lt and the device clock.
        boolean result = false;
        // 当前时间
        Calendar curCal = Calendar.getInstance();
        curCal.setTime(new Date(System.currentTimeMillis()));
        // 缓存区日历
        Calendar cacheCal = Calendar.getInstance();
        cacheCal.setTime(new Date(lt));
        if (cacheCal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR)) {
            result = true;
        }
        return result;
    }

    /**
     * 判断时间是否是今天或昨日
     */
    public static boolean isTodayOrYesterday(long millon) {
        // Formatting and then reparsing with the yyyy-MM-dd formatter reads only the leading date
        // part. date therefore holds midnight of that day in the default time zone.
        String strs = getDataFormatter().format(millon);
        Date date = null;
        try {
            // A parse failure prints the trace and answers false.
            date = getDateFormat().parse(strs);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return IsToday(date.getTime()) || IsYesterday(date.getTime());
    }

    public static String nextMonthByDate(String date) {
        // Unlike the other yyyyMMdd helpers, the 1-based month is passed directly as Calendar's
        // 0-based index. That selects the following month, and month 12 rolls into January of year
        // + 1.
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6));
        Calendar c = Calendar.getInstance();
        c.set(year, month, 1);
        Date datestr = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datestr);
        return sdf.format(calendar.getTime());
    }

    public static String previousMonthByDate(String date) {
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6));
        Calendar c = Calendar.getInstance();
        // month - 2 picks the month before; for month 1 the index -1 rolls back to December of the
        // previous year.
        c.set(year, month - 2, 1);
        Date datestr = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datestr);
        return sdf.format(calendar.getTime());
    }

    public static String previousWeekByDate(String date) {
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6));
        Calendar c = Calendar.getInstance();
        //当天
        c.set(year, month - 1, day);
        Date datestr = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datestr);
        //周日按前一周计算
        final int SUNDAY = 1;
        // Same Sunday handling as getCurrentWeekFirstDayByDate, so the result is that method's
        // Sunday moved back one more week.
        if (SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DATE, -1);
        }
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - day_of_week);
        // Moves exactly seven days back from the Sunday computed above.
        calendar.add(Calendar.WEEK_OF_YEAR, -1);
        return sdf.format(calendar.getTime());
    }

    public static String previousWeekEndDayByDate(String date) {
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6));
        Calendar c = Calendar.getInstance();
        //当天
        c.set(year, month - 1, day);
        Date datestr = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datestr);
        //周日按前一周计算
        final int SUNDAY = 1;
        if (SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DATE, -1);
        }
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() + (6 - day_of_week));
        // Moves seven days back from the Saturday that getCurrentWeekEndDayByDate would return.
        calendar.add(Calendar.WEEK_OF_YEAR, -1);
        return sdf.format(calendar.getTime());
    }

    public static String simpleDateFormatHM(long time) {
        try {
            // Shared "HH:mm" formatter; exceptions go to StackTrace2StringUtil and "" is returned.
            return newformatter.format(time);
        } catch (Exception e) {
            StackTrace2StringUtil.getStackMsg(e);
        }
        return "";
    }

    public static String simpleDateFormatYM(long time) {
        try {
            // Year-month resource pattern; "" on failure.
            return getSsimpleDateFormatYM.format(time);
        } catch (Exception e) {
            StackTrace2StringUtil.getStackMsg(e);
        }
        return "";
    }

    public static String simpleDateFormatYMDE(long time) {
        try {
            // Year-month-day-week resource pattern; "" on failure.
            return getSsimpleDateFormatYMDE.format(time);
        } catch (Exception e) {
            StackTrace2StringUtil.getStackMsg(e);
        }
        return "";
    }

    public static String simpleDateFormatyyyyMM(long time) {
        try {
            // Fixed "yyyy/MM" pattern; "" on failure.
            return SDateFormatyyyyMM.format(time);
        } catch (Exception e) {
            StackTrace2StringUtil.getStackMsg(e);
        }
        return "";
    }

    public static String stringDateChange(String date) {
        String date2 = date;
        // Only an 8-character string gets dashes, turning yyyyMMdd into yyyy-MM-dd; any other
        // length is returned as is, and null throws.
        if (date.length() == 8) {
            date2 = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
        }
        return date2;
    }

    /**
     * 传入 yyyyMMdd 格式的日期，返回前一天，同为 yyyyMMdd 格式
     */
    public static String stringDateDecrease(String date) throws ParseException {
        // Dashes are inserted so the yyyy-MM-dd formatter can parse the input; a ParseException
        // propagates to the caller.
        String date2 = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);

        java.text.DateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Date parse = df.parse(date2);
        Calendar cal = Calendar.getInstance();
        cal.setTime(parse);
        // Calendar arithmetic carries the change across month and year ends.
        cal.add(Calendar.DATE, -1);

        String date3 = df.format(cal.getTime());

        // Removes the dashes at indices 4 and 7 to return to yyyyMMdd.
        date3 = date3.substring(0, 4) + date3.substring(5, 7) + date3.substring(8);
        return date3;
    }

    /**
     * 传入 yyyyMMdd 格式的日期，返回后一天，同为 yyyyMMdd 格式
     */
    public static String stringDatePlus(String date) throws ParseException {
        String date2 = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);

        java.text.DateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Date parse = df.parse(date2);
        Calendar cal = Calendar.getInstance();
        cal.setTime(parse);
        // Adds one day, with Calendar handling month and year rollover.
        cal.add(Calendar.DATE, 1);

        String date3 = df.format(cal.getTime());

        // Strips the two dashes so the result is again yyyyMMdd.
        date3 = date3.substring(0, 4) + date3.substring(5, 7) + date3.substring(8);
        return date3;
    }

    public static String timeParse(long duration) {
        String time = "";
        // Durations above 1000 ms go to timeParseMinute. For 1000 ms or less, minute is 0 and
        // seconds round to 0 or 1: 600 ms gives "00:01" and 400 ms gives "00:00".
        if (duration > 1000) {
            time = timeParseMinute(duration);
        } else {
            long minute = duration / 60000;
            long second = Math.round((float) (duration % 60000) / 1000);// 秒有可能不设置为四舍五入上界
            if (minute < 10) {
                time += "0";
            }
            time += minute + ":";
            if (second < 10) {
                time += "0";
            }
            time += second;
        }
        return time;
    }

    public static String timeParseMinute(long duration) {
        try {
            // Truncates to whole seconds before formatting: 61999 ms becomes 61 seconds and
            // "01:01". An exception gives "0:00".
            return getMS((int) (duration / 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0:00";
    }

    public static String timeParseRounded(long duration) {
        String time = "";
        long minute = duration / 60000;
        // Seconds are rounded rather than truncated: 61500 ms gives minute 1 and round(1.5) = 2,
        // so "01:02".
        long second = Math.round((float) (duration % 60000) / 1000);
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

    public static String tonextday(String date) {
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6));
        Calendar c = Calendar.getInstance();
        // 下一天
        c.set(year, month - 1, day + 1);
        Date date1 = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date1);
    }

    public static String ymdhm(long time) {
        String strs = "";
        try {
            // Shares the "yyyy-MM-dd HH:mm" formatter with getDeviceLoginTime, but expects
            // milliseconds, not seconds.
            strs = getDeviceLoginFormatter.format(time);
        } catch (Exception e) {
            StackTrace2StringUtil.getStackMsg(e);
        }
        return strs;
    }
}
