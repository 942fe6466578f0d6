/*
 * Builds a picker, shown as a dialog or not as the options say, for choosing an hour and minute,
 * with every setting taken from a PickerOptions object. The constructor inflates the layout and
 * styles the title bar, buttons and wheel container from the options. It then creates an
 * HourMinWheelTime on that container and loads the options' date into it. The options' date is
 * shared state: setDate writes it, and setLTime reads it or fills it with the current time when it
 * is null. Submit hands the wheels' time to timeSelectListener, and cancel dismisses the picker
 * and then notifies cancelListener.
 */
package com.pelnenex.tortatix.view.pickerview.distrub;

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

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.ISelectTimeCallback;

public class HourMinTimePickerView extends BasePickerView implements View.OnClickListener {

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private HourMinWheelTime mHourMinWheelTime;

    /**
     * Converts the date to a Calendar in the default time zone, then reloads the wheels from it.
     */
    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mPickerOptions.date = calendar;
        setLTime();
    }

    /**
     * Stores the caller's Calendar object as is, so later changes to it show up in the options'
     * date; null makes setLTime fall back to the current time.
     */
    public void setDate(Calendar date) {
        this.mPickerOptions.date = date;
        setLTime();
    }

    public HourMinTimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        // Options must be stored before initView, because every label, color and size in initView
        // is read from them.
        mPickerOptions = pickerOptions;
        initView(pickerOptions.context);
    }

    private void cancel() {
        // Dismisses first and only then calls the listener, and only if one is set.
        dismiss();
        if (mPickerOptions.cancelListener != null) {
            mPickerOptions.cancelListener.onCalcelClick();
        }
    }

    private void initView(Context context) {
        // Base-class setup runs first; the layout below is inflated into the base class's
        // contentContainer.
        setDialogOutSideCancelable();
        initViews();
        initAnim();
        initDialog();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.pickerview_hour_min_time, contentContainer);

        TextView tvTitle = (TextView) findViewById(com.pelnenex.tortatix.R.id.tvTitle);
        RelativeLayout rv_topbar = (RelativeLayout) findViewById(com.pelnenex.tortatix.R.id.rv_topbar);
        Button btnSubmit = (Button) findViewById(com.pelnenex.tortatix.R.id.btnSubmit);
        Button btnCancel = (Button) findViewById(com.pelnenex.tortatix.R.id.btnCancel);

        // The String tags are how onClick tells the two buttons apart.
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel.setTag(TAG_CANCEL);

        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // A null or empty option text falls back to the string resource; an empty title falls back
        // to an empty label.
        btnSubmit.setText(TextUtils.isEmpty(mPickerOptions.submitText) ? context.getResources().getString(com.pelnenex.tortatix.R.string.pickerview_submit) : mPickerOptions.submitText);
        btnCancel.setText(TextUtils.isEmpty(mPickerOptions.cancelText) ? context.getResources().getString(com.pelnenex.tortatix.R.string.pickerview_cancel) : mPickerOptions.cancelText);
        tvTitle.setText(TextUtils.isEmpty(mPickerOptions.titleText) ? "" : mPickerOptions.titleText);

        btnSubmit.setTextColor(mPickerOptions.submitTextColor);
        btnCancel.setTextColor(mPickerOptions.cancelTextColor);
        tvTitle.setTextColor(mPickerOptions.titleTextColor);
        rv_topbar.setBackgroundColor(mPickerOptions.titleBackgroundColor);
        btnSubmit.setTextSize(mPickerOptions.buttonTextSize);
        btnCancel.setTextSize(mPickerOptions.buttonTextSize);
        tvTitle.setTextSize(mPickerOptions.titleTextSize);

        LinearLayout lltimepicker = (LinearLayout) findViewById(R.id.ltimepicker);
        lltimepicker.setBackgroundColor(mPickerOptions.wheelBackgroundColor);
        // The wheel container exists only after inflation, so the wheels are set up last.
        initWheelTime(lltimepicker);
    }

    private void initWheelTime(LinearLayout timepickerview) {
        mHourMinWheelTime = new HourMinWheelTime(timepickerview, mPickerOptions.textGravity, mPickerOptions.contentTextSize);
        if (mPickerOptions.timeSelectChangeListener != null) {
            // The callback is looked up when a wheel settles, so each settle reports the time read
            // from all wheels at that moment.
            mHourMinWheelTime.setSelectChangeCallback(new ISelectTimeCallback() {
                @Override
                public void onTimeSelectChanged() {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(mHourMinWheelTime.getTime());
                }
            });
        }

        // Loads the date into the wheels; this also finds the wheel views, so the styling calls
        // below must come after it.
        setLTime();
        setOutSideCancelable(mPickerOptions.outSideCancelable);

        mHourMinWheelTime.setCyclic(mPickerOptions.cyclic);
        mHourMinWheelTime.setDividerColor(mPickerOptions.dividerColor);
        mHourMinWheelTime.setDividerType(mPickerOptions.dividerType);
        mHourMinWheelTime.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        mHourMinWheelTime.setTextColorOut(mPickerOptions.textColorOut);
        mHourMinWheelTime.setTextColorCenter(mPickerOptions.textColorCenter);
        mHourMinWheelTime.isCenterLabel(mPickerOptions.centerLabel);
    }

    /**
     * Reads the hour (0-23), minute, day of year and AM/PM from the options' date, or from now
     * when it is null. For example, 14:30 gives hour 14, minute 30 and amPm PM (1). The 24-hour
     * value is passed on, and HourMinWheelTime shifts it in 12-hour mode.
     */
    private void setLTime() {
        int hour;
        int minute;
        int dayOfYear;
        int amPm;

        Calendar calendar = Calendar.getInstance();
        {
            if (mPickerOptions.date == null) {
                calendar.setTimeInMillis(System.currentTimeMillis());
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                amPm = calendar.get(Calendar.AM_PM);
                // Keeps the new calendar so that later calls reuse the same instant rather than
                // the time of each call.
                mPickerOptions.date = calendar;
            } else {
                hour = mPickerOptions.date.get(Calendar.HOUR_OF_DAY);
                minute = mPickerOptions.date.get(Calendar.MINUTE);
                dayOfYear = mPickerOptions.date.get(Calendar.DAY_OF_YEAR);
                amPm = mPickerOptions.date.get(Calendar.AM_PM);
            }
        }
        mHourMinWheelTime.setPicker(hour, minute, amPm, dayOfYear, mPickerOptions.date);
    }

    @Override
    public boolean isDialog() {
        // Reports the options' isDialog flag to the base class.
        return mPickerOptions.isDialog;
    }


    @Override
    public void onClick(View v) {
        // Casts the tag to String, so any view routed here needs a String tag; other tags are
        // ignored.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_SUBMIT)) {
            returnData();
        } else if (tag.equals(TAG_CANCEL)) {
            cancel();
        }
    }

    public void returnData() {
        // Reads the time from the wheels at click time. The picker is not dismissed here, and
        // clickView from the base class is passed through.
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(mHourMinWheelTime.getTime(), clickView);
        }
    }

    public void setTitleText(String text) {
        // Looks the title up on each call and skips it if the view is not found.
        TextView tvTitle = (TextView) findViewById(com.pelnenex.tortatix.R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }
}
