/*
 * Fades recycler items by their distance from the parent's horizontal center, never going below
 * 0.4 alpha.
 */
package com.pelnenex.tortatix.view.looprecyclerview.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class AlphaViewMode implements ItemViewMode {
    private float MIN_ALPHA = 0.4f;


    @Override
    public void applyToView(View page, RecyclerView parent) {
        float center = parent.getWidth() * 0.5f;
        float offset = center - page.getWidth() * 0.5f - page.getX();
        // For example, with a parent 1000 wide and an item 300 wide at x 0: offset is 350 and
        // ratio is 0.65.
        float ratio = 1 - Math.abs(offset) / parent.getWidth();
        float alpha = ratio < MIN_ALPHA ? MIN_ALPHA : ratio;
        ViewCompat.setAlpha(page, alpha);
    }


}
