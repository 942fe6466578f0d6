/*
 * Supplies a ViewPager with one fragment page per entry of the list last given to setFragmentList,
 * in list order.
 */
package com.pelnenex.tortatix.fragment.adapter.chatroom;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmotionPanelPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList = new ArrayList<>();

    public EmotionPanelPageAdapter(FragmentManager fragmentManager){
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to size minus 1 gives null rather than an exception.
        if(position < 0 || position>=mFragmentList.size())return null;
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null?0:mFragmentList.size();
    }


    /**
     * Returns the live internal list, so adding to or removing from it changes the pages this
     * adapter reports.
     */
    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    /**
     * Replaces the pages by copying the entries; null or an empty list leaves no pages.
     */
    public void setFragmentList(List<Fragment> list){
        mFragmentList.clear();
        if(list != null && list.size()>0){
            mFragmentList.addAll(list);
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
