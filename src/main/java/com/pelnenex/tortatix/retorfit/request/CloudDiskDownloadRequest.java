/*
 * Builds cloud disk download calls. One is a ranged byte request that resumes a file from the size
 * already stored locally. The others look up download info for a list of file ids, either enqueued
 * through the request engine or executed on the calling thread. Both lookups join the ids into one
 * comma separated file_id_list field next to the shared login fields. The ranged call is returned
 * unstarted, so the caller decides when to run it.
 */
package com.pelnenex.tortatix.retorfit.request;

import android.text.TextUtils;

import com.pelnenex.tortatix.clouddisk.download.DownloadStateUpdateHandler;
import com.pelnenex.tortatix.clouddisk.utils.CloudDiskUtils;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.model.DownloadFileInfo;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.CloudDiskDownloadService;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 云端硬盘下载网络请求
 */
public class CloudDiskDownloadRequest extends BaseRequest {
    private static final String TAG = "CloudDiskDownloadRequest";
    
    /**
     * 下载网盘项目中的文件，包括群和个人
     * 
     * @param cloudDrivePojo
     *            云端硬盘文件实体
     */
    public static Call<ResponseBody> downloadCloudDiskFile(CloudDrivePojo cloudDrivePojo, String taskId) {
        PalLog.d(TAG, "======================downloadCloudDiskFile");
        // A null entity is reported to the download state handler as failed, passing that same
        // null entity, and null is returned with no call built.
        if (cloudDrivePojo == null) {
            PalLog.d(TAG, "downloadCloudDiskFile cloudDrivePojo is null");
            // 3: 下载失败状态
            DownloadStateUpdateHandler.updateDownloadState(cloudDrivePojo, taskId, 3);
            return null;
        }
        // The resume point is the number of bytes already written to the local encrypted file, and
        // the range ends at the encrypted total size. A file with 1024 of 4096 bytes stored asks
        // for "bytes=1024-4096".
        long startSize = CloudDiskUtils.getNativeFileFinishedSize(cloudDrivePojo.getReplacedLocal_encrypt_uri());
        long endSize = cloudDrivePojo.getEncrypt_total_size();
            String fileUrl = cloudDrivePojo.getFile_url();
        PalLog.d(TAG,"======================downloadCloudDiskFile start->"+ startSize +",end->"+  endSize +",fileUrl->"+fileUrl);
        CloudDiskDownloadService service = ServiceFactory.getCloudDiskServiceByClass(CloudDiskDownloadService.class);
        Call<ResponseBody> call = service.downloadCloudDiskFile("bytes=" + startSize + "-" + endSize, fileUrl);

        return call;
    }

    /**
     * 异步模式获取收藏文件下载的相关信息，包含下载地址等
     * 
     * @param fileIdList
     *            文件ID数组
     * @param type
     *            类型
     * @param businessCallback
     *            回调
     */
    public static int getDownloadFileInfoAsyn(List<String> fileIdList, 
            int type, BusinessCallback<BaseEntity<List<DownloadFileInfo>>> businessCallback) {
        Call<BaseEntity<List<DownloadFileInfo>>> call = null;
        // Returns 0 instead of a request id when ListUtil.isListAvailable rejects the list; the
        // log message names the null case.
        if (ListUtil.isListAvailable(fileIdList)) {
            Map<String, String> params = new HashMap<>();
            addStringCodeAndToken(params);
            StringBuilder fileIdSb = new StringBuilder();
            int index = 0;
            // Joins ids with commas and no trailing separator: ["a","b","c"] becomes "a,b,c".
            for(String fileId : fileIdList){
                if (index > 0) {
                    fileIdSb.append(",");
                }
                fileIdSb.append(fileId);
                index++;
            }
            params.put("file_id_list", fileIdSb.toString());
            params.put("type", "" + type);
            CloudDiskDownloadService service = ServiceFactory.getCloudDiskServiceByClass(CloudDiskDownloadService.class);
            call = service.getDownloadFileInfo(params);
            return enqueue(call, businessCallback);
        }
        PalLog.d(TAG, "getDownloadFileInfoAsyn fileIdList is null");
        return 0;
    }

    /**
     * 同步模式获取收藏文件下载的相关信息，包含下载地址等
     * 
     * @param fileIdList
     *            文件ID数组
     * @param getEncryptKey
     *            是否获取加密口令
     * @param type
     *            类型
     */
    public static List<DownloadFileInfo> getDownloadFileInfoSync(String groupId, List<String> fileIdList, int getEncryptKey, int type) {
        List<DownloadFileInfo> downloadFileInfos = null;
        Call<BaseEntity<List<DownloadFileInfo>>> call = null;
        // The result stays null when the list is rejected, the call throws an IOException, the
        // body is null or the status is not RES_SUCCESS, so a null return doesn't tell these cases
        // apart.
        if (ListUtil.isListAvailable(fileIdList)) {
            Map<String, String> params = new HashMap<>();
            addStringCodeAndToken(params);
            StringBuilder fileIdSb = new StringBuilder();
            int index = 0;
            for(String fileId : fileIdList){
                if (index > 0) {
                    fileIdSb.append(",");
                }
                fileIdSb.append(fileId);
                index++;
            }

            // group_id is sent only for a non-empty id, while get_encrypt_key and type always go
            // as decimal text.
            if (!TextUtils.isEmpty(groupId)) {
                params.put("group_id", groupId);
            }

            params.put("get_encrypt_key", "" + getEncryptKey);
            params.put("file_id_list", fileIdSb.toString());
            params.put("type", "" + type);
            CloudDiskDownloadService service = ServiceFactory.getCloudDiskServiceByClass(CloudDiskDownloadService.class);
            call = service.getDownloadFileInfo(params);
            try {
                // execute() blocks the calling thread until the response arrives, so this method
                // must not run on the Android main thread.
                BaseEntity<List<DownloadFileInfo>> baseEntity = call.execute().body();
                if (baseEntity != null && baseEntity.getStatus() == BusinessCallback.RES_SUCCESS) {
                    downloadFileInfos = baseEntity.getPayload();
                }
            } catch (IOException e) {
                PalLog.d(TAG, e.getMessage());
            }
        }else{
            PalLog.d(TAG, "getDownloadFileInfoSync fileIdList is null");
        }
        return downloadFileInfos;
    }
}
