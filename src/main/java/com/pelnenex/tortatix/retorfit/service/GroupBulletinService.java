/*
 * Declares form-encoded Retrofit POSTs under tortatix-web/client/group/bulletin. They create,
 * edit, delete and fetch group bulletins and set bulletin options. Create and edit return the
 * resulting GroupBulletinContent, and get returns a GroupBulletin. Delete and both setters declare
 * Object.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.GroupBulletin;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * set_config and set_newcomer_read change bulletin settings rather than a bulletin's text. Which
 * group and values they apply to comes only from the map fields. A null key or value in any map
 * makes Retrofit throw IllegalArgumentException before sending.
 */
public interface GroupBulletinService {
    /**
     * 新建一条群公告
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/bulletin/create")
    Call<BaseEntity<GroupBulletinContent>> createGroupBulletin(@FieldMap Map<String, String> aesParams);

    /**
     * 编辑一条群公告
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/bulletin/update")
    Call<BaseEntity<GroupBulletinContent>> editGroupBulletin(@FieldMap Map<String, String> aesParams);

    /**
     * 删除一调群公告
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/bulletin/delete")
    Call<BaseEntity<Object>> deleteGroupBulletin(@FieldMap Map<String, String> aesParams);

    /**
     * 获取群公告
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/bulletin/get")
    Call<BaseEntity<GroupBulletin>> getGroupBulletinList(@FieldMap Map<String, String> aesParams);

    /**
     * 设置群公告设置信息
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/bulletin/set_config")
    Call<BaseEntity<Object>> setGroupBulletinConfig(@FieldMap Map<String, String> aesParams);

    /**
     * 设置新员工阅读公告
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/bulletin/set_newcomer_read")
    Call<BaseEntity<Object>> setGroupBulletinNewComerRead(@FieldMap Map<String, String> aesParams);
}
