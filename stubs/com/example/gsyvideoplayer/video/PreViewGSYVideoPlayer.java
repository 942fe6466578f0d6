// Stand-in for the GSYVideoPlayer sample's preview player (com.example.gsyvideoplayer.video.PreViewGSYVideoPlayer):
// the plain GSYBaseVideoPlayer stand-in, started by initPlayer, whose progress bar can be hidden. It draws no
// preview frames while seeking and no cover while paused, so those settings are only kept.
package com.example.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class PreViewGSYVideoPlayer extends GSYBaseVideoPlayer {
    private boolean openPreView;
    private boolean touchWigetFull;
    private boolean showPauseCover;

    public PreViewGSYVideoPlayer(Context context) {
        super(context);
    }

    public PreViewGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts playing the URL the player was set up with. */
    public void initPlayer() {
        startPlayLogic();
    }

    public void setOpenPreView(boolean openPreView) {
        this.openPreView = openPreView;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        touchWigetFull = isTouchWigetFull;
    }

    public void setShowPauseCover(boolean showPauseCover) {
        this.showPauseCover = showPauseCover;
    }

    public void setProgressBarVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
