/*
 * Runs one wrap rule twice: onMeasure adds up line heights and tracks the widest line to size the
 * group, and onLayout walks the children again in the same order, placing each at a running x and
 * y and starting a new line by the same test. GONE children take no space in either pass.
 */
package com.pelnenex.tortatix.view.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * RadioGroup whose buttons flow from left to right and wrap to a new line when the width is used
 * up, so many options fit without a scroll. Checking works as in RadioGroup.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit nothing wraps and all children sit on one line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int contentWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widestLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full width, not the space left on its line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > 0 keeps a child wider than the line on a line of its own instead of leaving an
            // empty one; with 300 px and children 120 px wide with no margins, the third wraps
            // because 360 exceeds 300.
            if (!unbounded && x > 0 && x + childWidth > contentWidth) {
                // 换行
                totalHeight += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += childWidth;
            widestLine = Math.max(widestLine, x);
            lineHeight = Math.max(lineHeight, childHeight);
        }
        totalHeight += lineHeight;
        // An exact width is kept; otherwise the group is as wide as its widest line plus padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth
                : widestLine + getPaddingLeft() + getPaddingRight();
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same test as in onMeasure, with the margins added here and x counted from the left
            // padding.
            if (x > getPaddingLeft() && x + lp.leftMargin + childWidth + lp.rightMargin > contentRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + childWidth, top + childHeight);
            // The next child starts after this one's right margin.
            x = left + childWidth + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
        }
    }
}
