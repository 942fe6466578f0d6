/*
 * Sends an OAuth check for a package name and app signature through OauthService, on top of the
 * shared code-and-token fields, and returns the enqueue result.
 */
package com.pelnenex.tortatix.retorfit.request;

import android.text.TextUtils;

import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.OauthService;

import java.util.HashMap;
import java.util.Map;

public class OauthCheckRequest extends BaseRequest{

    public static final String PARAMS_PACKAGENAME = "packageName";

    public static final String PARAMS_APP_SIGNATURE = "sign";

    public static int getOauthCheckInfo(String packageName, String sign, BusinessCallback<BaseEntity<Object>> businessCallback){

        Map<String,String> map = new HashMap<>();
        addStringCodeAndToken(map);
        // An empty or null package name or signature is left out of the map rather than sent as an
        // empty value, so the request may carry neither.
        if(!TextUtils.isEmpty(packageName)){
            map.put(PARAMS_PACKAGENAME, packageName);
        }
        if(!TextUtils.isEmpty(sign)){
            map.put(PARAMS_APP_SIGNATURE, sign);
        }

        return enqueue(ServiceFactory.getServiceByClass(OauthService.class)
                .getOauthCheckInfo(map) , businessCallback);
    }

}
