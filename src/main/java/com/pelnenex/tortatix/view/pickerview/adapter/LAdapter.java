/*
 * Supplies a date wheel with one LDate per calendar day across three years: the year before the
 * given calendar's year, that year, and the next. The constructor records the given calendar's
 * fields and builds the whole list at once. getDataIndex turns a date's year plus a day-of-year
 * into a list position. needUpdate tells a caller when a year falls outside the loaded span.
 */
package com.pelnenex.tortatix.view.pickerview.adapter;

import android.util.Log;

import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.pickerview.date.LDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.contrarywind.adapter.WheelAdapter;

public class LAdapter implements WheelAdapter {

    private static final String TAG = "LAdapter";
    private ArrayList<LDate> dateArrayList;

    private int month;
    private int day;
    private int week;
    private Calendar calendar;
    private int mindex;
    private int mYear;
    boolean add;
    public LAdapter(Calendar currentDate) {
     this.calendar = currentDate;

     mindex = currentDate.get(currentDate.DAY_OF_YEAR);
     mYear = currentDate.get(currentDate.YEAR);

     month = currentDate.get(currentDate.MONTH);
     day = currentDate.get(Calendar.DAY_OF_MONTH);
     week = currentDate.get(Calendar.DAY_OF_WEEK);
     initThreeYearData();
    }

    private void initThreeYearData() {
        PalLog.d(TAG, "initThreeYearData");
        int count = 0;

        // The list starts on January 1 of the year before the current one.
        int year = calendar.get(Calendar.YEAR) -1;

        // The deprecated Date constructor counts years from 1900 and months from 0, hence the
        // subtraction and the 0.
        Date date = new Date(year - 1900, 0, 1);
        PalLog.d(TAG, "initThreeYearData lastYear = " + year + " data = " + date.toString());

        // Sums the lengths of the three years, so count is 1096 when one of them is a leap year
        // and 1095 otherwise.
        for (int i = 0; i < 3; i++) {
            if (DateUtil.isLeapYear(year + i)) {
                count += 366;
            } else {
                count += 365;
            }
        }
        PalLog.d(TAG, "initThreeYearData count = " + count);
        // This local Calendar shadows the field and walks forward one day at a time. Adding to
        // DAY_OF_MONTH carries over month and year ends.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        dateArrayList = new ArrayList<>(count);
        LDate lDate = new LDate(date);
        dateArrayList.add(lDate);
        // The loop starts at 1 because the first day was added above, so the list ends up holding
        // exactly count entries.
        for (int i = 1; i < count; i++) {
            calendar.add(Calendar.DAY_OF_MONTH,1);
           LDate tmpDate = new LDate(calendar.getTime());
           dateArrayList.add(tmpDate);
        }
    }

    public int getDataIndex(Date specific, int dayOfYear) {
        Date data = dateArrayList.get(0).getDate();
        // getYear() counts from 1900, so both years are converted back to full years.
        int targetYear = specific.getYear() + 1900;
        int fristYear = data.getYear() + 1900;
        // The year gap picks how many days of earlier loaded years to add. For example, if the
        // first year is a leap year, day 10 of the second year gives 10 + 366 - 1 = 375. A gap of
        // 2 adds 731 when either earlier year is a leap year.
        switch (targetYear - fristYear) {
            case 1:
                if (DateUtil.isLeapYear(fristYear)) {
                    dayOfYear = dayOfYear + 366;
                } else {
                    dayOfYear = dayOfYear + 365;
                }
                break;
            case 2:
                if (DateUtil.isLeapYear(fristYear) || DateUtil.isLeapYear(fristYear + 1)) {
                    dayOfYear = dayOfYear + 731;
                } else {
                    dayOfYear = dayOfYear + 730;

                }
                break;
            case 0:
                break;
            default:
                // A year outside the three loaded years resets the day to 0, which makes the
                // method return -1.
                dayOfYear = 0;
        }

       // dayOfYear is 1-based and list positions are 0-based.
       return dayOfYear - 1;
    }

    public ArrayList<LDate> getDateArrayList() {
        return dateArrayList;
    }

    @Override
    public Object getItem(int index) {
        Log.d(TAG, "getItem index = " + index);
        return dateArrayList.get(index);
    }

    @Override
    public int getItemsCount() {
        // Reports 0 items before the list exists.
        return dateArrayList == null ? 0 : dateArrayList.size();
    }

    public LDate getTime(int pos) {
        return dateArrayList.get(pos);
    }

    public int indexOf(Object o) {
        return 0;
    }

    /**
     * True when the year lies outside the loaded span of mYear - 1 to mYear + 1.
     */
    public boolean needUpdate(int year) {
       return year > mYear+1||year<mYear-1;
    }
}
