/*
 * Shows and edits the scheduled do-not-disturb interval, with all values kept in
 * NotDisturbManager. An all-day switch hides or shows the start and end rows. Tapping a row opens
 * one shared hour-minute picker dialog at the stored date. Confirming saves the chosen bound and
 * moves the other bound onto the same day. If the end then falls before the start, the end is
 * moved one day later; the screen is then re-read and synced. onCreate must build the views, then
 * load data, then build the picker, because chooseTime does nothing until the picker exists.
 */
package com.pelnenex.tortatix.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.calendar.tools.CalendarTools;
import com.pelnenex.tortatix.manager.notdisturb.NotDisturbManager;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.view.SwitchView;
import com.pelnenex.tortatix.view.pickerview.builder.HourMiniteTimePickerBuilder;
import com.pelnenex.tortatix.view.pickerview.distrub.HourMinTimePickerView;

import java.util.Calendar;
import java.util.Date;

import com.bigkoo.pickerview.listener.OnCancelClickListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * Handles the all-day switch through toggleToOn and toggleToOff, and row taps through onClick.
 */
public class NoDisturbIntervalActivity extends BaseActivity implements SwitchView.OnStateChangedListener {

    private static final String TAG = "NoDisturbIntervalActivity";
    /**
     * SELECT_START_DATE and SELECT_END_DATE tell the picker's shared confirm callback which bound
     * is being edited.
     */
    private static final int SELECT_START_DATE = 0;
    private static final int SELECT_END_DATE = 1;
    private SwitchView mSwitchview_all_day;

    //免打扰设置整体
    private LinearLayout mNot_disturb_time_setting;
    private RelativeLayout mRl_interval_from;
    private RelativeLayout mRl_interval_to;

    private TextView mNot_disturb_from_time_txt;
    private TextView mNot_disturb_to_time_txt;

    private HourMinTimePickerView mHourMinTimePickerView;

    private Date mStartDate;
    private Date mEndDate;
    /**
     * -1 means no row has been tapped yet. chooseTime sets this before showing the picker, so
     * onTimeSelect knows which bound to save.
     */
    private int mCurrentSelectTimeType = -1;

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, NoDisturbIntervalActivity.class);
    }

    /**
     * setMidText is called before setContentView here. All view lookups must happen after
     * setContentView, because updateData and the click handlers use these fields.
     */
    private void initView() {
        setMidText(getResources().getString(R.string.not_disturb_scheduled));

        setContentView(R.layout.page_not_disturb_interval);
        mSwitchview_all_day = (SwitchView) findViewById(R.id.switchview_all_day);
        mSwitchview_all_day.setOnStateChangedListener(this);
        mNot_disturb_time_setting = (LinearLayout) findViewById(R.id.rl_no_disturb_time);
        mRl_interval_from = (RelativeLayout) findViewById(R.id.rl_interval_from);
        mRl_interval_to = (RelativeLayout) findViewById(R.id.rl_interval_to);
        mRl_interval_from.setOnClickListener(this);
        mRl_interval_to.setOnClickListener(this);
        mNot_disturb_from_time_txt = (TextView) findViewById(R.id.not_disturb_from_time_txt);
        mNot_disturb_to_time_txt = (TextView) findViewById(R.id.not_disturb_to_time_txt);



    }

    /**
     * Re-reads the stored interval every time it runs. The text rows are filled only when the
     * all-day switch is off.
     */
    private void updateData() {
        boolean isAllNotDisturb = NotDisturbManager.getNotDisturbAllDaySwitch();
        mSwitchview_all_day.setOpened(isAllNotDisturb);
        if (isAllNotDisturb) {
            mNot_disturb_time_setting.setVisibility(View.GONE);
        } else {
            mNot_disturb_time_setting.setVisibility(View.VISIBLE);
            String mNotDisturbStartDate = NotDisturbManager.getNotDisturbStartTime();
            String mNotDisturbEndDate = NotDisturbManager.getNotDisturbEndTime();
            // A null or empty stored string is shown as an empty label rather than passed through
            // unchanged.
            mNot_disturb_from_time_txt.setText(TextUtils.isEmpty(mNotDisturbStartDate) ? "" : mNotDisturbStartDate);
            mNot_disturb_to_time_txt.setText(TextUtils.isEmpty(mNotDisturbEndDate) ? "" : mNotDisturbEndDate);
        }

        // The cached dates are refreshed whether or not all-day mode is on, so the picker always
        // opens at the latest stored value.
        mStartDate=NotDisturbManager.getNotDisturbStartDate();
        mEndDate=NotDisturbManager.getNotDisturbEndData();
    }

    /**
     * Builds the picker only once; the same dialog then serves both rows, and
     * mCurrentSelectTimeType selects the branch on confirm.
     */
    public void initPickerView() {
        if (mHourMinTimePickerView == null) {
            mHourMinTimePickerView = new HourMiniteTimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    PalLog.d(TAG, "onTimeSelect date = " + date.toString() + "mCurrentSelectTimeType == " + mCurrentSelectTimeType);
                    if (mCurrentSelectTimeType == SELECT_START_DATE) {
                        //选择的开始时间
                        long startTime = CalendarTools.getTimeBySetZeroMinute(date.getTime());
                        PalLog.d(TAG,"onTimeSelect startTime="+startTime);
                        NotDisturbManager.saveNotDisturbStartTime(startTime,false);
                        // A failure while realigning the end is logged and swallowed. The new
                        // start is already saved, and the callback still runs the end-before-start
                        // check, the refresh and the dismiss.
                        try {
                            int[] ymd = CalendarTools.getYMD(startTime);
                            // The end is realigned only when getYMD returns exactly three parts;
                            // otherwise the stored end is left unchanged.
                            if (ymd != null && ymd.length == 3) {
                                long endTime = NotDisturbManager.getNotDisturbEndTimeLong();
                                // The stored end is rebuilt with the year, month and day taken
                                // from the new start, so both bounds refer to the same calendar
                                // day.
                                long newEndTime = CalendarTools.getTimestampBySetYMD(endTime,ymd[0], ymd[1], ymd[2]);
                                PalLog.d(TAG,"onTimeSelect newEndTime="+newEndTime);
                                NotDisturbManager.saveNotDisturbEndTime(newEndTime, false);
                            } else {
                                PalLog.d(TAG, "onTimeSelect ymd illegal>error!");
                            }
                        } catch (Exception e) {
                            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
                        }
                    } else if (mCurrentSelectTimeType == SELECT_END_DATE) {
                        //选择的结束时间
                        long endTime = CalendarTools.getTimeBySet59Minute(date.getTime());
                        PalLog.d(TAG,"onTimeSelect endTime="+endTime);
                        NotDisturbManager.saveNotDisturbEndTime(endTime, false);
                        try {
                            int[] ymd = CalendarTools.getYMD(endTime);
                            if (ymd != null && ymd.length == 3) {
                                long startTime = NotDisturbManager.getNotDisturbStartTimeLong();
                                // This mirrors the start branch: the stored start is given the
                                // year, month and day of the new end.
                                long newStartTime = CalendarTools.getTimestampBySetYMD(startTime,ymd[0], ymd[1], ymd[2]);
                                PalLog.d(TAG,"onTimeSelect newStartTime="+newStartTime);
                                NotDisturbManager.saveNotDisturbStartTime(newStartTime, false);
                            } else {
                                PalLog.d(TAG, "onTimeSelect ymd illegal>error!");
                            }
                        } catch (Exception e) {
                            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
                        }
                    }
                    // Once both bounds share a day, an end earlier than the start marks an
                    // overnight span. For example, start 22:00 and end 07:00 on the same day gives
                    // end < start, so the end becomes 07:00 the next day. The check runs once, so
                    // at most one day is added.
                    if (NotDisturbManager.getNotDisturbEndData().getTime()<NotDisturbManager.getNotDisturbStartDate().getTime()){
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(NotDisturbManager.getNotDisturbEndData());
                        calendar.add(Calendar.DATE,1);
                        NotDisturbManager.saveNotDisturbEndTime(calendar.getTime().getTime(), false);

                    }
                    // updateData re-reads the stored values so the labels and cached dates match
                    // what was saved. Only then is the result synced and the dialog closed.
                    updateData();
                    NotDisturbManager.synNotDisturbAttribute();
                    mHourMinTimePickerView.dismiss();
                }
            }).setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.picker_select))
                    .setCancelClickListener(new OnCancelClickListener() {
                        @Override
                        public void onCalcelClick() {
                            // Cancel only closes the dialog; nothing is saved.
                            mHourMinTimePickerView.dismiss();
                        }
                    })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {
                            // Scrolling the wheels is logged only; values are saved on confirm.
                            PalLog.d(TAG, "onTimeSelectChanged date =" + date.toString());
                        }
                    }).isDialog(true)
                    .build();
        }
    }

    private void chooseTime(int position) {
        PalLog.d(TAG, "chooseStartTime");
        // A tap that arrives before initPickerView has run is ignored.
        if (mHourMinTimePickerView == null) {
            PalLog.d(TAG, "chooseStartTime rl_starts mLTimePickerView->error");
            return;
        }
        mCurrentSelectTimeType = position;
        if (mCurrentSelectTimeType == SELECT_START_DATE) {
            // The picker opens at the cached date for the chosen bound, which updateData last
            // refreshed.
            mHourMinTimePickerView.setDate(mStartDate);
        } else if (mCurrentSelectTimeType == SELECT_END_DATE) {
            mHourMinTimePickerView.setDate(mEndDate);

        }
        mHourMinTimePickerView.show();
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own views first; only the two interval rows are handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_interval_from:
                chooseTime(SELECT_START_DATE);
                break;
            case R.id.rl_interval_to:
                chooseTime(SELECT_END_DATE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        updateData();
        initPickerView();
    }


    @Override
    public void toggleToOff(View view) {
        // Turning all-day off calls updateData, so the rows that become visible show the current
        // stored times.
        NotDisturbManager.closeNotDisturbAllDaySwitch();
        mSwitchview_all_day.setOpened(false);
        mNot_disturb_time_setting.setVisibility(View.VISIBLE);
        updateData();

    }

    @Override
    public void toggleToOn(View view) {
        // Turning all-day on only hides the rows; the stored times are kept and shown again when
        // the switch is turned off.
        NotDisturbManager.openNotDisturbAllDaySwitch();
        mSwitchview_all_day.setOpened(true);
        mNot_disturb_time_setting.setVisibility(View.GONE);

    }
}
