package com.pelnenex.tortatix.activity.web.scheme;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.pelnenex.tortatix.nav.LinkControl;
import com.pelnenex.tortatix.nav.Nav;
import com.pelnenex.tortatix.utils.PalLog;

/**
 * Web links (http, https) load in the web view, except the app's own links (LinkControl.isInnerUrl), which Nav
 * opens as the app's pages; any other scheme (tel:, mailto:, this app's pages, other apps) is handed to Nav,
 * which may open other apps.
 */
public class CommonFilter implements ISchemeFilter {

    private static final String TAG = "CommonFilter";

    private Context mContext;

    public CommonFilter(Context context) {
        mContext = context;
    }

    @Override
    public boolean filter(WebView view, String url) {
        if (TextUtils.isEmpty(url) || mContext == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            if (!LinkControl.getInstance(mContext).isInnerUrl(mContext, Uri.parse(url))) {
                return false;
            }
            Nav.with(mContext).to(url);
            return true;
        }
        PalLog.d(TAG, "filter: nav to url=" + url);
        Nav.with(mContext).allowJumpThirdApp().to(url);
        return true;
    }

    @Override
    public void clean() {
        mContext = null;
    }
}
