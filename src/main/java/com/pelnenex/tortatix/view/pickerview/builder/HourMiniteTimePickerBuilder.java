package com.pelnenex.tortatix.view.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.pickerview.distrub.HourMinTimePickerView;

import java.util.Calendar;
import java.util.Date;

import w0.a_2;

import x0.c_2;
import x0.e_2;
import x0.f_2;

/**
 * Fills one options object for HourMinTimePickerView; every setter returns this so calls can be
 * chained.
 */
public class HourMiniteTimePickerBuilder
{
    private a_2 mPickerOptions;

    /**
     * Starts with the pickerview_ltime layout; setLayoutRes replaces it.
     */
    public HourMiniteTimePickerBuilder(Context context, f_2 listener){
        mPickerOptions = new a_2();
        this.mPickerOptions.B=R.layout.pickerview_ltime;
        mPickerOptions.E = context;
        mPickerOptions.a = listener;
    }

    /**
     * Each call makes a new view over this builder's single options object.
     */
    public HourMinTimePickerView build() {
        return new HourMinTimePickerView(mPickerOptions);
    }

    public HourMiniteTimePickerBuilder isCenterLabel(boolean isCenterLabel){
        mPickerOptions.X = isCenterLabel;
        return this;
    }

    public HourMiniteTimePickerBuilder isCyclic(boolean cyclic) {
        mPickerOptions.n = cyclic;
        return this;
    }

    public HourMiniteTimePickerBuilder isDialog(boolean isDialog){
        mPickerOptions.V = isDialog;
        return this;
    }

    public HourMiniteTimePickerBuilder setBackgroundId(int res){
        mPickerOptions.T = res;
        return this;
    }

    public HourMiniteTimePickerBuilder setBgColor(int bgColorWheel) {
        mPickerOptions.L = bgColorWheel;
        return this;
    }

    public HourMiniteTimePickerBuilder setCancelClickListener(c_2 cancelListener) {
        mPickerOptions.c = cancelListener;
        return this;
    }

    public HourMiniteTimePickerBuilder setCancelColor(int textColorCancel){
        mPickerOptions.J = textColorCancel;
        return this;
    }

    public HourMiniteTimePickerBuilder setCancelText(String textContentCancel) {
        mPickerOptions.G = textContentCancel;
        return this;
    }

    public HourMiniteTimePickerBuilder setContentTextSize(int textSizeContent){
        mPickerOptions.P = textSizeContent;
        return this;
    }

    /**
     * Writes the same option as setPickerOptionData; whichever runs last wins. The Calendar is
     * stored by reference.
     */
    public HourMiniteTimePickerBuilder setDate(Calendar date) {
        mPickerOptions.k = date;
        return this;
    }

    public HourMiniteTimePickerBuilder setDecorView(ViewGroup decorView) {
        mPickerOptions.C = decorView;
        return this;
    }

    public HourMiniteTimePickerBuilder setDividerColor(int dividerColor) {
        mPickerOptions.S = dividerColor;
        return this;
    }

    public HourMiniteTimePickerBuilder setDividerType(WheelView.DividerType dividerType) {
        mPickerOptions.Z = dividerType;
        return this;
    }

    public HourMiniteTimePickerBuilder setGravity(int gravity){
        mPickerOptions.D = gravity;
        return this;
    }

    /**
     * Each call replaces all six labels at once.
     */
    public HourMiniteTimePickerBuilder setLabel(String label1, String label2, String label3, String label4, String label5, String label6) {
        mPickerOptions.p = label1;
        mPickerOptions.q = label2;
        mPickerOptions.r = label3;
        mPickerOptions.s = label4;
        mPickerOptions.t = label5;
        mPickerOptions.u = label6;
        return this;
    }

    /**
     * Replaces the layout chosen in the constructor.
     */
    public HourMiniteTimePickerBuilder setLayoutRes(int res, x0.a_2 customListener) {
        mPickerOptions.B = res;
        mPickerOptions.getClass();
        return this;
    }

    public HourMiniteTimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mPickerOptions.U = lineSpacingMultiplier;
        return this;
    }

    public HourMiniteTimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mPickerOptions.W = cancelable;
        return this;
    }

    /**
     * Wraps the Date in a Calendar in the default time zone; a null date throws from
     * Calendar.setTime.
     */
    public HourMiniteTimePickerBuilder setPickerOptionData(Date date){
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        mPickerOptions.k = instance;
        return this;
    }

    /**
     * Both Calendars are stored by reference, so changing them later changes the range.
     */
    public HourMiniteTimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mPickerOptions.l = startDate;
        mPickerOptions.m = endDate;
        return this;
    }

    public HourMiniteTimePickerBuilder setSubCalSize(int calSize){
        mPickerOptions.N = calSize;
        return this;
    }

    public HourMiniteTimePickerBuilder setSubmitColor(int textColorSubmit) {
        mPickerOptions.I = textColorSubmit;
        return this;
    }

    public HourMiniteTimePickerBuilder setSubmitText(String textContentSubmit) {
        mPickerOptions.F = textContentSubmit;
        return this;
    }

    public HourMiniteTimePickerBuilder setTextColorCenter(int textColorCenter) {
        mPickerOptions.R = textColorCenter;
        return this;
    }

    public HourMiniteTimePickerBuilder setTextColorOut(int textColorOut) {
        mPickerOptions.Q = textColorOut;
        return this;
    }


    /**
     * Offsets in the order year, month, day, hour, minute, second; each call replaces all six.
     */
    public HourMiniteTimePickerBuilder setTextXOffset(int xoffsetYear, int xoffsetMonth, int xoffsetDay, int xoffsetHour, int xoffsetMin, int xoffsetSecond){
        mPickerOptions.v = xoffsetYear;
        mPickerOptions.w = xoffsetMonth;
        mPickerOptions.x = xoffsetDay;
        mPickerOptions.y = xoffsetHour;
        mPickerOptions.z = xoffsetMin;
        mPickerOptions.A = xoffsetSecond;
        return this;
    }


    public HourMiniteTimePickerBuilder setTimeSelectChangeListener(e_2 listener) {
        mPickerOptions.b = listener;
        return this;
    }

    public HourMiniteTimePickerBuilder setTitleBgColor(int titleBgColor) {
        mPickerOptions.M = titleBgColor;
        return this;
    }

    public HourMiniteTimePickerBuilder setTitleColor(int textColorTitle) {
        mPickerOptions.K = textColorTitle;
        return this;
    }

    public HourMiniteTimePickerBuilder setTitleSize(int textSizeTitle) {
        mPickerOptions.O = textSizeTitle;
        return this;
    }

    public HourMiniteTimePickerBuilder setTitleText(String textContentTitle) {
        mPickerOptions.H = textContentTitle;
        return this;
    }

    /**
     * The array is stored by reference; changing it afterwards changes the option.
     */
    public HourMiniteTimePickerBuilder setType(boolean[] type){
        mPickerOptions.j = type;
        return this;
    }


}
