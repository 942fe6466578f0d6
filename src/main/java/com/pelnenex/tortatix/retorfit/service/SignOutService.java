/*
 * Declares one form-encoded POST to user/index/logout-other-platform that sends a string map and
 * returns BaseEntity with an untyped payload.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SignOutService {
    @FormUrlEncoded
    @POST("tortatix-web/client/user/index/logout-other-platform")
    Call<BaseEntity<Object>> logOut(@FieldMap Map<String, String> parameter);
}
