package com.pelnenex.tortatix.model;

import android.text.TextUtils;

/**
 * Content of the QR code shown by the web login page: the login id, the time it was made and the
 * platform that asks for the login.
 */
public class WebQrCodeContent {

    private String id;

    private String time;

    private String platform;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * True when id or time is missing: both are needed to build the upload key.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(id) || TextUtils.isEmpty(time);
    }
}
