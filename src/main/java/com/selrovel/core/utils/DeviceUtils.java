/*
 * Device and package queries: a persisted unique id, the app's version name, whether location is
 * enabled, and hex-string decoding. getUniqueDeviceId keeps the id both in a static field and in
 * SharedPreferences named after the app label. It creates a new id through UniqueID only when
 * neither place holds one. Location is checked through LocationManager on Android 9 and later.
 * Before that, or when that call throws, it falls back to the secure LOCATION_MODE setting.
 */
package com.selrovel.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceUtils {

    private static String uniqueId;

    /**
     * Synchronized so that concurrent first calls can't each generate and store a different id.
     */
    public static synchronized String getUniqueDeviceId(Context context) {
        if (TextUtils.isEmpty(uniqueId)) {
            // The preferences file is named by the app label from AppHelper.getAppName;
            // MODE_MULTI_PROCESS asks the platform to reload the file if another process changed
            // it.
            SharedPreferences settings = context.getSharedPreferences(AppHelper.getAppName(context), Context.MODE_MULTI_PROCESS);
            String id = settings.getString("UniqueDeviceID", "");
            if (TextUtils.isEmpty(id)) {
                uniqueId = UniqueID.getId(context, "24");
                // apply() writes to disk asynchronously, while the static field serves later calls
                // straight away.
                settings.edit().putString("UniqueDeviceID", uniqueId).apply();
            } else {
                uniqueId = id;
            }
        }
        return uniqueId;
    }

    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed package lookup returns "0.0.0" instead of throwing.
            return "0.0.0";
        }
        return info.versionName;
    }

    /**
     * 定位是否开启
     */
    public static boolean isLocationEnabled(Context context) {
        if (context == null) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // P版本
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            try {
                return locationManager.isLocationEnabled();
            } catch (Exception e) {
                e.printStackTrace();
                return isLocationEnabledLegacy(context);
            }
        } else {
            return isLocationEnabledLegacy(context);
        }
    }

    private static boolean isLocationEnabledLegacy(Context context) {
        // Starts as LOCATION_MODE_OFF, so a failed read reports location as disabled.
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Converts pairs of hex digits to bytes, upper-casing first so a–f are accepted too. It
     * returns null for an odd length or any non-hex character. Example: "1aFF" becomes "1AFF",
     * which yields {0x1A, (byte)0xFF}, that is {26, -1}.
     */
    public static byte[] hexStringToBytes(String hexString) {
        hexString = hexString.toUpperCase().trim();
        if (hexString.length() % 2 != 0) {
            return null;
        }
        byte[] retData = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i++) {
            int int_ch;  // 两位16进制数转化后的10进制数
            char hex_char1 = hexString.charAt(i); ////两位16进制数中的第一位(高位*16)
            if (hex_char1 >= '0' && hex_char1 <= '9') {
                // '0' is 48, so digits map to 0–9; 'A' is 65, so subtracting 55 maps A–F to 10–15.
                int_ch = (hex_char1 - 48) * 16;   //// 0 的Ascll - 48
            } else if (hex_char1 >= 'A' && hex_char1 <= 'F') {
                int_ch = (hex_char1 - 55) * 16; //// A 的Ascll - 65
            } else {
                return null;
            }
            // The index advances here to consume the low digit, so the loop's own i++ then moves
            // on to the next pair.
            i++;
            char hex_char2 = hexString.charAt(i); ///两位16进制数中的第二位(低位)
            if (hex_char2 >= '0' && hex_char2 <= '9') {
                int_ch += (hex_char2 - 48); //// 0 的Ascll - 48
            } else if (hex_char2 >= 'A' && hex_char2 <= 'F') {
                int_ch += (hex_char2 - 55); //// A 的Ascll - 65
            } else {
                return null;
            }
            // i now points at the low digit, which is odd, so i/2 is the pair index: i=1 gives 0
            // and i=3 gives 1.
            retData[i / 2] = (byte) int_ch;//将转化后的数放入Byte里
        }
        return retData;
    }

}
