package com.pelnenex.tortatix.activity.web.scheme;

import android.webkit.WebView;

/**
 * Decides whether a url a web page wants to load is handled outside the web view.
 */
public interface ISchemeFilter {

    /**
     * @return true when the url was handled here and must not load in the view
     */
    boolean filter(WebView view, String url);

    void clean();
}
