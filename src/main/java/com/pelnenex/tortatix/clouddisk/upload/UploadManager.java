/*
 * Queues cloud-disk uploads. On a background thread, each request becomes a CloudDrivePojo record,
 * which is saved to the database when no record for its file id and group exists yet. On the UI
 * thread, each record then goes to the executor as an UploadTask's runnable. Submitted tasks are
 * kept in a map keyed by file id, which stop, stopAll, removeUploadTask and updateFileId read or
 * change. A file already in that map is not submitted again while its record's upload state is one
 * of the blocking values checked in isNeedUpdate.
 */
package com.pelnenex.tortatix.clouddisk.upload;

import android.text.TextUtils;

import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.CloudFileBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.eventbus.EBRefreshCloudDiskUploadFileList;
import com.pelnenex.tortatix.executor.ExecutorFactory;
import com.pelnenex.tortatix.model.CloudDiskUploadParamsEntity;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileTypeCheckUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import de.greenrobot.event.EventBus;

public class UploadManager {
	private static final String TAG = "UpdateManager";
	private static final int MAX_THREAD_SIZE = 5;
	private static UploadManager mInstance;
	private ExecutorService mExecutorService;
	/**
	 * Holds each UploadTask that batchUpdate has submitted, keyed by file id, until
	 * removeUploadTask drops it or updateFileId moves it to a new key.
	 */
	private Map<String, UploadTask> mUpdateTaskMap = new HashMap<String, UploadTask>(); // fileId
																						// ->
																						// task

	private static int sSerialNumber = 0;

	private UploadManager() {
		// 线程池执行上传任务
		mExecutorService = ExecutorFactory.getCachedExecutor(MAX_THREAD_SIZE);
	}

	/**
	 * 根据云盘上传任务实体，构造该任务数据库实体
	 * @param updateParamsEntity
	 * @return CloudDrivePojo 可能为空
	 */
	private synchronized CloudDrivePojo buildCloudDrivePojo(final CloudDiskUploadParamsEntity updateParamsEntity) {
		PalLog.d(TAG, "======================buildCloudDrivePojo");
		// 输入参数校验
		if (null == updateParamsEntity) {
			PalLog.d(TAG, "buildCloudDrivePojo updateParamsEntity is null");
			return null;
		}
		String localDecryptUri = updateParamsEntity.getLocalDecryptUri();
		String fileId = updateParamsEntity.getFileId();
		String parentFileId = updateParamsEntity.getParentId();
		String groupId = updateParamsEntity.getGroupId();
		int fileFrom = updateParamsEntity.getFileFrom();
		// 赋值
		CloudDrivePojo cloudDrivePojo = new CloudDrivePojo();
		cloudDrivePojo.setFile_id(fileId);
		cloudDrivePojo.setParent_file_id(parentFileId);
		cloudDrivePojo.setGroup_id(groupId);
		cloudDrivePojo.setLocal_decrypt_uri(localDecryptUri);
		cloudDrivePojo.setFile_from(fileFrom);

		// -1 is the starting upload state, and it is one of the states for which isNeedUpdate
		// refuses to resubmit a tracked task.
		cloudDrivePojo.setUpload_state(-1);
		// 设置chunk_size
		cloudDrivePojo.setChunk_size(1024000);

		// 设置上传时间
		long nowTime = System.currentTimeMillis();
		// The time is stored in seconds, so 1234567 ms becomes 1234.
		cloudDrivePojo.setUpload_time(nowTime / 1000);

		String file_name = FileUtils.getFileName(localDecryptUri);
		cloudDrivePojo.setFile_name(file_name);

		// 文件不存在
		File file = new File(localDecryptUri);
		// The fields are filled before this check, but a missing file still yields null, so the
		// caller adds nothing to its list for that entity.
		if (!file.exists()) {
			PalLog.d(TAG, "buildCloudDrivePojo file is null");
			return null;
		}

		// 检查：文件类型，文件大小
		long originFileSize = 0;
		// If reading the size throws, the message is only logged and the size stays 0. That 0 is
		// then also stored as the encrypted total size.
		try {
			originFileSize = FileSizeUtil.getFileSize(file);
		} catch (Exception e) {
			PalLog.d(TAG, e.getMessage());
		}

		// The type defaults to 2, and only files that FileTypeCheckUtil reports as images get 1.
		int file_type = 2;
		String fileType = FileTypeCheckUtil.getFileType(localDecryptUri);
		if (FileTypeCheckUtil.isImage(fileType)) {
			file_type = 1;
		}

		cloudDrivePojo.setMd5("");
		cloudDrivePojo.setOrigin_file_size(originFileSize);
		cloudDrivePojo.setFile_type(file_type);// 图片还是文件
		cloudDrivePojo.setFile_state(1);
		cloudDrivePojo.setEncrypt_total_size(originFileSize);// 初次存储加密文件总大小
		// 标注当前上传/下载文件的用户标识
		cloudDrivePojo.setSender_code(MyAppSetting.getMyCode());

		return cloudDrivePojo;
	}

	/**
	 * 由当前时间和序号生成自定义文件id
	 * @return
	 */
	private String buildCustomFileId() {
		PalLog.d(TAG, "======================buildCustomFileId");
		// Appends one digit to the millisecond time, e.g. time 1234567 and serial 3 give
		// "12345673".
		return "" + System.currentTimeMillis() + getSerialNumber();
	}

	/**
	 * 如果不存在数据库中，需要将参数实体组装并存入数据库
	 * @param cloudDiskUploadParamsEntityList
	 * @return List<CloudDrivePojo> 可能为null
	 */
	private List<CloudDrivePojo> createCloudDrivePojoListIfNotExistsInDB(final List<CloudDiskUploadParamsEntity> cloudDiskUploadParamsEntityList) {
		PalLog.d(TAG, "======================createCloudDrivePojoIfNotExistsInDB");
		// 参数检验
		if (null == cloudDiskUploadParamsEntityList || 0 == cloudDiskUploadParamsEntityList.size()) {
			PalLog.d(TAG, "createCloudDrivePojoIfNotExistsInDB cloudDiskUploadParamsEntityList is null");
			return null;
		}
		List<CloudDrivePojo> cloudDrivePojoList = new ArrayList<>();

		for (CloudDiskUploadParamsEntity eachEntity : cloudDiskUploadParamsEntityList) {
			String fileId = eachEntity.getFileId();
			String groupId = eachEntity.getGroupId();
			// A generated id is written back into the entity, so the database lookup, the saved
			// record and the task map all use the same id.
			if (TextUtils.isEmpty(fileId)) {
				fileId = buildCustomFileId();
				eachEntity.setFileId(fileId);
			}

			// The lookup matches on both file id and group id, so the same file id in another
			// group counts as not yet stored.
			CloudDrivePojo cloudDrivePojo = queryCloudDrivePojoByFileIdFromDb(fileId, groupId);
			// 不存在则存入数据库
			if (null == cloudDrivePojo) {
				// 根据updateParamsEntity，生成对应的数据实体
				cloudDrivePojo = buildCloudDrivePojo(eachEntity);
				BizFactory.getBizImpl(CloudFileBizImpl.class).saveorUpdateCloudFile(cloudDrivePojo);
				PalLog.d(TAG, "======================cloudDrivePojo存入数据库成功");
			}

			// Entities whose local file is missing are dropped, so the returned list can be
			// shorter than the input, or empty.
			if (null != cloudDrivePojo) {
				cloudDrivePojoList.add(cloudDrivePojo);
			}
		}
		return cloudDrivePojoList;
	}

	public static UploadManager getInstance() {
		// The instance is created on the first call, and every later call returns that same
		// instance.
		if (null == mInstance) {
			mInstance = new UploadManager();
		}
		return mInstance;
	}

	/**
	 * 返回是否更新
	 * @param isInUpdateRequestTaskMap
	 * @param updateRunnable
	 * @return
	 */
	private boolean isNeedUpdate(boolean isInUpdateRequestTaskMap, final UploadRunnable updateRunnable) {
		// 不在更新请求任务中
		if (!isInUpdateRequestTaskMap) {
			// A task not yet in the map always needs to start.
			return true;
		}

		if (null != updateRunnable) {
			CloudDrivePojo ret_cloudDrivePojo = updateRunnable.getCloudDrivePojo();

			if (null != ret_cloudDrivePojo) {
				// 检查状态：isRunning， isFinish
				int uploadState = ret_cloudDrivePojo.getUpload_state();

				// For states -1, 0, 1 and 4 the tracked task is skipped. Any other state, or a
				// missing runnable or record, lets batchUpdate submit it again.
				if (-1 == uploadState || 0 == uploadState
						|| 1 == uploadState || 4 == uploadState) {
					return false;
				} else {
					return true;
				}
			}
		}
		return true;
	}

	/**
	 * 在数据库中查询对应的CloudDrivePojo实体
	 * @param fileId
	 * @param groupId
	 * @return CloudDrivePojo 可能为空
	 */
	private CloudDrivePojo queryCloudDrivePojoByFileIdFromDb(String fileId, String groupId) {
		PalLog.d(TAG, "======================queryCloudDrivePojoByFileIdFromDb");
		return BizFactory.getBizImpl(CloudFileBizImpl.class).queryCloudFile(fileId, groupId);
	}

	/**
	 * 移除并发线程Map中数据
	 * @param serialFileId
	 */
	public static void removeUploadTaskInStatic(String serialFileId) {
		PalLog.d(TAG, "removeUploadTaskInStatic");
		// Returns without creating the singleton when none exists yet, because then there is no
		// task map to remove from.
		if (null == mInstance) {
			PalLog.d(TAG, "removeUploadTaskInStatic:mInstance is null>error!");
			return;
		}
		UploadManager.getInstance().removeUploadTask(serialFileId);
	}

	/**
	 * 批量更新
	 * @param cloudDiskUploadParamsEntityList
	 */
	public void batchUpdate(final List<CloudDiskUploadParamsEntity> cloudDiskUploadParamsEntityList) {
		PalLog.d(TAG, "======================batchUpdate");
		// 输入参数校验
		if (null == cloudDiskUploadParamsEntityList || 0 == cloudDiskUploadParamsEntityList.size()) {
			PalLog.d(TAG, "batchUpdate updateParamsEntityList is null");
			return;
		}

		// 后台线程建库，主线程分发上传任务
		Task.call(new Callable<List<CloudDrivePojo>>() {
			@Override
			public List<CloudDrivePojo> call() throws Exception {
				// This step reads and writes the database, so it runs on the Bolts background
				// executor.
				return createCloudDrivePojoListIfNotExistsInDB(cloudDiskUploadParamsEntityList);
			}
		}, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<CloudDrivePojo>, Void>() {
			// Runs on the UI thread, and Bolts runs continueWith even if the background step
			// failed. The refresh event is therefore posted before the result is checked,
			// including when it is null or empty.
			@Override
			public Void then(Task<List<CloudDrivePojo>> task) {
				// 刷新界面显示
				EventBus.getDefault().post(new EBRefreshCloudDiskUploadFileList());
				// 并发更新
				List<CloudDrivePojo> cloudDrivePojoList = task.getResult();
				if (null == cloudDrivePojoList || 0 == cloudDrivePojoList.size()) {
					PalLog.d(TAG, "batchUpdate cloudDrivePojoList is null");
					return null;
				}
				for (CloudDrivePojo eachCloudDrivePojo : cloudDrivePojoList) {
					String fileId = eachCloudDrivePojo.getFile_id();
					// 检查该文件是否在并发Map中
					UploadTask uploadTask = mUpdateTaskMap.get(fileId);
					// The file is first assumed to be tracked. Creating a fresh UploadTask marks
					// it untracked, so isNeedUpdate lets it start.
					boolean isInUpdateRequestMap = true;
					if (null == uploadTask) {
						uploadTask = new UploadTask(eachCloudDrivePojo);
						isInUpdateRequestMap = false;
					}
					UploadRunnable updateRunnable = uploadTask.getUpdateRunnable();
					if (!isNeedUpdate(isInUpdateRequestMap, updateRunnable)) {
						PalLog.d(TAG, "batchUpdate 任务已经在执行 isInUpdateRequestMap");
						continue;
					}

					// The task is submitted, then recorded under its file id. A later batch for
					// the same id finds it there and checks its state before submitting again.
					mExecutorService.execute(updateRunnable);
					mUpdateTaskMap.put(fileId, uploadTask);
				}
				return null;
			}
		}, Task.UI_THREAD_EXECUTOR);

	}

	/**
	 * 获取0到9循环的序号
	 */
	public int getSerialNumber() {
		// Returns the current value, then advances it and wraps after 9, so successive calls give
		// 0, 1, ..., 9, 0.
		int serialNumber = sSerialNumber;
		sSerialNumber++;
		if (sSerialNumber > 9) {
			sSerialNumber = 0;
		}
		return serialNumber;
	}

	/**
	 * 移除并发线程Map中数据
	 * @param fileId
	 */
	public void removeUploadTask(String fileId) {
		PalLog.d(TAG, "removeUploadTask");
		// Null or empty ids are ignored.
		if (TextUtils.isEmpty(fileId)) {
			PalLog.d(TAG, "removeUploadTask fileId=" + fileId);
			return;
		}
		mUpdateTaskMap.remove(fileId);
	}

	/**
	 * 停止指定云盘传输任务
	 * @param fileId
	 * @return
	 */
	public boolean stop(String fileId) {
		PalLog.d(TAG, "stop");
		// Returns false when the id is not tracked; otherwise it calls UploadTask.stop and returns
		// true.
		UploadTask uploadTask = mUpdateTaskMap.get(fileId);
		if (null == uploadTask) {
			PalLog.d(TAG, "stop uploadTask is null");
			return false;
		}
		uploadTask.stop();
		return true;
	}

	/**
	 * 停止全部云盘传输任务
	 */
	public void stopAll() {
		PalLog.d(TAG, "stopAll");
		// Tasks are only stopped here; their entries stay in the map until removeUploadTask
		// removes them.
		Set<Map.Entry<String, UploadTask>> entrys = mUpdateTaskMap.entrySet();
		UploadTask uploadTask;
		for (Map.Entry<String, UploadTask> entry : entrys) {
			uploadTask = entry.getValue();
			if (null != uploadTask) {
				uploadTask.stop();
			}
		}
	}

	/**
	 * 更新本地文件对应的id
	 * @param newFileId
	 * @param oldFileId
	 */
	public void updateFileId(String newFileId, String oldFileId) {
		// The same task object moves to the new key. An old id that is not tracked is ignored.
		UploadTask uploadTask = mUpdateTaskMap.get(oldFileId);
		if (null != uploadTask) {
			mUpdateTaskMap.remove(oldFileId);
			mUpdateTaskMap.put(newFileId, uploadTask);
		}
	}

	/**
	 * 云盘（上传）
	 * @param updateParamsEntity
	 */
	public void upload(CloudDiskUploadParamsEntity updateParamsEntity) {
		PalLog.d(TAG, "======================update");
		// 输入参数校验
		if (null == updateParamsEntity) {
			PalLog.d(TAG, "update updateParamsEntity is null");
			return;
		}
		// A single upload is wrapped in a one-element list so it follows the batchUpdate path.
		List<CloudDiskUploadParamsEntity> cdUploadEntityList = new ArrayList<>();
		cdUploadEntityList.add(updateParamsEntity);
		batchUpdate(cdUploadEntityList);
	}

}
