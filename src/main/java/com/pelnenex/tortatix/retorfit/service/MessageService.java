package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.model.msg.MustReadCodeList;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.MeetingMessageTodoStatusBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HEAD;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MessageService {
    /**
     * 发送给IM
     */
    @FormUrlEncoded
    @POST("tortatix_entrance/client/send_msg")
    Call<BaseEntity<Object>> sendMsgToIm(@FieldMap Map<String, String> parameter);

    /**
     * 获取必读消息列表
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/message/get_force_read")
    Call<BaseEntity<MustReadCodeList>> syncMustReadCodeList(@FieldMap Map<String, String> parameter);

    /**
     * 设置必读消息
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/message/set_force_read")
    Call<BaseEntity<Object>> setMustRead(@FieldMap Map<String, String> parameter);


    /**
     * Sends a HEAD request to hostName, which replaces the base URL when absolute and is resolved
     * against it when relative. Retrofit requires HEAD methods to declare Void, so only the status
     * and headers come back and no body is read.
     */
    @HEAD
    Call<Void> preHeadMsgServer(@Url String hostName);

    @FormUrlEncoded
    @POST("tortatix-web/client/message/index/set-peer-dnd")
    Call<BaseEntity<Object>> setPeerDnd(@FieldMap Map<String, String> parameter);

    @FormUrlEncoded
    @POST("tortatix-web/client/message/mark_read")
    Call<BaseEntity<Object>> setMustReadAleady(@FieldMap Map<String, String> parameter);

    @FormUrlEncoded
    @POST("tortatix-todo/add")
    Call<BaseEntity<Void>> addMeetingTodo(@FieldMap Map<String,String> parameter);

    @FormUrlEncoded
    @POST("tortatix-todo/get_todo_by_source_key")
    Call<BaseEntity<MeetingMessageTodoStatusBean>> queryMeetingMessageTodoStatus(@FieldMap Map<String, String> parameter);


}
