/*
 * Settings screen for new-message notifications: detail display, sound, vibration and the
 * do-not-disturb switch. It also opens the interval and white-list pages. Switch states are read
 * from MyAppSetting and NotDisturbManager. Each toggle callback writes the new value back and then
 * sets the switch to match. When one-key DND is on, the do-not-disturb rows are hidden. Otherwise
 * the interval row follows the do-not-disturb switch. onResume and the EBChangeOneKeyDnd handler
 * reapply that layout, so values changed elsewhere show up on return.
 */
package com.pelnenex.tortatix.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.eventbus.EBChangeOneKeyDnd;
import com.pelnenex.tortatix.manager.notdisturb.NotDisturbManager;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.SwitchView;

/**
 * Description:消息提醒设置
 *
 */
public class NewMessageNotificationsAct extends BaseActivity implements SwitchView.OnStateChangedListener {

    private SwitchView mShowNotificationDetailsSwitchView;
    private SwitchView mSwitchview_message_not_disturb;
    private SwitchView mIsNoticeVoice;
    private SwitchView mIsNoticeVibration;
    private RelativeLayout mNot_disturb_interval;
    private TextView mNot_disturb_interval_txt;
    private RelativeLayout mRl_white_list;
    private ImageView mView_not_disturb_interval_divider;

    private RelativeLayout mNewMsgNotDisturbLayout;
    private TextView mNotDisturbTipTextView;
    private View mNotDisturbTipHideMarginView;


    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, NewMessageNotificationsAct.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intiView();
        initData();
    }

    private void initData() {
        boolean isPlayVoice = MyAppSetting.getIsPlayVoice();
        boolean isVibrate = MyAppSetting.getIsVibrate();
        boolean isNotDisturbSwitchOpen = NotDisturbManager.getNotDisturbSwitchOpen();
        boolean isOneKeyDnd = NotDisturbManager.isOneKeyDnd();
        boolean isOpenDetailNotify = MyAppSetting.getShowNotificationDetails();
        mShowNotificationDetailsSwitchView.setOpened(isOpenDetailNotify);
        mIsNoticeVoice.setOpened(isPlayVoice);
        mIsNoticeVibration.setOpened(isVibrate);
        mSwitchview_message_not_disturb.setOpened(isNotDisturbSwitchOpen);

        // The one-key DND state takes priority: when it is on, the interval row is hidden whatever
        // the do-not-disturb switch says.
        if (isOneKeyDnd) {
            showOrHideBelowOneKeyDndLayout(false);
        } else {
            showOrHideBelowOneKeyDndLayout(true);
            updateNotDisturbInterval(isNotDisturbSwitchOpen);
        }

    }

    private void initListener() {
        mSwitchview_message_not_disturb.setOnStateChangedListener(this);
        mShowNotificationDetailsSwitchView.setOnStateChangedListener(this);
        mIsNoticeVoice.setOnStateChangedListener(this);
        mIsNoticeVibration.setOnStateChangedListener(this);
        mNot_disturb_interval.setOnClickListener(this);
        mRl_white_list.setOnClickListener(this);
    }

    private void intiView() {
        setMidText(R.string.new_message_notification);
        setContentView(R.layout.page_new_msg_notification);

        // Each SwitchView reports its changes back through toggleToOn and toggleToOff on this
        // activity.
        mSwitchview_message_not_disturb = (SwitchView) findViewById(R.id.switchview_message_not_disturb);
        mShowNotificationDetailsSwitchView = (SwitchView) findViewById(R.id.switchview_show_notification_details);
        mIsNoticeVoice = (SwitchView) findViewById(R.id.sw_is_voice_play);
        mIsNoticeVibration = (SwitchView) findViewById(R.id.sw_is_vibrate_play);

        mNot_disturb_interval = (RelativeLayout) findViewById(R.id.not_disturb_interval);
        mNewMsgNotDisturbLayout = (RelativeLayout) findViewById(R.id.new_msg_not_disturb);

        mNot_disturb_interval_txt = (TextView) findViewById(R.id.not_disturb_interval_txt);
        mRl_white_list = (RelativeLayout) findViewById(R.id.rl_white_list);
        mView_not_disturb_interval_divider = (ImageView) findViewById(R.id.view_not_disturb_interval_divider);

        mNotDisturbTipTextView = (TextView) findViewById(R.id.tv_not_disturb_tip);
        mNotDisturbTipHideMarginView = findViewById(R.id.view_not_disturb_tip_hide_margin);

        // Listeners are attached only after every view has been found, so none of them is
        // registered on a null view.
        initListener();
    }

    public void onEventMainThread(EBChangeOneKeyDnd event) {
        PalLog.d(TAG, "onEvent EBChangeOneKeyDnd");
        // The event carries the new one-key DND state. The layout below one-key DND follows it here.
        changeOneKeyDndUI(event.isOneKeyDnd());
    }

    private void changeOneKeyDndUI(boolean isOneKeyDnd) {
        // Shows the do-not-disturb rows only while one-key DND is off. Showing them also makes the
        // interval row visible, so the next step must hide it again if the switch is closed.
        showOrHideBelowOneKeyDndLayout(!isOneKeyDnd);
        if (!isOneKeyDnd) {
            updateNotDisturbInterval(NotDisturbManager.getNotDisturbSwitchOpen());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, because the interval or one-key DND may have changed on
        // another page.
        boolean isOneKeyDnd = NotDisturbManager.isOneKeyDnd();
        boolean isNotDisturbSwitchOpen = NotDisturbManager.getNotDisturbSwitchOpen();
        if (isOneKeyDnd) {
            showOrHideBelowOneKeyDndLayout(false);
        } else {
            showOrHideBelowOneKeyDndLayout(true);
            updateNotDisturbInterval(isNotDisturbSwitchOpen);
        }
    }

    private void showOrHideBelowOneKeyDndLayout(boolean isShow) {
        // The hide-margin view takes the opposite visibility, filling the space when the tip is
        // hidden.
        mNewMsgNotDisturbLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mView_not_disturb_interval_divider.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mNot_disturb_interval.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mNotDisturbTipTextView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mNotDisturbTipHideMarginView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.not_disturb_interval://免打扰时段
                // Changes made on this page are picked up again in onResume.
                NoDisturbIntervalActivity.gotoThisPage(this);
                break;
            case R.id.rl_white_list://白名单
                NotDisturbWhiteListActivity.gotoThisPage(this);
                break;

            default:
        }
    }

    /**
     * When open, the interval row is shown with either the all-day label or a start–end range.
     * When closed, the row and its divider are hidden.
     */
    private void updateNotDisturbInterval(boolean isOpen) {
        if (isOpen) {
            mNot_disturb_interval.setVisibility(View.VISIBLE);
            mView_not_disturb_interval_divider.setVisibility(View.VISIBLE);
            boolean flag = NotDisturbManager.getNotDisturbAllDaySwitch();
            if (flag) {
                mNot_disturb_interval_txt.setText(getResources().getString(R.string.calendar_all_day));
            } else {
                String start = NotDisturbManager.getNotDisturbStartTime();
                String end = NotDisturbManager.getNotDisturbEndTime();
                // A missing end keeps the dash. For example, start "22:00" and end "08:00" give
                // "22:00-08:00", and an empty start with end "08:00" gives "-08:00".
                mNot_disturb_interval_txt.setText((TextUtils.isEmpty(start) ? "" : start) + "-" + (TextUtils.isEmpty(end) ? "" : end));
            }

        } else {
            mNot_disturb_interval.setVisibility(View.GONE);
            mView_not_disturb_interval_divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void toggleToOff(View v) {
        int id = v.getId();
        if (id == R.id.sw_is_voice_play) {
            MyAppSetting.setIsPlayVoice(false);

            mIsNoticeVoice.setOpened(false);

        } else if (id == R.id.sw_is_vibrate_play) {
            MyAppSetting.setIsVibrate(false);

            mIsNoticeVibration.setOpened(false);
        } else if (id == R.id.switchview_show_notification_details) {
            MyAppSetting.setShowNotificationDetails(false);
            mShowNotificationDetailsSwitchView.setOpened(false);
        } else if (id == R.id.switchview_message_not_disturb) {
            // Turning do-not-disturb off also hides its interval row and divider.
            NotDisturbManager.closeNotDisturbSwitch();
            mSwitchview_message_not_disturb.setOpened(false);
            updateNotDisturbInterval(false);
        }
    }

    @Override
    public void toggleToOn(View v) {
        int id = v.getId();
        if (id == R.id.sw_is_voice_play) {
            MyAppSetting.setIsPlayVoice(true);
            mIsNoticeVoice.setOpened(true);
        } else if (id == R.id.sw_is_vibrate_play) {
            MyAppSetting.setIsVibrate(true);
            mIsNoticeVibration.setOpened(true);
        } else if (id == R.id.switchview_show_notification_details) {
            MyAppSetting.setShowNotificationDetails(true);
            mShowNotificationDetailsSwitchView.setOpened(true);
        } else if (id == R.id.switchview_message_not_disturb) {
            // The stored setting is opened first, so the interval text built next reads the saved
            // times.
            NotDisturbManager.openNotDisturbSwitch();
            mSwitchview_message_not_disturb.setOpened(true);
            mNot_disturb_interval.setVisibility(View.VISIBLE);
            updateNotDisturbInterval(true);
        }
    }
}
