/*
 * Drives four WheelViews found in a given layout: a date wheel, an AM/PM wheel, an hour wheel and
 * a minute wheel. It turns a Calendar into wheel positions and turns those positions back into a
 * Date. The constructor looks up the wheels, so every style setter can apply its value to all four
 * immediately. setPicker then chooses 12- or 24-hour mode, attaches adapters, sets the current
 * items and sets visibility. getTime rebuilds a Date from the date wheel's adapter item plus the
 * hour, minute and AM/PM indexes. Hour and minute adapters are created lazily and cached across
 * setPicker calls.
 */
package com.pelnenex.tortatix.view.pickerview.start;

import android.util.Log;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.pickerview.adapter.LAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class LWheelTime {
    public static final String TAG = "LWheelTime";
    /**
     * Minute wheel modes read by both setSolar and getTime: one entry per minute, or twelve
     * entries in steps of five.
     */
    public static final int MINUTE_MODE_DEFAULT = 0;
    public static final int MINUTE_MODE_PER_5 = 1;
    private View view;
    /**
     * one holds the date, two AM/PM, three the hour and four the minute, all looked up in
     * initLWheelView from the view given to the constructor.
     */
    private WheelView wv_one, wv_two, wv_three, wv_four;
    private LAdapter mLAdapter;
    private NumericWheelAdapter is24hourAdapter;
    private ArrayWheelAdapter is12hourAdapter;
    private NumericWheelAdapter minuteAdapter;
    private ArrayWheelAdapter mTwoAdapter;
    private ArrayWheelAdapter mMinutePer5Adapter;
    /**
     * Visibility flags for the four wheels; setSolar requires exactly four entries, and the second
     * entry is ignored because the AM/PM wheel follows the hour mode instead.
     */
    private boolean[] type;

    private int textSize;

    /**
     * Each public style setter stores its value and immediately pushes it to all four wheels, so
     * it can only run after the constructor has bound them.
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        setDividerColor();
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        this.dividerType = dividerType;
        setDividerType();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        setTextColorCenter();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        setTextColorOut();
    }

    private int dividerColor;
    private WheelView.DividerType dividerType;
    private int textColorCenter;
    private int textColorOut;

    private void setDividerColor() {
        wv_one.setDividerColor(dividerColor);
        wv_two.setDividerColor(dividerColor);
        wv_three.setDividerColor(dividerColor);
        wv_four.setDividerColor(dividerColor);
    }


    private void setDividerType() {
        wv_one.setDividerType(dividerType);
        wv_two.setDividerType(dividerType);
        wv_three.setDividerType(dividerType);
        wv_four.setDividerType(dividerType);
    }


    private void setTextColorCenter() {
        wv_one.setTextColorCenter(textColorCenter);
        wv_two.setTextColorCenter(textColorCenter);
        wv_three.setTextColorCenter(textColorCenter);
        wv_four.setTextColorCenter(textColorCenter);
    }

    private void setTextColorOut() {
        wv_one.setTextColorOut(textColorOut);
        wv_two.setTextColorOut(textColorOut);
        wv_three.setTextColorOut(textColorOut);
        wv_four.setTextColorOut(textColorOut);
    }

    private void setLineSpacingMultiplier() {
        wv_one.setLineSpacingMultiplier(lineSpacingMultiplier);
        wv_two.setLineSpacingMultiplier(lineSpacingMultiplier);
        wv_three.setLineSpacingMultiplier(lineSpacingMultiplier);
        wv_four.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        setLineSpacingMultiplier();
    }

    private float lineSpacingMultiplier;

    public void setSelectChangeCallback(ISelectTimeCallback mSelectChangeCallback) {
        this.mSelectChangeCallback = mSelectChangeCallback;
    }

    private ISelectTimeCallback mSelectChangeCallback;
    private int gravity;

    /**
     * The wheel views are looked up here, but no adapters are attached until setPicker is called.
     */
    public LWheelTime(View view, boolean[] type, int gravity, int textSize) {
        this.view = view;
        this.type = type;
        this.gravity = gravity;
        this.textSize = textSize;
        setView(view);
        initLWheelView();
    }

    /**
     * Shared formatters for date with 12-hour time and AM/PM marker, date with 24-hour time, and
     * date alone; each uses the default locale.
     */
    public static DateFormat date12Format = new SimpleDateFormat(
            "yyyy-MM-dd hh:mm aa");
    public static DateFormat date24Format = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    public static DateFormat dateFormatOne = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * is24mode is refreshed from DateUtil on every setSolar unless setCheck24Mode(false) has
     * pinned its last value.
     */
    private boolean is24mode = true;
    private int mMinuteMode;
    private boolean isCheck24Mode = true;

    /**
     * AM comes first and PM second, so the list index equals Calendar.AM_PM (0 or 1) and can be
     * used directly as the wheel position.
     */
    private List<String> get12HourString() {
        List<String> list = new ArrayList<>(2);
        list.add(MyAppApplication.getContext().getString(R.string.picker_am));
        list.add(MyAppApplication.getContext().getString(R.string.picker_pm));
        return list;
    }

    /**
     * Index 0 shows 12 and indexes 1 to 11 show 1 to 11, so the index equals Calendar.HOUR; for
     * example 15:00 becomes PM with index 3.
     */
    private ArrayWheelAdapter get12hourAdapter() {
        if (is12hourAdapter == null) {
            List<String> is12hour = new ArrayList<String>();
            is12hour.add("12");
            for (int i = 1; i < 12; i++) {
                is12hour.add(String.valueOf(i));
            }

            is12hourAdapter = new ArrayWheelAdapter(is12hour);
        }

        return is12hourAdapter;
    }

    /**
     * Entries 0 to 23, so the index equals HOUR_OF_DAY directly.
     */
    private NumericWheelAdapter get24hourAdapter() {
        if (is24hourAdapter == null) {
            is24hourAdapter = new NumericWheelAdapter(0, 23);
        }

        return is24hourAdapter;
    }

    /**
     * Chooses by is24mode, which setSolar updates before it calls this.
     */
    private WheelAdapter getHourAdapter() {
        if (is24mode) {
            return get24hourAdapter();
        }

        return get12hourAdapter();
    }

    private NumericWheelAdapter getMinuteAdapter() {
        if (minuteAdapter == null) {
            minuteAdapter = new NumericWheelAdapter(0, 59);
        }

        return minuteAdapter;
    }

    /**
     * Twelve labels where index i stands for minute i*5; getTime multiplies the index back by
     * five.
     */
    private ArrayWheelAdapter getMinutePer5Adapter() {
        if (mMinutePer5Adapter == null) {
            List<String> is12hour = new ArrayList<String>();
            is12hour.add("00");
            is12hour.add("05");
            is12hour.add("10");
            is12hour.add("15");
            is12hour.add("20");
            is12hour.add("25");
            is12hour.add("30");
            is12hour.add("35");
            is12hour.add("40");
            is12hour.add("45");
            is12hour.add("50");
            is12hour.add("55");

            mMinutePer5Adapter = new ArrayWheelAdapter(is12hour);
        }

        return mMinutePer5Adapter;
    }

    private ArrayWheelAdapter getmTwoAdapter() {
        if (mTwoAdapter == null) {
            mTwoAdapter = new ArrayWheelAdapter(get12HourString());
        }

        return mTwoAdapter;
    }

    private void initLWheelView() {
        wv_one = (WheelView) view.findViewById(R.id.one);
        wv_two = (WheelView) view.findViewById(R.id.two);
        wv_three = (WheelView) view.findViewById(R.id.three);
        wv_four = (WheelView) view.findViewById(R.id.four);
    }

    private void setChangedListener(WheelView wheelView) {
        if (mSelectChangeCallback != null) {
            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    mSelectChangeCallback.onTimeSelectChanged();
                }
            });
        }
    }

    private void setContentTextSize() {
        wv_one.setTextSize(textSize);
        wv_two.setTextSize(textSize);
        wv_three.setTextSize(textSize);
        wv_four.setTextSize(textSize);
    }

    /**
     * month, day and week are only logged here. The date adapter is rebuilt when it is missing or
     * when its needUpdate reports true for the year, and getDataIndex turns the Calendar time and
     * listDCount (the day of year from the caller) into the date wheel position.
     */
    private void setSolar(int year, int month, int day, int week, int h, int m, int listDCount, Calendar calendar) {

        PalLog.d(TAG, "setSolar year = " + year + " month = " + month + " day = " + day +
                " week =" + week + " h =" + h + " m = " + m + " index =" + listDCount + " am = " + calendar.get(Calendar.AM_PM));
        if (isCheck24Mode)
            is24mode = DateUtil.get24HourMode();

        if (this.mLAdapter == null) {
            mLAdapter = new LAdapter(calendar);
        } else {
            if (this.mLAdapter.needUpdate(year)) {
                mLAdapter = new LAdapter(calendar);
            }
        }

        wv_one.setAdapter(this.mLAdapter);
        wv_one.setCurrentItem(mLAdapter.getDataIndex(calendar.getTime(), listDCount));
        wv_one.setGravity(gravity);

        // In 12-hour mode the HOUR_OF_DAY value is reduced by 12 for PM, so 15 gives 3 and 12
        // gives 0, which shows "12". The AM/PM wheel only receives an adapter in this mode.
        if (!is24mode) {
            int amIndex = calendar.get(Calendar.AM_PM);
            wv_two.setAdapter(getmTwoAdapter());
            wv_two.setCurrentItem(amIndex);
            wv_two.setGravity(gravity);

            if (amIndex == 1) {
                h -= 12;
            }
        }


        wv_three.setAdapter(getHourAdapter());

        wv_three.setCurrentItem(h);
        wv_three.setGravity(gravity);

        // A minute mode other than the two constants leaves the minute wheel without a new adapter
        // or position.
        if (mMinuteMode == LWheelTime.MINUTE_MODE_DEFAULT) {
            wv_four.setAdapter(getMinuteAdapter());
            wv_four.setCurrentItem(m);
            wv_four.setGravity(gravity);
        } else if (mMinuteMode == LWheelTime.MINUTE_MODE_PER_5) {
            wv_four.setAdapter(getMinutePer5Adapter());
            // Rounds up to the next 5-minute slot within the hour, and minutes past 55 stay at
            // index 11. For example, 7 gives index 2 ("10") and 10 gives index 2.
            m = Math.min(m/5 + (m%5 == 0 ? 0 : 1), 11);
            wv_four.setCurrentItem(m);
            wv_four.setGravity(gravity);
        }

        // Each wheel reports a settled selection to the change callback; the field is read when
        // the event fires, so a callback set after this call still receives events.
        wv_one.setOnItemSelectedListener(new

                                                 OnItemSelectedListener() {

                                                     @Override
                                                     public void onItemSelected(int index) {
                                                         Log.d(TAG, "onItemSelected  wv_one  index = " + index);
                                                         if (mSelectChangeCallback != null)
                                                             mSelectChangeCallback.onTimeSelectChanged();

                                                     }
                                                 }

        );
        wv_two.setOnItemSelectedListener(new

                                                 OnItemSelectedListener() {

                                                     @Override
                                                     public void onItemSelected(int index) {
                                                         Log.d(TAG, "onItemSelected  wv_two  index = " + index);
                                                         if (mSelectChangeCallback != null)
                                                             mSelectChangeCallback.onTimeSelectChanged();

                                                     }
                                                 }

        );
        wv_three.setOnItemSelectedListener(new

                                                   OnItemSelectedListener() {

                                                       @Override
                                                       public void onItemSelected(int index) {
                                                           Log.d(TAG, "onItemSelected  wv_three  index = " + index);
                                                           if (mSelectChangeCallback != null)
                                                               mSelectChangeCallback.onTimeSelectChanged();

                                                       }
                                                   }

        );
        wv_four.setOnItemSelectedListener(new

                                                  OnItemSelectedListener() {

                                                      @Override
                                                      public void onItemSelected(int index) {
                                                          Log.d(TAG, "onItemSelected  wv_four  index = " + index);
                                                          if (mSelectChangeCallback != null)
                                                              mSelectChangeCallback.onTimeSelectChanged();

                                                      }
                                                  }

        );

        // This check runs after adapters and listeners are set, so a wrong-length array throws
        // with the wheels already filled.
        if (type.length != 4) {
            throw new RuntimeException("type[] length is not 4");
        }
        setWheelViewVisible(type);

        setContentTextSize();
    }


    /**
     * Only indexes 0, 2 and 3 are read; the AM/PM wheel is shown exactly when is24mode is false.
     */
    public void setWheelViewVisible(boolean[] type) {
        wv_one.setVisibility(type[0] ? View.VISIBLE : View.GONE);
        wv_two.setVisibility(is24mode ? View.GONE : View.VISIBLE);
        wv_three.setVisibility(type[2] ? View.VISIBLE : View.GONE);
        wv_four.setVisibility(type[3] ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        wv_one.setCyclic(cyclic);
        wv_two.setCyclic(cyclic);
        // The hour and minute wheels are made cyclic whatever the argument; only the date and
        // AM/PM wheels follow it.
        wv_three.setCyclic(true);
        wv_four.setCyclic(true);
    }

    /**
     * Assumes setPicker has run, so the date wheel holds an LAdapter. The 12/24-hour choice is
     * read again from DateUtil here rather than taken from is24mode.
     */
    public Date getTime() {
        Date
                oneDate = ((LAdapter) wv_one.getAdapter()).getTime(wv_one.getCurrentItem()).getDate();

        int ampmIndex = 0;
        int hours;
        if (!DateUtil.get24HourMode()) {
            ampmIndex = wv_two.getCurrentItem();//am =0 ,pm = 1
        }
        hours = wv_three.getCurrentItem();
        // A negative index is wrapped by adding 12, so -1 becomes 11.
        if (hours < 0) {
            hours = hours + 12;
        }
        int minute = 0;
        if (mMinuteMode == LWheelTime.MINUTE_MODE_DEFAULT) {
            minute = wv_four.getCurrentItem();
        } else if (mMinuteMode == LWheelTime.MINUTE_MODE_PER_5) {
            // The index is multiplied by five, so index 3 gives 15; a result of -5 would wrap to
            // 55 and a result of 60 becomes 0.
            minute = wv_four.getCurrentItem() * 5;
            if (minute < 0) {
                minute += 60;
            } else {
                if (minute == 60) {
                    minute = 0;
                }
            }
        }

        PalLog.d(TAG, "getTime oneDate = " + oneDate.toString() + " hour = " + hours + " minute = " + minute);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(oneDate);

        // HOUR takes 0 to 11, with AM_PM choosing the half of the day: PM with index 3 gives
        // 15:00, PM with index 0 gives 12:00, and AM with index 0 gives 00:00.
        if (!DateUtil.get24HourMode()) {
            calendar.set(Calendar.AM_PM, ampmIndex);
            calendar.set(Calendar.HOUR, hours);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, hours);
        }

        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void isCenterLabel(boolean isCenterLabel) {
        wv_one.isCenterLabel(isCenterLabel);
        wv_two.isCenterLabel(isCenterLabel);
        wv_three.isCenterLabel(isCenterLabel);
        wv_four.isCenterLabel(isCenterLabel);
    }

    /**
     * week comes before addOne here but after h and m in setSolar, so the arguments are reordered
     * when passed on.
     */
    public void setPicker(int year, int month, int day, int h, int m, int week,
                          int addOne, Calendar calendar) {
        setSolar(year, month, day, week, h, m, addOne, calendar);

    }

    public WheelView getWv_one() {
        return wv_one;
    }

    /**
     * Passing false stops setSolar from refreshing is24mode, so the previous mode is kept (24-hour
     * by default).
     */
    public void setCheck24Mode(boolean isCheck) {
        isCheck24Mode = isCheck ;
    }

    /**
     * Must be set before setPicker, because setSolar picks the minute adapter from it, and left
     * unchanged afterwards, because getTime decodes the minute index with the same mode.
     */
    public void setMinuteMode(int minuteMode) {
        this.mMinuteMode = minuteMode;
    }
}
