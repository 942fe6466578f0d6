/*
 * Builds server URLs from stored settings. Each getter reads a host from MyAppSetting or from the
 * DebugRepository environment and prefixes it with http or https (ws or wss for the IM server),
 * chosen by ConfigMgr.IS_HTTP_MODE. Most getters pass the result through compatEndPath so that it
 * ends in a slash. The getDefault methods expose the environment's raw values, while the privacy,
 * terms and complaint pages are built on the default IP server rather than the stored web server.
 */
package com.pelnenex.tortatix.retorfit.protocol;

import android.content.Context;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.manager.ConfigMgr;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.repository.setting.DebugRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Protocol {

    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";
    public static final String WS = "ws://";
    public static final String WSS = "wss://";
    public static final String ACTION_CONFIG = "website/config.json";
    public static final String ACTION_AUTO_START_GUIDE = "website/auto-start/index.html";
    private static final String PRIVACY = "website/tortatix/homepage/privacy-policy.html";
    private static final String USER_AGREEMENT = "website/tortatix/homepage/terms-of-service.html";

    public static String getFileServerUrl(Context context) {
        String fileServer = MyAppSetting.getFileServer(context);
        fileServer = getScheme() + fileServer;
        return compatEndPath(fileServer);
    }

    public static String getSendMsgServerUrl(Context context) {
        String host = MyAppSetting.getSendMsgServer(context);
        String url = getScheme() + host;
        return compatEndPath(url);
    }

    public static String getImServerUrl(Context context) {
        String server = MyAppSetting.getHxImHostAndPort(context);
        // No trailing slash is added, since the stored value is a host and port for a socket
        // connection.
        return getLongConnectionScheme() + server;
    }

    public static String getWebBaseUrl(Context context) {
        String webServerDomain = getWebServerDomain();
        String baseUrl = getScheme() + webServerDomain;
        return compatEndPath(baseUrl);
    }

    /**
     * Example: "a.com" becomes "a.com/" and "a.com/" is returned unchanged, so appending a
     * relative path never produces a double slash. A null url throws NullPointerException.
     */
    public static String compatEndPath(String url) {
        if (!url.endsWith("/")) {
            return url + "/";
        }
        return url;
    }

    public static String getWebServerDomain() {
        return MyAppSetting.getWebServer(MyAppApplication.getContext());
    }

    public static String getHost() {
        return compatEndPath(getScheme() + getWebServerDomain());
    }

    public static String getLongConnectionScheme() {
        return ConfigMgr.IS_HTTP_MODE ? WS : WSS;
    }

    public static String getScheme() {
        return ConfigMgr.IS_HTTP_MODE ? HTTP : HTTPS;
    }

    public static String getAutoStartGuideUrl() {
        String webServer = MyAppSetting.getWebServer(MyAppApplication.getContext());
        return getScheme() + webServer + ACTION_AUTO_START_GUIDE;
    }

    public static List<String> getAvailableUrlList() {
        final List<String> urlList;
        String ipList = MyAppSetting.getAvailableIpList(MyAppApplication.getContext());
        // Splits on a literal pipe: "a|b" gives [a, b]. An empty string gives one empty entry,
        // while a string of only pipes such as "|" gives an empty array, which falls to the else
        // branch.
        String[] ipListSplited = ipList.split("\\|");
        if (ipListSplited != null && ipListSplited.length != 0) {
            // A fresh ArrayList is returned, so callers may add or remove entries, which
            // Arrays.asList alone would not allow.
            urlList = new ArrayList<>(Arrays.asList(ipListSplited));
        } else {
            urlList = new ArrayList<>();
        }

        return urlList;
    }

    public static String getCloudDiskServerUrl(Context context) {
        String cloudDiskServer = MyAppSetting.getCloudDiskServer(context);
        String endPoint = getScheme() + cloudDiskServer;
        return compatEndPath(endPoint);
    }

    /**
     * @return 隐私地址
     */
    public static String getPrivacyAddress(Context context) {
        return compatEndPath(Protocol.getScheme() + getDefaultIpServer()) + PRIVACY;
    }

    /**
     * @return 用户协议地址
     */
    public static String getTermsOfServiceAddress(Context context) {
        return compatEndPath(Protocol.getScheme() + getDefaultIpServer()) + USER_AGREEMENT;
    }

    //投诉地址
    public static String getComplainAddress(Context context, String type, String adminCode) {
        // The complain_url format string receives the current user's code, then adminCode, then
        // type, in that order.
        return compatEndPath(getScheme() + getDefaultIpServer())
                + context.getString(R.string.complain_url, MemoryMgr.getInstance().getSelfCode(), adminCode, type);
    }


    public static String getDefaultWebServer() {
        // These default getters read the currently selected environment from DebugRepository each
        // time, so switching environments changes their results.
        return DebugRepository.INSTANCE.getEnvIp().getBASE_URL();
    }

    public static String getDefaultIpServer() {
        return DebugRepository.INSTANCE.getEnvIp().getBASE_IP();
    }

    public static String getDefaultFileServer() {
        return DebugRepository.INSTANCE.getEnvIp().getFILE_URL();
    }

    public static String getDefaultQrUrlHost() {
        return getDefaultIpServer();
    }

    public static String getDefaultCloudDiskServer() {
        return DebugRepository.INSTANCE.getEnvIp().getCLOUD_DISK_URL();
    }

    public static String getDefaultHxImHostAndPort() {
        return DebugRepository.INSTANCE.getEnvIp().getIM_HOST_AND_PORT();
    }

    public static String getDefaultAvailableList() {
        return DebugRepository.INSTANCE.getEnvIp().getAVAILABLE_URL_LIST();
    }

    public static String getDefaultSendMsgServer() {
        return DebugRepository.INSTANCE.getEnvIp().getSEND_MSG_SERVER();
    }
}
