package com.pelnenex.tortatix.jsbridge.entity;

/**
 * What a page asks to share through shareURLWithContent: {"title": ..., "url": ...}.
 */
public class ShareContent {
    private String title;

    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
