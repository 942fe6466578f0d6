/*
 * Declares the cloud disk upload calls. getUploadFileInfo posts form fields to save-content and
 * returns UploadFileInfo. uploadFile sends a multipart PartMap to resume-upload, with
 * Content-Range and Session-ID header values supplied by the caller, so each request names the
 * byte range it carries and the session it belongs to.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.model.UploadFileInfo;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface CloudDiskUploadService {

    /**
     * 获取上传文件信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-cloud-disk/upload/save-content")
    Call<BaseEntity<UploadFileInfo>> getUploadFileInfo(@FieldMap() Map<String, String> params);

    /**
     * 上传文件
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("tortatix-cloud-disk/upload/resume-upload")
    Call<BaseEntity<Object>> uploadFile(@Header("Content-Range") String range,
                                        @Header("Session-ID") String sessionID,
                                        @PartMap() Map<String, RequestBody> params);


}
