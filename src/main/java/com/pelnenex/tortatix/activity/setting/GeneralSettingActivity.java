/*
 * Runs the general settings screen, where many rows share one click dispatcher that opens
 * sub-pages, checks for updates, uploads logs and logs the user out. The red badges come from
 * stored settings: the account badge is set on every resume, the auto-start badge is set on
 * create, and an EBAutoStartRedBadge event can change it while the page is alive. A hidden debug
 * row appears after the title is tapped several times in quick succession. Logging out runs an IM
 * logout and then a push-logout request. Its callback tears down the session, memory, database and
 * preferences, keeping only the phone number, and returns to the main activity.
 */
package com.pelnenex.tortatix.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrofen.utils.UserSessionManager;
import com.velvalia.activity.TodoSettingActivity;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.DebugToolActi;
import com.pelnenex.tortatix.activity.KeyBoardControlActi;
import com.pelnenex.tortatix.activity.MainActivity;
import com.pelnenex.tortatix.activity.PreferenceActivity;
import com.pelnenex.tortatix.activity.autostart.AutoStartJumpActivity;
import com.pelnenex.tortatix.activity.chat.BroadcastChatActivity;
import com.pelnenex.tortatix.activity.setting.debug.UploadLogPresenter;
import com.pelnenex.tortatix.activity.setting.myaccount.MyAccountActi;
import com.pelnenex.tortatix.activity.setting.storage.StorageManageActivity;
import com.pelnenex.tortatix.autostart.AutoStartCheckManager;
import com.pelnenex.tortatix.autostart.IntentWrapper;
import com.pelnenex.tortatix.backup.activity.server.BackupIntroductionActivity;
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.config.MyAppSettingNoClear;
import com.pelnenex.tortatix.config.UserPreferenceSetting;
import com.pelnenex.tortatix.core.im.ImSdkManager;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.eventbus.autostart.EBAutoStartRedBadge;
import com.pelnenex.tortatix.eventbus.login.EBLogoutSuccess;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.manager.ApkUpdateMgr;
import com.pelnenex.tortatix.manager.ConfigMgr;
import com.pelnenex.tortatix.manager.ExitLoginClearManager;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.memory.AppInfoCache;
import com.pelnenex.tortatix.push.PushUtil;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.PushRequest;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.view.AlertDialog;
import com.selrovel.core.utils.DialogManager;

import java.util.List;
import java.util.concurrent.Callable;

import me.leolin.shortcutbadger.ShortcutBadger;
import de.greenrobot.event.EventBus;
import bolts.Task;
import bolts.Continuation;

/**
 * 类说明:系统通用设置页面
 */
public class GeneralSettingActivity extends KeyBoardControlActi implements UploadLogPresenter.UploadLogView {
    private static final int QR_CODE_IMG_WIDTH_HEIGHT = 400;

    private RelativeLayout mMyAccountLayout;
    private RelativeLayout mPreferenceLayout;
    private RelativeLayout mRenewVersionLayout;
    private TextView mVersionTextView;
    private RelativeLayout mLogoutLayout;
    private RelativeLayout mDebugToolLayout;
    private RelativeLayout mVersionLayout;
    private RelativeLayout mAppStartLayout;
    private RelativeLayout mNewMsgNotifyLayout;
    private View mDebugToolLine;
    private RelativeLayout mRlCleanAllChatRecord;
    private RelativeLayout mRlStorage;
    private RelativeLayout mRlHistoryBackup;
    private RelativeLayout mRlTodoSetting;

    private TextView mMyAccountBadgeView;//我的账号红点

    private RelativeLayout mBroadcastGroupChatMsgLayout;//群发消息

    /**
     * clickTimes and lastClickTime hold the tap count and the elapsedRealtime of the previous
     * title tap. showDebugTool uses both to detect a quick run of taps.
     */
    private int clickTimes;
    private long lastClickTime;


    private TextView mBadgeTextView;

    /**
     * checkAutoStart fills this list on the UI thread, and it is passed to AutoStartJumpActivity
     * when the app-start row is clicked. It stays null until that check has succeeded.
     */
    private List<IntentWrapper> mExistIntentWrapperList;

    /**
     * A new presenter is built on each upload-log click, with this activity as its UploadLogView,
     * and it replaces any earlier one.
     */
    private UploadLogPresenter mUploadLogPresenter;

    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, GeneralSettingActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView sets the content view and finds the widgets, and initData then writes the
        // version label and badge into them. Run in the other order, those fields would still be
        // null.
        initView();
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the intent-wrapper list kept by AutoStartCheckManager once this page is
        // destroyed.
        AutoStartCheckManager.cleanIntentWrapperList();
    }

    //我的账号红点状态
    private void checkAndShowMyAccountBadge() {
        // The account badge shows until a password has been set. onResume runs this again, so the
        // badge follows changes made on other pages.
        if(UserPreferenceSetting.getSetPswAlready()) {
            mMyAccountBadgeView.setVisibility(View.GONE);
        } else {
            mMyAccountBadgeView.setVisibility(View.VISIBLE);
        }
    }

    private void initAutoStartRedBadge() {
        // The first state comes from the stored setting. Later changes arrive through
        // onEventMainThread.
        boolean isShow = MyAppSettingNoClear.isShowAutoStartRedBadge();
        mBadgeTextView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        // The renew-version row is always made visible here, whatever visibility the layout gives
        // it.
        mRenewVersionLayout.setVisibility(View.VISIBLE);

        String localVersionName = AppInfoCache.getVersionNameWithCache();
        mVersionTextView.setText(localVersionName);

        initAutoStartRedBadge();

    }


    private void checkAutoStart() {
        // Looks up the auto-start intents on the background executor. It then switches to the UI
        // thread to store the list and show the app-start row only when the list is available.
        Task.call(new Callable<List<IntentWrapper>>() {
            @Override
            public List<IntentWrapper> call() {
                return AutoStartCheckManager.getExistIntentWrapperList(GeneralSettingActivity.this);
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<IntentWrapper>, Void>() {
            @Override
            public Void then(Task<List<IntentWrapper>> task) {
                // continueWith also runs after a failure, so the error is checked before
                // getResult. On an error the list and the row are left as they were, and the
                // exception goes to StackTrace2StringUtil.
                Exception e = task.getError();
                if (e == null) {
                    mExistIntentWrapperList = task.getResult();
                    if (ListUtil.isListAvailable(mExistIntentWrapperList)) {
                        mAppStartLayout.setVisibility(View.VISIBLE);
                    } else {
                        mAppStartLayout.setVisibility(View.GONE);

                    }
                } else {
                    StackTrace2StringUtil.getStackMsg(e);
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void initView() {
        setMidText(R.string.setting);
        // Clicks on the title feed the tap counter in showDebugTool.
        findViewById(R.id.midTxt).setOnClickListener(this);

        setContentView(R.layout.page_general_setting);

        mMyAccountLayout = (RelativeLayout) findViewById(R.id.layout_my_account);
        mPreferenceLayout = (RelativeLayout) findViewById(R.id.layout_preferences);
        mRenewVersionLayout = (RelativeLayout) findViewById(R.id.layout_renew_version);
        mDebugToolLayout = (RelativeLayout) findViewById(R.id.layout_debug_tool);
        mVersionLayout = (RelativeLayout) findViewById(R.id.layout_version);
        mAppStartLayout = (RelativeLayout) findViewById(R.id.layout_app_start);
        mNewMsgNotifyLayout = (RelativeLayout) findViewById(R.id.layout_new_message_remind);
        mDebugToolLine = findViewById(R.id.line_debug_tool);
        mRlCleanAllChatRecord = findViewById(R.id.rl_clean_all_chat_record);
        mRlStorage = findViewById(R.id.rl_storage);
        mRlHistoryBackup = findViewById(R.id.rl_chat_history_backup);
        mRlTodoSetting = findViewById(R.id.layout_todo_setting);
        mVersionTextView = (TextView) findViewById(R.id.tv_version);

        mLogoutLayout = (RelativeLayout) findViewById(R.id.layout_logout);

        mBadgeTextView = (TextView) findViewById(R.id.tv_auto_start_badge);

        mBroadcastGroupChatMsgLayout = findViewById(R.id.rl_broadcast_group);

        mMyAccountBadgeView = (TextView) findViewById(R.id.tv_my_account_badge);

        // Every row below uses this activity as its listener. The upload-log row is wired by its
        // id and has no field.
        mAppStartLayout.setOnClickListener(this);
        mVersionLayout.setOnClickListener(this);

        mMyAccountLayout.setOnClickListener(this);
        mRenewVersionLayout.setOnClickListener(this);
        mDebugToolLayout.setOnClickListener(this);
        mPreferenceLayout.setOnClickListener(this);
        mLogoutLayout.setOnClickListener(this);
        mBroadcastGroupChatMsgLayout.setOnClickListener(this);
        mNewMsgNotifyLayout.setOnClickListener(this);
        mRlCleanAllChatRecord.setOnClickListener(this);
        mRlStorage.setOnClickListener(this);
        mRlHistoryBackup.setOnClickListener(this);
        mRlTodoSetting.setOnClickListener(this);
        findViewById(R.id.layout_upload_log).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first, and the chain below then matches only this page's
        // row ids.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.layout_my_account) {
            GotoUtil.goToActivityFromRight2Left(this, MyAccountActi.class);

        } else if (id == R.id.layout_preferences) {
            GotoUtil.goToActivityFromRight2Left(this, PreferenceActivity.class);

        } else if (id == R.id.layout_renew_version) {
            AboutActivity.gotoThisPage(this);

        } else if (id == R.id.layout_debug_tool) {
            DebugToolActi.gotoThis(this);

        } else if (id == R.id.midTxt) {
            // Each title tap goes through the quick-tap counter. Only a long enough run of taps
            // reveals the debug row.
            showDebugTool();

        } else if (id == R.id.layout_logout) {
            comfirmLogout();//退出登录

        } else if (id == R.id.layout_version) {
            doCheckUpdate();

        } else if (id == R.id.layout_app_start) {
            //开机启动权限管理
            AutoStartJumpActivity.gotoThisPage(this, mExistIntentWrapperList);
        } else if (id == R.id.rl_broadcast_group) {
            // The page is opened before the click is reported to BuriedPointManger. Each reporting
            // row uses its own event key.
            GotoUtil.goToActivityFromRight2Left(this, BroadcastChatActivity.class, null);
            BuriedPointManger.report("tortatix_tortatix_Mmypage_perSet_Masssend", BuriedPointAction.CLICK);
        } else if (id == R.id.layout_new_message_remind) {
            NewMessageNotificationsAct.gotoThisPage(this);

        } else if (id == R.id.rl_clean_all_chat_record) {
            //暂无操作

        } else if (id == R.id.rl_storage) {
            StorageManageActivity.gotoThisPage(this);
            BuriedPointManger.report("tortatix_tortatix_Mmypage_perSet_storage", BuriedPointAction.CLICK);

        } else if (id == R.id.rl_chat_history_backup) {
            BackupIntroductionActivity.gotoThisPage(GeneralSettingActivity.this);
            BuriedPointManger.report("tortatix_tortatix_Mmypage_perSet_migrate", BuriedPointAction.CLICK);
        } else if (id == R.id.layout_todo_setting) {
            TodoSettingActivity.gotoThisPage(GeneralSettingActivity.this);
        } else if (id == R.id.layout_upload_log) {
            // The presenter gets an empty string as its second argument and calls back into
            // showLoading while it uploads.
            mUploadLogPresenter = new UploadLogPresenter(this, "");
            mUploadLogPresenter.uploadLog(this);
        }
    }

    @Override
    public void showLoading(boolean load, String text) {
        // A true load shows a progress dialog with the given text, and false dismisses it.
        if (load) {
            showProgressDialog(text);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread for each posted
     * EBAutoStartRedBadge while this object is registered.
     */
    public void onEventMainThread(EBAutoStartRedBadge eventBean) {
        PalLog.d(TAG, "onEventMainThread EBAutoStartRedBadge");
        mBadgeTextView.setVisibility(eventBean.isShow() ? View.VISIBLE : View.INVISIBLE);
    }

    private void comfirmLogout() {
        // The dialog cannot be cancelled, so the user must pick a button. The cancel button's
        // handler has an empty body.
        new AlertDialog(this).builder().setCancelable(false).setTitle(getResources().getString(R.string.hint))
                .setMsg(getResources().getString(R.string.warn_logout))
                .setPositiveButton(getResources().getString(R.string.confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The progress dialog is shown before the IM logout and the push
                                // request, and is dismissed in onSuccess, which onFail runs too.
                                DialogManager.getInstance().show(GeneralSettingActivity.this);
                                ImSdkManager.getInstance().logOut();
                                GetAnalyUtil.analysisUpload();

                                // The local cleanup below runs when the push logout request
                                // succeeds and, as on a kick-off or an expired session, when it
                                // fails: the IM session is already logged out.
                                PushRequest.logOutPush(new BusinessCallback<BaseEntity<Object>>(GeneralSettingActivity.this, false, true, false) {

                                    @Override
                                    public void onFail() {
                                        super.onFail();
                                        // Passing null on to onSuccess makes a failed request run
                                        // the same cleanup. The super call in onSuccess then
                                        // receives null.
                                        onSuccess(null);
                                    }

                                    @Override
                                    public void onSuccess(BaseEntity<Object> newBaseEntity) {
                                        super.onSuccess(newBaseEntity);
                                        DialogManager.getInstance().dismiss();
                                        PushUtil.unRegisterPushServer();

                                        //清空应用图标上的未读数
                                        ShortcutBadger.applyCount(MyAppApplication.getContext(), 0);

                                        MyAppSetting.setHasLogined(getApplicationContext(), false);//退出
                                        // The logged-in flag and the user session are cleared
                                        // before memory and the database are torn down.
                                        UserSessionManager.getInstance().clearAll();

                                        MemoryMgr.destroy();
                                        DBManager.getInstance().closeDatabase();
                                        // MainActivity is started before the other activities are
                                        // finished, so finishAllActiExcept leaves it as the only
                                        // screen.
                                        MainActivity.gotoThisPage(GeneralSettingActivity.this, 0);
                                        ActivityMgr.getInstance().finishAllActiExcept(MainActivity.class);
                                        ExitLoginClearManager.getInstance().clear();//处理退出登录相关的逻辑
                                        MyAppSetting.clearSelfWithoutEmail();//恢复默认设置

                                        MyAppSetting.setLogoutPushSucc(true);
                                        //清除配置但保留手机号
                                        String phoneNumber = MyAppSetting.getPhone(GeneralSettingActivity.this);
                                        MyAppSetting.deleteSP(GeneralSettingActivity.this);
                                        MyAppSetting.setPhone(GeneralSettingActivity.this, phoneNumber);

                                        // This is posted last, after all local state has been
                                        // cleared, so subscribers see the logged-out state.
                                        EventBus.getDefault().post(new EBLogoutSuccess());
                                    }
                                });

                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }


    private void doCheckUpdate() {
        ApkUpdateMgr.getInstance().checkUpdate(this, false, false, null);
    }

    private void showDebugTool() {
        // A tap more than 800 ms after the previous one resets the count to 0. A quicker tap adds
        // one, up to 5. The next quick tap with the count at 5 shows the debug row, but only if
        // ConfigMgr has debug mode on, and then resets the count. For example, the first tap
        // always resets the count to 0 because lastClickTime starts at 0. Six quick taps after it
        // raise the count to 5, and the seventh tap in all reveals the row.
        long curRealTime = SystemClock.elapsedRealtime();
        long intervalTime = curRealTime - lastClickTime;
        if (intervalTime > 800) {//两次点击时间太长重新计数
            clickTimes = 0;
        } else {
            if (clickTimes < 5) {
                clickTimes++;
            } else {
                if (ConfigMgr.getInstance().getIsOpenDebugMode()) {
                    mDebugToolLayout.setVisibility(View.VISIBLE);
                    mDebugToolLine.setVisibility(View.VISIBLE);
                }
                clickTimes = 0;
            }
        }

        PalLog.d(TAG, "clickTimes " + clickTimes + " interval " + intervalTime);
        // This is updated on every tap, resets included, so each interval is measured from the tap
        // just before it.
        lastClickTime = curRealTime;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than only in onCreate, so setting a password on another
        // page clears the badge when the user comes back.
        checkAndShowMyAccountBadge();
    }

}
