/*
 * Wraps one okdownload DownloadTask and turns its callbacks into DownLoadStatus updates for a list
 * of DownloaderListeners. start enqueues the task with one library listener, built lazily and
 * reused on every retry. That listener updates the shared ProgressData, throttles progress notices
 * to about one per percent, and on end maps the cause to success, retry, error or pause. Every
 * status change goes through callBack, which posts delivery to the handler from HandlerManager.
 * pause and cancel both mark PAUSE and cancel the library task, and the task's later CANCELED end
 * posts PAUSE again.
 */
package com.pelnenex.tortatix.filedownloader;

import android.text.TextUtils;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.exception.ServerCanceledException;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.pelnenex.tortatix.analysis.FileDownloadAnalysis;
import com.pelnenex.tortatix.manager.HandlerManager;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.liulishuo.okdownload.SpeedCalculator;

public  class FileDownloadTask{

    private static final String TAG = "FileDownloadTask";
    /**
     * Counts retries after the first failed attempt, so a download is tried at most three times:
     * retryCount 0 and 1 allow a retry, and 2 stops.
     */
    private static final int MAX_RETRY_COUNT = 2;
    private String url;
    private String localPath;
    private DownLoadStatus downloadStatus;
    private DownloadTask downloadTask;
    private ProgressData progressData;
    private DownloadListener4WithSpeed downloadListener;
    private List<DownloaderListener> downloaderListenerList;
    /**
     * Bytes that must be written between progress notices. It stays 100 until infoReady learns the
     * total length, then becomes one hundredth of it.
     */
    private long progress_step = 100;
    /**
     * Offset at the last throttled progress notice; it is the baseline for the next step
     * comparison.
     */
    private long notifyWrittenLen = 0;
    /**
     * Set by pause and cancel so the next progress callback also cancels the library task; that
     * callback and start both clear it.
     */
    private boolean isNeedPause;
    /**
     * Incremented before each retry in taskEnd and compared against MAX_RETRY_COUNT.
     */
    private int retryCount;

    /**
     * Starts in INIT with a list holding only the given listener. progressData is stamped with url
     * and localPath, which listeners receive with every update.
     */
    public FileDownloadTask(String url,String localPath,DownloadTask downloadTask,DownloaderListener downloaderListener)
    {
        this.progressData = new ProgressData();
        this.downloaderListenerList = new ArrayList<DownloaderListener>();
        this.downloadStatus = DownLoadStatus.INIT;
        this.isNeedPause = false;
        this.retryCount = 0;
        this.url = url;
        this.localPath = localPath;
        this.downloadTask = downloadTask;
        this.downloaderListenerList.add(downloaderListener);
        this.progressData.setLocalPath(localPath);
        this.progressData.setUrl(url);
    }

    private boolean checkUrl(String url)
    {
        // okhttp's HttpUrl.parse returns null for a string that is not a well-formed http or https
        // URL, and start treats that as a final error.
        HttpUrl base = HttpUrl.parse(url);
        if(base == null)
        {
            return false;
        }

        return true;
    }

    private void calculateProgressStep(long totalLen)
    {
        // A total of 0 or below keeps the previous step.
        if(totalLen <= 0)
        {
            return;
        }

        // Uses integer division: a 5,000,000-byte file gives a step of 50,000, while a file under
        // 100 bytes gives 0, so every progress callback notifies.
        this.progress_step = totalLen / 100;
    }

    private void deleteFileAsync(final String path)
    {
        PalLog.d(TAG,"deleteFileAsync:path ="+ path);
        if(TextUtils.isEmpty(path))
        {
            return ;
        }
        // Waits 2000 ms on a bolts delay task, then deletes the file in the continuation. The
        // boolean result of delete is ignored, so a failed delete is not reported.
        Task.delay(2000).continueWith(new Continuation<Void, Void>() {

            @Override
            public Void then(Task<Void> task)
            {
                File file = new File(path);
                file.delete();
                return null;
            }
        });
    }

    private void initLibDownloadListener()
    {
        // Created once and kept, so retries from taskEnd re-enqueue with the same listener
        // instance.
        if (downloadListener != null)
        {
            return;
        }
        this.downloadListener = new DownloadListener4WithSpeed()
        {
            @Override
            public void taskStart( DownloadTask task)
            {
                PalLog.d(TAG,"DownloadListener4WithSpeed:->taskStart!");
            }

            @Override
            public void connectStart( DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields)
            {

            }

            @Override
            public void connectEnd( DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields)
            {

            }

            @Override
            public void infoReady( DownloadTask task,  com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info, boolean fromBreakpoint,  Listener4SpeedAssistExtend.Listener4SpeedModel model)
            {
                PalLog.d(TAG,"DownloadListener4WithSpeed:->infoReady! total="+info.getTotalLength()+" finishedLen="+info.getTotalOffset());
                //to refresh!
                progressData.setmTotalByteLen(info.getTotalLength());
                // For a resumed download, the finished length can already be nonzero here, so the
                // first notice shows the resumed offset.
                progressData.setmFinishedByteLen(info.getTotalOffset());
                // A pause requested before the info arrives keeps the PAUSE status instead of
                // being overwritten by ON_PROGRESS.
                if(downloadStatus != DownLoadStatus.PAUSE)
                {
                    downloadStatus = DownLoadStatus.ON_PROGRESS;
                    callBack();
                }
                // The step is computed after the notice, so throttling with the real step begins
                // at the next progress callback.
                calculateProgressStep(info.getTotalLength());
            }

            @Override
            public void progressBlock( DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed)
            {

            }

            @Override
            public void progress( DownloadTask task, long currentOffset, SpeedCalculator taskSpeed)
            {
                // ProgressData always gets the newest offset, even when no notice is posted, so
                // any later notice carries current numbers.
                progressData.setmFinishedByteLen(currentOffset);
                //均衡回调:新写入的len>=progress_step或已下载完时回调通知一次，保证回调的平均
                if((currentOffset - notifyWrittenLen >= progress_step ||
                    currentOffset >= progressData.getmTotalByteLen()) && downloadStatus != DownLoadStatus.PAUSE)
                {
                    // Example with a step of 50,000: after a notice at 100,000, offsets up to
                    // 149,999 stay silent, and 150,000 notifies and becomes the new baseline. The
                    // final offset always notifies. When the total is 0 or negative, the second
                    // test always holds, so every callback notifies.
                    downloadStatus = DownLoadStatus.ON_PROGRESS;
                    callBack();
                    notifyWrittenLen = currentOffset;
                }
                // Repeats the cancel for a pause that arrived while data was still being written,
                // then clears the flag so it fires once.
                if(isNeedPause)
                {
                    PalLog.d(TAG,"DownloadListener4WithSpeed:->progress! call cancel!");
                    downloadTask.cancel();
                    isNeedPause = false;
                }
            }

            @Override
            public void blockEnd( DownloadTask task, int blockIndex,  com.liulishuo.okdownload.core.breakpoint.BlockInfo info,  SpeedCalculator blockSpeed)
            {

            }

            @Override
            public void taskEnd( DownloadTask task,  EndCause cause,  Exception realCause,  SpeedCalculator taskSpeed)
            {
                PalLog.d(TAG,"DownloadListener4WithSpeed:->taskEnd! cause="+cause+" realCause="+ StackTrace2StringUtil.getStackMsg(realCause)+ "  url="+url);
                // A completed download is reported straight as DECRYPT_SUCCESS, skipping
                // DOWNLOAD_SUCCESS and the decrypt states.
                if(cause == EndCause.COMPLETED)
                {
                    downloadStatus = DownLoadStatus.DECRYPT_SUCCESS;
                    callBack();
                    PalLog.d(TAG,"DownloadListener4WithSpeed:->taskEnd! key or localNotDecryptPath is null, no need to decrypt!");
                    return;
                }

                // These failure causes are logged and reported to FileDownloadAnalysis before the
                // code decides whether to retry.
                if(cause == EndCause.ERROR || cause == EndCause.FILE_BUSY
                        || cause == EndCause.SAME_TASK_BUSY || cause == EndCause.PRE_ALLOCATE_FAILED)
                {
                    PalLog.e(TAG, "download error! cause: " + cause);
                    FileDownloadAnalysis.INSTANCE.downloadFileError(realCause,url);
                    // A ServerCanceledException ends the download at once with COMPLETE_ERROR and
                    // does not use the retry budget.
                    if(realCause instanceof ServerCanceledException)
                    {
                        PalLog.e(TAG, "download error! and do not retry!");
                        downloadStatus = DownLoadStatus.COMPLETE_ERROR;
                        callBack();
                        return;
                    }
                    PalLog.e(TAG, "download error! check retry!  retryCount="+ retryCount);
                    // A retry calls start again, which rechecks the URL, posts ON_PROGRESS and
                    // re-enqueues the same DownloadTask. Once both retries are spent, the status
                    // becomes COMPLETE_ERROR.
                    if(retryCount < MAX_RETRY_COUNT)
                    {
                        retryCount ++;
                        start();
                        return;
                    }

                    downloadStatus = DownLoadStatus.COMPLETE_ERROR;
                    callBack();
                    return;
                }

                // The cancel issued by pause or cancel ends here and posts PAUSE a second time,
                // after the notice those methods already posted.
                if(cause == EndCause.CANCELED )
                {
                    downloadStatus = DownLoadStatus.PAUSE;
                    callBack();
                    return;
                }
            }
        };
    }
    
    /**
     * Skips a listener already in the list, compared by equals, so adding the same listener again
     * does not double its updates.
     */
    public synchronized void addListener(DownloaderListener listener)
    {
        if(!this.downloaderListenerList.contains(listener))
        {
            this.downloaderListenerList.add(listener);
        }
    }

    public void setDownloaderListenerList(List<DownloaderListener> listenerList)
    {
        // A null list empties the current one in place. Any other list replaces the field, so the
        // caller's list object is the one that later addListener and removal calls change.
        if(listenerList == null && downloaderListenerList!=null)
        {
            downloaderListenerList.clear();
            return;
        }
        this.downloaderListenerList = listenerList;
    }

    /**
     * The status is read when callBack is called, not when the Runnable runs. Quick successive
     * changes therefore each deliver their own status.
     */
    public void callBack()
    {
        final DownLoadStatus postedStatus = downloadStatus;
        HandlerManager.getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                // The listener list is read when the Runnable runs, so listeners added or removed
                // after callBack but before delivery are included or skipped.
                if (ListUtil.isListAvailable(downloaderListenerList))
                {
                    for(int i=0; i<downloaderListenerList.size(); i++)
                    {
                        DownLoadStatus sendMsgStatus = postedStatus;
                        // Listeners never see ON_PROGRESS_BY_OLD_MODE; it is delivered as
                        // ON_PROGRESS.
                        if(sendMsgStatus == DownLoadStatus.ON_PROGRESS_BY_OLD_MODE)
                        {
                            //not need know OldMode!
                            sendMsgStatus = DownLoadStatus.ON_PROGRESS;
                        }
                        // Every listener gets the same ProgressData object, so it sees the values
                        // at delivery time, which may be newer than when callBack was called.
                        downloaderListenerList.get(i).onProgress(progressData, sendMsgStatus);
                    }
                }
            }
        });
    }

    public void start()
    {
        PalLog.d(TAG,"start");
        // A malformed URL fails immediately with COMPLETE_ERROR, and nothing is enqueued.
        if(!checkUrl(url))
        {
            PalLog.d(TAG,"start:checkUrl error! url="+url);
            downloadStatus = DownLoadStatus.COMPLETE_ERROR;
            callBack();
            return;
        }

        // In this state start returns without posting a notice or enqueuing.
        if(downloadStatus == DownLoadStatus.ON_PROGRESS_BY_OLD_MODE)
        {
            PalLog.d(TAG,"start:retry in use old mode!!");
            return;
        }
        downloadStatus = DownLoadStatus.ON_PROGRESS;
        callBack();
        // The pause flag is cleared before enqueueing, so an old pause request cannot cancel the
        // new run.
        isNeedPause = false;
        initLibDownloadListener();
        downloadTask.enqueue(this.downloadListener);
    }

    /**
     * Posts PAUSE at once rather than waiting for the library's CANCELED end. It also sets
     * isNeedPause so the progress callback cancels again if writing continues.
     */
    public void pause()
    {
        PalLog.d(TAG,"pause");
        //indicate cancel!
        downloadStatus = DownLoadStatus.PAUSE;
        callBack();
        isNeedPause = true;
        //cancel
        downloadTask.cancel();
    }

    /**
     * Performs the same steps as pause, without the log line, so a cancelled download also ends in
     * PAUSE and start can run it again.
     */
    public void cancel()
    {
        downloadStatus = DownLoadStatus.PAUSE;
        callBack();
        isNeedPause = true;
        //cancel
        downloadTask.cancel();
    }

    /**
     * Only DownloaderListenerWithTag instances are compared; an empty tag or an empty list does
     * nothing.
     */
    public synchronized void removeCallBackWithTag(String tag)
    {
        if(!ListUtil.isListAvailable(downloaderListenerList))
        {
            PalLog.d(TAG,"removeCallBackWithTag:->removeCallBackWithTag is null!");
            return;
        }

        if(TextUtils.isEmpty(tag))
        {
            PalLog.d(TAG,"removeCallBackWithTag:tag is null>error!!");
            return;
        }

        for(int i=0; i<downloaderListenerList.size(); i++)
        {
            DownloaderListener listener = downloaderListenerList.get(i);
            if(listener == null || !(listener instanceof DownloaderListenerWithTag))
            {
                continue;
            }

            if(tag.equals(((DownloaderListenerWithTag) listener).getmTag()))
            {
                //delete!
                downloaderListenerList.remove(i);
                // Removes only the first match and stops, which also avoids the index shift that
                // removing while counting up would cause.
                break;
            }
        }
    }

    /**
     * Leaves only the given listener and drops every earlier one, tagged or not.
     */
    public synchronized void replaceListener(DownloaderListener listener)
    {
        downloaderListenerList.clear();
        downloaderListenerList.add(listener);
    }

    /**
     * Returns the live object that the library listener keeps updating.
     */
    public ProgressData getProgressData()
    {
        return this.progressData;
    }


    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getLocalPath()
    {
        return localPath;
    }

    public void setLocalPath(String localPath)
    {
        this.localPath = localPath;
    }

    public DownLoadStatus getDownloadStatus()
    {
        return downloadStatus;
    }

    /**
     * Sets the status without posting a notice, so listeners learn of it only at the next
     * callBack. Setting ON_PROGRESS_BY_OLD_MODE makes start return early.
     */
    public void setDownloadStatus(DownLoadStatus downloadStatus)
    {
        this.downloadStatus = downloadStatus;
    }

    public DownloadTask getDownloadTask()
    {
        return downloadTask;
    }

    public void setDownloadTask(DownloadTask downloadTask)
    {
        this.downloadTask = downloadTask;
    }

    public void setProgressData(ProgressData progressData)
    {
        this.progressData = progressData;
    }

    public List<DownloaderListener> getDownloaderListenerList()
    {
        return downloaderListenerList;
    }
}
