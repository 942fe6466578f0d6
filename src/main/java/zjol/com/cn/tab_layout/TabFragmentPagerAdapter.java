/*
 * Hosts one fragment per ViewPager page and gathers the pager's add, attach and detach calls into
 * a single FragmentTransaction that finishUpdate commits at once. Pages are looked up by the tag
 * from getKey, so a detached fragment is reattached rather than rebuilt; only getItem creates new
 * ones. setPrimaryItem moves menu visibility and the user-visible hint to the current page.
 * saveState returns null and restoreState is empty, so the adapter itself keeps no page state.
 */
package zjol.com.cn.tab_layout;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

public abstract class TabFragmentPagerAdapter extends PagerAdapter {
    /**
     * Opened lazily by instantiateItem or destroyItem and reset to null after a successful commit
     * in finishUpdate; null means nothing is pending.
     */
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    private final FragmentManager mFragmentManager;

    public TabFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup container, int position) {
        if (this.mCurTransaction == null) {
            this.mCurTransaction = this.mFragmentManager.beginTransaction();
        }
        String key = getKey(position);
        // A fragment detached earlier is still held by the FragmentManager under its tag, so it is
        // found here and reattached with its state.
        Fragment fragment = this.mFragmentManager.findFragmentByTag(key);
        if (fragment != null) {
            this.mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            // The fragment goes into the pager's own view by id, which is why startUpdate rejects
            // a container without one.
            this.mCurTransaction.add(container.getId(), fragment, key);
        }
        // New or reattached pages start with menus off and not user-visible; setPrimaryItem
        // switches on whichever page becomes current.
        if (fragment != this.mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    protected abstract String getKey(int position);

    public abstract Fragment getItem(int position);

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (this.mCurTransaction == null) {
            this.mCurTransaction = this.mFragmentManager.beginTransaction();
        }
        // Detaching tears down the fragment's view but keeps it in the manager under its tag for
        // instantiateItem to find again.
        this.mCurTransaction.detach((Fragment) object);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        Fragment currentPrimaryItem = this.mCurrentPrimaryItem;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                this.mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.mCurrentPrimaryItem = fragment;
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void finishUpdate(ViewGroup container) {
        try {
            FragmentTransaction transaction = this.mCurTransaction;
            if (transaction != null) {
                // commitNow runs synchronously, so the pages' views exist when the pager calls
                // isViewFromObject; if it throws, the trace is printed and mCurTransaction stays
                // set.
                transaction.commitNowAllowingStateLoss();
                this.mCurTransaction = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Parcelable saveState() {
        return null;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void startUpdate(ViewGroup container) {
        if (container.getId() != View.NO_ID) {
            return;
        }
        throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
    }
}
