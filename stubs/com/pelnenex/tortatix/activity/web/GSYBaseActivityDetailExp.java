// Stand-in for the GSYVideoPlayer sample's detail-page base activity (GSYBaseActivityDetail), here on the app's
// BaseActivity: builds the page's player from its option builder, tracks whether it plays, and pauses, resumes and
// releases it with the activity.
package com.pelnenex.tortatix.activity.web;

import com.pelnenex.tortatix.activity.BaseActivity;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class GSYBaseActivityDetailExp extends BaseActivity implements VideoAllCallBack {
    protected boolean isPlay;
    protected OrientationUtils orientationUtils;

    public abstract GSYBaseVideoPlayer getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    public abstract void clickForFullScreen();

    /** Whether the page turns with the device. */
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    /** Sets the player up from the option builder, with this activity as its callback. */
    public void initVideoBuilderMode() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        orientationUtils.setEnable(getDetailOrientationRotateAuto());
        getGSYVideoOptionBuilder().setVideoAllCallBack(this).build(getGSYVideoPlayer());
    }

    @Override
    public void onPrepared(String url) {
        isPlay = true;
    }

    @Override
    public void onAutoComplete(String url) {
        isPlay = false;
    }

    @Override
    public void onPlayError(String url) {
        isPlay = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isPlay && getGSYVideoPlayer() != null) {
            getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isPlay && getGSYVideoPlayer() != null) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }
}
