/*
 * Builds the content view for a single auto-start instruction: it inflates a layout and shows
 * formatted text with the turn-on phrase colored. createContentViewInScrollView looks up the
 * TextView before setAutoStartValue writes to it, so that order must hold.
 */
package com.pelnenex.tortatix.fragment.autostart.xiaomi;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.fragment.autostart.BaseAutoStartFragment;

public class XiaomiAutoStartGuideFragment extends BaseAutoStartFragment {

    private TextView mAutoStartTextView;

    private View mContentViewInScrollView;

    public XiaomiAutoStartGuideFragment() {
    }

    public static XiaomiAutoStartGuideFragment newInstance() {
        return new XiaomiAutoStartGuideFragment();
    }

    private void setAutoStartValue() {
        String strFmt = getString(R.string.xiaomi_auto_start);
        String strTurnOn = getString(R.string.turn_on);
        // The app name fills the first placeholder and the turn-on phrase the second; the phrase
        // must then appear in the result, because indexOf returns -1 when it doesn't and setSpan
        // rejects a negative start.
        String strAutoStart = String.format(strFmt, ChannelSettings.getAppName(), strTurnOn);
        int indexTurnOn = strAutoStart.indexOf(strTurnOn);
        int endIndexTurnOn = indexTurnOn + strTurnOn.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strAutoStart);
        // Only the phrase range is colored; exclusive bounds keep text inserted at its edges
        // uncolored.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_btn_login_normal)), indexTurnOn, endIndexTurnOn, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mAutoStartTextView.setText(spannableStringBuilder);
    }

    @Override
    protected View createContentViewInScrollView() {
        mContentViewInScrollView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_xiaomi_auto_start_guide, null);

        mAutoStartTextView = (TextView) mContentViewInScrollView.findViewById(R.id.tv_xiaomi_auto_start);
        setAutoStartValue();

        return mContentViewInScrollView;
    }
}
