/*
 * Classifies and rewrites app links. A lazily created singleton loads host names and path regexes
 * once from string-array resources, and isInnerUrl checks a link against them. The jump and
 * control checks read flags from query parameters, and the remaining methods rebuild a link's
 * query to drop, replace or append parameters. Several methods first turn '#' into '%23' so text
 * after it parses as query rather than fragment.
 */
package com.pelnenex.tortatix.nav;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pelnenex.tortatix.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkControl {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile LinkControl mInstance;

    private List<String> sInnerHost;
    private List<String> sInnerPath;

    private LinkControl(Context context) {
        sInnerHost = Arrays.asList(context.getResources().getStringArray(R.array.inner_host));
        sInnerPath = Arrays.asList(context.getResources().getStringArray(R.array.inner_path));
    }

    /**
     * Only the Context from the first call is used to load the lists; later calls return the same
     * instance whatever context they pass.
     */
    public static LinkControl getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LinkControl.class) {
                if (mInstance == null) {
                    mInstance = new LinkControl(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Reads the control string from app_control, or from zjxw_control when that is empty, and
     * tests the character at index. If no string is found or it is too short, defaultValue is
     * tested instead. For app_control=102, index 1 gives '0' and true, while index 0 gives '1' and
     * false.
     */
    private boolean isZeroCharAt(Uri uri, int index, char defaultValue) {
        if (uri.toString().contains("#")) {
            uri = Uri.parse(uri.toString().replace("#", "%23"));
        }
        String value = null;
        try {
            value = uri.getQueryParameter("app_control");
            if (TextUtils.isEmpty(value)) {
                // 未设置时读取另一个控制参数
                value = uri.getQueryParameter("zjxw_control");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        char ch = defaultValue;
        if (!TextUtils.isEmpty(value)) {
            if (index < value.length()) {
                ch = value.charAt(index);
            }
        }

        return ch == '0';
    }

    /**
     * 去除指定参数
     *
     * @param uri        原始链接
     * @param encodedKey 要删除的参数
     * @return {@link Uri.Builder}
     */
    public Uri.Builder deleteQuery(Uri uri, String encodedKey) {
        // Rebuilds the query without encodedKey and keeps only the first value of each other key,
        // so a repeated a=1&a=2 becomes a=1.
        Set<String> keys = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String key : keys) {
            if (!TextUtils.equals(encodedKey, key)) {
                builder.appendQueryParameter(key, uri.getQueryParameter(key));
            }
        }
        return builder;
    }

    public boolean isInnerUrl(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        if (sInnerHost == null || sInnerPath == null) {
            return false;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        boolean hasPath = false;
        // Each pattern is compiled on every call and must match the whole path, not just part of
        // it.
        for (String item : sInnerPath) {
            Pattern pattern = Pattern.compile(item);
            Matcher matcher = pattern.matcher(path);
            if (matcher.matches()) {
                hasPath = true;
                break;
            }
        }

        return sInnerHost.contains(host) && hasPath;
    }

    public boolean isJumpToNativePage(Uri uri) {
        // 兼容链接上的#导致参数解析失败
        if (uri.toString().contains("#")) {
            uri = Uri.parse(uri.toString().replace("#", "%23"));
        }
        String appJump = null;
        String tmJump = null;
        String externalLink = null;
        try {
            appJump = uri.getQueryParameter("app_jump");
            tmJump = uri.getQueryParameter("tianmu_jump");
            // 兼容外部链接字段
            externalLink = uri.getQueryParameter("external_link");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The comparisons are exact and case-sensitive: app_jump=1, tianmu_jump=1 or
        // external_link=true qualify, while external_link=TRUE does not.
        return TextUtils.equals("1", appJump) || TextUtils.equals("1", tmJump) || TextUtils.equals("true", externalLink);
    }

    public boolean isOpenAlert(Uri uri) {
        // Tests the third control character with a default of '0', so the alert opens only when
        // that character exists and is not '0': app_control=001 opens it, app_control=00 does not.
        return !isZeroCharAt(uri, 2, '0');
    }

    public boolean isOuterBrowserOpen(Uri uri) {
        // Tests the first control character with a default of '1', so a missing or empty control
        // value keeps the link out of the external browser.
        return isZeroCharAt(uri, 0, '1');
    }

    /**
     * uri 特殊信息过滤
     *
     * @param uri      {@link Uri}
     * @param queryKey 要移除的参数
     * @return 过滤后的  uri
     */
    public Uri removeQueryParameter(Uri uri, String queryKey) {
        if (TextUtils.isEmpty(queryKey)) {
            return uri;
        }
        List<String> queryKeys = new ArrayList<>();
        queryKeys.add(queryKey);
        return removeQueryParameters(uri,queryKeys);
    }

    /**
     * uri 特殊信息过滤
     *
     * @param uri            {@link Uri}
     * @param unDeletionKeys 要移除的参数
     * @return 过滤后的  uri
     */
    public Uri removeQueryParameters(Uri uri, List<String> unDeletionKeys) {
        // The key names are read from the link as passed, before '#' is replaced, while the values
        // come from the rewritten link. Every value of a repeated kept key is preserved, and the
        // list holds the keys to remove.
        Set<String> keys = uri.getQueryParameterNames();
        if (keys == null || keys.isEmpty()) {
            return uri;
        }

        if (uri.toString().contains("#")) {
            uri = Uri.parse(uri.toString().replace("#", "%23"));
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String key : keys) {
            if (!unDeletionKeys.contains(key)) {
                List<String> valueList = uri.getQueryParameters(key);
                for (String value : valueList) {
                    builder.appendQueryParameter(key, value);
                }
            }
        }
        uri = builder.build();
        return uri;
    }

    /**
     * Existing keys are re-added in iteration order with the matching key's value swapped in
     * place, and the key is appended at the end only if absent. For ?a=1&b=2, key b with value 9
     * gives ?a=1&b=9, while key c gives ?a=1&b=2&c=9. Repeated keys keep only their first value.
     */
    public Uri replaceOrAppendUriParameter(Uri uri, String key, String value) {
        Set<String> keys = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon().clearQuery();
        boolean isEquals = false;
        for (String k : keys) {
            boolean isEqualsKey = TextUtils.equals(k, key);
            if (isEqualsKey) {
                isEquals = true;
            }
            builder.appendQueryParameter(k, isEqualsKey ? value : uri.getQueryParameter(k));
        }
        if (!isEquals) {
            builder.appendQueryParameter(key, value);
        }
        return builder.build();
    }
}
