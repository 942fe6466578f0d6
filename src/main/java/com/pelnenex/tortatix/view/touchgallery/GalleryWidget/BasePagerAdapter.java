/*
 * A generic PagerAdapter over a list in which each page object is the page's View itself.
 * destroyItem removes that view from the container, and getCount is the list size. State saving
 * and restoring do nothing. Subclasses create the pages.
 */
package com.pelnenex.tortatix.view.touchgallery.GalleryWidget;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

public class BasePagerAdapter<T> extends PagerAdapter {

    /**
     * Null when the no-argument constructor is used.
     */
    protected final Context mContext;
    /**
     * getCount reads this list, so it must be set before the pager asks for the count.
     */
    protected List<T> mResources = null;
    protected int mCurrentPosition = -1;

    public BasePagerAdapter() {
        this.mContext = null;
    }

    public BasePagerAdapter(Context context, List<T> resource) {
        this.mResources = resource;
        this.mContext = context;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        PalLog.d(BasePagerAdapter.class.getSimpleName(), "destroyItem:position=" + position + " childCount=" + container.getChildCount());
        // The cast requires the object returned by instantiateItem to be a View.
        container.removeView((View)object);
    }

    public void finishUpdate(ViewGroup container) {
    }

    public int getCount() {
        return mResources.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because the page object and its view are the same instance.
        return view == object;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        // Returning null means no adapter state is kept for restoreState.
        return null;
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    public void startUpdate(ViewGroup container) {
    }
}
