/*
 * Declares one form-encoded POST to third_part_app/white_list that sends a string map and returns
 * BaseEntity with an untyped Object payload.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OauthService {
    @FormUrlEncoded
    @POST("tortatix-web/client/third_part_app/white_list")
    Call<BaseEntity<Object>> getOauthCheckInfo(@FieldMap Map<String, String> parameter);
}
