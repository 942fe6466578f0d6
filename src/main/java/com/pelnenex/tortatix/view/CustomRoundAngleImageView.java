/*
 * Clips the image to a rounded rectangle the size of the view. It builds a path from the current
 * size on every draw and runs the normal ImageView drawing through that clip. The corner radius is
 * read once from a dimension resource when the view is constructed.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelnenex.tortatix.R;

/**
 * ImageView whose four corners are clipped round (radius_6dp), for preview images in chat
 * bubbles.
 */
public class CustomRoundAngleImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = context.getResources().getDimension(R.dimen.radius_6dp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle and path are rebuilt from getWidth and getHeight on each draw, so a size
        // change after layout needs no separate hook.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Saving before the clip and restoring after keeps the rounded clip from affecting
        // anything drawn later on the same canvas.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
