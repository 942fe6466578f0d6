/*
 * Base for POST requests: subclasses supply the rest of ApiRequest, and the constructor fixes the
 * method to ApiType.POST.
 */
package com.pelnenex.tortatix.network.compatible;

import com.core.network.ApiRequest;
import com.core.network.api.ApiType;

import com.core.network.callback.ResponseCallback;

public abstract class APIPostTask extends ApiRequest {

    public <T> APIPostTask(ResponseCallback<T> _responseCallback) {
        super(_responseCallback, ApiType.POST);
    }

}
