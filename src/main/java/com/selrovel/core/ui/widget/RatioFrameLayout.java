/*
 * A FrameLayout that hands its aspect-ratio sizing and rounded-corner clipping to a RatioHelper
 * built from the XML attributes. onMeasure passes both incoming specs through the helper before
 * FrameLayout measures normally. dispatchDraw clips the canvas before the children draw, so they
 * are cut to the rounded outline whenever a radius is set.
 */
package com.selrovel.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RatioFrameLayout extends FrameLayout {

    private RatioHelper helper;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RatioHelper(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The clip must be set before super.dispatchDraw so the children draw inside it; the
        // background is drawn earlier in draw() and is not clipped.
        helper.clipToRoundRect(canvas, getMeasuredWidth(), getMeasuredHeight());
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper may replace either spec with an EXACTLY spec, so FrameLayout measures the
        // children against the size derived from the ratio.
        int[] specs = helper.measure(new int[]{widthMeasureSpec, heightMeasureSpec}, getLayoutParams());
        super.onMeasure(specs[0], specs[1]);
    }

    /**
     * 设置圆角半径
     */
    public void setRadius(final float radius) {
        // Only a positive radius that differs from the stored one is applied; zero or negative
        // values leave the current radius in place.
        if (radius > 0 && helper.getRadius() != radius) {
            helper.setRadius(radius);
            requestLayout();
        }
    }

    /**
     * 设置宽高比例，宽度未固定的情况（wrap_content）下，根据高度动态修改宽度
     *
     * @param ratio 宽高比例，比如 : 可以为 1f，2.5f
     */
    public void setRatio(float ratio) {
        // As with the radius, only a positive ratio that differs from the current one is stored
        // and triggers a new layout pass.
        if (ratio > 0 && helper.getRatio() != ratio) {
            helper.setRatio(ratio);
            requestLayout();
        }
    }

}
