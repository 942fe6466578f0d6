/*
 * Draws a stepped size slider entirely on the canvas and turns touches into a chosen step index.
 * Drawing and touch share the same layout math. The line runs from one thumb radius inside the
 * left padding to one radius inside the right padding, and getStepX spaces the totalCount steps
 * evenly on it, so the ticks, the sample texts and the snapped thumb all use the same x. The three
 * sample texts set the height reserved above the line, so changing one asks for a new layout. The
 * host sets mCurrentProgress without a report; a finished touch sets it and reports it.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.font.textsize.TextSampleData;

/**
 * Slider for the font size setting: a line with one tick per size step (totalCount), a round
 * thumb on the chosen step, and above the line the sample texts of the smallest, the standard and
 * the largest step, each in its own size. Dragging or tapping moves the thumb to the nearest step;
 * the step is reported when the finger lifts.
 */
public class SetTextSizeView extends View {

    private static final int DEFAULT_TOTAL_COUNT = 5;

    public interface OnPointResultListener {
        void onPointResult(int position);
    }

    private OnPointResultListener mOnPointResultListener;
    private TextSampleData mSmallTextSampleData;
    private TextSampleData mStandardTextSampleData;
    private TextSampleData mMaxTextSampleData;

    private int mTotalCount;
    private float mCircleRadius;
    private float mLineWidth;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTickHeight;
    private final float mTextGap;

    private int mCurrentProgress;
    /** The thumb's x while dragging; negative when not dragging. */
    private float mDragX = -1;

    public SetTextSizeView(Context context) {
        this(context, null);
    }

    public SetTextSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetTextSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SetTextSizeView, defStyleAttr, 0);
        // At least two steps, so getStepWidth divides by a totalCount - 1 of one or more.
        mTotalCount = Math.max(2, a.getInteger(R.styleable.SetTextSizeView_totalCount, DEFAULT_TOTAL_COUNT));
        mCircleRadius = a.getDimension(R.styleable.SetTextSizeView_circleRadius, 12 * dp);
        mLineWidth = a.getDimension(R.styleable.SetTextSizeView_lineWidth, 1 * dp);
        mCirclePaint.setColor(a.getColor(R.styleable.SetTextSizeView_circleColor, Color.WHITE));
        mLinePaint.setColor(a.getColor(R.styleable.SetTextSizeView_lineColor, Color.GRAY));
        a.recycle();
        mLinePaint.setStrokeWidth(mLineWidth);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setShadowLayer(2 * dp, 0, dp, 0x33000000);
        // Draws this view on a software layer so the shadow layer set on the thumb paint is
        // rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTickHeight = 4 * dp;
        mTextGap = 8 * dp;
    }

    public void setmSmallTextSampleData(TextSampleData data) {
        mSmallTextSampleData = data;
        // A new sample may change the tallest text size and so the measured height, hence a layout
        // pass as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setmStandardTextSampleData(TextSampleData data) {
        mStandardTextSampleData = data;
        requestLayout();
        invalidate();
    }

    public void setmMaxTextSampleData(TextSampleData data) {
        mMaxTextSampleData = data;
        requestLayout();
        invalidate();
    }

    /**
     * Puts the thumb on this step (0 to totalCount - 1) without reporting it.
     */
    public void setCurrentProgress(int progress) {
        // Out-of-range steps are clamped: with 5 steps, 7 becomes 4 and -1 becomes 0.
        mCurrentProgress = Math.max(0, Math.min(progress, mTotalCount - 1));
        invalidate();
    }

    public void setOnPointResultListener(OnPointResultListener listener) {
        mOnPointResultListener = listener;
    }

    /**
     * Height reserved for the texts is the largest sample text size plus the gap, or 0 when no
     * sample is set or all sizes are 0. Example: sizes 28, 40 and 56 px give 56 + mTextGap.
     */
    private float getTextAreaHeight() {
        float max = 0;
        TextSampleData[] samples = {mSmallTextSampleData, mStandardTextSampleData, mMaxTextSampleData};
        for (TextSampleData sample : samples) {
            if (sample != null) {
                max = Math.max(max, sample.getTextSize());
            }
        }
        return max == 0 ? 0 : max + mTextGap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The wanted height is padding plus text area plus the thumb's diameter; resolveSize keeps
        // it within an AT_MOST limit and yields to an EXACTLY one. The width is taken from the
        // spec as given.
        int wanted = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + getTextAreaHeight() + 2 * mCircleRadius);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    private float getLineLeft() {
        return getPaddingLeft() + mCircleRadius;
    }

    private float getStepWidth() {
        // Example: width 400, no padding, radius 20 and 5 steps. The line starts at 20 and is 400
        // - 20 - 20 = 360 long, so each step is 90 wide and the steps sit at 20, 110, 200, 290 and
        // 380.
        float lineLength = getWidth() - getPaddingRight() - mCircleRadius - getLineLeft();
        return lineLength / (mTotalCount - 1);
    }

    private float getStepX(int step) {
        return getLineLeft() + step * getStepWidth();
    }

    private int getNearestStep(float x) {
        // Rounds to the closest step and clamps it: with the numbers above, x = 160 gives 140 / 90
        // = 1.56, so step 2.
        int step = Math.round((x - getLineLeft()) / getStepWidth());
        return Math.max(0, Math.min(step, mTotalCount - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line sits one radius below the text area, so the thumb's top touches the area's
        // bottom.
        float lineY = getPaddingTop() + getTextAreaHeight() + mCircleRadius;
        canvas.drawLine(getStepX(0), lineY, getStepX(mTotalCount - 1), lineY, mLinePaint);
        for (int i = 0; i < mTotalCount; i++) {
            float x = getStepX(i);
            canvas.drawLine(x, lineY - mTickHeight, x, lineY + mTickHeight, mLinePaint);
        }
        drawSample(canvas, mSmallTextSampleData, lineY);
        drawSample(canvas, mStandardTextSampleData, lineY);
        drawSample(canvas, mMaxTextSampleData, lineY);
        // While dragging, the thumb follows the finger; otherwise it sits on the current step.
        float thumbX = mDragX >= 0 ? mDragX : getStepX(mCurrentProgress);
        canvas.drawCircle(thumbX, lineY, mCircleRadius, mCirclePaint);
    }

    private void drawSample(Canvas canvas, TextSampleData sample, float lineY) {
        if (sample == null || sample.getTextContent() == null) {
            return;
        }
        int step = Math.max(0, Math.min(sample.getStep(), mTotalCount - 1));
        mTextPaint.setTextSize(sample.getTextSize());
        // Every sample shares this baseline, mTextGap above the thumb's top, and is centred on its
        // step's x.
        float baseline = lineY - mCircleRadius - mTextGap;
        canvas.drawText(sample.getTextContent(), getStepX(step), baseline, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float minX = getStepX(0);
        float maxX = getStepX(mTotalCount - 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                // The finger's x is clamped to the line's ends so the thumb never leaves it, and
                // the parent is asked not to take the gesture.
                mDragX = Math.max(minX, Math.min(event.getX(), maxX));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is snapped and reported like a lift, using the event's last
                // x.
                mCurrentProgress = getNearestStep(Math.max(minX, Math.min(event.getX(), maxX)));
                mDragX = -1;
                invalidate();
                if (mOnPointResultListener != null) {
                    mOnPointResultListener.onPointResult(mCurrentProgress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
