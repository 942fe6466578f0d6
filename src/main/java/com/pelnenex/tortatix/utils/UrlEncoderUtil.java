/*
 * Percent-encodes text as UTF-8 with URLEncoder, which turns spaces into '+'; null becomes an
 * empty string.
 */
package com.pelnenex.tortatix.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncoderUtil {

    /** UTF-8 URL encoding; "" for null. */
    public static String encodeString(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
