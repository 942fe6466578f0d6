/*
 * Holds per-vendor constants for sending the user to background-autostart and power-setting
 * screens. Each nested class pairs int type codes with the strings for building an Intent to that
 * screen: either an explicit package and class, or an action with a category and sometimes extra
 * keys. Type codes are grouped by tens per vendor (Huawei 10s, Xiaomi 20s, Samsung 30s, Meizu 40s,
 * Oppo 50s, Vivo 60s, Gionee 70s, Letv 80s, Coolpad 90s, lenovo 100s, Zte 110s, Htc 120s), and
 * CommonSetting uses 0 and 1, so every code in the class is distinct.
 */
package com.pelnenex.tortatix.autostart;

/**
 * 关于后台自启，各机型定义容错
 *
 */

public class AutoStartConstant {
    /**
     * Samsung screens are split by system version, with codes 30 to 35, and each code has its own
     * package and class pair.
     */
    public static class Samsung {
        //type
        public static final int SAMSUNG_5_0_BG_RUNNING = 30;
        public static final int SAMSUNG_6_0_BG_RUNNING = 31;
        public static final int SAMSUNG_6_0_POWER_OPTIMIZATION = 32;
        public static final int SAMSUNG_7_0_AUTO_START = 33;
        /**
         * SAMSUNG_M (34) uses the same sm_cn package as the 7.0 autostart entry, but a battery
         * activity instead of the dashboard.
         */
        public static final int SAMSUNG_M = 34;
        public static final int SAMSUNG_7_0 = 35;
        //intent
        public static final String SAMSUNG_5_0_BG_RUNNING_INTENT_PKG = "com.android.settings";
        public static final String SAMSUNG_5_0_BG_RUNNING_IINTENT_CLS = "com.android.settings.SecuritySettings";
        public static final String SAMSUNG_6_0_BG_RUNNING_INTENT_PKG = "com.samsung.android.sm";
        public static final String SAMSUNG_6_0_BG_RUNNING_IINTENT_CLS = "com.samsung.android.sm.ui.dashboard.SmartManagerDashBoardActivity";
        public static final String SAMSUNG_6_0_POWER_OPTIMIZATION_INTENT_PKG = "com.android.settings";
        /**
         * The $ marks a nested class in its binary name, which is the form a component class name
         * must take.
         */
        public static final String SAMSUNG_6_0_POWER_OPTIMIZATION_IINTENT_CLS = "com.android.settings.Settings$PowerUsageSummaryActivity";
        public static final String SAMSUNG_7_0_AUTO_START_INTENT_PKG = "com.samsung.android.sm_cn";
        public static final String SAMSUNG_7_0_AUTO_START_IINTENT_CLS = "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity";
        //samsung M
        public static final String SAMSUNG_M_INTENT_PKG = "com.samsung.android.sm_cn";
        public static final String SAMSUNG_M_INTENT_CLS = "com.samsung.android.sm.ui.battery.BatteryActivity";
        /**
         * The class name is fully qualified and need not start with the package string: this
         * package is com.samsung.android.lool, while the class lives under com.samsung.android.sm.
         */
        public static final String SAMSUNG_7_0_INTENT_PKG = "com.samsung.android.lool";
        public static final String SAMSUNG_7_0_INTENT_CLS = "com.samsung.android.sm.ui.battery.AppSleepListActivity";

    }

    /**
     * AUTO_START is reached by an action plus the default category with no component, and
     * XIAOMI_GOD by an explicit package and class.
     */
    public static class Xiaomi {
        public static final int AUTO_START = 20;
        public static final int XIAOMI_GOD = 21;

        //extra
        public static final String XIAOMI_GOD_INTENT_INTENT_EXTRA_PKG_NAME_KEY = "package_name";
        public static final String XIAOMI_GOD_INTENT_INTENT_EXTRA_PKG_LABEL_KEY = "package_label";
        //intent
        public static final String AUTO_START_INTENT_ACTION = "miui.intent.action.OP_AUTO_START";
        public static final String AUTO_START_INTENT_CATEGORY = "android.intent.category.DEFAULT";

        public static final String XIAOMI_GOD_INTENT_PKG = "com.miui.powerkeeper";
        public static final String XIAOMI_GOD_INTENT_CLS = "com.miui.powerkeeper.ui.HiddenAppsConfigActivity";
    }

    /**
     * AUTO_START uses an action, the default category and a packageName extra key, while
     * STANDBY_POWER uses an explicit component.
     */
    public static class Meizu {
        public static final int AUTO_START = 40;
        public static final int STANDBY_POWER = 41;
        //extra
        public static final String AUTO_START_INTENT_EXTRA_PKG_NAME_KEY = "packageName";
        //intent
        public static final String AUTO_START_INTENT_CATEGORY = "android.intent.category.DEFAULT";
        public static final String AUTO_START_INTENT_ACTION = "com.meizu.safe.security.SHOW_APPSEC";

        public static final String STANDBY_POWER_INTENT_PKG = "com.meizu.safe";
        public static final String STANDBY_POWER_INTENT_CLS = "com.meizu.safe.powerui.PowerAppPermissionActivity";
    }

    /**
     * Only AUTO_START and LOCK_SCREEN_CLEAN have intent strings here; FLOAT_WINDOW (12) has none
     * in this class.
     */
    public static class Huawei {
        public static final int AUTO_START = 10;
        public static final int LOCK_SCREEN_CLEAN = 11;
        public static final int FLOAT_WINDOW = 12;

        //intent
        public static final String AUTO_START_INTENT_ACTION = "huawei.intent.action.HSM_BOOTAPP_MANAGER";

        public static final String LOCK_SCREEN_CLEAN_INTENT_PKG = "com.huawei.systemmanager";
        public static final String LOCK_SCREEN_CLEAN_INTENT_CLS = "com.huawei.systemmanager.optimize.process.ProtectActivity";
    }

    public static class Oppo {
        public static final int AUTO_START = 50;
        public static final int BG_FREEZE = 52;
        /**
         * Codes are declared out of numeric order: AUTO_START 50, AUTO_START_OLD 51, BG_FREEZE 52.
         * The OLD pair differs from AUTO_START only in the com.color rather than com.coloros
         * prefix.
         */
        public static final int AUTO_START_OLD = 51;

        //intent
        public static final String AUTO_START_INTENT_PKG = "com.coloros.safecenter";
        public static final String AUTO_START_INTENT_CLS = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
        public static final String AUTO_START_OLD_INTENT_PKG = "com.color.safecenter";
        public static final String AUTO_START_OLD_INTENT_CLS = "com.color.safecenter.permission.startup.StartupAppListActivity";

        public static final String BG_FREEZE_INTENT_PKG = "com.coloros.oppoguardelf";
        public static final String BG_FREEZE_INTENT__CLS = "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity";
    }

    /**
     * AUTO_START and SPEED_UP_WHITE_LIST share the com.iqoo.secure package but open different
     * activities, and BG_POWER lives in a separate package.
     */
    public static class Vivo {
        public static final int AUTO_START = 60;
        public static final int BG_POWER = 61;
        public static final int SPEED_UP_WHITE_LIST = 62;
        //intent
        public static final String AUTO_START_INTENT_PKG = "com.iqoo.secure";
        public static final String AUTO_START_INTENT_CLS = "com.iqoo.secure.MainActivity";
        public static final String BG_POWER_INTENT_PKG = "com.vivo.abe";
        public static final String BG_POWER_INTENT_CLS = "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity";
        public static final String SPEED_UP_WHITE_LIST_INTENT_PKG = "com.iqoo.secure";
        public static final String SPEED_UP_WHITE_LIST_INTENT_CLS = "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity";
    }

    /**
     * Both type codes resolve to the same package and class, so only the code tells AUTO_START and
     * GREEN_BG apart.
     */
    public static class Gionee {
        public static final int AUTO_START = 70;
        public static final int GREEN_BG = 71;
        //intent
        public static final String AUTO_START_INTENT_PKG = "com.gionee.softmanager";
        public static final String AUTO_START_INTENT_CLS = "com.gionee.softmanager.MainActivity";
        public static final String GREEN_BG_INTENT_PKG = "com.gionee.softmanager";
        public static final String GREEN_BG_INTENT_CLS = "com.gionee.softmanager.MainActivity";
    }

    /**
     * Both entries are in one package and open different activities for autoboot and background
     * management.
     */
    public static class Letv {
        public static final int AUTO_START = 80;
        public static final int APP_SAFE = 81;
        //intent
        public static final String AUTO_START_INTENT_PKG = "com.letv.android.letvsafe";
        public static final String AUTO_START_INTENT_CLS = "com.letv.android.letvsafe.AutobootManageActivity";
        public static final String APP_SAFE_INTENT_PKG = "com.letv.android.letvsafe";
        public static final String APP_SAFE_INTENT_CLS = "com.letv.android.letvsafe.BackgroundAppManageActivity";
    }

    /**
     * This vendor has a single type code with one explicit component.
     */
    public static class Coolpad {
        public static final int AUTO_START = 90;

        //intent
        public static final String AUTO_START_INTENT_PKG = "com.yulong.android.security";
        public static final String AUTO_START_INTENT_CLS = "com.yulong.android.seccenter.tabbarmain";
    }

    /**
     * Each of the two codes points at a different package; the power entry's class uses the $
     * nested-class form.
     */
    public static class lenovo {
        public static final int BG_MANAGER = 100;
        public static final int BG_POWER = 101;
        //intent
        public static final String BG_MANAGER_INTENT_PKG = "com.lenovo.security";
        public static final String BG_MANAGER_INTENT_CLS = "com.lenovo.security.purebackground.PureBackgroundActivity";
        public static final String BG_POWER_INTENT_PKG = "com.lenovo.powersetting";
        public static final String BG_POWER_INTENT_CLS = "com.lenovo.powersetting.ui.Settings$HighPowerApplicationsActivity";
    }

    /**
     * Both codes share one package and differ only in the activity class.
     */
    public static class Zte {
        public static final int AUTO_START = 110;
        public static final int LOCK_SCREEN_CLEAN = 111;
        //intent
        public static final String AUTO_START_INTENT_PKG = "com.zte.heartyservice";
        public static final String AUTO_START_INTENT_CLS = "com.zte.heartyservice.autorun.AppAutoRunManager";
        public static final String LOCK_SCREEN_CLEAN_INTENT_PKG = "com.zte.heartyservice";
        public static final String LOCK_SCREEN_CLEAN_INTENT_CLS = "com.zte.heartyservice.setting.ClearAppSettingsActivity";
    }

    /**
     * The power-save entry sits in a package separate from the security-center autostart entry.
     */
    public static class Htc {
        public static final int AUTO_START = 120;
        public static final int POWER_SAVE = 121;
        //intent
        public static final String AUTO_START_INTENT_PKG = "com.htc.securitycenter";
        public static final String AUTO_START_INTENT_CLS = "com.htc.securitycenter.main.MainActivity";
        public static final String POWER_SAVE_INTENT_PKG = "com.toolwiz.batterymaster.htc";
        public static final String POWER_SAVE_INTENT_CLS = "com.toolwiz.batterymaster.ui.activity.BatteryMainActivity";
    }

    /**
     * Codes 0 and 1 have no package, class or action strings in this class.
     */
    public static class CommonSetting {
        public static final int NOTIFICATION_SETTING = 0;
        public static final int DOZE = 1;
    }
}
