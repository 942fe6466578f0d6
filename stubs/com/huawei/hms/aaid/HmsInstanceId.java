// Stand-in for the Huawei HMS push token client (com.huawei.hms.aaid.HmsInstanceId): HMS can't be had on
// this host, so no token is issued.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        return null;
    }

    public void deleteToken(String token) throws ApiException {
    }
}
