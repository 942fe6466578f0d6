package com.pelnenex.tortatix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelnenex.tortatix.R;

/**
 * TextView that shrinks its text size, down to minTextSize, until the text fits on one line in
 * its width. The size from the layout is the largest it uses. Attributes: sizeToFit (default
 * true), minTextSize (default 8sp), precision (the step of the size search, default 0.5px).
 */
public class AutofitTextView extends AppCompatTextView {

    private static final int DEFAULT_MIN_TEXT_SIZE = 8; // sp
    private static final float DEFAULT_PRECISION = 0.5f;

    private boolean mSizeToFit;
    private float mMinTextSize;
    private float mMaxTextSize;
    private float mPrecision;
    private TextPaint mPaint;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float defaultMin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_TEXT_SIZE,
                context.getResources().getDisplayMetrics());
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyleAttr, 0);
        mSizeToFit = ta.getBoolean(R.styleable.AutofitTextView_sizeToFit, true);
        mMinTextSize = ta.getDimension(R.styleable.AutofitTextView_minTextSize, defaultMin);
        mPrecision = ta.getFloat(R.styleable.AutofitTextView_precision, DEFAULT_PRECISION);
        ta.recycle();
        mMaxTextSize = getTextSize();
        mPaint = new TextPaint();
        refitText();
    }

    /**
     * Sets the text size to the largest one, between minTextSize and the layout's size, at which
     * the text fits the width.
     */
    private void refitText() {
        // Called from TextView's constructor through onTextChanged, before this class is set up.
        if (mPaint == null || !mSizeToFit) {
            return;
        }
        int targetWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (targetWidth <= 0) {
            return;
        }
        CharSequence text = getText();
        float size = mMaxTextSize;
        mPaint.set(getPaint());
        mPaint.setTextSize(size);
        if (text != null && mPaint.measureText(text, 0, text.length()) > targetWidth) {
            float low = mMinTextSize;
            float high = mMaxTextSize;
            while (high - low > mPrecision) {
                float mid = (low + high) / 2;
                mPaint.setTextSize(mid);
                if (mPaint.measureText(text, 0, text.length()) > targetWidth) {
                    high = mid;
                } else {
                    low = mid;
                }
            }
            size = low;
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText();
        }
    }
}
