/*
 * Runs as an Android started service that keeps maps of cloud-drive upload and download tasks
 * keyed by file id. It also listens on the default EventBus for upload events. Each start command
 * may carry a CloudDrivePojo and an operation code, which addTask files into one of the maps. When
 * an upload event with a group code reaches state 4, the service sends a group-space file message
 * naming the current user and the file through a ChatroomPresenter. The EventBus registration made
 * in onCreate is undone in onDestroy or onTaskRemoved.
 */
package com.pelnenex.tortatix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.eventbus.EBCloudDiskUpload;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.utils.PalLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

/**
 * 云盘服务
 */
public class CloudFileService extends Service {
    private static final String TAG = "CloudFileService";
    /**
     * These extra keys are written by the private startCloudService and read in getIntentExtras,
     * so the two must stay in step.
     */
    private static final String CLOUD_DATA_TAG  = "data";   //传入的数据CloudDrivePojo
    private static final String CLOUD_OPERATION = "operation";   //操作的标记：上传、下载
    private static final int OPERATION_DOWNLOAD = 1;     //云盘操作：下载
    private static final int OPERATION_UPLOAD   = 2;     //云盘操作：上传

    private Map<String, CloudDrivePojo> mUploadDataMap;
    private Map<String, CloudDrivePojo> mDownloadDataMap;


    /**
     * The maps belong to this service instance, so queued tasks are lost when the system destroys
     * the service.
     */
    public CloudFileService() {
        mUploadDataMap = new HashMap<>();
        mDownloadDataMap = new HashMap<>();
    }

    /**
     * 启动 上传，下载
     */
    @Deprecated
    private static void startCloudService(Context pContext, int pOpertion, CloudDrivePojo pCloudDrivePojo) {
        Intent intent = new Intent();
        intent.putExtra(CLOUD_DATA_TAG, pCloudDrivePojo);
        intent.putExtra(CLOUD_OPERATION, pOpertion);
        intent.setClass(pContext, CloudFileService.class);
        pContext.startService(intent);
    }

    /**
     * 启动云盘服务
     */
    public static void startCloudService(Context pContext) {
        // No extras are attached. getIntentExtras then finds no pojo, and addTask logs an error
        // and queues nothing, but the service is running and receives upload events.
        Intent intent = new Intent();
        intent.setClass(pContext, CloudFileService.class);
        pContext.startService(intent);
    }

    /**
     * 启动下载服务
     */
    @Deprecated
    public static void startDownloadService(Context pContext, CloudDrivePojo pCloudFilePojo) {
        startCloudService(pContext, OPERATION_DOWNLOAD, pCloudFilePojo);
    }

    /**
     * 启动上传服务
     */
    @Deprecated
    public static void startUploadService(Context pContext, CloudDrivePojo pCloudFilePojo) {
        startCloudService(pContext, OPERATION_UPLOAD, pCloudFilePojo);
    }

    /**
     * 添加任务
     */
    private void addTask(int pOperation, CloudDrivePojo pCloudFilePojo) {
        if (pCloudFilePojo == null) {
            PalLog.e(TAG, "addTask:filePojo is null>error!");
            return;
        }
        // The map is keyed by file id, so a second task with the same id replaces the first.
        // Operation codes other than 1 and 2 are ignored.
        if (pOperation == OPERATION_DOWNLOAD) {
            mDownloadDataMap.put(pCloudFilePojo.getFile_id(), pCloudFilePojo);
        } else if (pOperation == OPERATION_UPLOAD) {
            mUploadDataMap.put(pCloudFilePojo.getFile_id(), pCloudFilePojo);
        }
    }

    /**
     * 检查下载和上传的任务是否完成，以决定是否要销毁service
     */
    private void checkExit(){
        // The service stops only when both maps are empty.
        if(mUploadDataMap.size() == 0 && mDownloadDataMap.size() == 0){
            stopSelf();
        }
    }
    private void getIntentExtras(Intent intent) {
        if (intent == null) {
            PalLog.e(TAG, "getIntentExtras:intent is null>error!");
            return;
        }
        CloudDrivePojo cloudDrivePojo = null;
        Serializable serializable = intent.getSerializableExtra(CLOUD_DATA_TAG);
        if (serializable != null) {
            cloudDrivePojo = (CloudDrivePojo) serializable;
        }
        // When the operation extra is missing, the task is treated as an upload.
        int operation = intent.getIntExtra(CLOUD_OPERATION, OPERATION_UPLOAD);
        addTask(operation, cloudDrivePojo);
    }

    /**
     * 删除上传任务
     * @param pFileId 文件id
     */
    private void removeGroupUploadTask(String pFileId) {
        mUploadDataMap.remove(pFileId);
    }

    private void sendGroupSpaceFileMsg(EBCloudDiskUpload pEvent) {
        // A new presenter is created for each message, with a null constructor argument.
        ChatroomPresenter chatroomPresenter = new ChatroomPresenter(null);
        List<String> atListMsg = new ArrayList<>();
        // The first name in the list is the current user, followed by the file name when it is
        // non-empty.
        atListMsg.add(MyAppSetting.getSelfName(MyAppApplication.getContext()));   //add编辑者(即自己）
        if (!TextUtils.isEmpty(pEvent.getmFileName())) {
            atListMsg.add(pEvent.getmFileName());   //文件名
        }
        chatroomPresenter.sendGsulMsg("", "", pEvent.getGcode(), false, atListMsg);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //register the eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //unregister the eventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * greenrobot EventBus finds this method by its name and delivers each EBCloudDiskUpload event
     * to it on the main thread.
     */
    public void onEventMainThread(EBCloudDiskUpload pEvent) {
        // Events without a group code are ignored, so uploads not tied to a group send no message.
        if (StringUtils.isEmpty(pEvent.getGcode())) return;
        //上传状态为4时发送群空间文件消息
        if (pEvent.getUploadState() == 4) {
            PalLog.d(TAG, "onEventMainThread-->EBCloudDiskUpload:fileId=" + pEvent.getFileId() + " newFileId=" + pEvent.getNewFileId() + " state=" + pEvent.getUploadState() + " finishedSize=" + pEvent.getFinishedSize() + " totalSize=" + pEvent.getTotalSize());
            sendGroupSpaceFileMsg(pEvent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getIntentExtras(intent);
        // The default return value is START_STICKY, so a restarted service can receive a null
        // intent, which getIntentExtras logs and skips.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // After the app's task is removed, the service stops receiving upload events even if it
        // keeps running. The guard in onDestroy then skips a second unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
