/*
 * Reads the app's version name and code from the package manager, compares dotted version strings,
 * and returns system and device values from Build and Settings. Lookup failures are caught and
 * turned into "" or 0, and the device id falls back to a random UUID.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * @Description: 应用版本获取相关工具类
 */

public class VersionUtil {
    /**
     * The dot is escaped because String.split takes a regular expression.
     */
    private static final String VERSION_SPLIT = "\\.";

    public static String getAppVersionName(Context context)//获取版本名
    {
        String versionName = "";
        try {
            PackageInfo pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A missing or empty versionName becomes "", and so does a failed package lookup.
            if (versionName == null || versionName.length() <= 0) {

                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getAppVersionCode(Context context)//获取版本号
    {
        int versionCode = 0;
        try {
            PackageInfo pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode stays 0 when the package lookup throws.
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 对比第一个版本号是否大于第二个版本号
     *
     * @param version1
     * @param version2
     * @return 返回true表示大于或等于；返回false表示小于
     */
    public static boolean versionCompare(String version1, String version2) {
        // A null on either side gives false.
        if (version1 == null || version2 == null) {
            return false;
        }
        String[] version1Array = version1.split(VERSION_SPLIT);
        String[] version2Array = version2.split(VERSION_SPLIT);
        int arrayLength1 = version1Array.length;
        int arrayLength2 = version2Array.length;
        int minLength = Math.min(arrayLength1, arrayLength2);
        for (int i = 0; i < minLength; i++) {
            String segment1 = version1Array[i];
            String segment2 = version2Array[i];
            // Only the first segment that differs as a number decides. For example, "1.10"
            // vs "1.9" gives true because 10 > 9.
            if (!TextUtils.equals(segment1, segment2)) {
                int int1 = DataTypeConvertUtils.string2Int(version1Array[i]);
                int int2 = DataTypeConvertUtils.string2Int(version2Array[i]);
                if (int1 > int2) {
                    return true;
                }
                if (int1 < int2) {
                    return false;
                }
            }
        }
        // When every shared segment matches, the version with at least as many segments wins.
        // "1.2.0" vs "1.2" gives true, "1.2" vs "1.2.0" gives false, and equal strings give true.
        if (arrayLength1 >= arrayLength2) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前系统版本类型
     *
     * @return
     */
    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取当前设备类型，品牌
     *
     * @return
     */
    public static String getVendor() {
        return Build.BRAND;

    }

    /**
     * 获取当前设备类型，型号
     *
     * @return
     */
    public static String getMobileModel() {
        return Build.MODEL;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }


    /**
     * 获取设备ID号
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        String androidId = null;
        try {
            // A failed lookup leaves androidId null, which then takes the UUID path.
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty id, or one equal to this fixed value, is replaced by a fresh random UUID. The
        // UUID is not stored, so each such call returns a different id.
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
            PalLog.e("VersionUtil", "getDeviceId:android id is error and generate it! androidId="
                    + androidId);
            return UUID.randomUUID().toString();
        }

        return androidId;
    }
}
