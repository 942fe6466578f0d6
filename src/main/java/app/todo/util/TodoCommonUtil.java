/*
 * Date helpers for to-do items: shared SimpleDateFormat instances whose patterns come from app
 * string resources, plus checks that compare a timestamp with the current calendar day. The static
 * formatter fields call MyAppApplication.getContext() when the class loads, so the application
 * context must already exist the first time this class is touched. isSameDay and isTomorrow take
 * seconds since the epoch, not milliseconds, and both compare against the device's default time
 * zone.
 */
package app.todo.util;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * @Description: CommonUtil
 */
public class TodoCommonUtil {

    /**
     * Each pattern is resolved from resources once, at class load, with the locale current at that
     * moment; a later locale change does not rebuild these formatters.
     */
    public static  SimpleDateFormat hhMmFormat = new SimpleDateFormat( MyAppApplication.getContext().getString(R.string.todo_format_hh_mm), Locale.getDefault());
    private static  SimpleDateFormat hhMmAmPmFormat = new SimpleDateFormat( MyAppApplication.getContext().getString(R.string.todo_format_hh_mm_aa), Locale.getDefault());
    private static  SimpleDateFormat mmDdHhMmFormat = new SimpleDateFormat( MyAppApplication.getContext().getString(R.string.todo_format_mm_dd_hh_mm), Locale.getDefault());
    private static  SimpleDateFormat mmDdHhMmAmPmFormat = new SimpleDateFormat( MyAppApplication.getContext().getString(R.string.todo_format_mm_dd_hh_mm_aa), Locale.getDefault());
    private static  SimpleDateFormat yyyyMmDdHhMmFormat = new SimpleDateFormat( MyAppApplication.getContext().getString(R.string.todo_format_yyyy_mm_dd_hh_mm), Locale.getDefault());
    private static  SimpleDateFormat yyyyMmDdHhMmAmPmFormat = new SimpleDateFormat( MyAppApplication.getContext().getString(R.string.todo_format_yyyy_mm_dd_hh_mm_aa), Locale.getDefault());
    /**
     * Unlike the others this pattern is fixed in code, and the one-argument constructor takes the
     * default locale implicitly.
     */
    private static   SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat mmDdWeekdayFormat = new SimpleDateFormat( MyAppApplication.getContext().getString(R.string.format_mm_dd_eeee), Locale.getDefault());
    public static SimpleDateFormat dayFormat = new SimpleDateFormat( MyAppApplication.getContext().getString(R.string.todo_flow_day), Locale.getDefault());
    public static SimpleDateFormat dayHourMinuteFormat = new SimpleDateFormat( MyAppApplication.getContext().getString(R.string.todo_flow_day_hour_minute), Locale.getDefault());
    public static SimpleDateFormat mmDdFormat = new SimpleDateFormat(MyAppApplication.getContext().getString(R.string.todo_format_mm_dd), Locale.getDefault());


    /**
     * 获取时区偏移小时数
     */
    public static final int getTimeZoneOffsetHours() {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        // ZONE_OFFSET is the raw offset in milliseconds, without daylight saving, and integer
        // division truncates toward zero: UTC+5:30 is 19,800,000 ms and gives 5, while UTC-3:30
        // gives -3.
        return zoneOffset / 60 / 60 / 1000;
    }




    /**
     * Returns true when a seconds-based timestamp falls on today's date; any exception is logged
     * through PalLog and the method answers false.
     */
    public static boolean isSameDay(long time) {
        try {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            final Calendar deadlineCalendar = Calendar.getInstance();
            // The argument is in seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms here;
            // passing milliseconds would land thousands of years away and never match.
            deadlineCalendar.setTimeInMillis(time*1000);
            int deadlineYear = deadlineCalendar.get(Calendar.YEAR);
            int deadlineMonth = deadlineCalendar.get(Calendar.MONTH);
            int deadlineDay = deadlineCalendar.get(Calendar.DAY_OF_MONTH);
            // All three fields must agree, since matching day of month alone would also accept the
            // same day in another month or year.
            if (year == deadlineYear && month == deadlineMonth && day == deadlineDay){
                return true;
            }
            return false;
        } catch (Exception e) {
            PalLog.d("TodoCommonUtil", StackTrace2StringUtil.getStackMsg(e));
            return false;
        }
    }


    /**
     * 比较时间是否是明天
     * @param time
     * @return
     */
    public static boolean isTomorrow(long time) {
        try {
            final Calendar calendar = Calendar.getInstance();
            // Calendar.add rolls over month and year ends, so on 31 December the target becomes 1
            // January of the following year.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            final Calendar deadlineCalendar = Calendar.getInstance();
            deadlineCalendar.setTimeInMillis(time*1000);
            int deadlineYear = deadlineCalendar.get(Calendar.YEAR);
            int deadlineMonth = deadlineCalendar.get(Calendar.MONTH);
            int deadlineDay = deadlineCalendar.get(Calendar.DAY_OF_MONTH);
            if (year == deadlineYear && month == deadlineMonth && day == deadlineDay){
                return true;
            }
            return false;
        } catch (Exception e) {
            PalLog.d("TodoCommonUtil", StackTrace2StringUtil.getStackMsg(e));
            return false;
        }
    }

}
