/*
 * Wraps the cloud drive operations as asynchronous calls: listing personal and group files,
 * reading drive info, deleting, renaming and saving a file from a URL. Each method fills a new
 * string map with the shared code, token, app name and user agent, then adds its own fields. It
 * builds the call on a CloudDriveService proxy and returns the id that enqueue gets from the
 * request engine; results arrive only through the callback. Most methods take the proxy from
 * getCloudDiskServiceByClass, but the OnlyOffice list and modifyFileName use the general
 * getServiceByClass.
 */
package com.pelnenex.tortatix.retorfit.request;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.biz.pojo.CloudDriveInfoPojo;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.CloudDriveService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;

/**
 * 云端硬盘常规操作网络请求
 */
public class CloudDriveRequest extends BaseRequest {
    private static final String TAG = "CloudDriveRequest";
    
    /**
     * 获得当前用户的群文件列表
     * @param groupId  群ID
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int getGroupCloudDrive(String groupId,
            BusinessCallback<BaseEntity<List<CloudDrivePojo>>> businessCallback) {
        Map<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        // Only group_id is added beyond the shared fields.
        map.put("group_id", groupId);
        Call<BaseEntity<List<CloudDrivePojo>>> cloudDiskListServiceCall = ServiceFactory.getCloudDiskServiceByClass(CloudDriveService.class).getGroupCloudDrive(map);
        // The call is only built here; enqueue hands it to RequestEngine, which returns the id
        // documented as belonging to this request.
        return enqueue(cloudDiskListServiceCall, businessCallback);
    }

    /**
     * 获得当前用户的群OnlyOffice文件列表
     * @param groupId 群ID
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int getGroupOnlyOfficeCloudDrive(String groupId, BusinessCallback<BaseEntity<List<CloudDrivePojo>>> businessCallback) {
        Map<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        map.put("group_id", groupId);
        // Unlike getGroupCloudDrive, this list uses the proxy from getServiceByClass rather than
        // getCloudDiskServiceByClass.
        Call<BaseEntity<List<CloudDrivePojo>>> cloudDiskListServiceCall = ServiceFactory.getServiceByClass(CloudDriveService.class).getGroupOnlyOfficeCloudDrive(map);
        return enqueue(cloudDiskListServiceCall, businessCallback);
    }

    /**
     * Sends group_id, file_id and file_name through the general service proxy. The group and
     * personal rename methods below send the same three or two fields through the cloud disk proxy
     * instead.
     */
    public static int modifyFileName(String groupId,String fileID,String fileName,
                                   BusinessCallback<BaseEntity<Object>> businessCallback) {
        Map<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        map.put("group_id", groupId);
        map.put("file_id", fileID);
        map.put("file_name", fileName);

        Call<BaseEntity<Object>> cloudDiskListServiceCall = ServiceFactory.getServiceByClass(CloudDriveService.class).modifyFileName(map);
        return enqueue(cloudDiskListServiceCall, businessCallback);
    }


    /**
     * 获得当前用户个人文件列表
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int getMineCloudDrive(BusinessCallback<BaseEntity<List<CloudDrivePojo>>> businessCallback) {
        HashMap<String, String> map = new HashMap<>();
        // Only the shared code, token, app name and user agent are sent; no user or group id is
        // added.
        addStringCodeAndToken(map);
        Call<BaseEntity<List<CloudDrivePojo>>> cloudDiskListServiceCall = ServiceFactory.getCloudDiskServiceByClass(CloudDriveService.class).getMineCloudDrive(map);
        return enqueue(cloudDiskListServiceCall, businessCallback);
    }

    /**
     * 删除群空间的文件
     * @param groupId 群空间ID
     * @param fileId  文件ID
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int deleteGroupCloudDriveFile(String groupId, String groupSign, String fileId, BusinessCallback<BaseEntity<Object>> businessCallback) {
        Map<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        map.put("group_id", groupId);
        map.put("file_id", fileId);
        // group_sign is optional and sent only when non-empty, while group_id and file_id are
        // always put, even when null.
        if (!TextUtils.isEmpty(groupSign)) {
            map.put("group_sign", groupSign);
        }
        Call<BaseEntity<Object>> cloudDiskListServiceCall = ServiceFactory.getCloudDiskServiceByClass(CloudDriveService.class).delGroupCloudDriveFile(map);
        return enqueue(cloudDiskListServiceCall, businessCallback);
    }

    /**
     * 删除网盘的个人空间文件
     * @param fileId  文件ID
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int deleteUserCloudDriveFile(String fileId, BusinessCallback<BaseEntity<Object>> businessCallback) {
        Map<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        // Personal delete sends only file_id, with no group_id or group_sign.
        map.put("file_id", fileId);

        Call<BaseEntity<Object>> cloudDiskListServiceCall = ServiceFactory.getCloudDiskServiceByClass(CloudDriveService.class).delUserCloudDriveFile(map);
        return enqueue(cloudDiskListServiceCall, businessCallback);
    }

    /**
     * 重命名群空间文件
     * @param groupId 群ID
     * @param fileName  新文件名
     * @param fileId 文件ID
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int renameGroupDriveFile(String groupId,String fileName, String fileId, BusinessCallback<BaseEntity<Object>> businessCallback) {
        Map<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        map.put("file_id", fileId);
        map.put("file_name", fileName);
        map.put("group_id", groupId);
        Call<BaseEntity<Object>> cloudDiskListServiceCall = ServiceFactory.getCloudDiskServiceByClass(CloudDriveService.class).renameGroupFileName(map);
        return enqueue(cloudDiskListServiceCall, businessCallback);
    }


    /**
     * 重命名网盘个人空间文件
     * @param fileName  新文件名
     * @param fileId 文件ID
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int renameDriveFile(String fileName, String fileId, BusinessCallback<BaseEntity<Object>> businessCallback) {
        Map<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        map.put("file_id", fileId);
        // Personal rename sends no group_id; apart from the service method, that is its only
        // difference from renameGroupDriveFile.
        map.put("file_name", fileName);

        Call<BaseEntity<Object>> cloudDiskListServiceCall = ServiceFactory.getCloudDiskServiceByClass(CloudDriveService.class).renamePersonFileName(map);
        return enqueue(cloudDiskListServiceCall, businessCallback);
    }

    /**
     * 从网址保存文件到网盘
     * @param cloudDrivePojo 文件路径实体类
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int saveDriveFileByUrl(CloudDrivePojo cloudDrivePojo, BusinessCallback<BaseEntity<Object>> businessCallback) {
        Map<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        // Sends the entity's file URL as download_path; no file bytes are part of this request.
        map.put("download_path", cloudDrivePojo.getFile_url());
        map.put("origin_size", "" + cloudDrivePojo.getOrigin_file_size());
        // An empty file name is replaced on the caller's own entity with the current time in
        // milliseconds as text, so the caller also sees the changed name after this returns.
        if (TextUtils.isEmpty(cloudDrivePojo.getFile_name())) {
            cloudDrivePojo.setFile_name("" + System.currentTimeMillis());
        }
        map.put("filename", cloudDrivePojo.getFile_name());
        // father_id is put without a check, unlike group_id below, which is added only when
        // non-empty.
        map.put("father_id", cloudDrivePojo.getParent_file_id());
        map.put("file_type", "" + cloudDrivePojo.getFile_type());
        map.put("type", "" + cloudDrivePojo.getFile_from());
        // StringUtils.isEmpty from commons-lang3 treats null and "" as empty, the same as
        // TextUtils.isEmpty elsewhere in this class.
        if (!StringUtils.isEmpty(cloudDrivePojo.getGroup_id())) {
            map.put("group_id", cloudDrivePojo.getGroup_id());
        }
        Call<BaseEntity<Object>> cloudDiskDownloadServiceCall = ServiceFactory.getCloudDiskServiceByClass(CloudDriveService.class).saveDriveFileByUrl(map);
        return enqueue(cloudDiskDownloadServiceCall, businessCallback);
    }

    /**
     * 获得当前用户的群云盘基本信息
     * @param groupId 群ID
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int getGroupCloudDriveInfo(String groupId,
                                        BusinessCallback<BaseEntity<CloudDriveInfoPojo>> businessCallback) {
        Map<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        // Group drive info needs group_id; getUserCloudDriveInfo below sends only the shared
        // fields.
        map.put("group_id", groupId);
        Call<BaseEntity<CloudDriveInfoPojo>> cloudDiskListServiceCall = ServiceFactory.getCloudDiskServiceByClass(CloudDriveService.class).getGroupCloudDriveInfo(map);
        return enqueue(cloudDiskListServiceCall, businessCallback);
    }


    /**
     * 获取当前用户云盘基本信息
     * @param businessCallback 回调
     * @return 该请求对应的唯一ID
     */
    public static int getUserCloudDriveInfo(BusinessCallback<BaseEntity<CloudDriveInfoPojo>> businessCallback) {
        HashMap<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        Call<BaseEntity<CloudDriveInfoPojo>> cloudDiskListServiceCall = ServiceFactory.getCloudDiskServiceByClass(CloudDriveService.class).getUserCloudDriveInfo(map);
        return enqueue(cloudDiskListServiceCall, businessCallback);
    }


}
