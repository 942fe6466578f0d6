/*
 * Draws a ring progress indicator and animates it from the current progress up to the maximum.
 * Styled attributes fix the radius, stroke width, colours and sweep direction once in the
 * constructor, and init builds three paints from them. onDraw then paints the full background
 * ring, the reached arc whose sweep comes from mCurrentProgress, and a filled disc inside the
 * ring. The fluent setters only store values, so build() or the running animator is what triggers
 * a redraw. startProgressAnim, pauseProgressAnim and cancelProgressAnim share mCurrentProgress and
 * mCurrentPlayTime, which lets a paused run resume for only its remaining time.
 */
package com.pelnenex.tortatix.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.DisplayUtil;

/**
 * 圆形动画ProgressBar
 */
public class CircleProgressBar extends View {
    private static final String TAG = "CircleProgressBar";

    private static final int ROTATE_DIRECTION_CLOCKWICE = 0;           //顺时针
    private static final int ROTATE_DIRECTION_COUNTER_CLOCKWICE = 1;   //逆时针

    private Paint mUnReachedCirclePaint;        //未到达值 的圆
    private Paint mReachedCirclePaint;          //已到达值 的圆弧
    private Paint mInsideCirclePaint;           //中间的实心圆

    private float mOutsideRadius;    //外层的圆的半径
    private float mProgressWidth;           //progress宽度
    /**
     * Progress value that maps to a full 360 degree sweep; set it before setStartProgress, which
     * converts through it.
     */
    private float mMaxProgress = 100;        //最大progress  默认是 100
    private float mCurrentProgress;         //当前progress

    private int mRotateDirection;        //圆弧旋转方向

    private int mInsideCircleColor;      //里面的圆背景色
    private int mUnreachedColor;        //未到达圆弧色
    private int mReachedColor;          //已到达圆弧色

    /**
     * Canvas angle in degrees where the reached arc begins; 0 is the three o'clock position and
     * positive angles turn clockwise.
     */
    private float mStartAngle;          //起始角度

    private ValueAnimator mProgressAnimator;    //进度动画
    private long mAnimDuration;          //动画执行时长

    /**
     * Milliseconds already played across earlier paused runs; startProgressAnim subtracts this
     * from mAnimDuration.
     */
    private long mCurrentPlayTime;        //当前动画运行时长 用于动画 暂停、继续

    /**
     * Set by the cancel callback so that the end callback following a cancel does not report
     * completion to the listener.
     */
    private boolean isCanceled = false;

    private OnProgressAnimationEndListener mOnProgressAnimationEndListener;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //通过自定义属性给相应的成员变量赋值
        obtainStyledAttributes(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reads each attribute by its position in the CircleProgressBar styleable array, falling back
     * to the shown defaults, and recycles the array once every field is filled.
     */
    private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme
                .obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, defStyleAttr, 0);
        mOutsideRadius = typedArray.getDimension(1,
                DisplayUtil.dip2px(context, 100));

        mUnreachedColor = typedArray.getColor(5,
                ContextCompat.getColor(context, R.color.colorPrimary));

        mInsideCircleColor = typedArray
                .getColor(0,
                        ContextCompat.getColor(context, R.color.colorPrimary));

        mReachedColor = typedArray.getColor(3,
                ContextCompat.getColor(context, R.color.colorPrimary));

        mProgressWidth = typedArray.getDimension(2,
                DisplayUtil.dip2px(context, 10));

        mRotateDirection = typedArray.getInt(4,
                ROTATE_DIRECTION_CLOCKWICE);

        typedArray.recycle();
    }

    /**
     * Paints are built once from the attribute values, so colour or width changes must happen
     * before this runs. Both rings use the same stroke width, so the reached arc exactly covers
     * the unreached ring.
     */
    private void init() {
        mUnReachedCirclePaint = new Paint();
        mUnReachedCirclePaint.setColor(mUnreachedColor);
        mUnReachedCirclePaint.setStyle(Paint.Style.STROKE);
        mUnReachedCirclePaint.setStrokeWidth(mProgressWidth);
        mUnReachedCirclePaint.setAntiAlias(true);

        mReachedCirclePaint = new Paint();
        mReachedCirclePaint.setColor(mReachedColor);
        mReachedCirclePaint.setStyle(Paint.Style.STROKE);
        mReachedCirclePaint.setStrokeWidth(mProgressWidth);
        mReachedCirclePaint.setAntiAlias(true);

        mInsideCirclePaint = new Paint();
        mInsideCirclePaint.setColor(mInsideCircleColor);
        mInsideCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mInsideCirclePaint.setAntiAlias(true);

    }

    /**
     * Order matters: the reached arc is painted over the full background ring, and the inner disc
     * is painted last so it covers everything inside the ring's inner edge.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制未到达的 圆
        drawUnReachedCircle(canvas);

        //绘制到达的 圆弧
        drawReachedArc(canvas);

        //绘制到达的 圆弧中心的 实心圆
        drawInsideCircle(canvas);
    }

    /**
     * When a dimension is not EXACTLY, the view wraps the ring. The stroke is centred on the
     * radius and adds half its width on each side, so radius 300 px and width 30 px give 2*300+30
     * = 630 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth;
        int viewHeight;

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSpecSize;
        } else {
            viewWidth = (int) (2 * mOutsideRadius + mProgressWidth);
        }


        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSpecSize;
        } else {
            viewHeight = (int) (2 * mOutsideRadius + mProgressWidth);
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }


    /**
     * 绘制到达的 圆弧
     *
     * @param canvas 画布
     */
    private void drawReachedArc(Canvas canvas) {
        // The sweep comes from the current progress, e.g. 25 of 100 gives 90 degrees.
        float sweepAngle = getAngleByProgress(mCurrentProgress);
        // Half the width is used for both x and y of the centre, so the ring sits on the
        // horizontal centre line and at that same distance from the top.
        int width = getWidth() / 2;
        RectF rectF = new RectF(width - mOutsideRadius, width - mOutsideRadius, width + mOutsideRadius,
                width + mOutsideRadius);
        // The counter-clockwise direction negates the sweep, so the arc grows the other way from
        // mStartAngle.
        canvas.drawArc(rectF, mStartAngle, mRotateDirection == ROTATE_DIRECTION_COUNTER_CLOCKWICE
                ? -sweepAngle : sweepAngle, false, mReachedCirclePaint);
    }

    /**
     * 绘制圆弧 中的 实心圆
     * 从而让 圆弧 更像圆弧
     *
     * @param canvas 画布
     */
    private void drawInsideCircle(Canvas canvas) {
        int width = getWidth() / 2;
        // The radius reaches the inner edge of the ring stroke, e.g. 300 - 30/2 = 285, so the disc
        // fills the centre without covering the ring.
        int radius = (int) (mOutsideRadius - mProgressWidth / 2);
        canvas.drawCircle(width, width, radius, mInsideCirclePaint);
    }

    /**
     * 绘制未到达的 圆
     *
     * @param canvas 画布
     */
    private void drawUnReachedCircle(Canvas canvas) {
        //未到达的 圆
        float circleWidth = getWidth() / 2;
        canvas.drawCircle(circleWidth, circleWidth, mOutsideRadius, mUnReachedCirclePaint);
    }

    /**
     * 根据 当前进度 计算出 对应圆弧的角度
     *
     * @param progress 进度值
     */
    private int getAngleByProgress(float progress) {
        // The float result is truncated to whole degrees: 33.3 of 100 gives 119.88, returned as
        // 119.
        return (int) (progress / mMaxProgress * 360);
    }


    /**
     * 更新进度
     */
    public void build() {
        // Setters only store values, so call this afterwards to have the view redrawn;
        // postInvalidate also works off the UI thread.
        postInvalidate();
    }

    /**
     * 设置最大进度值 默认是100
     *
     * @param maxProgress 最大进度值
     */
    public CircleProgressBar setMaxProgress(float maxProgress) {
        mMaxProgress = maxProgress;
        return this;
    }


    /**
     * 设置起始进度值 （基于当前设置的最大进度）  默认起始进度为0
     *
     * @param startProgress 基于当前设置的最大进度的 起始进度值
     */
    public CircleProgressBar setStartProgress(float startProgress) {
        // Converts through the current mMaxProgress, e.g. 25 of 100 gives a start angle of 90, the
        // six o'clock position.
        return setStartAngle(getAngleByProgress(startProgress));
    }

    public CircleProgressBar setDuration(long duration) {
        mAnimDuration = duration;
        return this;
    }

    public CircleProgressBar setStartAngle(int startAngle) {
        mStartAngle = startAngle;
        return this;
    }

    public void startProgressAnim() {
        //第一次进入，没有动画 则先创建
        if (mProgressAnimator == null) {
            // The animator is rebuilt after every pause, so it always runs from wherever progress
            // stopped up to the maximum.
            mProgressAnimator = ValueAnimator.ofFloat(mCurrentProgress, mMaxProgress);
            mProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame stores the animated value and schedules a redraw, which is how
                    // onDraw sees the progress.
                    mCurrentProgress = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            mProgressAnimator.setInterpolator(new LinearInterpolator());
            mProgressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    isCanceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Cancelling also fires onAnimationEnd, so the flag keeps a pause or cancel
                    // from reporting completion; it is cleared afterwards for the next run.
                    if (!isCanceled && mOnProgressAnimationEndListener != null) {
                        mOnProgressAnimationEndListener.onAnimationEnd();
                    } else if (isCanceled) {
                        Log.d(TAG, "onAnimationEnd cause by cancel>warn!");
                    }
                    isCanceled = false;
                }
            });
        }
        // Guards against a second start while the animator is running; after a pause the animator
        // is null and a new one is created above.
        if (mProgressAnimator.isStarted()) {
            Log.d(TAG, "startProgressAnim is started>warn!");
            return;
        }
        //剩余时长 = 总时长 - 已运行时长
        mProgressAnimator.setDuration(mAnimDuration - mCurrentPlayTime);
        // Runs for only the time left, e.g. 10000 ms in total with 4000 ms played before a pause
        // leaves 6000 ms. The remainder must not be negative, because ValueAnimator rejects a
        // negative duration.
        mProgressAnimator.start();
    }

    /**
     * 暂停动画
     */
    public void pauseProgressAnim() {
        if (mProgressAnimator != null) {
            // Adds this run's play time to the total, then cancels and drops the animator so that
            // the next start builds a fresh one from the current progress.
            mCurrentPlayTime += mProgressAnimator.getCurrentPlayTime();
            mProgressAnimator.cancel();
            mProgressAnimator = null;
        }
    }

    /**
     * 停止动画 并且清除恢复 初始化
     */
    public void cancelProgressAnim() {
        // Does the same as a pause, then resets progress and played time to zero so the next start
        // runs the whole duration from an empty ring.
        pauseProgressAnim();
        mCurrentProgress = 0;
        mCurrentPlayTime = 0;
        postInvalidate();
    }

    public void setOnProgressAnimationEndListener(OnProgressAnimationEndListener onProgressAnimationEndListener) {
        mOnProgressAnimationEndListener = onProgressAnimationEndListener;
    }

    public interface OnProgressAnimationEndListener {
        void onAnimationEnd();
    }
}
