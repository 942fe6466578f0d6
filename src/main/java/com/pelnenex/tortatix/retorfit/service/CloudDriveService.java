package com.pelnenex.tortatix.retorfit.service;

import com.pelnenex.tortatix.database.biz.pojo.CloudDriveInfoPojo;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Personal and group file calls use tortatix-cloud-disk, while the OnlyOffice list and rename calls
 * use tortatix-web/client/group/onlyoffice. Each list call returns CloudDrivePojo, the type
 * FileRequestBody reads chunk size and upload state from. Every method is a form-encoded POST.
 * Retrofit sends each map entry as a field and throws IllegalArgumentException on a null key or
 * value. Calls declared with Object carry no payload the caller reads.
 */
public interface CloudDriveService {
    /**
     * 导入云盘文件
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-cloud-disk/upload/save-by-url")
    Call<BaseEntity<Object>> saveDriveFileByUrl(@FieldMap() Map<String, String> params);

    /**
     * 获取我的文件列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-cloud-disk/personal/get-user-file-list")
    Call<BaseEntity<List<CloudDrivePojo>>> getMineCloudDrive(@FieldMap() Map<String, String> params);

    /**
     * 获取群文件列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-cloud-disk/group/get-group-file-list")
    Call<BaseEntity<List<CloudDrivePojo>>> getGroupCloudDrive(@FieldMap() Map<String, String> params);

    /**
     * 获取群文件列表 - OnlyOffice
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/onlyoffice/get")
    Call<BaseEntity<List<CloudDrivePojo>>> getGroupOnlyOfficeCloudDrive(@FieldMap() Map<String, String> params);

    /**
     * 获取服务端返回的我的文件信息 - 空间信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-cloud-disk/personal/get-user-disk-info")
    Call<BaseEntity<CloudDriveInfoPojo>> getUserCloudDriveInfo(@FieldMap() Map<String, String> params);

    /**
     * 获取服务端返回的群文件信息 - 空间信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-cloud-disk/group/get-group-disk-info")
    Call<BaseEntity<CloudDriveInfoPojo>> getGroupCloudDriveInfo(@FieldMap() Map<String, String> params);

    /**
     * 客户端主动删除我的文件
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-cloud-disk/personal/delete-user-file")
    Call<BaseEntity<Object>> delUserCloudDriveFile(@FieldMap() Map<String, String> params);

    /**
     * 客户端主动删除群文件
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-cloud-disk/group/delete-group-file")
    Call<BaseEntity<Object>> delGroupCloudDriveFile(@FieldMap() Map<String, String> params);

    /**
     * 客户端主动修改我的文件名称
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-cloud-disk/personal/update-user-filename")
    Call<BaseEntity<Object>> renamePersonFileName(@FieldMap() Map<String, String> params);

    /**
     * 客户端修改群文件名称
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-cloud-disk/group/update-group-filename")
    Call<BaseEntity<Object>> renameGroupFileName(@FieldMap() Map<String, String> params);

    /**
     * 客户端修改群文件名称 - OnlyOffice
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tortatix-web/client/group/onlyoffice/modify-file-name")
    Call<BaseEntity<Object>> modifyFileName(@FieldMap() Map<String, String> params);

}
