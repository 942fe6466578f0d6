/*
 * Identifies the device vendor and system variant, and builds device identifiers. Some checks look
 * up system properties that the nested BuildProperties class reads from the system build.prop
 * file. If those are absent, they fall back to substring matches on Build.MANUFACTURER. Others
 * match the vendor string from VersionUtil. Nothing is cached, so each isPropertiesExist call
 * opens and parses the file again.
 */
package com.pelnenex.tortatix.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

public class PhoneUtil {
    public static final String PUSH_TYPE_EMUI = "EMUI";
    public static final String PUSH_TYPE_HONOR = "HONOR";
    public static final String PUSH_TYPE_MIUI = "MIUI";
    public static final String PUSH_TYPE_OPPO = "OPPO";
    public static final String PUSH_TYPE_OTHER = "OTHER";
    public static final String PUSH_TYPE_VIVO = "VIVO";
    private static final String TAG = "PhoneUtil";
    /**
     * Compared with the lowercased serial, so any casing counts as missing.
     */
    private static final String UNKNOWN_SERIAL = "unknown";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    private static final String KEY_EMUI_VERSION_LEVEL = "ro.build.hw_emui_api_level";


    public static String getPushBrandModel(String brand, String pushType) {
        // Only a pushType equal to one of the six constants gets a "type/" prefix. For example,
        // vendor+model "XY" with PUSH_TYPE_OTHER gives "OTHER/XY". Any other value returns
        // vendor+model alone.
        String brandModel = VersionUtil.getVendor() + VersionUtil.getMobileModel();
        switch (pushType) {
            case PUSH_TYPE_EMUI:
            case PUSH_TYPE_MIUI:
            case PUSH_TYPE_HONOR:
            case PUSH_TYPE_VIVO:
            case PUSH_TYPE_OPPO:
            case PUSH_TYPE_OTHER:
                brandModel = pushType + "/" + brandModel;
                break;
        }
        return brandModel;
    }

    public static String getUUid() {
        return UUID.randomUUID().toString();
    }

    public static String getUniquePsuedoID() {
        // Each digit is a build field's length modulo 10, so this part depends only on string
        // lengths. For example, a 7-character board name adds "7".
        String devIDShort = "35" + (Build.BOARD.length() % 10) +
                (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10);
        String serial = null;
        try {
            // Read by reflection. Any failure, including a null field value, is swallowed and
            // leaves serial null.
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {
        }
        // serial 为空或为 unknown 时，直接使用随机 UUID 作为结果
        if ((TextUtils.isEmpty(serial)) || (UNKNOWN_SERIAL.equals(serial.toLowerCase()))) {
            PalLog.d(TAG, "getUniquePsuedoID:unknow serial!");
            return UUID.randomUUID().toString();
        }
        // The two hash codes become the UUID's high and low bits, so the same build fields and
        // serial always give the same ID, unlike the random fallback.
        return new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
    }

    /**
     * check the phone is emui or not
     */
    public static boolean isEMUI() {
        boolean isEMUI = false;
        // The property check runs first. The manufacturer match is used only when both keys are
        // absent or the file can't be read.
        isEMUI = isPropertiesExist(KEY_EMUI_VERSION_CODE) || isPropertiesExist(KEY_EMUI_VERSION_LEVEL);
        if (!isEMUI) {
            String manufacturer = Build.MANUFACTURER.toUpperCase();
            if (manufacturer.contains("HUAWEI") || manufacturer.contains("HONOR")) {
                isEMUI = true;
                PalLog.d(TAG, "Read build.prop failed!>getPushType:EMUI");
            }
        }
        return isEMUI;
    }

    public static boolean isFlyme() {
        try {
            final Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws rather than returning null, so reaching this line means Build
            // declares the method.
            return method != null;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * check the phone is honor or not
     */
    public static boolean isHonor() {
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        // Substring match on the upper-cased manufacturer, not an exact comparison.
        if (manufacturer.contains("HONOR")) {
            PalLog.d(TAG, "isHonor:true");
            return true;
        }
        return false;
    }

    public static boolean isMIUI() {
        boolean isMIUI = false;
        // Any one of the three keys is enough. The fallback accepts either of two vendor names.
        isMIUI = isPropertiesExist(KEY_MIUI_VERSION_CODE) || isPropertiesExist(KEY_MIUI_VERSION_NAME)
                || isPropertiesExist(KEY_MIUI_INTERNAL_STORAGE);
        if (!isMIUI) {
            String manufacturer = Build.MANUFACTURER.toUpperCase();
            if (manufacturer.contains("XIAOMI") || manufacturer.contains("REDMI")) {
                isMIUI = true;
                PalLog.d(TAG, "Read build.prop failed!>getPushType:MIUI");
            }
        }
        return isMIUI;
    }

    public static boolean isManufacturerEquals(String brandUpper) {
        if (TextUtils.isEmpty(brandUpper)) {
            return false;
        }
        // Despite the name, this is a case-insensitive substring test, so a short input can match
        // a longer manufacturer name.
        String vendor = brandUpper.toUpperCase();
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        if (manufacturer.contains(vendor)) {
            return true;
        }
        return false;
    }

    /**
     * check the phone is running on oppo or not
     */
    public static boolean isOppo() {
        // Uses VersionUtil's vendor rather than Build.MANUFACTURER; an empty vendor means no
        // match.
        String vendor = VersionUtil.getVendor();
        if (TextUtils.isEmpty(vendor)) {
            return false;
        }
        return vendor.toUpperCase().contains("OPPO");
    }

    /**
     * True only when every given key has a value. The first missing key, or a file that can't be
     * read, gives false.
     */
    private static boolean isPropertiesExist(String... keys) {
        try {
            BuildProperties buildProperties = BuildProperties.newInstance();
            for (String key : keys) {
                final String value = buildProperties.getProperty(key);
                if (value == null) {
                    return false;
                }
            }
            return true;
        } catch (final IOException e) {
            return false;
        }
    }

    /**
     * check the phone is running on vivo or not
     */
    public static boolean isVivo() {
        String vendor = VersionUtil.getVendor();
        if (TextUtils.isEmpty(vendor)) {
            return false;
        }
        return vendor.toUpperCase().contains("VIVO");
    }

    /**
     * getting the build.prop of device
     */
    public static class BuildProperties {
        /**
         * Filled once by the constructor and only read afterwards; every accessor delegates to it.
         */
        private final Properties properties;

        /**
         * Errors from opening or parsing the file reach the caller, while errors on close are
         * ignored. The finally block closes the stream either way.
         */
        private BuildProperties() throws IOException {
            properties = new Properties();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                properties.load(fis);
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (Exception e) {
                }
            }
        }

        /**
         * The only way to create an instance, because the constructor is private; each call reads
         * the file again.
         */
        public static BuildProperties newInstance() throws IOException {
            return new BuildProperties();
        }

        public boolean containsKey(Object key) {
            return properties.containsKey(key);
        }

        public boolean containsValue(Object value) {
            return properties.containsValue(value);
        }

        public Set<Map.Entry<Object, Object>> entrySet() {
            return properties.entrySet();
        }

        public String getProperty(String name) {
            // Returns null for an absent key, which isPropertiesExist treats as missing.
            return properties.getProperty(name);
        }

        public String getProperty(String name, String defValue) {
            return properties.getProperty(name, defValue);
        }

        public boolean isEmpty() {
            return properties.isEmpty();
        }

        public Set<Object> keySet() {
            return properties.keySet();
        }

        public Enumeration<Object> keys() {
            return properties.keys();
        }

        public int size() {
            return properties.size();
        }

        public Collection<Object> values() {
            return properties.values();
        }
    }

}
