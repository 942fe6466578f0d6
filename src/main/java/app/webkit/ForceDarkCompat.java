package app.webkit;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;

import androidx.webkit.internal.WebViewFeatureInternal;

import i0.b_2;
import i0.d_2;

public class ForceDarkCompat {

    private static b_2 getProvider(WebSettings webSettings) {
        return d_2.c().a(webSettings);
    }

    /**
     * NewApi is suppressed because the framework check guards the platform call.
     */
    @SuppressLint("NewApi")
    public static void setForceDark(WebSettings settings, int forceDark) {
        // Check that the framework supports force dark.
        WebViewFeatureInternal feature = WebViewFeatureInternal.getFeature("FORCE_DARK");
        // Prefer the platform setter, then the WebView provider, and throw when neither supports
        // the feature.
        if (feature.isSupportedByFramework()) {
            settings.setForceDark(forceDark);
        } else if (feature.isSupportedByWebView()) {
            ForceDarkCompat.getProvider(settings).a(forceDark);
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

}
