/*
 * Declares three form-encoded Retrofit POSTs under user-device for the user's devices: list them
 * as DeviceBean, rename one and delete one. Renaming goes to the upload path, and the rename and
 * delete calls declare an Object payload.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.model.setting.DeviceBean;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeviceService {
    /**
     * 获取设备列表
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/user-device/list")
    Call<BaseEntity<List<DeviceBean>>> getDeviceList(@FieldMap Map<String, String> aesParams);

    /**
     * 修改设备名称
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/user-device/upload")
    Call<BaseEntity<Object>> modifyDeviceName(@FieldMap Map<String, String> aesParams);

    /**
     * 删除设备
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/user/user-device/delete")
    Call<BaseEntity<Object>> deleteDevice(@FieldMap Map<String, String> aesParams);
}
