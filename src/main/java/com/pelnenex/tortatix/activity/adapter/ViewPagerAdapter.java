/*
 * Makes a ViewPager appear to loop through a fixed list of views by reporting 32767 pages and
 * mapping each page position to a view by position modulo the list size.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
 
    private List<View> views;
     
    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }
 
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position%views.size()));
    }
 
    @Override
    public int getCount() {
        //重写getCount()方法返回一个很大的数，使左右循环滑动
        return 32767;
    }
 
    @Override
    public Object instantiateItem(ViewGroup container, int position) 
    {
        ((ViewPager)container).addView(views.get(position%views.size()));
        // For example, with 3 views, position 7 maps to views.get(1). An empty list throws
        // ArithmeticException here because of the modulo by zero.
        return views.get(position%views.size());
    }
     
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) 
    {
        // Identity comparison works because instantiateItem returns the view itself as the page
        // key.
        return arg0==(arg1);
    }
}
