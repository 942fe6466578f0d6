/*
 * Draws a progress ring around a filled disc. The constructor reads colours, ring width and the
 * maximum once; setProgress clamps the value and asks for a redraw; onDraw derives every radius
 * from the view's current size.
 */
package com.pelnenex.tortatix.view.smallvideo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pelnenex.tortatix.R;

/**
 * Round record button of the small-video recorder: a filled centre (mCenterColor) inside a ring
 * (mRingColor, mRingWidth) on which the recorded share of the time is drawn clockwise from the
 * top (mRingProgressColor, out of mRingMax).
 */
public class RecordStartView extends View {

    private static final int DEFAULT_MAX = 100;

    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingRect = new RectF();
    private float mRingWidth;
    private int mMax;
    private int mProgress;

    public RecordStartView(Context context) {
        this(context, null);
    }

    public RecordStartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecordStartView, defStyleAttr, 0);
        mCenterPaint.setColor(a.getColor(R.styleable.RecordStartView_mCenterColor, Color.WHITE));
        mRingPaint.setColor(a.getColor(R.styleable.RecordStartView_mRingColor, 0x80FFFFFF));
        mProgressPaint.setColor(a.getColor(R.styleable.RecordStartView_mRingProgressColor, 0xFF3377FF));
        mRingWidth = a.getDimension(R.styleable.RecordStartView_mRingWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        // Kept at 1 or more because onDraw divides by it.
        mMax = Math.max(1, a.getInteger(R.styleable.RecordStartView_mRingMax, DEFAULT_MAX));
        a.recycle();
        mCenterPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingWidth);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mRingWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Sets the recorded share, from 0 to mRingMax.
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped: with a max of 100, 150 draws a full ring and -5 draws
        // none.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The largest circle that fits the view, so a non-square view draws a centred circle sized
        // by its shorter side.
        float outerRadius = Math.min(cx, cy);
        // The stroke is centred on its path, so pulling the path in by half the width keeps the
        // ring's outer edge on the view bounds.
        float ringRadius = outerRadius - mRingWidth / 2;
        mRingRect.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        canvas.drawCircle(cx, cy, ringRadius, mRingPaint);
        // The disc stops one ring width inside the ring's inner edge, leaving a gap of that width
        // between the two.
        canvas.drawCircle(cx, cy, outerRadius - mRingWidth * 2, mCenterPaint);
        if (mProgress > 0) {
            // Starts at -90 degrees (the top) and sweeps clockwise; progress 25 of 100 gives a
            // 90-degree arc.
            canvas.drawArc(mRingRect, -90, 360f * mProgress / mMax, false, mProgressPaint);
        }
    }
}
