/*
 * Initializes app-wide services when the process starts, but only in the main process. shouldInit
 * checks whether this pid's process name equals the package name. The main process then sets up
 * networking, the WebView data suffix, config singletons, lifecycle tracking, logging, dark mode
 * and a background launch event. Other processes only turn file logging off.
 * checkResumeFromBackground counts started activities in the static sActiveCount and treats 0→1 as
 * coming to the foreground and 1→0 as going to the background. The static context set in onCreate
 * backs getContext, getAppResource and restartApp, so those rely on onCreate having run.
 */
package com.pelnenex.tortatix;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.facebook.stetho.Stetho;
import com.pelnenex.tortatix.activity.LauncherActivity;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.config.LoginSettingSp;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.config.MyAppSettingNoClear;
import com.pelnenex.tortatix.core.CloudPiercingArrowMsgManager;
import com.pelnenex.tortatix.life.LifeCallbackManager;
import com.pelnenex.tortatix.manager.ActivityMgr;
import com.pelnenex.tortatix.manager.AppContainer;
import com.pelnenex.tortatix.manager.ConfigMgr;
import com.pelnenex.tortatix.manager.NotificationChannelManager;
import com.pelnenex.tortatix.manager.setting.DarkModeManager;
import com.pelnenex.tortatix.memory.AppInfoCache;
import com.pelnenex.tortatix.network.DailyNetworkManager;
import com.pelnenex.tortatix.receiver.ConnectionChangeManager;
import com.pelnenex.tortatix.repository.message.MessageRepository;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.request.SettingRequest;
import com.pelnenex.tortatix.stetho.DataInspectorModulesProvider;
import com.pelnenex.tortatix.utils.AppUtil;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.selrovel.core.utils.AppHelper;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import bolts.Task;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * app的application
 */
public class MyAppApplication extends MultiDexApplication {
    private static final String TAG = "MyAppApplication";
    /**
     * Holds the application context, which stays null until onCreate assigns it.
     */
    private static Context context;

    /**
     * Counts activities that are started but not yet stopped. It changes only through the
     * lifecycle callbacks below.
     */
    private static int sActiveCount = 0;


    static void setActiveCount(int mActiveCount) {
        sActiveCount = mActiveCount;
    }

    static int getActiveCount() {
        return sActiveCount;
    }


    private void checkResumeFromBackground() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: returning from the background moves the count from 0 to 1 and runs the
                // foreground work below. Opening a second activity moves it from 1 to 2 and does
                // not.
                setActiveCount(getActiveCount() + 1);
                PalLog.d(TAG, "onActivityStarted activeCount=" + getActiveCount());
                // 如果活跃的Activity为1，则该用户看到了App的页面,就认为是前后台的切换
                if (getActiveCount() == 1) {
                    PalLog.d(TAG, "onActivityStarted:前后台切换" + activity.getClass().getName());
                    // application前后台的判断
                    if (LoginSettingSp.getAgreePrivacyAlready()) {
                        // 获取服务器ip
                        SettingRequest.loopGetServerIp();
                        // 预请求消息轮询接口--文字
                        MessageRepository.getInstance().preHeadMsgServer();
                    }
                    PalLog.setAppInBackground(false);
                    // When the started activity is the launcher, the float refresh and the
                    // "cForeground" event are skipped.
                    if (!(activity instanceof LauncherActivity)) {
                        CloudPiercingArrowMsgManager.getInstance().queryArrowMsgAndRefreshFloat();
                        GetAnalyUtil.eventAction("cForeground");
                    }
                    // 回到前台，通知相关接口
                    LifeCallbackManager.getInstance().onAppFront();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Mirrors onActivityStarted. When the count drops to 0 no activity is started, so
                // logging is marked as background and the listeners are notified.
                setActiveCount(getActiveCount() - 1);
                if (getActiveCount() == 0) {
                    PalLog.setAppInBackground(true);
                    // 回到后台，通知相关接口
                    LifeCallbackManager.getInstance().onAppBack();
                    GetAnalyUtil.eventAction("cBackground");
                }
                PalLog.d(TAG, "onActivityStopped activeCount=" + getActiveCount());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.d("activity_lifeCycle", ">>> " + activity.getClass().getSimpleName() + ":onResume");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    /**
     * Returns the same count as getActiveCount, but is public.
     */
    public static int getActiveActivityCount() {
        return sActiveCount;
    }

    public static Resources getAppResource() {
        return getContext().getResources();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Finds this process's name by matching its pid among the running processes and returns ""
     * when none match.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return "";
    }


    /**
     * Adds a pretty-format adapter tagged "tortatix" that prints two stack frames, and is called
     * once at the end of main-process onCreate.
     */
    private static void initLogger() {
        PrettyFormatStrategy config = PrettyFormatStrategy.newBuilder()
                .tag("tortatix")
                .methodCount(2)
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(config));
    }

    // 应用启动时的初始化操作
    private void initOption() {
        PalLog.d(TAG, "delayInitOption:should init!");
        d2.a_2.b(this, AppInfoCache.getVersionNameWithCache(), true);
        Glide.get(getApplicationContext());
        // Stetho starts only when the non-clearable setting turns it on.
        if (MyAppSettingNoClear.getIsOpenStetho(this)) {
            initStetho();
        }
        NotificationChannelManager.initNotificationChannel(this);
    }

    /**
     * Uses the static context, which onCreate has already set before initOption runs.
     */
    private void initStetho() {
        PalLog.d(TAG, "initStetho");
        Stetho.initialize(
                Stetho.newInitializerBuilder(context)
                        .enableWebKitInspector(new DataInspectorModulesProvider(context))
                        .build());
    }


    /**
     * 重启应用程序
     */
    public static void restartApp() {
        // Depends on getContext, so it needs onCreate to have run first.
        AppUtil.restartApp(getContext(), ChannelSettings.getLauncherActivityClass());
    }

    private void setWebviewSuffix() {
        // setDataDirectorySuffix exists from API 28. Giving each process its own suffix keeps
        // WebView data directories apart, because from Android P one directory cannot be shared
        // across processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            Log.d(TAG, "setWebviewSuffix processName=" + processName);
            WebView.setDataDirectorySuffix(processName);
        } else {
            Log.d(TAG, "setWebviewSuffix version below P");
        }
    }

    /**
     * 当前进程是否为主进程
     */
    private boolean shouldInit() {
        // Only the entry for this pid whose process name equals the package name counts as the
        // main process, so a secondary process such as "pkg:remote" returns false.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 开启严格模式
     */
    private void startStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog() //现象就是调用对应方法后输出logcat日志
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog() //现象就是调用对应方法后输出logcat日志
                .build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These context setters run first so that later steps can call getContext.
        AppContainer.INSTANCE.setAppContext(this);
        PalLog.getInstance().setContext(this);
        MyAppApplication.context = getApplicationContext();
        // 有些操作只应当在主进程进行
        if (shouldInit()) {
            AppHelper.init(this);
            // 日常网络切换提示
            DailyNetworkManager.init(this);
            // 设置webview 的路径为当前进程
            setWebviewSuffix();
            // 数据初始化
            ConfigMgr.getInstance();
            ActivityMgr.getInstance();

            ServiceFactory.init();
            // Activity counting is registered only in the main process.
            checkResumeFromBackground();
            initOption();
            // log写入文件
            PalLog.getInstance().setNeedLogToFile(true);
            // The network-change listener is registered only for a user who has already logged in.
            if (MyAppSetting.getHasLogined(context)) {
                // 网络监听
                ConnectionChangeManager.getInstance().register(context.getApplicationContext());
            }
            // 夜间模式初始化
            DarkModeManager.INSTANCE.applyCurrentNightMode();
            // 初始化放到线程池
            Task.call(new Callable<Object>() {
                @Override
                public Object call() {
                    // Runs on the background executor, so building and sending the launch event
                    // does not delay startup.
                    GetAnalyUtil.eventAction("cLaunch", BuildMapUtil.buildLaunch());
                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR);
            initLogger();
        } else {
            // A non-main process skips all initialization and does not write logs to file.
            Log.d(TAG, "should not init");
            PalLog.getInstance().setNeedLogToFile(false);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        PalLog.d(TAG, "onTerminate");
        // Unregisters the listener whether or not onCreate registered it.
        ConnectionChangeManager.getInstance().unregister();

    }

    @Override
    public void onTrimMemory(int level) {
        PalLog.d(TAG, "onTrimMemory:level=" + level);
        super.onTrimMemory(level);
        // TRIM_MEMORY_MODERATE (60) and COMPLETE (80) clear Glide's memory cache. UI_HIDDEN (20)
        // and BACKGROUND (40) are below the threshold and do not.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            Glide.get(this).clearMemory();
        }
    }

}
