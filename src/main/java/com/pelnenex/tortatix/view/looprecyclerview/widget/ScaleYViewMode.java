/*
 * Vertical counterpart of the horizontal scale mode: it scales each item in both axes by its
 * vertical distance from the parent's center.
 */
package com.pelnenex.tortatix.view.looprecyclerview.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ScaleYViewMode implements ItemViewMode
{
    /**
     * Scale lost per pixel of offset; the default removes 0.1 for every 100 pixels.
     */
    private float mScaleRatio = 0.001f;

    public ScaleYViewMode() {
    }

    public ScaleYViewMode(float scaleRatio)
    {
        this.mScaleRatio = scaleRatio;
    }


    @Override
    public void applyToView(View view, RecyclerView parent)
    {
        float centerItem = view.getHeight() * 0.5f;
        float centerRcy = parent.getHeight() * 0.5f;
        // With parent height 800, item height 100 and y 350 the item is centered, so the offset is
        // 0 and scale is 1. At y 50 the offset is 300 and scale is 0.7.
        float scale = 1 - Math.abs(centerRcy - centerItem - view.getY()) * mScaleRatio;
        // scale the item by its distance from the parent's center
        ViewCompat.setScaleX(view, scale);
        ViewCompat.setScaleY(view, scale);

    }



}
