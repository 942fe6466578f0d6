/*
 * Drives three WheelViews (hour, minute and AM/PM) inside a given container and converts between
 * their positions and a Date. setPicker must run before any styling setter or getTime, because it
 * is what finds the wheels; until then the wheel fields are null. The hour wheel is chosen by
 * DateUtil.get24HourMode when setPicker runs: 0-23 with the AM/PM wheel hidden, or 0-11 with it
 * shown. Adapters are built on first use and cached. getTime combines the wheel positions with
 * today's date, and any wheel selection triggers the stored ISelectTimeCallback if one is set.
 */
package com.pelnenex.tortatix.view.pickerview.distrub;

import android.util.Log;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class HourMinWheelTime {
    public static final String TAG = "HourMinWheelTime";
    private View view;
    private WheelView wv_mode;
    private WheelView wv_min;
    private WheelView wv_hour;
    private int gravity;
    private int textSize;
    private ISelectTimeCallback mSelectChangeCallback;
    private WheelView.DividerType dividerType;
    private float lineSpacingMultiplier;
    private int textColorOut;
    private int textColorCenter;
    private int dividerColor;

    /**
     * Each private setter pushes the stored field to all three wheels; each public setter stores
     * first, then calls it.
     */
    private void setLineSpacingMultiplier() {
        wv_hour.setLineSpacingMultiplier(lineSpacingMultiplier);
        wv_min.setLineSpacingMultiplier(lineSpacingMultiplier);
        wv_mode.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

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

    private void setDividerColor() {
        wv_hour.setDividerColor(dividerColor);
        wv_min.setDividerColor(dividerColor);
        wv_mode.setDividerColor(dividerColor);
    }

    private void setDividerType() {
        wv_hour.setDividerType(dividerType);
        wv_min.setDividerType(dividerType);
        wv_mode.setDividerType(dividerType);
    }

    private void setTextColorCenter() {
        wv_hour.setTextColorCenter(textColorCenter);
        wv_min.setTextColorCenter(textColorCenter);
        wv_mode.setTextColorCenter(textColorCenter);
    }

    private void setTextColorOut() {
        wv_min.setTextColorOut(textColorOut);
        wv_mode.setTextColorOut(textColorOut);
        wv_hour.setTextColorOut(textColorOut);
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        setLineSpacingMultiplier();
    }

    /**
     * Only stores the container; the wheels are looked up later by setPicker.
     */
    public HourMinWheelTime(View view, int gravity, int textSize) {
        super();
        this.view = view;
        this.gravity = gravity;
        this.textSize = textSize;
        setView(view);
    }

    private List<String> get12HourString() {
        // Label order is AM then PM, so index 0 and 1 match Calendar.AM and Calendar.PM.
        List<String> list = new ArrayList<String>(2);
        list.add(MyAppApplication.getContext().getString(R.string.picker_am));
        list.add(MyAppApplication.getContext().getString(R.string.picker_pm));
        return list;
    }

    private NumericWheelAdapter is12hourAdapter;
    /**
     * Because the range starts at 0, a wheel index equals the hour it shows.
     */
    private NumericWheelAdapter get12hourAdapter() {
        if (is12hourAdapter == null) {
            is12hourAdapter = new NumericWheelAdapter(0, 11);
        }
        return is12hourAdapter;
    }

    private NumericWheelAdapter is24hourAdapter;
    private NumericWheelAdapter get24hourAdapter() {
        if (is24hourAdapter == null) {
            is24hourAdapter = new NumericWheelAdapter(0, 23);
        }
        return is24hourAdapter;
    }
    /**
     * Set inside setSolar and read by getHourAdapter to pick the 0-11 or 0-23 adapter.
     */
    private boolean is24mode;

    private NumericWheelAdapter getHourAdapter() {
        return is24mode ? get24hourAdapter() : get12hourAdapter();
    }

    private ArrayWheelAdapter mHourModeAdapter;
    /**
     * Index 0 is AM and 1 is PM, matching Calendar.AM_PM values, so setSolar and getTime use the
     * index directly. The labels are read once, on first use.
     */
    private ArrayWheelAdapter getHourModeAdapter() {
        if (mHourModeAdapter == null) {
            List<String> options2Items = new ArrayList<String>();
            options2Items.add(MyAppApplication.getContext().getString(R.string.picker_am));
            options2Items.add(MyAppApplication.getContext().getString(R.string.picker_pm));
            mHourModeAdapter = new ArrayWheelAdapter<>(options2Items);
        }
        return mHourModeAdapter;
    }

    private NumericWheelAdapter minuteAdapter;
    /**
     * Index equals minute, 0-59.
     */
    private NumericWheelAdapter getMinuteAdapter() {
        if (minuteAdapter == null) {
            minuteAdapter = new NumericWheelAdapter(0, 59);
        }
        return minuteAdapter;
    }

    /**
     * The ids must be present in the container's layout, or the fields are left null.
     */
    private void initLWheelView() {
        wv_hour = (WheelView) view.findViewById(R.id.hour);
        wv_min = (WheelView) view.findViewById(R.id.minite);
        wv_mode = (WheelView) view.findViewById(R.id.hour_mode);
    }

    private void setChangedListener(WheelView wv) {
        // Attaches a listener only if a callback is already set when this is called.
        if (mSelectChangeCallback != null) {
            wv.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    mSelectChangeCallback.onTimeSelectChanged();
                }
            });
        }
    }

    private void setContentTextSize() {
        wv_hour.setTextSize(textSize);
        wv_min.setTextSize(textSize);
        wv_mode.setTextSize(textSize);
    }

    /**
     * Expects hour in 0-23. In 12-hour mode, PM is judged from the calendar's AM_PM rather than
     * amPmindex: 15:05 gives index 3, 12:30 PM gives 0, and 00:10 AM gives 0.
     */
    private void setSolar(int hour, int min, int amPmindex, int dayIndex, final Calendar calendar) {
        PalLog.d(TAG, " h =" + hour + " m = " + min + " index =" + dayIndex + " am = " + calendar.get(Calendar.AM_PM));
        initLWheelView();
        // The assignment inside the condition records the mode for getHourAdapter below.
        if (is24mode = DateUtil.get24HourMode()) {
            wv_mode.setVisibility(View.GONE);
        } else {
            // The 12-hour wheel shows 0..11, so afternoon hours are shifted down
            hour = calendar.get(Calendar.AM_PM) == Calendar.PM ? hour - 12 : hour;
            wv_mode.setVisibility(View.VISIBLE);
        }
        wv_hour.setAdapter(getHourAdapter());
        wv_hour.setCurrentItem(hour);
        wv_hour.setGravity(gravity);

        wv_min.setAdapter(getMinuteAdapter());
        wv_min.setCurrentItem(min);
        wv_min.setGravity(gravity);

        wv_mode.setAdapter(getHourModeAdapter());
        wv_mode.setCurrentItem(amPmindex);
        wv_mode.setGravity(gravity);

        // The callback is checked when a wheel settles, so a callback set after setPicker still
        // fires.
        wv_hour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Log.d(TAG, "onItemSelected  wv_three  index = " + index);
                if (mSelectChangeCallback != null) {
                    mSelectChangeCallback.onTimeSelectChanged();
                }
            }
        });

        wv_min.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Log.d(TAG, "onItemSelected  wv_four  index = " + index);
                if (mSelectChangeCallback != null) {
                    mSelectChangeCallback.onTimeSelectChanged();
                }
            }
        });
        wv_mode.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Log.d(TAG, "onItemSelected  wv_four  index = " + index);
                if (mSelectChangeCallback != null) {
                    mSelectChangeCallback.onTimeSelectChanged();
                }
            }
        });
        // Text size is applied here because the wheels were only just found.
        setContentTextSize();
    }

    /**
     * The date, seconds and milliseconds come from the current time, and only the hour, minute
     * and, in 12-hour mode, AM/PM come from the wheels.
     */
    public Date getTime() {
        Date currentDate = new Date(System.currentTimeMillis());
        int hour = wv_hour.getCurrentItem();
        int minute = wv_min.getCurrentItem();
        PalLog.d(TAG, " hour = " + hour + " minute = " + minute);
        Calendar ret_cal = Calendar.getInstance();
        ret_cal.setTime(currentDate);

        if (!DateUtil.get24HourMode()) {
            // Calendar.HOUR takes 0-11 and pairs with AM_PM: hour index 3 with mode index 1 gives
            // 15:mm, and index 0 with mode 0 gives midnight.
            ret_cal.set(Calendar.HOUR, hour);
            ret_cal.set(Calendar.AM_PM, wv_mode.getCurrentItem());
        } else {
            // In 24-hour mode the wheel index is the hour of day.
            ret_cal.set(Calendar.HOUR_OF_DAY, hour);
        }
        ret_cal.set(Calendar.MINUTE, minute);

        return ret_cal.getTime();
    }

    public View getView() {
        return view;
    }

    public void isCenterLabel(boolean is) {
        wv_min.isCenterLabel(is);
        wv_hour.isCenterLabel(is);
        wv_mode.isCenterLabel(is);
    }

    // Hour and minute wheels always loop and the AM/PM wheel never does, whatever is passed in
    public void setCyclic(boolean cyclic) {
        wv_hour.setCyclic(true);
        wv_min.setCyclic(true);
        wv_mode.setCyclic(false);
    }

    /**
     * Finds the wheels and loads the values; this is the required first call after construction.
     */
    public void setPicker(int hour, int min, int amPmindex, int dayIndex, Calendar calendar) {
        setSolar(hour, min, amPmindex, dayIndex, calendar);
    }

    public void setSelectChangeCallback(ISelectTimeCallback mSelectChangeCallback) {
        // Stored only; the wheel listeners read it each time a selection happens.
        this.mSelectChangeCallback = mSelectChangeCallback;
    }

    public void setView(View view) {
        // Replaces only the container reference; the wheels found earlier stay in use until
        // setPicker runs again.
        this.view = view;
    }
}
