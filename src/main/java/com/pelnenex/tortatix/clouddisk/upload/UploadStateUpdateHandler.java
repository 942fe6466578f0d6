/*
 * Records state changes for the upload code: each public method updates the CloudDrivePojo, may
 * save it through CloudFileBizImpl, and posts an EBCloudDiskUpload event with the file id, state
 * and group id on the default EventBus. The plain state overloads save first and then post, and
 * the overload taking a new file id rekeys the stored row. The overload with finished and size,
 * and the progress variant without save, only post and leave the database as it was. The two plain
 * overloads skip both the write and the event when a record already in state 2 is set to 3.
 */
package com.pelnenex.tortatix.clouddisk.upload;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.CloudFileBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.eventbus.EBCloudDiskUpload;
import com.pelnenex.tortatix.utils.PalLog;

import de.greenrobot.event.EventBus;

public class UploadStateUpdateHandler {


    private static final String TAG = "UploadStateUpdateHandler";

    /**
     * 更新状态以及更新数据库
     *
     * @param cloudDrivePojo 实体
     * @param fileId         原始id
     * @param state          状态
     */
    public static void updateUploadState(CloudDrivePojo cloudDrivePojo, String fileId, int state) {
        // The pause check reads the record's state before it is overwritten;
        // UploadRunnable.setPauseUpload sets 2 on the record first, so a request that fails after
        // cancelling is neither saved nor posted.
        if (cloudDrivePojo.getUpload_state() == 2 && state == 3) {
            PalLog.d(TAG, "updateUploadState 暂停后报错，不存入数据库和通知页面");
            return;
        }
        // The save also sets the record's state to the new value, so later calls see it in the
        // pause check.
        saveOrUpdateCloudDrivePojo(cloudDrivePojo, state);
        String groupId = cloudDrivePojo.getGroup_id();
        EBCloudDiskUpload ebCloudDiskUpload = new EBCloudDiskUpload(fileId, state, groupId);
        ebCloudDiskUpload.setmFileName(cloudDrivePojo.getFile_name());
        EventBus.getDefault().post(ebCloudDiskUpload);
    }
    /**
     * Rekeys the stored row from fileId to newFileId and posts an event carrying both ids, so
     * listeners can match the old id to the new one; this overload has no pause check.
     */
    public static void updateUploadState(CloudDrivePojo cloudDrivePojo, String newFileId, String fileId, int state) {
        saveOrUpdateCloudDrivePojoChangedFileId(cloudDrivePojo, state, newFileId, fileId);
        String groupId = null;
        if (cloudDrivePojo != null) {
            groupId = cloudDrivePojo.getGroup_id();
        }
        EBCloudDiskUpload ebCloudDiskUpload = new EBCloudDiskUpload(newFileId, fileId, state, groupId);
        if (cloudDrivePojo != null)
            ebCloudDiskUpload.setmFileName(cloudDrivePojo.getFile_name());
        EventBus.getDefault().post(ebCloudDiskUpload);
    }
    /**
     * Sets only the in-memory finished size and posts a progress event; neither the record's state
     * nor the database row changes.
     */
    public static void updateUploadState(CloudDrivePojo cloudDrivePojo, String fileId, int state, long finished, long file_size) {
        if (cloudDrivePojo != null) {
            cloudDrivePojo.setFinished_size(finished);
        }
        String groupId = null;
        if (cloudDrivePojo != null) {
            groupId = cloudDrivePojo.getGroup_id();
        }
        EBCloudDiskUpload ebCloudDiskUpload = new EBCloudDiskUpload(fileId, state, finished, file_size, groupId);
        if (cloudDrivePojo != null)
            ebCloudDiskUpload.setmFileName(cloudDrivePojo.getFile_name());
        EventBus.getDefault().post(ebCloudDiskUpload);
    }
    /**
     * Works like the three-argument form, but the event also carries the message, which
     * UploadRunnable fills from the server reply or an exception.
     */
    public static void updateUploadState(CloudDrivePojo cloudDrivePojo, String fileId, int state, String msg) {
        if (cloudDrivePojo.getUpload_state() == 2 && state == 3) {
            PalLog.d(TAG, "updateUploadState 暂停后报错，不存入数据库和通知页面");
            return;
        }
        saveOrUpdateCloudDrivePojo(cloudDrivePojo, state);
        String groupId = cloudDrivePojo.getGroup_id();
        EBCloudDiskUpload ebCloudDiskUpload = new EBCloudDiskUpload(fileId, state, msg, groupId);
        ebCloudDiskUpload.setmFileName(cloudDrivePojo.getFile_name());
        EventBus.getDefault().post(ebCloudDiskUpload);
    }

    /**
     * 更新状态以及更新状态中的已完成数和总数
     *
     * @param cloudDrivePojo      实体
     * @param fileId              原始id
     * @param state               状态
     * @param finished            已完成
     * @param encrypt_total_size 总大小
     * @param save 是否储存到数据库
     */
    public static void updateUploadStateProgress(CloudDrivePojo cloudDrivePojo, String fileId, int state, long finished, long encrypt_total_size, boolean save) {
        // Finished size, total and state are copied onto the record before the optional save, so a
        // save stores this progress; without a save only the event goes out.
        if (cloudDrivePojo != null) {
            cloudDrivePojo.setFinished_size(finished);
            cloudDrivePojo.setEncrypt_total_size(encrypt_total_size);
            cloudDrivePojo.setUpload_state(state);
        }
        if(save)
            saveOrUpdateCloudDrivePojo(cloudDrivePojo, state);
        String groupId = null;
        if (cloudDrivePojo != null) {
            groupId = cloudDrivePojo.getGroup_id();
        }
        EBCloudDiskUpload ebCloudDiskUpload = new EBCloudDiskUpload(fileId, state, finished, encrypt_total_size, groupId);
        if (cloudDrivePojo != null)
            ebCloudDiskUpload.setmFileName(cloudDrivePojo.getFile_name());
        EventBus.getDefault().post(ebCloudDiskUpload);
    }
    /**
     * 更新状态以及更新状态中的已完成数和总数
     *
     * @param cloudDrivePojo      实体
     * @param fileId              原始id
     * @param state               状态
     * @param finished            已完成
     * @param encrypt_total_size 总大小
     */
    public static void updateUploadStateProgress(CloudDrivePojo cloudDrivePojo, String fileId, int state, long finished, long encrypt_total_size) {
        // Defaults to no save; UploadRunnable uses this form for its frequent per-callback
        // progress.
        updateUploadStateProgress(cloudDrivePojo, fileId, state, finished, encrypt_total_size, false);
    }

    /**
     * 保存到数据库或者更新数据库
     *
     * @param cloudDrivePojo 实体
     * @param state          状态
     */
    private static void saveOrUpdateCloudDrivePojo(CloudDrivePojo cloudDrivePojo, int state) {
        // A null record is logged and skipped, so no database write happens.
        if (cloudDrivePojo == null) {
            PalLog.d(TAG, "saveOrUpdateCloudDrivePojo cloudDrivePojo is null");
            return;
        }
        cloudDrivePojo.setUpload_state(state);
        CloudFileBizImpl cloudFileBizImpl = BizFactory.getBizImpl(CloudFileBizImpl.class);
        cloudFileBizImpl.saveorUpdateCloudFile(cloudDrivePojo);
    }
    /**
     * 保存到数据库或者更新数据库
     *
     * @param cloudDrivePojo 实体
     * @param state          状态
     */
    private static void saveOrUpdateCloudDrivePojoChangedFileId(CloudDrivePojo cloudDrivePojo, int state, String newFileId, String fileId) {
        if (cloudDrivePojo == null) {
            PalLog.d(TAG, "saveOrUpdateCloudDrivePojo cloudDrivePojo is null");
            return;
        }
        // The new id is set on the record, while the old id is passed separately to
        // updateCloudFileId along with the record.
        cloudDrivePojo.setFile_id(newFileId);
        cloudDrivePojo.setUpload_state(state);
        CloudFileBizImpl cloudFileBizImpl = BizFactory.getBizImpl(CloudFileBizImpl.class);
        cloudFileBizImpl.updateCloudFileId(fileId, cloudDrivePojo);
    }

}
