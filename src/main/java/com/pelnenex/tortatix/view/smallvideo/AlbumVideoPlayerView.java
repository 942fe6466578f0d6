/*
 * A video player view tied to one LocalMedia item: each constructor stores the item and then runs
 * init, which shows the preview for the item's original path and picks a tip. Playback events
 * inherited from VideoPlayerView (completion, a click on the full video, a click on the center
 * play button) first run the parent behavior and are then passed to optional listeners that
 * callers register. playContinue resumes playback from the stored item's original path.
 */
package com.pelnenex.tortatix.view.smallvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import com.photoselector.model.LocalMedia;

import org.apache.commons.lang3.StringUtils;

public class AlbumVideoPlayerView extends VideoPlayerView {
    /**
     * Read by init, showTips, fullVideoOnClick and playContinue without a null check, so each
     * constructor needs a non-null media item.
     */
    private LocalMedia mlocalMedia;

    public AlbumVideoPlayerView(Context context, LocalMedia localMedia) {
        super(context);
        this.mlocalMedia = localMedia;
        // Runs after the field assignment because init reads mlocalMedia.
        init();
    }

    public AlbumVideoPlayerView(Context context, AttributeSet attrs, LocalMedia localMedia) {
        super(context, attrs);
        this.mlocalMedia = localMedia;
        init();
    }

    public AlbumVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, LocalMedia localMedia) {
        super(context, attrs, defStyleAttr);
        this.mlocalMedia = localMedia;
        init();
    }

    private void init() {
        // No separate preview image is given, so only the original path is passed.
        showPreViewState(mlocalMedia.getOriginalPath(), null);
        showTips();
    }


    private void showTips() {

        // Only one tip is shown, and the duration check wins: a video that is both too long and
        // too large shows the duration tip; a video that is neither hides the tips.
        if (mlocalMedia.moreThanDuration()) {
            showMoreThanDuranTips();
        } else if (mlocalMedia.isVideoOversize()) {
            showOverSizeTip();
        } else {
            hideTips();
        }
    }


    /**
     * 播放结束
     *
     * @param mp
     */
    @Override
    public void onVideoCompletion(MediaPlayer mp) {
        // The parent handles completion first, and the listener is told afterwards.
        super.onVideoCompletion(mp);
        if (null != completionListener) {
            completionListener.onCompletion(mp);
        }
    }


    /**
     * 视频暂停
     */
    @Override
    public void pause() {

        super.pause();


    }


    /**
     * 使用新的localVideoPath播放视频
     *
     * @param localVideoPath
     */
    @Override
    public void play(String localVideoPath) {
        super.play(localVideoPath);
    }


    //长视频点击
    @Override
    public void onLongVideoClick() {


    }


    /**
     * 播放完成事件
     */
    private OnCompletionListener completionListener;
    /**
     * Receives the original path of the media when the full video is clicked.
     */
    private OnClickVideoListener listener;
    private OnCenterPlayClickListener centerPlayClickListener;


    public void setOnClickVideoListener(OnClickVideoListener listener) {
        this.listener = listener;
    }


    public void setCompletionListener(final OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void seekComplete(MediaPlayer mp) {
    }

    @Override
    public void fullVideoOnClick(View v) {
        super.fullVideoOnClick(v);

        // The listener is called only when one is set and the path is non-empty, since
        // StringUtils.isEmpty treats null and "" alike.
        if (listener != null && !StringUtils.isEmpty(mlocalMedia.getOriginalPath()))

            listener.onVideoClick(mlocalMedia.getOriginalPath());

    }


    public void setCenterPlayClickListener(OnCenterPlayClickListener centerPlayClickListener) {
        this.centerPlayClickListener = centerPlayClickListener;
    }

    @Override
    public void onCenterPlayClick() {
        // The parent behavior runs before the optional listener is notified.
        super.onCenterPlayClick();
        if(null != centerPlayClickListener){
            centerPlayClickListener.onCenterPlayClick();
        }
    }

    public interface OnCompletionListener {
        /**
         * 播放完成时候的监听函数
         *
         * @param mp
         */
        public void onCompletion(MediaPlayer mp);
    }

    public interface OnClickVideoListener {
        public void onVideoClick(String playUrl);
    }


    public interface OnCenterPlayClickListener {
        public void onCenterPlayClick();
    }
    /**
     * 播放继续
     */
    public void playContinue(){
        // Resumes with the path of the media given at construction, so callers need not pass it.
        playContinue(mlocalMedia.getOriginalPath());
    }
}
