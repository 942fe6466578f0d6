package com.core.network.config;

import com.core.network.ApiRequest;

import java.util.Map;

import okhttp3.Response;

/**
 * Parses the response of a request (not a download) and reports the result to the request.
 */
public interface HeaderProvider {
    void onParseResponse(Map<String, Object> params, Response response, ApiRequest request);
}
