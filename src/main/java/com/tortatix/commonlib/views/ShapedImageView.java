/*
 * Draws an image view clipped to a rounded rectangle or a circle, with an optional outline.
 * onSizeChanged builds one path inset by half the stroke width. onDraw clips the image to that
 * path and then strokes the same path, so the outline is centred on the clip edge and stays inside
 * the view. Any shape mode other than the round-rect constant gives the circle, which is also the
 * default.
 */
package com.tortatix.commonlib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortatix.commonlib.R;

/**
 * 按 shape_mode 裁成圆角矩形（round_radius）或圆形的ImageView，stroke_width 大于0时沿边描 stroke_color 的边
 */
public class ShapedImageView extends AppCompatImageView {

    public static final int SHAPE_MODE_ROUND_RECT = 1;
    public static final int SHAPE_MODE_CIRCLE = 2;

    private int mShapeMode;
    private float mRadius;
    private float mStrokeWidth;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapedImageView(Context context) {
        this(context, null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapedImageView, defStyleAttr, 0);
        mShapeMode = ta.getInt(R.styleable.ShapedImageView_shape_mode, SHAPE_MODE_CIRCLE);
        mRadius = ta.getDimension(R.styleable.ShapedImageView_round_radius, 0);
        mStrokeWidth = ta.getDimension(R.styleable.ShapedImageView_stroke_width, 0);
        mStrokePaint.setColor(ta.getColor(R.styleable.ShapedImageView_stroke_color, 0));
        ta.recycle();
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by half the stroke keeps the whole stroke inside the view; a 4px stroke on a
        // 100x100 view gives a rect from 2 to 98.
        float half = mStrokeWidth / 2;
        mRect.set(half, half, w - half, h - half);
        mClipPath.reset();
        if (mShapeMode == SHAPE_MODE_ROUND_RECT) {
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        } else {
            // The circle is centred on the view but takes its radius from the inset rect; for
            // 100x60 with a 4px stroke the radius is min(96, 56) / 2 = 28.
            mClipPath.addCircle(w / 2f, h / 2f, Math.min(mRect.width(), mRect.height()) / 2, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is undone before stroking, so the outline, which straddles the path, is not cut
        // in half.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mStrokeWidth > 0) {
            canvas.drawPath(mClipPath, mStrokePaint);
        }
    }
}
