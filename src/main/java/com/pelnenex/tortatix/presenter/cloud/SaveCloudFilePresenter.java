/*
 * Saves files into a personal or group cloud drive, copies decrypted files into device storage,
 * and starts cloud-disk downloads and uploads. For a chat message, saveFileToCloud takes the name,
 * server URL, size and MD5 from the message body. saveFileToGroupCloudDrive or
 * saveFileToMyCloudDrive then build a CloudDrivePojo, and saveFileToCloudDrive posts it; a group
 * save then sends a notice message to the group. A local save requests file permissions, copies
 * the file on a background task and reports back on the UI thread. Every result reaches the
 * SaveCloudFileView only while mView is non-null, and errors raised off the UI thread go through
 * callError.
 */
package com.pelnenex.tortatix.presenter.cloud;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.clouddisk.download.DownloadManager;
import com.pelnenex.tortatix.clouddisk.upload.UploadManager;
import com.pelnenex.tortatix.config.ChannelSettings;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.CloudFileBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.manager.HandlerManager;
import com.pelnenex.tortatix.model.CloudDiskDownloadParamsEntity;
import com.pelnenex.tortatix.model.CloudDiskUploadParamsEntity;
import com.pelnenex.tortatix.model.DownloadFileInfo;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.CloudDiskDownloadRequest;
import com.pelnenex.tortatix.retorfit.request.CloudDriveRequest;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileTypeCheckUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.utils.storage.CompatAndroidQStorageUtil;
import com.pelnenex.tortatix.view.AlertDialog;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter whose view is the SaveCloudFileView below; every method reports through the inherited
 * mView and checks it for null first.
 */
public class SaveCloudFilePresenter extends BasePresenter<SaveCloudFilePresenter.SaveCloudFileView> {


    /**
     * saveFileSuccess receives the absolute path after a local save and an empty string after a
     * cloud save or upload; saveFileFailed receives an already localized message.
     */
    public interface SaveCloudFileView extends IBaseView {
        void saveFileSuccess(String filePath);

        void saveFileFailed(String errorMsg);

        void showPageProgressDialog(String msg);
    }


    public SaveCloudFilePresenter(SaveCloudFileView view) {
        super(view);
    }

    /**
     * Shorthand that reports the generic save-failed string.
     */
    private void callError() {
        callError(R.string.cloud_drive_file_save_failed);
    }

    /**
     * 提示出错信息
     */
    private void callError(final int stringId) {
        // The report is posted to the UI thread executor so this can be called from background
        // tasks such as the one in saveGroupCloudFileToMyCloudAndCheckFileInfo; mView is checked
        // when the task runs, not when it is posted.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (mView != null) {
                    mView.saveFileFailed(getString(stringId));
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 保存文件到云盘
     *
     * @param groupId     群组id
     * @param isGroup     是否是群组
     * @param isNeedGuide 是否需要显示使用引导
     */
    public void saveFileToCloud(String groupId, Context context, ChatMsg chatMsg, boolean isGroup, boolean isNeedGuide) {

        // The guide appears only when the caller asks for it and the first-use flag for that kind
        // of drive (group or personal) is still set; the method then returns, and the save resumes
        // only from the dialog button.
        if (isNeedGuide && MyAppSetting.getisFirstUseCloudDrive(context, isGroup)) {
            final AlertDialog dialog = new AlertDialog(context).builder()
                    .setTitle(getString(R.string.how_to_use))
                    .setMsg(getString(isGroup ? R.string.how_to_use_group_msg : R.string.how_to_use_msg))
                    .setCancelable(false).setMsgLayout(3);
            dialog.setNegativeButton(BasePresenter.getString(R.string.i_know), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the flag first means later saves skip the guide, and the recursive
                    // call passes false for isNeedGuide, so the dialog cannot appear twice in one
                    // save.
                    MyAppSetting.setisFirstUseCloudDrive(context, isGroup, false);   //保存
                    dialog.dismiss();//消失
                    saveFileToCloud(groupId, context, chatMsg, isGroup, false);//再次保存
                }
            });
            dialog.show();
            return;
        }
        // A missing message or body cannot yield a URL, so both cases report the generic failure
        // and stop before any progress dialog is shown.
        if (chatMsg == null) {
            PalLog.e(TAG, "saveFileToCloud:chatMsg is null>error!");
            callError();
            return;
        }
        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            callError();
            PalLog.e(TAG, "saveFileToCloud:body is null>error!");
            return;
        }
        // The body's type field holds the message kind ("img", "mix", ...), not a path, and the
        // content field holds the file's server URL.
        String fileUri = body.getType();
        String fname = body.getFname();       //获取文件名
        String fileType = body.getFtype();
        long originFileSize = ChatMsg.getOriginfilesizeIfZero(chatMsg);
        String originFileMD5 = body.getOriginfilemd5();
        String fileInServerUrl = body.getContent();
        // When the body has no file name, the name comes from FileUtils.getFileName applied to the
        // server URL.
        if (StringUtils.isEmpty(fname)) {
            fname = FileUtils.getFileName(fileInServerUrl);
        }
        String fileName = fname;

        //图片需要特殊处理:原图地址带上_org,后缀默认jpg
        if ("img".equals(fileUri)) {
            if (body.getOrg() == ChatMsg.ORG_YES) {
                fileInServerUrl = fileInServerUrl + "_org";
            }
            String realType = "jpg";
            if (!StringUtils.isEmpty(fileType)) {
                realType = fileType.toLowerCase();
            }
            fileName = FileUtils.getFileNameNoEx(fname) + "." + realType;
        } else if ("mix".equals(fileUri) && ListUtil.isListAvailable(body.getMixList())) {
            //如果文件同时有文本和图片,取其中第一张图片
            List<ChatMsg.Body.Mix> mixList = body.getMixList();
            for (int i = 0; i < mixList.size(); i++) {
                if ("image".equals(mixList.get(i).getMixType())) {
                    fileInServerUrl = body.getMixList().get(i).getContent();
                    String realType = "jpg";
                    if (!StringUtils.isEmpty(fileType)) {
                        realType = fileType.toLowerCase();
                    }
                    // realType only matters when no name was found; the name is then the current
                    // millisecond timestamp plus the extension, such as "<millis>.jpg".
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = System.currentTimeMillis() + "." + realType;
                    }
                    break;
                }
            }
        }
        // The progress dialog is shown before the destination is chosen, so the save methods below
        // report either saveFileSuccess or saveFileFailed, including on their early-return error
        // paths.
        if (mView != null) {
            mView.showPageProgressDialog(context.getResources().getString(R.string.save_info));
        }
        if (isGroup) {
            saveFileToGroupCloudDrive(groupId, fileName, originFileSize, originFileMD5, fileInServerUrl);
        } else {
            saveFileToMyCloudDrive(fileName, originFileSize, originFileMD5, fileInServerUrl);
        }
    }


    /**
     * 保存云盘群组文件到我的云盘,这个时候的文件已经在服务器上面了(只需做文件检查)
     */
    public void saveGroupCloudFileToMyCloudAndCheckFileInfo(final CloudDrivePojo filePojo) {

        if (filePojo == null) {
            PalLog.e(TAG, "saveGroupCloudFileToMyCloudAndCheckFileInfo:filePojo is null>error!");
            if (mView != null) {
                PalLog.d(TAG, "saveGroupCloudFileToMyCloudAndCheckFileInfo：call saveFileFailed!");
                mView.saveFileFailed(getString(R.string.callback_data_error));
            }
            return;
        }

        // The work runs on the background executor because getDownloadFileInfoSync blocks; every
        // failure inside therefore goes through callError to reach the UI thread.
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (StringUtils.isEmpty(filePojo.getFile_id())) {
                    callError();
                    PalLog.e(TAG, "saveGroupCloudFileToMyCloudAndCheckFileInfo: filePojo.fileId is null>error!");
                    return null;
                }

                //如果该文件已经有MD5和文件路径了,则直接保存,而不需要重复的去取文件信息了
                if (!StringUtils.isEmpty(filePojo.getMd5()) && !StringUtils.isEmpty(filePojo.getFile_url())) {
                    saveFileToMyCloudDrive(filePojo.getFile_name(), filePojo.getOrigin_file_size(), filePojo.getMd5(), filePojo.getFile_url());
                    return null;
                }

                List<String> fileIds = new ArrayList<>();
                fileIds.add(filePojo.getFile_id());
                // Exactly one file id is requested, passing the pojo's group id and file_from
                // together with the 1. Only the first returned entry is used.
                List<DownloadFileInfo> downloadFileInfoList = CloudDiskDownloadRequest.getDownloadFileInfoSync(filePojo.getGroup_id(), fileIds, 1, filePojo.getFile_from());

                if (!ListUtil.isListAvailable(downloadFileInfoList)) {
                    callError();
                    PalLog.e(TAG, "saveGroupCloudFileToMyCloudAndCheckFileInfo: downloadFileInfoList is null>error!");
                    return null;
                }

                DownloadFileInfo downloadFileInfo = downloadFileInfoList.get(0);
                if (downloadFileInfo == null) {
                    callError();
                    PalLog.e(TAG, "saveGroupCloudFileToMyCloudAndCheckFileInfo: downloadFileInfo is null>error!");
                    return null;
                }

                // The name and size still come from the group pojo; only the MD5 and server path
                // come from the fetched download info.
                saveFileToMyCloudDrive(filePojo.getFile_name(), filePojo.getOrigin_file_size(), downloadFileInfo.getMd5(), downloadFileInfo.getPath());
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * 保存文件信息到云盘
     *
     * @param filePojo 云盘文件信息
     */
    private void saveFileToCloudDrive(final CloudDrivePojo filePojo) {
        PalLog.d(TAG, "saveFileToCloudDrive:entry!");
        CloudDriveRequest.saveDriveFileByUrl(filePojo, new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, false) {
            @Override
            public void onSuccess(BaseEntity<Object> obj) {
                super.onSuccess(obj);
                CommonToast.showToast(R.string.save_group_qr_code_album);
                if (mView != null) {
                    // Cloud saves produce no local path, so the view gets an empty string.
                    mView.saveFileSuccess("");
                }
                //如果是群组内文件添加成功,通知该群的人
                sendGroupFileUploadSuccessNotice(filePojo.getGroup_id(), filePojo.getFile_name());
            }

            @Override
            public void onFail() {
                // Any server or network failure is reported with the callback-data-error string,
                // not the save-failed one.
                super.onFail();
                if (mView != null) {
                    PalLog.d(TAG, "saveFileToCloudDrive：call saveFileFailed!");
                    mView.saveFileFailed(getString(R.string.callback_data_error));
                }
            }
        });
    }


    /**
     * 保存文件到群组云盘
     *
     * @param fileName        文件名
     * @param originFileSize  原始文件大小(文件已加密之前的大小)
     * @param originFileMD5   原始文件MD5(文件已加密之前的MD5值)
     * @param fileInServerUri 文件在服务端的存储地址
     * @param groupId         群组id
     */
    private void saveFileToGroupCloudDrive(String groupId, String fileName, long originFileSize, String originFileMD5, String fileInServerUri) {
        if (StringUtils.isEmpty(fileInServerUri)) {
            PalLog.e(TAG, "saveFileToGroupCloudDrive:fileInServerUrl is null>error! fileInServerUrl=" + fileInServerUri);
            callError(R.string.cloud_drive_file_save_to_cloud_file_info_error);
            return;
        }

        // A size of zero is sent as 1, so 0 becomes 1 while every other value, including
        // negatives, passes through unchanged.
        if (originFileSize == 0) {
            originFileSize = 1;
        }

        CloudDrivePojo filePojo = new CloudDrivePojo();
        filePojo.setGroup_id(groupId);
        filePojo.setFile_from(2);
        filePojo.setFile_type(2);
        filePojo.setParent_file_id("0");
        // An empty name falls back to the name derived from the server URL, the same fallback
        // saveFileToCloud uses.
        if (StringUtils.isEmpty(fileName)) {
            filePojo.setFile_name(FileUtils.getFileName(fileInServerUri));
        } else {
            filePojo.setFile_name(fileName);
        }
        filePojo.setOrigin_file_size(originFileSize);
        filePojo.setMd5(originFileMD5);
        filePojo.setFile_url(fileInServerUri);
        saveFileToCloudDrive(filePojo);
    }

    /**
     * 保存文件到我的云盘
     *
     * @param fileName        文件名
     * @param originFileSize  原始文件大小(文件已加密之前的大小)
     * @param originFileMD5   原始文件MD5(文件已加密之前的MD5值)
     * @param fileInServerUri 文件在服务端的存储地址
     */
    private void saveFileToMyCloudDrive(String fileName, long originFileSize, String originFileMD5, String fileInServerUri) {
        if (StringUtils.isEmpty(fileInServerUri)) {
            PalLog.e(TAG, "saveFileToMyCloudDrive:fileInServerUrl  is null>error! fileInServerUrl=" + fileInServerUri);
            callError(R.string.cloud_drive_file_save_to_cloud_file_info_error);
            return;
        }

        // Zero sizes become 1 here as well, keeping both destinations consistent.
        if (originFileSize == 0) {
            originFileSize = 1;
        }

        CloudDrivePojo filePojo = new CloudDrivePojo();
        filePojo.setFile_from(1);
        filePojo.setFile_type(2);
        filePojo.setParent_file_id("0");
        if (StringUtils.isEmpty(fileName)) {
            filePojo.setFile_name(FileUtils.getFileName(fileInServerUri));
        } else {
            filePojo.setFile_name(fileName);
        }
        filePojo.setOrigin_file_size(originFileSize);
        filePojo.setMd5(originFileMD5);
        filePojo.setFile_url(fileInServerUri);
        // The empty group id is what makes sendGroupFileUploadSuccessNotice return early after a
        // personal save succeeds.
        filePojo.setGroup_id("");
        saveFileToCloudDrive(filePojo);
    }


    /**
     * 发送群文件上传成功的Gsul
     */
    private void sendGroupFileUploadSuccessNotice(String groupId, String fileName) {
        if (StringUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "sendGroupFileUploadSuccessNotice:not group!");
            return;
        }
        ChatroomPresenter presenter = new ChatroomPresenter(null);
        List<String> list = new ArrayList<String>();
        list.add(MyAppSetting.getSelfName(MyAppApplication.getContext()));
        list.add(fileName);

        presenter.sendGsulMsg("", "", groupId, false, list);
    }


    /**
     * 保存文件到本地,先检查权限,然后存入本地之后通知文件保存成功，返回文件的绝对路径
     */
    public void saveFileToLocal(Activity activity, String fileUri, String fileName) {
        saveFileToLocal(activity, fileUri, fileName, mView);
    }

    /**
     * A missing or nonexistent source path fails at once, before any permission prompt.
     */
    private void saveFileToLocal(final Activity activity, final String fileUri, final String fileName, final SaveCloudFileView callback) {
        if (StringUtils.isEmpty(fileUri) || !FileUtils.isFileExists(fileUri)) {
            if (callback != null) {
                callback.saveFileFailed(getString(R.string.cloud_drive_file_save_failed));
            }
            return;
        }

        PermissionRequestUtils.filePermissions(activity, new PermissionRequestUtils.OnPermissionListener() {
            @Override
            public void gotPermissions() {

                //显示loading
                if (callback != null) {
                    callback.showPageProgressDialog(MyAppApplication.getContext().getString(R.string.save_info));
                }

                //开始存储
                Task.call(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        // Runs off the UI thread and returns the saved file's absolute path, or an
                        // empty string on failure, which the continuation treats as the error
                        // signal.
                        File outFile = null;
                        String fileAbsolutePath = "";
                        String fileAbsPath = FileUtils.getSaveFileAbsDir();
                        String realFileName = fileName;
                        // A name with no dot is treated as unusable and replaced by the name
                        // derived from the source path; for example, "report" becomes whatever
                        // FileUtils.getFileName returns for fileUri.
                        if (realFileName == null || !realFileName.contains(".")) {
                            realFileName = FileUtils.getFileName(fileUri);
                            PalLog.d(TAG, "saveFileToLocal:not leagal fileName=" + fileName + " realFileName=" + realFileName);
                        }
                        // Picks a name that does not clash in the save directory. If the result is
                        // empty or its type is unrecognized, the name becomes a timestamp plus the
                        // type detected from the file's header bytes, or a bare timestamp if none
                        // is detected.
                        String uniqueFileName = FileUtils.getNotRepeatFileName(fileAbsPath, realFileName, 0);
                        if (StringUtils.isEmpty(uniqueFileName) || TextUtils.isEmpty(FileTypeCheckUtil.getFileType(uniqueFileName))) {
                            String type = FileTypeCheckUtil.getFileTypeByHead(fileUri);
                            uniqueFileName = System.currentTimeMillis() + (StringUtils.isEmpty(type) ? "" : ("." + type));
                        }
                        PalLog.d(TAG, "saveFileToLocal:uniqueFileName = " + uniqueFileName + " fileAbsPath = " + fileAbsPath);
                        // From Android 10 the copy goes through CompatAndroidQStorageUtil with
                        // realFileName rather than uniqueFileName; an exception leaves outFile
                        // null, which ends as a failure callback. Older versions copy directly
                        // into the save directory under the unique name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  //ANDROID10
                            outFile = null;
                            try {
                                outFile = CompatAndroidQStorageUtil.saveFileToExternalStorage(activity, fileUri, null, realFileName, ChannelSettings.getAppName());
                            } catch (Exception e) {
                                PalLog.d(TAG, "saveFileToLocal:saveFileToExternalStorage error! " + StackTrace2StringUtil.getStackMsg(e));
                            }
                        } else {
                            outFile = new File(fileAbsPath, uniqueFileName);
                            FileUtils.copyFile(new File(fileUri), outFile);
                        }
                        if (null != outFile) {
                            fileAbsolutePath = outFile.getAbsolutePath();
                        }
                        PalLog.d(TAG, "saveFileToLocal:fileAbsolutePath= " + fileAbsolutePath);
                        return fileAbsolutePath;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Void>() {
                    @Override
                    public Void then(Task<String> task) {
                        // Runs on the UI thread. If the background task threw, getResult is null
                        // and the empty check reports failure as well.
                        String filePath = task.getResult();
                        if (TextUtils.isEmpty(filePath)) {
                            if (callback != null) {
                                callback.saveFileFailed(getString(R.string.callback_data_error));
                            }
                        } else {
                            CommonToast.showToast(getString(R.string.cloud_drive_file_save_success) + " " + filePath);
                            // The media scan makes the new file visible to other apps; it runs
                            // only for a non-empty path.
                            FileUtils.scanFile(MyAppApplication.getContext(), task.getResult());
                            if (callback != null) {
                                callback.saveFileSuccess(filePath);
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            @Override
            public void rejectPermissions(List<String> permissionNames) {
                if (callback != null) {
                    callback.saveFileFailed(getString(R.string.no_file_read_permission));
                }

            }

            @Override
            public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                return false;
            }
        });
    }


    /**
     * 从云盘下载一个文件(需要先检查文件是否被下载了,下载使用DownloadManager)
     */
    public void saveFileAndCheckDownload(final Activity activity, final CloudDrivePojo filePojo) {
        if (filePojo == null) {
            PalLog.e(TAG, "saveFileAndCheckDownload:filePojo is null>error!");
            if (mView != null) {
                PalLog.d(TAG, "saveFileAndCheckDownload：call saveFileFailed!");
                mView.saveFileFailed(getString(R.string.callback_data_error));
            }
            return;
        }

        PermissionRequestUtils.filePermissions(activity, new PermissionRequestUtils.OnPermissionListener() {
            @Override
            public void gotPermissions() {
                // saveFileToLocal requests permissions again, which is harmless since they were
                // just granted.
                if (filePojo.getReplacedLocal_decrypt_uri() != null && FileUtils.isFileExists(filePojo.getReplacedLocal_decrypt_uri())) {
                    PalLog.d(TAG, "saveFileAndCheckDownload:file is already in!");
                    saveFileToLocal(activity, filePojo.getReplacedLocal_decrypt_uri(), filePojo.getFile_name());
                    return;
                }

                //查询一下缓存库,可能在其它页面下载过
                CloudFileBizImpl cloudFileBiz = BizFactory.getBizImpl(CloudFileBizImpl.class);
                CloudDrivePojo cloudDrivePojo = cloudFileBiz.queryDownloadFileInfo(filePojo.getFile_id(), filePojo.getGroup_id());
                // A cached record counts only when it has a decrypted path and its download state
                // equals 6.
                if (cloudDrivePojo != null && !StringUtils.isEmpty(cloudDrivePojo.getReplacedLocal_decrypt_uri()) && cloudDrivePojo.getDownloadState() == 6) {
                    // The cached path is copied into the pojo so that the following
                    // getReplacedLocal_decrypt_uri call reads it from there.
                    filePojo.setLocal_decrypt_uri(cloudDrivePojo.getReplacedLocal_decrypt_uri());
                    saveFileToLocal(activity, filePojo.getReplacedLocal_decrypt_uri(), filePojo.getFile_name());
                    PalLog.d(TAG, "saveFileAndCheckDownload:file is already downloaded!");
                    return;
                }

                // Only the file id and group id are passed; this method reports nothing when the
                // download finishes, and the view gets no callback on this branch.
                CloudDiskDownloadParamsEntity params = new CloudDiskDownloadParamsEntity();
                params.setFileId(filePojo.getFile_id());
                params.setGroupId(filePojo.getGroup_id());
                DownloadManager.getInstance().download(params);
            }

            @Override
            public void rejectPermissions(List<String> permissionNames) {
                // A refused permission reports the generic save-failed message through the UI
                // thread.
                callError();
            }

            @Override
            public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                return false;
            }
        });
    }

    /**
     * 存入个人or群组云盘文件夹
     *
     * @param groupId     群组id,为空时存入个人云盘
     * @param fileAbsPath 文件绝对路径
     */
    public void uploadFileToCloud(Context context, String groupId, String fileAbsPath) {
        if (mView != null) {
            mView.showPageProgressDialog(context.getResources().getString(R.string.save_info));
        }
        CloudDiskUploadParamsEntity params = new CloudDiskUploadParamsEntity();
        params.setGroupId(groupId);
        params.setLocalDecryptUri(fileAbsPath);
        params.setParentId("0");
        params.setFileFrom(TextUtils.isEmpty(groupId) ? 1 : 2);
        UploadManager.getInstance().upload(params);
        //延时后回调保存成功
        HandlerManager.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    mView.saveFileSuccess("");
                }
                CommonToast.showToast(R.string.save_success);
            }
        }, 500);
    }
}
