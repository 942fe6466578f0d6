/*
 * Keeps one shared manager that runs cloud-disk downloads on a pooled executor and records each
 * started task in a map keyed by file id. batchDownload checks every entity against that map and,
 * through isNeedDownload, against the mapped task's download state, so a task already in a
 * blocking state is not submitted again. download wraps a single entity in a list and hands it to
 * batchDownload. Entries leave the map only through removeDownloadTask, stop or stopAll, and the
 * two stop methods also call stop on the tasks they drop.
 */
package com.pelnenex.tortatix.clouddisk.download;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.executor.ExecutorFactory;
import com.pelnenex.tortatix.model.CloudDiskDownloadParamsEntity;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 下载管理器
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";


    /**
     * The map is keyed by file id. A task stays here after its runnable finishes until something
     * removes it, which is what lets isNeedDownload see its later state.
     */
    private Map<String, DownloadTask> mDownloadTaskMap = new HashMap<>();//存放正在下载的任务
    private ExecutorService mExecutorService;

    private static final int MAX_THREAD_SIZE = 5;//普通线程池大小

    private static DownloadManager mInstance;

    /**
     * The instance is created lazily on the first call, and the executor is built once in the
     * constructor.
     */
    public static DownloadManager getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadManager();
        }
        return mInstance;
    }

    private DownloadManager() {
        mExecutorService = ExecutorFactory.getCachedExecutor(MAX_THREAD_SIZE);
    }

    /**
     * 是否需要下载
     *
     * @param isInDownloadRequestMap 是否在下载队列中
     * @param runnable               下载线程
     */
    private boolean isNeedDownload(boolean isInDownloadRequestMap, DownloadRunnable runnable) {
        // A file not yet in the map always needs downloading. For a mapped file, states 0, 1, 4
        // and 5 block a new run, and state 6 blocks it only while the decrypted local file exists.
        // Any other state, or a missing runnable or pojo, allows a run, so state 2 returns true
        // and state 6 with the file present returns false.
        if (isInDownloadRequestMap) {
            // 判断当前下载请求是否在运行
            if (runnable != null) {
                CloudDrivePojo drivePojo = runnable.getCloudDrivePojo();
                if (drivePojo != null) {
                    int downloadState = drivePojo.getDownloadState();
                    if (0 != downloadState
                            && 1 != downloadState
                            && 4 != downloadState
                            && 5 != downloadState
                            && 6 != downloadState) {
                        return true;
                    } else if (6 == downloadState) {
                        if (!FileUtils.isFileExists(drivePojo.getReplacedLocal_decrypt_uri())) {//本地文件不存在，需重新下载
                            return true;
                        }
                    }
                    return false;
                }
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * 批量下载
     *
     * @param entityList 下载参数列表
     */
    public void batchDownload(List<CloudDiskDownloadParamsEntity> entityList) {
        PalLog.d(TAG, "======================batchDownload");
        if (entityList == null || entityList.size() == 0) {
            PalLog.d(TAG, "batchDownload entityList is null");
            return;
        }
        for (CloudDiskDownloadParamsEntity entity : entityList) {
            String fileId = entity.getFileId();
            if (TextUtils.isEmpty(fileId)) {
                PalLog.d(TAG, "batchDownload fileId is null");
                continue;
            }

            DownloadTask downloadTask = mDownloadTaskMap.get(fileId);
            // A new task is built only when no task is mapped for this file id; an existing task
            // is resubmitted with its own runnable.
            boolean isInDownloadRequestMap = true;
            if (downloadTask == null) {
                isInDownloadRequestMap = false;
                downloadTask = new DownloadTask(entity);
            }

            DownloadRunnable runnable = downloadTask.getDownloadRunnable();
            if (!isNeedDownload(isInDownloadRequestMap, runnable)) {
                PalLog.d(TAG, "======================batchDownload 任务已经在执行 isInDownloadRequestMap");
                continue;
            }

            // The task is submitted before it is stored. For an id already in the map, storing
            // again just replaces the entry with the same task.
            mExecutorService.execute(runnable);
            mDownloadTaskMap.put(fileId, downloadTask);
        }
    }

    /**
     * 单个下载
     *
     * @param entity 下载参数
     */
    public void download(CloudDiskDownloadParamsEntity entity) {
        PalLog.d(TAG, "======================download");
        if (entity == null) {
            PalLog.d(TAG, "download entity is null");
            return;
        }

        List<CloudDiskDownloadParamsEntity> entityList = new ArrayList<>();
        entityList.add(entity);
        batchDownload(entityList);
    }

    /**
     * 从下载队列中移除下载任务
     */
    public void removeDownloadTask(String fileId) {
        PalLog.d(TAG, "removeDownloadTask");
        if (TextUtils.isEmpty(fileId)) {
            PalLog.d(TAG, "removeDownloadTask fileId=" + fileId);
            return;
        }
        // This only drops the map entry; unlike stop, it does not tell the task to stop.
        mDownloadTaskMap.remove(fileId);
    }

    /**
     * 停用单个下载
     */
    public void stop(String fileId) {
        PalLog.d(TAG, "stop");
        DownloadTask dt = mDownloadTaskMap.remove(fileId);
        if (dt == null) {
            PalLog.e(TAG, "stop downloadTask->error");
        } else {
            dt.stop();
        }
    }

    /**
     * 取消所有下载
     */
    public void stopAll() {
        PalLog.d(TAG, "stopAll");
        // Every mapped task is stopped first, and the map is then cleared in one step instead of
        // removing entries during iteration.
        for (Map.Entry<String, DownloadTask> entry : mDownloadTaskMap.entrySet()) {
            DownloadTask dt = entry.getValue();
            if (dt != null) {
                dt.stop();
            }
        }
        mDownloadTaskMap.clear();
    }
}
