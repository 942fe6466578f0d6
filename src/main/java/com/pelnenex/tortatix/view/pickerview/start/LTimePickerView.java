/*
 * Builds a picker popup on top of BasePickerView whose layout, texts, colours and sizes all come
 * from the PickerOptions passed in, and hands the wheels themselves to an LWheelTime. setDate
 * writes the chosen Calendar into the options, and setLTime splits it into fields for
 * LWheelTime.setPicker. That is the only place the wheels get their adapters, so a date has to be
 * set before the result is read. The submit button passes LWheelTime.getTime() to the time-select
 * listener, while cancel dismisses the popup and then notifies the cancel listener.
 */
package com.pelnenex.tortatix.view.pickerview.start;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.pelnenex.tortatix.R;

import java.util.Calendar;
import java.util.Date;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.configure.PickerOptions;

public class LTimePickerView extends BasePickerView implements View.OnClickListener {

    /**
     * Tags put on the two buttons so that the single onClick can tell them apart by comparing the
     * tag string.
     */
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private LWheelTime lWheelTime;

    public LTimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        // Must be assigned before initView, which reads texts, colours, sizes and listeners from
        // these options.
        mPickerOptions = pickerOptions;
        initView(pickerOptions.context);

    }

    public void setDate(Calendar date) {
        this.mPickerOptions.date = date;
        setLTime();
    }

    /**
     * Converts to a Calendar in the default time zone and locale, then follows the same path as
     * the Calendar overload.
     */
    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        setDate(calendar);
    }

    private void cancel() {
        dismiss();
        if (mPickerOptions.cancelListener != null) {
            mPickerOptions.cancelListener.onCalcelClick();
        }
    }

    private void initView(Context context) {
        setDialogOutSideCancelable();
        initViews();
        initAnim();
        initDialog();

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);

        // Inflated into the base class's contentContainer, so the findViewById calls below resolve
        // views from this layout.
        mLayoutInflater.inflate(R.layout.pickerview_ltime, contentContainer);

        RelativeLayout llTopBar = (RelativeLayout) findViewById(com.pelnenex.tortatix.R.id.rv_topbar);
        TextView tvTitle = (TextView) findViewById(com.pelnenex.tortatix.R.id.tvTitle);
        Button btnSubmit = (Button) findViewById(com.pelnenex.tortatix.R.id.btnSubmit);
        Button btnCancel = (Button) findViewById(com.pelnenex.tortatix.R.id.btnCancel);

        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // An empty or null button text falls back to the string resources, but an empty title
        // simply leaves the title blank.
        btnSubmit.setText(TextUtils.isEmpty(mPickerOptions.submitText) ? context.getResources().getString(com.pelnenex.tortatix.R.string.pickerview_submit) : mPickerOptions.submitText);
        btnCancel.setText(TextUtils.isEmpty(mPickerOptions.cancelText) ? context.getResources().getString(com.pelnenex.tortatix.R.string.pickerview_cancel) : mPickerOptions.cancelText);
        tvTitle.setText(TextUtils.isEmpty(mPickerOptions.titleText) ? "" : mPickerOptions.titleText);

        btnSubmit.setTextColor(mPickerOptions.submitTextColor);
        btnCancel.setTextColor(mPickerOptions.cancelTextColor);
        tvTitle.setTextColor(mPickerOptions.titleTextColor);
        llTopBar.setBackgroundColor(mPickerOptions.titleBackgroundColor);
        btnSubmit.setTextSize(mPickerOptions.buttonTextSize);
        btnCancel.setTextSize(mPickerOptions.buttonTextSize);
        tvTitle.setTextSize(mPickerOptions.titleTextSize);

        LinearLayout timepicker = (LinearLayout) findViewById(R.id.ltimepicker);
        timepicker.setBackgroundColor(mPickerOptions.wheelBackgroundColor);

        initWheelTime(timepicker);
    }

    private void initWheelTime(LinearLayout timepickerView) {
        // The helper binds to the four wheel views inside the inflated layout, so each style
        // setter below acts on those views at once.
        lWheelTime = new LWheelTime(timepickerView, mPickerOptions.type, mPickerOptions.textGravity, mPickerOptions.contentTextSize);
        // The change callback is installed only when a listener exists, and it reports the wheels'
        // current time each time any wheel settles.
        if (mPickerOptions.timeSelectChangeListener != null) {
            lWheelTime.setSelectChangeCallback(new ISelectTimeCallback() {
                @Override
                public void onTimeSelectChanged() {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(lWheelTime.getTime());
                }
            });
        }
        lWheelTime.setMinuteMode(mPickerOptions.minuteMode);
        setOutSideCancelable(mPickerOptions.outSideCancelable);
        lWheelTime.setCyclic(mPickerOptions.cyclic);
        lWheelTime.setDividerColor(mPickerOptions.dividerColor);
        lWheelTime.setDividerType(mPickerOptions.dividerType);
        lWheelTime.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        lWheelTime.setTextColorOut(mPickerOptions.textColorOut);
        lWheelTime.setTextColorCenter(mPickerOptions.textColorCenter);
        lWheelTime.isCenterLabel(mPickerOptions.centerLabel);
    }

    /**
     * With no date in the options, it takes the current time and stores that Calendar back, so
     * later calls reuse the same moment. Only year, hours, minute and the day-of-year value
     * (addOne) affect the wheels; month, day and week are passed on only to be logged.
     */
    private void setLTime() {
        int year, month, day, hours, minute, week, addOne;
        Calendar calendar = Calendar.getInstance();
        if (mPickerOptions.date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);

            hours = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);

            week = calendar.get(Calendar.DAY_OF_WEEK);
            addOne = calendar.get(Calendar.DAY_OF_YEAR);

            mPickerOptions.date = calendar;
        } else {
            year = mPickerOptions.date.get(Calendar.YEAR);
            month = mPickerOptions.date.get(Calendar.MONTH);
            day = mPickerOptions.date.get(Calendar.DAY_OF_MONTH);
            hours = mPickerOptions.date.get(Calendar.HOUR_OF_DAY);
            minute = mPickerOptions.date.get(Calendar.MINUTE);
            week = mPickerOptions.date.get(Calendar.DAY_OF_WEEK);
            addOne = mPickerOptions.date.get(Calendar.DAY_OF_YEAR);
        }

        lWheelTime.setPicker(year, month, day, hours, minute, week, addOne, mPickerOptions.date);
    }

    @Override
    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to String; initView gives both buttons a String tag.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_SUBMIT)) {
            returnData();
        } else if (tag.equals(TAG_CANCEL)) {
            cancel();
        }
    }

    /**
     * Reads the wheels at the moment of the call, so it depends on setDate having given them
     * adapters; clickView comes from the base class.
     */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            OnTimeSelectListener listener = mPickerOptions.timeSelectListener;
            listener.onTimeSelect(lWheelTime.getTime(), clickView);
        }
    }

    /**
     * Looks the title view up again instead of keeping a field, and a missing view leaves the call
     * with no effect.
     */
    public void setTitleText(String name) {
        TextView tvTitle = (TextView) findViewById(com.pelnenex.tortatix.R.id.tvTitle);
        if (tvTitle != null)
            tvTitle.setText(name);
    }
}
