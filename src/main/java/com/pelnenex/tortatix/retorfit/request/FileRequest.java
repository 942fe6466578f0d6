/*
 * Builds and sends the file-related requests: a multipart log upload, a form-encoded analytics
 * upload, a blocking lookup of file IDs by an MD5 list, and a multipart chunk upload with a byte
 * range. It also starts an asynchronous download that streams the response body to a given path.
 * The download builds its own Retrofit instance on the file server URL with a client from
 * ProgressHelper, and registers its call in RequestCallMgr under the URL. It reports every failure
 * to the DownloadProgressHandler as a ProgressBean with -1 counts and done set to false.
 * writeResponseBodyToDisk does the disk copy for that download from a background AsyncTask.
 * uploadFile only builds the Call, so executing or enqueuing it is left to the caller.
 */
package com.pelnenex.tortatix.retorfit.request;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.config.ConstantData;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.memory.AppInfoCache;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.factory.RequestCallMgr;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.retorfit.progress.DownloadProgressHandler;
import com.pelnenex.tortatix.retorfit.progress.ProgressBean;
import com.pelnenex.tortatix.retorfit.progress.ProgressHelper;
import com.pelnenex.tortatix.retorfit.protocol.Protocol;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.service.FileService;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.VersionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @Description: 文件请求
 */

public class FileRequest extends BaseRequest {
    /**
     * Log tag used by the file-ID lookup and the chunk upload.
     */
    private static final String TAG = "FileRequest";

    /**
     * 上传Log
     *
     * @param file
     * @param isCrash
     * @param crashTime
     * @param callback
     * @return
     */
    public static int createUploadLog(File file, int isCrash, String crashTime,
                                      BusinessCallback<BaseEntity<Object>> callback) {
        String code = MyAppSetting.getCode(MyAppApplication.getContext());
        String name = MyAppSetting.getLoginName(MyAppApplication.getContext());
        String appVersion = AppInfoCache.getVersionNameWithCache();
        // A non-empty crashTime is appended to the login name, so name "user1" with crashTime "t1"
        // is sent as "user1_t1".
        if (!TextUtils.isEmpty(crashTime)) {
            name += "_" + crashTime;
        }
        MediaType type = MEDIA_TYPE_MARKDOWN;
        RequestBody codeBody = RequestBody.create(type, code);
        RequestBody nameBody = RequestBody.create(type, name);
        RequestBody appVersionBody = RequestBody.create(type, appVersion);
        RequestBody platForm = RequestBody.create(type, "android");
        RequestBody isCrashBody = RequestBody.create(type, isCrash + "");
        // The text parts use MEDIA_TYPE_MARKDOWN, while the log file itself is sent with
        // MEDIA_TYPE_FILE.
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_FILE, file);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("data\"; filename=\"" + getFileName(file.getAbsolutePath()), fileBody);
        map.put("code", codeBody);
        map.put("name", nameBody);
        map.put("app_version", appVersionBody);
        map.put("platform", platForm);
        // isCrashBody is always built, but the is_crash part is sent only when isCrash is exactly
        // 1, and any other value leaves it out.
        if (isCrash == 1) {
            map.put("is_crash", isCrashBody);
        }
        return enqueue(ServiceFactory.getFileServiceByClass(FileService.class)
                .uploadLogCrashFile(map), callback);
    }

    /**
     * 通用下载文件
     *
     * @param dynamicUrl
     * @return
     */
    public static boolean downloadFileWithDynamicUrlSync(final String dynamicUrl,
                                                         final String pathname, final DownloadProgressHandler downloadProgressHandler) {
        boolean flag = false;
        // valid is computed up front, but flag takes its value only after the call is enqueued
        // without an exception. A true result therefore means the request was started with a
        // non-empty URL and path, not that the file has arrived.
        boolean valid = !TextUtils.isEmpty(dynamicUrl) && !TextUtils.isEmpty(pathname);
        try {
            // progress
            OkHttpClient.Builder builder = ProgressHelper.addProgress(null);
            // A separate Retrofit instance is built here so that the calls run on the client that
            // carries the progress setup.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Protocol.getFileServerUrl(MyAppApplication.getContext()))
                    .client(builder.build())
                    .build();
            FileService service = retrofit.create(FileService.class);
            // The handler is set before the call is created and enqueued, and the failure branches
            // below send to this same handler.
            ProgressHelper.setProgressHandler(downloadProgressHandler);
            Call<ResponseBody> call = service.downloadApkFileWithDynamicUrlSync(dynamicUrl);
            // 添加到线程控制容器
            RequestCallMgr.getInstance().add(dynamicUrl, call);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    // Retrofit on Android delivers onResponse on the main thread by default, so
                    // the blocking stream copy is moved onto an AsyncTask.
                    new AsyncTask<Void, Long, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            if (response.isSuccessful()) {
                                PalLog.d("downloadApk", "server contacted and has file");
                                boolean writtenToDisk = writeResponseBodyToDisk(response.body(), pathname);
                                PalLog.d("downloadApk", "file download was a success? " + writtenToDisk);
                                // A successful write posts nothing here. Only a failed write sends
                                // the error bean.
                                if (!writtenToDisk) {
                                    ProgressBean progressBean = new ProgressBean();
                                    progressBean.setBytesRead(-1);
                                    progressBean.setContentLength(-1);
                                    progressBean.setDone(false);
                                    downloadProgressHandler.sendMessage(progressBean);
                                    PalLog.d("downloadApk", "server contact failed");
                                }
                            } else {
                                ProgressBean progressBean = new ProgressBean();
                                progressBean.setBytesRead(-1);
                                progressBean.setContentLength(-1);
                                progressBean.setDone(false);
                                downloadProgressHandler.sendMessage(progressBean);
                                PalLog.d("downloadApk", "server contact failed");
                            }
                            return null;
                        }
                    }.execute();

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport error or a cancelled call reaches the handler as the same -1/-1,
                    // not-done bean.
                    ProgressBean progressBean = new ProgressBean();
                    progressBean.setBytesRead(-1);
                    progressBean.setContentLength(-1);
                    progressBean.setDone(false);
                    downloadProgressHandler.sendMessage(progressBean);
                }
            });
            flag = valid;
        } catch (Exception e) {
            // Any exception while setting up or enqueuing leaves flag false.
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Copies the body to fileName in 4096-byte chunks, and FileOutputStream truncates any existing
     * file first. An IOException during the copy returns false. If a close in the finally block
     * throws, that exception replaces the pending return value and the outer catch returns false,
     * even after a full copy.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String fileName) {
        try {
            File downloadFile = new File(fileName);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(downloadFile);

                while (true) {
                    int read = inputStream.read(fileReader);
                    // A read of -1 marks the end of the stream, and each positive count is written
                    // exactly as it was read.
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 上传埋点信息
     *
     * @param uploadList
     * @param callback
     * @return
     */
    public static int createUploadAnalysis(String uploadList,
                                           Context context, BusinessCallback<BaseEntity<Object>> callback) {
        String code = GetAnalyUtil.getEventCode();
        String appVersion = AppInfoCache.getVersionNameWithCache();
        String token = MyAppSetting.getToken(context);
        // Vendor "vendorA" with model "M-1" gives "vendorA-M-1", which the replaceAll below turns
        // into "vendorA_M_1".
        String brandModel = VersionUtil.getVendor() + "-" + VersionUtil.getMobileModel();
        if (StringUtils.isEmpty(brandModel)) {
            brandModel = "Unknow";
        }
        try {
            // replaceAll treats "-" as a regex and replaces every hyphen, including the one just
            // added as a separator.
            brandModel = brandModel.replaceAll("-", "_");
        } catch (Exception e) {
            e.printStackTrace();
            brandModel = "Unknow";
        }
        // Unlike the log upload, analytics go as plain string fields, through the service from
        // getUploadServiceByClass.
        Map<String, String> map = new HashMap<>();
        map.put("app_name", ChannelSettings.getAppName());
        map.put("version", ConstantData.ANALY_VERSON);
        map.put("token", token);
        map.put("code", code);
        map.put("app_version", appVersion);
        map.put("platform", "android");
        map.put("data", uploadList);
        map.put("brand_model", brandModel);
        return enqueue(ServiceFactory.getUploadServiceByClass(FileService.class)
                .uploadAnalyFile(map), callback);
    }


    /**
     * 获取文件ID集合
     *
     * @param md5List md5校验码（md5_list）
     * @param source  应用源标记（source）
     * @return
     */
    public static Map<String, String> saveBreakPointFileIdSync(String md5List, String source) throws IOException {
        Map<String, String> data = null;
        Map<String, String> map = new HashMap<>();
        addStringCodeAndToken(map);
        map.put("md5_list", md5List);
        if (!TextUtils.isEmpty(source)) {
            map.put("source", source);
        }
        // execute() blocks the calling thread, so on Android this method must run off the main
        // thread. Retrofit gives a null body for a non-2xx response, and an IOException from the
        // call propagates to the caller.
        BaseEntity<Map<String, String>> entity = ServiceFactory.getFileServiceByClass(FileService.class).getUploadFileInfo(map).execute().body();
        if (entity != null) {
            // data stays null unless the entity is present and its status equals RES_SUCCESS. A
            // non-success status is only logged.
            if (entity.getStatus() == BusinessCallback.RES_SUCCESS) {
                data = entity.getPayload();
            } else {
                PalLog.e(TAG, "saveWebAppList:status=" + entity.getStatus());
            }
        }
        return data;
    }

    /**
     * 上传文件
     *
     * @param fileId
     * @param relateId
     * @param filePath
     * @param startPos
     * @param endPos
     * @param totalSize
     * @return
     */
    public static Call<BaseEntity<Map<String, String>>> uploadFile(
            String fileId,
            String relateId,
            String filePath,
            long startPos,
            long endPos,
            long totalSize,
            RequestBody responseBody) {
        // Either guard returns null instead of a Call, so callers must check for null before
        // executing the result.
        if (TextUtils.isEmpty(fileId)) {
            PalLog.d(TAG, "uploadFile:fileId is null>error!");
            return null;
        }
        // The file is used only for the existence check and the part's file name. The bytes sent
        // are those of the responseBody the caller passes in.
        File file = new File(filePath);
        if (!file.exists()) {
            PalLog.d(TAG, "uploadFile file is null");
            return null;
        }
        Map<String, RequestBody> map = new HashMap<>();
        addRequestBodyCodeAndToken(map);
        map.put("file_id", RequestBody.create(MEDIA_TYPE_MARKDOWN, fileId));
        // For startPos 0, endPos 1023 and totalSize 4096, this gives "bytes=0-1023/4096". The same
        // string is sent as a form part and as the first argument of the service call.
        String range = "bytes=" + startPos + "-" + endPos + "/" + totalSize;
        map.put("range", RequestBody.create(MEDIA_TYPE_MARKDOWN, range));
        // The relate part is added only when relateId is non-empty.
        if (!TextUtils.isEmpty(relateId)) {//文件ID
            map.put("relate", RequestBody.create(MEDIA_TYPE_MARKDOWN, relateId));
        }
        map.put("data\"; filename=\"" + getFileName(file.getAbsolutePath()), responseBody);
        PalLog.d(TAG, "uploadFile:start=" + startPos + ",end=" + endPos + ",totalSize=" + totalSize);
        return ServiceFactory.getFileServiceByClass(FileService.class).uploadFile(range, map);
    }

}
