/*
 * Bends items along an arc: each item is rotated, lowered and shrunk in proportion to how far its
 * center lies from the parent's horizontal center.
 */
package com.pelnenex.tortatix.view.looprecyclerview.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class CircularHorizontalMode implements ItemViewMode {


    private int mCircleOffset = 500;
    private float mDegToRad = 0.017453294f, mScalingRatio = 0.001f, mTranslationRatio = 0.15f;

    public CircularHorizontalMode() {

    }

    /**
     * Replaces the defaults for drop height, degree-to-radian factor, shrink per pixel and angle
     * per pixel of offset.
     */
    public CircularHorizontalMode(int circularOffset, float degToRad, float scalingRatio, float translationRatio) {
        this.mCircleOffset = circularOffset;
        this.mDegToRad = degToRad;
        this.mScalingRatio = scalingRatio;
        this.mTranslationRatio = translationRatio;

    }

    @Override
    public void applyToView(View page, RecyclerView parent) {
        float center = parent.getWidth() * 0.5f;
        float offset = center - page.getWidth() * 0.5f - page.getX();
        //translation
        ViewCompat.setPivotY(page, 0.0f);
        // The pivot is at the top center, so rotation and scaling swing each item around its top
        // edge.
        ViewCompat.setPivotX(page, page.getWidth() * 0.5f);
        ViewCompat.setRotation(page, -offset * 0.05f);
        // 1 − cos is 0 at the center and grows with offset, so a centered item stays put while
        // outer items drop by up to twice mCircleOffset.
        ViewCompat.setTranslationY(page, (float) (-Math.cos(offset * mTranslationRatio * mDegToRad) + 1) * mCircleOffset);

        //scale
        float scale = 1 - Math.abs(offset) * mScalingRatio;
        // With the default factor, scale falls by 0.001 per pixel, so an offset of ±200 gives 0.8.
        ViewCompat.setScaleX(page, scale);
        ViewCompat.setScaleY(page, scale);
    }


}
