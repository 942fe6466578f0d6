// Stand-in for warkiz's IndicatorSeekBar (com.warkiz.widget.IndicatorSeekBar): a seek bar drawn as a track, its
// progress part and a round thumb that can be hidden; while enabled, dragging it moves the progress and tells
// the listener.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Only the track, its progress part and the thumb are drawn: unlike the library, this stub reads
 * none of the isb_ layout attributes and shows no indicator bubble or tick marks, so max, progress
 * and colours take effect only through the setters.
 */
public class IndicatorSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float trackHeight;
    private final float thumbRadius;
    private int trackColor = Color.LTGRAY;
    private int progressColor = Color.parseColor("#FF4081");
    private float max = 100;
    private float progress;
    private boolean thumbHidden;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackHeight = 2 * density;
        thumbRadius = 7 * density;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setTrackProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setTrackBackGroundProgressColor(int color) {
        trackColor = color;
        invalidate();
    }

    public void hideThumb(boolean hide) {
        thumbHidden = hide;
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        progress = Math.min(progress, max);
        invalidate();
    }

    public void setProgress(float progress) {
        // The range always starts at 0 here, as this stub has no settable minimum, unlike the
        // library's setMin.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = left() + (max > 0 ? progress / max : 0) * (right() - left());
        paint.setStrokeWidth(trackHeight);
        paint.setColor(trackColor);
        canvas.drawLine(x, cy, right(), cy, paint);
        paint.setColor(progressColor);
        canvas.drawLine(left(), cy, x, cy, paint);
        if (!thumbHidden) {
            canvas.drawCircle(x, cy, thumbRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }

    private void seekTo(float x) {
        float width = right() - left();
        setProgress(width > 0 ? (x - left()) / width * max : 0);
        if (listener != null) {
            listener.onSeeking(new SeekParams(this, getProgress(), true));
        }
    }
}
