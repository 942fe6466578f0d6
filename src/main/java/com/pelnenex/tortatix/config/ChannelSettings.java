/*
 * Holds fixed app settings: two portal domains, the custom scheme name, push icon and launcher
 * references, and two static helpers. One helper builds a personal invitation QR link from the
 * stored login name. The other turns a URI query parameter into a scheme link.
 */
package com.pelnenex.tortatix.config;

import android.net.Uri;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.LauncherActivity;
import com.pelnenex.tortatix.activity.scan.QrCodeBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 自定义的一些功能设置类
 */
public class ChannelSettings {
    public static final String DOMAIN = "corp-portal.example";
    public static final String DOMAIN1 = "app-portal.example";
    public static final String SCHEME_DEFAULT = "tortatix";
    public static final String[] WHITE_DOMAIN_LIST = new String[]{DOMAIN, DOMAIN1};

    /**
     * 构建个人邀请二维码
     *
     * @param code 邀请码
     * @return 二维码链接，参数 a 为邀请码，b 为编码后的登录名
     */
    public static String buildPersonalInvitationQrCode(String code) {
        String name = MyAppSetting.getLoginName(MyAppApplication.getContext());
        String email = MyAppSetting.getEmail(MyAppApplication.getContext());
        // The feature flag picks the HTTPS builder when true and the HTTP one otherwise; the a
        // parameter is appended straight after the returned string, with no separator added here.
        String url = AppFeatureConfigManager.isQrCodeUrlSchemeUseHttps() ? QrCodeBuilder.getQRUrl(false):QrCodeBuilder.getHttpQRUrl(false);
        StringBuffer stringBuffer = new StringBuffer();
        // Example: code AB12 and login name "a b" give base + a=AB12&b=a+b, since URLEncoder turns
        // a space into a plus sign; the code itself is appended unencoded.
        stringBuffer.append(url).append("a=").append(code).append("&");
        try {
            name = URLEncoder.encode(name, "UTF-8");
            stringBuffer.append("b=").append(name);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, b is left out and the result ends with the trailing &.
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    public static int getSmallPushIcon() {
        return R.drawable.ic_push;
    }


    public static String getAppName() {
        return MyAppApplication.getContext().getResources().getString(R.string.app_name);
    }

    public static int getLargePushIcon() {
        return R.drawable.ic_logo;
    }

    public static String getSchemeName() {
        return "tortatix";
    }

    public static Class getLauncherActivityClass() {
        return LauncherActivity.class;
    }

    //是否是厂商自定义的协议
    public static boolean isCustomScheme(String scheme) {
        // Case-sensitive match against the scheme name; a null scheme gives false because equals
        // is called on the constant.
        return getSchemeName().equals(scheme);
    }

    //获得自定义协议 拼接出的字符串
    public static String queryParamByUrl(Uri uri) {
        if (uri == null) {
            return null;
        }
        String param = uri.getQueryParameter(ChannelSettings.getSchemeName());
        if (!TextUtils.isEmpty(param)) {
            StringBuilder sb = new StringBuilder().append(getSchemeName()).append("://");
            sb.append(param);
            return sb.toString();
        }
        return null;
    }
}
