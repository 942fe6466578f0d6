// Stand-in for Android-PickerView's number adapter (com.bigkoo.pickerview.adapter.NumericWheelAdapter): a wheel over
// the whole numbers from a minimum to a maximum.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        return index >= 0 && index < getItemsCount() ? minValue + index : 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public int getMinValue() {
        return minValue;
    }
}
