/*
 * Declares three form-encoded POST calls under tortatix-web/client/user/user-dnd that read, change
 * and sync do-not-disturb settings, all taking string maps and returning BaseEntity.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.email.model.NotDistrubBean;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Only getNotDisturbAttribute returns a typed payload, NotDistrubBean; the setting and sync calls
 * declare Object, so their results carry no typed data.
 */
public interface NotDisturbService {


    /**
     * 获取免打扰设置属性
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/user-dnd/detail")
    Call<BaseEntity<NotDistrubBean>> getNotDisturbAttribute(@FieldMap Map<String, String> parameter);

    /**
     * 免打扰设置
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/user-dnd/setting")
    Call<BaseEntity<Object>> NotDisturbAttributeSetting(@FieldMap Map<String, String> parameter);

    /**
     * 同步免打扰白名单
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/user-dnd/sync")
    Call<BaseEntity<Object>> NotDisturbWhiteListSyn(@FieldMap Map<String, String> parameter);


}
