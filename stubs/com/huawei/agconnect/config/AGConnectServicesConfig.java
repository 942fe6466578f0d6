// Stand-in for the Huawei AppGallery Connect configuration (com.huawei.agconnect.config.AGConnectServicesConfig):
// no agconnect-services.json is bundled here, so every key reads as absent.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
