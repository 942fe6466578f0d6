/*
 * Keeps one download task per source URL in a shared map and drives okdownload through it. commit
 * builds and starts a new okdownload DownloadTask for an unknown URL, optionally through a proxy
 * URL. For a URL it already tracks, it attaches the listener and then restarts the task or replays
 * its state, depending on the task's last status. The single instance configures okdownload's
 * global instance and logger when it is first created. Callers then use cancel, start, pause and
 * the remove methods, all keyed by the original URL, on the same map.
 */
package com.pelnenex.tortatix.filedownloader;

import android.text.TextUtils;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.liulishuo.okdownload.core.Util;

public class FileDownloaderManager {
    private static final String TAG = "FileDownloaderManager";
    //所有下载任务的容器缓存
    private ConcurrentHashMap<String, FileDownloadTask> mTaskMap =
            new ConcurrentHashMap<>();

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile FileDownloaderManager singleton;

    /**
     * setFileDownloadUrlProxy may replace this or set it to null; with null, commit downloads from
     * the URL unchanged even when useProxy is true.
     */
    private FileDownloadUrlProxy mFileDownloadUrlProxy = new FileDownloadUrlProxyImpl();

    /**
     * The first call runs the private constructor, so okdownload is set up by whichever caller
     * arrives first.
     */
    public static FileDownloaderManager getInstance() {
        if (singleton == null) {
            synchronized (FileDownloaderManager.class) {
                if (singleton == null) {
                    singleton = new FileDownloaderManager();
                }
            }
        }
        return singleton;
    }

    /**
     * 添加下载任务，如果存在则只添加回调监听
     * 开始下载
     */
    public void appendTask(final String url, String localPath, DownloaderListenerWithTag listener) {
        // Passes isRecoverableDownload false, so an existing task gains this listener alongside
        // its others; useProxy ends up true through the four-argument commit.
        commit(url, localPath, listener, false);
    }

    /**
     * 添加下载任务，如果存在则只添加回调监听
     * 开始下载
     */
    public void commit(final String url, final String localPath, final DownloaderListener listener, boolean isRecoverableDownload) {
        // Defaults useProxy to true.
        commit(url, localPath, listener, isRecoverableDownload, true);
    }

    /**
     * 添加下载任务，如果存在则只添加回调监听
     * 开始下载
     */
    public void appendTask(final String url, String localPath,
                           DownloaderListenerWithTag listener,
                           boolean useProxy) {
        commit(url, localPath, listener, false, useProxy);
    }

    /**
     * 添加下载任务，如果存在则只添加回调监听
     * 开始下载
     */
    public synchronized void commit(final String url, final String localPath, final DownloaderListener listener,
                       boolean isRecoverableDownload, boolean useProxy) {
        // synchronized makes the get-then-put on mTaskMap atomic between commit calls, so two
        // commits for one URL cannot both build a task.
        PalLog.d(TAG, "commit url=" + url + "\n" + "localPath" + localPath);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(localPath)) {
            PalLog.e(TAG, "commitSingleTask:input is null, url=" + url + " localPath=" + localPath);
            return;
        }
        // The map key is the original URL, never the proxied one, so cancel, start and pause find
        // the task by the URL the caller knows.
        FileDownloadTask fileDownloadTask = mTaskMap.get(url);
        if (fileDownloadTask == null) {
            String fileName = FileUtils.getFileName(localPath);
            // For "/data/a/b.mp4" the directory is "/data/a"; the file name comes from
            // FileUtils.getFileName.
            File directory = new File(localPath).getParentFile();

            DownloadTask downloadTask;
            String urlProxy;
            if (useProxy && mFileDownloadUrlProxy != null) {
                urlProxy = mFileDownloadUrlProxy.generateProxyUrl(url);
            } else {
                urlProxy = url;
            }
            // Progress callbacks arrive at most every 100 ms, and setPassIfAlreadyCompleted lets
            // okdownload skip a download whose file it already holds completed.
            downloadTask = new DownloadTask.Builder(urlProxy, directory)
                    .setFilename(fileName).setMinIntervalMillisCallbackProcess(100)
                    .setPassIfAlreadyCompleted(true)
                    .build();
            fileDownloadTask = new FileDownloadTask(url, localPath, downloadTask, listener);
            // The task is stored before it starts, so a repeated commit for the same URL during
            // the download takes the else branch instead of downloading twice.
            mTaskMap.put(url, fileDownloadTask);
            fileDownloadTask.start();
        } else {
            if (listener != null) {
                // commitSingleTask passes true and appendTask passes false, so they choose between
                // replacing and adding listeners.
                if (isRecoverableDownload) {
                    fileDownloadTask.replaceListener(listener);
                } else {
                    fileDownloadTask.addListener(listener);
                }
            }
            DownLoadStatus downLoadStatus = fileDownloadTask.getDownloadStatus();
            if (downLoadStatus != null) {
                PalLog.d(TAG, "commit downLoadStatus=" + downLoadStatus);
            }
            // PAUSE or COMPLETE_ERROR restarts the task. DECRYPT_SUCCESS restarts only if the
            // local file has since been deleted, and otherwise replays the result through
            // callBack. Any other status, including null, also just calls callBack.
            if (downLoadStatus == DownLoadStatus.PAUSE || downLoadStatus == DownLoadStatus.COMPLETE_ERROR) {
                fileDownloadTask.start();
            } else if (downLoadStatus == DownLoadStatus.DECRYPT_SUCCESS) {
                boolean isFileExists = FileUtils.isFileExists(fileDownloadTask.getLocalPath());
                if (!isFileExists) {
                    fileDownloadTask.start();
                } else {
                    fileDownloadTask.callBack();
                }
            } else {
                fileDownloadTask.callBack();
            }
        }
    }


    /**
     * 创建FileDownloadTask任务，并开始执行
     */
    public void commitSingleTask(String url, String localPath, DownloaderListener listener) {
        // Uses the recoverable path with the proxy, so an existing task's listener is replaced
        // rather than added to.
        commit(url, localPath, listener, true);
    }

    /**
     * 清除数据
     */
    private void clean() {
        // Only drops map entries; it calls nothing on the tasks themselves.
        if (mTaskMap != null)
            mTaskMap.clear();
    }

    /**
     * 清除所有成功的任务
     */
    private void cleanSuccessTask() {
        if (!ListUtil.isMapAvailable(mTaskMap)) {
            return;
        }
        // Removing through the keySet iterator removes the entry from the ConcurrentHashMap, and
        // its weakly consistent iterator throws no ConcurrentModificationException if commit runs
        // meanwhile.
        Set<String> keys = mTaskMap.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            FileDownloadTask task = mTaskMap.get(key);
            // Only DECRYPT_SUCCESS entries go; paused, failed and running tasks stay reachable.
            if (task != null && task.getDownloadStatus() == DownLoadStatus.DECRYPT_SUCCESS) {
                iterator.remove();
            }
        }
    }

    /**
     * 清除数据
     */
    public static void cleanData() {
        // Returning early avoids calling getInstance, which would otherwise build the manager and
        // set up okdownload just to clear an empty map.
        if (singleton == null) {
            return;
        }
        FileDownloaderManager fileDownloaderManager = FileDownloaderManager.getInstance();
        fileDownloaderManager.clean();
    }

    /**
     * 清除所有队列中成功下载的任务
     */
    public static void staticCleanSuccessTask() {
        // Same early return as cleanData, for the same reason.
        if (singleton == null) {
            return;
        }
        FileDownloaderManager fileDownloaderManager = FileDownloaderManager.getInstance();
        fileDownloaderManager.cleanSuccessTask();
    }

    private FileDownloaderManager() {
        // Installs okdownload's global instance with connections built from ServiceFactory's file
        // OkHttpClient and with MyDownloadStrategy, which takes the block count from the task's
        // own connection count or uses 1.
        OkDownload.setSingletonInstance(new OkDownload.Builder(MyAppApplication.getContext())
                .connectionFactory(new DownloadOkHttp3Connection.Factory().setBuilder(ServiceFactory.getFileOkHttpClient().newBuilder()))
                .downloadStrategy(new MyDownloadStrategy())
                .build());
        initLogger();
    }

    private void initLogger() {
        // Forwards okdownload Util log output to PalLog under this class's tag, keeping the
        // caller's tag inside the message.
        Util.setLogger(new Util.Logger() {
            @Override
            public void d(String tag, String msg) {
                PalLog.d(TAG, tag + "--" + msg);
            }

            public void e(String tag, String msg, Exception e) {
                PalLog.e(TAG, tag + "--" + msg + "--" + StackTrace2StringUtil.getStackMsg(e));
            }

            @Override
            public void w(String tag, String msg) {
                PalLog.w(TAG, tag + "--" + msg);
            }

            @Override
            public void i(String tag, String msg) {
                PalLog.i(TAG, tag + "--" + msg);
            }
        });
    }

    public void cancel(String url) {
        if (TextUtils.isEmpty(url)) {
            PalLog.e(TAG, "cancel:input is null!");
            return;
        }
        FileDownloadTask fileDownloadTask = mTaskMap.get(url);
        if (fileDownloadTask != null) {
            // The task is cancelled and then forgotten, so the next commit for this URL builds a
            // fresh DownloadTask.
            fileDownloadTask.cancel();
            mTaskMap.remove(url);
        }
    }

    /**
     * 如果已经下载了则回调，暂停后继续下载
     */
    public void start(String url) {
        PalLog.e(TAG, "MovMsgDownload:start: url=" + url);
        if (TextUtils.isEmpty(url)) {
            PalLog.e(TAG, "start:input is null!");
            return;
        }
        // Only tasks already created by commit can be resumed; an unknown URL is logged and
        // nothing starts.
        FileDownloadTask fileDownloadTask = mTaskMap.get(url);
        if (fileDownloadTask != null) {
            fileDownloadTask.start();
        } else {
            PalLog.e(TAG, "start:FileDownloadTask is null! url=" + url);
        }
    }

    public void pause(String url) {
        if (TextUtils.isEmpty(url)) {
            PalLog.e(TAG, "pause:input is null!");
            return;
        }
        // An unknown URL is ignored without logging.
        FileDownloadTask fileDownloadTask = mTaskMap.get(url);
        if (fileDownloadTask != null) {
            fileDownloadTask.pause();
        }
    }

    public void removeCallBackByUrl(List<String> urlList) {
        if (!ListUtil.isListAvailable(urlList)) {
            PalLog.e(TAG, "removeCallBackByUrl:urlList is null>error!");
            return;
        }
        for (String url : urlList) {
            FileDownloadTask fileDownloadTask = mTaskMap.get(url);
            if (fileDownloadTask != null) {
                // Drops every listener for the URL while the task keeps downloading; a later
                // commit can attach new ones.
                fileDownloadTask.setDownloaderListenerList(null);
            }
        }
    }

    public void removeCallBackByUrlAndTag(String url, String tag) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(tag)) {
            PalLog.e(TAG, "removeCallBackByUrlAndTag:url or tag is null>error!");
            return;

        }
        FileDownloadTask fileDownloadTask = mTaskMap.get(url);
        if (fileDownloadTask != null) {
            // Removes only the listeners matching tag, leaving the other listeners on the same
            // task.
            fileDownloadTask.removeCallBackWithTag(tag);
        }
    }

    public void removeTaskByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            PalLog.e(TAG, "removeTaskByUrl:url is null>error!");
            return;
        }
        // Unlike cancel, this forgets the task without cancelling it.
        mTaskMap.remove(url);
    }

    public FileDownloadUrlProxy getFileDownloadUrlProxy() {
        return mFileDownloadUrlProxy;
    }

    public void setFileDownloadUrlProxy(FileDownloadUrlProxy fileDownloadUrlProxy) {
        this.mFileDownloadUrlProxy = fileDownloadUrlProxy;
    }
}
