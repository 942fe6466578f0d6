/*
 * A Scroller that replaces any requested duration with its own fixed value and installs itself
 * into a ViewPager by reflection, so every animated page change runs for that fixed time.
 */
package com.pelnenex.tortatix.view.Viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
    /**
     * In milliseconds, as Scroller durations are; 2000 makes each animated page change take two
     * seconds.
     */
    private int mScrollDuration = 2000; // 滑动速度

    /**
     * 设置速度速度
     */
    public void setScrollerDuration(int duration) {
        // Applies to scrolls started after this call; a scroll already running keeps its duration.
        this.mScrollDuration = duration;
    }

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    /**
     * Writes this scroller into ViewPager's private mScroller field. If the field lookup or the
     * write fails, the exception is printed and the pager keeps its own scroller.
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
