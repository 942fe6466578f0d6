/*
 * Declares two form-encoded POST calls under tortatix-web/client/pin_top, each sending a string
 * map.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.pintop.PinTopResponseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PinTopService {

    /**
     * getList yields a typed PinTopResponseBean, while edit declares Object and returns no typed
     * data.
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/pin_top/getList")
    Call<BaseEntity<PinTopResponseBean>> getPinTopList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("tortatix-web/client/pin_top/edit")
    Call<BaseEntity<Object>> editPinTop(@FieldMap Map<String, String> params);
}
