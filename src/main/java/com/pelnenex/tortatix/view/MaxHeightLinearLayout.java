/*
 * Measures a LinearLayout with its height capped by the value given to setMaxHeight, replacing the
 * parent's height constraint with an AT_MOST spec of that value before the normal LinearLayout
 * measurement runs.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 通过mMaxHeight限制最大高度的LinearLayout。
 */
public class MaxHeightLinearLayout extends LinearLayout {

    private int mMaxHeight;

    public MaxHeightLinearLayout(Context context) {
        super(context);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int spec;
        try {
            // The parent's height spec is replaced here, not combined with this one: children are
            // measured against at most mMaxHeight pixels whatever mode or size the parent passed
            // in. The catch below falls back to the parent's spec only if building the spec
            // throws.
            spec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        } catch (Exception exp) {
            exp.printStackTrace();
            spec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, spec);
    }

    public void setMaxHeight(int max) {
        mMaxHeight = max;
        invalidate();
    }
}
