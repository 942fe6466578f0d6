/*
 * Holds the aspect-ratio and corner-radius settings for a ratio-aware view and turns them into
 * measure specs and a canvas clip. The constructor reads them from the RatioLayout styleable and
 * parses the ratio from a "w:h" string. measure() rewrites the width and height specs from the
 * ratio, and clipToRoundRect() is called while drawing. A positive uniform radius takes precedence
 * over the four per-corner radii. A ratio of -1 means no ratio is set, and measure() then returns
 * the specs unchanged.
 */
package com.selrovel.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tortatix.commonlib.R;

public class RatioHelper {

    /**
     * Reused across draws and reset before each rebuild, so repeated clipToRoundRect calls don't
     * pile up shapes in the path.
     */
    private final Path clipPath = new Path();
    private float radius;
    /**
     * 四个角的圆角view扣的半径
     */
    private float leftTopRadius, rightTopRadius, leftBottomRadius, rightBottomRadius;
    /**
     * Width divided by height; -1 marks it as unset, and any value of zero or less turns off ratio
     * sizing in measure().
     */
    private float ratio = -1f;

    /**
     * Once clipping is set up, this adds the anti-alias and bitmap-filter paint flags to
     * everything drawn on the canvas.
     */
    private final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public RatioHelper(Context context, AttributeSet attrs) {
        // Without attributes, as when the view is created in code, every radius stays 0 and the
        // ratio stays -1.
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        String ratioStr = ta.getString(R.styleable.RatioLayout_ratio_w2h);
        // Example: "16:9" splits into 16 and 9, giving a ratio of about 1.78. A string without a
        // colon, with more than two parts, or with non-numeric parts leaves the ratio at -1.
        if (!TextUtils.isEmpty(ratioStr) && ratioStr.contains(":")) {
            String[] s = ratioStr.trim().split(":");
            if (null != s && s.length == 2) {
                try {
                    ratio = Float.parseFloat(s[0].trim()) / Float.parseFloat(s[1].trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        radius = ta.getDimension(R.styleable.RatioLayout_radius, 0);
        leftTopRadius = ta.getDimension(R.styleable.RatioLayout_left_top_radius, 0);
        rightTopRadius = ta.getDimension(R.styleable.RatioLayout_right_top_radius, 0);
        leftBottomRadius = ta.getDimension(R.styleable.RatioLayout_left_bottom_radius, 0);
        rightBottomRadius = ta.getDimension(R.styleable.RatioLayout_right_bottom_radius, 0);
        // The TypedArray is recycled only after every attribute has been read.
        ta.recycle();
    }

    public void clipToRoundRect(Canvas canvas, int width, int height) {
        if (radius > 0) {
            clipPath.reset();
            canvas.setDrawFilter(drawFilter);
            RectF rectF = new RectF(0, 0, width, height);
            clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        } else if (leftTopRadius > 0 || rightTopRadius > 0 || leftBottomRadius > 0 || rightBottomRadius > 0) {
            clipPath.reset();
            canvas.setDrawFilter(drawFilter);
            RectF rectF = new RectF(0, 0, width, height);
            // addRoundRect takes an x/y pair for each corner, clockwise from top-left, so each
            // radius is repeated and bottom-right comes before bottom-left.
            float[] outerRad = new float[]{leftTopRadius, leftTopRadius,
                    rightTopRadius, rightTopRadius,
                    rightBottomRadius, rightBottomRadius,
                    leftBottomRadius, leftBottomRadius};
            clipPath.addRoundRect(rectF, outerRad, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
    }

    public float getRadius() {
        return radius;
    }

    /**
     * 默认-1，未设置比例
     */
    public float getRatio() {
        return ratio;
    }

    /**
     * args is changed in place and returned: index 0 holds the width spec and index 1 the height
     * spec. A side counts as fixed if its mode is EXACTLY or if its layout param is not
     * wrap_content. The free side is then forced to EXACTLY. Example: with ratio 1.5, height
     * EXACTLY 200 and width AT_MOST, the width becomes EXACTLY 300.
     */
    public int[] measure(int[] args, ViewGroup.LayoutParams params) {
        int widthMeasureSpec = args[0];
        int heightMeasureSpec = args[1];
        if (ratio > 0) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int mode = View.MeasureSpec.EXACTLY;
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            if ((widthMode != mode && heightMode == mode) || (params.width == ViewGroup.LayoutParams.WRAP_CONTENT && params.height != ViewGroup.LayoutParams.WRAP_CONTENT)) { // 高度确定，根据高度计算宽度
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.round(heightSize * ratio), mode);
            } else if ((widthMode == mode && heightMode != mode) || (params.width != ViewGroup.LayoutParams.WRAP_CONTENT && params.height == ViewGroup.LayoutParams.WRAP_CONTENT)) { // 宽度确定
                // Width fixed, height free: height = round(widthSize / ratio), so a width of 300
                // with ratio 1.5 gives a height of 200.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.round(widthSize / ratio), mode);
            } else if ((widthMode == mode && heightMode == mode) || (params.width != ViewGroup.LayoutParams.WRAP_CONTENT && params.height != ViewGroup.LayoutParams.WRAP_CONTENT)) { // 宽高都确定
                // 判断是否超出了父容器的宽度
                int calculatedWidth = Math.round(heightSize * ratio);
                // Both sides fixed: keep the height when height × ratio fits the width, otherwise
                // keep the width and shrink the height, so the result fits inside both. At 400×200
                // with ratio 1.5, a width of 300 fits; at 200×200 it doesn't, so the height
                // becomes round(200/1.5) = 133.
                if (calculatedWidth <= widthSize) {
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(calculatedWidth, mode);
                } else {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.round(widthSize / ratio), mode);
                }
            }
        }
        args[0] = widthMeasureSpec;
        args[1] = heightMeasureSpec;
        return args;
    }

    /**
     * Only stores the value; the caller has to request layout or redraw itself.
     */
    public RatioHelper setRadius(final float radius) {
        this.radius = radius;
        return this;
    }

    /**
     * 设置宽高比例，宽度未固定的情况（wrap_content）下，根据高度动态修改宽度
     *
     * @param ratio 宽高比例，比如 : 可以为 1f，2.5f
     */
    public RatioHelper setRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

}
