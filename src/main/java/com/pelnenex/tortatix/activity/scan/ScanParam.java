package com.pelnenex.tortatix.activity.scan;

import android.net.Uri;
import android.text.TextUtils;

import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.utils.UrlEncoderUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class ScanParam {


    public static final String PARAM_SCL_P = "p";

    public static final String PLUGIN_ID_WAR = "war";
    public static final String PLUGIN_ID_SCL = "scl";
    public static final String PLUGIN_IN_WVR = "wvr";
    public static final String PLUGIN_IN_NPR = "npr";
    /**
     * Plugin IDs accepted by isSupportPluginId; a custom-scheme code whose first path segment is
     * not listed here makes parseCustomSchemeContent return false.
     */
    public static final String[] SUPPORT_PLUGIN_ID_ARR = {PLUGIN_ID_WAR, PLUGIN_IN_WVR, PLUGIN_IN_NPR, PLUGIN_ID_SCL};

    public static final String WVR_URL_KEY = "url";
    public static final String WVR_TITLE_KEY = "title";

    public static final String NPR_PAGE_ID_KEY = "pageid";
    public static final String NPR_PAGE_ADD_CONTACTS = "1";
    public static final String NPR_PAGE_SEARCH_PUBLIC_GROUP = "2";
    public static final String NPR_PAGE_DATA_BACK_UP = "7";

    public static final String PATH_PA = "pa";

    /**
     * 扫码分享链接中的路径节点
     */
    public static final String PATH_SCL = "scl";

    private static final String TAG = "ScanParam";
    /**
     * Content currently parsed; a nested scheme link found in the query replaces it during
     * recursion.
     */
    private String mScanContent;
    /**
     * Text before the first "://", kept even when the scheme is not a custom one, e.g. "https".
     */
    private String mScheme;
    private String mPluginId;
    /**
     * 路径ID列表，用于对多级路径的支持
     */
    private List<String> mRouteIdList = new ArrayList<>();
    /**
     * Filled both by custom-scheme parsing and by isInWhiteList; a repeated key overwrites the
     * earlier value.
     */
    private Map<String, String> mParamMap = new HashMap<>();
    /**
     * Side result of checkParameterHasScheme, consumed by parseScanContent for the recursive
     * parse.
     */
    private String mUriParameterScheme;

    public ScanParam(String scanContent) {
        parseScanContent(scanContent);
    }

    /**
     * Returns null for a null or empty url and the url unchanged for a null or empty map. Only
     * values go through UrlEncoderUtil; keys are appended as given. Example: "/a" with {x:"1"}
     * gives "/a?x=1", while "/a?y=2" with the same map gives "/a?y=2&x=1". With a HashMap the
     * parameter order follows its iteration order.
     */
    public static String appendUrlAndParams(String url, Map<String, String> map) {
        PalLog.d(TAG, "appendUrlAndParams url->" + url);
        if (TextUtils.isEmpty(url)) {
            PalLog.d(TAG, "appendUrlAndParams url is null");
            return null;
        }
        StringBuffer tempStringBuffer = null;
        if (map != null && map.size() > 0) {
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (tempStringBuffer == null) {
                    tempStringBuffer = new StringBuffer();
                    // The first separator depends on whether the url already carries a query.
                    tempStringBuffer.append(url.contains("?") ? "&" : "?");
                } else {
                    tempStringBuffer.append("&");
                }
                tempStringBuffer.append(entry.getKey());
                tempStringBuffer.append("=");

                tempStringBuffer.append(UrlEncoderUtil.encodeString((String) entry.getValue()));
            }
            if (tempStringBuffer != null) {
                url += tempStringBuffer.toString();
            }
        }
        return url;
    }

    /**
     * 是否存在scheme格式的参数
     */
    private boolean checkParameterHasScheme() {
        try {
            // Opaque URIs such as "mailto:x" have no hierarchical query, so they are rejected
            // before the query lookup.
            Uri uri = Uri.parse(mScanContent);
            if (uri.isOpaque()) {
                return false;
            }
            mUriParameterScheme = ChannelSettings.queryParamByUrl(uri);
            return !TextUtils.isEmpty(mUriParameterScheme);
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
            return false;
        }
    }

    private static String createShareLinkByLinkType(String linkType, String urlPath, String hostAndScheme, Map<String, String> argsMap) {
        String formatUrlPath = "/" + urlPath;
        String pathAndQuery = appendUrlAndParams(formatUrlPath, argsMap);
        try {
            return hostAndScheme + "/?" + ChannelSettings.getSchemeName() + "=" + linkType + URLEncoder.encode(pathAndQuery, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 生成war类型的分享链接
     */
    public static String createShareLinkByLinkTypeWar(String host, String urlPath, Map<String, String> argsMap) {
        return createShareLinkByLinkType(PLUGIN_ID_WAR, urlPath, host, argsMap);
    }


    private static void dealFirstValue(AppUrl appUrl, String urlSting) {

        Uri parsedUri = null;
        try {
            parsedUri = Uri.parse(urlSting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parsedUri == null) {
            return;
        }
        String host = parsedUri.getHost();
        if (!StringUtils.isEmpty(host)) {
            appUrl.setHost(host);
        }

        List<String> pathSegments = parsedUri.getPathSegments();
        if (ListUtil.isListAvailable(pathSegments)) {
            appUrl.setAddressParam(pathSegments);
        }

        List<String> addressParams = appUrl.getmAddressParam();
        for (String s : addressParams) {
            if ("inv".equals(s)) {
                appUrl.setType(s);
                break;
            }
        }

    }

    /**
     * Marks appUrl as white when its host matches any supported domain; an empty host leaves the
     * flag false.
     */
    private static void dealIsWhite(AppUrl appUrl) {
        String host = appUrl.getHost();
        if (!StringUtils.isEmpty(host)) {
            List<String> supportDomain = QrCodeBuilder.getSupportDomainList();
            for (String s : supportDomain) {
                if (isHostInDomain(host, s)) {
                    appUrl.setWhiteUrl(true);
                    break;
                }
            }
        }
    }

    /**
     * A leading dot means "this domain or any subdomain": ".ex.com" matches "a.ex.com" and
     * "ex.com". Without the dot, "ex.com" matches "ex.com" and "a.ex.com" but not "badex.com",
     * because the suffix check includes the dot.
     */
    private static boolean isHostInDomain(String host, String domain) {
        if (StringUtils.isEmpty(host) || StringUtils.isEmpty(domain)) {
            return false;
        }
        if (domain.startsWith(".")) {
            return host.endsWith(domain) || host.equals(domain.substring(1));
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Returns null when parsing throws, which isPa and isScl treat as "no match".
     */
    private Uri getScanContentUri() {
        Uri parsedUri = null;
        try {
            parsedUri = Uri.parse(mScanContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsedUri;
    }

    /**
     * Applies only to pa or scl links. It splits once on the first "?", then on "&" and "=", and
     * URL-decodes each value into mParamMap. A pair such as "k" or "k=" has fewer than two parts
     * after split and is skipped. It returns true even when the link has no query at all.
     */
    private boolean isInWhiteList() {
        PalLog.d(TAG, "isInWhiteList");
        boolean isInWhiteList = isPa() || isScl();
        if (isInWhiteList) {
            String[] queryStringArray = mScanContent.split("\\?", 2);
            if (queryStringArray != null && queryStringArray.length == 2) {
                String[] paramSplitArray = queryStringArray[1].split("&");
                if (paramSplitArray != null && paramSplitArray.length > 0) {
                    for (String nextParam : paramSplitArray) {
                        String[] paramArray = nextParam.split("=");
                        if (paramArray != null && paramArray.length >= 2) {
                            try {
                                String deCodeValue = URLDecoder.decode(paramArray[1], "utf-8");
                                mParamMap.put(paramArray[0], deCodeValue);
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                                PalLog.e(TAG, e.toString());
                            }
                        }
                    }
                }
            }
        }
        return isInWhiteList;
    }

    /**
     * False for an empty host or an empty or null supported-domain list; otherwise true on the
     * first matching domain.
     */
    private boolean isSupportDomain(String host) {
        if (StringUtils.isEmpty(host)) {
            return false;
        }
        List<String> supportDomain = QrCodeBuilder.getSupportDomainList();

        if (supportDomain == null || supportDomain.size() == 0) {
            return false;
        }

        for (String s : supportDomain) {
            if (isHostInDomain(host, s)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null only for empty input; otherwise it always returns an AppUrl, whose isWhiteUrl
     * flag carries the result. It reads and writes no instance state.
     */
    public static AppUrl isWhiteUrl(String scanContent) {
        if (StringUtils.isEmpty(scanContent)) {
            return null;
        }

        AppUrl appUrl = new AppUrl();
        dealFirstValue(appUrl, scanContent);
        dealIsWhite(appUrl);
        return appUrl;

    }

    /**
     * lookingAt anchors only at the start, so text after a matching prefix does not prevent a
     * match. The pattern is compiled on each call.
     */
    private boolean match(String reExp, String input) {
        return Pattern.compile(reExp).matcher(input).lookingAt();
    }

    /**
     * 解析自定义scheme协议后面的内容
     *
     * @param schemeContentArray 按"://"分割后的scheme和内容
     * @return 是否为自定义协议
     */
    private boolean parseCustomSchemeContent(String[] schemeContentArray) {
        PalLog.d(TAG, "parseCustomSchemeContent");
        // Fewer than two parts means the content had no "://".
        if (schemeContentArray == null || schemeContentArray.length < 2) {
            PalLog.d(TAG, "parseCustomSchemeContent \u4e0d\u662f\u81ea\u5b9a\u4e49\u534f\u8bae");
            return false;
        }
        // Set before the custom check, so getScheme also reports schemes that are not custom.
        mScheme = schemeContentArray[0];
        boolean isCustomScheme = isCustomScheme();
        if (isCustomScheme) {

            /**
             * schemeContentArray[1]是"://"之后的内容
             */
            String schemeContent = schemeContentArray[1];
            /**
             * 按"?"分离路径和参数(参数url编码)
             */
            String[] schemeArray = schemeContent.split("\\?", 2);
            if (schemeArray == null || schemeArray.length <= 0) {
                PalLog.d(TAG, "parseCustomSchemeContent contentSplitArray is null");
                return false;
            }
            /**
             * 路径部分形如 A/B/C
             * A:插件ID(pluginID)	B:第一级路由（routeID1）	C:第二级路由（routeID2）
             */
            String[] pluginAndRouteArray = schemeArray[0].split("/");
            if (pluginAndRouteArray == null || pluginAndRouteArray.length <= 0) {
                PalLog.d(TAG, "parseCustomSchemeContent pluginAndRouteSplitArray is null");
                return false;
            }
            mPluginId = pluginAndRouteArray[0];
            boolean isSupportPluginId = isSupportPluginId();
            // Returning false here leaves mScheme and mPluginId set, and parseScanContent goes on
            // to the URL checks.
            if (!isSupportPluginId) {
                return false;
            }
            // A fresh list, so routes from any earlier parse on this instance are not mixed in.
            mRouteIdList = new ArrayList<>();
            for (int i = 1; i < pluginAndRouteArray.length; i++) {
                mRouteIdList.add(pluginAndRouteArray[i]);
            }
            /**
             * schemeArray[1]是"?"之后的参数部分，形如 key1=value1&key2=value2
             */
            if (schemeArray.length == 2) {
                String[] schemeParamsArray = schemeArray[1].split("&");
                if (schemeParamsArray != null && schemeParamsArray.length > 0) {
                    for (String schemeParams : schemeParamsArray) {
                        String[] paramSplitArray = schemeParams.split("=");
                        if (paramSplitArray != null && paramSplitArray.length >= 2) {
                            try {
                                /**
                                 * paramSplitArray[0]是Key值，paramSplitArray[1]是编码后的Value
                                 */
                                String deCodeValue = URLDecoder.decode(paramSplitArray[1], "utf-8");
                                mParamMap.put(paramSplitArray[0], deCodeValue);
                            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                                e.printStackTrace();
                                PalLog.e(TAG, e.toString());
                            }
                        }
                    }
                }
            }
        }
        return isCustomScheme;
    }

    /**
     * 解析扫描结果
     *
     * @param scanContent 扫描得到的内容
     */
    private void parseScanContent(String scanContent) {
        this.mScanContent = scanContent;
        /**
         * 按"://"把scanContent分为scheme和后面的路径、参数两部分
         */
        String[] schemeArray = scanContent.split("://", 2);
        boolean isCustomScheme = parseCustomSchemeContent(schemeArray);
        PalLog.d(TAG, "parseScanContent isCustomScheme->" + isCustomScheme);
        if (isCustomScheme) {
            /**
             * 自定义Scheme按照指定的协议解析
             */
            PalLog.d(TAG, "parseScanContent \u662f\u81ea\u5b9a\u4e49\u534f\u8bae\uff0c\u4e0d\u8fdb\u884c\u4e0b\u9762\u7684\u89e3\u6790");
            return;
        }

        boolean hasScheme = checkParameterHasScheme();
        if (hasScheme) {
            /**
             * 参数中是否还包含Scheme协议
             */
            PalLog.d(TAG, "parseScanContent \u53c2\u6570\u4e2d\u5305\u542bScheme\u534f\u8bae\uff0c\u91cd\u65b0\u89e3\u6790");
            // Re-parses the extracted link as the new mScanContent; mParamMap is not recreated, so
            // entries already stored remain.
            parseScanContent(mUriParameterScheme);
            return;
        }
        // The result only affects logging, since the method ends on both branches.
        boolean isInWhiteList = isInWhiteList();
        PalLog.d(TAG, "parseScanContent isInWhiteList->" + isInWhiteList);

        if (isInWhiteList) {
            PalLog.d(TAG, "parseScanContent \u5728\u767d\u540d\u5355\u5185\uff0c\u4e0d\u8fdb\u884c\u4e0b\u9762\u7684\u89e3\u6790");
            return;
        }

    }

    public Map<String, String> getParamMap() {
        return mParamMap;
    }

    public String getPluginId() {
        return mPluginId;
    }

    public List<String> getRouteIdList() {
        return mRouteIdList;
    }

    public String getScanContent() {
        return mScanContent;
    }

    public String getScheme() {
        return mScheme;
    }

    public boolean isCustomScheme() {
        boolean isCustomScheme = ChannelSettings.isCustomScheme(mScheme);
        return isCustomScheme;
    }


    /**
     * Requires both a supported-domain host and a path segment exactly equal to "pa".
     */
    public boolean isPa() {
        Uri uri = getScanContentUri();
        if (uri == null) {
            return false;
        }
        String host = uri.getHost();

        if (isSupportDomain(host)) {
            List<String> pathSegments = uri.getPathSegments();
            for (String segmen : pathSegments) {
                if (PATH_PA.equals(segmen)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isPluginIdNpr() {
        return PLUGIN_IN_NPR.equals(mPluginId);
    }

    public boolean isPluginIdScl() {
        return PLUGIN_ID_SCL.equals(mPluginId);
    }

    public boolean isPluginIdWar() {
        return PLUGIN_ID_WAR.equals(mPluginId);
    }

    public boolean isPluginIdWvr() {
        return PLUGIN_IN_WVR.equals(mPluginId);
    }


    /**
     * Unlike isPa, it checks no host, so a "scl" segment on any domain counts.
     */
    public boolean isScl() {
        Uri uri = getScanContentUri();
        if (uri == null) {
            return false;
        }

        List<String> pathSegments = uri.getPathSegments();
        for (String segments : pathSegments) {
            if (PATH_SCL.equals(segments)) {
                return true;
            }
        }

        return false;
    }

    public boolean isSupportPluginId() {
        return CommonUtil.containInStringArray(SUPPORT_PLUGIN_ID_ARR, mPluginId);
    }

    public boolean isUrl() {
        if (mScanContent.toLowerCase().startsWith("www.")) {
            return true;
        } else if (match("http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?", mScanContent)) {
            return true;
        }
        return false;
    }

    /**
     * Result holder for isWhiteUrl: host, path segments, "inv" type and the white-domain flag.
     */
    public static class AppUrl {
        String host;
        String type;
        boolean isWhiteUrl = false;

        Map<String, String> mParamMap = new HashMap<>();
        List<String> mAddressParam = new ArrayList<>();

        public String getHost() {
            return host;
        }

        /**
         * The last path segment, or "" when there are none.
         */
        public String getInvToken() {
            String invToken = "";
            if (mAddressParam.size() > 0) {
                invToken = mAddressParam.get(mAddressParam.size() - 1);
            }
            return invToken;
        }

        public String getType() {
            return type;
        }

        public List<String> getmAddressParam() {
            return mAddressParam;
        }

        public Map<String, String> getmParamMap() {
            return mParamMap;
        }

        public boolean isWhiteUrl() {
            return isWhiteUrl;
        }

        public void setAddressParam(List<String> addressParam) {
            this.mAddressParam = addressParam;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWhiteUrl(boolean whiteUrl) {
            isWhiteUrl = whiteUrl;
        }

        public void setmParamMap(Map<String, String> mParamMap) {
            this.mParamMap = mParamMap;
        }
    }
}
