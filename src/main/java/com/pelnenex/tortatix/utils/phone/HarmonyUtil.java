/*
 * Uses reflection to detect HarmonyOS through a Huawei build class and to read its version from an
 * Android system property. Both methods catch every exception, so neither one throws.
 */
package com.pelnenex.tortatix.utils.phone;

import java.lang.reflect.Method;

/**
 * @Description: 鸿蒙工具类
 */
public class HarmonyUtil {

    /**
     * 获取鸿蒙系统版本号
     */
    public static String getHarmonyOs(){
        return getProp("hw_sc.build.platform.version");
    }

    private static String getProp(String key) {
        try {
            Class<?> clzSystemProperties = Class.forName("android.os.SystemProperties");
            Method getter = clzSystemProperties.getDeclaredMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored and the class object
            // serves only as a placeholder.
            Object result = getter.invoke(clzSystemProperties, key);
            return (String) result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any reflection failure ends here with an empty string, never null.
        return "";
    }

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Exception e) {
            // Also reached when the class or method is absent, or when the brand is null and
            // toString throws.
            return false;
        }
    }
}
