/*
 * Shrinks each RecyclerView item uniformly in both axes in proportion to how far its horizontal
 * center sits from the parent's horizontal center.
 */
package com.pelnenex.tortatix.view.looprecyclerview.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;

public class ScaleXViewMode implements ItemViewMode
{
    private float mScaleRatio = 0.001f;

    public ScaleXViewMode()
    {
    }

    public ScaleXViewMode(float scaleRatio)
    {
        this.mScaleRatio = scaleRatio;
    }




    @Override
    public void applyToView(View view, RecyclerView parent)
    {

        float centerItem = view.getWidth() * 0.5f;
        float centerRcy = parent.getWidth() * 0.5f;

        // getX() plus half the item width is the item's center, so this measures its offset from
        // the parent's center; with parent width 1000, item width 200 and x 100 the offset is 300
        // and scale is 1 - 0.3 = 0.7. Nothing clamps it, so offsets past 1/mScaleRatio give zero
        // or negative scale.
        float scale = 1 - Math.abs(centerRcy - centerItem - view.getX()) * mScaleRatio;

        ((Boolean) view.getTag(R.string.tag_is_center)).booleanValue();
        // scale the item by its distance from the parent's center
        ViewCompat.setScaleX(view, scale);
        ViewCompat.setScaleY(view, scale);
    }


}
