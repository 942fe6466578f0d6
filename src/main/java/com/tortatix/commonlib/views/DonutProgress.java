/*
 * Draws a circular record button in one of three states: an initial state and a cancel state show
 * only a filled inner circle with a label or bitmap, and a pressing state adds expanding, fading
 * wave circles behind it and a progress arc on its rim. Sizes and colors come from styled
 * attributes, read once in the constructor, after which the paints, bitmap and ring geometry are
 * built. The geometry is recomputed on every measure and draw. The state setters change the
 * status, texts and colors and then invalidate, while setRecordProgress only takes effect while
 * pressing. Waves are driven by a self-reposting Runnable that adds circles, and by drawWave,
 * which keeps requesting redraws until every circle has expired.
 */
package com.tortatix.commonlib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.tortatix.commonlib.R;

import utils.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DonutProgress extends View {

    private final int default_finished_color = Color.rgb(66, 145, 241);
    private final int default_unfinished_color = Color.rgb(204, 204, 204);
    private final int default_text_color = Color.WHITE;
    private final int default_inner_background_color = Color.RED;
    private final int default_max = 60;
    private final int default_startingDegree = 0;
    /**
     * These three are set in the constructor from density conversions before attributes are read,
     * because initByAttributes uses them as fallbacks: 12sp text, a 300dp size when unconstrained,
     * and a 10dp stroke.
     */
    private final float default_text_size;
    private final int min_size;
    private final float default_stroke_width;
    private final boolean default_show_progress = true;
    /**
     * Ratio of the largest wave radius to the ring's outer radius. With this default, a ring of
     * outer radius 110 gives waves that grow to 143.
     */
    private final float default_wave_max_radius_ratio=1.3f;

    /**
     * Explicit bitmap size from attributes. A value of 0 means the bitmap's own size is used for
     * positioning and the view size is used for zooming.
     */
    private float mInnerDrawableHeight;
    private float mInnerDrawableWidth;

    private float mWaveMaxRadiusRatio=default_wave_max_radius_ratio;

    /**
     * Whether the progress arc is drawn; even when true, it appears only in the pressing status.
     */
    private  boolean isShowProgress=default_show_progress;

    protected Paint textPaint;
    private Paint finishedPaint;
    private Paint unfinishedPaint;

    //内部圆画笔
    private Paint innerCirclePaint;
    /**
     * Outer radius of the ring: the configured radius truncated to an int, plus the larger stroke
     * width, recomputed by calculateProgressParam. It is the radius of the filled inner circle and
     * the base for both wave radii.
     */
    private float mRealDonutRadius;

    private RectF finishedOuterRect = new RectF();
    private RectF unfinishedOuterRect = new RectF();

    private float progress = 0;
    /**
     * Upper bound for progress, kept positive by setMax; it is the denominator of the arc angle.
     */
    private int max;

    // draw text
    private String prefixText = "";
    private String suffixText = "%";
    /**
     * When non-null, it replaces the prefix + progress + suffix label.
     */
    private String text = null;
    private int textColor;
    private float textSize;
    private int innerBottomTextColor;
    private float innerBottomTextHeight;

    // attrs
    private float finishedStrokeWidth;
    private float unfinishedStrokeWidth;
    private int unfinishedStrokeColor;
    private int finishedStrokeColor;
    private float mDonutRadius;//donut_radius
    /**
     * Drawable shown in the center. A value of 0 means none, and drawPicText draws a bitmap only
     * when this is non-zero.
     */
    private int attributeResourceId  = 0;
    /**
     * When set, drawPicText rescales the bitmap on each draw via zoomImage.
     */
    private boolean isDrawableZoom = false;
    private boolean showText;
    private int startingDegree;
    private int innerBackgroundColor;
    private Bitmap bitmap;

    public DonutProgress(Context context) {
        this(context, null);
    }

    //开始录音状态
    public void setPressingStatus(String innerText,int color){
        // Switching to the pressing status is what lets onDraw draw waves and the progress arc.
        // startWave reads innerBackgroundColor for the wave color, so the inner color is set
        // before it runs.
        mStatus=ALBUM_RECORD_STATUS_PRESSING;
        setText(innerText);
        setInnerBackgroundColor(color);
        setUnFinishedBackgroundColor(mCancelColor);
        startWave();
        refresh();
    }

    public void setPressingStatus(String innerText){
        // Uses the inner circle color defined in the library's resources.
        setPressingStatus(innerText,getResources().getColor(R.color.record_init_inner_circle_color));
    }

    public void setInit(String innerText,int color){
        // Resets to the idle look: waves are stopped and cleared and progress returns to 0, so a
        // later pressing status starts with an empty arc.
        mStatus=ALBUM_RECORD_STATUS_INIT;
        stopImmediately();
        setText(innerText);
        setInnerBackgroundColor(color);
        setUnFinishedBackgroundColor(mCancelColor);
        setProgress(0);
        refresh();
    }
    public void setInit(String innerText){
        setInit(innerText,getResources().getColor(R.color.record_init_inner_circle_color));
    }

    public void setCancelStatus(String innerText){
        // Stops and clears waves and paints the inner circle in the color of the
        // donut_cancel_color attribute (red by default); no arc or waves are drawn in this status.
        mStatus=ALBUM_RECORD_STATUS_CANCEL;
        stopImmediately();
        setText(innerText);
        setInnerBackgroundColor(mCancelColor);
        setUnFinishedBackgroundColor(mCancelColor);
        refresh();
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs,
                         int defStyle) {
        // Order matters here. The density-based defaults must exist before initByAttributes uses
        // them as fallbacks, and the paints, bitmap and geometry are all built from the values
        // those attributes set. The TypedArray is recycled once it has been read.
        super(context, attrs, defStyle);

        default_text_size = DensityUtil.spToPx(getResources(), 12);
        min_size = (int) DensityUtil.dpToPx(getResources(), 300);
        default_stroke_width = DensityUtil.dpToPx(getResources(), 10);

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DonutProgress, defStyle, 0);
        initByAttributes(attributes);
        attributes.recycle();

        initPainters();
        createBitmap();
        // The view has not been measured yet, so the center is (0, 0) here; onMeasure and onDraw
        // compute the geometry again with real sizes.
        calculateProgressParam();
    }

    private void createBitmap() {
        // Only positive ids load a bitmap, and the previous one is recycled first. An id of 0
        // leaves any old bitmap in place, but drawPicText skips it because it checks the id.
        if (attributeResourceId > 0) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            bitmap = BitmapFactory.decodeResource(getResources(), attributeResourceId);
        }
    }


    /**
     * Side length from the last measure pass. Both fields always get the same value, so the view
     * is treated as a square and its center is half of it.
     */
    private int mMyWidth = 0;
    private int mMyHeight = 0;

    private  int mCancelColor;

    /**
     * Current state; onDraw draws waves and the progress arc only for PRESSING.
     */
    private int mStatus = ALBUM_RECORD_STATUS_INIT;
    private static final int ALBUM_RECORD_STATUS_INIT=0;//初始状态
    private static final int ALBUM_RECORD_STATUS_PRESSING=1;//按住拍摄
    private static final int ALBUM_RECORD_STATUS_CANCEL=2;//不可拍摄

    private int getCircleCenterX(){
        return mMyWidth/2;
    }

    private int getCircleCenterY(){
        return mMyHeight/2;
    }

    private void drawInnerCircle(Canvas canvas) {
        canvas.drawCircle(getCircleCenterX(), getCircleCenterY(), mRealDonutRadius,
                innerCirclePaint);
    }

    private void drawPicText(Canvas canvas) {
        if (showText) {
            String pictureText = null;
            // The label is the explicit text if one is set. Otherwise it is the prefix, the float
            // progress and the suffix, e.g. "15.0%" with the default empty prefix and % suffix.
            if (text != null) {
                pictureText = text;
            } else {
                pictureText = prefixText + progress + suffixText;
            }
            if (!TextUtils.isEmpty(pictureText)) {
                // Ascent is negative, so this sum is usually negative and the baseline lands below
                // the center. With ascent -11 and descent 3 the sum is -8, and the baseline sits
                // 24 pixels below center.
                float textHeight = textPaint.descent() + textPaint.ascent();
                canvas.drawText(pictureText,
                        (getCircleCenterX()) - (textPaint.measureText(pictureText) / 2.0f),
                        (getCircleCenterY() - textHeight * 3.0f), textPaint);
            }
        }

        if (attributeResourceId != 0 && bitmap != null && !bitmap.isRecycled()) {
            // Position uses the explicit size, or else the bitmap size read before any zoom below.
            float drable_width = mInnerDrawableWidth;
            float drable_height = mInnerDrawableHeight;
            if (drable_width == 0) {
                drable_width = bitmap.getWidth();
            }

            if (drable_height == 0) {
                drable_height = bitmap.getHeight();
            }

            // The zoomed bitmap replaces the field, so later draws rescale the already scaled
            // copy. Once that copy covers the target, the computed scale is 1 and its size stays
            // the same.
            if (isDrawableZoom) {
                bitmap = zoomImage();
            }
            // With a label, the bitmap's bottom edge sits at the center, leaving the area below
            // for the text; without one, the bitmap is centered.
            if (showText) {
                canvas.drawBitmap(bitmap,
                        (getCircleCenterX()) - (drable_width / 2.0f),
                        (getCircleCenterY() - drable_height * 1.0f), null);
            } else {
                canvas.drawBitmap(bitmap,
                        (getCircleCenterX()) - (drable_width / 2.0f),
                        (getCircleCenterY() - drable_height / 2.0f), null);
            }
        }
    }

    /**
     * Scales the bitmap uniformly by the larger of the two target-to-source ratios, so the result
     * covers the target box in both dimensions. For a 50x100 bitmap and a 200x200 target, the
     * ratios are 4 and 2, giving a 200x400 result. The target is the explicit drawable size or,
     * where that is 0, the measured view size.
     */
    private Bitmap zoomImage() {

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        float drable_width = mInnerDrawableWidth;
        float drable_height = mInnerDrawableHeight;
        if (drable_width == 0) {
            drable_width = mMyWidth;
        }

        if (drable_height == 0) {
            drable_height = mMyHeight;
        }

        // 计算缩放比例
        float scaleWidth = 0;
        float scaleHeight = 0;
        scaleWidth = drable_width / originalWidth;
        scaleHeight = drable_height / originalHeight;

        float scale = Math.max(scaleWidth, scaleHeight);

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, originalWidth,
                originalHeight, matrix, true);
    }

    /**
     * The finished arc starts at 270 degrees, the top of the circle in the canvas's
     * clockwise-from-3-o'clock system, and sweeps the progress angle. The unfinished arc sweeps
     * the remaining 360 minus that angle, starting at startingDegree plus the angle minus 90.
     * Example: max 60 and progress 15 give 90 degrees, so the finished arc runs from 270 to 360,
     * and the unfinished arc starts at 0 and sweeps 270.
     */
    private void drawProgress(Canvas canvas) {
        canvas.drawArc(finishedOuterRect, 270, getProgressAngle(), false,
                finishedPaint);
        canvas.drawArc(unfinishedOuterRect,
                getStartingDegree() + getProgressAngle() - 90,
                360 - getProgressAngle(), false, unfinishedPaint);
    }


    /**
     * 波纹圆的集合
     */
    private List<WaveCircle> mCircleList = new ArrayList<WaveCircle>();

    /**
     * One expanding wave, timed from its creation. Its radius and alpha are computed from the
     * current time, so nothing is updated between frames. Circles are only created once startWave
     * has run, and startWave ensures an interpolator is set.
     */
    private class WaveCircle {

        private long startTime = System.currentTimeMillis();

        int getAlpha() {
            // Fades from mMaxAlph to 0 as the radius moves from the initial to the max radius. The
            // radius has already passed through the interpolator, and this applies it again. With
            // a linear interpolator, halfway through the duration the alpha is 255 - 0.5*255 =
            // 127.
            float percent = ((getRadius() - mInitialRadius))
                    / (mMaxRadius - mInitialRadius);

            return (int) (mMaxAlph - mInterpolator.getInterpolation(percent)
                    * mMaxAlph);
        }

        float getRadius() {
            // Fraction of mDuration that has elapsed. With a 2000 ms duration, 1000 ms gives 0.5;
            // with a linear interpolator, initial radius 80 and max 143, that is a radius of
            // 111.5.
            float percent = (System.currentTimeMillis() - startTime) * 1.0f
                    / mDuration;

            return mInitialRadius
                    + mInterpolator.getInterpolation(percent)
                    * (mMaxRadius - mInitialRadius);
        }

    }


    private void drawWave(Canvas canvas){
        WaveCircle circle;
        float radius;
        // Draws live circles and removes those older than mDuration through the iterator; apart
        // from stopImmediately, this is the only place circles are removed. While any circle
        // remains it schedules another redraw in 20 ms, so waves keep animating after stop() until
        // the last one expires.
        Iterator<WaveCircle> iterator = mCircleList.iterator();
        while (iterator.hasNext()) {
            circle = iterator.next();
            radius = circle.getRadius();
            if ((System.currentTimeMillis() - circle.startTime) < mDuration) {
                // Alpha is set per circle on the shared paint, overriding the alpha of the color
                // given to setColor.
                mPaint.setAlpha(circle.getAlpha());
                canvas.drawCircle(getCircleCenterX(), getCircleCenterX(), radius,
                        mPaint);
            } else {
                iterator.remove();
            }
        }

        if (mCircleList.size() > 0) {
            postInvalidateDelayed(20);
        }
    }

    private boolean isLogOn = false;
    private void log(String tag, String message) {
        // Messages reach Log.e only when isLogOn is true, and it starts as false.
        if (isLogOn)  {
            Log.e(tag, message);
        }
    }

    /**
     *
     * Set the interpolator of the wave. The animation of the wave
     * will change accoding to the change of the interpolator.
     *
     * @param interpolator
     *            the interpolator of the wave.
     */
    public void setInterpolator(Interpolator interpolator) {
        // A null argument falls back to a linear interpolator, so the wave math always has one
        // after this call.
        this.mInterpolator = interpolator;
        if (interpolator == null) {
            this.mInterpolator = new LinearInterpolator();
        }
    }

    /**
     *
     * Set the initial radius of the wave.
     *
     * @param radius
     *            the initial radius.
     */
    public void setInitialRadius(float radius) {
        this.mInitialRadius = radius;
    }

    /**
     * Set the max radius for the wave.
     *
     * @param maxradius
     *            the max radius for the wave.
     */
    public void setMaxRadius(float maxradius) {
        this.mMaxRadius = maxradius;
    }

    /**
     *
     * Set the duration of the wave animation.
     *
     * @param duration
     *            the duration of the wave.
     */
    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    /**
     *
     * Set the speed of generating new wave circles.
     *
     * @param speed
     *            the speed of the wave.
     */
    public void setSpeed(int speed) {
        this.mSpeed = speed;
    }

    /**
     *
     * Set the color of the wave
     *
     * @param color
     *            the color of the wave
     */
    public void setColor(int color) {
        mPaint.setColor(color);
    }

    /**
     * Set the style of the wave. You can control whether the
     * wave is fill or stroke.
     *
     * @param style
     *            The style of the wave.
     */
    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    /**
     * Start animation.
     */
    public void startWave() {
        // Reapplies duration, fill style, color and interpolator, and sets the max wave radius
        // from the current ring radius, so waves match the ring only once the view has been
        // measured. The color is the inner background color, or DEFAULT_COLOR when that is 0. Only
        // a call made while stopped starts the posting chain; later calls just refresh these
        // settings.
        setDuration(mDuration);
        setStyle(Paint.Style.FILL);
        setColor(innerBackgroundColor==0?DEFAULT_COLOR:innerBackgroundColor);
        setInterpolator(mInterpolator);
        mMaxRadius=mRealDonutRadius*mWaveMaxRadiusRatio;
        if (!mIsRunning) {
            mIsRunning = true;
            mCreateCircle.run();
        }
    }

    /**
     *
     * Stop the animation.
     */
    public void stop() {
        // Only clears the flag. The pending mCreateCircle post sees it and stops reposting, while
        // existing circles finish their animation.
        mIsRunning = false;
    }

    public void stopImmediately() {
        // Also drops every live circle and redraws, so the waves vanish at once.
        mIsRunning = false;
        if (mCircleList!=null) {
            mCircleList.clear();
        }
        invalidate();
    }

    private void newCircle() {
        // Limits creation to one circle per mSpeed ms. This keeps the spacing even if two posting
        // chains are pending, which happens when startWave runs after stop() but before the old
        // post has fired.
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastCreateTime < mSpeed) {
            return;
        }
        WaveCircle circle = new WaveCircle();
        mCircleList.add(circle);
        mLastCreateTime = currentTime;
    }

    private Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every mSpeed ms while running; once mIsRunning is false, the chain
            // ends at its next run.
            if (mIsRunning) {
                newCircle();
                postDelayed(mCreateCircle, mSpeed);
            }
        }
    };

    private long mLastCreateTime;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mIsRunning;
    /**
     * Starting value only: calculateProgressParam overwrites it with 8/11 of the ring radius.
     */
    private float mInitialRadius = 120;
    private float mMaxRadius;
    /**
     * Wave lifetime and spacing in ms. With these defaults about five circles are alive at once
     * (2000 / 400).
     */
    private long mDuration = 2000;
    private int mSpeed = 400;
    /**
     * Null until setInterpolator runs, which startWave does.
     */
    private Interpolator mInterpolator;

    private static final int DEFAULT_COLOR = 0x5B8BB8;
    private int mMaxAlph = 255;


    protected void initByAttributes(TypedArray attributes) {
        // Reads every styled attribute with a fallback default. setMax runs before setProgress, so
        // the wrap in setProgress uses the attribute's max.
        finishedStrokeColor = attributes.getColor(R.styleable.DonutProgress_donut_finished_color, default_finished_color);
        unfinishedStrokeColor = attributes.getColor(R.styleable.DonutProgress_donut_unfinished_color, default_unfinished_color);
        showText = attributes.getBoolean(R.styleable.DonutProgress_donut_show_text, true);
        attributeResourceId = attributes.getResourceId(R.styleable.DonutProgress_donut_inner_drawable, 0);
        isDrawableZoom = attributes.getBoolean(R.styleable.DonutProgress_dount_is_drawable_zoom, false);
        setMax(attributes.getInt(R.styleable.DonutProgress_donut_max, default_max));
        setProgress(attributes.getFloat(R.styleable.DonutProgress_donut_progress, 0));


        finishedStrokeWidth = attributes.getDimension(R.styleable.DonutProgress_donut_finished_stroke_width, default_stroke_width);
        unfinishedStrokeWidth = attributes.getDimension(R.styleable.DonutProgress_donut_unfinished_stroke_width, default_stroke_width);
        mDonutRadius=attributes.getDimension(R.styleable.DonutProgress_donut_radius,100f);
        mCancelColor = attributes.getColor(R.styleable.DonutProgress_donut_cancel_color, Color.RED);


        // Label attributes are read only when text is shown. Otherwise textColor and textSize stay
        // 0, and the text paint is not created.
        if (showText) {
            if (attributes.getString(R.styleable.DonutProgress_donut_prefix_text) != null) {
                prefixText = attributes.getString(R.styleable.DonutProgress_donut_prefix_text);
            }
            if (attributes.getString(R.styleable.DonutProgress_donut_suffix_text) != null) {
                suffixText = attributes.getString(R.styleable.DonutProgress_donut_suffix_text);
            }
            if (attributes.getString(R.styleable.DonutProgress_donut_text) != null) {
                text = attributes.getString(R.styleable.DonutProgress_donut_text);
            }
            textColor = attributes.getColor(R.styleable.DonutProgress_donut_text_color, default_text_color);
            textSize = attributes.getDimension(R.styleable.DonutProgress_donut_text_size, default_text_size);
        }

        startingDegree = attributes.getInt(R.styleable.DonutProgress_donut_circle_starting_degree, default_startingDegree);

        innerBackgroundColor = attributes.getColor(R.styleable.DonutProgress_donut_background_color, Color.RED);
        isShowProgress=attributes.getBoolean(R.styleable.DonutProgress_dount_show_progress,default_show_progress);
        mInnerDrawableWidth=attributes.getDimension(R.styleable.DonutProgress_donut_inner_drawable_width,0);
        mInnerDrawableHeight=attributes.getDimension(R.styleable.DonutProgress_donut_inner_drawable_height,0);
        mWaveMaxRadiusRatio=attributes.getFloat(R.styleable.DonutProgress_donut_wave_max_radius_ratio,default_wave_max_radius_ratio);
    }

    protected void initPainters() {
        // Each init method reuses an existing Paint and reapplies the current fields, so setters
        // call them again after changing a color or size.
        initTextPaint();
        initFinishedPaint();
        initUnfinishedPaint();
        initInnerCirclePaint();
    }

    private void initTextPaint() {
        // The text paint exists only once showText has been true; drawPicText touches it only in
        // that case.
        if (showText) {
            if (textPaint == null) {
                textPaint = new TextPaint();
            }
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
        }
    }


    private void initFinishedPaint() {
        if (finishedPaint == null) {
            finishedPaint = new Paint();
        }
        finishedPaint.setColor(finishedStrokeColor);
        // Round caps give the finished arc rounded ends; the unfinished arc keeps Paint's default
        // butt caps.
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setAntiAlias(true);
        finishedPaint.setStrokeWidth(finishedStrokeWidth);
    }


    private void initUnfinishedPaint() {
        if (unfinishedPaint == null) {
            unfinishedPaint = new Paint();
        }
        unfinishedPaint.setColor(unfinishedStrokeColor);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setAntiAlias(true);
        unfinishedPaint.setStrokeWidth(unfinishedStrokeWidth);
    }

    private void initInnerCirclePaint() {
        if (innerCirclePaint == null) {
            innerCirclePaint = new Paint();
        }
        innerCirclePaint.setColor(innerBackgroundColor);
        innerCirclePaint.setAntiAlias(true);
    }

    /**
     * EXACTLY uses the given size. AT_MOST uses the 300dp default capped by the limit, and
     * UNSPECIFIED uses the default. For example, AT_MOST 600px where 300dp is 900px gives 600. The
     * result is stored as both side lengths.
     */
    private int measure(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = min_size;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        mMyWidth = result;
        mMyHeight = result;
        return result;
    }




    /**
     * The arc rectangles are inset by half the larger stroke, so each stroke, centered on the
     * rect's edge, stays within the outer radius. Example: view 300, radius 100, stroke 10 give
     * outer radius 110 and a rect from 45 to 255, so the stroke spans radii 100 to 110. The
     * initial wave radius becomes 8/11 of the outer radius, 80 here.
     */
    private void calculateProgressParam(){
        float maxStrokeWidth = Math.max(finishedStrokeWidth,unfinishedStrokeWidth);
        mRealDonutRadius = getCircleWidth() + maxStrokeWidth;
        finishedOuterRect.set(getCircleCenterX() - mRealDonutRadius + maxStrokeWidth / 2,
                getCircleCenterY() - mRealDonutRadius + maxStrokeWidth / 2,
                getCircleCenterY() + mRealDonutRadius - maxStrokeWidth / 2,
                getCircleCenterY() + mRealDonutRadius - maxStrokeWidth / 2);

        unfinishedOuterRect.set(getCircleCenterX() - mRealDonutRadius + maxStrokeWidth / 2,
                getCircleCenterY() - mRealDonutRadius + maxStrokeWidth / 2,
                getCircleCenterY() + mRealDonutRadius - maxStrokeWidth / 2,
                getCircleCenterY() + mRealDonutRadius - maxStrokeWidth / 2);
        setInitialRadius(mRealDonutRadius*(float)8/(float)11);
        log(TAG, "calculateProgressParam:" + mRealDonutRadius+"finishedOuterRect:"+finishedOuterRect.toString()+"unfinishedOuterRect:"+unfinishedOuterRect.toString());
    }

    public int getInnerBackgroundColor() {
        return innerBackgroundColor;
    }

    public int getMax() {
        return max;
    }


    public float getProgress() {
        return progress;
    }


    private float getProgressAngle() {
        // Progress as a fraction of max, times 360; 15 of 60 gives 90 degrees.
        return getProgress() / (float) max * 360f;
    }


    public int getStartingDegree() {
        return startingDegree;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    public boolean isShowText() {
        return showText;
    }

    /**
     * Geometry is recomputed every frame before drawing. Layers go back to front: waves (pressing
     * only), the filled inner circle, the progress arc (pressing only, and only when enabled),
     * then the label and bitmap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        calculateProgressParam();
        if (mStatus == ALBUM_RECORD_STATUS_PRESSING)
            drawWave(canvas);
        drawInnerCircle(canvas);
        if (isShowProgress && mStatus == ALBUM_RECORD_STATUS_PRESSING)
            drawProgress(canvas);
        drawPicText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measure(widthMeasureSpec);
        // Both dimensions are measured from the width spec, and measure sets both stored sides, so
        // the view is laid out square.
        int height = measure(widthMeasureSpec);

        setMeasuredDimension(width, height);

        innerBottomTextHeight = getCircleWidth() - getCircleWidth() * 3 / 4;

        // Geometry is refreshed here because the center depends on the size just measured.
        calculateProgressParam();
    }


    public void setInnerBackgroundColor(int innerBackgroundColor) {
        this.innerBackgroundColor = innerBackgroundColor;
        // Rebuilds the inner circle paint without requesting a redraw; the status setters
        // invalidate afterwards.
        initInnerCirclePaint();
    }

    public void setMax(int max) {
        // Zero or negative values are ignored and the previous max is kept.
        if (max > 0) {
            this.max = max;
        }
    }

    /**
     * Set progress of the circle
     */
    public void setProgress(float progress) {
        // Values above max wrap by float remainder: with max 60, 75 becomes 15, while exactly 60
        // stays and draws a full circle. No redraw is requested here.
        this.progress = progress;
        if (this.progress > getMax()) {
            this.progress %= getMax();
        }
    }

    public void setRecordProgress(float progress){
        // Ignored outside the pressing status, so progress pushed after a cancel or reset does not
        // change the arc. Otherwise it stores the wrapped value and redraws.
        if (mStatus != ALBUM_RECORD_STATUS_PRESSING){
            log(TAG, "setRecordProgress:status is :" +mStatus+">>error!");
            return;
        }
        setProgress(progress);
        refresh();
    }
    private void refresh() {
        invalidate();
    }


    public void setShowText(boolean showText) {
        // Enabling creates the text paint if needed. It uses the textColor and textSize from
        // attributes, which are 0 if text was disabled at inflation.
        this.showText = showText;
        initTextPaint();
    }

    public void setStartingDegree(int startingDegree) {
        this.startingDegree = startingDegree;
    }

    public void setText(String text) {
        // Does not redraw; the status setters call refresh afterwards.
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        initTextPaint();
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        initTextPaint();
        invalidate();
    }

    public void setUnFinishedBackgroundColor(int unFinishedBackgroundColor) {
        this.unfinishedStrokeColor = innerBackgroundColor;
        initUnfinishedPaint();
    }

    private int getCircleWidth(){
        // Truncates the configured radius to whole pixels; calculateProgressParam adds the stroke
        // width to it.
        return (int) mDonutRadius;
    }
    private static final String TAG = "DountProgress";

    public void changeInnerDrawableResId(int resId){
        // Loads the new drawable through createBitmap. A non-positive id loads nothing, and an id
        // of 0 also hides the bitmap.
        attributeResourceId= resId;
        createBitmap();
        refresh();
    }

    public void release() {
        // Stops the waves and clears the circles. A post of mCreateCircle that is still pending
        // ends the chain when it runs.
        stopImmediately();
    }
}
