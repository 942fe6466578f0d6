/*
 * Wheel adapter that shows each number in its range followed by the localized day suffix.
 */
package com.pelnenex.tortatix.view.pickerview.adapter;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;

public class EDayAdapter extends NumericWheelAdapter {
    public EDayAdapter(int minValue, int maxValue) {
        super(minValue, maxValue);
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // The int addition runs before the string join, so min 1 and index 4 give "5" plus the
            // suffix. An index outside the range yields Integer 0, not a string.
            return getMinValue() + index + MyAppApplication.getContext().getString(R.string.format_day);
        }
        return 0;
    }

}
