/*
 * Checks WebView feature support by feature name.
 */
package app.webkit;

import androidx.webkit.internal.WebViewFeatureInternal;

public class FeatureChecks {

    /**
     * True when either the platform framework or the installed WebView provider supports the named
     * feature.
     */
    public static boolean isSupported(String name) {
        WebViewFeatureInternal featureInternal = WebViewFeatureInternal.valueOf(name);
        return featureInternal.isSupportedByFramework() || featureInternal.isSupportedByWebView();
    }

}
