/*
 * Expands relative API paths into absolute URLs, using the scheme and host that APIManager picks
 * from the current settings.
 */
package com.pelnenex.tortatix.network;

import android.content.Context;
import android.net.Uri;

import com.pelnenex.tortatix.network.compatible.APIManager;

import com.core.network.config.Serializer;

public class DailyUrlTransform implements Serializer {

    private Context mContext;

    public DailyUrlTransform(Context context) {
        this.mContext = context;
    }

    private String getBaseUrl() {
        String scheme = APIManager.scheme(mContext);
        String host = APIManager.routerHost(mContext);
        Uri build = new Uri.Builder().encodedAuthority(host).scheme(scheme).build();
        return build.toString();
    }

    @Override
    public String onUrlTransform(String rawUrl) {
        if (rawUrl != null && rawUrl.startsWith("/")) {
            return getBaseUrl() + rawUrl;
        }
        return rawUrl;
    }
}
