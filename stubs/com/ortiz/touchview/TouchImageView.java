// Stand-in for Ortiz's TouchImageView (com.ortiz.touchview.TouchImageView): a zoomable image view, built on the
// PhotoView stand-in, whose taps go first to the double-tap listener the caller sets.
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;

public class TouchImageView extends PhotoView {
    private GestureDetector.OnDoubleTapListener doubleTapListener;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    @Override
    protected boolean onSingleTapConfirmed(MotionEvent e) {
        return doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e) || super.onSingleTapConfirmed(e);
    }

    /** Zooms unless the listener handles the double tap. */
    @Override
    protected boolean onDoubleTap(MotionEvent e) {
        return doubleTapListener != null && doubleTapListener.onDoubleTap(e) || super.onDoubleTap(e);
    }
}
