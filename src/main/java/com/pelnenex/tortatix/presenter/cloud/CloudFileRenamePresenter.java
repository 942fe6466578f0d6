/*
 * Renames a cloud drive file on the server, then mirrors the new name locally. Each public method
 * sends one rename request. On success, the callback writes the new name into the passed
 * CloudDrivePojo, hands that same object to updateCloudFile for a background save, and notifies
 * the view. On failure it only notifies the view. The personal rename uses the personal view
 * callbacks, and both group renames share the group callbacks.
 */
package com.pelnenex.tortatix.presenter.cloud;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.CloudFileBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.CloudDriveRequest;

import bolts.Task;

import java.util.concurrent.Callable;

public class CloudFileRenamePresenter extends BasePresenter<CloudFileRenamePresenter.CloudFileView> {

	public static final int MAX_FILE_NAME_BYTE = 20;// 20个字节数

	public CloudFileRenamePresenter(CloudFileView mView) {
		super(mView);
	}

	/**
	 * This is fire-and-forget: the save runs on the Bolts background executor and nothing waits
	 * for it, so the view callback that follows can run before the row is written.
	 */
	private void updateCloudFile(final CloudDrivePojo cloudDrivePojo){
		Task.call(new Callable<Object>() {
			@Override
			public Object call() {
				CloudFileBizImpl fileBizImpl = BizFactory.getBizImpl(CloudFileBizImpl.class);
				fileBizImpl.saveorUpdateCloudFile(cloudDrivePojo);
				return null;
			}
		}, Task.BACKGROUND_EXECUTOR);

	}

	public void renamePersonCloudFile(final CloudDrivePojo cloudDrivePojo, final String file_name) {
		CloudDriveRequest.renameDriveFile(file_name,cloudDrivePojo.getFile_id(),new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, true){
			@Override
			public void onSuccess(BaseEntity<Object> result) {
				super.onSuccess(result);
				// The name is set only after the server accepts the rename, so a failed request
				// leaves both the object and the stored row with the old name.
				cloudDrivePojo.setFile_name(file_name);
				updateCloudFile(cloudDrivePojo);
				if(null != mView)
					mView.renamePersonCloudFileSuccess(cloudDrivePojo);
			}

			@Override
			public void onFail() {
				super.onFail();
				if(null != mView)
					mView.renamePersonCloudFileOnFail();
			}
		});
	}

	public void renameGroupCloudFile(final String group_id,final CloudDrivePojo cloudDrivePojo, final String file_name) {
		CloudDriveRequest.renameGroupDriveFile(group_id,file_name,cloudDrivePojo.getFile_id(),new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, true){
			@Override
			public void onSuccess(BaseEntity<Object> result) {
				super.onSuccess(result);
				cloudDrivePojo.setFile_name(file_name);
				updateCloudFile(cloudDrivePojo);
				if(null != mView)
					mView.renameGroupCloudFileSuccess(cloudDrivePojo);
			}

			@Override
			public void onFail() {
				super.onFail();
				if(null != mView)
					mView.renameGroupCloudFileOnFail();
			}
		});
	}

	/**
	 * This follows the same flow as renameGroupCloudFile through a different request.
	 * modifyFileName takes the file id before the new name, the reverse of renameGroupDriveFile.
	 * Success and failure reuse the group view callbacks.
	 */
	public void renameGroupOnlyOffice(final String group_id,final CloudDrivePojo cloudDrivePojo, final String file_name) {
		CloudDriveRequest.modifyFileName(group_id,cloudDrivePojo.getFile_id(),file_name,new BusinessCallback<BaseEntity<Object>>(MyAppApplication.getContext(), false, true){
			@Override
			public void onSuccess(BaseEntity<Object> result) {
				super.onSuccess(result);
				cloudDrivePojo.setFile_name(file_name);
				updateCloudFile(cloudDrivePojo);
				if(null != mView)
					mView.renameGroupCloudFileSuccess(cloudDrivePojo);
			}

			@Override
			public void onFail() {
				super.onFail();
				if(null != mView)
					mView.renameGroupCloudFileOnFail();
			}
		});
	}


	/**
	 * These are called from the request callback's onSuccess or onFail, and mView is null-checked
	 * before every call.
	 */
	public interface CloudFileView extends IBaseView {

		void renamePersonCloudFileOnFail();

		void renamePersonCloudFileSuccess(CloudDrivePojo cloudDrivePojo);

		void renameGroupCloudFileSuccess(CloudDrivePojo cloudDrivePojo);

		void renameGroupCloudFileOnFail();
	}
}
