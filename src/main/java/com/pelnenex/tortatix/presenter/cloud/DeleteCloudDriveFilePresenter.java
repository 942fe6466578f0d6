/*
 * Deletes a cloud drive file after a permission check and a confirmation, then clears its local
 * traces. deleteFileAndChekPermission checks the rights and shows the dialog. On confirm,
 * delDriveFile picks one of three paths: a local-only removal, a personal server delete, or a
 * group server delete that first loads the group's sign from the local database. After a server
 * delete succeeds, the local record, any downloaded copies and the pending upload task are removed
 * on a background thread, and the view is told on the UI thread.
 */
package com.pelnenex.tortatix.presenter.cloud;

import android.content.Context;
import android.view.View;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.clouddisk.upload.UploadManager;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.CloudFileBizImpl;
import com.pelnenex.tortatix.database.biz.impl.GroupBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.cloud.CloudFileDownload;
import com.pelnenex.tortatix.database.dao.impl.cloud.CloudDownloadDaoImpl;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.CloudDriveRequest;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.AlertDialog;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class DeleteCloudDriveFilePresenter extends BasePresenter<DeleteCloudDriveFilePresenter.DeleteCloudDriveFileView> {

	public DeleteCloudDriveFilePresenter(DeleteCloudDriveFileView mView) {
		super(mView);
	}

	public void delDriveFile(String group_id, CloudDrivePojo cloudDrivePojo){
		PalLog.d(TAG,"delDriveFile:entry!");
		if(null == cloudDrivePojo){
			if(null != mView)
				mView.deleteCloudDriveFileError(getString(R.string.callback_data_error));
			return;
		}
		// Only the pair file_state 1 with upload_state -1 takes the local path, which sends no
		// request. For example, file_state 1 with upload_state 0 goes to the server. Among server
		// deletes, an empty or null group_id selects the personal request.
		boolean isUploadFile = cloudDrivePojo.getFile_state() == 1 && cloudDrivePojo.getUpload_state() == -1;//上传文件
		if(!isUploadFile){
			if(StringUtils.isEmpty(group_id)){
				delMyCloudDriveFile(cloudDrivePojo.getFile_id());
			}else{
				checkGroupInfoAndDeleteGroupDriveFile(group_id,cloudDrivePojo.getFile_id());
			}

		}else{
			delLocalCloudDriveFile(cloudDrivePojo);
			// The upload task is removed on the calling thread here, while the local row is
			// deleted in the background.
			deleteUploadFileTask( cloudDrivePojo.getFile_id());
		}
	}

	/**
	 * The sign lookup reads the local database, so it runs in the background, and the request is
	 * sent from the UI thread continuation. A group not found locally yields an empty sign, and
	 * the delete is still sent with it.
	 */
	private void checkGroupInfoAndDeleteGroupDriveFile(final String groupId, final String fileId){
		PalLog.d(TAG,"checkGroupInfoAndDeleteGroupDriveFile:entry!");
		Task.call(new Callable<String>() {
			@Override
			public String call() {
				GroupBizImpl groupBiz = BizFactory.getBizImpl(GroupBizImpl.class);
				Group group = groupBiz.queryGroupInfo(groupId);
				if(null == group)
					return "";
				return group.getGroup_sign();
			}
		}, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Object>() {
			@Override
			public Object then(Task<String> task) {
				delGroupDriveFile(groupId,task.getResult(),fileId);
				return null;
			}
		}, Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * Removes only the local record, with no server call. Success is reported after the background
	 * delete finishes.
	 */
	private void delLocalCloudDriveFile(final CloudDrivePojo cloudDrivePojo) {
		Task.call(new Callable<Object>() {
			@Override
			public Object call() {
				CloudFileBizImpl cloudFileBiz = BizFactory.getBizImpl(CloudFileBizImpl.class);
				cloudFileBiz.deleteCloudFile(cloudDrivePojo);
				return null;
			}
		}, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Object, Void>() {
			@Override
			public Void then(Task<Object> task) {
				if(null != mView)
					mView.deleteCloudDriveFileSuccess(cloudDrivePojo.getFile_id());
				return null;
			}
		}, Task.UI_THREAD_EXECUTOR);
	}

	private void delGroupDriveFile(final String groupId, String group_sign, final String fileId) {
		PalLog.d(TAG,"delGroupDriveFile:entry!");
		CloudDriveRequest.deleteGroupCloudDriveFile(groupId, group_sign,fileId,
				new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, false){

					@Override
					public void onSuccess(BaseEntity<Object> result) {
						super.onSuccess(result);
						CommonToast.showToast(R.string.deleted_successfully);
						// Only the ids are known here, so a new CloudDrivePojo holding just the
						// group id and file id is passed to deleteCloudFile.
						Task.call(new Callable<Object>() {
							@Override
							public Object call() {
								CloudDrivePojo cloudDrivePojo = new CloudDrivePojo();
								cloudDrivePojo.setGroup_id(groupId);
								cloudDrivePojo.setFile_id(fileId);
								CloudFileBizImpl cloudFileBiz = BizFactory.getBizImpl(CloudFileBizImpl.class);
								cloudFileBiz.deleteCloudFile(cloudDrivePojo);
								deleteDownloadFile(fileId);//同时删除如果已经下载过的
								deleteUploadFileTask(fileId);//同时删除上传当中当前文件任务
								return null;
							}
						}, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Object, Void>() {
							// deleteDownloadFile starts its own background task, so success can
							// reach the view before the downloaded copies are gone.
							@Override
							public Void then(Task<Object> task) {
								if(null != mView)
									mView.deleteCloudDriveFileSuccess(fileId);
								return null;
							}
						}, Task.UI_THREAD_EXECUTOR);

					}

					// On failure nothing local is removed, and the view gets the generic data
					// error.
					@Override
					public void onFail() {
						super.onFail();
						if(null != mView){
							PalLog.d(TAG,"delGroupDriveFile：call showCloudDriveInfoError!");
							mView.deleteCloudDriveFileError(getString(R.string.callback_data_error));
						}
					}
				});
	}

	/**
	 * Same steps as the group delete, minus the group lookup. The local row is deleted through a
	 * CloudDrivePojo that carries only the file id.
	 */
	private void delMyCloudDriveFile(final String fileId) {
		PalLog.d(TAG,"delMyCloudDriveFile:entry!");
		CloudDriveRequest.deleteUserCloudDriveFile(fileId,new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, false){

			@Override
			public void onSuccess(BaseEntity<Object> result) {
				super.onSuccess(result);
				CommonToast.showToast(R.string.deleted_successfully);
				Task.call(new Callable<Object>() {
					@Override
					public Object call() {
						CloudDrivePojo cloudDrivePojo = new CloudDrivePojo();
						cloudDrivePojo.setFile_id(fileId);
						CloudFileBizImpl cloudFileBiz = BizFactory.getBizImpl(CloudFileBizImpl.class);
						cloudFileBiz.deleteCloudFile(cloudDrivePojo);
						deleteDownloadFile(fileId);
						deleteUploadFileTask(fileId);
						return null;
					}
				}, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Object, Void>() {
					@Override
					public Void then(Task<Object> task) {
						if(null != mView)
							mView.deleteCloudDriveFileSuccess(fileId);
						return null;
					}
				}, Task.UI_THREAD_EXECUTOR);

			}

			@Override
			public void onFail() {
				super.onFail();
				if(null != mView){
					PalLog.d(TAG,"delMyCloudDriveFile：call showCloudDriveInfoError!");
					mView.deleteCloudDriveFileError(getString(R.string.callback_data_error));
				}
			}
		});

	}

	/**
	 * Looks up the download record by file id and deletes the decrypted and the encrypted local
	 * copy. Each is deleted only when its path is non-empty and the file exists. With no record
	 * there is nothing to do.
	 */
	private void deleteDownloadFile(final String fileId) {
		Task.call(new Callable<Object>() {
			@Override
			public Object call() {
				CloudDownloadDaoImpl cloudDownloadDao = DaoFactory.getDaoImpl(CloudDownloadDaoImpl.class);
				CloudFileDownload cloudFileDownload = cloudDownloadDao.queryCloudDownload(fileId);
				if(null == cloudFileDownload)
					return null;
				String deryptLocalUri = cloudFileDownload.getReplacedLocal_decrypt_uri();
				if(!StringUtils.isEmpty(deryptLocalUri)){
					File file = new File(deryptLocalUri);
					if(file.exists())
						FileUtils.deleteFile(file);
				}
				String encrytLocalUri = cloudFileDownload.getReplacedLocal_encrypt_uri();
				if(!StringUtils.isEmpty(encrytLocalUri)){
					File file = new File(encrytLocalUri);
					if(file.exists())
						FileUtils.deleteFile(file);
				}
				return null;
			}
		}, Task.BACKGROUND_EXECUTOR);
	}

	/**
	 * Delegates to UploadManager's static removal, so it needs no instance state; it is called
	 * from both background and calling threads.
	 */
	private void deleteUploadFileTask(final String fileId){
		UploadManager.removeUploadTaskInStatic(fileId);
	}

	/**
	 * 检测当前登录的是否有删除文件的权限
	 * @param cloudDrivePojo 当前用户要删除的文件对象
	 * @return 是否有操作权限
     */
	public static boolean isHasOperatePermission(CloudDrivePojo cloudDrivePojo){
		// With no group id the file is treated as personal, and the check passes.
		if(StringUtils.isEmpty(cloudDrivePojo.getGroup_id()))
			return true;
		// Reads the local database on the calling thread. A group missing locally denies, and an
		// admin level above 0 allows. Otherwise only the file's sender passes: for example,
		// adminLevel 0 with sender_code equal to MyAppSetting.getMyCode() returns true.
		GroupBizImpl groupDao = BizFactory.getBizImpl(GroupBizImpl.class);
		Group group = groupDao.queryGroupInfo(cloudDrivePojo.getGroup_id());
		if(null == group)
			return false;
		if(group.getAdminLevel() > 0)
			return true;
		if(!StringUtils.isEmpty(cloudDrivePojo.getSender_code()) && cloudDrivePojo.getSender_code().equals(MyAppSetting.getMyCode()))
			return true;
		return false;
	}

	/**
	 * 显示警告框，询问是否确定删除
	 */
	private void showWarningWindow(Context context, final CloudDrivePojo cloudDrivePojo){
		final AlertDialog alertDialog = new AlertDialog(context).builder().setMsg(getString(R.string.cloud_drive_file_delete_ensure_notice));
		alertDialog.setTitle(getString(R.string.hint));
		// Confirming dismisses the dialog, starts the delete and then shows progress. The result
		// arrives later through the view's success or error callback.
		alertDialog.setPositiveButton(getString(R.string.yes), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				delDriveFile(cloudDrivePojo.getGroup_id(),cloudDrivePojo);
				if(null != mView){
					mView.showProgress();
				}
			}
		});
		// Cancelling reports through the error callback with a null message, so the view hears
		// back whichever button is pressed.
		alertDialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				if(null != mView){
					mView.deleteCloudDriveFileError(null);
				}
			}
		});
		if(!alertDialog.isShowing()){
			alertDialog.show();
		}

	}

	/**
	 * 判断文件删除权限并且显示删除操作框
	 * @param context 用于显示对话框的上下文
	 * @param cloudDrivePojo 要删除的文件对象
     */
	public void deleteFileAndChekPermission(Context context, CloudDrivePojo cloudDrivePojo){
		// The permission check, including its database read, runs synchronously before any dialog
		// is shown.
		if(isHasOperatePermission(cloudDrivePojo)){
			showWarningWindow(context,cloudDrivePojo);
		}else{
			if(null != mView){
				mView.deleteCloudDriveFileError(context.getResources().getString(R.string.cloud_drive_delete_have_no_permission));
			}
		}
	}

	/**
	 * deleteCloudDriveFileSuccess always arrives on the UI thread executor.
	 * deleteCloudDriveFileError comes from a request failure callback or from the calling thread.
	 */
	public interface DeleteCloudDriveFileView extends IBaseView {
		void deleteCloudDriveFileSuccess(String fileId);

		void deleteCloudDriveFileError(String errorMsg);

		void showProgress();
	}
}
