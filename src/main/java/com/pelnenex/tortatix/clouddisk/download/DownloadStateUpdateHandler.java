/*
 * Saves a download's state change to its database row and announces it on the default EventBus as
 * an EBCloudDiskDownload event. Each overload first applies the state to the row, then posts. The
 * progress overload saves only when asked. A null row skips the save, but the event is still
 * posted with the file id.
 */
package com.pelnenex.tortatix.clouddisk.download;

import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.CloudFileBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.eventbus.EBCloudDiskDownload;
import com.pelnenex.tortatix.utils.PalLog;

import de.greenrobot.event.EventBus;

/**
 * @desc 下载状态更新管理
 */
public class DownloadStateUpdateHandler {
    private final static String TAG = "DownloadStateUpdateHandler";

    /**
     * @desc下载状态更新备注：只有解密成功 之后才带上解密文件路径
     */
    public static void updateDownloadState(CloudDrivePojo mCloudDrivePojo, String mFileId, int state) {
        saveOrUpdateCloudDrivePojo(mCloudDrivePojo, state);
        // Only state 6 posts the target file path, read from the row after it is saved.
        if (6 == state && mCloudDrivePojo != null) {
            String decryptUri = mCloudDrivePojo.getReplacedLocal_decrypt_uri();
            EventBus.getDefault().post(new EBCloudDiskDownload(mFileId, decryptUri, state));
        } else {
            EventBus.getDefault().post(new EBCloudDiskDownload(mFileId, state));
        }
    }


    /**
     * Works like the three-argument form, but it always posts the given encrypted path with the
     * state, whatever the state is.
     */
    public static void updateDownloadState(CloudDrivePojo mCloudDrivePojo, String mFileId, int state, String localEncryptUri) {
        saveOrUpdateCloudDrivePojo(mCloudDrivePojo, state);
        EventBus.getDefault().post(new EBCloudDiskDownload(mFileId, state, localEncryptUri));
    }

    /**
     * @desc下载状态及进度更新
     */
    public static void updateDownloadState(CloudDrivePojo mCloudDrivePojo, String mFileId, int state, long nowFinishedSize, long encrpyt_total_size, boolean ifSaveOrUpdateDB) {
        if (mCloudDrivePojo != null) {
            // The finished size is set on the row even when it is not saved now, so the next save
            // carries it.
            mCloudDrivePojo.setFinished_size(nowFinishedSize);
        }
        // The write loop passes true only on every 100th chunk, which limits database writes while
        // still posting every progress event.
        if (ifSaveOrUpdateDB) {
            PalLog.d(TAG, "updateDownloadState ifSaveOrUpdateDB=true");
            saveOrUpdateCloudDrivePojo(mCloudDrivePojo, state);
        }
        EventBus.getDefault().post(new EBCloudDiskDownload(mFileId, state, nowFinishedSize, encrpyt_total_size));
    }


    public static void saveOrUpdateCloudDrivePojo(CloudDrivePojo cloudDrivePojo, int downloadState) {
        if (cloudDrivePojo == null) {
            PalLog.d(TAG, "saveOrUpdateCloudDrivePojo cloudDrivePojo is null");
            return;
        }
        // Sets the state on the caller's object before writing it, so the object and the database
        // row agree.
        cloudDrivePojo.setDownloadState(downloadState);
        CloudFileBizImpl cloudFileBiz = BizFactory.getBizImpl(CloudFileBizImpl.class);
        cloudFileBiz.saveorUpdateDownloadFile(cloudDrivePojo);
    }
}
