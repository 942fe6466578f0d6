/*
 * Wheel adapter that shows each number in its range followed by the localized year suffix.
 */
package com.pelnenex.tortatix.view.pickerview.adapter;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;

public class EYearAdapter extends NumericWheelAdapter {
    public EYearAdapter(int minValue, int maxValue) {
        super(minValue, maxValue);
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Numbers are added before the join, so min 2000 and index 3 give "2003" plus the
            // suffix. Out-of-range indexes give Integer 0.
            return getMinValue() + index + MyAppApplication.getContext().getString(R.string.format_year);
        }
        return 0;
    }

}
