/*
 * Reads its look from XML attributes once in the constructor, then draws in layers each frame:
 * background disc, progress wedge or disc, outline, then either the image or the text. Every
 * progress change passes through applyProgress, which clamps the value, redraws and tells the
 * listener. animateProgressFill drives it from a ValueAnimator, while setProgress, pause and reset
 * cancel that animator first. Pausing only dims the fill and makes later updates instant; no
 * separate paused progress is kept.
 */
package com.pelnenex.tortatix.view.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelnenex.tortatix.R;

/**
 * Round download progress: a pie that fills (clockwise from the top by default) as the progress
 * goes from 0 to max, with an optional outline, an image in the middle (such as a pause icon) and
 * an optional text. Progress can be set at once or animated to, and the pie can be paused.
 */
public class ProgressPieView extends View {

    /** The pie is a sector that sweeps round. */
    public static final int FILL_TYPE_RADIAL = 0;
    /** The pie is a disc that grows from the centre. */
    public static final int FILL_TYPE_CENTER = 1;

    private static final int DEFAULT_MAX = 100;
    private static final int DEFAULT_START_ANGLE = -90;
    private static final float DEFAULT_STROKE_WIDTH = 2f; // dp
    private static final float DEFAULT_TEXT_SIZE = 14f; // sp
    /** One percent of the range takes this long when animated. */
    private static final int ANIMATION_MS_PER_PERCENT = 15;

    public interface OnProgressListener {
        void onProgressChanged(int progress, int max);

        void onProgressCompleted();
    }

    private OnProgressListener mListener;
    private int mMax = DEFAULT_MAX;
    private int mProgress;
    /**
     * Canvas angles run clockwise from three o'clock, so the default -90 starts the pie at the
     * top.
     */
    private int mStartAngle = DEFAULT_START_ANGLE;
    /**
     * When set, the drawn arc is the remainder of the circle: its sweep is 360 degrees less than
     * the filled one, run the other way.
     */
    private boolean mInverted;
    private boolean mCounterclockwise;
    private boolean mShowStroke = true;
    private float mStrokeWidth;
    private boolean mShowText;
    private String mText;
    private int mProgressFillType = FILL_TYPE_RADIAL;
    private Drawable mImage;
    /**
     * The Rect and RectF are reused by every onDraw call instead of being created each frame.
     */
    private final Rect mImageRect = new Rect();

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mInnerRectF = new RectF();

    private ValueAnimator mAnimator;
    private boolean mIsPaused;
    /** Opacity, in percent, of the progress fill while paused. */
    private int mPauseAlphaPercent = 100;

    public ProgressPieView(Context context) {
        this(context, null);
    }

    public ProgressPieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressPieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressPieView, defStyleAttr, 0);
        mMax = a.getInteger(R.styleable.ProgressPieView_ppvMax, DEFAULT_MAX);
        mProgress = a.getInteger(R.styleable.ProgressPieView_ppvProgress, 0);
        mStartAngle = a.getInt(R.styleable.ProgressPieView_ppvStartAngle, DEFAULT_START_ANGLE);
        mInverted = a.getBoolean(R.styleable.ProgressPieView_ppvInverted, false);
        mCounterclockwise = a.getBoolean(R.styleable.ProgressPieView_ppvCounterclockwise, false);
        mShowStroke = a.getBoolean(R.styleable.ProgressPieView_ppvShowStroke, true);
        mStrokeWidth = a.getDimension(R.styleable.ProgressPieView_ppvStrokeWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STROKE_WIDTH, dm));
        mShowText = a.getBoolean(R.styleable.ProgressPieView_ppvShowText, false);
        mText = a.getString(R.styleable.ProgressPieView_android_text);
        mProgressFillType = a.getInteger(R.styleable.ProgressPieView_ppvProgressFillType, FILL_TYPE_RADIAL);
        mImage = a.getDrawable(R.styleable.ProgressPieView_ppvImage);
        mBackgroundPaint.setColor(a.getColor(R.styleable.ProgressPieView_ppvBackgroundColor, Color.TRANSPARENT));
        mProgressPaint.setColor(a.getColor(R.styleable.ProgressPieView_ppvProgressColor, 0xCCFFFFFF));
        mStrokePaint.setColor(a.getColor(R.styleable.ProgressPieView_ppvStrokeColor, Color.WHITE));
        int textColor = a.getColor(R.styleable.ProgressPieView_ppvTestColor, Color.WHITE);
        // android:textColor wins over ppvTestColor, which itself falls back to white.
        mTextPaint.setColor(a.getColor(R.styleable.ProgressPieView_android_textColor, textColor));
        mTextPaint.setTextSize(a.getDimension(R.styleable.ProgressPieView_android_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, dm)));
        a.recycle();

        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always a square, as large as the smaller side.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke width is inset so the outline, centred on the circle edge, stays inside
        // the padding; a 4 px stroke moves each side in by 2 px.
        float inset = mShowStroke ? mStrokeWidth / 2f : 0f;
        mInnerRectF.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        float radius = Math.min(mInnerRectF.width(), mInnerRectF.height()) / 2f;
        float cx = mInnerRectF.centerX();
        float cy = mInnerRectF.centerY();

        canvas.drawCircle(cx, cy, radius, mBackgroundPaint);

        // The paint's own alpha is saved and restored below, so pausing dims only this frame's
        // fill: alpha 204 at 50 percent draws with 102.
        int alpha = mProgressPaint.getAlpha();
        if (mIsPaused) {
            mProgressPaint.setAlpha(alpha * mPauseAlphaPercent / 100);
        }
        // A max of zero or less draws no fill instead of dividing by zero.
        float ratio = mMax <= 0 ? 0f : (float) mProgress / mMax;
        if (mProgressFillType == FILL_TYPE_CENTER) {
            // The disc grows with the radius, so half progress covers a quarter of the area.
            canvas.drawCircle(cx, cy, radius * ratio, mProgressPaint);
        } else {
            // Progress 25 of 100 gives a sweep of 90; inverted makes it -270, and counterclockwise
            // flips the sign, so a negative sweep runs from the start angle the other way round.
            float sweep = 360f * ratio;
            if (mInverted) {
                sweep = sweep - 360f;
            }
            if (mCounterclockwise) {
                sweep = -sweep;
            }
            // useCenter true joins the arc to the centre, giving a wedge rather than a chord-cut
            // segment.
            canvas.drawArc(mInnerRectF, mStartAngle, sweep, true, mProgressPaint);
        }
        mProgressPaint.setAlpha(alpha);

        if (mShowStroke && mStrokeWidth > 0) {
            canvas.drawCircle(cx, cy, radius, mStrokePaint);
        }

        if (mImage != null) {
            // The image keeps its own size but never exceeds the inner circle's bounding square.
            int half = (int) Math.min(radius,
                    Math.max(mImage.getIntrinsicWidth(), mImage.getIntrinsicHeight()) / 2f);
            // Drawables without an intrinsic size report -1, which ends up as 0 here, so they fill
            // the whole inner square.
            if (half <= 0) {
                half = (int) radius;
            }
            mImageRect.set((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            mImage.setBounds(mImageRect);
            mImage.draw(canvas);
        } else if (mShowText) {
            // With no text set, the percent is truncated: 57 of 200 shows 28%.
            String text = TextUtils.isEmpty(mText) ? (int) (ratio * 100) + "%" : mText;
            // ascent is negative and descent positive, so this centres the glyphs on cy; ascent
            // -40 and descent 10 give a baseline 15 px below the centre.
            float baseline = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            canvas.drawText(text, cx, baseline, mTextPaint);
        }
    }

    public int getProgress() {
        return mProgress;
    }

    public int getMax() {
        return mMax;
    }

    /**
     * Sets the progress at once, clamped to 0..max, and stops any fill animation.
     */
    public void setProgress(int progress) {
        stopAnimating();
        applyProgress(progress);
    }

    private void applyProgress(int progress) {
        // Clamped first, so a value above max is stored as max and a negative one as 0.
        int newProgress = Math.max(0, Math.min(progress, mMax));
        boolean changed = newProgress != mProgress;
        mProgress = newProgress;
        invalidate();
        // The listener hears only real changes, so a repeated animation frame or a clamped
        // duplicate is silent; completion fires each time progress moves onto max.
        if (mListener != null && changed) {
            mListener.onProgressChanged(mProgress, mMax);
            if (mProgress == mMax) {
                mListener.onProgressCompleted();
            }
        }
    }

    /**
     * Fills smoothly from the current progress to the given one. While paused the value is set
     * without animation.
     */
    public void animateProgressFill(int progress) {
        int target = Math.max(0, Math.min(progress, mMax));
        // While paused the jump is immediate, and setProgress reports it to the listener.
        if (mIsPaused) {
            setProgress(target);
            return;
        }
        stopAnimating();
        // Checked after cancelling, so a request for the current value still stops a running fill.
        if (target == mProgress) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mProgress, target);
        // Duration scales with the share of the range covered: 20 to 70 of 100 is 50 percent, 750
        // ms; a step under one percent still gets 15 ms.
        long percent = mMax <= 0 ? 0 : Math.abs(target - mProgress) * 100L / mMax;
        mAnimator.setDuration(Math.max(1, percent) * ANIMATION_MS_PER_PERCENT);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame passes through applyProgress, so the listener sees intermediate
                // values too.
                applyProgress((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void stopAnimating() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * Stops the fill where it is; later progress is shown without animation until resume.
     */
    public void pause() {
        stopAnimating();
        mIsPaused = true;
        invalidate();
    }

    /**
     * Enters the paused state with the progress fill drawn at the given opacity percent
     * (100 = as usual). The progress value itself is not changed.
     */
    public void setPauseProgress(int pauseAlphaPercent) {
        mPauseAlphaPercent = Math.max(0, Math.min(pauseAlphaPercent, 100));
        pause();
    }

    public void resume() {
        // An animation stopped by pause is not restarted; only later calls animate again.
        mIsPaused = false;
        invalidate();
    }

    /**
     * Back to the initial look: no progress, no image, not paused.
     */
    public void reset() {
        // Progress is zeroed directly, so the listener is not told; the text and the text switch
        // are kept.
        stopAnimating();
        mIsPaused = false;
        mPauseAlphaPercent = 100;
        mProgress = 0;
        mImage = null;
        invalidate();
    }

    public void setImageResource(int resId) {
        setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setImageDrawable(Drawable image) {
        mImage = image;
        invalidate();
    }

    public void setOnProgressListener(OnProgressListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the animator from updating a view that has left the window.
        stopAnimating();
        super.onDetachedFromWindow();
    }
}
