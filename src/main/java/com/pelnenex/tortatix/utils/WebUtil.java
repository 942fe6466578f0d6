/*
 * Opens URLs either in any app that handles ACTION_VIEW or in the app's own
 * BrowserWithVideoActivity, and matches a WebView's dark rendering to the app's night mode. The
 * launch helpers add FLAG_ACTIVITY_NEW_TASK when the context isn't an Activity and log failures
 * instead of throwing.
 */
package com.pelnenex.tortatix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity;

public class WebUtil {
    private static final String TAG = "WebUtil";

    /** Opens the url in the system browser. */
    public static void gotoBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a non-Activity context, such as the application, needs a
            // new task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures such as no app handling the URL are only logged; the caller is not told.
            PalLog.e(TAG, "gotoBrowser:" + StackTrace2StringUtil.getStackMsg(e));
        }
    }

    /** Opens the url in the app's own browser. */
    public static boolean gotoAppBrowser(Context context, String url) {
        return gotoAppBrowserWithTitle(context, "", url);
    }

    /** Opens the url in the app's own browser with the given title; false when it could not start. */
    public static boolean gotoAppBrowserWithTitle(Context context, String title, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = BrowserWithVideoActivity.getIntent(context, null, title, url, "");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            PalLog.e(TAG, "gotoAppBrowserWithTitle:" + StackTrace2StringUtil.getStackMsg(e));
            return false;
        }
    }

    /** Lets web pages follow the app's dark mode. */
    @SuppressWarnings("deprecation")
    public static void compatWebViewDarkMode(Context context, WebSettings settings) {
        // Night mode is read from this context's configuration at the moment of the call, so
        // settings made earlier don't follow later changes.
        boolean night = (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // API 33 and up use algorithmic darkening, API 29 to 32 force dark; on older versions the
        // settings are left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            settings.setAlgorithmicDarkeningAllowed(night);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settings.setForceDark(night ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }
    }
}
