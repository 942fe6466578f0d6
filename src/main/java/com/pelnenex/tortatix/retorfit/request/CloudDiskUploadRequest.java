/*
 * Drives chunked cloud disk uploads in two steps. getUploadFileInfoSync blocks to register the
 * file's name, sizes, parent folder, group and type, and returns the raw response. uploadFile then
 * builds one multipart call per chunk without starting it. Each chunk reads the entity's file id,
 * finished size and chunk size, so the finished size must grow between chunks for later chunks to
 * cover new bytes. Both methods return null instead of throwing when input is missing or building
 * the call fails.
 */
package com.pelnenex.tortatix.retorfit.request;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.model.UploadFileInfo;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.requestbody.FileRequestBody;
import com.pelnenex.tortatix.retorfit.service.CloudDiskUploadService;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 云端硬盘上传网络请求
 */
public class CloudDiskUploadRequest extends BaseRequest {
    private static final String TAG = "CloudDiskUploadRequest";
    /**上传文件成功*/
    public static final int UPLOAD_FILE_SUCC = 0;

    /**
     * 同步获取文件上传的相关信息，包含上传需要的主键
     * 
     * @param cloudDrivePojo
     *            上传文件的信息
     */
    public static Response<BaseEntity<UploadFileInfo>> getUploadFileInfoSync(CloudDrivePojo cloudDrivePojo) {
        // Null is returned both for a null entity and when execute() throws; a non-null Response
        // still needs its HTTP status and body checked by the caller.
        if (cloudDrivePojo == null) {
            PalLog.d(TAG, "getUploadFileInfoSync cloudDrivePojo");
            return null;
        }
        Map<String, String> params = new HashMap<>();
        addStringCodeAndToken(params);
        String fileName = cloudDrivePojo.getFile_name();
        String md5 = cloudDrivePojo.getMd5();
        String parentId = cloudDrivePojo.getParent_file_id();
        String groupId = cloudDrivePojo.getGroup_id();
        if (!TextUtils.isEmpty(fileName)) {
            params.put("filename", fileName);
        }
        // Both the original and the encrypted size are sent as decimal text.
        params.put("size", "" + cloudDrivePojo.getOrigin_file_size());
        params.put("encrypt_size", "" + cloudDrivePojo.getEncrypt_total_size());
        if (!TextUtils.isEmpty(md5)) {
            // 不上传md5
        }
        if (!TextUtils.isEmpty(parentId)) {
            params.put("father_id", parentId);
        }
        if (!TextUtils.isEmpty(groupId)) {
            params.put("group_id", groupId);
        }
        params.put("file_type", "" + cloudDrivePojo.getFile_type());
        params.put("type", "" + cloudDrivePojo.getFile_from());
        CloudDiskUploadService service = ServiceFactory.getCloudDiskServiceByClass(CloudDiskUploadService.class);
        Call<BaseEntity<UploadFileInfo>> call = service.getUploadFileInfo(params);
        try {
            return call.execute();
        } catch (Exception e) {
            PalLog.d(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * 上传文件
     * 
     * @param cloudDrivePojo
     *            上传文件的信息
     * @param blobNum
     *            第几个块
     * @param totalBlobNum
     *            总块数
     * @param progressListener
     *            上传進度監聽
     */
    public static Call<BaseEntity<Object>> uploadFile(CloudDrivePojo cloudDrivePojo, long blobNum, long totalBlobNum, FileRequestBody.ProgressListener progressListener) {
        String fileId = cloudDrivePojo.getFile_id();
        int fileType = cloudDrivePojo.getFile_from();
        String aimId = cloudDrivePojo.getGroup_id();
        // When file_from is 1 the target id becomes the logged-in user's code instead of the group
        // id.
        if (fileType == 1) {
            aimId = MyAppSetting.getCode(MyAppApplication.getContext());
        }
        String localUri = cloudDrivePojo.getReplacedLocal_decrypt_uri();
        File file = new File(localUri);
        // The upload source is the file at the decrypted local URI; if it is missing, or the file
        // id or target id is empty, null is returned before any part is built.
        if (!file.exists()) {
            PalLog.d(TAG, "uploadFile file is null");
            return null;
        }
        if (TextUtils.isEmpty(fileId) || TextUtils.isEmpty(aimId)) {
            PalLog.d(TAG, "uploadFile fileId is null or aimId is null");
            return null;
        }

        RequestBody id = RequestBody.create(BaseRequest.MEDIA_TYPE_MARKDOWN, fileId);// 文件ID
        RequestBody fileTypeRb = RequestBody.create(BaseRequest.MEDIA_TYPE_MARKDOWN, "" + fileType);// 文件的类型
                                                                                                    // 1云盘
                                                                                                    // 2群
        RequestBody aimIdRb = RequestBody.create(BaseRequest.MEDIA_TYPE_MARKDOWN, aimId);// 目标ID
        RequestBody blobNumRb = RequestBody.create(BaseRequest.MEDIA_TYPE_MARKDOWN, "" + blobNum);// 当前块序号
        RequestBody totalBlobNumRb = RequestBody.create(BaseRequest.MEDIA_TYPE_MARKDOWN, "" + totalBlobNum);// 总块数

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        addRequestBodyCodeAndToken(requestBodyMap);
        requestBodyMap.put("file_id", id);
        requestBodyMap.put("type", fileTypeRb);
        requestBodyMap.put("aim_id", aimIdRb);
        requestBodyMap.put("blob_num", blobNumRb);
        requestBodyMap.put("total_blob_num", totalBlobNumRb);

        // Chunk window: start is the finished size and end is start plus the chunk size, clamped
        // to the encrypted total. With total 1500000 and chunk 1048576, the second chunk runs from
        // 1048576 to 1500000 and is sent as "bytes 1048576-1500000/1500000".
        long start = cloudDrivePojo.getFinished_size();
        long end = start + cloudDrivePojo.getChunk_size();
        long totalSize = cloudDrivePojo.getEncrypt_total_size();
        if (end > totalSize) {
            end = totalSize;
        }
        // FileRequestBody receives the start and end offsets and the progress listener, and
        // decides inside itself which bytes to write.
        FileRequestBody fileRequestBody = new FileRequestBody(cloudDrivePojo, fileId, file, MEDIA_TYPE_FILE.toString(), start, end, progressListener);
        // The key closes the part name's quote and appends a filename attribute. When the key is
        // written inside the quoted name of the part header, the part therefore also carries the
        // encoded name from getFileName.
        requestBodyMap.put("data\"; filename=\"" + getFileName(file.getAbsolutePath()), fileRequestBody);
        PalLog.d(TAG, "uploadFile start=" + start + ",end=" + end + ",totalSize=" + totalSize);
        // Any exception while getting the service or building the call yields null, like the
        // earlier failure returns.
        try {
            CloudDiskUploadService cloudDiskUploadService = ServiceFactory.getCloudDiskServiceByClass(CloudDiskUploadService.class);
            return cloudDiskUploadService.uploadFile("bytes " + start + "-" + end + "/" + totalSize, fileId, requestBodyMap);
        } catch (Exception e) {
            return null;
        }
    }
}
