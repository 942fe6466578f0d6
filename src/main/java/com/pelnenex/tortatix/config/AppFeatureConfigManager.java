/*
 * Reports two feature switches, each hard-coded to return true, with no stored state.
 */
package com.pelnenex.tortatix.config;

public class AppFeatureConfigManager {

    /**
     * 二维码，app分享是否用https
     */
    public static boolean isQrCodeUrlSchemeUseHttps() {
        return true;
    }

    public static boolean isOpenAnalysEvent() {
        return true;
    }

}
