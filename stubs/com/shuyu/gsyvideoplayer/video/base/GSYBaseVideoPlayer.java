// Stand-in for GSYVideoPlayer's player view (com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer): a plain
// player on android.widget.VideoView that takes a URL, plays, pauses on a tap, shows its progress, a title and a
// back button, and reports prepared, completed and failed playback to its callback. It has no separate full-screen
// window, so there is never one to go back from.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class GSYBaseVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final TextView titleTextView;
    private final ImageView backButton;
    protected final ProgressBar progressBar;
    private String url;
    private boolean touchToPause = true;
    private VideoAllCallBack videoAllCallBack;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (videoView.getDuration() > 0) {
                progressBar.setMax(videoView.getDuration());
                progressBar.setProgress(videoView.getCurrentPosition());
            }
            if (videoView.isPlaying()) {
                postDelayed(this, 500);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        videoView.setOnPreparedListener(mp -> {
            post(progressUpdater);
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url);
            }
        });
        videoView.setOnCompletionListener(mp -> {
            if (videoAllCallBack != null) {
                videoAllCallBack.onAutoComplete(url);
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (videoAllCallBack != null) {
                videoAllCallBack.onPlayError(url);
            }
            return true;
        });
    }

    /** Goes back from a separate full-screen window; there is none here, so nothing is done. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public void setUp(String url) {
        this.url = url;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        touchToPause = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    /** The player showing the video: this one, as there is no full-screen copy. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void startPlayLogic() {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        post(progressUpdater);
    }

    public void onVideoPause() {
        videoView.pause();
    }

    public void release() {
        removeCallbacks(progressUpdater);
        videoView.stopPlayback();
    }

    public int getCurrentPositionWhenPlaying() {
        return videoView.getCurrentPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchToPause && event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
                post(progressUpdater);
            }
            return true;
        }
        return touchToPause || super.onTouchEvent(event);
    }
}
