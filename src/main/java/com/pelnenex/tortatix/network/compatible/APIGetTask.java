/*
 * Base for GET requests: subclasses supply the rest of ApiRequest, and the constructor fixes the
 * method to ApiType.GET.
 */
package com.pelnenex.tortatix.network.compatible;

import com.core.network.ApiRequest;
import com.core.network.api.ApiType;

import com.core.network.callback.ResponseCallback;

public abstract class APIGetTask extends ApiRequest {

    public <T> APIGetTask(ResponseCallback<T> _responseCallback) {
        super(_responseCallback, ApiType.GET);
    }

}
