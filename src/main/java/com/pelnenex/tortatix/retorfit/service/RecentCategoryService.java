/*
 * Declares session category calls as a Retrofit interface: adding, listing, disabling, deleting
 * and moving categories, binding a session to one, and listing a session's bound categories. Each
 * is a form-encoded POST under tortatix-web/client/session_category that takes a string map.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory;
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategoryMember;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The two list calls declare array payloads, RecentCategory[] and RecentCategoryMember[], rather
 * than List, so the converter builds plain arrays. addRecentCategory and moveRecentCategory return
 * a RecentCategory, while disable, delete and bind return an untyped Object.
 */
public interface RecentCategoryService {
    //添加session分类
    @FormUrlEncoded
    @POST("tortatix-web/client/session_category/add_category")
    Call<BaseEntity<RecentCategory>> addRecentCategory(@FieldMap Map<String,String> params);

    //查询session分类列表
    @FormUrlEncoded
    @POST("tortatix-web/client/session_category/category_list")
    Call<BaseEntity<RecentCategory[]>> getRecentCategoryList(@FieldMap Map<String,String> params);

    //禁用session分类
    @FormUrlEncoded
    @POST("tortatix-web/client/session_category/disable_category")
    Call<BaseEntity<Object>> disableRecentCategory(@FieldMap Map<String,String> params);

    //删除session分类
    @FormUrlEncoded
    @POST("tortatix-web/client/session_category/delete_category")
    Call<BaseEntity<Object>> deleteRecentCategory(@FieldMap Map<String,String> params);

    //移动session分类
    @FormUrlEncoded
    @POST("tortatix-web/client/session_category/move_category")
    Call<BaseEntity<RecentCategory>> moveRecentCategory(@FieldMap Map<String,String> params);

    //绑定session分类
    @FormUrlEncoded
    @POST("tortatix-web/client/session_category/session_bind_category")
    Call<BaseEntity<Object>> bindCategory(@FieldMap Map<String,String> params);


    //获取session已绑定分类
    @FormUrlEncoded
    @POST("tortatix-web/client/session_category/category_member")
    Call<BaseEntity<RecentCategoryMember[]>> getRecentCategoryMember(@FieldMap Map<String,String> params);
}
