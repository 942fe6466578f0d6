/*
 * Draws a segmented selector straight onto the canvas and handles its own taps, with no child
 * views. The constructor reads texts, sizes and colours from XML once. onMeasure sizes every
 * segment to the widest text plus gaps. onDraw places the frame inside the padding and splits it
 * evenly. onTouchEvent matches a finished tap against that same split through getSegmentRect.
 * mFrameRect is computed only in onDraw and reused by the hit test, so taps are matched against
 * the layout of the last frame drawn.
 */
package com.pelnenex.tortatix.view.segmentcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.pelnenex.tortatix.R;

/**
 * Segmented switch: a row (or column, direction vertical) of equal segments in a rounded frame,
 * one of them selected. Segment texts come from the texts attribute, separated by '|'. A tap on
 * another segment selects it and calls OnSegmentControlClickListener with its index.
 * Colours: selectedColor fills the selected segment, the frame and the other texts; normalColor
 * fills the other segments and the selected text (backgroundColors, selectedBackgroundColors,
 * textColors and selectedTextColors set each of them on its own).
 */
public class SegmentControl extends View {

    /**
     * These values match the platform's android:orientation enum, which lets that attribute serve
     * as the default for direction.
     */
    private static final int DIRECTION_HORIZONTAL = 0;
    private static final int DIRECTION_VERTICAL = 1;

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private OnSegmentControlClickListener mOnSegmentControlClickListener;
    /**
     * Starts empty so that measuring, drawing and touch all work without a texts attribute; an
     * empty array still measures as one segment.
     */
    private String[] mTexts = new String[0];
    /**
     * Not checked against mTexts; an index outside 0..length-1 just leaves every segment drawn as
     * unselected.
     */
    private int mSelectedIndex;
    private int mDirection;
    private float mCornerRadius;
    /**
     * Stroke width of the outer frame; onDraw insets the frame by half of it.
     */
    private float mBoundWidth;
    private float mSeparatorWidth;
    /**
     * Space on each side of a text inside its segment (horizontal, then vertical); only onMeasure
     * uses these.
     */
    private int mHorizonGap;
    private int mVerticalGap;
    private int mBackgroundColor;
    private int mSelectedBackgroundColor;
    private int mTextColor;
    private int mSelectedTextColor;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFrameRect = new RectF();
    private final RectF mSegmentRect = new RectF();
    private final Path mClipPath = new Path();

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pixels per dp, used to turn the dp defaults below into pixels.
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl, defStyleAttr, 0);
        String texts = a.getString(R.styleable.SegmentControl_texts);
        if (!TextUtils.isEmpty(texts)) {
            // split takes a regex, so the pipe must be escaped; "A|B|C" gives three segments, and
            // trailing empty parts are dropped.
            mTexts = texts.split("\\|");
        }
        mSelectedIndex = a.getInt(R.styleable.SegmentControl_selectedIndex, 0);
        int orientation = a.getInt(R.styleable.SegmentControl_android_orientation, DIRECTION_HORIZONTAL);
        // direction wins when set; otherwise android:orientation applies, and otherwise
        // horizontal.
        mDirection = a.getInt(R.styleable.SegmentControl_direction, orientation);
        float radius = a.getDimension(R.styleable.SegmentControl_cornerRadius, 4 * dp);
        // sc_cornerRadius wins over cornerRadius, which wins over the 4dp default.
        mCornerRadius = a.getDimension(R.styleable.SegmentControl_sc_cornerRadius, radius);
        mBoundWidth = a.getDimension(R.styleable.SegmentControl_boundWidth, dp);
        mSeparatorWidth = a.getDimension(R.styleable.SegmentControl_separatorWidth, dp);
        // With the 6dp default, horizonGap becomes 12dp and verticalGap 6dp unless either is set
        // on its own.
        int gaps = a.getDimensionPixelSize(R.styleable.SegmentControl_gaps, (int) (6 * dp));
        mHorizonGap = a.getDimensionPixelSize(R.styleable.SegmentControl_horizonGap, gaps * 2);
        mVerticalGap = a.getDimensionPixelSize(R.styleable.SegmentControl_verticalGap, gaps);
        int selectedColor = a.getColor(R.styleable.SegmentControl_selectedColor, 0xFF3377FF);
        int normalColor = a.getColor(R.styleable.SegmentControl_normalColor, Color.WHITE);
        mBackgroundColor = a.getColor(R.styleable.SegmentControl_backgroundColors, normalColor);
        mSelectedBackgroundColor = a.getColor(R.styleable.SegmentControl_selectedBackgroundColors, selectedColor);
        // Unselected text takes the selected colour and selected text takes the normal colour, so
        // fill and text colours swap between the two states.
        mTextColor = a.getColor(R.styleable.SegmentControl_textColors, selectedColor);
        mSelectedTextColor = a.getColor(R.styleable.SegmentControl_selectedTextColors, normalColor);
        mTextPaint.setTextSize(a.getDimension(R.styleable.SegmentControl_android_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        a.recycle();

        mFillPaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStyle(Paint.Style.STROKE);
        // Separators and frame share this colour; onDraw changes only the stroke width between
        // them.
        mLinePaint.setColor(mSelectedBackgroundColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        mOnSegmentControlClickListener = listener;
    }

    private boolean isVertical() {
        return mDirection == DIRECTION_VERTICAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every segment gets the width of the widest text, so all segments come out equal.
        float maxTextWidth = 0;
        for (String text : mTexts) {
            maxTextWidth = Math.max(maxTextWidth, mTextPaint.measureText(text));
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float segmentWidth = maxTextWidth + 2 * mHorizonGap;
        float segmentHeight = fm.descent - fm.ascent + 2 * mVerticalGap;
        // Example at 2 px per dp with default gaps: a widest text of 40 px gives segments 40 + 2 *
        // 24 = 88 px wide, so three horizontal texts ask for 264 px plus padding. At least one
        // segment is assumed, so an empty control still has the height of one text line.
        int count = Math.max(1, mTexts.length);
        float contentWidth = isVertical() ? segmentWidth : segmentWidth * count;
        float contentHeight = isVertical() ? segmentHeight * count : segmentHeight;
        // resolveSize keeps this wish under AT_MOST and takes the given size under EXACTLY, so
        // drawing must rely on getWidth and getHeight, not on these numbers.
        int width = resolveSize((int) Math.ceil(contentWidth + getPaddingLeft() + getPaddingRight()), widthMeasureSpec);
        int height = resolveSize((int) Math.ceil(contentHeight + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Splits mFrameRect evenly into count parts and writes part index into out. With a frame 300
     * px wide and three texts, index 1 spans left + 100 to left + 200. It relies on onDraw having
     * set mFrameRect.
     */
    private void getSegmentRect(int index, RectF out) {
        int count = Math.max(1, mTexts.length);
        if (isVertical()) {
            float h = mFrameRect.height() / count;
            out.set(mFrameRect.left, mFrameRect.top + h * index, mFrameRect.right, mFrameRect.top + h * (index + 1));
        } else {
            float w = mFrameRect.width() / count;
            out.set(mFrameRect.left + w * index, mFrameRect.top, mFrameRect.left + w * (index + 1), mFrameRect.bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mBoundWidth / 2;
        // Inset by half the bound width because the frame stroke is centred on this rectangle; a 2
        // px bound loses 1 px on each side, so it stays inside the padding.
        mFrameRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);

        canvas.save();
        mClipPath.reset();
        // Clipping to the rounded frame stops the square fills (the background and a first or last
        // selected segment) from showing past the corners.
        mClipPath.addRoundRect(mFrameRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        canvas.clipPath(mClipPath);
        mFillPaint.setColor(mBackgroundColor);
        canvas.drawRect(mFrameRect, mFillPaint);
        // This bounds check also covers an empty text list, where nothing can be selected.
        if (mSelectedIndex >= 0 && mSelectedIndex < mTexts.length) {
            getSegmentRect(mSelectedIndex, mSegmentRect);
            mFillPaint.setColor(mSelectedBackgroundColor);
            canvas.drawRect(mSegmentRect, mFillPaint);
        }
        // Restored before the strokes so the frame and separators are not cut off by the clip.
        canvas.restore();

        // 分隔线
        mLinePaint.setStrokeWidth(mSeparatorWidth);
        // A separator is drawn at the leading edge of each segment after the first, so n texts
        // give n - 1 lines.
        for (int i = 1; i < mTexts.length; i++) {
            getSegmentRect(i, mSegmentRect);
            if (isVertical()) {
                canvas.drawLine(mSegmentRect.left, mSegmentRect.top, mSegmentRect.right, mSegmentRect.top, mLinePaint);
            } else {
                canvas.drawLine(mSegmentRect.left, mSegmentRect.top, mSegmentRect.left, mSegmentRect.bottom, mLinePaint);
            }
        }
        // 边框
        if (mBoundWidth > 0) {
            mLinePaint.setStrokeWidth(mBoundWidth);
            canvas.drawRoundRect(mFrameRect, mCornerRadius, mCornerRadius, mLinePaint);
        }

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < mTexts.length; i++) {
            getSegmentRect(i, mSegmentRect);
            mTextPaint.setColor(i == mSelectedIndex ? mSelectedTextColor : mTextColor);
            // Centres the text box vertically: ascent is negative, so with ascent -30 and descent
            // 8 the baseline sits 11 px below the centre.
            float baseline = mSegmentRect.centerY() - (fm.descent + fm.ascent) / 2;
            canvas.drawText(mTexts[i], mSegmentRect.centerX(), baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without segments, the default View handling applies.
        if (mTexts.length == 0) {
            return super.onTouchEvent(event);
        }
        // Only the finger's lift is acted on, and the tap position is checked at that moment.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int index = -1;
            for (int i = 0; i < mTexts.length; i++) {
                getSegmentRect(i, mSegmentRect);
                // Uses the rectangles from the last drawn layout. Padding and anything outside the
                // frame match no segment and leave index at -1, as does every point before the
                // first draw, while the frame is still empty.
                if (mSegmentRect.contains(event.getX(), event.getY())) {
                    index = i;
                    break;
                }
            }
            // A tap on the segment already selected does nothing.
            if (index >= 0 && index != mSelectedIndex) {
                mSelectedIndex = index;
                invalidate();
                if (mOnSegmentControlClickListener != null) {
                    mOnSegmentControlClickListener.onSegmentControlClick(index);
                }
            }
        }
        // Consuming every event, ACTION_DOWN included, is what lets the view receive the later
        // ACTION_UP.
        return true;
    }
}
