/*
 * Builds a cached catalogue of vendor settings screens for auto-start, battery and background
 * limits, and drives the dialogs that lead the user into those screens. getIntentWrapperList fills
 * the static sIntentWrapperList once by calling each vendor fill method in a fixed order.
 * getExistIntentWrapperList then keeps only the entries whose intent resolves to an installed
 * activity. loopShowIntentWrapperDialog walks such a list one dialog at a time, handing a few
 * entry types to a guide activity instead, while the show*Dialog methods build shared dialogs kept
 * in static fields. These fields, the list and the cached application name are process-wide state,
 * so a dialog built with one Context is reused until a click handler or setter resets its field to
 * null.
 */
package com.pelnenex.tortatix.autostart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.autostart.AutoStartGuideCommonActivity;
import com.pelnenex.tortatix.activity.autostart.AutoStartJumpActivity;
import com.pelnenex.tortatix.activity.autostart.AutoStartMemory;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.utils.AppUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PhoneUtil;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.view.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 自启动与电池优化设置引导管理
 */

public class AutoStartCheckManager {
    private static final String TAG = "AutoStartCheckManager";
    /**
     * Package whose label isGooglePlayStoreInstalled inspects to decide whether the store is
     * present.
     */
    private static final String GooglePlayStorePackageName = "com.android.vending";

    /**
     * Each dialog field holds one shared instance built lazily by its show method; a null field
     * means the next show call builds a new dialog with the caller's Context.
     */
    private static AlertDialog mAutoStartCommonDialog;
    private static AlertDialog mIgnoreBatteryOptimizationDialog;
    private static AlertDialog mIgnoreBatteryBeforeTipDialog;
    private static AlertDialog mTotalGuideDialog;
    /**
     * Reused across every step of loopShowIntentWrapperDialog so that later steps update one
     * visible dialog instead of stacking new ones; it is set back to null when the loop ends or
     * hands off to the guide activity.
     */
    private static AlertDialog mloopShowIntentWrapperDialog;
    /**
     * Lazily built list shared by all callers; null means it has not been built yet or was dropped
     * by cleanIntentWrapperList.
     */
    private static List<IntentWrapper> sIntentWrapperList;
    /**
     * Cache for getApplicationName, filled on first call and never reset here.
     */
    protected static String sApplicationName;

    /**
     * These package-private setters let the autostart activities replace or clear a shared dialog
     * reference; passing null makes the matching show method build a new dialog on its next call.
     */
    static void setAutoStartCommonDialog(AlertDialog alertDialog) {
        mAutoStartCommonDialog = alertDialog;
    }

    static void setIgnoreBatteryBeforeTipDialog(AlertDialog alertDialog) {
        mIgnoreBatteryBeforeTipDialog = alertDialog;
    }

    static void setIgnoreBatteryOptimizationDialog(AlertDialog alertDialog) {
        mIgnoreBatteryOptimizationDialog = alertDialog;
    }

    /**
     * Titles and tips are read from resources only when the list is filled, so clearing and
     * nulling here makes the next getIntentWrapperList rebuild them from current resources.
     * clear() also empties any list a caller got from getIntentWrapperList, because that is the
     * same object; lists from getExistIntentWrapperList are separate and keep their entries.
     */
    public static void cleanIntentWrapperList() {
        if (sIntentWrapperList != null) {
            sIntentWrapperList.clear();
        }
        sIntentWrapperList = null;
    }

    static void setTotalGuideDialog(AlertDialog alertDialog) {
        mTotalGuideDialog = alertDialog;
    }

    /**
     * Returns true only when the package manager lists at least one activity for the intent under
     * MATCH_DEFAULT_ONLY; a null intent or an empty or null result gives false.
     * getExistIntentWrapperList uses this to drop vendor screens absent on the current device.
     */
    private static boolean doesActivityExists(Intent intent) {
        if (intent == null) {
            PalLog.d(TAG, "doesActivityExists intent is null>error!");
            return false;
        }
        boolean resultVb = false;
        PackageManager packageManager = MyAppApplication.getContext().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && list.size() > 0) {
            resultVb = true;
        }
        return resultVb;
    }

    /**
     * Opens the system-wide battery optimization list, not a per-app request; the per-app request
     * is built separately in showIgnoreBatteryBeforeTipDialog.
     */
    static Intent getBatteryOptimizationSettingsIntent() {
        Intent intent = null;
        intent = getIgnoringBatteryOptimizationsIntent();
        return intent;
    }

    /**
     * Each fill method appends to sIntentWrapperList, so it must run only after
     * getIntentWrapperList has allocated the list. Type codes share a tens digit per fill method
     * (here 90). loopShowIntentWrapperDialog tests types 10, 20 and 21 by value, so renumbering
     * those changes which entries go to the guide activity.
     */
    private static void fillCoolpadIntentWrapperList() {
        Intent intent = null;
        IntentWrapper intentWrapper = null;
        intent = new Intent();
        intent.setComponent(new ComponentName("com.yulong.android.security",
                "com.yulong.android.seccenter.tabbarmain"));
        intentWrapper = new IntentWrapper(
                intent, 90, getResString(R.string.intent_auto_start), getIntentTipAutoStart(),
                R.drawable.ic_auto_start);
        sIntentWrapperList.add(intentWrapper);
    }

    /**
     * Both entries below target the same component and differ only in type, title and icon, so
     * filtering by resolvability keeps both or neither.
     */
    private static void fillGioneeIntentWrapperList() {
        Intent intent = null;
        IntentWrapper intentWrapper = null;
        // 金立自启动手机管家入口
        intent = new Intent();
        intent.setComponent(new ComponentName("com.gionee.softmanager",
                "com.gionee.softmanager.MainActivity"));
        intentWrapper = new IntentWrapper(
                intent, 70, getResString(R.string.intent_auto_start), getIntentTipAutoStart(),
                R.drawable.ic_auto_start);
        sIntentWrapperList.add(intentWrapper);

        // 金立电池管理界面入口
        intent = new Intent();
        intent.setComponent(new ComponentName("com.gionee.softmanager",
                "com.gionee.softmanager.MainActivity"));
        intentWrapper = new IntentWrapper(
                intent, 71, getResString(R.string.green_background), getIntentTipAutoStart(), R.drawable.ic_auto_start_battery);
        sIntentWrapperList.add(intentWrapper);

    }

    /**
     * The second entry lives in a different package from the first, so filtering can keep either
     * one alone.
     */
    private static void fillHtcIntentWrapperList() {
        Intent intent = null;
        IntentWrapper intentWrapper = null;
        intent = new Intent();
        intent.setComponent(new ComponentName("com.htc.securitycenter",
                "com.htc.securitycenter.main.MainActivity"));
        intentWrapper = new IntentWrapper(
                intent, 120,
                getResString(R.string.intent_auto_start), getIntentTipAutoStart(), R.drawable.ic_auto_start);
        sIntentWrapperList.add(intentWrapper);

        intent = new Intent();
        intent.setComponent(new ComponentName("com.toolwiz.batterymaster.htc",
                "com.toolwiz.batterymaster.ui.activity.BatteryMainActivity"));
        intentWrapper = new IntentWrapper(
                intent, 121, getResString(R.string.intent_lenovo_battery_usage),
                getIntentTipDescriptionSetUnlimited(), R.drawable.ic_auto_start_battery);
        sIntentWrapperList.add(intentWrapper);

    }

    /**
     * The intent comes from getHuaweiAutoStartIntent, which picks an explicit component or an
     * action depending on isHarmonyOs(). Type 10 is one of the codes loopShowIntentWrapperDialog
     * sends to AutoStartGuideCommonActivity instead of a dialog.
     */
    private static void fillHuaweiIntentWrapperList(Context context) {
        Intent intent = null;
        IntentWrapper intentWrapper = null;
        intent = getHuaweiAutoStartIntent();
        intentWrapper = new IntentWrapper(
                intent, 10,
                getResString(R.string.intent_auto_start), getIntentTipAutoStart(), R.drawable.ic_auto_start);
        sIntentWrapperList.add(intentWrapper);
    }

    /**
     * Every vendor's entries are added on every device; the order of these calls fixes the list
     * order and so the order in which loopShowIntentWrapperDialog presents the screens that
     * survive filtering.
     */
    private static void fillIntentWrapperList(Context context) {
        // 华为
        {
            fillHuaweiIntentWrapperList(context);
        }

        // 小米自启动管理
        {
            fillXiaomiIntentWrapperList();
        }

        // 三星
        {
            fillSamsungIntentWrapperList();
        }

        {
            // 魅族
            fillMeizuIntentWrapperList();
        }

        {
            // OPPO
            fillOppoIntentWrapperList();

        }

        {
            // vivo
            fillVivoIntentWrapperList();
        }

        {
            // 金立
            fillGioneeIntentWrapperList();
        }

        {
            // 乐视
            fillLetvIntentWrapperList();
        }

        {
            // 酷派
            fillCoolpadIntentWrapperList();
        }

        {
            // 联想
            fillLenovoIntentWrapperList();
        }

        {
            // 中兴
            fillZteIntentWrapperList();
        }

        {
            // HTC
            fillHtcIntentWrapperList();
        }

    }

    /**
     * Adds a background-management entry (100) and a battery-usage entry (101) from two separate
     * packages.
     */
    private static void fillLenovoIntentWrapperList() {
        Intent intent = null;
        IntentWrapper intentWrapper = null;
        intent = new Intent();
        intent.setComponent(new ComponentName("com.lenovo.security",
                "com.lenovo.security.purebackground.PureBackgroundActivity"));
        intentWrapper = new IntentWrapper(
                intent, 100, getResString(R.string.intent_background_app_management),
                getIntentTipDescriptionSetUnlimited(), R.drawable.ic_auto_start);
        sIntentWrapperList.add(intentWrapper);

        intent = new Intent();
        intent.setComponent(new ComponentName("com.lenovo.powersetting",
                "com.lenovo.powersetting.ui.Settings$HighPowerApplicationsActivity"));
        intentWrapper = new IntentWrapper(
                intent, 101, getResString(R.string.intent_lenovo_battery_usage),
                getIntentTipDescriptionSetUnlimited(), R.drawable.ic_auto_start_battery);
        sIntentWrapperList.add(intentWrapper);
    }

    private static void fillLetvIntentWrapperList() {
        Intent intent = null;
        IntentWrapper intentWrapper = null;
        intent = new Intent();
        intent.setComponent(new ComponentName("com.letv.android.letvsafe",
                "com.letv.android.letvsafe.AutobootManageActivity"));
        intentWrapper = new IntentWrapper(
                intent, 80, getResString(R.string.intent_auto_start), getIntentTipAutoStart(), R.drawable.ic_auto_start);
        sIntentWrapperList.add(intentWrapper);

        intent = new Intent();
        intent.setComponent(new ComponentName("com.letv.android.letvsafe",
                "com.letv.android.letvsafe.BackgroundAppManageActivity"));
        intentWrapper = new IntentWrapper(
                intent, 81, getResString(R.string.intent_protected_apps), getIntentTipDescriptionSetOpen(),
                R.drawable.ic_auto_start_battery);
        sIntentWrapperList.add(intentWrapper);
    }

    /**
     * The first entry uses an implicit action with CATEGORY_DEFAULT and passes this app's package
     * name as an extra, so the target screen can open on this app.
     */
    private static void fillMeizuIntentWrapperList() {
        Intent intent = null;
        IntentWrapper intentWrapper = null;
        // 魅族系统的锁屏加速白名单
        intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", MyAppApplication.getContext().getPackageName());
        intentWrapper = new IntentWrapper(
                intent, 40, getResString(R.string.intent_auto_start), getIntentTipAutoStart(), R.drawable.ic_auto_start);
        sIntentWrapperList.add(intentWrapper);

        // 魅族休眠模式-休眠管理界面
        intent = new Intent();
        intent.setComponent(new ComponentName("com.meizu.safe",
                "com.meizu.safe.powerui.PowerAppPermissionActivity"));
        intentWrapper = new IntentWrapper(
                intent, 41, getResString(R.string.intent_power_sleeping_mode), getIntentTipDescriptionSetUnlimited(),
                R.drawable.ic_auto_start_battery);
        sIntentWrapperList.add(intentWrapper);
    }

    /**
     * 通知管理器界面入口
     *
     * @param context
     */
    private static void fillNotificationSettingIntentWrapperList(Context context) {
        // Picks the app-details page when PhoneUtil.isMIUI() is true, otherwise the notification
        // settings page, and adds it as type 0, a code no other fill method uses.
        Intent intent = null;
        IntentWrapper intentWrapper = null;
        if (PhoneUtil.isMIUI()) {
            intent = getMiuiNotificationSettingIntent(context);
        } else {
            intent = getNotificationSettingIntent(context);
        }
        intentWrapper = new IntentWrapper(
                intent, 0, getResString(R.string.notification_manager), getIntentTipDescriptionSetOpen(),
                R.drawable.ic_auto_start_notification);
        sIntentWrapperList.add(intentWrapper);
    }

    /**
     * The first two entries name different packages for the same class path; filtering keeps
     * whichever of them resolves on the device.
     */
    private static void fillOppoIntentWrapperList() {
        Intent intent = null;
        IntentWrapper intentWrapper = null;
        intent = new Intent();
        intent.setComponent(new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        intentWrapper = new IntentWrapper(
                intent, 50, getResString(R.string.intent_auto_start), getIntentTipAutoStart(), R.drawable.ic_auto_start);
        sIntentWrapperList.add(intentWrapper);
        intent = new Intent();
        intent.setComponent(new ComponentName("com.color.safecenter",
                "com.color.safecenter.permission.startup.StartupAppListActivity"));
        intentWrapper = new IntentWrapper(
                intent, 51, getResString(R.string.intent_auto_start), getIntentTipAutoStart(), R.drawable.ic_auto_start);
        sIntentWrapperList.add(intentWrapper);
        intent = new Intent();
        intent.setComponent(new ComponentName("com.coloros.oppoguardelf",
                "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity"));
        intentWrapper = new IntentWrapper(
                intent, 52, getResString(R.string.intent_lenovo_battery_usage),
                getIntentTipDescriptionSetUnlimited(), R.drawable.ic_auto_start_battery);
        sIntentWrapperList.add(intentWrapper);
    }

    /**
     * Entries 31, 33, 34 and 35 are always added; entries 30 and 32 depend on the helper
     * predicates. Several entries share a title, so once filtered the user may see repeated titles
     * pointing at different screens.
     */
    private static void fillSamsungIntentWrapperList() {
        Intent intent = null;
        IntentWrapper intentWrapper = null;
        if (isSamsungAndroid56()) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.SecuritySettings"));
            intentWrapper = new IntentWrapper(
                    intent, 30, getResString(R.string.auto_run_apps), getIntentTipAutoStart(), R.drawable.ic_auto_start);
            sIntentWrapperList.add(intentWrapper);
        }

        intent = new Intent();
        intent.setComponent(new ComponentName("com.samsung.android.sm",
                "com.samsung.android.sm.ui.dashboard.SmartManagerDashBoardActivity"));
        intentWrapper = new IntentWrapper(
                intent, 31, getResString(R.string.auto_run_apps), getIntentTipDescriptionSetOpen(), R.drawable.ic_auto_start);
        sIntentWrapperList.add(intentWrapper);

        if (isSamsungAndroid6Plus()) {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.Settings$PowerUsageSummaryActivity"));
            intentWrapper = new IntentWrapper(
                    intent, 32, getResString(R.string.intent_lenovo_battery_usage),
                    getIntentTipDescriptionSetUnlimited(), R.drawable.ic_auto_start_battery);
            sIntentWrapperList.add(intentWrapper);
        }

        intent = new Intent();
        intent.setComponent(new ComponentName("com.samsung.android.sm_cn",
                "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity"));
        intentWrapper = new IntentWrapper(
                intent, 33, getResString(R.string.intent_auto_start), getIntentTipAutoStart(), R.drawable.ic_auto_start);
        sIntentWrapperList.add(intentWrapper);

        intent = new Intent();
        intent.setComponent(new ComponentName("com.samsung.android.sm_cn",
                "com.samsung.android.sm.ui.battery.BatteryActivity"));
        intentWrapper = new IntentWrapper(
                intent, 34, getResString(R.string.intent_unmonitored_apps), getIntentTipDescriptionSetUnlimited(),
                R.drawable.ic_auto_start_battery);
        sIntentWrapperList.add(intentWrapper);

        {
            // 三星应用休眠列表
            intent = new Intent();
            intent.setComponent(new ComponentName("com.samsung.android.lool",
                    "com.samsung.android.sm.ui.battery.AppSleepListActivity"));
            intentWrapper = new IntentWrapper(
                    intent, 35, getResString(R.string.intent_unmonitored_apps),
                    getIntentTipDescriptionSetUnlimited(), R.drawable.ic_auto_start_battery);
            sIntentWrapperList.add(intentWrapper);
        }
    }

    /**
     * Type 60 opens the general security app, 61 a power screen in a separate package, and 62 a
     * whitelist screen back in the first package.
     */
    private static void fillVivoIntentWrapperList() {
        Intent intent = null;
        IntentWrapper intentWrapper = null;
        intent = new Intent();
        intent.setComponent(new ComponentName("com.iqoo.secure",
                "com.iqoo.secure.MainActivity"));
        intentWrapper = new IntentWrapper(
                intent, 60, getResString(R.string.intent_auto_start), getIntentTipAutoStart(), R.drawable.ic_auto_start);
        sIntentWrapperList.add(intentWrapper);

        intent = new Intent();
        intent.setComponent(new ComponentName("com.vivo.abe",
                "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"));
        intentWrapper = new IntentWrapper(
                intent, 61, getResString(R.string.intent_vivo_battery_usage),
                getIntentTipDescriptionSetUnlimited(), R.drawable.ic_auto_start_battery);
        sIntentWrapperList.add(intentWrapper);

        intent = new Intent();
        intent.setComponent(new ComponentName("com.iqoo.secure",
                "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
        intentWrapper = new IntentWrapper(
                intent, 62, getResString(R.string.intent_lock_screen_cleanup),
                getIntentTipDescriptionSetOpen(), R.drawable.ic_auto_start_battery);
        sIntentWrapperList.add(intentWrapper);
    }

    /**
     * Types 20 and 21 are both sent to AutoStartGuideCommonActivity by loopShowIntentWrapperDialog
     * rather than shown in the loop dialog.
     */
    private static void fillXiaomiIntentWrapperList() {
        Intent intent = null;
        IntentWrapper intentWrapper = null;
        intent = getXiaomiAutoStartIntent();
        intentWrapper = new IntentWrapper(
                intent, 20, getResString(R.string.intent_auto_start), getIntentTipAutoStart(), R.drawable.ic_auto_start);
        sIntentWrapperList.add(intentWrapper);

        intent = getXiaomiGodIntent();
        intentWrapper = new IntentWrapper(
                intent, 21,
                getResString(R.string.intent_god), getIntentTipDescriptionSetUnlimited(), R.drawable.ic_auto_start_battery);
        sIntentWrapperList.add(intentWrapper);
    }

    /**
     * Both entries come from the same package but name different activities, so each is kept or
     * dropped on its own.
     */
    private static void fillZteIntentWrapperList() {
        Intent intent = null;
        IntentWrapper intentWrapper = null;
        intent = new Intent();
        intent.setComponent(new ComponentName("com.zte.heartyservice",
                "com.zte.heartyservice.autorun.AppAutoRunManager"));
        intentWrapper = new IntentWrapper(
                intent, 110, getResString(R.string.intent_auto_start), getIntentTipAutoStart(), R.drawable.ic_auto_start);
        sIntentWrapperList.add(intentWrapper);

        intent = new Intent();
        intent.setComponent(new ComponentName("com.zte.heartyservice",
                "com.zte.heartyservice.setting.ClearAppSettingsActivity"));
        intentWrapper = new IntentWrapper(
                intent, 111, getResString(R.string.intent_zet_god), getIntentTipDescriptionSetUnlimited(),
                R.drawable.ic_auto_start_battery);
        sIntentWrapperList.add(intentWrapper);
    }

    /**
     * Reads the label once from this app's ApplicationInfo and caches it; if the lookup throws
     * NameNotFoundException, the package name is cached instead, so the result is never null after
     * the first call.
     */
    public static String getApplicationName() {
        if (sApplicationName == null) {
            PackageManager packageManager = MyAppApplication.getContext().getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(
                        MyAppApplication.getContext().getPackageName(), 0);
                sApplicationName = packageManager.getApplicationLabel(applicationInfo).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                sApplicationName = MyAppApplication.getContext().getPackageName();
            }
        }
        return sApplicationName;
    }

    /**
     * Builds or reuses the shared list and returns a new list holding only entries whose intent
     * resolves. Resolution runs again on each call, so results can change after apps are installed
     * or removed. The shared list itself is never trimmed.
     */
    public static List<IntentWrapper> getExistIntentWrapperList(Context context) {
        List<IntentWrapper> newList = new ArrayList<>();
        List<IntentWrapper> oldList = getIntentWrapperList(context);
        for (IntentWrapper intentWrapper : oldList) {
            if (doesActivityExists(intentWrapper.getIntent())) {
                newList.add(intentWrapper);
            }
        }
        return newList;
    }

    /**
     * The explicit component is given as a flattened "package/.Class" string, where the leading
     * dot is expanded against the package; NEW_TASK is added only in that branch.
     */
    public static Intent getHuaweiAutoStartIntent() {
        Intent intent = new Intent();
        if (isHarmonyOs()) {
            intent.setComponent(ComponentName.unflattenFromString("com.huawei.systemmanager/.mainscreen.MainScreenActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setAction("huawei.intent.action.HSM_BOOTAPP_MANAGER");
        }
        return intent;
    }

    private static Intent getIgnoringBatteryOptimizationsIntent() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        return intent;
    }

    /**
     * The auto-start tip is a plain resource string; the two tips below are format strings filled
     * with ChannelSettings.getAppName().
     */
    private static String getIntentTipAutoStart() {
        return getResString(R.string.intent_tip_auto_start);
    }

    private static String getIntentTipDescriptionSetOpen() {
        return String.format(getResString(R.string.intent_tip_description_set_open), ChannelSettings.getAppName());
    }

    private static String getIntentTipDescriptionSetUnlimited() {
        return String.format(getResString(R.string.intent_tip_description_set_unlimited), ChannelSettings.getAppName());
    }

    /**
     * The only place that allocates sIntentWrapperList before filling it, which the fill methods
     * rely on. Callers receive the shared instance, so changes they make affect later calls.
     */
    public static List<IntentWrapper> getIntentWrapperList(Context context) {
        if (sIntentWrapperList == null) {
            sIntentWrapperList = new ArrayList<>();
            fillIntentWrapperList(context);
        }
        return sIntentWrapperList;
    }

    /**
     * The "package" scheme URI with this app's package name opens this app's own details page;
     * startActivitySafely falls back to it when a vendor screen fails to launch.
     */
    private static Intent getJumpToAppDetailSettingPageIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    public static Intent getJumpToSettingPageIntent() {
        return new Intent(Settings.ACTION_SETTINGS);
    }

    /**
     * Despite the name, this opens the app-details page, where notification switches can be
     * reached; NEW_TASK allows starting it from a non-activity Context.
     */
    private static Intent getMiuiNotificationSettingIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * Puts the package under both the "app_package"/"app_uid" extras and the
     * Settings.EXTRA_APP_PACKAGE key, so the notification screen can find the app whichever key it
     * reads.
     */
    private static Intent getNotificationSettingIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        return intent;
    }

    /**
     * Always resolves through the application Context, so strings follow the app's resources
     * regardless of the Context passed to callers.
     */
    private static String getResString(int resId) {
        return MyAppApplication.getContext().getString(resId);
    }

    public static Intent getSettingIntent(Context context) {
        return getJumpToAppDetailSettingPageIntent(context);
    }

    public static Intent getXiaomiAutoStartIntent() {
        Intent intent = new Intent();
        intent.setAction("miui.intent.action.OP_AUTO_START");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return intent;
    }

    /**
     * Passes this app's package name and label as extras so the power-keeper screen can open on
     * this app; getApplicationName fills its cache here if it is still empty.
     */
    public static Intent getXiaomiGodIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.miui.powerkeeper",
                "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
        intent.putExtra("package_name", MyAppApplication.getContext().getPackageName());
        intent.putExtra("package_label", AutoStartCheckManager.getApplicationName());
        return intent;
    }

    /**
     * Tests references only, not isShowing(): a dialog that was dismissed but whose field was not
     * reset still counts. mAutoStartCommonDialog and mIgnoreBatteryBeforeTipDialog are not part of
     * this check.
     */
    public static boolean hasAutoStartDialogShowing() {
        return mIgnoreBatteryOptimizationDialog != null
                || mTotalGuideDialog != null
                || mloopShowIntentWrapperDialog != null;
    }

    /**
     * Returns true only when AppUtil.isZhRCN is true and the store is not detected; any other
     * locale gives false without querying packages.
     */
    public static boolean ifNeedJumpAppWidgetGuideActivity(Context context) {
        boolean isAllow = false;
        if (AppUtil.isZhRCN(context)) {
            boolean isGooglePlayStoreInstalled = AutoStartCheckManager.isGooglePlayStoreInstalled(context);
            PalLog.d(TAG, "ifNeedJumpAppWidgetGuideActivity isGooglePlayStoreInstalled=" + isGooglePlayStoreInstalled);
            isAllow = !isGooglePlayStoreInstalled;
        }
        return isAllow;
    }

    /**
     * 判断GOOGLEPLAY商店是否安装
     *
     * @param context
     * @return true:已安装 false:未安装
     */
    public static boolean isGooglePlayStoreInstalled(Context context) {
        // Loads the store package's label and treats it as installed only if its lowercased text
        // contains one of the listed words. Any exception, including NameNotFoundException when
        // the package is absent or a label that is not a String, is logged and gives false.
        boolean result = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            String temp = (String) packageManager.getPackageInfo(GooglePlayStorePackageName, PackageManager.GET_ACTIVITIES).applicationInfo.loadLabel(packageManager);
            if (!TextUtils.isEmpty(temp)) {
                String market = temp.toLowerCase();
                if (market.contains("market") || market.contains("store")) {
                    result = true;
                } else if (market.contains("商店") || market.contains("市场") || market.contains("商场")) {
                    result = true;
                }
            }
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
        }
        return result;
    }

    public static boolean isHarmonyOs() {
        try {
            // Uses reflection so the code links on any device; on devices without the class,
            // forName throws and the catch returns false. The class object is passed as the
            // receiver to invoke, which a static method ignores.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            String harmonyos_brand = "harmony";
            // Compares the brand case-insensitively; a null brand makes toString() throw, which
            // the catch turns into false.
            if (harmonyos_brand.equalsIgnoreCase(osBrand.toString())) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    private static boolean isHuaweiAndroid78() {
        boolean result = false;
        PhoneUtil.isEMUI();
        return result;
    }

    private static boolean isMiuiAndroid67() {
        boolean result = false;
        PhoneUtil.isMIUI();
        return result;
    }

    private static boolean isSamsungAndroid56() {
        boolean result = false;
        PhoneUtil.isManufacturerEquals("Samsung");
        return result;
    }

    /**
     * Returns PhoneUtil.isManufacturerEquals("Samsung") directly, so fillSamsungIntentWrapperList
     * adds entry 32 on any device this reports as Samsung.
     */
    private static boolean isSamsungAndroid6Plus() {
        return PhoneUtil.isManufacturerEquals("Samsung");
    }

    /**
     * Chooses between two paths. The vendor path shows the settings dialog only when none exists
     * or the existing one is hidden. The other path asks PowerManager and shows the tip dialog
     * only when the app is not yet exempt from battery optimizations.
     */
    public static void jumpIgnoringBatteryOptimizationsIntent(Context context) {
        Context applicationContext = MyAppApplication.getContext();
        if (PhoneUtil.isManufacturerEquals("OnePlus")
                || isMiuiAndroid67()
                || isHuaweiAndroid78()) {
            if (AutoStartCheckManager.mIgnoreBatteryOptimizationDialog == null) {
                AutoStartCheckManager.showIgnoreBatteryOptimizationDialog(context);
            } else {
                if (!AutoStartCheckManager.mIgnoreBatteryOptimizationDialog.isShowing()) {
                    AutoStartCheckManager.showIgnoreBatteryOptimizationDialog(context);
                }
            }
        } else {
            // 原生Android
            PowerManager powerManager = (PowerManager) applicationContext.getSystemService(Context.POWER_SERVICE);
            String packageName = applicationContext.getPackageName();
            boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
            if (!isIgnoring) {
                AutoStartCheckManager.showIgnoreBatteryBeforeTipDialog(context);
            }
        }
    }

    /**
     * 循环显示弹窗
     *
     * @param context
     * @param intentWrapperList
     * @param index             已经点击进入设置页面,需要弹出下一个提示框的页名index
     */
    public static void loopShowIntentWrapperDialog(final Context context, final List<IntentWrapper> intentWrapperList, final int index,
                                                   final LoopShowIntentWrapperDialogStateListener listener) {
        // Shows the entry at index and, when the positive button is tapped, moves on to index + 1.
        // Example with three entries of types 50, 51 and 52: index 0 shows the dialog and calls
        // onShow(0). A tap updates it to index 1 (onUpdate(1)) and starts the intent for index 0.
        // The next tap does the same for index 2. The last tap hits index 3, which dismisses the
        // dialog, calls onDismiss and starts the intent for index 2.
        if (context == null) {
            PalLog.d(TAG, "loopShowIntentWrapperDialog context is null>error!");
            return;
        }
        if (intentWrapperList == null || intentWrapperList.size() == 0) {
            PalLog.d(TAG, "loopShowIntentWrapperDialog intentWrapperList is null>error!");
            return;
        }

        if (index < 0) {
            PalLog.d(TAG, "loopShowIntentWrapperDialog index=" + index);
            return;
        }
        // Reaching the end, with index equal to size, is the normal way out: it dismisses and
        // clears the shared dialog so a later loop starts with a new one, and only this branch
        // calls onDismiss.
        if (index >= intentWrapperList.size()) { // 结束循环
            PalLog.d(TAG, "loopShowIntentWrapperDialog loop end!");
            if (mloopShowIntentWrapperDialog != null) {
                mloopShowIntentWrapperDialog.dismiss();
                mloopShowIntentWrapperDialog = null;
            }
            if (listener != null) {
                listener.onDismiss();
            }
            return;
        }

        final IntentWrapper wrapper = intentWrapperList.get(index);

        final int type = wrapper.getType();
        final Intent jumpIntent = wrapper.getIntent();

        // Types 10, 20 and 21 bypass the dialog. The list, the index and the listener are stored
        // in AutoStartMemory and the guide page is opened. This method does not advance the index
        // or call the listener in that branch.
        if (type == 10
                || type == 20
                || type == 21) {
            // Dismissing and clearing here keeps a dialog from an earlier step on screen while the
            // guide page opens, and forces a new dialog if the loop later resumes.
            if (mloopShowIntentWrapperDialog != null && mloopShowIntentWrapperDialog.isShowing()) {
                mloopShowIntentWrapperDialog.dismiss();
                mloopShowIntentWrapperDialog = null;

            }
            AutoStartMemory.getInstance().saveLoopShowIntentParams(intentWrapperList, index, listener);
            AutoStartGuideCommonActivity.gotoThisPage(context, type);
            return;
        }
        if (mloopShowIntentWrapperDialog == null) {
            // The dialog is not cancelable, so the loop moves on only through the positive button;
            // title, message and button are rebuilt on every step below.
            mloopShowIntentWrapperDialog = new AlertDialog(context).builder().setCancelable(false);
        }
        mloopShowIntentWrapperDialog.setTitle(wrapper.getTip())
                .setMsg(wrapper.getTipDescription())
                .setPositiveButton(context.getString(R.string.dialog_setting),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GetAnalyUtil.eventAction("cSetAutoStartBtn");

                                // Advancing before starting the activity means the dialog already
                                // shows the next entry, or is gone, when the user returns from the
                                // settings screen. jumpIntent is the value captured for this step,
                                // not the next one.
                                loopShowIntentWrapperDialog(context, intentWrapperList, index + 1, listener);

                                startActivitySafely(context, jumpIntent);
                            }
                        }, false);
        // When the dialog is not yet visible, onShow fires before show(); when it is already
        // visible, update() refreshes it in place and onUpdate fires afterwards. Both paths log
        // the same analytics event.
        if (!mloopShowIntentWrapperDialog.isShowing()) {
            if (listener != null) {
                listener.onShow(index, wrapper);
            }
            mloopShowIntentWrapperDialog.show();
            GetAnalyUtil.eventAction("aShowAutoStartDialog");
        } else {
            mloopShowIntentWrapperDialog.update();
            if (listener != null) {
                listener.onUpdate(index, wrapper);
            }
            GetAnalyUtil.eventAction("aShowAutoStartDialog");
        }
    }

    /**
     * 显示后台自启动对话框
     *
     * @param context
     * @param intentWrapperList
     */
    public static void showAutoStartCommonDialog(final Context context, final List<IntentWrapper> intentWrapperList) {
        // The button handler captures context and intentWrapperList only when the dialog is first
        // built. While the field stays non-null, later calls reuse that handler with the earlier
        // list and Context. The handler nulls the field after opening AutoStartJumpActivity, so
        // the next call builds a fresh dialog.
        if (mAutoStartCommonDialog == null) {
            mAutoStartCommonDialog = new AlertDialog(context).builder().setCancelable(false)
                    .setTitle(getResString(R.string.intent_cozy_tip))
                    .setMsg(getResString(R.string.intent_tip_description_open_relevant_setting))
                    .setPositiveButton(context.getString(R.string.dialog_setting),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GetAnalyUtil.eventAction("cSetAutoStartBtn");

                                    AutoStartJumpActivity.gotoThisPage(context, intentWrapperList);
                                    mAutoStartCommonDialog = null;
                                }
                            });
        }

        if (!mAutoStartCommonDialog.isShowing()) {
            mAutoStartCommonDialog.show();
            GetAnalyUtil.eventAction("aShowAutoStartDialog");
        }
    }

    private static void showIgnoreBatteryBeforeTipDialog(final Context context) {
        // The button opens the per-app exemption request for this package via a "package:" URI. A
        // failed start is caught, and the field is then cleared in either case so the next call
        // builds a new dialog.
        if (mIgnoreBatteryBeforeTipDialog == null) {
            mIgnoreBatteryBeforeTipDialog = new AlertDialog(context).builder().setCancelable(false)
                    .setTitle(getResString(R.string.noti_settings))
                    .setMsg(getResString(R.string.ignore_battery_before_tip))
                    .setPositiveButton(context.getString(R.string.i_know_),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                                    try {
                                        context.startActivity(intent);
                                    } catch (Exception e) {
                                        StackTrace2StringUtil.getStackMsg(e);
                                    }
                                    AutoStartCheckManager.setIgnoreBatteryBeforeTipDialog(null);
                                }
                            });
        }

        if (!mIgnoreBatteryBeforeTipDialog.isShowing()) {
            mIgnoreBatteryBeforeTipDialog.show();
        }
    }

    private static void showIgnoreBatteryOptimizationDialog(final Context context) {
        // The button opens the general battery-optimization list from
        // getBatteryOptimizationSettingsIntent. Start failures are caught, and the field is reset
        // through its setter so hasAutoStartDialogShowing no longer counts this dialog.
        if (mIgnoreBatteryOptimizationDialog == null) {
            mIgnoreBatteryOptimizationDialog = new AlertDialog(context).builder().setCancelable(false)
                    .setTitle(getResString(R.string.intent_battery_optimization))
                    .setMsg(getIntentTipDescriptionSetUnlimited())
                    .setPositiveButton(context.getString(R.string.dialog_setting),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        context.startActivity(AutoStartCheckManager.getBatteryOptimizationSettingsIntent());
                                    } catch (Exception e) {
                                        StackTrace2StringUtil.getStackMsg(e);
                                    }
                                    AutoStartCheckManager.setIgnoreBatteryOptimizationDialog(null);
                                }
                            });
        }

        if (!mIgnoreBatteryOptimizationDialog.isShowing()) {
            mIgnoreBatteryOptimizationDialog.show();
        }
    }

    /**
     * The caller decides what "next step" does through the listener, which may be null. As with
     * the other dialogs, the listener captured at first build is kept until a click clears the
     * field.
     */
    public static void showTotalGuideDialog(Context context, final OnTotalGuideDialogListener listener) {
        if (mTotalGuideDialog == null) {
            mTotalGuideDialog = new AlertDialog(context).builder().setCancelable(false)
                    .setTitle(getResString(R.string.message_notification_settings))
                    .setMsg(getResString(R.string.message_notification_settings_tip))
                    .setPositiveButton(context.getString(R.string.next_step),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onClickPositiveButton(v);
                                    }
                                    AutoStartCheckManager.setTotalGuideDialog(null);
                                }
                            });
        }

        if (!mTotalGuideDialog.isShowing()) {
            mTotalGuideDialog.show();
        }
    }

    /**
     * Returns quietly when either argument is null. When the intent fails to start, it tries this
     * app's details page instead; that second start is outside the try block.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            PalLog.d(TAG, "startActivitySafely context is null or intent is null>error!");
            return;
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            StackTrace2StringUtil.getStackMsg(e);
            context.startActivity(AutoStartCheckManager.getSettingIntent(context));
        }
    }

    /**
     * Callbacks from loopShowIntentWrapperDialog: onShow when the dialog first appears, onUpdate
     * when it moves to a new entry while visible, and onDismiss once after the last entry. None of
     * them fires for entries handed to the guide activity.
     */
    public interface LoopShowIntentWrapperDialogStateListener {
        void onDismiss();

        void onShow(int index, IntentWrapper intentWrapper);

        void onUpdate(int index, IntentWrapper intentWrapper);
    }

    /**
     * Callback for showTotalGuideDialog's positive button; it runs before the shared dialog
     * reference is cleared.
     */
    public interface OnTotalGuideDialogListener {
        void onClickPositiveButton(View v);
    }
}
