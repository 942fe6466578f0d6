/*
 * Lets the owner freeze paging. While scrolling is off, both touch hooks claim every event without
 * passing it to ViewPager, so swipes do not change pages and child views receive no touches.
 */
package com.pelnenex.tortatix.view.Viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can disable scrolling and swallows the
 * IllegalArgumentException ("pointerIndex out of range") that
 * onInterceptTouchEvent may throw.
 */
public class HackyViewPager extends ViewPager {

    /**
     * Starts true; setScrollable can change it at any time, and the change takes effect on the
     * next touch event.
     */
    private boolean scrollable = true;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (!scrollable) { // 默认可以滚动
                return true;
            } else {
                return super.onInterceptTouchEvent(ev);
            }

        } catch (IllegalArgumentException e) {
            // The failed event is reported as not intercepted, which leaves it to the child views.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) { // 默认可以滚动
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
