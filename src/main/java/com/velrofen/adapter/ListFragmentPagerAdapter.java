/*
 * Serves one fragment per list element to a FragmentStatePagerAdapter, getting each fragment from
 * a FragmentCache built with this adapter as its factory, so subclasses supply the
 * fragment-creation method that FragmentCache.FragmentFactory declares.
 */
package com.velrofen.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import cache.FragmentCache;

/**
 * 列表类型Fragment的PagerAdapter
 */
public abstract class ListFragmentPagerAdapter<T> extends FragmentStatePagerAdapter implements FragmentCache.FragmentFactory<T> {

    protected List<T> items;
    FragmentCache<T> fragmentFactory;

    public ListFragmentPagerAdapter(FragmentManager fm, List<T> items) {
        super(fm);
        this.items = items;
        fragmentFactory = new FragmentCache<T>(this);
    }


    @Override
    public int getCount() {
        // items holds the caller's own list, so changes to that list change the count.
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentFactory.getFragment(items.get(position));
    }

}
