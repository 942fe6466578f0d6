package com.pelnenex.tortatix.model.webview;

import java.util.List;

/**
 * Urls whose pages may call the JS bridge.
 */
public class WebViewWhiteList {

    private List<String> white_list;

    public List<String> getWhite_list() {
        return white_list;
    }
}
