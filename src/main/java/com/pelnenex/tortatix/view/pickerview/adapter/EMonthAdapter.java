/*
 * Wheel adapter that turns each number in its range into a full month name by formatting one
 * shared static Date.
 */
package com.pelnenex.tortatix.view.pickerview.adapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;

public class EMonthAdapter extends NumericWheelAdapter {
    /**
     * Static, so every instance and every call share this formatter and the Date below; each call
     * overwrites the Date before formatting it.
     */
    private static SimpleDateFormat Format =new SimpleDateFormat("MMMM");
    private static Date mDate =new Date();
    public EMonthAdapter(int minValue, int maxValue) {
        super(minValue, maxValue);
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value =getMinValue()+index;
            // avoid rolling over into the next month on days the target month lacks
            mDate.setDate(1);
            // The value is taken as a zero-based month, so 0 formats as January; java.util.Date
            // rolls a value such as 12 into January of the next year.
            mDate.setMonth(value);
            return Format.format(mDate);
        }
        return 0;
    }

}
