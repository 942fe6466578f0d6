package com.pelnenex.tortatix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid divider for a RecyclerView with a GridLayoutManager: every cell gets a line of the given
 * size and colour on its right and bottom edges, so the cells are separated by a grid.
 */
public class MDGridRvDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerSize;
    private final Paint mPaint;

    /**
     * @param dividerSize 分割线宽度(px)
     * @param colorRes    分割线颜色资源
     */
    public MDGridRvDividerDecoration(Context context, int dividerSize, int colorRes) {
        mDividerSize = dividerSize;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        // Each cell gives up the same total width, so all columns stay equally wide: column i
        // takes i/spanCount of the line on its left and the rest on its right.
        int left = column * mDividerSize / spanCount;
        int right = mDividerSize - (column + 1) * mDividerSize / spanCount;
        outRect.set(left, 0, right, mDividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 底部横线
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin + mDividerSize;
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mDividerSize, mPaint);
            // 右侧竖线
            int lineLeft = child.getRight() + params.rightMargin;
            c.drawRect(lineLeft, child.getTop() - params.topMargin, lineLeft + mDividerSize,
                    child.getBottom() + params.bottomMargin, mPaint);
        }
    }
}
