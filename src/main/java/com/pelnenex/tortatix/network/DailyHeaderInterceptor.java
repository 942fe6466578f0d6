/*
 * OkHttp interceptor that stamps each outgoing request with a user agent, a random request id, the
 * current millisecond timestamp and a signature over those two values plus the request token, then
 * passes it down the chain. DailyLazyClientLoader installs it on every client builder it creates.
 */
package com.pelnenex.tortatix.network;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.network.constants.HttpHeader;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DailyHeaderInterceptor implements Interceptor {

    private Context mContext;

    public DailyHeaderInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();

        newBuilder.header("User-Agent", HttpHeader.userAgent(mContext));

        String timeStamp = Long.toString(System.currentTimeMillis());
        String uuid = UUID.randomUUID().toString();
        String requestToken = HttpHeader.getRequestToken();
        String signature;
        // Authorization is sent only when a token exists; a null or empty token becomes "" so the
        // signature still gets a non-null third input.
        if (!TextUtils.isEmpty(requestToken)) {
            newBuilder.header("Authorization", requestToken);
        } else {
            requestToken = "";
        }
        signature = HttpHeader.signature(timeStamp, uuid, requestToken);

        newBuilder.header("X-REQUEST-ID", uuid);
        newBuilder.header("X-TIMESTAMP", timeStamp);
        newBuilder.header("X-SIGNATURE", signature);

        Response proceed = chain.proceed(newBuilder.build());
        return proceed.newBuilder().build();
    }
}
