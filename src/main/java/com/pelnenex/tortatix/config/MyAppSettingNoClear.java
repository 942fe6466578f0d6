/*
 * Stores several kinds of values in one private preferences file, "user_no_clear": developer
 * switches (HTTP mode, logging, database debugging, WebView debugging, test environment), the
 * server environment name, permission-prompt counters, message counts, font scale, a device id and
 * a refresh time. Some keys are global; others are prefixed with the current account's code from
 * MyAppSetting, so several accounts share the file without key collisions. Every public setter
 * writes with commit, so values are on disk when it returns. Nothing in this class clears the
 * file.
 */
package com.pelnenex.tortatix.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnenex.tortatix.MyAppApplication;

public class MyAppSettingNoClear {
    /**
     * The file name has no account part; per-account separation comes only from key prefixes.
     */
    private final static String SP_FILE_USER_NO_CLEAR = "user_no_clear";
    /**
     * Keys for the developer switches and the server environment are global, with no account
     * prefix.
     */
    private final static String IS_HTTP_MODE = "isHttpMode";
    private final static String IS_OPEN_LOG = "isOpenLog";
    private final static String IS_OPEN_STETHO = "isOpenStetho";
    private final static String IS_OPEN_WEBVIEW_DEBUG = "isOpenWebviewDebug";
    private final static String IS_TEST_ENV = "isTestEnv";
    private final static String SERVER_ENVIRONMENT = "server_environment";
    /**
     * Used as the whole key, trailing underscore included, with no account prefix.
     */
    private final static String CHECK_AUTO_START_TIMES = "check_auto_start_times_";
    /**
     * Used after an account-code prefix and an underscore, like most keys below.
     */
    private final static String OFFLINE_MSG_COUNT = "offline_msg_count";
    private final static String UNARRIVED_PUSH_MSG_COUNT = "unarrived_push_msg_count";
    private final static String FONT_SIZE_SCALE = "font_size_scale";
    /**
     * Also used as the whole key, with its trailing underscore and no account prefix.
     */
    private final static String CHECK_IGNORING_BATTERY_OPTIMIZATIONS_TIMES = "check_ignoring_battery_optimizations_times_";
    private final static String SHOW_AUTO_START_DIALOG_TIME = "show_auto_start_dialog_time";
    private final static String IS_SHOW_AUTO_START_RED_BADGE = "is_show_auto_start_red_badge";
    private final static String SHOW_AUTO_TIP_DIALOG_TIMES = "show_auto_tip_dialog_times";
    private final static String IS_CHANGE_ENVIRONMENT = "is_change_environment";
    /**
     * Changing this literal makes getUnDeviceId return "" on devices that saved under the old key.
     */
    public final static String DEVICE_ID_CACHE_TAG = "uni_device_id_tag";
    /**
     * Appended to MyAppSetting.getMyCode() with no separator, e.g. code "1001" gives
     * "1001web_white_url_request_time".
     */
    public final static String WEB_WHITE_URL_REQUEST_TIME = "web_white_url_request_time";
    /**
     * Defaults returned when a switch has never been written; all five are off.
     */
    private final static boolean IS_OPEN_LOG_DEF = false;
    private final static boolean IS_OPEN_STETHO_DEF = false;
    private final static boolean IS_OPEN_WEBVIEW_DEBUG_DEF = false;
    private final static boolean IS_TEST_ENV_DEF = false;
    private final static boolean IS_HTTP_MODE_DEF = false;

    /**
     * Both three-argument setters pass isCommit true, so every public setter here commits
     * synchronously.
     */
    private static void setBooleanValue(Context context, String key, boolean bool) {
        setBooleanValue(context, key, bool, true);
    }

    /**
     * commit blocks until the write reaches disk; apply returns at once and writes in the
     * background.
     */
    private static void setBooleanValue(Context context, String key, boolean bool, boolean isCommit) {
        SharedPreferences.Editor edit = getEdit(context);
        if (isCommit) {
            edit.putBoolean(key, bool).commit();
        } else {
            edit.putBoolean(key, bool).apply();
        }
    }

    private static void setStringValue(Context context, String key, String bool) {
        setStringValue(context, key, bool, true);
    }

    private static void setStringValue(Context context, String key, String bool, boolean isCommit) {
        SharedPreferences.Editor edit = getEdit(context);
        if (isCommit) {
            edit.putString(key, bool).commit();
        } else {
            edit.putString(key, bool).apply();
        }
    }

    /**
     * The int and long setters always commit and have no apply option.
     */
    private static void setIntValue(Context context, String key, int integer) {
        getEdit(context)
                .putInt(key, integer)
                .commit();
    }

    private static void setLongValue(Context context, String key, long integer) {
        getEdit(context)
                .putLong(key, integer)
                .commit();
    }

    /**
     * Returns defaultValue only when the key is absent; a non-boolean stored under the key makes
     * getBoolean throw.
     */
    private static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        return getEventSp(context).getBoolean(key, defaultValue);
    }

    private static int getIntValue(Context context, String key, int defaultValue) {
        return getEventSp(context).getInt(key, defaultValue);
    }

    private static long getLongValue(Context context, String key, long defaultValue) {
        return getEventSp(context).getLong(key, defaultValue);
    }

    /**
     * If the key holds a non-string value, getString throws and the default is returned instead.
     */
    private static String getStringValue(Context context, String key, String defaultValue) {
        try {
            return getEventSp(context).getString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Gives a fresh editor on each call, so each setter commits its own single change.
     */
    private static SharedPreferences.Editor getEdit(Context context) {
        return getEventSp(context).edit();
    }

    /**
     * Opens the same file for every account and environment; the platform hands back a cached
     * instance for the same name.
     */
    private static SharedPreferences getEventSp(Context context) {
        String spName = SP_FILE_USER_NO_CLEAR;
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 是否开启Http模式
     *
     * @param context
     * @param isHttpMode
     */
    public static void setIsHttpMode(Context context, boolean isHttpMode) {
        // Global key, not prefixed by account.
        setBooleanValue(context, IS_HTTP_MODE, isHttpMode);
    }

    /**
     * 是否获取Http模式，默认关闭
     *
     * @param context
     * @return 该项目是否开启本地Http模式
     */
    public static boolean getIsHttpMode(Context context) {
        return getBooleanValue(context, IS_HTTP_MODE, IS_HTTP_MODE_DEF);
    }

    /**
     * 设置是否开启日志，默认关闭
     *
     * @param context
     * @param isOpenLog
     */
    public static void setIsOpenLog(Context context, boolean isOpenLog) {
        setBooleanValue(context, IS_OPEN_LOG, isOpenLog);
    }

    /**
     * 获取是否开启日志，默认关闭
     *
     * @param context
     * @return 该项目是否开启系统日志
     */
    public static boolean getIsOpenLog(Context context) {
        return getBooleanValue(context, IS_OPEN_LOG, IS_OPEN_LOG_DEF);
    }

    /**
     * 设置是否调试数据库，默认关闭
     *
     * @param context
     * @param isOpen
     */
    public static void setIsOpenStetho(Context context, boolean isOpen) {
        setBooleanValue(context, IS_OPEN_STETHO, isOpen);
    }

    /**
     * 是否开启调试数据库，默认关闭
     *
     * @param context
     * @return 该项目是否开启数据库调试信息
     */
    public static boolean getIsOpenStetho(Context context) {
        return getBooleanValue(context, IS_OPEN_STETHO, IS_OPEN_STETHO_DEF);
    }

    /**
     * 是否开启WEB开发者模式，默认关闭
     *
     * @param context
     * @param isOpen
     */
    public static void setIsOpenWebviewDebug(Context context, boolean isOpen) {
        setBooleanValue(context, IS_OPEN_WEBVIEW_DEBUG, isOpen);
    }

    /**
     * 是否开启WEB开发者模式
     *
     * @param context
     * @return
     */
    public static boolean getIsOpenWebViewDebug(Context context) {
        return getBooleanValue(context, IS_OPEN_WEBVIEW_DEBUG, IS_OPEN_WEBVIEW_DEBUG_DEF);
    }

    /**
     * 该应用在不同服务端切换
     *
     * @param context
     * @param serverEnvironment
     */
    public static void setServerEnvironment(Context context, String serverEnvironment) {
        // Any string is saved as given; getServerEnvironment falls back to "main" only when the
        // key is absent.
        setStringValue(context, SERVER_ENVIRONMENT, serverEnvironment);
    }

    /**
     * 获取该应用在不同服务端切换
     *
     * @param context
     * @return
     */
    public static String getServerEnvironment(Context context) {
        // Returns "main" when no environment name has been saved.
        return getStringValue(context, SERVER_ENVIRONMENT, "main");
    }

    /**
     * 设置该应用是否测试环境
     *
     * @param context
     * @param isTestEnv
     */
    public static void setIsTestEnv(Context context, boolean isTestEnv) {
        setBooleanValue(context, IS_TEST_ENV, isTestEnv);
    }

    /**
     * 获取该应用是否测试环境
     *
     * @param context
     * @return
     */
    public static boolean getIsTextEnv(Context context) {
        // Reads the IS_TEST_ENV key that setIsTestEnv writes.
        return getBooleanValue(context, IS_TEST_ENV, IS_TEST_ENV_DEF);
    }

    /**
     * 设置自启后台权限请求次数
     *
     * @param checkAutoStartTimes
     */
    public static void setCheckAutoStartTimes(int checkAutoStartTimes) {
        // Stored under a global key, so all accounts on the device share the count.
        setIntValue(MyAppApplication.getContext(), CHECK_AUTO_START_TIMES, checkAutoStartTimes);
    }

    /**
     * 获取自启后台权限请求次数
     *
     * @return
     */
    public static int getCheckAutoStartTimes() {
        // Returns 0 until a count is saved.
        return getIntValue(MyAppApplication.getContext(), CHECK_AUTO_START_TIMES, 0);
    }


    /**
     * 设置电池免杀权限请求次数
     *
     * @param checkIgnoringBatteryOptimizationTimes
     */
    public static void setCheckIgnoringBatteryOptimizationsTimes(int checkIgnoringBatteryOptimizationTimes) {
        setIntValue(MyAppApplication.getContext(), CHECK_IGNORING_BATTERY_OPTIMIZATIONS_TIMES, checkIgnoringBatteryOptimizationTimes);
    }

    /**
     * 获取电池免杀权限请求次数
     *
     * @return
     */
    public static int getCheckIgnoringBatteryOptimizationsTimes() {
        return getIntValue(MyAppApplication.getContext(), CHECK_IGNORING_BATTERY_OPTIMIZATIONS_TIMES, 0);
    }

    /**
     * 设置离线消息数，增量拉取使用
     * @param offlineMsgCount
     */
    public static void setOfflineMsgCount(int offlineMsgCount) {
        // Keys are account-scoped: code "1001" gives "1001_offline_msg_count", so each account
        // keeps its own count in the shared file.
        String myCode = MyAppSetting.getCode(MyAppApplication.getContext());
        setIntValue(MyAppApplication.getContext(), myCode + "_" + OFFLINE_MSG_COUNT, offlineMsgCount);
    }

    /**
     * 获取离线消息数，增量拉取使用
     * @return
     */
    public static int getOfflineMsgCount() {
        // Must build the key exactly as the setter does, or the read misses the saved count and
        // returns 0.
        String myCode = MyAppSetting.getCode(MyAppApplication.getContext());
        return getIntValue(MyAppApplication.getContext(), myCode + "_" + OFFLINE_MSG_COUNT, 0);
    }

    /**
     * 理论已产生的离线消息数
     * @param count
     */
    public static void setUnarrivedPushMsgCount(int count) {
        // Uses the same account-prefixed key pattern as the offline count, under a separate key.
        String myCode = MyAppSetting.getCode(MyAppApplication.getContext());
        setIntValue(MyAppApplication.getContext(), myCode + "_" + UNARRIVED_PUSH_MSG_COUNT, count);
    }

    /**
     * 理论已产生的离线消息数
     * @return
     */
    public static int getUnarrivedPushMsgCount() {
        // Returns 0 until setUnarrivedPushMsgCount has stored a value for this account.
        String myCode = MyAppSetting.getCode(MyAppApplication.getContext());
        return getIntValue(MyAppApplication.getContext(), myCode + "_" + UNARRIVED_PUSH_MSG_COUNT, 0);
    }

    /**
     * 设置手动打开自启动弹窗次数
     *
     * @param showAutoTipDialogTimes
     */
    public static void setShowAutoTipDialogTimes(int showAutoTipDialogTimes) {
        // Per-account, so a new account starts at 0.
        String myCode = MyAppSetting.getCode(MyAppApplication.getContext());
        setIntValue(MyAppApplication.getContext(), myCode + "_" + SHOW_AUTO_TIP_DIALOG_TIMES, showAutoTipDialogTimes);
    }

    /**
     * 获取手动打开自启动弹窗次数
     *
     * @return
     */
    public static int getShowAutoTipDialogTimes() {
        String myCode = MyAppSetting.getCode(MyAppApplication.getContext());
        return getIntValue(MyAppApplication.getContext(), myCode + "_" + SHOW_AUTO_TIP_DIALOG_TIMES, 0);
    }

    /**
     * 设置弹窗时间
     *
     * @param showAutoStartDialogTime
     */
    public static void setShowAutoStartDialogTime(long showAutoStartDialogTime) {
        String myCode = MyAppSetting.getCode(MyAppApplication.getContext());
        // Stored as a long under the account-prefixed key; reading an unset value gives 0.
        setLongValue(MyAppApplication.getContext(), myCode + "_" + SHOW_AUTO_START_DIALOG_TIME, showAutoStartDialogTime);
    }

    /**
     * 获取弹窗时间
     *
     * @return
     */
    public static long getShowAutoStartDialogTime() {
        String myCode = MyAppSetting.getCode(MyAppApplication.getContext());
        // 0 when no dialog time is stored for this account.
        return getLongValue(MyAppApplication.getContext(), myCode + "_" + SHOW_AUTO_START_DIALOG_TIME, 0);
    }

    /**
     * 设置字号缩放比
     *
     * @param fontSizeScale
     */
    public static void setFontSizeScale(int fontSizeScale) {
        String myCode = MyAppSetting.getCode(MyAppApplication.getContext());
        // Stored as an int under the account-prefixed key; the getter returns 0 when this account
        // has never set one.
        setIntValue(MyAppApplication.getContext(), myCode + "_" + FONT_SIZE_SCALE, fontSizeScale);
    }

    /**
     * 获取字号缩放比
     *
     * @return
     */
    public static int getFontSizeScale() {
        String myCode = MyAppSetting.getCode(MyAppApplication.getContext());
        return getIntValue(MyAppApplication.getContext(), myCode + "_" + FONT_SIZE_SCALE, 0);
    }

    /**
     * 设置我的页面自启动按钮常驻红点提示
     *
     */
    public static void setShowAutoStartRedBadge(boolean showAutoStartRedBadge) {
        String myCode = MyAppSetting.getCode(MyAppApplication.getContext());
        // Per-account, and false when never set.
        setBooleanValue(MyAppApplication.getContext(), myCode + "_" + IS_SHOW_AUTO_START_RED_BADGE, showAutoStartRedBadge);
    }

    /**
     * 获取我的页面自启动按钮常驻红点提示
     *
     */
    public static boolean isShowAutoStartRedBadge() {
        String myCode = MyAppSetting.getCode(MyAppApplication.getContext());
        return getBooleanValue(MyAppApplication.getContext(), myCode + "_" + IS_SHOW_AUTO_START_RED_BADGE, false);
    }

    /**
     * 设置已经切换过环境
     * @param isChangeEnv
     */
    public static void setIsChangeEnv(boolean isChangeEnv) {
        // Global key, shared by every account.
        setBooleanValue(MyAppApplication.getContext(), IS_CHANGE_ENVIRONMENT, isChangeEnv);
    }

    /**
     * 是否已经切换过环境
     * @return
     */
    public static boolean getIsChangeEnv() {
        // Returns false until setIsChangeEnv(true) has been called on this device.
        return getBooleanValue(MyAppApplication.getContext(), IS_CHANGE_ENVIRONMENT, false);
    }

    /**
     * 设置缓存深度标识ID
     *
     * @param context
     * @param deviceId
     */
    public static void setUnDeviceId(Context context, String deviceId) {
        // Global key with no account part, so one id serves all accounts.
        setStringValue(context, DEVICE_ID_CACHE_TAG, deviceId);
    }

    /**
     * 获取缓存深度标识ID
     *
     * @param context
     */
    public static String getUnDeviceId(Context context) {
        // Returns an empty string when nothing is cached or when the stored value is not a string.
        return getStringValue(context, DEVICE_ID_CACHE_TAG, "");
    }

    /**
     * 设置web url白名单上次刷新的时间
     *
     * @param context
     * @param time
     */
    public static void setWebWhiteUrlListTime(Context context, long time) {
        // The prefix comes from MyAppSetting.getMyCode(), not from getCode(context) as the other
        // account keys do; the context is used only to open the file.
        setLongValue(context, MyAppSetting.getMyCode() + WEB_WHITE_URL_REQUEST_TIME, time);
    }

    /**
     * 获取web url白名单上次刷新的时间
     *
     * @param context
     */
    public static long getWebWhiteUrlListTime(Context context) {
        // Returns 0L when no refresh time is stored for this account, so the first check sees an
        // epoch-zero time.
        return getLongValue(context, MyAppSetting.getMyCode() + WEB_WHITE_URL_REQUEST_TIME, 0L);
    }

}
