/*
 * Shows a date picker whose wheels choose a year, month and day, built from a PickerOptions object
 * that supplies the styling, the initial date and the listeners. The constructor inflates the
 * layout, wires the submit and cancel buttons, and hands the wheel container to an EWheelTime.
 * setETime turns the stored Calendar into year, month and day values for the wheels. On submit or
 * on a wheel change, the wheels' "y-m-d " text is parsed back into a Date for the listeners.
 */
package com.pelnenex.tortatix.view.pickerview.endview;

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
import com.pelnenex.tortatix.utils.PalLog;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Description:自己添加时间选择器，滚轮实现
 */

public class ETimePickerView extends BasePickerView implements View.OnClickListener {
    /**
     * Button tags let the one onClick handler tell submit from cancel.
     */
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    /**
     * Created in initWheelTime; every date read and write after construction goes through it.
     */
    private EWheelTime wheelTime;

    /**
     * Stores the calendar in the options and re-runs setETime, which rebuilds the wheel adapters
     * and listeners from it; a null calendar makes setETime fall back to the current time.
     */
    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        setETime();
    }

    /**
     * Wraps the Date in a fresh Calendar so setETime can read the year, month and day fields from
     * it.
     */
    public void setDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        mPickerOptions.date = cal;
        setETime();
    }

    /**
     * The options must be assigned before initView, because initView and initWheelTime read every
     * style, text and listener from mPickerOptions.
     */
    public ETimePickerView(PickerOptions builder) {
        super(builder.context);
        mPickerOptions = builder;
        initView(builder.context);
    }


    /**
     * Dismisses first, then notifies the cancel listener if one is set.
     */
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
        // The findViewById lookups below only succeed after this inflation.
        LayoutInflater.from(context).inflate(R.layout.pickerview_etime, contentContainer);

        TextView tvTitle = (TextView) findViewById(com.pelnenex.tortatix.R.id.tvTitle);
        RelativeLayout rv_top_bar = (RelativeLayout) findViewById(com.pelnenex.tortatix.R.id.rv_topbar);
        Button btnSubmit = (Button) findViewById(com.pelnenex.tortatix.R.id.btnSubmit);
        Button btnCancel = (Button) findViewById(com.pelnenex.tortatix.R.id.btnCancel);

        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // A null or empty option text falls back to the string resource; an empty title shows
        // nothing.
        btnSubmit.setText(TextUtils.isEmpty(mPickerOptions.submitText) ? context.getResources().getString(com.pelnenex.tortatix.R.string.pickerview_submit) : mPickerOptions.submitText);
        btnCancel.setText(TextUtils.isEmpty(mPickerOptions.cancelText) ? context.getResources().getString(com.pelnenex.tortatix.R.string.pickerview_cancel) : mPickerOptions.cancelText);
        tvTitle.setText(TextUtils.isEmpty(mPickerOptions.titleText) ? "" : mPickerOptions.titleText);
        btnSubmit.setTextColor(mPickerOptions.submitTextColor);
        btnCancel.setTextColor(mPickerOptions.cancelTextColor);
        tvTitle.setTextColor(mPickerOptions.titleTextColor);
        rv_top_bar.setBackgroundColor(mPickerOptions.titleBackgroundColor);
        btnSubmit.setTextSize(mPickerOptions.buttonTextSize);
        btnCancel.setTextSize(mPickerOptions.buttonTextSize);
        tvTitle.setTextSize(mPickerOptions.titleTextSize);

        LinearLayout llt_e_time_picker = (LinearLayout) findViewById(R.id.e_time_picker);
        llt_e_time_picker.setBackgroundColor(mPickerOptions.wheelBackgroundColor);
        // Wheel setup runs last because it needs the wheel container from the inflated layout.
        initWheelTime(llt_e_time_picker);
    }

    /**
     * 初始化中间滚轮时间选择部分
     */
    private void initWheelTime(LinearLayout llt_e_time_picker) {
        // The EWheelTime only stores the container here; the three wheels are not looked up until
        // setETime calls setPicker.
        wheelTime = new EWheelTime(llt_e_time_picker, mPickerOptions.type, mPickerOptions.textGravity, mPickerOptions.contentTextSize);
        // Only registered when a change listener exists; a text that fails to parse is printed and
        // the listener is not called.
        if (mPickerOptions.timeSelectChangeListener != null) {
            wheelTime.setSelectChangeCallback(new ISelectTimeCallback() {
                @Override
                public void onTimeSelectChanged() {
                    PalLog.d("EWheelTime ", "onTimeSelectChanged");
                    try {
                        Date date = EWheelTime.dateFormat.parse(wheelTime.getTime());
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Must come before the styling calls below: setPicker is what finds the three WheelViews,
        // so setCyclic and the other setters would otherwise reach null wheels.
        setETime();
        setOutSideCancelable(mPickerOptions.outSideCancelable);
        wheelTime.setCyclic(mPickerOptions.cyclic);
        wheelTime.setDividerColor(mPickerOptions.dividerColor);
        wheelTime.setDividerType(mPickerOptions.dividerType);
        wheelTime.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelTime.setTextColorOut(mPickerOptions.textColorOut);
        wheelTime.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelTime.isCenterLabel(mPickerOptions.centerLabel);
    }

    /**
     * Calendar.MONTH is zero-based and goes to the wheel unchanged, because month index 0 is
     * January. When no date is set, the current time is written back into the options, so later
     * calls reuse that same moment.
     */
    private void setETime() {
        int year;
        int month;
        int day;
        int week;
        Calendar calendar = Calendar.getInstance();
        if (mPickerOptions.date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            week = calendar.get(Calendar.DAY_OF_WEEK);
            mPickerOptions.date = calendar;
        } else {
            year = mPickerOptions.date.get(Calendar.YEAR);
            month = mPickerOptions.date.get(Calendar.MONTH);
            day = mPickerOptions.date.get(Calendar.DAY_OF_MONTH);
            week = mPickerOptions.date.get(Calendar.DAY_OF_WEEK);
        }
        wheelTime.setPicker(year, month, day, week);
    }

    @Override
    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons tagged in initView use this listener.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_SUBMIT)) {
            returnData();
        } else if (tag.equals(TAG_CANCEL)) {
            cancel();
        }
    }


    /**
     * Parses the wheel text, for example "2024-3-5 ", with the "yyyy-MM-dd" format; the trailing
     * space is ignored because DateFormat.parse(String) need not consume the whole string. Does
     * nothing without a select listener, and does not dismiss the picker.
     */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            try {
                Date date = null;

                date = EWheelTime.dateFormat.parse(wheelTime.getTime());
                mPickerOptions.timeSelectListener.onTimeSelect(date, clickView);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置标题
     */
    public void setTitleText(String title) {
        // Guards against a layout without this view.
        TextView tvTitle = (TextView) findViewById(com.pelnenex.tortatix.R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

}
