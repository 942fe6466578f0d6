/*
 * Debug screen showing the counters kept in MyAppSettingNoClear: offline message count, unarrived
 * push count, their ratio as a percentage, and how many times the auto-start tip dialog has been
 * shown. The values are read once in onCreate and are not refreshed while the page stays open.
 */
package com.pelnenex.tortatix.activity.autostart;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.config.MyAppSettingNoClear;
import com.pelnenex.tortatix.utils.GotoUtil;

public class DebugUnarrivedPushDataCalculateActivity extends BaseActivity {

    private TextView tv_tip;
    private TextView tv_offline_msg_count;
    private TextView tv_unarrived_push_count;
    private TextView tv_unarrived_push_count_rate;
    private TextView tv_unarrived_push_reach_target_count;

    public static void gotoThisPage(Context context){
        GotoUtil.goToActivityFromRight2Left(context, DebugUnarrivedPushDataCalculateActivity.class);
    }

    private void initData(){
        // Fixed explanatory text; these thresholds are typed here and are not read from settings.
        tv_tip.setText("触发计算离线消息数：30\n未达Push数占离线消息数的百分比计数下限：20.0%\n累计弹出对话框次数下限：3");

        int offlineMsgCount = MyAppSettingNoClear.getOfflineMsgCount();
        int unarrivedPushMsgCount = MyAppSettingNoClear.getUnarrivedPushMsgCount();
        //离线消息数
        tv_offline_msg_count.setText("" + offlineMsgCount);
        //未达Push数
        tv_unarrived_push_count.setText("" + unarrivedPushMsgCount);
        //未达Push数占离线消息数的百分比
        if (offlineMsgCount == 0) {
            tv_unarrived_push_count_rate.setText("0%");
        } else {
            // 1f turns the division into float math; e.g. 15 unarrived of 30 offline gives 0.5 *
            // 100 = 50.0, shown as "50.0%".
            tv_unarrived_push_count_rate.setText(1f * unarrivedPushMsgCount / offlineMsgCount * 100 + "%");
        }
        //累计弹出对话框次数
        tv_unarrived_push_reach_target_count.setText("" + MyAppSettingNoClear.getShowAutoTipDialogTimes());
    }

    private void initView(){
        setContentView(R.layout.page_debug_unarrived_push_data_calculate);
        tv_tip = (TextView) super.findViewById(R.id.tv_tip);
        tv_offline_msg_count = (TextView) super.findViewById(R.id.tv_offline_msg_count);
        tv_unarrived_push_count = (TextView) super.findViewById(R.id.tv_unarrived_push_count);
        tv_unarrived_push_count_rate = (TextView) super.findViewById(R.id.tv_unarrived_push_count_rate);
        tv_unarrived_push_reach_target_count = (TextView) super.findViewById(R.id.tv_unarrived_push_reach_target_count);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData writes text into them.
        initView();
        initData();
    }
}
