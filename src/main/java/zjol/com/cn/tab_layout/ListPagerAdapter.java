/*
 * Backs a tab pager with a list of items, turning each item into a page fragment through a
 * FragmentCache that calls back into this adapter as its factory. Subclasses supply the factory
 * methods and getKey.
 */
package zjol.com.cn.tab_layout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import cache.FragmentCache;

public abstract class ListPagerAdapter<T> extends TabFragmentPagerAdapter implements FragmentCache.FragmentFactory<T> {
    protected List<T> mList;
    FragmentCache<T> mCache;

    public ListPagerAdapter(FragmentManager fragmentManager, List<T> list) {
        super(fragmentManager);
        this.mList = list;
        // The cache is created with this adapter as its factory, so it relies on the subclass's
        // factory implementation.
        this.mCache = new FragmentCache<>(this);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged every page counts as changed and is instantiated again.
        return POSITION_NONE;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.mList.size();
    }

    @Override // zjol.com.cn.tab_layout.TabFragmentPagerAdapter
    public Fragment getItem(int position) {
        // A position beyond the list returns null instead of throwing.
        if (this.mList.size() > position) {
            return this.mCache.getFragment(this.mList.get(position));
        }
        return null;
    }
}
