/*
 * Supplies the header names and values the network layer attaches to requests: the stored session
 * token, a signature hashed from path, timestamp, session id and a fixed salt, and a User-Agent
 * string built from app and device details on first use and then cached.
 */
package com.pelnenex.tortatix.network.constants;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.velrofen.utils.UserSessionManager;
import com.selrovel.core.utils.AppHelper;
import com.selrovel.core.utils.DeviceUtils;
import com.selrovel.core.utils.HashUtils;

import java.net.URLEncoder;
import java.util.Locale;

public class HttpHeader {
    public static final String KEY_REQUEST_ID = "X-REQUEST-ID";
    public static final String KEY_USER_AGENT = "User-Agent";
    public static final String KEY_AUTHORIZATION = "Authorization";
    public static final String KEY_SIGNATURE = "X-SIGNATURE";
    public static final String KEY_SESSION_ID = "X-SESSION-ID";
    public static final String KEY_TIMESTAMP = "X-TIMESTAMP";
    public static final String SIGNATURE_SALT = "YOUR_SIGNATURE_SALT";

    public static String getRequestToken() {
        return UserSessionManager.getInstance().getToken();
    }
    /**
     * 请求签名
     */
    public static String signature(String path, String timestamp, String sessionId) {
        // Parts are joined with "&&" in this fixed order, so path /a, timestamp 100 and session s
        // digest "/a&&100&&s&&" followed by the salt; reordering the parts or changing the
        // separator changes every signature.
        return HashUtils.digest(String.format("%s&&%s&&%s&&%s", path, timestamp, sessionId, HttpHeader.SIGNATURE_SALT));
    }
    /**
     * Stays null until the first userAgent call, then is reused for the rest of the process, so
     * later locale or device changes are not picked up.
     */
    private static String mUserAgent;

    public static String userAgent(Context context) {
        if (!TextUtils.isEmpty(mUserAgent)) return mUserAgent;
        StringBuilder builder = new StringBuilder();
        builder.append("OneMedia; ").append(DeviceUtils.getVersionName(context)).append("; ").append(DeviceUtils.getUniqueDeviceId(context)).append("; ");
        try {
            // If the encoding or the screen-size call throws, "; " closes the field after whatever
            // part was already written.
            builder.append(URLEncoder.encode(Build.MODEL, "utf-8")).append(" ").append(AppHelper.getScreenSize(context)).append("; ");
        } catch (Exception e) {
            builder.append("; ");
        }
        builder.append("Android; ");
        try {
            builder.append(URLEncoder.encode(Build.VERSION.RELEASE, "utf-8")).append("; ");
        } catch (Exception e) {
            builder.append("; ");
        }
        builder.append(Locale.getDefault().getLanguage()).append("; ");
        return mUserAgent = builder.toString();
    }
}
