/*
 * Declares one form-encoded POST that sends the given string map as form fields to the client
 * permission list path and returns an unsent Call whose BaseEntity payload is a UserPermission.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.UserPermission;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserPermissionService {
    @FormUrlEncoded
    @POST("tortatix-web/client/permission/index/get-permission-list")
    Call<BaseEntity<UserPermission>> getUserPernmissionList(@FieldMap Map<String, String> map);
}
