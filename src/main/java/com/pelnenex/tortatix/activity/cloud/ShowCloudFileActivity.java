/*
 * Shows a cloud-drive file. It reuses a decrypted local copy when the database records one, and
 * otherwise downloads the file through the shared DownloadManager. initData picks the path in
 * order: base-class handling, the local copy, a 20 MB warning on networks other than Wi-Fi, or a
 * direct download. Progress arrives as EBCloudDiskDownload events on the main thread, filtered by
 * file id and by mIsCancel, and the static showDownLoadResult turns them into dialog text. When
 * the state reaches 6, the file is shown and, if gotoThisPage asked for it, saved locally. The
 * more-operations sheet offers forward, save and delete, and hides all but delete for
 * internal-only files.
 */
package com.pelnenex.tortatix.activity.cloud;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.cloud.handler.MoreOperationHandler;
import com.pelnenex.tortatix.activity.gallery.GalleryActionManage;
import com.pelnenex.tortatix.clouddisk.download.DownloadManager;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.CloudFileBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.eventbus.EBCloudDiskDownload;
import com.pelnenex.tortatix.eventbus.EBDeleteCloudDriveFile;
import com.pelnenex.tortatix.model.CloudDiskDownloadParamsEntity;
import com.pelnenex.tortatix.presenter.cloud.DeleteCloudDriveFilePresenter;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.NetWorkStateUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.ConfirmDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * 展示云盘文件页面，通过 gotoThisPage 打开
 */
public class ShowCloudFileActivity extends BaseShowFileActivity {
    private static final String AUTO_SAVE_TO_LOCAL = "auto_save_to_local";
    /**
     * True when actionOption equals the INTERNAL action value; it hides the forward, save-to-local
     * and save-to-cloud items in the sheet.
     */
    boolean isMessageOnlyInInternal = false;
    private DeleteCloudDriveFilePresenter mDeleteCloudDriveFilePresenter;
    /**
     * Read from the intent; when true, saveToLocal runs each time the file becomes available in
     * initData or onEventMainThread.
     */
    private boolean autoSaveToLocal = false;
    /**
     * Set by clickBack when it stops a download; nothing here resets it, so every later download
     * event for this page is ignored.
     */
    boolean mIsCancel = false;

    private void autoSaveToLocal() {
        if (autoSaveToLocal) {
            saveToLocal();
        }
    }

    private boolean checkDbData() {
        // Looks up the download record by file id and group id. Reuse needs a non-empty decrypt
        // path, state 6 and the file still on disk, so a record whose file was deleted leads to a
        // fresh download.
        CloudDrivePojo dbPojo = BizFactory.getBizImpl(CloudFileBizImpl.class).queryDownloadFileInfo(mCloudDrivePojo.getFile_id(), mCloudDrivePojo.getGroup_id());
        // 状态 6：已解密成功
        if (dbPojo != null && !StringUtils.isEmpty(dbPojo.getReplacedLocal_decrypt_uri()) && dbPojo.getDownloadState() == 6
                && FileUtils.isFileExists(dbPojo.getReplacedLocal_decrypt_uri())) {
            mCloudDrivePojo.setLocal_decrypt_uri(dbPojo.getReplacedLocal_decrypt_uri());
            return true;
        }
        return false;
    }

    /**
     * 删除云盘文件
     */
    private void deleteCloudFile() {
        // Created once per page and reused; onDestroy detaches it.
        if (mDeleteCloudDriveFilePresenter == null) {
            mDeleteCloudDriveFilePresenter = new DeleteCloudDriveFilePresenter(
                    new DeleteCloudDriveFilePresenter.DeleteCloudDriveFileView() {

                        @Override
                        public void deleteCloudDriveFileError(String errorMsg) {
                            dismissProgressDialog();

                            // An empty error message only closes the dialog, with no toast.
                            if (!StringUtils.isEmpty(errorMsg)) {
                                CommonToast.showToast(errorMsg);
                            }
                        }

                        @Override
                        public void deleteCloudDriveFileSuccess(String msg) {
                            dismissProgressDialog();
                            // Posts the deleted file's id on the default EventBus before the page
                            // finishes.
                            de.greenrobot.event.EventBus.getDefault().post(new EBDeleteCloudDriveFile(mCloudDrivePojo.getFile_id()));
                            finish();

                        }

                        @Override
                        public void showProgress() {
                            showProgressDialog("");
                        }
                    });
        }
        mDeleteCloudDriveFilePresenter.deleteFileAndChekPermission(this, mCloudDrivePojo);
    }

    private void downloadFile() {
        // The wait text shows at once; later states replace it through the EBCloudDiskDownload
        // events handled in onEventMainThread.
        showProgressDialog(getResources().getString(
                R.string.download_file_state_wait));
        CloudDiskDownloadParamsEntity downloadModel = new CloudDiskDownloadParamsEntity();
        downloadModel.setFileId(mCloudDrivePojo.getFile_id());
        downloadModel.setGroupId(mCloudDrivePojo.getGroup_id());
        // Only the file id and group id are sent; the result comes back as events, not as a return
        // value.
        DownloadManager.getInstance()
                .download(downloadModel);
    }

    /**
     * 展示云文件页面
     *
     * @param isMessageInInternal 是否只在一体机内部有效（消息不携带）<br/>
     *                            如果只在一体机有效，则不提供转发、保存到本地和保存到云盘的操作，与此对应的是ALL的操作，该操作携带上面的内容
     * @param cloud_file          云文件实体
     * @param autoSaveToLocal     是否在下载之后，自动将文件保存到本地
     */
    public static void gotoThisPage(Context context, boolean isMessageInInternal,
                                    CloudDrivePojo cloud_file, boolean autoSaveToLocal) {
        Bundle bundle = new Bundle();
        // Internal-only maps to the INTERNAL action value and everything else to ALL;
        // getIntentData compares actionOption against INTERNAL to set isMessageOnlyInInternal.
        bundle.putInt("is_message_only_in_internal", isMessageInInternal ? GalleryActionManage.ActionOptionEnum.INTERNAL.getAction()
                : GalleryActionManage.ActionOptionEnum.ALL.getAction());
        bundle.putSerializable("cloud_file_data", cloud_file);
        bundle.putBoolean(AUTO_SAVE_TO_LOCAL, autoSaveToLocal);
        GotoUtil.goToActivityFromRight2Left(context, ShowCloudFileActivity.class,
                bundle);
    }

    /**
     * 是否文件大小超过边界值（20MB）并提醒
     */
    private boolean isFileSizeOutOfBoundryAndWarning() {
        // A size of 0 is only logged, then treated as within the limit.
        long fileSize = mCloudDrivePojo.getOrigin_file_size();
        if (fileSize == 0) {
            PalLog.d(TAG,
                    "isFileSizeOutOfBoundryAndWarning getOrigin_file_size->error");
        }
        // 20971520 bytes is 20 * 1024 * 1024, matching the 20 filled into the warning text; a file
        // of exactly that size gets no warning.
        return fileSize > 20971520L;
    }

    /**
     * 根据下载状态更新进度提示
     */
    public static final void showDownLoadResult(EBCloudDiskDownload downloadEvent,
                                                CloudDrivePojo data, BaseActivity activity) {
        // Maps each download state to dialog or toast feedback; unknown states do nothing. It is
        // static and gets the activity and data as parameters, so it keeps no state of its own.
        switch (downloadEvent.getDownloadState()) {
            case 0:
                activity.showProgressDialog(activity.getResources().getString(
                        R.string.download_file_state_wait));
                break;
            case 1:
                // Integer percent: 3145728 finished of 12582912 total gives 3145728*100/12582912 =
                // 25, shown as "25%".
                activity.showProgressDialog(activity.getResources().getString(
                        R.string.download_file_state_downloading)
                        + (downloadEvent.getFinishedSize() * 100 / downloadEvent
                        .getTotalSize()) + "%");
                break;
            case 2:
                activity.dismissProgressDialog();
                break;
            case 3:
                CommonToast.showToast(activity.getResources().getString(
                        R.string.download_file_state_error));
                activity.dismissProgressDialog();
                break;
            case 4:
                activity.showProgressDialog(activity.getResources().getString(
                        R.string.download_file_state_finished));
                break;
            case 5:
                activity.showProgressDialog(activity.getResources().getString(
                        R.string.download_file_state_decrypteding));
                break;
            case 6:
                // State 6 stores the download path on data as the decrypt URI; callers show the
                // file after this returns, as onEventMainThread does.
                data.setLocal_decrypt_uri(downloadEvent.getDownloadPath());
                activity.dismissProgressDialog();
                break;
            case 7:
                CommonToast.showToast(activity.getResources().getString(
                        R.string.download_file_state_decrypted_failed));
                activity.dismissProgressDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 显示网络环境提醒
     */
    private void showNetWorkWarning() {
        // Outside touches do not close the dialog, so the user must choose Continue, which
        // downloads, or Cancel, which finishes the page.
        final ConfirmDialog mNetworkWarningDialog = new ConfirmDialog(
                this, false);
        mNetworkWarningDialog.setCanceledOnTouchOutside(false);
        mNetworkWarningDialog
                .setDialogTitle(R.string.cloud_drive_network_warning_title);
        // The 20 filled into the format string is the same megabyte limit used by
        // isFileSizeOutOfBoundryAndWarning.
        mNetworkWarningDialog.setDialogContent(String.format(
                getResources().getString(
                        R.string.cloud_drive_network_warning_tips_download),
                20));
        mNetworkWarningDialog.setPositiveButton(R.string._continue,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        mNetworkWarningDialog.dismiss();
                        downloadFile();
                    }
                });
        // 取消
        mNetworkWarningDialog.setNegativeButton(R.string.cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        mNetworkWarningDialog.dismiss();
                        finish();
                    }
                });
        mNetworkWarningDialog.show();
    }

    @Override
    protected void clickBack() {
        // While a progress dialog is up, back stops the DownloadManager task for this file id,
        // sets mIsCancel and stays on the page; otherwise it leaves through super.clickBack.
        if (isProgressIng()) {
            dismissProgressDialog();
            if (mCloudDrivePojo == null) {
                PalLog.e(TAG, "clickBack:mCloudDrivePojo is null>error!");
                return;
            }
            DownloadManager.getInstance().stop(mCloudDrivePojo.getFile_id());
            mIsCancel = true;
            CommonToast.showToast(getResources().getString(
                    R.string.download_file_cancel));
        } else {
            super.clickBack();
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads actionOption only after super.getIntentData has run.
        isMessageOnlyInInternal = GalleryActionManage.ActionOptionEnum.INTERNAL.getAction() == actionOption;
        autoSaveToLocal = getIntent().getBooleanExtra(AUTO_SAVE_TO_LOCAL, false);
    }

    @Override
    public boolean initData() {
        // Every branch returns true. On the base-class and local-copy paths, the auto-save runs at
        // once; on the download paths, it waits for the state-6 event.
        if (super.initData()) {
            autoSaveToLocal();
            return true;
        }
        if (checkDbData()) {
            PalLog.d(TAG, "initData:local file is existed!");
            showFile();
            autoSaveToLocal();
            return true;
        }
        // Both conditions must hold to ask first: on Wi-Fi, or for files up to 20 MB, the download
        // starts without a prompt.
        if (!NetWorkStateUtil.isWifiState(this)
                && isFileSizeOutOfBoundryAndWarning()) {
            showNetWorkWarning();
            return true;
        }
        downloadFile();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the delete presenter, but only if a delete was ever started.
        if (mDeleteCloudDriveFilePresenter != null) {
            mDeleteCloudDriveFilePresenter.detach();
        }
    }

    public void onEventMainThread(EBCloudDiskDownload downloadEvent) {
        if (mIsCancel) {
            PalLog.d(TAG, "onEventMainThread-->EBCloudDiskDownload:canceled!");
            return;
        }
        // Events for other file ids are dropped, so DownloadManager traffic for different files
        // does not touch this page.
        if (!mCloudDrivePojo.getFile_id().equals(downloadEvent.getFileId())) {
            PalLog.e(TAG, "onEventMainThread-->EBCloudDiskDownload: fileId is not the same>error!");
            return;
        }
        showDownLoadResult(downloadEvent, mCloudDrivePojo, this);
        // State 6 is the decrypted-success state also checked in checkDbData; showDownLoadResult
        // has already stored the path, so showFile runs after it.
        if (downloadEvent.getDownloadState() == 6) {
            showFile();
            autoSaveToLocal();
        }
    }

    /**
     * 展示更多操作，分别是转发、保存到本地、保存到云盘、删除云文件
     */
    @Override
    public void showMoreOperation() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setCancelColor(getResources().getColor(R.color.text_blue));

        // The same flag is checked separately for each item; the delete item is added in every
        // case.
        if (!isMessageOnlyInInternal) {
            MoreOperationHandler.addMoreOperationForward(this, dialog);
        }

        if (!isMessageOnlyInInternal) {
            MoreOperationHandler.addMoreOperationSave(this, dialog);
        }

        // The save-to-cloud item also needs a non-null file with a non-empty group id.
        if (!isMessageOnlyInInternal && mCloudDrivePojo != null && !StringUtils.isEmpty(mCloudDrivePojo.getGroup_id())) {
            MoreOperationHandler.addMoreOperationSaveToCloudDrive(this, dialog);
        }
        MoreOperationHandler.addMoreOperationDelete(this, dialog);
        MoreOperationHandler.setOnClickMenuListener(new MoreOperationHandler.OnClickMenuListener() {
            @Override
            public void forwardCloudFile() {
                ShowCloudFileActivity.this.forwardCloudFile();
            }

            @Override
            public void deleteCloudFile() {
                ShowCloudFileActivity.this.deleteCloudFile();
            }

            @Override
            public void saveToLocal() {
                ShowCloudFileActivity.this.saveToLocal();
            }

            @Override
            public void saveToMyCloudDrive() {
                ShowCloudFileActivity.this.saveToMyCloudDrive();
            }

            // This sheet adds no group-space, archive or share items, so these callbacks are left
            // empty.
            @Override
            public void saveToGroupCloudDrive() {
            }

            @Override
            public void archiveMessage() {

            }

            @Override
            public void shareEmailAttachment() {

            }

        });
        dialog.show();
    }

}
