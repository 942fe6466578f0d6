/*
 * Gives each list item space on its left, right and bottom, and space on top only for the item at
 * position 0. Gaps between items are therefore a single space rather than two.
 */
package com.pelnenex.tortatix.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc 备注: 重写getItemOffsets设置item周围边距
 */
public class ListSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public ListSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        if (parent.getChildPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
