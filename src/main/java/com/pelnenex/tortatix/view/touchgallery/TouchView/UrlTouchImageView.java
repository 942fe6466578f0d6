/*
 * Shows one chat image message as a page of a swipeable gallery and fetches the image when no
 * local copy exists yet. init reads the message body to set the download URL, the local and
 * original-image paths and whether the image is a GIF, then builds the image view and a top bar.
 * If there is no local file but there is a URL, a pie progress view is restored from the saved
 * status and a tagged download is queued. Its DECRYPT_SUCCESS callback stores the path, saves the
 * message and shows the image. Otherwise a "see original" button may start a single download shown
 * with a circular spinner. Loading runs on bolts background tasks and finishes on the UI thread.
 */
package com.pelnenex.tortatix.view.touchgallery.TouchView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;
import com.pelnenex.tortatix.activity.chat.msgdownload.ImageMsgDownload;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.impl.ChatDaoImpl;
import com.pelnenex.tortatix.eventbus.EBReceiveMsg;
import com.pelnenex.tortatix.filedownloader.DownLoadStatus;
import com.pelnenex.tortatix.filedownloader.DownloaderListener;
import com.pelnenex.tortatix.filedownloader.DownloaderListenerWithTag;
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager;
import com.pelnenex.tortatix.filedownloader.ProgressData;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.utils.BitmapHelper;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.Viewpager.GalleryViewPagerAdapter;
import com.pelnenex.tortatix.view.progress.ProgressPieView;
import com.pelnenex.tortatix.view.touchgallery.OnViewPagerSelectCurrentItemListener;
import com.selrovel.core.utils.AppHelper;

import bolts.Task;
import bolts.Continuation;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import de.greenrobot.event.EventBus;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 用于url图片/本地图片的浏览
 * 逻辑是：
 * ①如果本地文件路径为空，则显示加载进度条，并且下载图片
 * ②如果本地文件路径不为空，使用图片压缩算法显示图片
 */
public class UrlTouchImageView
        extends RelativeLayout
        implements OnViewPagerSelectCurrentItemListener {
    /**
     * Log tag; also the prefix of the download listener tag built in getImageTag.
     */
    private static final String TAG = "UrlTouchImageView";
    private Context mContext;
    private ImageView mImageView;
    private ImageView mCloseImageView;
    private LinearLayout mTopOperateBarView;
    private ProgressBar mCircleProgressBar;
    private TextView mDownloadOriginalImageImageButton;
    private ImageView mOperatingImageView;
    /**
     * Created once in initDownload and reused when a failed download is retried, so every queued
     * task for this page reports to the same tagged listener.
     */
    private DownloaderListenerWithTag mDownloaderListenerWithTag;
    /**
     * Set in isCorrectData; decides whether mImageView is a GifImageView or a PhotoView, and so
     * whether the PhotoView casts below are taken.
     */
    private boolean mIsGif = false;
    //是否原图
    private boolean mOrg;
    //消息类型
    private String mMsgType;
    /**
     * Remote URL of the image, taken from the body content or, for "mix" messages, from the
     * selected mix entry.
     */
    private String mImageDownUrl;
    /**
     * Local file shown when no original image is present; empty here means the image still has to
     * be downloaded.
     */
    private String mFilePath;
    /**
     * Local path of the original image; when non-empty it is shown in preference to mFilePath.
     */
    private String mOrgFilePath;
    /**
     * Pie progress for the first download, as opposed to mCircleProgressBar, which is only used
     * for the original-image download.
     */
    private ProgressPieView mProgress;
    private ChatMsg mCurrentChatMsg;
    /**
     * Held weakly; once the drawable is set on the GifImageView, that view keeps it alive, and a
     * cleared reference makes showImageView decode the file again.
     */
    private WeakReference<GifDrawable> mGifDrawable;

    private GalleryViewPagerAdapter.GalleryViewListener galleryViewListener;

    /**
     * The only constructor that sets the message before init runs; the other two leave
     * mCurrentChatMsg null, so their init returns before any view is built.
     */
    public UrlTouchImageView(Context context, ChatMsg chatMsg) {
        super(context);
        this.mContext = context;
        this.mCurrentChatMsg = chatMsg;
        init();
    }

    public UrlTouchImageView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public UrlTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Non-initial update: a positive value is animated rather than set directly.
     */
    private void setProgress(ProgressData progressData, ProgressPieView progressPieView, boolean
            hasFinish) {
        setProgress(progressData, progressPieView, hasFinish, false);
    }

    private void setProgress(ProgressData progressData,
                             ProgressPieView progressPieView,
                             boolean hasFinish,
                             boolean isInit) {
        // Missing views or data only log; without progress data the pie is reset to 0.
        if (progressPieView == null) {
            PalLog.e(TAG, "setProgress progressPieView " + " ->error");
            return;
        }
        if (progressData == null) {
            PalLog.e(TAG, "setProgress progressData " + " ->error");
            progressPieView.setProgress(0);
            return;
        }
        long totalByte = progressData.getmTotalByteLen();
        long finishedByteLen = progressData.getmFinishedByteLen();
        PalLog.d(TAG, "setProgress totalByte = " + totalByte +
                " finishedByteLen = " + finishedByteLen);
        // A zero total gives 0 and skips the division. hasFinish true scales to 90, false to 100.
        // Download callbacks pass true and the final DECRYPT_SUCCESS call passes false, so the pie
        // fills to 100 only at the end. Example: 512 of 1024 bytes with true gives 512*90/1024 =
        // 45.
        int progress = totalByte == 0 ? 0 :
                getProgress(finishedByteLen, totalByte, hasFinish ? 90 : 100);
        PalLog.d(TAG, "setProgress progress = " + progress);
        // When isInit is true the value is set without animation, so a restored page jumps
        // straight to the saved percentage.
        if (progress > 0) {
            if (isInit) {
                progressPieView.setProgress(progress);
            } else {
                progressPieView.animateProgressFill(progress);
            }
        } else {
            progressPieView.setProgress(progress);
        }
    }

    /**
     * Order matters: isCorrectData fills the fields that initPicView and isShowDownProgress read,
     * and the top bar is added last so it sits above the image and progress views.
     */
    protected void init() {
        if (!isCorrectData()) {
            PalLog.e(TAG, "init" + " data->error");
            return;
        }
        initPicView();

        // With no local file and a URL, the download path runs. Otherwise the image is expected to
        // be local, and only the original-image button may be added.
        if (isShowDownProgress()) {
            initDownProgress();
            //设置初始显示状态
            initPreProgressStatus();
            initDownload();
        } else {
            isShowOrgDownButton();
        }
        initTopOperateBarView();
    }

    /**
     * Only replaces the message; init is not run again, so views and paths built earlier stay as
     * they were.
     */
    public void setData(ChatMsg ChatMsg) {
        this.mCurrentChatMsg = ChatMsg;
    }

    /**
     * True only when there is no local file and a URL to fetch it from; a "mix" message with an
     * invalid index leaves both fields null and returns false.
     */
    private boolean isShowDownProgress() {
        return TextUtils.isEmpty(mFilePath) && !TextUtils.isEmpty(mImageDownUrl);
    }


    /**
     * Restores the pie from the status saved on the message body, so a page recreated during or
     * after a download shows the same state. It first resets to 0 and shows the pie, so INIT,
     * DOWNLOAD_SUCCESS and DECRYPTING keep a visible empty pie.
     */
    private void initPreProgressStatus() {
        ChatMsg.Body body = mCurrentChatMsg.getBody();
        DownLoadStatus downLoadStatus = body.getDownLoadStatus();
        ProgressData progressData = body.getProgressData();
        initProgress(null, mProgress, true);
        showDownLoadProgress(true);
        // With no saved status the reset, visible pie is left as it is.
        if (downLoadStatus == null) {
            PalLog.e(TAG, "initDownLoadStatusView downLoadStatus" + "->error");
            return;
        }
        PalLog.d(TAG, "initDownLoadStatusView downLoadStatus = " + downLoadStatus);
        //下载初始状态
        if (DownLoadStatus.INIT == downLoadStatus) {
        }
        //下载中状态
        else if (DownLoadStatus.ON_PROGRESS == downLoadStatus) {
            showDownLoadProgress(true);
            mProgress.setBackground(mContext.getResources().getDrawable(R.drawable.bg_progress));
            initProgress(progressData, mProgress, true);
        }
        //下载成功
        else if (DownLoadStatus.DOWNLOAD_SUCCESS == downLoadStatus) {
        }
        //下载暂停
        else if (DownLoadStatus.PAUSE == downLoadStatus) {
            initProgress(progressData, mProgress, true);
            mProgress.setBackground(mContext.getResources().getDrawable(R.drawable.bg_progress));
            mProgress.setImageResource(R.drawable.icon_load_pause);
        }
        //出错
        else if (DownLoadStatus.COMPLETE_ERROR == downLoadStatus) {
            // Failure shows the fail icon as the pie background; the click handler on mProgress
            // treats this status as a retry request.
            initProgress(null, mProgress, true);
            mProgress.setBackground(mContext.getResources().getDrawable(R.drawable.icon_download_fail));
        }
        //解密中
        else if (DownLoadStatus.DECRYPTING == downLoadStatus) {
        }
        //解密完毕
        else if (DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus) {
            // Decryption already finished, so the pie is hidden.
            showDownLoadProgress(false);
        }
    }

    /**
     * Initial variant: sets the value without animation.
     */
    private void initProgress(ProgressData progressData, ProgressPieView progressPieView, boolean hasFinish) {
        setProgress(progressData, progressPieView, hasFinish, true);
    }

    /**
     * Uses integer division: 300x900 gives 3 and true, while 300x899 gives 2 and false.
     */
    private boolean isVerticalLongImage(int width, int height) {
        return height / width >= 3;
    }

    /**
     * Reuses the local path saved in the progress data if one exists, so a restart or retry writes
     * to the same file. Otherwise it derives a new path, saves it with the URL on the body and
     * posts an EBReceiveMsg so other listeners see the updated message.
     */
    private void initDownload() {
        ProgressData progressData = mCurrentChatMsg.getBody().getProgressData();
        if (progressData == null) {
            progressData = new ProgressData();
        }
        String localPath = progressData.getLocalPath();
        if (StringUtils.isEmpty(localPath)) {
            PalLog.d(TAG, "initDownload getNewLocalPath");
            localPath = getNewLocalPath();
            progressData.setUrl(mImageDownUrl);
            progressData.setLocalPath(localPath);
            mCurrentChatMsg.getBody().setProgressData(progressData);
            EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(mCurrentChatMsg), 2, mCurrentChatMsg));
        }
        if (mDownloaderListenerWithTag == null) {
            PalLog.d(TAG, "mDownloaderListenerWithTag ->new");
            // Tag is TAG plus the message id, which ties progress reports to this message's
            // download.
            mDownloaderListenerWithTag = new DownloaderListenerWithTag(getImageTag()) {
                @Override
                public void onProgress(ProgressData progressData, DownLoadStatus downLoadStatus) {
                    PalLog.d(TAG, "onProgress DownLoadStatus = " + downLoadStatus);
                    // Every report shows the pie and saves progress and status on the body, which
                    // the retry check in the pie click handler and initPreProgressStatus later
                    // read.
                    showDownLoadProgress(true);
                    ChatMsg.Body body = mCurrentChatMsg.getBody();
                    body.setProgressData(progressData);
                    body.setDownLoadStatus(downLoadStatus);
                    //下载初始状态
                    if (DownLoadStatus.INIT == downLoadStatus) {
                    }
                    //下载中状态
                    else if (DownLoadStatus.ON_PROGRESS == downLoadStatus) {
                        mProgress.setBackground(mContext.getResources().getDrawable(R.drawable.bg_progress));
                        setProgress(progressData, mProgress, true);
                    }
                    //下载暂停
                    else if (DownLoadStatus.PAUSE == downLoadStatus) {
                        setProgress(progressData, mProgress, true);
                        mProgress.setImageResource(R.drawable.icon_load_pause);
                    }
                    //下载出错
                    else if (DownLoadStatus.COMPLETE_ERROR == downLoadStatus) {
                        mProgress.setProgress(0);
                        mProgress.setBackground(mContext.getResources().getDrawable(R.drawable.icon_download_fail));
                        // After a failure the message is marked as not auto-downloading.
                        body.setAutoDownLoad(false);
                    }
                    //解密中
                    else if (DownLoadStatus.DECRYPTING == downLoadStatus) {
                    }
                    //解密完毕
                    else if (DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus) {
                        // Final update uses hasFinish false, so the pie reaches 100 before it is
                        // hidden.
                        setProgress(progressData, mProgress, false);
                        showDownLoadProgress(false);
                        mFilePath = progressData.getLocalPath();
                        // The downloaded path may be renamed to match the file type; the returned
                        // path is the one stored and shown.
                        mFilePath = ImageMsgDownload.checkFileTypeAndRename(body.getFtype(), mFilePath);
                        body.setFilePath(mFilePath);
                        // Saves the new path to the database and notifies listeners before the
                        // image is displayed.
                        dbUpdateImageChatMsg(mCurrentChatMsg, ChatMsg.isTroopMsg(mCurrentChatMsg));
                        showImage();
                        // The original-image button is only considered once the normal image is
                        // local.
                        isShowOrgDownButton();
                    }
                }
            };
        }
        PalLog.d(TAG, "onProgress appendTask");
        // Called on every initDownload, including retries after a failure.
        FileDownloaderManager.getInstance().appendTask(mImageDownUrl
                , localPath, mDownloaderListenerWithTag);
    }

    /**
     * File name comes from the URL, name and type of the body, placed in the chat-image folder of
     * the message's remote code.
     */
    private String getNewLocalPath() {
        String fileName = ChatMsgAdapter.getImageDownLoadFileName(
                mImageDownUrl
                , mCurrentChatMsg.getBody().getFname()
                , mCurrentChatMsg.getBody().getFtype());
        return FileDownloader.getFilePath(
                FileUtils.getFolderChatImageWithChatRoom(ChatMsg.getRemoteCode(mCurrentChatMsg)), fileName, FileDownloader.IMG);
    }

    private String getImageTag() {
        return TAG + mCurrentChatMsg.getId();
    }

    /**
     * Besides validating, this sets mIsGif, mOrg, mMsgType and the paths and URL that the rest of
     * the class reads. It fails only for a null message or body.
     */
    private boolean isCorrectData() {
        if (mCurrentChatMsg == null) {
            return false;
        }
        ChatMsg.Body body = mCurrentChatMsg.getBody();
        if (body == null) {
            return false;
        }
        if (ImageLoaderUtils.isGif(body.getReplacedFilePath(), body.getFtype())) {
            mIsGif = true;
        } else {
            mIsGif = false;
        }
        mOrg = body.getOrg() == ChatMsg.ORG_YES;
        mMsgType = body.getType();
        // For "mix" messages the URL and file come from the entry at mixIndex; an out-of-range
        // index leaves both unset.
        if ("mix".equals(mMsgType)) {
            int mixIndex = mCurrentChatMsg.getBody().getMixIndex();
            List<ChatMsg.Body.Mix> mixList = mCurrentChatMsg.getBody().getMixList();
            if (ListUtil.isIndexAvailableInList(mixIndex, mixList)) {
                ChatMsg.Body.Mix mix = mixList.get(mixIndex);
                mImageDownUrl = mix.getContent();
                mFilePath = mix.getReplacedFilePath();
            }
        } else {
            mFilePath = body.getReplacedFilePath();
            mImageDownUrl = body.getContent();
        }
        mOrgFilePath = body.getReplacedOriginImagePath();
        return true;
    }

    /**
     * 原图尚未下载时显示查看原图按钮
     */
    private void isShowOrgDownButton() {
        if (isShowDownloadOrgButton(mOrgFilePath)) {
            initDownOrgPicButton();
            showDownLoadOrgButton(true);
        } else {
            PalLog.e(TAG, "init not org");
        }
    }

    /**
     * The button is wanted only when the message has an original image (mOrg) that is not yet
     * stored locally.
     */
    private boolean isShowDownloadOrgButton(String mOrgFilePath) {
        return mOrg && StringUtils.isEmpty(mOrgFilePath);
    }

    /**
     * Builds the button in code: white text in the smaller font size, anchored bottom-centre with
     * a 10dp bottom margin and 8dp padding. A click hides it, adds the spinner and starts the
     * original download.
     */
    private void initDownOrgPicButton() {
        mDownloadOriginalImageImageButton = new TextView(mContext);
        mDownloadOriginalImageImageButton.setAllCaps(false);
        mDownloadOriginalImageImageButton.setText(mContext.getResources().getString(R
                .string.see_original_image));
        float textSize = getResources().getDimension(R.dimen.font_smaller);
        mDownloadOriginalImageImageButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mDownloadOriginalImageImageButton.setTextColor(mContext.getResources().getColor(R
                .color.white));
        mDownloadOriginalImageImageButton.setGravity(Gravity.CENTER);
        mDownloadOriginalImageImageButton.setBackgroundDrawable(mContext.getResources().getDrawable(R
                .drawable.shape_button_transparent_gray_edge));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
                .WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, 0, 0, DisplayUtil.dp2px(getContext(), 10));
        int padding = DisplayUtil.dp2px(getContext(), 8);
        mDownloadOriginalImageImageButton.setPadding(padding, padding, padding, padding);
        mDownloadOriginalImageImageButton.setLayoutParams(layoutParams);
        mDownloadOriginalImageImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownLoadOrgButton(false);
                initCircleProgress();
                downloadImage(mImageDownUrl, true);
            }
        });
        addView(mDownloadOriginalImageImageButton);
    }

    /**
     * The local path is computed from the plain URL before "_org" is appended, with a "spt_org_1"
     * or "spt_org_0" suffix from mOrg. The URL sent to the downloader gets "_org" only when mOrg
     * is set. isOrg only controls whether the spinner is shown.
     */
    private void downloadImage(String imageDownUrl, boolean isOrg) {
        if (TextUtils.isEmpty(imageDownUrl)) {
            return;
        }
        String localPath = FileDownloader.getFilePath(
                FileUtils.getFolderChatImageWithChatRoom(ChatMsg.getRemoteCode(mCurrentChatMsg)), imageDownUrl, FileDownloader.IMG)
                + "spt_org_" + (mOrg ? 1 : 0);
        //显示圆圈进度条
        if (isOrg) {
            if (mCircleProgressBar != null) {
                mCircleProgressBar.setVisibility(View.VISIBLE);
            }
        }
        if (mOrg) {
            imageDownUrl += "_org";
        }
        FileDownloaderManager.getInstance().commitSingleTask(imageDownUrl, localPath, new
                DownloaderListener() {
                    @Override
                    public void onProgress(ProgressData progressData, DownLoadStatus downLoadStatus) {
                        // On failure the spinner is hidden and, if the original is still missing,
                        // the button comes back so the user can try again.
                        if (downLoadStatus == DownLoadStatus.COMPLETE_ERROR ||
                                downLoadStatus == DownLoadStatus.DECRYPT_FAILED) {
                            if (mCircleProgressBar != null) {
                                mCircleProgressBar.setVisibility(GONE);
                            }
                            if (isShowDownloadOrgButton(mOrgFilePath)) {
                                showDownLoadOrgButton(true);
                            }
                        } else if (downLoadStatus == DownLoadStatus.DECRYPT_SUCCESS) {
                            if (mCircleProgressBar != null) {
                                mCircleProgressBar.setVisibility(GONE);
                            }
                            if (progressData == null) {
                                PalLog.e(TAG, "downloadImage:down load org failed!");
                                return;
                            }
                            // mOrg decides whether the result becomes the original path and shows
                            // with the PhotoView's original flag set, or replaces the normal file
                            // path.
                            String resultPath = progressData.getLocalPath();
                            ChatMsg.Body body = mCurrentChatMsg.getBody();
                            if (mOrg) {
                                mOrgFilePath = resultPath;
                                body.setOriginImagePath(resultPath);
                                if (!mIsGif) {
                                    ((PhotoView) mImageView).setIsOriginalImage(true);
                                }
                            } else {
                                if (!mIsGif) {
                                    ((PhotoView) mImageView).setIsOriginalImage(false);
                                }
                                body.setFilePath(resultPath);
                            }
                            // Shows whichever path getShowPath prefers, then saves the message and
                            // notifies listeners.
                            final String showPath = getShowPath(mCurrentChatMsg);
                            if (!TextUtils.isEmpty(showPath)) {
                                showImageView(showPath, mOrg);
                            }
                            dbUpdateImageChatMsg(mCurrentChatMsg, ChatMsg.isTroopMsg(mCurrentChatMsg));
                        }
                    }
                });
    }

    /**
     * Returns the original path if set, else the normal path, else an empty string; only a null
     * message gives null.
     */
    private String getShowPath(ChatMsg ChatMsg) {

        if (ChatMsg == null) {
            return null;
        }
        String showPath = "";
        final String originPath = ChatMsg.getBody().getReplacedOriginImagePath();
        final String generalPath = ChatMsg.getBody().getReplacedFilePath();
        if (!TextUtils.isEmpty(originPath)) {
            PalLog.d(TAG, "原图路径=" + originPath);
            showPath = originPath;
        } else if (!TextUtils.isEmpty(generalPath)) {
            showPath = generalPath;
        }
        return showPath;
    }

    /**
     * Creates the spinner at most once and leaves it hidden; downloadImage makes it visible.
     */
    private void initCircleProgress() {
        if (mCircleProgressBar == null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                    .MATCH_PARENT);
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_progress, null);
            mCircleProgressBar = (ProgressBar) view.findViewById(R.id.progress);
            LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                    .MATCH_PARENT);
            layoutParams1.addRule(CENTER_IN_PARENT);
            view.setLayoutParams(layoutParams1);
            addView(view);
            mCircleProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the pie, adds it centred and hidden; initPreProgressStatus shows it afterwards. A
     * click anywhere on the inflated view counts as an item click.
     */
    private void initDownProgress() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_large_progress, null);
        mProgress = (ProgressPieView) view.findViewById(R.id.pv_load);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .MATCH_PARENT);
        layoutParams1.addRule(CENTER_IN_PARENT);
        view.setLayoutParams(layoutParams1);
        addView(view);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (galleryViewListener != null) {
                    galleryViewListener.itemOnClick(mCurrentChatMsg);
                }
            }
        });

        mProgress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the pie after a failed download resets it and queues the download
                // again; in any other status it acts as an item click.
                DownLoadStatus downLoadStatus = mCurrentChatMsg.getBody().getDownLoadStatus();
                if (downLoadStatus != null && downLoadStatus == DownLoadStatus.COMPLETE_ERROR) {
                    PalLog.e(TAG, "click progressView andr retry download!");
                    mProgress.reset();
                    //重新下载
                    initDownload();
                } else {
                    if (galleryViewListener != null) {
                        galleryViewListener.itemOnClick(mCurrentChatMsg);
                    }
                }
            }
        });

        showDownLoadProgress(false);
    }

    /**
     * Integer percentage of finished over total, scaled to mul; see setProgress for how mul is
     * chosen.
     */
    private int getProgress(long finished, long total, int mul) {
        return (int) (finished * mul / total);
    }

    /**
     * The bar is added after the image and progress views so it stays on top. Its top padding
     * equals the status bar height so the icons sit below the status bar.
     */
    private void initTopOperateBarView() {
        mTopOperateBarView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout
                .view_url_touch_image_top_bar, null, false);
        mCloseImageView = (ImageView) mTopOperateBarView.findViewById(R.id.iv_close);
        mOperatingImageView = (ImageView) mTopOperateBarView.findViewById(R.id.ic_operating);
        addView(mTopOperateBarView);
        mCloseImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PalLog.d(TAG, "click mCloseImageView");
                if (galleryViewListener != null) {
                    galleryViewListener.clickCloseBtn(mCurrentChatMsg);
                }
            }
        });

        // The operating icon reports a long click, so it opens the same actions as long-pressing
        // the image.
        mOperatingImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PalLog.d(TAG, "click mOperatingImageView");
                if (galleryViewListener != null) {
                    galleryViewListener.itemOnLongClick(mCurrentChatMsg);
                }
            }
        });

        mTopOperateBarView.setPadding(0, AppHelper.getStatusBarHeight(mTopOperateBarView), 0, 0);
    }

    /**
     * GIFs get a GifImageView and other images a zoomable PhotoView; the view stays hidden until
     * showImage makes it visible.
     */
    private void initPicView() {
        if (mIsGif) {
            mImageView = new GifImageView(mContext);
        } else {
            mImageView = new PhotoView(mContext);
        }
        setOnLongClickListener(mImageView);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .MATCH_PARENT);
        mImageView.setLayoutParams(layoutParams1);
        addView(mImageView);
        mImageView.setVisibility(GONE);
    }

    @Override
    public float getScale() {
        if (mImageView instanceof PhotoView) {
            return ((PhotoView) mImageView).getScale();
        }
        return 1f;
    }


    public void setGalleryViewListener(GalleryViewPagerAdapter.GalleryViewListener galleryViewListener) {
        this.galleryViewListener = galleryViewListener;
    }

    /**
     * Not the View method of the same name: it takes a target view and wires both its long click
     * and click to the gallery listener.
     */
    public void setOnLongClickListener(View view) {
        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (galleryViewListener != null) {
                    galleryViewListener.itemOnLongClick(mCurrentChatMsg);
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });


        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (galleryViewListener != null) {
                    galleryViewListener.itemOnClick(mCurrentChatMsg);
                }
            }
        });
    }

    @Override
    public void setTopOperationBarVisible(boolean isVisible) {
        if (mTopOperateBarView != null) {
            mTopOperateBarView.setVisibility(isVisible ? View.VISIBLE : GONE);
        }
    }

    @Override
    public boolean finishPage() {
        return false;
    }

    @Override
    public boolean stopCurrentPage() {
        return false;
    }

    @Override
    public void onViewPagerSelectCurrentItem(int entryIndex, int currentIndex) {
        PalLog.d(TAG, "onViewPagerSelectCurrentItem: entryIndex = " + entryIndex +
                " currentIndex = " + currentIndex);
        showImage();
    }


    /**
     * With no path yet, showImage(String, String) loads nothing, but the view is still made
     * visible.
     */
    public void showImage() {
        mImageView.setVisibility(View.VISIBLE);
        showImage(mFilePath, mOrgFilePath);
    }

    private void showDownLoadProgress(boolean isShow) {
        if (mProgress != null) {
            if (isShow) {
                mProgress.setVisibility(View.VISIBLE);
            } else {
                mProgress.setVisibility(View.GONE);
            }
        }
    }

    private void showDownLoadOrgButton(boolean isShow) {
        if (mDownloadOriginalImageImageButton == null) {
            return;
        }
        if (isShow) {
            mDownloadOriginalImageImageButton.setVisibility(View.VISIBLE);
        } else {
            mDownloadOriginalImageImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * The original file wins over the normal file; the second argument becomes the PhotoView's
     * original-image flag.
     */
    private void showImage(String path, String orgFilePath) {
        if (!TextUtils.isEmpty(orgFilePath)) {
            showImageView(orgFilePath, true);
        } else if (!TextUtils.isEmpty(path)) {
            showImageView(path, false);
        }
    }

    /**
     * GIFs resume a drawable still held by the weak reference, or decode the file on a background
     * thread and set it on the UI thread. Other images tag the view with the message id, read the
     * file's width and height in the background, then load on the UI thread.
     */
    private void showImageView(final String path, final boolean setBitmap) {
        if (StringUtils.isEmpty(path)) {
            PalLog.d(TAG, "showImageView" + " filePath->error");
            return;
        }
        if (mIsGif) {
            if (mGifDrawable != null && mGifDrawable.get() != null) {
                if (!mGifDrawable.get().isPlaying()) {
                    mGifDrawable.get().start();
                }
            } else {
                //在子线程中加载gif
                Task.call(new Callable<GifDrawable>() {
                    @Override
                    public GifDrawable call() throws IOException {
                        GifDrawable gifDrawable = new GifDrawable(path);
                        // Loop count 0 is set on the drawable before it is handed to the view.
                        gifDrawable.setLoopCount(0);
                        mGifDrawable = new WeakReference<>(gifDrawable);
                        return mGifDrawable.get();
                    }
                }, Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<GifDrawable, Object>() {
                    @Override
                    public Object then(Task<GifDrawable> task) {
                        ((GifImageView) mImageView).setImageDrawable(task.getResult());
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

        } else {
            ((PhotoView)mImageView).setIsOriginalImage(setBitmap);
            PalLog.d(TAG,"showImageView:1 id="+mCurrentChatMsg.getId());
            // The id tag lets the UI-thread step below tell whether the view still shows this
            // message when the background read ends.
            mImageView.setTag(R.id.image_tag_msg_id,mCurrentChatMsg.getId());
            Task.call(new Callable<int[]>() {
                @Override
                public int[] call() {
                    return BitmapHelper.getImageWidthHeight(path);
                }
            }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<int[], Object>() {
                @Override
                public Object then(Task<int[]> task) {
                    PalLog.d(TAG,"showImageView:2 id="+mCurrentChatMsg.getId());
                    Object showPicTag = mImageView.getTag(R.id.image_tag_msg_id);
                    // Results for a different message id, or a missing tag, are dropped.
                    if (showPicTag != null && showPicTag instanceof String
                            && TextUtils.equals(mCurrentChatMsg.getId(), (String) showPicTag)) {
                        int imgWidth = 0;
                        int imgHeight = 0;
                        int[] result = task.getResult();
                        //处理宽高参数
                        if (result != null && result.length == 2) {
                            imgWidth = result[0];
                            imgHeight = result[1];
                        }
                        //开始设置参数
                        if (imgWidth != 0 && imgHeight != 0) {
                            // A sample below 1 shrinks the target size: 4000x3000 with 0.5 loads
                            // at 2000x1500. Otherwise the image is loaded at its own size.
                            float inSampleSize = ImageLoaderUtils.getBigMaxSample(imgWidth, imgHeight);
                            PalLog.d(TAG, "showImageView inSampleSize=" + inSampleSize);
                            if (inSampleSize < 1) {
                                ImageLoaderUtils.loadPreviewPic(mImageView, path,
                                        (int) (imgWidth * inSampleSize),
                                        (int) (imgHeight * inSampleSize)
                                );
                                return null;
                            }
                        }
                        ImageLoaderUtils.loadOriginalPreviewPic(mImageView, path,
                                true, imgWidth, imgHeight);
                    } else {
                        PalLog.w(TAG, "showImageView:not same message!");
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void notifyLongClickAvailable(boolean isAvailable) {

    }

    @Override
    public View getDragDestView() {
        return mImageView;
    }

    @Override
    public void onViewPageSelected() {
        // Restarts GIF playback when this page is selected.
        if (mIsGif && mGifDrawable != null) {
            mGifDrawable.get().start();
        }
    }

    @Override
    public void onViewPagerOutOfPageItem() {
        // Pauses a GIF when its page leaves the screen.
        if (mIsGif && mGifDrawable != null && mGifDrawable.get() != null) {
            mGifDrawable.get().pause();
        }
    }

    /**
     * The database write runs on a background thread, while the EBReceiveMsg event is posted at
     * once on the calling thread without waiting for the write.
     */
    private void dbUpdateImageChatMsg(final ChatMsg chatMsg, final boolean isGroup) {
        PalLog.d(TAG, "dbUpdateImageChatMsg");
        if (chatMsg == null) {
            PalLog.d(TAG, "dbUpdateImageChatMsg chatMsg 为空");
            return;
        }
        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                ChatDaoImpl chatDaoImpl = DaoFactory.getDaoImpl(ChatDaoImpl.class);
                chatDaoImpl.updateChatMsg(isGroup, ChatMsg.getRemoteCode(chatMsg), chatMsg);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
        EventBus.getDefault().post(new EBReceiveMsg(ChatMsg.getRemoteCode(chatMsg),
                2,chatMsg));
    }
}
