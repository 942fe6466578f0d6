// Stand-in for Android-PickerView's cancel callback (com.bigkoo.pickerview.listener.OnCancelClickListener); the
// method's name is spelt as its callers spell it.
package com.bigkoo.pickerview.listener;

public interface OnCancelClickListener {
    void onCalcelClick();
}
