/*
 * A VideoView that sizes itself to keep the source video's aspect ratio. Callers pass in the
 * video's native width and height through setters that ignore zero. onMeasure fits those values
 * into the measure specs and saves the result in mWidth and mHeight, which onLayout then applies
 * to the surface holder as its fixed size. Until both video dimensions are positive, the size from
 * the measure specs is used unscaled.
 */
package com.pelnenex.tortatix.view.smallvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import com.pelnenex.tortatix.utils.PalLog;

public class FullScreenVideoView extends VideoView {
    private static final String TAG = "FullScreenVideoView";
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int mWidth = 0;
    private int mHeight = 0;


    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getVideoHeight() {
        return videoHeight;
    }


    public int getVideoWidth() {
        return videoWidth;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The surface gets the mWidth and mHeight saved by the last onMeasure, so it matches the
        // scaled view size.
        super.onLayout(changed, left, top, right, bottom);
        // 按测量结果设置 Surface 尺寸
        getHolder().setFixedSize(mWidth, mHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the video size only for an UNSPECIFIED spec, and otherwise the
        // size from the spec.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        // 按视频宽高比缩放
        if (videoWidth > 0 && videoHeight > 0) {
            // The products are compared instead of the ratios to avoid fractions. For example, a
            // 1920x1080 video in a 1080x1080 space gives 1920*1080 > 1080*1080, so the height
            // becomes 1080*1080/1920 = 607, with integer division truncating.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }

        }
        // Saved so that onLayout can size the surface to the same dimensions.
        mWidth = width;
        mHeight = height;
        setMeasuredDimension(width, height);
    }

    /**
     * 设置视频原始的高度
     * @param videoHeight
     */
    public void setVideoHeight(int videoHeight) {
        PalLog.d(TAG, "setVideoHeight:videoHeight=" + videoHeight);
        // A zero is skipped, so the last nonzero height is kept.
        if(videoHeight == 0){
            return;
        }
        this.videoHeight = videoHeight;
    }

    /**
     * 设置视频宽度
     * @param videoWidth
     */
    public void setVideoWidth(int videoWidth) {
        PalLog.d(TAG, "setVideoWidth:videoWidth=" + videoWidth);
        // A zero is skipped, so the last nonzero width is kept.
        if(videoWidth == 0){
            return;
        }
        this.videoWidth = videoWidth;
    }
}
