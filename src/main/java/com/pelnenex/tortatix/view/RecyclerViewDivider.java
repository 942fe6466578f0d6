/*
 * Reserves a gap after each item of a linear RecyclerView and paints a divider into it.
 * getItemOffsets adds room at the bottom of each item (vertical) or at its right (horizontal).
 * onDraw paints in that same place. Both skip the last adapter item unless bottom dividers are
 * enabled. The constructors set either a drawable (the theme's listDivider or a given resource) or
 * a paint colour, and drawDivider draws whichever is set.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the items of a vertical or horizontal RecyclerView, drawn either with a
 * drawable or as a line of a given height and colour. The last item gets no divider unless
 * setIfDrawBottomDivider(true) is called.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read by the two-argument constructor to obtain the platform list divider
     * drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Paint mPaint;
    private Drawable mDivider;
    /**
     * Thickness in px of both the reserved gap and the drawn line. It stays 2 if no drawable is
     * found and no height is given.
     */
    private int mDividerHeight = 2;// 分割线高度，默认2px
    private int mOrientation;
    private boolean mIfDrawBottomDivider = false;
    private int mMarginLeft = 0;

    /**
     * 默认分割线：高度为2px，颜色为灰色
     *
     * @param orientation 列表方向 LinearLayoutManager.VERTICAL 或 HORIZONTAL
     */
    public RecyclerViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager constants are accepted. Every later branch treats
        // anything other than VERTICAL as horizontal.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        mOrientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        if (mDivider != null) {
            // In a vertical list the divider lies across the list, so the drawable's height is its
            // thickness; a horizontal list uses its width. Math.max keeps the thickness at least 1
            // px when the drawable reports -1 (no intrinsic size), as a ColorDrawable does.
            mDividerHeight = Math.max(1, mOrientation == LinearLayoutManager.VERTICAL
                    ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth());
        }
    }

    /**
     * 自定义分割线
     *
     * @param drawableId 分割线图片
     */
    public RecyclerViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        // Replaces the theme drawable set by the chained constructor. The thickness is then
        // recomputed from the new drawable.
        mDivider = ContextCompat.getDrawable(context, drawableId);
        if (mDivider != null) {
            mDividerHeight = Math.max(1, mOrientation == LinearLayoutManager.VERTICAL
                    ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth());
        }
    }

    /**
     * 自定义分割线
     *
     * @param dividerHeight 分割线高度(px)
     * @param dividerColor  分割线颜色
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        // Clears the theme drawable so that only the paint draws. Without this, drawDivider would
        // draw both.
        mDivider = null;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 是否在最后一个item下面也画分割线
     */
    public void setIfDrawBottomDivider(boolean ifDrawBottomDivider) {
        mIfDrawBottomDivider = ifDrawBottomDivider;
    }

    /**
     * 分割线左边(纵向列表)或上边(横向列表)留出的空白(px)
     */
    public void setMarginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The last adapter item gets no gap, so the list ends flush. A view at NO_POSITION, such
        // as one being removed, is not treated as last and keeps its gap.
        if (!mIfDrawBottomDivider && isLastItem(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private boolean isLastItem(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        return adapter != null && position != RecyclerView.NO_POSITION && position == adapter.getItemCount() - 1;
    }

    /**
     * 纵向列表：在每个item下面画一条横线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The margin shortens the line only at its start. The gap reserved in getItemOffsets still
        // spans the whole item.
        final int left = parent.getPaddingLeft() + mMarginLeft;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            if (!mIfDrawBottomDivider && isLastItem(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY makes the line follow an item during move or add animations
            // instead of staying at its laid-out position.
            final int top = child.getBottom() + layoutParams.bottomMargin + Math.round(child.getTranslationY());
            final int bottom = top + mDividerHeight;
            drawDivider(canvas, left, top, right, bottom);
        }
    }

    /**
     * 横向列表：在每个item右边画一条竖线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // In a horizontal list the same margin is applied at the top, not the left.
        final int top = parent.getPaddingTop() + mMarginLeft;
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            if (!mIfDrawBottomDivider && isLastItem(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin + Math.round(child.getTranslationX());
            final int right = left + mDividerHeight;
            drawDivider(canvas, left, top, right, bottom);
        }
    }

    private void drawDivider(Canvas canvas, int left, int top, int right, int bottom) {
        // If neither a drawable nor a paint is set, nothing is drawn, but the gap is still
        // reserved.
        if (mDivider != null) {
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        if (mPaint != null) {
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
