// Stand-in for Banner 1.x's page animations (com.youth.banner.Transformer).
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    /** Pages fade in and out as they slide. */
    public static final ViewPager.PageTransformer Alpha =
            (page, position) -> page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
}
