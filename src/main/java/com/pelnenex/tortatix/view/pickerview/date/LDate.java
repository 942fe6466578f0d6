/*
 * Wraps a Date as a picker wheel item whose label is the date formatted with the format returned
 * by DateUtil.getPickerWheelOneDateFormat.
 */
package com.pelnenex.tortatix.view.pickerview.date;

import com.pelnenex.tortatix.utils.DateUtil;

import java.util.Date;

import com.contrarywind.interfaces.IPickerViewData;

public class LDate implements IPickerViewData {
    private Date mDate;

    public LDate(Date date) {
        this.mDate = date;
    }

    public Date getDate() {
        return mDate;
    }

    @Override
    public String getPickerViewText() {
        return DateUtil.getPickerWheelOneDateFormat().format(mDate);
    }
}
