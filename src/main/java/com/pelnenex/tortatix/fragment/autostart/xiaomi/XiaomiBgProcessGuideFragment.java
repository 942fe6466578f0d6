/*
 * Builds the content view for a background-process instruction: it inflates a layout, formats one
 * sentence around the app name and the unlimited-choice phrase, and colors that phrase. The
 * TextView must be found before setBgProcessValue runs, since it writes to the field.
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

public class XiaomiBgProcessGuideFragment extends BaseAutoStartFragment {

    private TextView mTextView;

    private View mContentViewInScrollView;

    public XiaomiBgProcessGuideFragment() {
    }

    public static XiaomiBgProcessGuideFragment newInstance() {
        return new XiaomiBgProcessGuideFragment();
    }

    private void setBgProcessValue() {
        String strFmt = getString(R.string.xiaomi_bg_process);
        String strSelectUnlimited = getString(R.string.select_unlimited);
        String strBgProcess = String.format(strFmt, ChannelSettings.getAppName(), strSelectUnlimited);
        // indexOf takes the first match, so if the app name also contained the phrase, the color
        // would land there instead. Example: a 6-character phrase at index 20 spans [20, 26).
        int indexUnlimited = strBgProcess.indexOf(strSelectUnlimited);
        int endIndexSelectUnlimited = indexUnlimited + strSelectUnlimited.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strBgProcess);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_btn_login_normal)), indexUnlimited, endIndexSelectUnlimited, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTextView.setText(spannableStringBuilder);
    }

    @Override
    protected View createContentViewInScrollView() {
        // Inflated without a parent; the view is returned for the base class to place.
        mContentViewInScrollView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_xiaomi_bg_process_guide, null);

        mTextView = (TextView) mContentViewInScrollView.findViewById(R.id.tv_xiaomi_bg_process);
        setBgProcessValue();

        return mContentViewInScrollView;
    }
}
