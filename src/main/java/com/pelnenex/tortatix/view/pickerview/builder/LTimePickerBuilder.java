/*
 * Collects the settings of a date-and-time picker in a single PickerOptions object and passes that
 * object to LTimePickerView when build() is called. The constructor sets the context and the
 * select listener, which no setter can change later. Each other setter writes one field and
 * returns the builder, so the settings can be given in one chained expression before build().
 */
package com.pelnenex.tortatix.view.pickerview.builder;

import android.content.Context;

import com.pelnenex.tortatix.view.pickerview.start.LTimePickerView;

import com.bigkoo.pickerview.listener.OnCancelClickListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Fills one options object for LTimePickerView (date and time wheels); every setter returns this
 * so calls can be chained.
 */
public class LTimePickerBuilder {
    /**
     * The one options object that every setter writes into; build() hands over this same object,
     * not a copy of it.
     */
    private PickerOptions mPickerOptions;

    public LTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions = new PickerOptions();
        mPickerOptions.context = context;
        mPickerOptions.timeSelectListener = listener;
    }

    public LTimePickerView build() {
        // Calling build() twice makes two views over the same options object, and setter calls
        // made after build() write into that object too.
        return new LTimePickerView(mPickerOptions);
    }

    public LTimePickerBuilder setCancelText(String textContentCancel) {
        mPickerOptions.cancelText = textContentCancel;
        return this;
    }

    public LTimePickerBuilder setSubmitText(String textContentSubmit) {
        mPickerOptions.submitText = textContentSubmit;
        return this;
    }

    /**
     * Which wheels show; the array is stored by reference.
     */
    public LTimePickerBuilder setType(boolean[] type) {
        mPickerOptions.type = type;
        return this;
    }

    public LTimePickerBuilder setCancelClickListener(OnCancelClickListener cancelListener) {
        mPickerOptions.cancelListener = cancelListener;
        return this;
    }

    public LTimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        mPickerOptions.timeSelectChangeListener = listener;
        return this;
    }

    public LTimePickerBuilder isDialog(boolean isDialog) {
        mPickerOptions.isDialog = isDialog;
        return this;
    }

    /**
     * The minute wheel's step: LWheelTime.MINUTE_MODE_DEFAULT or MINUTE_MODE_PER_5.
     */
    public LTimePickerBuilder setMinuteMode(int minuteMode) {
        mPickerOptions.minuteMode = minuteMode;
        return this;
    }

    /**
     * Takes a colour int, not a resource id.
     */
    public LTimePickerBuilder setTextColorCenter(int textColorCenter) {
        mPickerOptions.textColorCenter = textColorCenter;
        return this;
    }
}
