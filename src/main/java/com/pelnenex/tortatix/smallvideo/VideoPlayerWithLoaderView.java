/*
 * Plays a chat message's small video inside a gallery page, downloading it first when no local
 * file exists, and mirrors the download state on the progress pie. setData must run before
 * checkLocalFileAndPlay or the pager callbacks, since those read mCurrentChatMsg and only
 * onViewPagerSelectCurrentItem checks it for null. checkLocalFileAndPlay either plays the file or
 * shows the preview, restores the pie style, installs click handling and queues the download with
 * FileDownloaderManager. The download listener writes progress and status into the current
 * message's body. On DECRYPT_SUCCESS it stores the file path, re-enters checkLocalFileAndPlay and
 * saves the message, and each status change is announced with an EBReceiveMsg of type 2.
 */
package com.pelnenex.tortatix.smallvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.impl.ChatDaoImpl;
import com.pelnenex.tortatix.eventbus.EBReceiveMsg;
import com.pelnenex.tortatix.filedownloader.DownLoadStatus;
import com.pelnenex.tortatix.filedownloader.DownloaderListenerWithTag;
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager;
import com.pelnenex.tortatix.filedownloader.ProgressData;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.Viewpager.GalleryViewPagerAdapter;
import com.pelnenex.tortatix.view.progress.ProgressPieView;
import com.pelnenex.tortatix.view.smallvideo.VideoPlayerView;
import com.pelnenex.tortatix.view.touchgallery.OnViewPagerSelectCurrentItemListener;

import bolts.Task;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;

/**
 *
 * 带small视频下载、播放的view
 */

public class VideoPlayerWithLoaderView extends VideoPlayerView implements OnViewPagerSelectCurrentItemListener{

    private final static String TAG = "VideoPlayerWithLoaderView";

    /**
     * The message whose video this view shows; the download listener and the click handler both
     * read and write its body.
     */
    private ChatMsg mCurrentChatMsg;

    private GalleryViewPagerAdapter.GalleryViewListener galleryViewListener;

    private Call downLoadCall;

    private boolean isCancel = false;


    /**
     * Set once the pager has auto-started this page, so later selections only show the preview.
     */
    boolean mIsPlayed;//判断是否播放过

    /**
     * Created lazily and then reused, so repeated download requests attach the same listener
     * rather than stacking new ones.
     */
    private DownloaderListenerWithTag downloaderListenerWithTag;


    /**
     * When false, an existing local file shows its preview instead of starting playback, unless
     * the caller asks to ignore this flag.
     */
    private boolean mIsAutoPlay = true;//是否自动播放


    public VideoPlayerWithLoaderView(Context context) {
        super(context);
    }

    public VideoPlayerWithLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public VideoPlayerWithLoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * 第一次本地有无小视频,有则直接播放,未下载以及下载失败则显示动画和下载提示
     */
    public void checkLocalFileAndPlay() {
        // Passing false lets mIsAutoPlay decide between playing and showing the preview.
        checkLocalFileAndPlay(false);
    }

    /**
     *
     * @param ignoreAutoPlay 是否忽略自动播放
     */
    public void checkLocalFileAndPlay(boolean ignoreAutoPlay) {
        // The replaced file path is the one checked for existence; DECRYPT_SUCCESS sets the body's
        // file path before re-entering here.
        String filePath = mCurrentChatMsg.getBody().getReplacedFilePath();

        if (FileUtils.isFileExists(filePath)) {
            mProgressPieView.setVisibility(View.GONE);

            // clickToPlay passes true, so a user tap plays even when auto-play is off.
            if(!mIsAutoPlay && ! ignoreAutoPlay){//非自动播放，显示预览图
               showPreViewState(mCurrentChatMsg.getBody().getReplacedFilePath()
                       ,mCurrentChatMsg.getBody().getLocalPreviewImageUrl());
            }else{
                playVideoAndRead(filePath);
            }

        } else {//没小视频文件,显示预览图并直接开始下载

            // The status style is restored before the download starts, and firstDownloadMovFile
            // then forces the in-progress background. If the stored status is ON_PROGRESS, the
            // listener is attached twice, but the second call reuses the same listener field.
            showPreViewState(mCurrentChatMsg.getBody().getReplacedFilePath()
                    ,mCurrentChatMsg.getBody().getLocalPreviewImageUrl());

            showCenterPlayBt(false);

            initSmallVideoDownLoadStatus(mCurrentChatMsg);//初始化下载样式和状态
            initSmallVideoProgressListener(mCurrentChatMsg);//设置进度条的状态监听

            firstDownloadMovFile();

        }
    }

    private void setProgress(ProgressData progressData, ProgressPieView progressPieView, boolean isDownload) {
        setProgress(progressData, progressPieView, isDownload, false);
    }

    /**
     * 更新下载进度
     *
     * @param progressData
     * @param progressPieView
     * @param isDownload      是否是下载
     * @param isFromInit      是否是初始化状态，为true时不播放进度动画
     */
    private void setProgress(ProgressData progressData, ProgressPieView progressPieView, boolean isDownload, boolean isFromInit) {
        // A missing pie view is logged and ignored so progress callbacks never throw.
        if (progressPieView == null) {
            PalLog.e("VideoPlayerWithLoaderView", "setProgress progressPieView  ->error");
            return;
        }
        // Null data resets the pie to zero; initSmallVideoDownLoadStatus relies on this to clear
        // old progress.
        if (progressData == null) {
            PalLog.e(TAG, "setProgress progressData  ->error");
            progressPieView.setProgress(0);
            return;
        }
        long totalByte = progressData.getmTotalByteLen();
        long finishedByte = progressData.getmFinishedByteLen();
        PalLog.d(TAG, "setProgress totalByte = " + totalByte + " finishedByteLen = " + finishedByte);

        // A zero total leaves the progress at 0, which avoids division by zero before the size is
        // known.
        int size = 0;
        if (totalByte != 0) {
            // Downloads fill at most 90 so the last part is left for decryption. Example:
            // 5,000,000 of 10,000,000 bytes gives 45 while downloading and 50 otherwise.
            size = getProgress(finishedByte, totalByte, isDownload ? 90 : 100);
        }

        PalLog.d(TAG, "setProgress progress = " + size);
        if (size > 0) {
            // Restoring state on init sets the value directly, while live updates animate the
            // fill; zero is always set without animation.
            if (isFromInit) {
                progressPieView.setProgress(size);
            } else {
                progressPieView.animateProgressFill(size);
            }
        } else {
            progressPieView.setProgress(size);
        }
    }

    private int getProgress(long finishedByteLen, long totalByteLen, int max) {
        // Multiplies before dividing so integer division keeps precision, and the product is
        // computed as a long.
        return (int) ((finishedByteLen * max) / totalByteLen);
    }

    /**
     * 初始化小视频下载监听
     *
     * @param chatMsg
     * @param videoUrl
     */
    private void initProgressDownLoadListener(final ChatMsg chatMsg, final String videoUrl) {
        // Reuses the message's stored progress data so a resumed download keeps its url and local
        // path.
        ProgressData progressData = chatMsg.getBody().getProgressData();
        if (progressData == null) {
            progressData = new ProgressData();
        }
        String localPath = progressData.getLocalPath();
        // A local path is built only once, from the chat room's video folder and the url. It is
        // stored on the current message, and listeners are told to refresh.
        if (StringUtils.isEmpty(localPath)) {
            PalLog.d(TAG, "initDownload getNewLocalPath");
            String mPath = FileUtils.getFolderChatVideoWithChatRoom(ChatMsg.getRemoteCode(chatMsg));
            localPath = FileDownloader.getFilePath(mPath, videoUrl, FileDownloader.VIDEO);
            progressData.setUrl(videoUrl);
            progressData.setLocalPath(localPath);
            mCurrentChatMsg.getBody().setProgressData(progressData);
            EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(mCurrentChatMsg), 2, mCurrentChatMsg));//通知刷新下载状态
        }

        if (downloaderListenerWithTag == null) {
            // The tag includes the id of the message present when the listener is first created.
            // Later messages on this view reuse that tag.
            downloaderListenerWithTag = new DownloaderListenerWithTag("VideoPlayerWithLoaderView" + chatMsg.getId()) {
                @Override
                public void onProgress(ProgressData progressData, DownLoadStatus status) {
                    PalLog.d(TAG, "downloadSmallFile onProgress status = " + status);
                    // Progress and status are written to the body first, so the pie's click
                    // handler sees the latest state when it checks the status.
                    getCurrentChatMsg().getBody().setProgressData(progressData);
                    getCurrentChatMsg().getBody().setDownLoadStatus(status);
                    if (DownLoadStatus.ON_PROGRESS == status) {
                        mProgressPieView.setBackground(MyAppApplication.getContext().getResources().getDrawable(R.drawable.bg_progress));
                        applyProgress(progressData, mProgressPieView, true);
                    } else if (DownLoadStatus.PAUSE == status) {
                        applyProgress(progressData, mProgressPieView, true);
                        mProgressPieView.setImageResource(R.drawable.icon_load_pause);
                    } else if (DownLoadStatus.COMPLETE_ERROR == status) {
                        // On failure the pie is zeroed and the fail icon is shown; a later tap
                        // removes the task and downloads again.
                        mProgressPieView.setProgress(0);
                        mProgressPieView.setBackground(MyAppApplication.getContext().getResources().getDrawable(R.drawable.icon_download_fail));
                    } else if (DownLoadStatus.DECRYPTING == status) {

                    } else if (DownLoadStatus.DECRYPT_SUCCESS == status) {

                        // With isDownloading false the scale is 100, so a finished file fills the
                        // whole pie instead of stopping at 90.
                        applyProgress(progressData, mProgressPieView, false);
                        String localFilePath = progressData.getLocalPath();

                        PalLog.d(TAG, "downloadSmallFile onProgress localFilePath = " + localFilePath);

                        // Setting the file path before checkLocalFileAndPlay lets that call find
                        // the decrypted file and play it, or show its preview when auto-play is
                        // off.
                        getCurrentChatMsg().getBody().setFilePath(localFilePath);
                        checkLocalFileAndPlay(); 
                        // The message is saved after playback starts so the new path and status
                        // persist.
                        dbUpdateImageChatMsg(getCurrentChatMsg(), ChatMsg.isTroopMsg(getCurrentChatMsg()));

                    }

                }
            };
        }
        // Each call queues the url and local path with the shared manager, using the single
        // listener held in the field.
        FileDownloaderManager.getInstance().appendTask(videoUrl, localPath, downloaderListenerWithTag);

    }


    private void applyProgress(ProgressData progressData, ProgressPieView progressPieView, boolean isDownloading) {

        setProgress(progressData, progressPieView, isDownloading);
    }

    /**
     * Same as applyProgress but without the fill animation, for restoring saved state.
     */
    private void initProgress(ProgressData progressData, ProgressPieView progressPieView, boolean isDownloading) {
        setProgress(progressData, progressPieView, isDownloading, true);
    }

    /**
     * 初始化播放器播放、暂停、下载的样式状态
     *
     * @param chatMsg
     */
    private void initSmallVideoDownLoadStatus(final ChatMsg chatMsg) {
        if (chatMsg == null) {
            PalLog.d(TAG, "initSmallVideoDownLoadStatus 参数为空");
            return;
        }

        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "initSmallVideoDownLoadStatus body为空");
            return;
        }
        DownLoadStatus downLoadStatus = body.getDownLoadStatus();
        ProgressData progressData = body.getProgressData();

        // Starts every page from a zeroed, visible pie with the download icon; statuses without a
        // branch below keep this default.
        initProgress(null, mProgressPieView, true);
        mProgressPieView.setVisibility(View.VISIBLE);
        mProgressPieView.setBackground(MyAppApplication.getContext().getResources().getDrawable(R.drawable.icon_download));

        // A message that has never started downloading keeps the plain download icon.
        if (downLoadStatus == null || progressData == null) {
            // 没有下载状态或进度时保持默认的下载样式
            return;
        }
        if (DownLoadStatus.INIT == downLoadStatus) {//初始化
            mProgressPieView.setBackground(MyAppApplication.getContext().getResources().getDrawable(R.drawable.bg_progress));

        } else if (DownLoadStatus.ON_PROGRESS == downLoadStatus) {//下载中

            mProgressPieView.setBackground(MyAppApplication.getContext().getResources().getDrawable(R.drawable.bg_progress));
            // A download still running is shown at its saved progress, and the listener is
            // reattached so updates reach this view again.
            initProgress(progressData, mProgressPieView, true);
            initProgressDownLoadListener(mCurrentChatMsg, body.getContent());
        } else if (DownLoadStatus.DOWNLOAD_SUCCESS == downLoadStatus) {//下载服务完成

        } else if (DownLoadStatus.PAUSE == downLoadStatus) {//暂停

            initProgress(progressData, mProgressPieView, true);
            mProgressPieView.setBackground(MyAppApplication.getContext().getResources().getDrawable(R.drawable.bg_progress));
            mProgressPieView.setImageResource(R.drawable.icon_load_pause);

        } else if (DownLoadStatus.COMPLETE_ERROR == downLoadStatus) {//下载失败
            initProgress(null, mProgressPieView, true);
            mProgressPieView.setBackground(MyAppApplication.getContext().getResources().getDrawable(R.drawable.icon_download_fail));

        } else if (DownLoadStatus.DECRYPTING == downLoadStatus) {//解密中


        } else if (DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus) {//解密成功
            // DOWNLOAD_SUCCESS and DECRYPTING keep the default download icon; only a decrypted
            // file shows the play icon.
            mProgressPieView.setBackground(MyAppApplication.getContext().getResources().getDrawable(R.drawable.icon_play));
        }
    }


    private ChatMsg getCurrentChatMsg() {
        return mCurrentChatMsg;
    }

    /**
     * 为progressPieView 设置状态的点击监听，播放、下载、暂停、下载失败
     *
     * @param chatMsg
     */
    private void initSmallVideoProgressListener(final ChatMsg chatMsg) {

        if (chatMsg == null) {
            PalLog.d(TAG, "initSmallVideoProgressListener 参数为空");
            return;
        }

        final ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "initSmallVideoProgressListener body为空");
            return;
        }

        final String smallVideoUrl = body.getContent();

        // When the fill reaches its end, the pie is reset and the play icon is shown.
        mProgressPieView.setOnProgressListener(new ProgressPieView.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, int max) {

            }

            @Override
            public void onProgressCompleted() {
                mProgressPieView.reset();
                mProgressPieView.setBackground(MyAppApplication.getContext().getResources().getDrawable(R.drawable.icon_play));
            }
        });


        // Tapping the pie moves through the download states according to the body's current
        // status. Each branch records a status code with setSmallVideoPreStatus, and every tap
        // posts a refresh event, including taps on statuses that match no branch.
        mProgressPieView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DownLoadStatus downLoadStatus = body.getDownLoadStatus();
                if (downLoadStatus == null) {
                    mProgressPieView.setBackground(MyAppApplication.getContext().getResources().getDrawable(R.drawable.bg_progress));
                    downloadVideo(chatMsg, false);
                    getCurrentChatMsg().getBody().setSmallVideoPreStatus(1);
                } else if (downLoadStatus == DownLoadStatus.ON_PROGRESS) {//下载中的点击，变成暂停
                    // Pauses both the pie animation and the manager's task for this url; the
                    // listener's PAUSE callback then shows the pause icon.
                    mProgressPieView.pause();
                    FileDownloaderManager.getInstance().pause(smallVideoUrl);
                    getCurrentChatMsg().getBody().setSmallVideoPreStatus(2);
                } else if (downLoadStatus == DownLoadStatus.PAUSE) {//暂停点击的时候，变成下载中
                    mProgressPieView.resume();
                    mProgressPieView.setImageDrawable(null);
                    // setImageDrawable(null) removes the pause icon before the manager resumes the
                    // task.
                    FileDownloaderManager.getInstance().start(smallVideoUrl);
                    getCurrentChatMsg().getBody().setSmallVideoPreStatus(3);
                } else if (downLoadStatus == DownLoadStatus.COMPLETE_ERROR) {//下载失败的时候，移除任务，重新下载
                    // The failed task is removed so that downloadVideo queues a fresh one instead
                    // of reusing it.
                    FileDownloaderManager.getInstance().removeTaskByUrl(smallVideoUrl);
                    downloadVideo(chatMsg, false);
                    getCurrentChatMsg().getBody().setSmallVideoPreStatus(4);
                } else if (downLoadStatus == DownLoadStatus.DECRYPT_SUCCESS) {//解密成功之后，开始播放
                    getCurrentChatMsg().getBody().setSmallVideoPreStatus(0);
                    checkLocalFileAndPlay();
                }
                EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(getCurrentChatMsg()), 2, getCurrentChatMsg()));//通知刷新下载状态
            }
        });
    }


    /**
     * 下载小视频
     *
     * @param chatMsg
     * @param bNeedShowLoading 为true时先隐藏加载提示和中间播放按钮
     */
    private void downloadVideo(final ChatMsg chatMsg, boolean bNeedShowLoading) {
        if (chatMsg == null) {
            PalLog.e(TAG, "downloadVideo:chatMsg is null>error!");
            return;
        }
        // The message body's content is used as the download url.
        String url = chatMsg.getBody().getContent();

        // When asked, the loading indicator and the centre play button are hidden before the
        // download starts.
        if (bNeedShowLoading) {
            showLoading(false);
            showCenterPlayBt(false);
        }

        callDownloadingState();
        mProgressPieView.setBackground(MyAppApplication.getContext().getResources().getDrawable(R.drawable.bg_progress));
        initProgressDownLoadListener(mCurrentChatMsg, url);

    }

    private void dbUpdateImageChatMsg(final ChatMsg chatMsg, final boolean isGroup) {
        PalLog.d(TAG, "dbUpdateImageChatMsg");
        if (chatMsg == null) {

            PalLog.d(TAG, "dbUpdateImageChatMsg chatMsg 为空");
            return;
        }
        // The database write runs on a background executor. The refresh event below is posted at
        // once without waiting, so listeners may refresh before the write completes.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                DaoFactory.getDaoImpl(ChatDaoImpl.class).updateChatMsg(isGroup, ChatMsg.getRemoteCode(chatMsg), chatMsg);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);


        EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(chatMsg), 2, chatMsg));//通知刷新下载状态

    }



    /**
     * 进来第一次直接开始下载视频
     */
    private void firstDownloadMovFile() {
        // Follows the same steps as a tap on a message that has no download status.
        mProgressPieView.setBackground(MyAppApplication.getContext().getResources().getDrawable(R.drawable.bg_progress));
        downloadVideo(mCurrentChatMsg, false);
        mCurrentChatMsg.getBody().setSmallVideoPreStatus(1);
        EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(mCurrentChatMsg), 2, mCurrentChatMsg));//通知刷新下载状态
    }


    /**
     * 播放小视频
     *
     * @param filePath
     */
    private void playVideoAndRead(String filePath) {
        play(filePath);
    }


    public void setData(ChatMsg chatMsg) {
        mCurrentChatMsg = chatMsg;
    }

    @Override
    public boolean stopCurrentPage() {
        // Leaving the page pauses playback, or cancels the download if nothing is playing; returns
        // true.
        if (isPlaying()) {
            pause();
        } else {
            cancelDownload();
        }
        return true;

    }


    public void cancelDownload() {
        // Cancels the held call and clears it so a repeated cancel does nothing, then hides
        // loading and sets isCancel.
        if (downLoadCall != null) {
            downLoadCall.cancel();
            downLoadCall = null;
            showLoading(false);
            isCancel = true;
        }
    }

    @Override
    public float getScale() {
        // The scale is fixed at 1.
        return 1;
    }

    @Override
    public boolean finishPage() {
        // Unlike stopCurrentPage, this destroys the video view rather than pausing it.
        if (isPlaying()) {
            destroyVideoView();
        } else {
            cancelDownload();
        }
        return true;
    }

    @Override
    public View getDragDestView() {
        return this;
    }

    public void setGalleryViewListener(GalleryViewPagerAdapter.GalleryViewListener galleryViewListener) {
        this.galleryViewListener = galleryViewListener;
    }

    @Override
    protected void clickToPlay(String filePath) {
        checkLocalFileAndPlay(true);//忽略自动播放
    }

    @Override
    public void onLongVideoClick() {
        if (galleryViewListener != null) {
            galleryViewListener.itemOnLongClick(mCurrentChatMsg);
        }
    }

    @Override
    public void notifyLongClickAvailable(boolean isLongClickableAvailable) {
        // Removes a pending long-press runnable so a press already in progress does not fire once
        // long clicks are disabled.
        if (!isLongClickableAvailable) {
            this.longHandler.removeCallbacks(this.mLongPressed);
        }
    }

    @Override
    public void onClickCloseBtn() {
        if (galleryViewListener != null) {
            galleryViewListener.clickCloseBtn(mCurrentChatMsg);
        }
    }

    @Override
    public void setTopOperationBarVisible(boolean visible) {
        // The top bar and the play bar are always shown or hidden together.
        setTopOperateBarVisible(visible);
        setPlayBarVisible(visible);
    }

    @Override
    public void onViewPageSelected() {
    }

    @Override
    public void onViewPagerOutOfPageItem() {
        // When this page leaves the screen during a download, the download is cancelled and the
        // page goes back to its preview.
        if(isPlaying()){
            pause();
        }else {
            cancelDownload();
            showPreViewState(mCurrentChatMsg.getBody().getReplacedFilePath()
                    ,mCurrentChatMsg.getBody().getLocalPreviewImageUrl());
        }
    }

    @Override
    public void onViewPagerSelectCurrentItem(int currentItemPosition, int size) {
        PalLog.d(TAG, "onViewPagerSelectCurrentItem:onViewPagerSelectCurrentItem!");
        if (mCurrentChatMsg == null) {
            PalLog.e(TAG, "onViewPagerSelectCurrentItem:mCurrentChatMsg is null>error!");
            return;
        }

        // Playback starts automatically only once, and only when currentItemPosition equals size.
        // Example: position 5 with size 5 plays the first time; later selections show the preview
        // until setmIsPlayed(false) resets the flag.
        if (!mIsPlayed && currentItemPosition == size) {
            mIsPlayed = true;
            checkLocalFileAndPlay();
        } else {
            showPreViewState(mCurrentChatMsg.getBody().getReplacedFilePath()
                    ,mCurrentChatMsg.getBody().getLocalPreviewImageUrl());
        }
    }

    public void setmIsPlayed(boolean mIsPlayed) {
        this.mIsPlayed = mIsPlayed;
    }

    public boolean ismIsAutoPlay() {
        return mIsAutoPlay;
    }

    public void setmIsAutoPlay(boolean mIsAutoPlay) {
        this.mIsAutoPlay = mIsAutoPlay;
    }

    public boolean ismIsPlayed() {
        return mIsPlayed;
    }
}
