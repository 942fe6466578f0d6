/*
 * Drives three wheels in a container view, for year, month and day, and keeps the day wheel's
 * length right for the chosen month and year. setPicker looks up the wheels, installs the year,
 * month and day adapters, and selects the item for each value, using index = year - 1, month and
 * day - 1. Its year and month listeners update mCurrentYear and mCurrentMonth, swap in a 28-, 29-,
 * 30- or 31-day adapter, and clamp a day that no longer exists. All wheel styling setters reach
 * the wheels, so they work only after setPicker has run. getTime turns the three indices back into
 * a "y-m-d " string.
 */
package com.pelnenex.tortatix.view.pickerview.endview;

import android.view.View;

import com.contrarywind.view.WheelView;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.pickerview.adapter.EDayAdapter;
import com.pelnenex.tortatix.view.pickerview.adapter.EMonthAdapter;
import com.pelnenex.tortatix.view.pickerview.adapter.EYearAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Description:自己添加时间选择器，滚轮实现
 */
public class EWheelTime {
    public static final String TAG = "EWheelTime";
    private View view;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelAdapter mYearAdapter;
    private WheelAdapter mMonthAdapter;
    private WheelAdapter m30DayAdapter;
    private WheelAdapter m28DayAdapter;
    private WheelAdapter m31DayAdapter;
    private WheelAdapter m29DayAdapter;
    /**
     * One-based month numbers as strings, matched against String.valueOf(mCurrentMonth + 1); a
     * month in neither list is February.
     */
    private String[] months_big = new String[]{"1", "3", "5", "7", "8", "10", "12"};
    private String[] months_little = new String[]{"4", "6", "9", "11"};

    private final List<String> list_big = Arrays.asList(months_big);
    private final List<String> list_little = Arrays.asList(months_little);

    private int startDay = 1;
    private int endDay = 31;
    /**
     * mCurrentYear and mCurrentMonth mirror the wheels and choose the day adapter; mCurrentMonth
     * is zero-based like the month wheel index.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;

    private ISelectTimeCallback mSelectChangeCallback;

    // 条目间距倍数
    private float lineSpacingMultiplier;
    private boolean[] type;
    /**
     * Static and shared; ETimePickerView parses getTime output with it.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private int gravity;
    private int dividerColor;
    private WheelView.DividerType dividerType;
    private int textColorOut;
    private int textColorCenter;
    private int textSize;

    /**
     * The private appliers push a stored value to all three wheels and need the wv_ fields that
     * setSolar fills.
     */
    private void setLineSpacingMultiplier() {
        wv_year.setLineSpacingMultiplier(lineSpacingMultiplier);
        wv_month.setLineSpacingMultiplier(lineSpacingMultiplier);
        wv_day.setLineSpacingMultiplier(lineSpacingMultiplier);
    }


    /**
     * The public setters store the value and apply it at once, so calling them before setPicker
     * reaches null wheels.
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        setDividerColor();
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        this.dividerType = dividerType;
        setDividerType();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        setGravity();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        setTextColorCenter();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        setTextColorOut();
    }

    private void setDividerColor() {
        wv_year.setDividerColor(this.dividerColor);
        wv_month.setDividerColor(this.dividerColor);
        wv_day.setDividerColor(this.dividerColor);
    }

    private void setDividerType() {
        wv_year.setDividerType(this.dividerType);
        wv_month.setDividerType(this.dividerType);
        wv_day.setDividerType(this.dividerType);
    }

    private void setGravity() {
        wv_year.setGravity(this.gravity);
        wv_month.setGravity(this.gravity);
        wv_day.setGravity(this.gravity);
    }

    private void setTextColorCenter() {
        wv_year.setTextColorCenter(this.textColorCenter);
        wv_month.setTextColorCenter(this.textColorCenter);
        wv_day.setTextColorCenter(this.textColorCenter);
    }

    private void setTextColorOut() {
        wv_year.setTextColorOut(this.textColorOut);
        wv_month.setTextColorOut(this.textColorOut);
        wv_day.setTextColorOut(this.textColorOut);
    }


    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        setLineSpacingMultiplier();
    }


    /**
     * Only stores its arguments; gravity and textSize take effect when setSolar runs.
     */
    public EWheelTime(View view, boolean[] type, int gravity, int textSize) {
        super();
        this.view = view;
        this.type = type;
        this.gravity = gravity;
        this.textSize = textSize;
        setView(view);
    }

    /**
     * 大小月adapter
     */
    private WheelAdapter getM30DayAdapter() {
        if (m30DayAdapter == null) {
            m30DayAdapter = new EDayAdapter(1, 30);
        }
        return m30DayAdapter;
    }

    private WheelAdapter getM28DayAdapter() {
        if (m28DayAdapter == null) {
            m28DayAdapter = new EDayAdapter(1, 28);
        }
        return m28DayAdapter;
    }

    private WheelAdapter getM31DayAdapter() {
        if (m31DayAdapter == null) {
            m31DayAdapter = new EDayAdapter(1, 31);
        }
        return m31DayAdapter;
    }

    private WheelAdapter getM29DayAdapter() {
        if (m29DayAdapter == null) {
            m29DayAdapter = new EDayAdapter(1, 29);
        }
        return m29DayAdapter;
    }

    /**
     * Example: mCurrentMonth 1 gives "2", which is in neither list, so the leap-year test picks 29
     * days for 2024 and 28 for 2023.
     */
    private WheelAdapter getmDayAdapter() {
        if (list_big.contains(String.valueOf(mCurrentMonth + 1))) {
            return getM31DayAdapter();
        } else if (list_little.contains(String.valueOf(mCurrentMonth + 1))) {
            return getM30DayAdapter();
        } else {
            // 闰年
            if (DateUtil.isLeapYear(mCurrentYear))
                return getM29DayAdapter();
            else
                return getM28DayAdapter();
        }
    }


    /**
     * Items 0 to 11 line up with Calendar.MONTH and with the +1 in getTime.
     */
    private WheelAdapter getmMonthAdapter() {
        if (mMonthAdapter == null) {
            mMonthAdapter = new EMonthAdapter(0, 11);
        }
        return mMonthAdapter;
    }


    /**
     * Year index 0 is year 1, which is why setSolar selects year - 1 and getTime adds 1.
     */
    private WheelAdapter getmYearAdapter() {
        if (mYearAdapter == null) {
            mYearAdapter = new EYearAdapter(1, 10000);
        }
        return mYearAdapter;
    }


    /**
     * Searches the container passed to the constructor; each setSolar call repeats the lookup.
     */
    private void initEWheelView() {
        wv_year = (WheelView) view.findViewById(R.id.e_year);
        wv_month = (WheelView) view.findViewById(R.id.e_month);
        wv_day = (WheelView) view.findViewById(R.id.e_day);
    }


    /**
     * 设置选中监听时间日期切换监听
     */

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
        wv_year.setTextSize(textSize);
        wv_month.setTextSize(textSize);
        wv_day.setTextSize(textSize);
    }


    /**
     * Each call replaces the adapters and all three listeners, so setPicker can be called again to
     * reset the date. The current year and month are stored before getmDayAdapter runs, because
     * they decide the day count.
     */
    private void setSolar(int year, int month, int day, int week) {
        initEWheelView();
        setGravity();
        this.mCurrentYear = year;
        this.mCurrentMonth = month;
        this.mCurrentDay = day;
        wv_year.setAdapter(getmYearAdapter());
        wv_year.setCurrentItem(year - 1);
        wv_month.setAdapter(getmMonthAdapter());
        wv_month.setCurrentItem(month);
        wv_day.setAdapter(getmDayAdapter());
        // Day d sits at index d - 1; this assumes the day fits the chosen month, as it does for a
        // real Calendar date.
        wv_day.setCurrentItem(day - 1);

        wv_year.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                // Index 2023 means year 2024.
                mCurrentYear = index + 1;
                //加一为month代表的述职 ，否则为下标角标
                if ((wv_month.getCurrentItem() + 1) == 2) {
                    // Example: on 2024-2-29, moving to 2023 gives lastDayIndex 29, which exceeds
                    // 28, so the wheel moves to index 27 (day 28).
                    int lastDayIndex = wv_day.getCurrentItem() + 1;
                    wv_day.setAdapter(getmDayAdapter());
                    if (lastDayIndex > getmDayAdapter().getItemsCount()) {
                        wv_day.setCurrentItem(getmDayAdapter().getItemsCount() - 1);
                    }
                }
                if (mSelectChangeCallback != null) {
                    mSelectChangeCallback.onTimeSelectChanged();
                }
            }
        });

        wv_month.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Example: from 31 January to index 3 (April), lastDayIndex 31 exceeds 30, so the
                // day wheel moves to index 29 (day 30).
                mCurrentMonth = index;
                int lastDayIndex = wv_day.getCurrentItem() + 1;
                wv_day.setAdapter(getmDayAdapter());
                int nowMaxDayCount = getmDayAdapter().getItemsCount();
                PalLog.d(TAG, "onItemSelected wv_month " + " nowMaxDayCount = " + nowMaxDayCount + " lastDayIndex = " + lastDayIndex);
                if (lastDayIndex > nowMaxDayCount) {
                    wv_day.setCurrentItem(nowMaxDayCount - 1);
                }
                if (mSelectChangeCallback != null) {
                    mSelectChangeCallback.onTimeSelectChanged();
                }
            }
        });

        wv_day.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (mSelectChangeCallback != null) {
                    mSelectChangeCallback.onTimeSelectChanged();
                }
            }
        });
        // type holds year, month and day visibility flags, in that order.
        if (this.type.length != 3) {
            throw new RuntimeException("type[] length is not 3");
        }
        // A hidden wheel still keeps its current item, and getTime still reads it.
        wv_year.setVisibility(this.type[0] ? View.VISIBLE : View.GONE);
        wv_month.setVisibility(this.type[1] ? View.VISIBLE : View.GONE);
        wv_day.setVisibility(this.type[2] ? View.VISIBLE : View.GONE);
        setContentTextSize();
    }


    /**
     * 获取选中的日期
     */

    public String getTime() {
        // Example: indices 2023, 2 and 4 give "2024-3-5 " with no zero padding and a trailing
        // space.
        int mYear = wv_year.getCurrentItem()+1;
        int mMonth = wv_month.getCurrentItem() + 1;
        int mDay = wv_day.getCurrentItem() + 1;
        PalLog.d(TAG, "getTime year = " + mYear + " month = " + mMonth + " day = " + mDay);
        return mYear + "-"
                + mMonth + "-" + mDay + " ";
    }

    public View getView() {
        return view;
    }

    /**
     * 设置是否循环滚动
     */

    public void setCyclic(boolean cyclic) {
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
    }


    public void setPicker(int year, int month, int day, int week) {
        setSolar(year, month, day, week);
    }


    /**
     * The callback is read each time a wheel changes, so it can be set before or after setPicker.
     */
    public void setSelectChangeCallback(ISelectTimeCallback mSelectChangeCallback) {
        this.mSelectChangeCallback = mSelectChangeCallback;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void isCenterLabel(boolean isCenterLabel) {
        wv_year.isCenterLabel(isCenterLabel);
        wv_month.isCenterLabel(isCenterLabel);
        wv_day.isCenterLabel(isCenterLabel);
    }
}
