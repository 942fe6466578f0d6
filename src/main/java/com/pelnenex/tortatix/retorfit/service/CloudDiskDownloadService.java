/*
 * Declares two Retrofit calls for cloud disk downloads. getDownloadFileInfo posts form fields and
 * returns a list of DownloadFileInfo. downloadCloudDiskFile sends a GET to a caller-given full URL
 * with the Range header as passed, and @Streaming leaves the body unbuffered for the caller to
 * read.
 */
package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.model.DownloadFileInfo;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CloudDiskDownloadService {
    /**
     * 同步下载网盘文件
     * @return
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadCloudDiskFile(@Header("Range") String range, @Url String url);

    /**
     * 获取下载文件信息
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-cloud-disk/download/get-file-data")
    Call<BaseEntity<List<DownloadFileInfo>>> getDownloadFileInfo(@FieldMap Map<String, String> aesParams);

}
