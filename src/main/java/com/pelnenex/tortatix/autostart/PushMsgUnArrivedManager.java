/*
 * Accumulates persisted counts of undelivered push messages and of offline messages, and raises an
 * auto-start red badge and guide-dialog events when the undelivered share gets too high. The
 * prompt fires only when at least 30 offline messages are counted, at least 20% of them were
 * undelivered, and more than seven days have passed since the last prompt. It fires at most three
 * times in total. All counters and timestamps live in MyAppSettingNoClear, so they carry across
 * calls.
 */
package com.pelnenex.tortatix.autostart;

import com.pelnenex.tortatix.config.MyAppSettingNoClear;
import com.pelnenex.tortatix.eventbus.autostart.EBAutoStartRedBadge;
import com.pelnenex.tortatix.eventbus.autostart.EBShowAutoStartGuideDialog;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.PalLog;

import de.greenrobot.event.EventBus;

/**
 * 管理消息到达记录的管理类
 */
public class PushMsgUnArrivedManager {

    private static final String TAG = "PushMsgUnArrivedManager";

    //小于此值不考虑统计消息
    //触发消息送达统计的最低消息数
    public static final int TRIGGER_CALCULATE_OFFLINE_COUNT_LIMIT = 30;
    //推送未到达消息占比超标
    public static final float UNARRIVED_PUSH_RATE_LIMIT = 0.20f;

    /**
     * Cap on how many times the guide may be raised; once the stored show count reaches it,
     * addUnArrivedMsgCount returns at once and stops counting.
     */
    public static final int SHOW_AUTO_TIP_DIALOG_TIMES = 3;

    /**
     * Thirty days in milliseconds; if the last prompt time is older than this, both counters are
     * cleared before the new counts are added.
     */
    public static final long CLEAR_LIMIT = 30 * 24 * 60 * 60 * 1000L;

    //显示自启动引导时间
    //7天后 消息到达记录重置
    public static final long SHOW_AUTO_START_DIALOG_DELAY = 7 * 24 * 60 * 60 * 1000L;

    /**
     * Synchronized because each call reads, adds to and writes back the persisted counters.
     * Example: 25 offline and 4 undelivered are stored, and the call adds 10 and 4. That gives 35
     * offline, which passes the 30 threshold, and a rate of 8/35 ≈ 0.229, which is at least 0.20,
     * so the prompt fires if seven days have passed.
     */
    public static synchronized void addUnArrivedMsgCount(int unArrivedCount, int offlineCount) {

        int showTimes = MyAppSettingNoClear.getShowAutoTipDialogTimes();
        if(showTimes >= SHOW_AUTO_TIP_DIALOG_TIMES){
            return;
        }

        final long showAutoStartTimeStamp = MyAppSettingNoClear.getShowAutoStartDialogTime();

        final boolean isBeyond30Day = DateUtil.checkBetweenTwoTimestampBigger(System.currentTimeMillis(), showAutoStartTimeStamp, CLEAR_LIMIT);
        if(isBeyond30Day){
            MyAppSettingNoClear.setUnarrivedPushMsgCount(0);
            MyAppSettingNoClear.setOfflineMsgCount(0);
        }

        int currentUnArrivedCount = MyAppSettingNoClear.getUnarrivedPushMsgCount();
        int currentOfflineCount = MyAppSettingNoClear.getOfflineMsgCount();

        currentUnArrivedCount += unArrivedCount;
        currentOfflineCount += offlineCount;
        PalLog.d(TAG, "addUnArrivedMsgCount unarrivedPushMsgCount=" + currentUnArrivedCount + "\nofflineMsgCount=" + currentOfflineCount);

        // Below the threshold the rate is not evaluated; the sums are only stored for later calls.
        if (currentOfflineCount < TRIGGER_CALCULATE_OFFLINE_COUNT_LIMIT) {
            MyAppSettingNoClear.setUnarrivedPushMsgCount(currentUnArrivedCount);
            MyAppSettingNoClear.setOfflineMsgCount(currentOfflineCount);
            return;
        }


        float rate = 0f;
        if(currentOfflineCount > 0){
            rate = (float)currentUnArrivedCount * 1.0f / (float)currentOfflineCount;
        }

        //达到限制
        if (rate >= UNARRIVED_PUSH_RATE_LIMIT) {
            //距上次显示需要间隔7天
            final boolean isBeyond7Day = DateUtil.checkBetweenTwoTimestampBigger(System.currentTimeMillis(), showAutoStartTimeStamp, SHOW_AUTO_START_DIALOG_DELAY);
            // Inside seven days the sums are kept, so later calls re-check the rate on a growing
            // sample.
            if (isBeyond7Day) {
                showTimes += 1;
                MyAppSettingNoClear.setShowAutoTipDialogTimes(showTimes);
                dealReachRateLimit();
                MyAppSettingNoClear.setUnarrivedPushMsgCount(0);
                MyAppSettingNoClear.setOfflineMsgCount(0);
            }else{
                MyAppSettingNoClear.setUnarrivedPushMsgCount(currentUnArrivedCount);
                MyAppSettingNoClear.setOfflineMsgCount(currentOfflineCount);
            }
        } else {
            MyAppSettingNoClear.setUnarrivedPushMsgCount(currentUnArrivedCount);
            MyAppSettingNoClear.setOfflineMsgCount(currentOfflineCount);
        }
    }

    /**
     * Besides raising the badge and dialog, this records the current time. That timestamp drives
     * both the seven-day spacing and the thirty-day reset in addUnArrivedMsgCount.
     */
    private static void dealReachRateLimit(){
        MyAppSettingNoClear.setShowAutoStartRedBadge(true);
        EventBus.getDefault().post(new EBAutoStartRedBadge(true));
        EventBus.getDefault().post(new EBShowAutoStartGuideDialog());
        MyAppSettingNoClear.setShowAutoStartDialogTime(System.currentTimeMillis());
    }

}
