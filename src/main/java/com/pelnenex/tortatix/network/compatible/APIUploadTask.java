/*
 * Base for upload requests: subclasses supply the rest of ApiRequest, and the constructor fixes
 * the method to ApiType.POST_UPLOAD.
 */
package com.pelnenex.tortatix.network.compatible;

import com.core.network.ApiRequest;
import com.core.network.api.ApiType;

import com.core.network.callback.ResponseCallback;

public abstract class APIUploadTask extends ApiRequest {

    public <T> APIUploadTask(ResponseCallback<T> _responseCallback) {
        super(_responseCallback, ApiType.POST_UPLOAD);
    }

}
