package com.pelnenex.tortatix.smallvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface the small-video recorder draws its camera preview on (recorder_view of
 * fragment_record_video).
 */
public class SizeSurfaceView extends SurfaceView {

    public SizeSurfaceView(Context context) {
        super(context);
    }

    public SizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
