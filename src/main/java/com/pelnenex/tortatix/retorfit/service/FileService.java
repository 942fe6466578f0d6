/*
 * Declares calls to the tortatix-file server plus two download calls. saveContent and rangeUpload
 * both return a string map, and rangeUpload sends multipart parts with a caller-given Range
 * header. Both downloads are @Streaming GETs to a full @Url, so the base URL is not applied and
 * the body is read as the caller consumes it. The log uploads return Object.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileService {
    /**
     * 获取上传文件信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-file/saveContent")
    Call<BaseEntity<Map<String, String>>> getUploadFileInfo(@FieldMap() Map<String, String> params);

    /**
     * 上传空间文件
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("tortatix-file/rangeUpload")
    Call<BaseEntity<Map<String, String>>> uploadFile(@Header("Range") String size, @PartMap() Map<String, RequestBody> params);

    /**
     * 同步下载消息文件
     * @param fileUrl
     * @return
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadMessageFileWithDynamicUrlSync(@Url String fileUrl);

    /**
     * 同步下载Apk文件
     * @param fileUrl
     * @return
     */
    @Streaming/*大文件需要加入这个判断，防止下载过程中写入到内存中*/
    @GET
    Call<ResponseBody> downloadApkFileWithDynamicUrlSync(@Url String fileUrl);

    /**
     * Sends event-log data as form fields, unlike uploadLogCrashFile, which sends multipart parts.
     */
    @FormUrlEncoded
    @POST("tortatix-file/uploadEventLog")
    Call<BaseEntity<Object>> uploadAnalyFile(@FieldMap() Map<String, String> params);

    /**
     * 上传 日志
     * @param params
     * @return
     */
    @Multipart
    @POST("tortatix-file/uploadLog")
    Call<BaseEntity<Object>> uploadLogCrashFile(@PartMap() Map<String, RequestBody> params);
    
}
