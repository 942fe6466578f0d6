/*
 * Builds the content view for a two-step auto-start guide: it inflates a layout, fills two text
 * views with formatted instructions, and colors the key phrases inside them. The two setters are
 * private and called only from createContentViewInScrollView, which must find each TextView before
 * calling the matching setter, since the setters write to those fields.
 */
package com.pelnenex.tortatix.fragment.autostart.huawei;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.fragment.autostart.BaseAutoStartFragment;

public class HuaweiAutoStartGuideFragment extends BaseAutoStartFragment {

    private TextView mStep1TextView;
    private TextView mStep2TextView;

    private View mContentViewInScrollView;

    public HuaweiAutoStartGuideFragment() {
    }

    public static HuaweiAutoStartGuideFragment newInstance() {
        return new HuaweiAutoStartGuideFragment();
    }

    private void setStep1Value() {
        String strFmt = getString(R.string.huawei_auto_start_step_1);
        String strManualManagement = getString(R.string.manual_management);
        String strReadClose = getString(R.string.manual_management_read_close);
        // The argument order (app name, then the close phrase, then the manual-management phrase)
        // must match the placeholders in the format resource.
        String strStep1 = String.format(strFmt, ChannelSettings.getAppName(), strReadClose, strManualManagement);
        // indexOf finds the first occurrence, so each phrase must appear in the formatted text; a
        // -1 result would give setSpan a negative start. Example: a phrase of length 4 found at
        // index 10 gives the span [10, 14).
        int indexManualManagement = strStep1.indexOf(strManualManagement);
        int endIndexManualManagement = indexManualManagement + strManualManagement.length();

        int indexReadClose = strStep1.indexOf(strReadClose);
        int endIndexReadClose = indexReadClose + strReadClose.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strStep1);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text later inserted at either
        // edge; the two phrases get different colors.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_btn_login_normal)), indexManualManagement, endIndexManualManagement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_ff0f0f)), indexReadClose, endIndexReadClose, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mStep1TextView.setText(spannableStringBuilder);
    }

    private void setStep2Value() {
        String strFmt = getString(R.string.huawei_auto_start_step_2);
        String strTurnOnAllSwitches = getString(R.string.turn_on_all_switches);
        String strStep2 = String.format(strFmt, strTurnOnAllSwitches);
        int indexTurnOnAllSwitches = strStep2.indexOf(strTurnOnAllSwitches);
        int endIndexTurnOnAllSwitches = indexTurnOnAllSwitches + strTurnOnAllSwitches.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strStep2);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_btn_login_normal)), indexTurnOnAllSwitches, endIndexTurnOnAllSwitches, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mStep2TextView.setText(spannableStringBuilder);
    }

    @Override
    protected View createContentViewInScrollView() {
        // Inflated with a null parent, so the root element's layout params are not applied to any
        // container here; the view is returned to the base class that requests it through this
        // override.
        mContentViewInScrollView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_huawei_auto_start_guide, null);

        mStep1TextView = (TextView) mContentViewInScrollView.findViewById(R.id.tv_huawei_auto_start_step_1);
        setStep1Value();

        mStep2TextView = (TextView) mContentViewInScrollView.findViewById(R.id.tv_huawei_auto_start_step_2);
        setStep2Value();

        return mContentViewInScrollView;
    }
}
