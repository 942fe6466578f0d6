/*
 * OkHttp interceptor that adds the same user agent, request id, timestamp and signature headers as
 * DailyHeaderInterceptor. It signs with the token stored in MyAppSetting and sends no
 * Authorization header.
 */
package com.pelnenex.tortatix.network;

import android.content.Context;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.network.constants.HttpHeader;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OneMediaHeaderInterceptor implements Interceptor {

    private Context mContext;

    public OneMediaHeaderInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();

        newBuilder.header("User-Agent", HttpHeader.userAgent(mContext));

        String timeStamp = Long.toString(System.currentTimeMillis());
        String uuid = UUID.randomUUID().toString();
        String token = MyAppSetting.getToken(mContext);

        // The token is passed to signature as MyAppSetting returns it, without turning an empty
        // value into "".
        String signature = HttpHeader.signature(timeStamp, uuid, token);

        newBuilder.header("X-REQUEST-ID", uuid);
        newBuilder.header("X-TIMESTAMP", timeStamp);
        newBuilder.header("X-SIGNATURE", signature);

        Response proceed = chain.proceed(newBuilder.build());
        return proceed.newBuilder().build();
    }
}
