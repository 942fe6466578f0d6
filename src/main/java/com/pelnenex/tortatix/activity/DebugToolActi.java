/*
 * Debug screen that shows and persists developer switches, picks the backend environment, and runs
 * maintenance actions: log upload, database vacuum, notification checks, full-text-search reset
 * and a device-UUID readout. onCreate calls initView to bind views and attach this activity as the
 * listener, then initData to load stored flags and check the radio for the stored environment.
 * Switch changes go through toggleToOn/toggleToOff to setters that write MyAppSettingNoClear. A
 * radio change writes the environment key to DebugRepository and sets mHost. The exit button
 * passes mHost to SettingManager and records whether the environment changed since the screen
 * opened.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.setting.debug.UploadLogPresenter;
import com.pelnenex.tortatix.config.MyAppSettingNoClear;
import com.pelnenex.tortatix.core.im.ImSdkManager;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.impl.RecentMsgDaoImpl;
import com.pelnenex.tortatix.database.fts.biz.impl.FtsMsgBizImpl;
import com.pelnenex.tortatix.database.fts.compat.CompatUtils;
import com.pelnenex.tortatix.jsbridge.JavaScriptBridge;
import com.pelnenex.tortatix.manager.ConfigMgr;
import com.pelnenex.tortatix.nav.SettingManager;
import com.pelnenex.tortatix.repository.setting.DebugRepository;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FileRequest;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.NotificationsUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.view.AlertDialog;
import com.pelnenex.tortatix.view.LockableButton;
import com.pelnenex.tortatix.view.SwitchView;
import com.pelnenex.tortatix.view.radiogroup.FlowRadioGroup;

import java.io.File;
import java.util.Date;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import bolts.Task;
import bolts.Continuation;

public class DebugToolActi extends BaseActivity implements SwitchView.OnStateChangedListener,
        RadioGroup.OnCheckedChangeListener,
        UploadLogPresenter.UploadLogView {
    private LockableButton mExitButton;
    /**
     * Each switch is bound to one MyAppSettingNoClear flag; its setter both redraws it and
     * persists the value.
     */
    private SwitchView mOpenLogSwitchView, mTestEnvSwitchView, mHttpModeSwitchView, mStethoSwitchView;
    private LockableButton mUnregisterButton;
    private RadioButton mMainOld, mMain, mTest, mPre_release, mDev_master;
    /**
     * Environment key read in initData; isChangeEnv compares it with the current key on exit.
     */
    private String mLastServer;
    private RelativeLayout mUploadLogLayout;
    private UploadLogPresenter mUploadLogPresenter;
    /**
     * Host string chosen in onCheckedChanged; it stays null until that method runs, and the exit
     * button passes this value to SettingManager.
     */
    private String mHost;
    private FlowRadioGroup mRadioGroup;
    private Button mCheckNotificationsButton;
    private Button mNotificationIntentButton;
    private TextView mNotificationTextView;
    private SwitchView mWebViewDebug;
    private Button mClearFtsButton;
    private TextView mPackage_time;
    private Button mBtTestUUid;

    /**
     * Environment keys stored by DebugRepository; initData and onCheckedChanged map each one to
     * and from a radio id.
     */
    public static final String MAIN = "main";
    public static final String MAIN_OLD = "main_old";
    public static final String TEST = "test";
    public static final String PRE = "pre";
    public static final String DEV = "dev";
    public static final String TEST_THS = "testths";

    /**
     * Shows the result in the text view as " auth = true" or " auth = false".
     */
    private void checkNotification() {
        boolean checked = NotificationsUtils.isNotificationEnabled(this);
        mNotificationTextView.setText(" auth = " + checked);
    }

    /**
     * Receives a zip from the upload presenter; the progress dialog is shown before the file
     * check, and the request is sent only when the file exists.
     */
    private void doUploadLogFile(File zipFile) {
        showProgressDialog(R.string.upload_log_ing);
        if (null == zipFile || !zipFile.exists()) {
            PalLog.d(TAG, "zipFile not exists");
            return;
        }
        FileRequest.createUploadLog(zipFile, 0, "", new BusinessCallback<BaseEntity<Object>>(this, true, false) {
            @Override
            public void onSuccess(BaseEntity<Object> data) {
                // The callback's own handling runs first, then the dialog is dismissed and a
                // success toast is shown.
                super.onSuccess(data);
                DebugToolActi.this.dismissProgressDialog();
                DebugToolActi.this.toast(R.string.upload_log_succ);
            }

            @Override
            public void onFail() {
                super.onFail();
                DebugToolActi.this.dismissProgressDialog();
            }
        });
    }

    /**
     * Opens the system notification settings page for this package, passed through
     * EXTRA_APP_PACKAGE.
     */
    private void goToNotificationSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
    }

    /**
     * Entry point for other screens; it does nothing unless the debug-mode flag in ConfigMgr is
     * set.
     */
    public static void gotoThis(Context context) {
        if (ConfigMgr.getInstance().getIsOpenDebugMode()) {
            GotoUtil.goToActivityFromRight2Left(context, DebugToolActi.class);
        }
    }

    /**
     * Needs initView to have run first, because it writes to the switches and radio group bound
     * there.
     */
    private void initData() {

        boolean isEnv = MyAppSettingNoClear.getIsTextEnv(this);
        boolean isOpenLog = MyAppSettingNoClear.getIsOpenLog(this);
        boolean isOpenHttp = MyAppSettingNoClear.getIsHttpMode(this);
        boolean isOpenStetho = MyAppSettingNoClear.getIsOpenStetho(this);
        mOpenLogSwitchView.setOpened(isOpenLog);
        mTestEnvSwitchView.setOpened(isEnv);
        mHttpModeSwitchView.setOpened(isOpenHttp);
        mStethoSwitchView.setOpened(isOpenStetho);
        // Saved so isChangeEnv can compare the key on exit; for example, a screen opened on "test"
        // and left on "main" records a change.
        mLastServer = DebugRepository.INSTANCE.getEnvironmentTypeWithInit();
        // A stored key that matches none of these constants leaves every radio unchecked.
        if (mLastServer.equals(MAIN)) {
            mRadioGroup.check(R.id.main);
        } else if (mLastServer.equals(MAIN_OLD)) {
            mRadioGroup.check(R.id.main_old);
        } else if (mLastServer.equals(TEST)) {
            mRadioGroup.check(R.id.test);
        } else if (mLastServer.equals(PRE)) {
            mRadioGroup.check(R.id.pre_release);
        } else if (mLastServer.equals(DEV)) {
            mRadioGroup.check(R.id.dev_master);
        } else if (mLastServer.equals(TEST_THS)) {
            mRadioGroup.check(R.id.test_ths);
        }

        showDbSize();
        showPhoneInfo();
        showFtsCount();
    }

    /**
     * The layout is set before any findViewById, and listeners are attached only after every view
     * is bound.
     */
    private void initView() {
        setMidText(R.string.debug_tool);
        setContentView(R.layout.page_debug_tool);

        mOpenLogSwitchView = (SwitchView) findViewById(R.id.switchview_open_log);
        mTestEnvSwitchView = (SwitchView) findViewById(R.id.switchview_test_env);
        mHttpModeSwitchView = (SwitchView) findViewById(R.id.switchview_http_mode);
        mStethoSwitchView = (SwitchView) findViewById(R.id.switchview_stetho);
        mUnregisterButton = (LockableButton) findViewById(R.id.btn_un_register);
        mMainOld = (RadioButton) findViewById(R.id.main_old);
        mMain = (RadioButton) findViewById(R.id.main);
        mTest = (RadioButton) findViewById(R.id.test);
        mPre_release = (RadioButton) findViewById(R.id.pre_release);
        mDev_master = (RadioButton) findViewById(R.id.dev_master);
        mRadioGroup = (FlowRadioGroup) findViewById(R.id.radio_group);
        mExitButton = (LockableButton) findViewById(R.id.btn_exit);
        mUploadLogLayout = (RelativeLayout) findViewById(R.id.layout_upload_log);
        mCheckNotificationsButton = (Button) findViewById(R.id.check_notification_button);
        mNotificationTextView = (TextView) findViewById(R.id.check_notification_show);
        mNotificationIntentButton = (Button) findViewById(R.id.notification_intent_button);
        mWebViewDebug = findViewById(R.id.switchview_webview);
        mClearFtsButton = findViewById(R.id.clear_fts);
        mPackage_time = findViewById(R.id.packageing_time);
        mPackage_time.setText("tortatix1.3.3<10303>+2026/02/05 10:32:01");
        mBtTestUUid = findViewById(R.id.btn_test_uuid);
        // All five switches share this activity as listener; toggleToOn and toggleToOff tell them
        // apart by view id.
        mOpenLogSwitchView.setOnStateChangedListener(this);
        mTestEnvSwitchView.setOnStateChangedListener(this);
        mHttpModeSwitchView.setOnStateChangedListener(this);
        mStethoSwitchView.setOnStateChangedListener(this);
        mWebViewDebug.setOnStateChangedListener(this);
        // setOnClickListener(this) compiles because BaseActivity provides onClick, which this
        // class overrides below.
        mMainOld.setOnClickListener(this);
        mMain.setOnClickListener(this);
        mTest.setOnClickListener(this);
        mPre_release.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        mExitButton.setOnClickListener(this);
        mUploadLogLayout.setOnClickListener(this);
        mUnregisterButton.setOnClickListener(this);
        mCheckNotificationsButton.setOnClickListener(this);
        mNotificationIntentButton.setOnClickListener(this);
        mClearFtsButton.setOnClickListener(this);
        mBtTestUUid.setOnClickListener(this);
    }

    /**
     * 判断切换了环境没
     */
    private void isChangeEnv() {
        // Without a key captured in initData there is nothing to compare, so the change flag is
        // left untouched.
        if (StringUtils.isEmpty(mLastServer)) {
            PalLog.d(TAG, "isChangeEnv  mLastServer ->error");
            return;
        }
        String newServer = DebugRepository.INSTANCE.getEnvironmentTypeWithInit();
        // A flag of true tells other code that the environment changed while this screen was open;
        // a matching key resets it to false.
        if (this.mLastServer.equals(newServer)) {
            PalLog.d(TAG, "没有切换环境");
            MyAppSettingNoClear.setIsChangeEnv(false);
        } else {
            PalLog.d(TAG, "切换环境");
            MyAppSettingNoClear.setIsChangeEnv(true);
        }
    }

    /**
     * Runs SQLite VACUUM on the background executor, then goes back to the UI thread to report and
     * refresh the size.
     */
    private void makeTheSqliteDb() {
        showProgressDialog("正在处理，请稍候");
        PalLog.d(TAG, "makeTheSqliteDb:entry");
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                // Exceptions are logged here rather than thrown, so the task completes normally.
                try {
                    DaoFactory.getDaoImpl(RecentMsgDaoImpl.class).execSQL("vacuum");
                } catch (Exception e) {
                    PalLog.e(TAG, "makeTheSqliteDb:exception=" + StackTrace2StringUtil.getStackMsg(e));
                }
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) {
                // continueWith runs whether or not the task failed, so the dialog is dismissed and
                // the size refreshed on every path.
                CommonToast.showToast("处理完毕");
                PalLog.d(TAG, "makeTheSqliteDb:end");
                dismissProgressDialog();
                showDbSize();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * These setters share one pattern: move the switch to the new state, then persist the flag
     * under the activity context.
     */
    private void openStetho(boolean isOpen) {
        mStethoSwitchView.toggleSwitch(isOpen);
        MyAppSettingNoClear.setIsOpenStetho(this, isOpen);
    }

    private void setHttpMode(boolean isOpen) {
        mHttpModeSwitchView.toggleSwitch(isOpen);
        MyAppSettingNoClear.setIsHttpMode(this, isOpen);
    }

    private void setOpenLog(boolean isOpen) {
        mOpenLogSwitchView.toggleSwitch(isOpen);
        MyAppSettingNoClear.setIsOpenLog(this, isOpen);
    }

    private void setTestEnv(boolean isOpen) {
        mTestEnvSwitchView.toggleSwitch(isOpen);
        MyAppSettingNoClear.setIsTestEnv(this, isOpen);
    }

    private void setWebViewDebug(boolean isOpen) {
        mWebViewDebug.toggleSwitch(isOpen);
        MyAppSettingNoClear.setIsOpenWebviewDebug(this, isOpen);
    }

    /**
     * Builds the label as "db=" plus the formatted size, two spaces, and, only if a "-journal"
     * file exists next to the database, that file's size and last-modified time.
     */
    private void showDbSize() {
        try {
            Button button = findViewById(R.id.btn_test_db_size);
            // The database path is the DBManager directory joined with the current database file
            // name; File.length returns 0 if the file is missing.
            final File dbFile = new File(DBManager.getDatabaseDir(), DBManager.getInstance().getDatabaseFileName());
            String dbSize = FileSizeUtil.formatFileSize(dbFile.length());
            File dbJournalFile = new File(dbFile.getAbsoluteFile() + "-journal");
            String dbInfo = "db=";
            dbInfo += dbSize;
            dbInfo += "  ";
            if (dbJournalFile.exists()) {
                dbInfo += "journal=";
                dbInfo += FileSizeUtil.formatFileSize(dbJournalFile.length());
                dbInfo += " ";
                dbInfo += (new Date(dbJournalFile.lastModified()).toString());
            }
            button.setText(dbInfo);
            // Tapping the label asks for confirmation first, because the vacuum can run for a long
            // time; cancel does nothing.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog(DebugToolActi.this).builder().setTitle(getResources().getString(R.string.hint)).setMsg("需要执行数据库整理命令吗？该命令会非常耗时，需耐心等待")
                            .setCancelable(false)
                            .setNegativeButton(DebugToolActi.this.getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            })
                            .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    makeTheSqliteDb();
                                }
                            }).show();
                }
            });
        } catch (Exception e) {
            // Any exception while reading files or building the label is printed and the button
            // keeps its previous text.
            e.printStackTrace();
        }
    }

    /**
     * Counts full-text-search message rows off the UI thread; the total is only written to the
     * log.
     */
    private void showFtsCount() {
        Task.call(new Callable<Integer>() {
            @Override
            public Integer call() {
                int total = BizFactory.getBizImpl(FtsMsgBizImpl.class).countTotal();
                PalLog.d(TAG, "showFtsCount:start save total=" + total);
                return total;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Integer, Object>() {
            @Override
            public Object then(Task<Integer> task) {
                PalLog.d(TAG, "showFtsCount:success");
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Shows the number of processors the runtime reports as available.
     */
    private void showPhoneInfo() {
        Button button = findViewById(R.id.btn_test_phone_info);
        String s = "process core count=" + Runtime.getRuntime().availableProcessors();
        button.setText(s);
    }

    /**
     * checkedId后接真实的id
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only stores the key and picks the host; nothing is applied until the exit button is
        // pressed. Both main and main_old map to env_online, and both test and testths map to
        // env_test.
        if (checkedId == R.id.main) {
            DebugRepository.INSTANCE.setEnvironmentTypeToCache(MAIN);
            mHost = getString(R.string.env_online);
        } else if (checkedId == R.id.main_old) {
            DebugRepository.INSTANCE.setEnvironmentTypeToCache(MAIN_OLD);
            mHost = getString(R.string.env_online);
        } else if (checkedId == R.id.test) {
            DebugRepository.INSTANCE.setEnvironmentTypeToCache(TEST);
            mHost = getString(R.string.env_test);
        } else if (checkedId == R.id.pre_release) {
            DebugRepository.INSTANCE.setEnvironmentTypeToCache(PRE);
            mHost = getString(R.string.env_pre);
        } else if (checkedId == R.id.dev_master) {
            DebugRepository.INSTANCE.setEnvironmentTypeToCache(DEV);
            mHost = getString(R.string.env_dev);
        } else if (checkedId == R.id.test_ths) {
            DebugRepository.INSTANCE.setEnvironmentTypeToCache(TEST_THS);
            mHost = getString(R.string.env_test);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its shared clicks first, then this method dispatches by view id.
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.btn_exit) {
            // The host is set before isChangeEnv records the flag, and both happen before
            // truthExit.
            SettingManager.getInstance().setApiHost(this, mHost);
            isChangeEnv();
            truthExit();
        } else if (vId == R.id.layout_upload_log) {
            // A new presenter is created on each tap; it reports progress back through showLoading
            // on this activity.
            this.mUploadLogPresenter = new UploadLogPresenter(this, "");
            this.mUploadLogPresenter.uploadLog(this);
        } else if (vId == R.id.btn_un_register) {
            ImSdkManager.getInstance().logOut();
        } else if (vId == R.id.check_notification_button) {
            checkNotification();
        } else if (vId == R.id.notification_intent_button) {
            goToNotificationSetting();
        } else if (vId == R.id.clear_fts) {
            CompatUtils.clearFillFtsRecord();
        } else if (vId == R.id.btn_test_uuid) {
            // The bridge is built with null arguments just to read the cached device UUID, which
            // then replaces the button text.
            JavaScriptBridge javaScriptBridge = new JavaScriptBridge(null, null);
            String deviceUUIdWithCache = javaScriptBridge.getDeviceUUIdWithCache();
            mBtTestUUid.setText(deviceUUIdWithCache);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * UploadLogView callback: a true show displays the dialog with the tip, false hides it.
     */
    @Override
    public void showLoading(boolean show, String tip) {
        if (show) {
            showProgressDialog(tip);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Dispatches by view id to the matching setter with false; ids that match no switch are
     * ignored.
     */
    @Override
    public void toggleToOff(View v) {
        if (v.getId() == R.id.switchview_test_env) {
            setTestEnv(false);
        } else if (v.getId() == R.id.switchview_open_log) {
            setOpenLog(false);
        } else if (v.getId() == R.id.switchview_http_mode) {
            setHttpMode(false);
        } else if (v.getId() == R.id.switchview_stetho) {
            openStetho(false);
        } else if (v.getId() == R.id.switchview_webview) {
            setWebViewDebug(false);
        }
    }

    /**
     * Mirror of toggleToOff: the same id dispatch, but each setter receives true.
     */
    @Override
    public void toggleToOn(View v) {
        if (v.getId() == R.id.switchview_test_env) {
            setTestEnv(true);
        } else if (v.getId() == R.id.switchview_open_log) {
            setOpenLog(true);
        } else if (v.getId() == R.id.switchview_http_mode) {
            setHttpMode(true);
        } else if (v.getId() == R.id.switchview_stetho) {
            openStetho(true);
        } else if (v.getId() == R.id.switchview_webview) {
            setWebViewDebug(true);
        }
    }
}
