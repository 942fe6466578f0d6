/*
 * Declares the authentication calls as a Retrofit interface: SMS and password login, SMS code
 * requests, password setting and changing, and account deletion. Every method posts a form built
 * from a string map to a path under tortatix-web/client/auth and wraps the reply in BaseEntity.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.model.login.ForgetPasswordInfo;
import com.pelnenex.tortatix.model.login.VerifyCodeInfo;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.Self;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    /**
     * Posts to auth/loginHandle and declares Object as its payload, so callers get no typed result
     * back.
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/auth/loginHandle")
    Call<BaseEntity<Object>> updateName(@FieldMap Map<String, String> params);


    /**
     * 短信登录或注册
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/auth/sms_login_or_register")
    Call<BaseEntity<Self>> requestSmsLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("tortatix-web/client/auth/set_password")
    Call<BaseEntity<Object>> requestSetPassword(@FieldMap Map<String, String> params);

    /**
     * Returns a Self payload just like requestSmsLogin, so both login routes hand callers the same
     * result type.
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/auth/password_login")
    Call<BaseEntity<Self>> requestPasswordLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("tortatix-web/client/auth/login_and_register_sms_code")
    Call<BaseEntity<VerifyCodeInfo>> requestVerifyCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("tortatix-web/client/auth/delete_account")
    Call<BaseEntity<Object>> requestLogoff(@FieldMap Map<String, String> params);

    /**
     * Returns the same VerifyCodeInfo type as requestVerifyCode but from the forget-password code
     * path, so code that reads one result can read the other.
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/auth/forget_password_sms_code")
    Call<BaseEntity<VerifyCodeInfo>> requestForgetPswVerifyCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("tortatix-web/client/auth/check_sms_code")
    Call<BaseEntity<ForgetPasswordInfo>> checkSmsCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("tortatix-web/client/auth/change_password")
    Call<BaseEntity<Object>> requestChangePassword(@FieldMap Map<String, String> params);


}
