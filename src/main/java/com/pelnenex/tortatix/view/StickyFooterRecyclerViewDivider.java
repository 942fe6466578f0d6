/*
 * Divider decoration that gives one chosen footer view its own offsets and gives every other item
 * the base class offsets. The footer gets a top inset of mTopOffset and a bottom inset that pushes
 * it toward the bottom of the RecyclerView when the list is shorter than the view. Its offsets
 * depend on heights measured in an earlier layout pass.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StickyFooterRecyclerViewDivider  extends RecyclerViewDivider{
    private int mTopOffset;
    private  View mFooterView;


    public StickyFooterRecyclerViewDivider(Context context, int orientation) {
        super(context, orientation);
    }

    public StickyFooterRecyclerViewDivider(Context context, int orientation, int padding) {
        super(context, orientation);
    }

    public StickyFooterRecyclerViewDivider(Context context, int orientation, int padding, int defaultHeight) {
        super(context, orientation);
    }

    private int calculateTopOffset(RecyclerView parent, View footer, int count) {
        // Example: a parent 1000 high, two leading children of 200 each and a footer of 100 give
        // 1000 - 500 = 500; a list taller than the parent clamps to 0.
        int topOffset = parent.getHeight() - visibleChildsHeightWithFooter(parent, footer, count);
        if (topOffset < 0)
            topOffset = 0;

        return topOffset;
    }

    private void hideFooterAndUpdate(Rect outRect, View footer, final RecyclerView parent) {
        outRect.set(0, 0, 0, 0);
        footer.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the refresh until after the current layout pass, so the next pass
                // can measure the footer with a real height.
                parent.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private boolean isFooter(RecyclerView parent, View view, int count) {
       return view == mFooterView;
    }


    private int visibleChildsHeightWithFooter(RecyclerView parent, View footer, int count) {
        int height = 0;
        int countChild = Math.min(parent.getChildCount(), count);
        // Adds all but the last of the first min(childCount, itemCount) attached children, then
        // the footer's own height.
        for (int i = 0; i < countChild - 1; ++i)
            height += parent.getChildAt(i).getHeight();
        height += footer.getHeight();
        return height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter().getItemCount();
        if (isFooter(parent, view, count)) {
            if (view.getHeight() == 0 && state.didStructureChange()) {
                // Footer has no height yet, hide it and refresh the adapter.
                hideFooterAndUpdate(outRect, view, parent);
                return;
            }
            int topOffset = calculateTopOffset(parent, view, count);
            // With topOffset 500 and mTopOffset 20, the footer gets 20 above and 480 below; max
            // keeps the bottom inset from going negative.
            outRect.set(0, mTopOffset, 0, Math.max(0, topOffset - mTopOffset));
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
    }

    public void setTopOffset(int topOffset) {
        this.mTopOffset = topOffset;
    }

}
