/*
 * Shows a video inline: a preview image, a center play button, a bottom bar with play/pause
 * button, times and seek bar, and a top bar with close and operating buttons. showPreViewState
 * shows the still picture. play sets the path on the FullScreenVideoView and, once prepared,
 * either starts playback or, if paused first, seeks back to the saved position. mHandler runs a
 * self-repeating progress refresh while the video plays and the auto-hide of the bars; the play,
 * pause, seek and message code share isPause, playTime and seekingByUser. Taps toggle the bars, a
 * one-second still press or a long click reaches the onLongVideoClick hook, and state changes are
 * reported to VideoPlayStateListener and BottomBarShowOrHideListener.
 */
package com.pelnenex.tortatix.view.smallvideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.ClickUtil;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.VideoUtil;
import com.pelnenex.tortatix.view.progress.ProgressPieView;

/**
 * 功能描述:内嵌播放视频的View
 */
public class VideoPlayerView extends RelativeLayout implements VideoPlayInterface {
    //Handler消息参数
    private static final int VIDEO_PROGRESS_UPDATE = 1;
    private final static String TAG = "VideoPlayerView";
    /**
     * Has the same value as VIDEO_PROGRESS_UPDATE, so messages sent under either name reach the
     * same progress-refresh case in mHandler.
     */
    private final static int PROGRESS_MSG = 1;
    /**
     * Delay in milliseconds before hideRunnable hides the bars once playback starts; the other
     * auto-hide paths use the literal 5000.
     */
    private final static int HIDE_TIME = 5000;
    /**
     * Runs mLongPressed after ACTION_DOWN; the touch listener removes it on a move beyond 10 px,
     * on ACTION_UP and on any other action, so it fires only for a still press held for 1000 ms.
     */
    public Handler longHandler = new Handler();
    public Runnable mLongPressed = new Runnable() {
        public void run() {
            PalLog.e(TAG,  "TouchTest mLongPressed ->run");
            onLongVideoClick();
        }
    };
    protected BottomBarShowOrHideListener mBottomBarShowOrHideListener;
    protected VideoPlayStateListener mVideoPlayStateListener;
    protected ProgressPieView mProgressPieView;
    /**
     * Both paths are kept so the no-argument showPreViewState and playContinue can reuse the last
     * values.
     */
    private String mPreviewPicPath;
    private String mFilePath;
    /**
     * When false, the bottom bar stays hidden and a release on the video calls fullVideoOnClick
     * instead of toggling the bars.
     */
    private boolean mIsCanShowProgress = true;
    private boolean isClick = true;
    private boolean canShowTopOperateBar = true;
    /**
     * Posted on mHandler after the bars are shown; running it toggles both bars again, which hides
     * them, unless a later toggle or a drag removed it first.
     */
    private Runnable hideRunnable = new Runnable() {

        @Override
        public void run() {
            showOrHideTopOperateBar();
            showOrHidePlayProgressBar();
        }
    };
    private FullScreenVideoView mFullScreenVideoView;
    private SeekBar mSeekBar;
    private RelativeLayout mBottomBar;
    private ImageView mIvPlay;
    private TextView mTvPlayTime, mVideoMoreThanTip;
    private TextView mTvTotalTime;
    private ImageView mIvPreview;
    private ImageView mIvCenterPlay;
    /**
     * isPause records whether playback should stay stopped, also before preparation finishes;
     * seekingByUser is true while the seek bar thumb is dragged and blocks both the progress loop
     * and the seek-complete resume.
     */
    private boolean isPause, seekingByUser = false;
    private ProgressBar mPbLoading;
    /**
     * Last known position in ms; onPrepared seeks back to it when the video was paused before it
     * was ready.
     */
    private int playTime = 0;
    private RelativeLayout mRlVideo;
    private LinearLayout mTopOperatingBarLayout;
    private ImageView mCloseImageView;
    private ImageView mOperatingImageView;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public boolean getIsPauseState() {
        return isPause;
    }

    private void playContinue() {
        playContinue(mFilePath);
    }

    /**
     * Resumes from the current position, or, when that position is 0, does a full play through
     * clickToPlay so the path is set and prepared again.
     */
    public void playContinue(String filePath) {
        isPause = false;
        showCenterPlayBt(false);
        mIvPlay.setImageResource(R.drawable.icon_videopauseinseekbar);
        playTime = mFullScreenVideoView.getCurrentPosition();
        if (playTime == 0) {
            clickToPlay(filePath);
            return;
        }
        mFullScreenVideoView.start();
        // Restarts the progress loop, which stops rescheduling itself whenever the video is not
        // playing.
        mHandler.sendEmptyMessageDelayed(PROGRESS_MSG, 200);
        callPlayingState(true);
    }

    @Override
    public void showPreViewState(String filePath, String previewPicPath) {
        this.mFilePath = filePath;
        this.mPreviewPicPath = previewPicPath;
        showCenterPlayBt(true);
        showPreviewImgAndVideo(true);
        // A given preview picture wins; only without one is a frame loaded from the video file,
        // and with neither the image is left unchanged and an error is logged.
        if (!TextUtils.isEmpty(previewPicPath)) {
            ImageLoaderUtils.loadImage(mIvPreview, previewPicPath);
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            PalLog.e(TAG,  "showPreViewState:filePath is null>error!");
            return;
        }
        ImageLoaderUtils.loadVideoPreview(mIvPreview, filePath);
    }

    private void showPreViewState() {
        showPreViewState(mFilePath, mPreviewPicPath);
    }

    /**
     * Straight-line distance between two points, e.g. (0,0) to (6,8) gives 10.
     */
    private double distanceBetween(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    /**
     * Converts milliseconds to seconds with VideoUtil and formats them through DateUtil.getMS for
     * the time labels; the long is narrowed to int first.
     */
    private String formatTime(long timeInMs) {
        int videoSeconds = VideoUtil.convertMsTime2Second((int) timeInMs);
        return DateUtil.getMS(videoSeconds);
    }

    private void initListener() {
        mFullScreenVideoView.requestFocus();
        mSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);

        mIvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFullScreenVideoView.isPlaying()) {
                    pause();// 暂停
                } else {
                    playContinue();
                }
            }
        });
        // At the end of the video, onVideoCompletion resets the shared state, then the controls
        // show the play icon, 00:00, an empty seek bar and the center button before the listener
        // is told.
        mFullScreenVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                PalLog.d(TAG,  "onCompletion:mFullScreenVideoView.setOnCompletionListener:onCompletion");
                onVideoCompletion(mp);
                mIvPlay.setImageResource(R.drawable.icon_videoplayinseekbar);
                mTvPlayTime.setText("00:00");
                mSeekBar.setProgress(0);
                showCenterPlayBt(true);
                callPlayComplete();
            }
        });
        mFullScreenVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Shows a toast, stops playback and falls back to the preview with the stored
                // paths; returning true reports the error as handled to MediaPlayer.
                PalLog.d(TAG,  "onError:what = " + what + " extra =" + extra);

                CommonToast.showToast(R.string.small_video_play_failed);
                mFullScreenVideoView.stopPlayback();
                showPreViewState();
                return true;
            }
        });

        mFullScreenVideoView.setOnTouchListener(mTouchListener);

        mIvCenterPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtil.isFastClick(250) flags as too close to the previous one are
                // dropped.
                if (ClickUtil.isFastClick(250)) {
                    return;
                }
                onCenterPlayClick();
            }
        });

        // A long click on the container and a tap on the operating icon both reach the same
        // overridable onLongVideoClick hook as the one-second touch timer.
        mRlVideo.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PalLog.e(TAG,  "TouchTest onLongClick");
                onLongVideoClick();
                return true;
            }
        });

        mCloseImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PalLog.d(TAG,  "click mCloseImageView");
                onClickCloseBtn();
            }
        });

        mOperatingImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PalLog.d(TAG,  "click mOperatingImageView");
                onLongVideoClick();
            }
        });


        // Tapping the preview toggles the top bar; the bottom bar toggle does nothing while the
        // video view is not shown, as in the state set by showPreviewImgAndVideo(true).
        mIvPreview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrHideTopOperateBar();
                showOrHidePlayProgressBar();
            }
        });
    }

    private void initView(Context context) {

        // Inflates with attachToRoot true so the layout's children sit inside this RelativeLayout;
        // initListener must run after every lookup because the listeners use these fields.
        View view = LayoutInflater.from(context).inflate(R.layout.view_video_player_layout, this, true);
        mRlVideo = view.findViewById(R.id.rl_video);
        mFullScreenVideoView = view.findViewById(R.id.id_videoview);
        mBottomBar = view.findViewById(R.id.id_bottom_layout);
        mIvPlay = view.findViewById(R.id.id_play_btn);
        mTvPlayTime = view.findViewById(R.id.id_play_time);
        mTvTotalTime = view.findViewById(R.id.id_total_time);
        mSeekBar = view.findViewById(R.id.id_seekbar);
        mIvPreview = view.findViewById(R.id.id_iv_video_preview);
        mIvCenterPlay = view.findViewById(R.id.id_iv_center_start_play);
        mPbLoading = view.findViewById(R.id.id_pb_progress);
        mProgressPieView = view.findViewById(R.id.pv_load);
        mVideoMoreThanTip = view.findViewById(R.id.video_duration_more_than_tip);
        mTopOperatingBarLayout = view.findViewById(R.id.layout_top_operating_bar);
        mCloseImageView = view.findViewById(R.id.iv_close);
        mOperatingImageView = view.findViewById(R.id.ic_operating);

        initListener();
    }

    /**
     * Only pauses and marks the state paused; the player is neither stopped nor released here.
     */
    public void destroyVideoView() {
        mFullScreenVideoView.pause();
        isPause = true;
    }

    @Override
    public boolean getFullVideoisPlaying() {
        return mFullScreenVideoView.isPlaying();
    }

    /**
     * Empty; reached from ACTION_UP when the progress bar is disabled, so subclasses can override
     * it.
     */
    @Override
    public void fullVideoOnClick(View v) {
    }

    @Override
    public void seekto(int position) {
        mFullScreenVideoView.seekTo(position);
    }


    public void hideTips() {
        mVideoMoreThanTip.setVisibility(View.GONE);
    }

    protected boolean canShowTopOperateBar() {
        return canShowTopOperateBar;
    }

    /**
     * Applies the flag at once: when allowed the top bar is toggled, when not it is hidden.
     */
    public void setCanShowTopOperateBar(boolean canShowTopOperateBar) {
        this.canShowTopOperateBar = canShowTopOperateBar;
        showOrHideTopOperateBar();
    }

    private void showOrHideTopOperateBar() {
        PalLog.d(TAG,  "showOrHideTopOperateBar");
        // isShown is true only when the bar and all its ancestors are visible, so a bar inside a
        // hidden parent is made visible by this toggle.
        if (canShowTopOperateBar()) {
            if (mTopOperatingBarLayout.isShown()) {
                mTopOperatingBarLayout.setVisibility(View.GONE);
            } else {
                mTopOperatingBarLayout.setVisibility(VISIBLE);
            }
        } else {
            mTopOperatingBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A disabled progress bar is forced hidden; with the video view not shown nothing changes.
     */
    private void showOrHidePlayProgressBar() {
        if (!mIsCanShowProgress) {
            setBottomBarViewable(false);
            return;
        }

        if (!mFullScreenVideoView.isShown()) {
            return;
        }

        // Hiding drops the pending auto-hide so it cannot toggle the bar back in, keeps the bar
        // visible during the leave animation and sets GONE only when the animation ends.
        if (mBottomBar.getVisibility() == View.VISIBLE) {
            mHandler.removeCallbacks(hideRunnable);
            mBottomBar.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.option_leave_from_bottom);
            animation.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    setBottomBarViewable(false);
                }
            });
            mBottomBar.startAnimation(animation);

        } else {
            // Showing makes the bar visible before the entry animation and re-arms a single
            // auto-hide 5000 ms later.
            setBottomBarViewable(true);

            mBottomBar.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.option_entry_from_bottom);
            mBottomBar.startAnimation(animation);

            mHandler.removeCallbacks(hideRunnable);
            mHandler.postDelayed(hideRunnable, 5000);
        }
    }

    public void showCenterPlayBt(boolean isShow) {
        if (isShow) {
            mIvCenterPlay.setVisibility(View.VISIBLE);
        } else {
            mIvCenterPlay.setVisibility(View.GONE);
        }
    }

    public void showLoading(boolean isShow) {
        if (isShow) {
            mPbLoading.setVisibility(View.VISIBLE);
        } else {
            mPbLoading.setVisibility(View.GONE);
        }
    }

    public void showMoreThanDuranTips() {
        mVideoMoreThanTip.setText(R.string.video_more_than_tip);
        mVideoMoreThanTip.setVisibility(View.VISIBLE);
    }

    public void showOverSizeTip() {
        // 2048 is passed as the format argument of video_oversize_tip.
        mVideoMoreThanTip.setText(getContext().getResources().getString(R.string.video_oversize_tip, 2048L));
        mVideoMoreThanTip.setVisibility(View.VISIBLE);
    }

    public void setBottomBarShowOrHideListener(BottomBarShowOrHideListener l) {
        mBottomBarShowOrHideListener = l;
    }

    public boolean isPlaying() {
        return mFullScreenVideoView.isPlaying();
    }

    /**
     * Central switch for the bottom bar that also reports the new visibility to
     * mBottomBarShowOrHideListener.
     */
    private void setBottomBarViewable(boolean isViewable) {
        if (mBottomBar == null) {
            PalLog.d(TAG,  "setBottomBarViewable mBottomBar is null>error!");
            return;
        }

        mBottomBar.setVisibility(isViewable ? View.VISIBLE : View.GONE);
        if (mBottomBarShowOrHideListener != null) {
            mBottomBarShowOrHideListener.viewable(isViewable);
        }
    }

    public boolean ismIsCanShowProgress() {
        return mIsCanShowProgress;
    }

    /**
     * 是否允许显示进度条
     */
    public void setmIsCanShowProgress(boolean flag) {
        // Applies the flag at once by showing or hiding the bottom bar and notifying the listener.
        mIsCanShowProgress = flag;
        if (!ismIsCanShowProgress()) {
            setBottomBarViewable(false);
        } else {
            setBottomBarViewable(true);
        }
    }

    /**
     * Sets the bottom bar directly, ignoring mIsCanShowProgress and without notifying the
     * listener.
     */
    public void setPlayBarVisible(boolean show) {
        mBottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTopOperateBarVisible(boolean show) {
        // When the top bar is not allowed the call is ignored rather than hiding it.
        if (!canShowTopOperateBar()) {
            return;
        }
        mTopOperatingBarLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setmFullScreenVideoViewBackgroundDrawable(Drawable background) {
        mFullScreenVideoView.setBackgroundDrawable(background);
    }

    @Override
    public void onCenterPlayClick() {
        playContinue();
    }

    @Override
    public void onVideoCompletion(MediaPlayer mp) {
        // Resets the shared state after playback ends; the completion listener calls this before
        // updating the controls.
        playTime = 0;
        isPause = true;
    }

    /**
     * Empty hook reached from the one-second press timer, a long click on the container and the
     * operating icon.
     */
    public void onLongVideoClick() {
    }

    public void onClickCloseBtn() {

    }

    @Override
    public void pause() {
        mFullScreenVideoView.pause();
        isPause = true;
        // Reads the position after pausing so playTime matches where playback stopped.
        playTime = mFullScreenVideoView.getCurrentPosition();
        showCenterPlayBt(true);
        mIvPlay.setImageResource(R.drawable.icon_videoplayinseekbar);
        callPlayingState(false);
    }

    @Override
    public void play(String filePath) {
        this.mFilePath = filePath;
        showCenterPlayBt(false);
        setBottomBarViewable(mIsCanShowProgress);

        mFullScreenVideoView.setVisibility(View.VISIBLE);
        // The prepared listener set below reads isPause when preparation ends, so a pause() before
        // then keeps the video stopped.
        mFullScreenVideoView.setVideoPath(filePath);
        mFullScreenVideoView.requestFocus();
        isPause = false;
        mFullScreenVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                PalLog.d(TAG,  "onPrepared:entry!");
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        boolean ret = false;
                        // Only at the first rendered frame are the preview and background dropped,
                        // so the still image covers the view until real video appears; the
                        // listener is told playing unless a pause came in between.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            PalLog.d(TAG,  "onPrepared->onInfo:MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START!");
                            mFullScreenVideoView.setBackgroundColor(Color.TRANSPARENT);
                            mIvPreview.setVisibility(View.GONE);
                            callPlayingState(!isPause);
                            ret = true;
                        }
                        return ret;
                    }
                });
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        PalLog.d(TAG,  "onPrepared:onSeekComplete!");
                        // Seeks made during a drag are ignored here; the final seek from
                        // onStopTrackingTouch runs after seekingByUser is cleared, so it does
                        // reach seekComplete.
                        if (!seekingByUser) {
                            seekComplete(mp);
                        }
                    }
                });

                PalLog.d(TAG,  "onPrepared:isPause = " + isPause);
                // Paused before preparation: seek back to the saved position and stay stopped;
                // seekComplete then refreshes the labels once.
                if (isPause) {
                    mFullScreenVideoView.seekTo(playTime);
                } else {
                    int windowWidth = DisplayUtil.getScreenWidth(getContext());
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    mFullScreenVideoView.setVideoWidth(windowWidth);
                    if (videoWidth > 0) {
                        // Height keeps the aspect ratio at screen width, e.g. width 1080 with a
                        // 1920x1080 video gives 1080*1080/1920 = 607 by integer division; the
                        // videoWidth check avoids dividing by zero when no video size is known.
                        mFullScreenVideoView.setVideoHeight(windowWidth * videoHeight / videoWidth);
                    }
                    mFullScreenVideoView.start();
                    isPause = false;
                    mHandler.removeCallbacks(hideRunnable);
                    mHandler.postDelayed(hideRunnable, HIDE_TIME);
                    mTvTotalTime.setText(formatTime(mFullScreenVideoView.getDuration()));
                    // Starts the progress loop half a second after playback begins.
                    mHandler.sendEmptyMessageDelayed(VIDEO_PROGRESS_UPDATE, 500);
                }

            }
        });
    }

    @Override
    public void seekComplete(MediaPlayer mp) {
        PalLog.d(TAG,  "seekComplete:isPause=" + isPause);
        if (isPause) {
            mHandler.sendEmptyMessageDelayed(PROGRESS_MSG, 200);
        } else {
            playContinue();
        }
    }

    @Override
    public int getVideoSeek() {
        return mFullScreenVideoView.getCurrentPosition();
    }

    /**
     * Overridable step taken when playback must start from the beginning; here it just calls play.
     */
    protected void clickToPlay(String filePath) {
        play(filePath);
    }

    public interface BottomBarShowOrHideListener {
        void viewable(boolean isViewable);
    }

    public interface VideoPlayStateListener {
        void downloading();

        void playComplete();

        void playing(boolean b);
    }

    public VideoPlayStateListener getmVideoPlayStateListener() {
        return mVideoPlayStateListener;
    }

    public void setmVideoPlayStateListener(VideoPlayStateListener videoPlayStateListener) {
        this.mVideoPlayStateListener = videoPlayStateListener;
    }

    /**
     * Each notifier checks for a missing listener, so all three are no-ops until
     * setmVideoPlayStateListener is called.
     */
    protected void callPlayingState(boolean b) {
        PalLog.d(TAG,  "callPlayingState:entry!");
        if (mVideoPlayStateListener != null) {
            mVideoPlayStateListener.playing(b);
        }
    }

    protected void callPlayComplete() {
        if (mVideoPlayStateListener != null) {
            mVideoPlayStateListener.playComplete();
        }
    }

    protected void callDownloadingState() {
        if (mVideoPlayStateListener != null) {
            mVideoPlayStateListener.downloading();
        }
    }

    /**
     * Shows either the preview image or the video view, never both.
     */
    public void showPreviewImgAndVideo(boolean isShow) {
        if (isShow) {
            mIvPreview.setVisibility(View.VISIBLE);
            mFullScreenVideoView.setVisibility(View.GONE);
        } else {
            mIvPreview.setVisibility(View.GONE);
            mFullScreenVideoView.setVisibility(View.VISIBLE);
        }
    }

    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Progress is treated as a percentage of the duration, e.g. 25 on an 80000 ms
                // video seeks to 20000 ms.
                final int timeMs = (int) ((progress * mFullScreenVideoView.getDuration()) / 100);
                mFullScreenVideoView.seekTo(timeMs);
                // When not dragging, one refresh is scheduled; during a drag the seeks happen
                // without refreshing the labels.
                if (!seekingByUser) {
                    mHandler.sendEmptyMessageDelayed(PROGRESS_MSG, 100);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

            PalLog.d(TAG,  "onStartTrackingTouch:progress=" + seekBar.getProgress());
            //更新标记为开始拖动
            seekingByUser = true;
            mHandler.removeCallbacks(hideRunnable);
            // Clears all pending messages and runnables, which stops the progress loop and the
            // auto-hide while the thumb moves.
            mHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            PalLog.d(TAG,  "onStopTrackingTouch:progress=" + seekBar.getProgress());
            seekingByUser = false;
            // Re-arms the auto-hide, seeks to the final thumb position and refreshes 300 ms later,
            // after seekingByUser is cleared so the loop may continue.
            mHandler.postDelayed(hideRunnable, 5000);

            final int timeMs = (int) ((seekBar.getProgress() * mFullScreenVideoView.getDuration()) / 100);
            mFullScreenVideoView.seekTo(timeMs);
            mHandler.sendEmptyMessageDelayed(PROGRESS_MSG, 300);
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VIDEO_PROGRESS_UPDATE: {
                    // Keeps playTime current so pause-before-prepare and seek paths see the latest
                    // position.
                    playTime = mFullScreenVideoView.getCurrentPosition();
                    if (mFullScreenVideoView.getCurrentPosition() >= 0) {
                        mTvPlayTime.setText(formatTime(mFullScreenVideoView.getCurrentPosition()));
                        int duration = mFullScreenVideoView.getDuration();
                        // Percent played, e.g. 30000 of 120000 ms gives 25; a zero duration yields
                        // 0.
                        int progress = duration > 0 ? (mFullScreenVideoView.getCurrentPosition() * 100 / duration) : 0;
                        mSeekBar.setProgress(progress);

                        // Within the last 100 ms the labels already show the reset state that the
                        // completion listener sets.
                        if (mFullScreenVideoView.getCurrentPosition() > mFullScreenVideoView.getDuration() - 100) {
                            mTvPlayTime.setText("00:00");
                            mSeekBar.setProgress(0);
                        }
                        // Secondary progress shows the buffered percentage reported by the video
                        // view.
                        mSeekBar.setSecondaryProgress(mFullScreenVideoView.getBufferPercentage());

                    } else {
                        PalLog.d(TAG,  "mHandler mFullScreenVideoView.getCurrentPosition()<0 msg=1:progress=0");
                        mTvPlayTime.setText("00:00");
                        mSeekBar.setProgress(0);
                    }
                    // continue to check position
                    if (mFullScreenVideoView.isPlaying() && !seekingByUser) {
                        // Repeats every 100 ms only while playing and not dragging; pause,
                        // completion or a drag ends the loop until another message restarts it.
                        mHandler.sendEmptyMessageDelayed(VIDEO_PROGRESS_UPDATE, 100);
                    }
                }
                break;
                // Message 2 toggles both bars as a tap would.
                case 2:
                    showOrHideTopOperateBar();
                    showOrHidePlayProgressBar();
                    break;
            }
        }
    };

    /**
     * 自定义动画实现:用于自动隐藏播放窗口
     */
    private class AnimationImp implements Animation.AnimationListener {

        /**
         * No-op callbacks let the anonymous subclass in showOrHidePlayProgressBar override only
         * onAnimationEnd.
         */
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

    }

    /**
     * Down point of the current touch, the reference for the 10 px move check.
     */
    private float mLastMotionX, mLastMotionY;
    private OnTouchListener mTouchListener = new OnTouchListener() {

        private int startX;
        private int startY;
        private int threshold;

        @Override
        public boolean onTouch(View v, MotionEvent ev) {

            final float x = ev.getX();
            final float y = ev.getY();
            PalLog.e(TAG,  "TouchTest onTouch");

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    PalLog.e(TAG,  "TouchTest mTouchListener ACTION_DOWN");
                    mLastMotionX = x;
                    mLastMotionY = y;
                    startX = (int) x;
                    startY = (int) y;
                    longHandler.postDelayed(mLongPressed, 1000);
                    // Returning true on ACTION_DOWN makes the view receive the following move and
                    // up events.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float distanceBetween = (float) distanceBetween(mLastMotionX, mLastMotionY, x, y);
                    PalLog.e(TAG,  "TouchTest mTouchListener ACTION_MOVE distanceBetween == " + distanceBetween);
                    // Moving more than 10 px from the down point cancels the long-press timer,
                    // e.g. (0,0) to (9,9) is about 12.7 and cancels, while (6,8) is exactly 10 and
                    // does not.
                    if (distanceBetween > 10f) {
                        longHandler.removeCallbacks(mLongPressed);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    PalLog.e(TAG,  "TouchTest mTouchListener ACTION_UP");
                    mLastMotionX = 0;
                    mLastMotionY = 0;
                    startX = 0;
                    // A release toggles the bars, or calls fullVideoOnClick when the progress bar
                    // is disabled; the long-press timer is removed either way, even if it already
                    // fired.
                    if (!ismIsCanShowProgress()) {
                        fullVideoOnClick(v);
                    } else {
                        showOrHideTopOperateBar();
                        showOrHidePlayProgressBar();
                    }
                    longHandler.removeCallbacks(mLongPressed);
                    break;
                default:
                    PalLog.e(TAG,  "TouchTest onTouch:" + ev.getAction());
                    longHandler.removeCallbacks(mLongPressed);
                    break;
            }
            return false;
        }
    };
}
