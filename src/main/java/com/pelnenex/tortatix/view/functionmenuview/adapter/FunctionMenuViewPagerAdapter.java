/*
 * Pages a list of ready-made GridViews in a ViewPager. Each page's view is added to the container
 * when the pager creates that page and removed when the pager discards it, and the view itself
 * serves as the page key.
 */
package com.pelnenex.tortatix.view.functionmenuview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

public class FunctionMenuViewPagerAdapter extends PagerAdapter {
    private static final String TAG = "FunctionMenuViewPagerAdapter";
    private Context mCon;
    private List<GridView> mGridViewList;

    public FunctionMenuViewPagerAdapter(Context con, List<GridView> gridViewList) {
        this.mCon = con;
        this.mGridViewList = gridViewList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        PalLog.d(TAG, "destroyItem");
        // Positions beyond the current list, for example after the list was shortened, are ignored
        // instead of being read past its end.
        if (position >= mGridViewList.size()) return;
        ((ViewPager) container).removeView(mGridViewList.get(position));
    }

    @Override
    public int getCount() {
        return mGridViewList == null ? 0 : mGridViewList.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PalLog.d(TAG, "instantiateItem");
        ((ViewPager) container).addView(mGridViewList.get(position));
        return mGridViewList.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works here because instantiateItem returns the same GridView it added to the
        // container.
        return view == object;
    }
}
