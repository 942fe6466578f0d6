/*
 * Shows the chat preference screen: two switches, for continuous voice playback and send-on-Enter,
 * backed by MyAppSetting, and rows that open the text size, chat background and dark mode pages.
 * onCreate inflates the layout, wires the listeners, then loads the saved switch states. onResume
 * refreshes the dark mode row each time the page comes back to the front. Both switches report to
 * this activity, which tells them apart by view id and saves the new value before updating the
 * switch.
 */
package com.pelnenex.tortatix.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.setting.SetChatBackGroundActivity;
import com.pelnenex.tortatix.activity.setting.TextSizeSettingActivity;
import com.pelnenex.tortatix.activity.setting.pref.DarkModeActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.manager.setting.DarkModeManager;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.view.SwitchView;

/**
 * 聊天设置页面
 */
public class PreferenceActivity extends BaseActivity implements SwitchView.OnStateChangedListener {

    private SwitchView mVoiceContinuousSwitchView;

    private SwitchView mEnterSend;
    private RelativeLayout mRlSetTextSize;
    private RelativeLayout mRlSetChatBg;

    private TextView mTvDarkMode;
    private RelativeLayout mRlDarkMode;

    /**
     * Below API level 29 the dark mode row is hidden and its label is never set. Otherwise the
     * label shows the mode DarkModeManager currently reports.
     */
    private void initDarkMode() {
        if (Build.VERSION.SDK_INT < 29) {
            mRlDarkMode.setVisibility(View.GONE);
            return;
        }

        mTvDarkMode.setText(DarkModeManager.INSTANCE.getCurrentNightStr());

    }

    /**
     * Needs the switch fields found in initView, so onCreate calls it after initView.
     */
    private void initData() {
        boolean isOpen = MyAppSetting.getVoiceContinuousPlay();
        mVoiceContinuousSwitchView.setOpened(isOpen);
        boolean enterSend = MyAppSetting.getEnterSend(this);
        mEnterSend.setOpened(enterSend);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // Both switches share this activity as their listener. toggleToOn and toggleToOff pick the
        // setting to change from the clicked view's id.
        mVoiceContinuousSwitchView.setOnStateChangedListener(this);
        mEnterSend.setOnStateChangedListener(this);
        mRlSetTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextSizeSettingActivity.gotoThisPage(PreferenceActivity.this);
                GetAnalyUtil.eventAction("cTextSize");
            }
        });

        mRlSetChatBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetChatBackGroundActivity.startActivity(PreferenceActivity.this, "all", 2);
                GetAnalyUtil.eventAction("cPreferencebackground");
            }
        });

        mRlDarkMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DarkModeActivity.Companion.gotoThisPage(PreferenceActivity.this);
            }
        });

    }

    /**
     * 初始化控件
     */
    private void initView() {
        setMidText(R.string.preference);
        setContentView(R.layout.page_preference);
        mVoiceContinuousSwitchView = (SwitchView) findViewById(R.id.voice_continuous_playback);
        mRlSetTextSize = (RelativeLayout) findViewById(R.id.rl_set_text_size);
        mRlSetChatBg = (RelativeLayout) findViewById(R.id.rl_set_chat_background);
        mEnterSend = (SwitchView) findViewById(R.id.enter_send);
        mRlDarkMode = (RelativeLayout) findViewById(R.id.rl_set_night_mode);
        mTvDarkMode = (TextView) findViewById(R.id.id_night_mode_select);
        // Listeners are attached only after every view above has been looked up; calling this
        // earlier would hit null fields.
        initListener();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so the label shows a mode changed on
        // DarkModeActivity when the user comes back.
        initDarkMode();
    }

    /**
     * Saves the setting first, then sets the switch to off so its shown state matches the stored
     * value. Ids other than the two switches are ignored.
     */
    @Override
    public void toggleToOff(View view) {
        int id = view.getId();
        if (id == R.id.voice_continuous_playback) {
            MyAppSetting.setVoiceContinuousPlay(false);
            mVoiceContinuousSwitchView.setOpened(false);
        } else if (id == R.id.enter_send) {
            MyAppSetting.setEnterSend(this, false);
            mEnterSend.setOpened(false);
        }

    }

    /**
     * Mirror of toggleToOff: stores true for whichever switch was tapped and sets that switch on.
     */
    @Override
    public void toggleToOn(View view) {
        int id = view.getId();
        if (id == R.id.voice_continuous_playback) {
            MyAppSetting.setVoiceContinuousPlay(true);
            mVoiceContinuousSwitchView.setOpened(true);
        } else if (id == R.id.enter_send) {
            MyAppSetting.setEnterSend(this, true);
            mEnterSend.setOpened(true);
        }

    }
}
