/*
 * Declares push-related calls: withdrawing and deleting messages, reading the server timestamp and
 * data, registering and logging out a device push token, and fetching group history. Every method
 * is a form-encoded POST under tortatix-web/client, with the reply wrapped in BaseEntity.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.model.GetData;
import com.pelnenex.tortatix.model.SystemTime;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushService {
    /**
     * withdrawMessage and deleteMsgBySeqId take Map<String, Object>, so numeric values may be
     * passed directly and are sent as their toString() text.
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/push/index/withdraw-message")
    Call<BaseEntity<Object>> withdrawMessage(@FieldMap Map<String, Object> parameter);

    @FormUrlEncoded
    @POST("tortatix-web/client/push/index/del-msg-by-seq-id")
    Call<BaseEntity<Object>> deleteMsgBySeqId(@FieldMap Map<String, Object> parameter);

    @FormUrlEncoded
    @POST("tortatix-web/client/get_timestamp")
    Call<BaseEntity<SystemTime>> getSystemTimestamp(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("tortatix-web/client/push/index/get-data-except-id")
    Call<BaseEntity<GetData>> getData(@FieldMap Map<String, String> parameters);

    /**
     * 注册设备推送token
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/push/register")
    Call<BaseEntity<Object>> register(@FieldMap Map<String, String> parameter);

    /**
     * 注销设备推送token
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/push/logout")
    Call<BaseEntity<Object>> logoutPush(@FieldMap Map<String, String> parameter);

    /**
     * 获取群组消息
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/push/index/get-history-msg")
    Call<BaseEntity<List<ChatMsg>>> getGroupHistoryMsg(@FieldMap Map<String, String> parameter);
}
