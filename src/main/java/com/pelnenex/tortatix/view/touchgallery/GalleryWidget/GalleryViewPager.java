package com.pelnenex.tortatix.view.touchgallery.GalleryWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelnenex.tortatix.view.Viewpager.HackyViewPager;

/**
 * The pager of the picture gallery; mCurrentView is the picture view of the current page (null
 * while the current page is not a picture).
 */
public class GalleryViewPager extends HackyViewPager {
    public View mCurrentView;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
