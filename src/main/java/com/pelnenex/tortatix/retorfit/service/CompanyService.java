/*
 * Declares form-POST Retrofit calls for contact-book requests and department user details. They
 * list incoming requests as Invite objects, delete one request or all of them, and read a
 * UserInDeptPojo.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.database.biz.pojo.UserInDeptPojo;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CompanyService {

    /**
     * 获取邀请详情
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/book/request/get-request-list")
    Call<BaseEntity< List<Invite> >> getNewRequest(@FieldMap Map<String , String> aesParams);

    /**
     * Removes a single request through delete-request; the map carries whatever fields identify
     * it.
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/book/request/delete-request")
    Call<BaseEntity<Object>>deleteNewRequest(@FieldMap Map<String , String> aesParams);
    /**
     * Uses batch_delete, the bulk counterpart of delete-request; which requests it removes depends
     * only on the fields the caller sends.
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/book/request/batch_delete")
    Call<BaseEntity<Object>>deleteAllNewRequest(@FieldMap Map<String , String> aesParams);

    /**
     * 获取部门用户详情信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/book/dept/get-user-detail")
    Call<BaseEntity<UserInDeptPojo>> getDeptUserInfo(@FieldMap Map<String, String> aesParams);

}
