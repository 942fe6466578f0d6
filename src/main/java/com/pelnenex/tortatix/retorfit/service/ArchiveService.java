package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.archive.ArchiveDetailList;
import com.pelnenex.tortatix.retorfit.entity.archive.ArchiveIdInfo;
import com.pelnenex.tortatix.retorfit.entity.archive.ArchiveVersion;
import com.pelnenex.tortatix.retorfit.entity.archive.SaveArchiveFileInfo;
import com.pelnenex.tortatix.retorfit.entity.archive.TransferFileInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Archive endpoints span three path prefixes. Archive records live under tortatix-web, transfer and
 * save by URL under tortatix-file, and local file data under tortatix-cloud-disk. Every call is a
 * form-encoded POST built from the map entries. Calls with no useful payload declare Object, and
 * getArchiveIds returns an array. In a FieldMap, a null key or value makes Retrofit throw
 * IllegalArgumentException.
 */
public interface ArchiveService {
    /**
     * 添加归档数据
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/v1/archive/add")
    Call<BaseEntity<Object>> addArchive(@FieldMap Map<String, String> aesParams);

    /**
     * 归档数据删除
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/v1/archive/delete")
    Call<BaseEntity<Object>> deleteArchives(@FieldMap Map<String, String> aesParams);

    /**
     * 获取归档数据细节
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/v1/archive/get_details")
    Call<BaseEntity<ArchiveDetailList>> getArchiveDetails(@FieldMap Map<String, String> aesParams);

    /**
     * 获取归档ID列表
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/v1/archive/get_ids")
    Call<BaseEntity<ArchiveIdInfo[]>> getArchiveIds(@FieldMap Map<String, String> aesParams);

    /**
     * 获取归档数据版本
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/v1/archive/get_version")
    Call<BaseEntity<ArchiveVersion>> getArchiveVersion(@FieldMap Map<String, String> aesParams);

    /**
     * 转存文件到文件服务器
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-file/uploadArchiveByUrl")
    Call<BaseEntity<TransferFileInfo>> transferArchiveToFileServer(@FieldMap Map<String, String> aesParams);

    /**
     * 保存归档文件
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-file/saveArchiveByUrl")
    Call<BaseEntity<SaveArchiveFileInfo>> saveFileToArchive(@FieldMap Map<String, String> aesParams);

    /**
     * 保存归档文件本地数据
     *
     * @param aesParams
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-cloud-disk/upload/save-archive-file")
    Call<BaseEntity<SaveArchiveFileInfo>> saveFileInfoToArchive(@FieldMap Map<String, String> aesParams);
}
