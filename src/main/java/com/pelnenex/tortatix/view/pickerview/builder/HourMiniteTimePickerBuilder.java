/*
 * Fluent builder that fills a single PickerOptions object and hands it to HourMinTimePickerView.
 * The constructor sets the defaults the view depends on: the layout, the context and the selection
 * listener. Each setter then writes one or a few option fields and returns this, so calls chain in
 * any order. Call build last. Each call to build passes the same options object, so a setter used
 * after build changes the object that earlier views were given.
 */
package com.pelnenex.tortatix.view.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.pickerview.distrub.HourMinTimePickerView;

import java.util.Calendar;
import java.util.Date;

import com.bigkoo.pickerview.configure.PickerOptions;

import com.bigkoo.pickerview.listener.OnCancelClickListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.listener.CustomListener;

public class HourMiniteTimePickerBuilder
{
    /**
     * Created once in the constructor and never replaced; every setter and build work on this one
     * instance.
     */
    private PickerOptions mPickerOptions;

    /**
     * Selects pickerview_ltime as the default layout; setLayoutRes can replace it later.
     */
    public HourMiniteTimePickerBuilder(Context context, OnTimeSelectListener listener){
        mPickerOptions = new PickerOptions();
        this.mPickerOptions.layoutRes=R.layout.pickerview_ltime;
        mPickerOptions.context = context;
        mPickerOptions.timeSelectListener = listener;
    }

    /**
     * May be called more than once, and every view it creates receives this same options object.
     */
    public HourMinTimePickerView build() {
        return new HourMinTimePickerView(mPickerOptions);
    }

    public HourMiniteTimePickerBuilder isCenterLabel(boolean isCenterLabel){
        mPickerOptions.centerLabel = isCenterLabel;
        return this;
    }

    public HourMiniteTimePickerBuilder isCyclic(boolean cyclic) {
        mPickerOptions.cyclic = cyclic;
        return this;
    }

    /**
     * Stores only the dialog flag; how it is shown is left to the view.
     */
    public HourMiniteTimePickerBuilder isDialog(boolean isDialog){
        mPickerOptions.isDialog = isDialog;
        return this;
    }

    public HourMiniteTimePickerBuilder setBackgroundId(int res){
        mPickerOptions.backgroundId = res;
        return this;
    }

    /**
     * Colors the wheel area, not the title bar, which setTitleBgColor handles.
     */
    public HourMiniteTimePickerBuilder setBgColor(int bgColorWheel) {
        mPickerOptions.wheelBackgroundColor = bgColorWheel;
        return this;
    }

    /**
     * Stores a cancel callback separate from the selection listener given to the constructor.
     */
    public HourMiniteTimePickerBuilder setCancelClickListener(OnCancelClickListener cancelListener) {
        mPickerOptions.cancelListener = cancelListener;
        return this;
    }

    public HourMiniteTimePickerBuilder setCancelColor(int textColorCancel){
        mPickerOptions.cancelTextColor = textColorCancel;
        return this;
    }

    public HourMiniteTimePickerBuilder setCancelText(String textContentCancel) {
        mPickerOptions.cancelText = textContentCancel;
        return this;
    }

    public HourMiniteTimePickerBuilder setContentTextSize(int textSizeContent){
        mPickerOptions.contentTextSize = textSizeContent;
        return this;
    }

    /**
     * Stores the Calendar reference as given. setPickerOptionData writes the same field, so
     * whichever of the two runs last wins.
     */
    public HourMiniteTimePickerBuilder setDate(Calendar date) {
        mPickerOptions.date = date;
        return this;
    }

    public HourMiniteTimePickerBuilder setDecorView(ViewGroup decorView) {
        mPickerOptions.decorView = decorView;
        return this;
    }

    public HourMiniteTimePickerBuilder setDividerColor(int dividerColor) {
        mPickerOptions.dividerColor = dividerColor;
        return this;
    }

    public HourMiniteTimePickerBuilder setDividerType(WheelView.DividerType dividerType) {
        mPickerOptions.dividerType = dividerType;
        return this;
    }

    /**
     * Writes the wheel text gravity.
     */
    public HourMiniteTimePickerBuilder setGravity(int gravity){
        mPickerOptions.textGravity = gravity;
        return this;
    }

    /**
     * Assigns all six labels in one call, including those for wheels this hour and minute picker
     * may not show.
     */
    public HourMiniteTimePickerBuilder setLabel(String yearLabel, String monthLabel, String dayLabel, String hoursLabel, String minutesLabel, String secondsLabel) {
        mPickerOptions.label_year = yearLabel;
        mPickerOptions.label_month = monthLabel;
        mPickerOptions.label_day = dayLabel;
        mPickerOptions.label_hours = hoursLabel;
        mPickerOptions.label_minutes = minutesLabel;
        mPickerOptions.label_seconds = secondsLabel;
        return this;
    }

    /**
     * Overrides the layout chosen in the constructor.
     */
    public HourMiniteTimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        mPickerOptions.layoutRes = res;
        mPickerOptions.getClass();
        return this;
    }

    public HourMiniteTimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mPickerOptions.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public HourMiniteTimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mPickerOptions.outSideCancelable = cancelable;
        return this;
    }

    /**
     * Wraps the Date in a fresh Calendar from Calendar.getInstance(), which uses the default time
     * zone and locale, and replaces any date set by setDate.
     */
    public HourMiniteTimePickerBuilder setPickerOptionData(Date date){
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        mPickerOptions.date = instance;
        return this;
    }

    /**
     * Both Calendars are stored as given, with no check that start comes before end.
     */
    public HourMiniteTimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        return this;
    }

    /**
     * Despite its name, this sets the button text size.
     */
    public HourMiniteTimePickerBuilder setSubCalSize(int calSize){
        mPickerOptions.buttonTextSize = calSize;
        return this;
    }

    public HourMiniteTimePickerBuilder setSubmitColor(int textColorSubmit) {
        mPickerOptions.submitTextColor = textColorSubmit;
        return this;
    }

    public HourMiniteTimePickerBuilder setSubmitText(String textContentSubmit) {
        mPickerOptions.submitText = textContentSubmit;
        return this;
    }

    public HourMiniteTimePickerBuilder setTextColorCenter(int textColorCenter) {
        mPickerOptions.textColorCenter = textColorCenter;
        return this;
    }

    public HourMiniteTimePickerBuilder setTextColorOut(int textColorOut) {
        mPickerOptions.textColorOut = textColorOut;
        return this;
    }


    /**
     * Sets a horizontal text offset for each of the six wheels in one call.
     */
    public HourMiniteTimePickerBuilder setTextXOffset(int xoffsetYear, int xoffsetMonth, int xoffsetDay, int xoffsetHour, int xoffsetMin, int xoffsetSecond){
        mPickerOptions.x_offset_year = xoffsetYear;
        mPickerOptions.x_offset_month = xoffsetMonth;
        mPickerOptions.x_offset_day = xoffsetDay;
        mPickerOptions.x_offset_hours = xoffsetHour;
        mPickerOptions.x_offset_minutes = xoffsetMin;
        mPickerOptions.x_offset_seconds = xoffsetSecond;
        return this;
    }


    /**
     * Stores a listener for selection changes, separate from the final selection listener passed
     * to the constructor.
     */
    public HourMiniteTimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        mPickerOptions.timeSelectChangeListener = listener;
        return this;
    }

    public HourMiniteTimePickerBuilder setTitleBgColor(int titleBgColor) {
        mPickerOptions.titleBackgroundColor = titleBgColor;
        return this;
    }

    public HourMiniteTimePickerBuilder setTitleColor(int textColorTitle) {
        mPickerOptions.titleTextColor = textColorTitle;
        return this;
    }

    public HourMiniteTimePickerBuilder setTitleSize(int textSizeTitle) {
        mPickerOptions.titleTextSize = textSizeTitle;
        return this;
    }

    public HourMiniteTimePickerBuilder setTitleText(String textContentTitle) {
        mPickerOptions.titleText = textContentTitle;
        return this;
    }

    /**
     * Stores the caller's array reference, so later writes to that array show through the options.
     */
    public HourMiniteTimePickerBuilder setType(boolean[] type){
        mPickerOptions.type = type;
        return this;
    }


}
