/*
 * Declares settings and tool calls as a Retrofit interface: version check, upload by URL, server
 * IP configuration, company list, web app management, white list and language. All are
 * form-encoded POSTs returning BaseEntity except loopGetServerIp. That method sends a GET to a
 * caller-supplied URL with query parameters and parses the body straight into ServersConfig with
 * no BaseEntity wrapper.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.model.Update;
import com.pelnenex.tortatix.model.WebAppAuthResult;
import com.pelnenex.tortatix.model.file.CheckFileByUrl;
import com.pelnenex.tortatix.model.user.TeamInfoShowInUser;
import com.pelnenex.tortatix.model.webview.WebViewWhiteList;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.ServersConfig;
import com.pelnenex.tortatix.retorfit.entity.webapp.VerifyWebApp;
import com.pelnenex.tortatix.retorfit.entity.webapp.WebAppListPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface SettingService {
    /**
     * 获取app最新版本
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/tool/index/get-android")
    Call<BaseEntity<Update>> getAndroid(@FieldMap Map<String, String> parameter);

    /**
     * Retrofit adds one src_url[] field per list element, in list order and before the map's
     * fields, skipping null elements, and percent-encodes the brackets. For example, url ["a",
     * "b"] with parameter {"k": "v"} yields src_url%5B%5D=a&src_url%5B%5D=b&k=v. The tortatix-file
     * prefix still resolves against the same base URL.
     */
    @POST("tortatix-file/uploadFileByUrl")
    @FormUrlEncoded
    Call<BaseEntity<CheckFileByUrl>> transportUrl(@Field("src_url[]") ArrayList<String> url, @FieldMap Map<String, String> parameter);

    /**
     * 获取ip访问配置
     */
    @GET
    Call<ServersConfig> loopGetServerIp(@Url String path, @QueryMap Map<String, String> parmater);

    @POST("tortatix-web/client/user/index/company_list")
    @FormUrlEncoded
    Call<BaseEntity<List<TeamInfoShowInUser>>> getTeamInfoListInUserProfile(@FieldMap Map<String, String> parameter);

    @POST("tortatix-web/client/user/index/set_company")
    @FormUrlEncoded
    Call<BaseEntity<Object>> setShowTeamInProfile(@FieldMap Map<String, String> parameter);

    @POST("tortatix-web/client/webapp/get_list")
    @FormUrlEncoded
    Call<BaseEntity<WebAppListPojo>> getWebAppInTeam(@FieldMap Map<String, String> parameter);

    @POST("tortatix-web/client/webapp/set_current_team")
    @FormUrlEncoded
    Call<BaseEntity<Object>> setCurrentTeamInWebApp(@FieldMap Map<String, String> parameter);

    @POST("tortatix-web/client/webapp/resort")
    @FormUrlEncoded
    Call<BaseEntity<Object>> saveWebAppList(@FieldMap Map<String, String> parameter);

    /**
     * webAppAuth and verifyWebApp both post web app fields but parse different types,
     * WebAppAuthResult from url_auth and VerifyWebApp from getAppHomeUrl.
     */
    @POST("tortatix-web/client/webapp/url_auth")
    @FormUrlEncoded
    Call<BaseEntity<WebAppAuthResult>> webAppAuth(@FieldMap Map<String, String> parameter);


    @POST("tortatix-web/client/webapp/getAppHomeUrl")
    @FormUrlEncoded
    Call<BaseEntity<VerifyWebApp>> verifyWebApp(@FieldMap Map<String, String> parameter);

    @POST("tortatix-web/client/webapp/white_list")
    @FormUrlEncoded
    Call<BaseEntity<WebViewWhiteList>> getWhiteUrlList(@FieldMap Map<String, String> parameter);

    @POST("tortatix-web/client/tool/index/set-language")
    @FormUrlEncoded
    Call<BaseEntity<Object>> setLanguage(@FieldMap Map<String, String> parameter);

}
