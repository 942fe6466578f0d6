/*
 * Declares Retrofit endpoints for the user's profile and settings, scan-to-login, device upload
 * and guest registration. Most methods are form-encoded POSTs taking a string map, but three take
 * Object-valued maps, replaceHead sends multipart parts and getOptionList is a GET with no
 * parameters. Each returns an unsent Call of BaseEntity. Only uploadAesData, replaceHead and
 * getOptionList declare a typed payload, saveUserInfo declares Void, and the rest declare Object.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.activity.login.bean.RegisterOptionBean;
import com.pelnenex.tortatix.model.login.ScanLoginBackInfo;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.ReplaceHead;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

@SuppressWarnings("ALL")
public interface UserService {

    @FormUrlEncoded
    @POST("tortatix-web/client/user/index/set-receive-multi")
    Call<BaseEntity<Object>> setReceiveMulti(@FieldMap Map<String, String> map);

    /**
     * 修改用户昵称
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/info/update-nickname")
    Call<BaseEntity<Object>> changeNickname(@FieldMap Map<String, String> map);

    /**
     * 设置目标用户是否有屏幕截图提醒权限
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/index/screen_shot")
    Call<BaseEntity<Object>> setTargetUserScreenShotNotify(@FieldMap Map<String, Object> map);

    /**
     * 替换用户图像
     */
    @Multipart
    @POST("tortatix-web/client/user/index/change-avatar")
    Call<BaseEntity<ReplaceHead>> replaceHead(@PartMap Map<String, RequestBody> map);

    /**
     * This returns a ScanLoginBackInfo payload, whereas scanLoginConfirm below posts to the same
     * auth path group and declares only an Object payload.
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/auth/upload_qrcode")
    Call<BaseEntity<ScanLoginBackInfo>> uploadAesData(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("tortatix-web/client/auth/scan_login_confirm")
    Call<BaseEntity<Object>> scanLoginConfirm(@FieldMap Map<String, String> map);


    /**
     * With an Object-valued map, Retrofit turns each value into form text through its string
     * converter, which is toString by default, so callers may pass numbers or booleans directly.
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/index/count-user-request")
    Call<BaseEntity<Object>> countUserRequest(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("tortatix-web/client/user/user-device/upload")
    Call<BaseEntity<Object>> addUserDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tortatix-web/client/user/index/set-peer-config")
    Call<BaseEntity<Object>> setPeerConfig(@FieldMap Map<String, Object> map);

    /**
     * 获取选项信息
     */
    @GET("tortatix-web/client/guest/registry/option/list")
    Call<BaseEntity<RegisterOptionBean>> getOptionList();

    /**
     * 用户注册资料录入
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/guest/save/info")
    Call<BaseEntity<Void>> saveUserInfo(@FieldMap Map<String, String> map);
}
