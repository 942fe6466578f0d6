/*
 * Draws a circular button in three layers: an outline ring, a progress arc and a bitmap scaled
 * into the middle. Styled colors and stroke width are read first and then copied into the two
 * paints. onMeasure fixes the size and derives the radius and the arc and image rectangles, and
 * onDraw paints from that cached geometry. setStart, setPause and setProgress change the center
 * bitmap, reloading it only when the resource id changes, and then request a redraw.
 */
package com.tortatix.commonlib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tortatix.commonlib.R;

import app.log.LogUtil;

/**
 * 圆形按钮，带progress
 *
 * 通过调用setStart() setPause()来显示开始/暂停 图片
 * 通过修改progress来更改进度条
 */
public class ProgressButtonView extends View {
    /**
     * Fallback side length in pixels, used when the parent gives no size and as the cap under
     * AT_MOST.
     */
    private final int defaultSize = 50;
    private Paint circlePaint;
    private Paint progressPaint;
    private Bitmap centerImage;
    // 颜色
    private int outlineColor = 0xffa9dbff;
    /**
     * Overwritten in layoutRects from the measured width, so this value only matters before the
     * first measure.
     */
    private int radius = 40;
    // Progress参数
    private int progressColor = 0xff1178ea;
    /**
     * Percentage from 0 to 100; setProgress rejects anything outside that range.
     */
    private int progress;
    private int progressWidth = 5;
    // 内部图片
    private int imageResId = 0;
    /**
     * Recomputed in layoutRects as one and a half times the radius.
     */
    private int imageSize = 30;
    private int defaultImageSize = 30;

    /**
     * Each measureDimension call writes the same value to both fields.
     */
    private int width;
    private int height;

    private Point point = new Point();
    private RectF arcRect = new RectF();
    private RectF imageRect = new RectF();

    public ProgressButtonView(Context context) {
        super(context);
        initPaints();
    }

    public ProgressButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // The three-argument constructor has already built the paints; initPaints reuses the
        // existing Paint objects, so this call reapplies the same settings.
        initPaints();
    }

    public ProgressButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read before initPaints so the paints pick up the styled colors and width
        // rather than the field defaults.
        initAttributes(context, attrs, defStyle);
        initPaints();
    }



    private void layoutRects() {
        // The radius sits 5 pixels inside half the width, so a 50-pixel view gets radius 20 and a
        // 30-pixel image.
        radius = width / 2 - 5;
        // The arc box is inset by one pixel from the outline circle's bounds.
        arcRect.set(getCircleCenterX() - radius + 1, getCircleCenterY() - radius + 1,
                getCircleCenterY() + radius - 1, getCircleCenterY() + radius - 1);
        imageSize = (int) (radius * 1.5);
        imageRect.set(getCircleCenterX() - imageSize / 2, getCircleCenterY() - imageSize / 2,
                getCircleCenterY() + imageSize / 2, getCircleCenterY() + imageSize / 2);
    }

    private void drawImage(Canvas canvas) {
        // A recycled bitmap cannot be drawn, so a missing or recycled image is skipped; the null
        // source rectangle scales the whole bitmap into imageRect.
        if (centerImage != null && !centerImage.isRecycled()) {
            canvas.drawBitmap(centerImage, null, imageRect, null);
        }
    }

    private void drawOutlineCircle(Canvas canvas) {
        canvas.drawCircle(getCircleCenterX(), getCircleCenterY(), radius, circlePaint);
    }

    private void drawProgressArc(Canvas canvas) {
        // Starts at 270 degrees, the top of the circle, and sweeps clockwise by the progress
        // angle.
        canvas.drawArc(arcRect, 270, getProgressAngle(), false, progressPaint);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Without attributes, the field defaults stay in place.
        if (attrs == null) {
            LogUtil.error("ProgressButtonView", "initByAttributes: attributes is null>error!");
            return;
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ProgressButtonView, defStyleAttr, 0);
        outlineColor = a.getColor(R.styleable.ProgressButtonView_out_line_color, outlineColor);
        progressColor = a.getColor(R.styleable.ProgressButtonView_out_progress_color, progressColor);
        progressWidth = (int) a.getDimension(R.styleable.ProgressButtonView_out_progress_width, progressWidth);
        // The TypedArray is recycled once its values have been copied out.
        a.recycle();
    }

    private void initCenterImage(int resId) {
        if (resId <= 0) {
            Log.e("ProgressButtonView", "initCenterImgBitMap:resId <= 0");
            return;
        }
        // Skips decoding when the same resource is already loaded.
        if (resId == imageResId && centerImage != null) {
            return;
        }
        imageResId = resId;
        centerImage = BitmapFactory.decodeResource(getResources(), imageResId);
    }

    private void initPaints() {
        // 画外边圈
        if (circlePaint == null) {
            circlePaint = new Paint();
        }
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(outlineColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(2);
        // 进度条
        if (progressPaint == null) {
            progressPaint = new Paint();
        }
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(progressWidth);

    }

    private int getCircleCenterX() {
        return width / 2;
    }

    private int getCircleCenterY() {
        return height / 2;
    }

    private float getProgressAngle() {
        // Maps 0 to 100 onto a full turn, so progress 25 gives a 90 degree sweep.
        return progress / 100f * 360;
    }

    private int measureDimension(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = defaultSize;

        // EXACTLY uses the given size, AT_MOST caps the default (a 200-pixel limit yields 50), and
        // UNSPECIFIED falls back to the default.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        } else {
            result = defaultSize;
        }
        // Both fields are set here, so after onMeasure they hold the height result and the view is
        // treated as square.
        width = result;
        height = result;
        Log.d("ProgressButtonView", "measure:mHeight=" + height + " result=" + result);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOutlineCircle(canvas);
        drawProgressArc(canvas);
        drawImage(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = measureDimension(widthMeasureSpec);
        Log.d("ProgressButtonView", "onMeasure:width=" + measureWidth);
        int measureHeight = measureDimension(heightMeasureSpec);
        Log.d("ProgressButtonView", "onMeasure:height=" + measureHeight);
        setMeasuredDimension(measureWidth, measureHeight);
        // The geometry depends on the measured size, so it is rebuilt after every measure, before
        // the next draw.
        layoutRects();
    }

    /**
     * 显示开始图片
     * @param resId 中心图片资源id
     */
    public void setStart(int resId) {
        initCenterImage(resId);
        invalidate();
    }

    public void setPause(int resId) {
        initCenterImage(resId);
        invalidate();
    }

    /**
     * 设置进度并更新中心图片
     * @param progress 进度，0到100
     */
    public void setProgress(int progress, int resId) {
        // Out-of-range values are only logged; progress, image and display stay as they were.
        if (progress < 0 || progress > 100) {
            LogUtil.error("ProgressButtonView", "setProgress:progress is invalid progress=" + progress);
        } else {
            this.progress = progress;
            initCenterImage(resId);
            invalidate();
        }
    }
}
