/*
 * Static helpers for the app process: deciding whether the app counts as in the background,
 * reading the device locale, keeping the screen on, starting, restarting or ending the app,
 * checking that an activity resolves, and taking SHA-256 fingerprints of signing certificates. The
 * two background checks differ: one counts started activities through MyAppApplication, the other
 * asks system services. keepScreenLighton and releaseLight share one static wake lock and are both
 * synchronized on the class.
 */
package com.pelnenex.tortatix.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.PowerManager;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.ChannelSettings;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtil {
    private static final String TAG = "AppUtil";
    /**
     * Created on the first keepScreenLighton and reused afterwards; it is not reference-counted,
     * so a single releaseLight undoes any number of acquires.
     */
    private static PowerManager.WakeLock sScreenLock;

    /** True while no activity of the app is started (counted by MyAppApplication). */
    public static boolean isAppInBackgroundWhenReceiveMsg() {
        // A count of zero, or below zero, counts as background.
        return MyAppApplication.getActiveActivityCount() <= 0;
    }

    /**
     * Whether the app's process is not in the foreground; with screenOffAsBackground a turned-off
     * screen, and with lockedAsBackground a locked keyguard, count as background too.
     */
    public static boolean isAppIsInBackground(Context context, boolean screenOffAsBackground, boolean lockedAsBackground) {
        // Screen-off and keyguard checks run first and return early, before the process list is
        // read.
        if (screenOffAsBackground) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm != null && !pm.isInteractive()) {
                return true;
            }
        }
        if (lockedAsBackground) {
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (km != null && km.isKeyguardLocked()) {
                return true;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When ActivityManager or its process list is unavailable, the app is reported as
        // background.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only IMPORTANCE_FOREGROUND counts, so a process that is merely visible is still
            // reported as background.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null) {
                // A process can carry several packages; any one equal to this app's package name
                // makes the app foreground.
                for (String pkg : process.pkgList) {
                    if (pkg.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * From Android N the first entry of the locale list is the primary locale; older versions only
     * have the deprecated single locale field.
     */
    @SuppressWarnings("deprecation")
    private static Locale currentLocale(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }

    /** Device language with country, e.g. "zh-CN". */
    public static String getPhoneLanguage(Context context) {
        Locale locale = currentLocale(context);
        String country = locale.getCountry();
        // Locale zh_CN gives "zh-CN"; a locale with no country, such as "en", gives just "en".
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }

    /** Whether the device language is Simplified Chinese for mainland China. */
    public static boolean isZhRCN(Context context) {
        Locale locale = currentLocale(context);
        // The language must be exactly "zh" and the country "CN" in any case, so zh-TW or plain zh
        // give false.
        return "zh".equals(locale.getLanguage()) && "CN".equalsIgnoreCase(locale.getCountry());
    }

    /** Keeps the screen on (e.g. while a voice message plays) until releaseLight. */
    @SuppressLint("WakelockTimeout")
    public static synchronized void keepScreenLighton(Context context) {
        // The lock is built once from the application context, so it does not keep any caller's
        // context alive.
        if (sScreenLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (pm == null) {
                return;
            }
            sScreenLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "app:screenOn");
            // Without reference counting, repeated acquires don't stack up and one release frees
            // the lock.
            sScreenLock.setReferenceCounted(false);
        }
        // No timeout is set, so the screen stays bright until releaseLight runs.
        sScreenLock.acquire();
    }

    public static synchronized void releaseLight() {
        // The isHeld check means nothing happens when the lock was never acquired or could not be
        // created.
        if (sScreenLock != null && sScreenLock.isHeld()) {
            sScreenLock.release();
        }
    }

    /** Starts the app from its launcher activity. */
    public static void startAPP(Context context) {
        Intent intent = new Intent(context, ChannelSettings.getLauncherActivityClass());
        // NEW_TASK lets this run from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Starts launcherClass in a new task and ends this process. */
    public static void restartApp(Context context, Class<?> launcherClass) {
        Intent intent = new Intent(context, launcherClass);
        // NEW_TASK together with CLEAR_TASK drops the existing task, so launcherClass becomes its
        // root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // The process ends right after the start request is handed to the system.
        killApp();
    }

    /**
     * Ends the current process at once; code placed after a call to this is not reached.
     */
    public static void killApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /** Whether the given package declares the given activity class. */
    public static boolean isActivityExists(Context context, String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        // resolveActivity returns null when no declared activity matches the component.
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    /** SHA-256 fingerprints ("AB:CD:…") of the signing certificates of an installed package. */
    public static List<String> getAppSignaturesSHA256(String packageName) {
        List<String> result = new ArrayList<>();
        try {
            PackageInfo info = MyAppApplication.getContext().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Each certificate adds one fingerprint, in the order of the signatures array.
            for (Signature signature : info.signatures) {
                byte[] digest = MessageDigest.getInstance("SHA256").digest(signature.toByteArray());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each digest byte becomes two uppercase hex digits joined by colons; bytes
                    // 0xAB, 0x0C give "AB:0C".
                    sb.append(String.format(Locale.US, "%02X", b));
                }
                result.add(sb.toString());
            }
        } catch (Exception e) {
            PalLog.e(TAG, "getAppSignaturesSHA256:" + StackTrace2StringUtil.getStackMsg(e));
        }
        return result;
    }
}
