// Stand-in for chrisbanes' PhotoView as forked by the app (com.github.chrisbanes.photoview.PhotoView): an image
// view that fits its image, zooms by pinch or double tap, pans when zoomed and reports single taps. An image
// marked original may be zoomed on until one image pixel fills one screen pixel.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private float scale = 1f;
    private boolean originalImage;
    private OnViewTapListener viewTapListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Panning here stops at the image edges and ends as soon as the finger lifts. The
            // library's PhotoView also flings the image on after a quick swipe, which this stub
            // does not do.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    zoomMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return PhotoView.this.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return PhotoView.this.onDoubleTap(e);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** Marks the shown image as the original, which may be zoomed on to its full resolution. */
    public void setIsOriginalImage(boolean isOriginalImage) {
        originalImage = isOriginalImage;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    /** The zoom over the fitted image; 1 when not zoomed. */
    public float getScale() {
        return scale;
    }

    protected boolean onSingleTapConfirmed(MotionEvent e) {
        if (viewTapListener != null) {
            viewTapListener.onViewTap(this, e.getX(), e.getY());
        }
        return viewTapListener != null;
    }

    protected boolean onDoubleTap(MotionEvent e) {
        // The zoom jumps straight to its new scale here. The library's PhotoView animates the zoom
        // it starts on a double tap.
        zoomTo(scale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // The parent is kept from intercepting whenever the image is zoomed, even when it is
            // panned to an edge. The library's PhotoView lets the parent take a drag at an edge by
            // default, so a pager around it can still change pages while zoomed.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    private float maxScale() {
        Drawable d = getDrawable();
        if (!originalImage || d == null || d.getIntrinsicWidth() <= 0) {
            return MAX_SCALE;
        }
        float[] values = new float[9];
        baseMatrix.getValues(values);
        return Math.max(MAX_SCALE, 1f / values[Matrix.MSCALE_X]);
    }

    private void zoomTo(float target, float focusX, float focusY) {
        target = Math.max(1f, Math.min(target, maxScale()));
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        scale = target;
        apply();
    }

    // Centres the image in the view at its largest size that fits, and drops any zoom.
    private void fit() {
        Drawable d = getDrawable();
        if (gestureDetector == null || d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float dw = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : vw;
        float dh = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : vh;
        baseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        zoomMatrix.reset();
        scale = 1f;
        apply();
    }

    // Keeps the zoomed image over the view (centred where it is smaller) and shows it.
    private void apply() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = rect.width() <= vw ? (vw - rect.width()) / 2 - rect.left
                : rect.left > 0 ? -rect.left : rect.right < vw ? vw - rect.right : 0;
        float dy = rect.height() <= vh ? (vh - rect.height()) / 2 - rect.top
                : rect.top > 0 ? -rect.top : rect.bottom < vh ? vh - rect.bottom : 0;
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }
}
