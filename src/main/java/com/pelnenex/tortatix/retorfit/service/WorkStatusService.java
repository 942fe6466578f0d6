/*
 * Declares the Retrofit endpoints for work statuses: reading the current user's or another
 * member's status, setting the current one, and adding, updating, deleting and listing status
 * entries. Every method is a form-encoded POST under the client user status path that takes a
 * string map and returns an unsent Call of BaseEntity.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Responses deserialize straight into the WorkStatus class from the local database domain package.
 * add_status returns the created entry and get_list returns a list, while the set, update and
 * delete calls carry only an Object payload.
 */
public interface WorkStatusService {

    /**
     * 获取当前用户的状态
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/status/get_status")
    Call<BaseEntity<WorkStatus>> getCurrentWorkStatus(@FieldMap Map<String, String> map);

    /**
     * 获取该用户的状态
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/status/get_member_status")
    Call<BaseEntity<WorkStatus>> getOtherWorkStatus(@FieldMap Map<String, String> map);

    /**
     * 设置当前用户的状态
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/status/update_user_status")
    Call<BaseEntity<Object>> setCurrentWorkStatus(@FieldMap Map<String, String> map);

    /**
     * 新增一个状态
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/status/add_status")
    Call<BaseEntity<WorkStatus>> newWorkStatus(@FieldMap Map<String, String> map);

    /**
     * 修改状态的具体内容
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/status/update_status")
    Call<BaseEntity<Object>> modifyWorkStatusDetail(@FieldMap Map<String, String> map);

    /**
     * 删除工作状态
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/status/delete_status")
    Call<BaseEntity<Object>> delWorkStatus(@FieldMap Map<String, String> map);

    /**
     * 获取所有可用的状态
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/status/get_list")
    Call<BaseEntity<List<WorkStatus>>> getWorkStatusList(@FieldMap Map<String, String> map);

}
