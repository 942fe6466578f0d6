package com.core.network.defaults;

import com.core.network.ApiRequest;
import com.core.network.config.HeaderProvider;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

/**
 * Used when no header provider is set: a successful response hands its body text to the request,
 * any other status is reported as an error with the HTTP code.
 */
public class DefaultHeaderProvider implements HeaderProvider {
    @Override
    public void onParseResponse(Map<String, Object> params, Response response, ApiRequest request) {
        if (!response.isSuccessful()) {
            request.onError(response.code(), response.message());
            return;
        }
        try {
            request.onSuccess(response.body().string(), response.networkResponse() == null);
        } catch (IOException e) {
            request.onError(300404, String.valueOf(e.getMessage()));
        }
    }
}
