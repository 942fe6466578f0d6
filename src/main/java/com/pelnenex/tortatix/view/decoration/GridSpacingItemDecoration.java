/*
 * Sets per-item offsets for a grid of spanCount columns so that items get even gaps. Each item's
 * column comes from its adapter position modulo spanCount. The left and right offsets are shares
 * of the gap, chosen so that a column's right offset plus the next column's left offset always add
 * up to one full gap.
 */
package com.pelnenex.tortatix.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    /**
     * The horizontal gap when includeEdge is false. The vertical gap in that mode is still
     * spacing.
     */
    private int itemSpace;
    /**
     * When true, the outer edges also get a full gap; when false, the outermost items touch the
     * edges.
     */
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.itemSpace = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int itemSpace) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.itemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // For example, position 7 with spanCount 3 falls in column 1 of the third row.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20
            // and 10/30, so every gap, inner or outer, is 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only the first row gets a top offset and every row gets a bottom one, so rows stay
            // exactly one gap apart.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // With spanCount 3 and itemSpace 30, the columns get 0/20, 10/10 and 20/0, so inner
            // gaps are 30 and the outer edges are 0.
            outRect.left = column * itemSpace / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = itemSpace - (column + 1) * itemSpace / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Every row except the first gets a top gap, so nothing is added above the first row
            // or below the last.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }

    /**
     * Takes effect on the next offset pass; it should match the layout manager's span count or the
     * column math drifts.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
