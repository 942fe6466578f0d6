/*
 * Applies the WebView force-dark setting through whichever path is available.
 */
package app.webkit;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;

import androidx.webkit.internal.WebViewFeatureInternal;

import androidx.webkit.internal.WebSettingsAdapter;
import androidx.webkit.internal.WebViewGlueCommunicator;

public class ForceDarkCompat {

    /**
     * Converts platform WebSettings into the androidx adapter that talks to the WebView provider.
     */
    private static WebSettingsAdapter getProvider(WebSettings webSettings) {
        return WebViewGlueCommunicator.getCompatConverter().convertSettings(webSettings);
    }

    @SuppressLint("NewApi")
    public static void setForceDark(WebSettings settings, int forceDark) {
        // Check that the framework supports force dark.
        WebViewFeatureInternal feature = WebViewFeatureInternal.valueOf("FORCE_DARK");
        // The framework setting is used when available; otherwise the provider's adapter is used.
        // When neither supports the feature, the library's UnsupportedOperationException is
        // thrown, so callers should check support first.
        if (feature.isSupportedByFramework()) {
            settings.setForceDark(forceDark);
        } else if (feature.isSupportedByWebView()) {
            ForceDarkCompat.getProvider(settings).setForceDark(forceDark);
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

}
