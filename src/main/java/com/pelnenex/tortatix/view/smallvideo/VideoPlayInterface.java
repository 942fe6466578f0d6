package com.pelnenex.tortatix.view.smallvideo;

import android.media.MediaPlayer;
import android.view.View;

/**
 * 视频播放界面操作接口
 */
public interface VideoPlayInterface {
    /**
     * 获取当前全屏视频的状态(播放还是暂停)
     */
    public boolean getFullVideoisPlaying();


    /**
     * 播放完成时候的监听函数
     *
     * @param mp
     */
    public void onVideoCompletion(MediaPlayer mp);

    /**
     * 视频暂停
     */
    public void pause();

    /**
     * 播放视频
     *
     * @param localVideoPath
     */
    public void play(String localVideoPath);


    /**
     * 显示预览状态
     *
     * @param localVideoPath
     * @param preview
     */
    public void showPreViewState(String localVideoPath, String preview);

    /**
     * 获取视频定位
     */
    public int getVideoSeek();

    /**
     * 点击全屏按钮的监听函数
     */
    public void fullVideoOnClick(View v);

    /**
     * Called on a centre play click. AlbumVideoPlayerView forwards it to its listener after the
     * base handling.
     */
    public void onCenterPlayClick();

    /**
     * 视频定位
     *
     * @param position
     */
    public void seekto(int position);

    /**
     * 定位完成
     */
    public void seekComplete(MediaPlayer mp);

}
