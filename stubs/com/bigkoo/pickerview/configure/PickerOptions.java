// Stand-in for Android-PickerView's settings (com.bigkoo.pickerview.configure.PickerOptions): every option a picker
// builder fills in and a picker view reads, with the app's own additions (minuteMode, showFullDayBar).
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnCancelClickListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    /**
     * This stub leaves layoutRes at 0 and has no constructor; in Android-PickerView, the
     * PickerOptions(int buildType) constructor sets it to the library's own options or time picker
     * layout, depending on the build type.
     */
    public int layoutRes;
    public ViewGroup decorView;
    public boolean isDialog;
    public boolean outSideCancelable = true;
    public int backgroundId;

    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnCancelClickListener cancelListener;

    /** Which wheels show, in the order the picker lays them out. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** The minute wheel's step, one of LWheelTime's MINUTE_MODE_* values. */
    public int minuteMode;
    public boolean showFullDayBar;

    public String label_year;
    public String label_month;
    public String label_day;
    public String label_hours;
    public String label_minutes;
    public String label_seconds;
    public int x_offset_year;
    public int x_offset_month;
    public int x_offset_day;
    public int x_offset_hours;
    public int x_offset_minutes;
    public int x_offset_seconds;

    public String submitText;
    public String cancelText;
    public String titleText;
    public int submitTextColor = Color.parseColor("#057DFF");
    public int cancelTextColor = Color.parseColor("#057DFF");
    public int titleTextColor = Color.BLACK;
    public int titleBackgroundColor = Color.parseColor("#F5F5F5");
    public int wheelBackgroundColor = Color.WHITE;
    public int buttonTextSize = 17;
    public int titleTextSize = 18;

    public int contentTextSize = 18;
    public int textGravity = Gravity.CENTER;
    public boolean cyclic;
    public boolean centerLabel = true;
    public int textColorOut = Color.parseColor("#A8A8A8");
    public int textColorCenter = Color.parseColor("#2A2A2A");
    public int dividerColor = Color.parseColor("#D5D5D5");
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
}
