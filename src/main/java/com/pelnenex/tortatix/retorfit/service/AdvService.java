/*
 * Declares one Retrofit call that posts the given map as form fields to the banner list endpoint
 * and returns the ads in a BaseEntity.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.retorfit.entity.Advertisement;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdvService {
    /**
     * 获取广告列表
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/dashboard/get_banner_list")
    Call<BaseEntity< List<Advertisement> >> getAdvList(@FieldMap Map<String , String> params);
}
