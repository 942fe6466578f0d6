/*
 * Singleton that drives the background-autostart prompts on the main page.
 * checkAutoStartInMainPage stores the context and handler; after 2000 ms, if the persisted check
 * counter is zero or lower, it runs loopShowIntentWrapperDialog and raises the counter. Both
 * loopShowIntentWrapperDialog and startAutoStartGuide fetch the IntentWrapper list from
 * AutoStartCheckManager on a background executor, then continue on the UI thread to show dialogs.
 * They share mContext, which cleanData nulls and each UI-thread step rechecks. The jump flag is
 * recomputed when the looped dialogs are dismissed, and showAutoStartGuidePage consumes it.
 */
package com.pelnenex.tortatix.autostart;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.pelnenex.tortatix.activity.autostart.AppWidgetGuideActivity;
import com.pelnenex.tortatix.config.MyAppSettingNoClear;
import com.pelnenex.tortatix.manager.ApkUpdateMgr;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Continuation;
import bolts.Task;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 后台自启类的逻辑都在这个类里面了 弹出后台自启提示窗
 *
 */

public class AutoStartNoticePopDialogCenter {
    private static final String TAG = "AutoStartCenter";

    /**
     * The instance is created lazily by getInstance and kept for the life of the process.
     */
    private static AutoStartNoticePopDialogCenter sAutoStartNoticePopDialogCenter;
    private Context mContext;
    private Handler mHandler;
    /**
     * This is recomputed from AutoStartCheckManager when the looped dialogs are dismissed, and
     * cleared by showAutoStartGuidePage when it opens the guide.
     */
    private boolean ifNeedJumpAppWidgetGuideActivity = false;
    /**
     * Once true, showAutoStartGuidePage never opens the guide again for this instance.
     */
    private boolean isShownAutoStartGuideAlready = false;//是否进入引导页
    private boolean isDialogShowing = false;


    public static AutoStartNoticePopDialogCenter getInstance() {
        if (sAutoStartNoticePopDialogCenter == null) {
            synchronized (AutoStartNoticePopDialogCenter.class) {
                // The second null check under the lock stops two threads that both saw null from
                // each creating an instance.
                if (sAutoStartNoticePopDialogCenter == null) {
                    sAutoStartNoticePopDialogCenter = new AutoStartNoticePopDialogCenter();
                }
            }
        }
        return sAutoStartNoticePopDialogCenter;
    }

    /**
     * This returns true when either an autostart dialog or the APK download dialog is already
     * showing, so startAutoStartGuide does not stack another one on top.
     */
    private boolean hasOtherDialog() {
        return AutoStartCheckManager.hasAutoStartDialogShowing() ||
                ApkUpdateMgr.isDownloadDialogShowing() ;
    }


    private void loopShowIntentWrapperDialog() {
        if (mContext == null) {
            return;
        }
        // Index 0 makes the looped dialogs start from the first wrapper in the list.
        final int curShowIntentWrapperIndex = 0;
        // The list is fetched off the UI thread; the continuation runs on UI_THREAD_EXECUTOR
        // because it shows dialogs.
        Task.call(new Callable<List<IntentWrapper>>() {
                    @Override
                    public List<IntentWrapper> call() {

                        return AutoStartCheckManager.getExistIntentWrapperList(mContext);
                    }
                }, Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<List<IntentWrapper>, Void>() {
                    @Override
                    public Void then(Task<List<IntentWrapper>> task) {
                        // The battery-optimization check counter is reset to 0 before the error
                        // check, so the reset happens even when fetching fails.
                        MyAppSettingNoClear.setCheckIgnoringBatteryOptimizationsTimes(0);
                        Exception ex = task.getError();
                        if (ex == null) {
                            final List<IntentWrapper> intentWrapperList = task.getResult();
                            if (intentWrapperList == null || intentWrapperList.size() == 0) {
                                PalLog.d(TAG, "loopShowIntentWrapperDialog:intentWrapperList is null>error!");
                                return null;
                            }
                            // cleanData may have nulled mContext while the background fetch ran.
                            if (mContext == null) {
                                return null;
                            }
                            // The overview dialog appears only when the manager says the guide is
                            // needed, and the per-wrapper loop starts only after the positive
                            // button is clicked.
                            if (AutoStartCheckManager.ifNeedJumpAppWidgetGuideActivity(mContext)) {
                                AutoStartCheckManager.showTotalGuideDialog(mContext, new  AutoStartCheckManager.OnTotalGuideDialogListener(){

                                    @Override
                                    public void onClickPositiveButton(View dialog) {
                                        PalLog.d(TAG, "onClickPositiveButton");
                                        AutoStartCheckManager.loopShowIntentWrapperDialog(mContext, intentWrapperList, curShowIntentWrapperIndex, new AutoStartCheckManager.LoopShowIntentWrapperDialogStateListener() {
                                            @Override
                                            public void onDismiss() {
                                                PalLog.d(TAG, "onDismiss");
                                                if (mContext == null) {
                                                    return;
                                                }
                                                // On dismiss, the cached list is cleared and the
                                                // jump flag is re-evaluated, so
                                                // showAutoStartGuidePage can open the guide
                                                // afterwards.
                                                AutoStartCheckManager.cleanIntentWrapperList();
                                                ifNeedJumpAppWidgetGuideActivity = AutoStartCheckManager.ifNeedJumpAppWidgetGuideActivity(mContext);
                                            }

                                            @Override
                                            public void onUpdate(int index, IntentWrapper intentWrapper) {
                                                PalLog.d(TAG, "onUpdate index=" + index);
                                            }

                                            @Override
                                            public void onShow(int index, IntentWrapper intentWrapper) {
                                                PalLog.d(TAG, "onShow index=" + index);
                                            }
                                        });
                                    }

                                });
                                // The shown-times counter rises each time the overview dialog is
                                // shown; the pre-increment stores the new value, for example 2
                                // becomes 3.
                                int showAuto = MyAppSettingNoClear.getShowAutoTipDialogTimes();
                                MyAppSettingNoClear.setShowAutoTipDialogTimes(++showAuto);
                            }
                        } else {
                            // Fetch errors are only logged, and no dialog is shown.
                            PalLog.d(TAG, "loopShowIntentWrapperDialog" + StackTrace2StringUtil.getStackMsg(ex));
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The parameters shadow the fields and are stored before the null check, so a null handler
     * still replaces the stored context. With a counter of 0 the flow runs and 1 is saved, so
     * later calls skip it.
     */
    public void checkAutoStartInMainPage(Context mContext, Handler mHandler) {
        PalLog.d(TAG, "checkAutoStartInMainPage:entry!");
        this.mContext = mContext;
        this.mHandler = mHandler;
        if (mHandler == null) {
            return;
        }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This reads the field rather than the parameter, so a cleanData call during
                    // the 2-second delay stops the flow.
                    if (AutoStartNoticePopDialogCenter.this.mContext == null) {
                        PalLog.e(TAG, "checkAutoStartInMainPage:mContext is null>error!");
                        return;
                    }
                    int CheckAutoStartTimes = MyAppSettingNoClear.getCheckAutoStartTimes();
                    if (CheckAutoStartTimes <= 0)
                     {
                        loopShowIntentWrapperDialog();
                        MyAppSettingNoClear.setCheckAutoStartTimes(CheckAutoStartTimes + 1);
                    }

                }
            }, 2000);

    }

    /**
     * This drops the references without removing the posted runnable; the pending runnable and
     * continuations see the null context and return.
     */
    public void cleanData() {
        mContext = null;
        mHandler = null;
    }

    public boolean isNeedJumpAppWidgetGuideActivity() {
        return ifNeedJumpAppWidgetGuideActivity;
    }

    public void setIsNeedJumpAppWidgetGuideActivity(boolean is) {
        this.ifNeedJumpAppWidgetGuideActivity = is;
    }

    //显示引导界面
    public void showAutoStartGuidePage(Context context) {
        // Both flags gate the call: the first call with the flag set opens the guide and marks it
        // shown, and later calls do nothing even if the flag is set again.
        if (ifNeedJumpAppWidgetGuideActivity && !isShownAutoStartGuideAlready) {
            isShownAutoStartGuideAlready = true;
            setIsNeedJumpAppWidgetGuideActivity(false);
            AppWidgetGuideActivity.gotoThisPage(context);
        }
    }

    /**
     * This relies on mContext already stored by checkAutoStartInMainPage, and returns early when
     * another dialog is showing.
     */
    public void startAutoStartGuide() {
        PalLog.d(TAG, "startAutoStartGuide:entry!");
        if (hasOtherDialog()) {
            PalLog.d(TAG, "startAutoStartGuide:hasOtherDialog!");
            return;
        }

        Task.call(new Callable<List<IntentWrapper>>() {
            @Override
            public List<IntentWrapper> call() {
                return AutoStartCheckManager.getExistIntentWrapperList(mContext);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<IntentWrapper>, Void>() {
            @Override
            public Void then(Task<List<IntentWrapper>> task) {

                // Unlike loopShowIntentWrapperDialog, the context check comes before the counter
                // reset, so a cleared context leaves the counter untouched.
                if (mContext == null) {
                    return null;
                }
                MyAppSettingNoClear.setCheckIgnoringBatteryOptimizationsTimes(0);
                Exception ex = task.getError();
                if (ex == null) {
                    // The result is passed on without the null-or-empty check that
                    // loopShowIntentWrapperDialog applies.
                    AutoStartCheckManager.showAutoStartCommonDialog(mContext, task.getResult());
                } else {
                    StackTrace2StringUtil.getStackMsg(ex);
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

}
