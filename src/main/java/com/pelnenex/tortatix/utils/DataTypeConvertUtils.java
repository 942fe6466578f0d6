package com.pelnenex.tortatix.utils;

/**
 * Number parsing that doesn't throw: a value that can't be parsed gives the stated default.
 */
public class DataTypeConvertUtils {

    /** 0 when not a number. */
    public static long sting2Long(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 0 when not a number. */
    public static int string2Int(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 0 when not a number. */
    public static float string2Float(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /** -1 when not a number. */
    public static double sting2Double(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
