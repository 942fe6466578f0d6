/*
 * Shows the launch screen, runs the startup tasks, then opens the next page once the helper
 * service reports ready or the wait gives up. onCreate finishes at once when other activities are
 * already tracked, unless the intent extra NOT_CHECK_RESTART is true. Each onStart runs
 * LauncherTaskInit, and its completion calls initData. initData starts the service if needed,
 * updates the start counters and launches ServiceWaitThread. That thread posts onServiceReady to
 * the main looper, which goes to the login page when fromScan is set, to the user-selection page
 * when a share is pending, or to MainActivity otherwise.
 */
package com.pelnenex.tortatix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.launcher.init.LauncherTaskInit;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.core.MainProcessHelpService;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.memory.ChatroomMemory;
import com.pelnenex.tortatix.memory.chat.ShareActivityMemory;
import com.pelnenex.tortatix.repository.LoginRepository;
import com.pelnenex.tortatix.utils.AppUtil;
import com.pelnenex.tortatix.utils.PalLog;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import display.DisplayHelper;

/**
 * 欢迎界面，进服务
 */
public class LauncherActivity extends BaseActivity {

    public static final String NOT_CHECK_RESTART = "not_check_restart";
    private ProgressBar mProgressBar;
    private LauncherTaskInit mLauncherTaskInit;
    public static boolean fromScan;
    private Handler mHandler;
    private ServiceWaitThread mThread;
    private boolean notCheckRestart = false;

    private void finishThisActivity(boolean delayed) {
        if (!delayed) {
            finish();
        } else {
            // The delayed path uses a new Handler on the calling thread's looper and finishes 20
            // ms later. It is used after the selection page has been started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LauncherActivity.this.finish();
                }
            }, 20);
        }
    }

    private void getBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            notCheckRestart = extras.getBoolean(NOT_CHECK_RESTART);
        }
    }

    private Class<?> getLoginClass() {
        return LoginRepository.INSTANCE.getLoginPageClass();
    }

    private void initData() {
        // Bound to the main looper so that ServiceWaitThread can post onServiceReady back to the
        // UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        if (!MainProcessHelpService.isReady()) {
            MainProcessHelpService.startService(this);
            // The counters change only when the service was not yet ready and had to be started:
            // the manual count goes up by one.
            int manCount = MyAppSetting.getStartManCount(this);
            int autoCount = MyAppSetting.getStartAutoCount(this);
            MyAppSetting.setStartManCount(this, manCount + 1);
            // The auto count is halved, then lowered by 2 and floored at 0. For example, 7 gives 3
            // and then 1, while 3 gives 1, which drops to 0.
            int newAutoCount = autoCount / 2;
            if (newAutoCount < 2) {
                newAutoCount = 0;
            } else {
                newAutoCount -= 2;
            }
            MyAppSetting.setStartAutoCount(this, newAutoCount);
        }
        mThread = new ServiceWaitThread("waitServiceThread");
        mThread.start();
    }

    private void initView() {
        setTitleBarVisible(View.GONE);
        setBackType(2);
        setContentView(R.layout.page_launcher);
        setContentLayoutBg(R.color.transparent);
        mProgressBar = (ProgressBar) findViewById(R.id.id_launcher_progress);
    }

    private boolean isRestart() {
        if (ActivityMgr.getInstance().hasActivityAlready()) {
            PalLog.e(TAG, "isRestart:ActivityMgr.getInstance().getActiSize() =" + ActivityMgr.getInstance().getActiSize());
            return true;
        }
        return false;
    }

    private void startApp() {
        initData();
    }

    /**
     * Empty override, so back presses do nothing on this page.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        mIsFullScreen = true;
        hideStatusBar();
        DisplayHelper.init(this);
        hideNavigation();
        super.onCreate(bundle);
        getBundleData();
        // Finishing inside onCreate skips onStart, so the startup tasks and the service wait never
        // run for this duplicate launch.
        if (!notCheckRestart && isRestart()) {
            PalLog.e(TAG, "onCreate:restart LauncherActivity but task is existed!");
            finishThisActivity(false);
            return;
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The progress bar appears 1500 ms after each resume, and onStop hides it again.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }, 1500);
    }

    protected void onServiceReady() {
        PalLog.d(TAG, "onServiceReady");
        if (fromScan) {
            gotoNextPage(getLoginClass());
        } else {
            goToMainOrSelectUserActivity();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mLauncherTaskInit == null) {
            mLauncherTaskInit = new LauncherTaskInit();
        }
        // Runs on every onStart with the same LauncherTaskInit instance. Completion starts the
        // service wait, and an error ends the app through AppUtil.killApp.
        mLauncherTaskInit.init(this, new Observer<String>() {
            @Override
            public void onNext(String s) {
                PalLog.d(TAG, "startApp:onNext:s=" + s);
            }

            @Override
            public void onComplete() {
                PalLog.d(TAG, "startApp:onComplete!");
                startApp();
            }

            @Override
            public void onError(Throwable e) {
                PalLog.d(TAG, "startApp:onError:e=" + e);
                AppUtil.killApp();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                PalLog.d(TAG, "startApp:onSubscribe!");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Without a pending share, this opens MainActivity. With one, the share is moved from
     * ShareActivityMemory into ChatroomMemory, and the selection page is opened with the arguments
     * null and 8.
     */
    public void goToMainOrSelectUserActivity() {
        ChatroomMemory.Share shareEntity = ShareActivityMemory.getInstance().getShareEntity();
        PalLog.d(TAG, "goToMainOrSelectUserActivity share->" + shareEntity);
        if (shareEntity == null) {
            gotoNextPage(MainActivity.class);
            return;
        }
        // The source is cleared first, so the share is handed on only once.
        ShareActivityMemory.getInstance().setShareEntity(null);
        ChatroomMemory.getInstance().setShareEntity(shareEntity);
        SelectUserActivity.gotoThisPage(this, null, 8);
        finishThisActivity(true);
    }

    public void gotoNextPage(Class<?> cls) {
        // Reuses the launching intent with its extras and changes only its target class. The
        // transition animation is turned off, and this page finishes at once.
        Intent intent = getIntent();
        intent.setClass(this, cls);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finishThisActivity(false);
    }

    private class ServiceWaitThread extends Thread {
        public ServiceWaitThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            // Polls at most ten times with 50 ms sleeps between checks. On the tenth failed check
            // it breaks out after about 450 ms and carries on as if the service were ready.
            int waitCount = 0;
            while (!MainProcessHelpService.isReady()) {
                try {
                    if (!MainProcessHelpService.isReady()) {
                        PalLog.e(TAG, "ServiceWaitThread:serviece not ready>error! count=" + waitCount);
                    }
                    waitCount++;
                    if (waitCount < 10) {
                        Thread.sleep(50);
                    } else {
                        PalLog.w(TAG, "ServiceWaitThread:wait too much time,break!");
                        break;
                    }
                } catch (InterruptedException unused) {
                    // An interrupt becomes a RuntimeException on this worker thread. The post
                    // below is then not reached.
                    throw new RuntimeException("waiting thread sleep() has been interrupted");
                }
            }
            PalLog.d(TAG, "ServiceWaitThread run after while");
            // Posted whether the service became ready or the wait gave up.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    PalLog.d(TAG, "checkNet:start!");
                    onServiceReady();
                }
            });
            // Drops the activity's reference to this thread once its work is queued.
            mThread = null;
        }
    }

}
