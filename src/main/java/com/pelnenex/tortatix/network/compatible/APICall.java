/*
 * Wraps an OkHttp Call as a RequestCall so APICallManager can track it by tag.
 */
package com.pelnenex.tortatix.network.compatible;

import okhttp3.Call;

import com.core.network.task.RequestCall;

public class APICall extends RequestCall {

    public APICall(Call call) {
        super(call);
    }
}
