package com.pelnenex.tortatix.activity.web.fullscreen;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Full-screen video of a web page: shows the page's custom view over the activity and hides it
 * again.
 */
public interface FullScreenListener {

    void showFullVideo(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    /**
     * @return true when back left full screen
     */
    boolean clickBack();
}
