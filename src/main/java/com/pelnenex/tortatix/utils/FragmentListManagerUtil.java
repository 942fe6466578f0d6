/*
 * Keeps a back stack of fragments for one FragmentActivity. mFragmentList records the order in
 * which fragments were added, and every push, pop, hide or show is also sent to the activity's
 * support FragmentManager as its own transaction. showNextFragment hides the top entry and adds a
 * new one, showPreFragment removes the top and shows the one beneath it, and jumpToAppointFragment
 * drops everything above a given index. Each change to the list reports the new size to the
 * optional OnFragmentListChangedListener. Index lookups read the list, so each FragmentManager
 * call must come before the matching list removal.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnenex.tortatix.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentListManagerUtil
{

    FragmentManager mFragmentManager;
    /**
     * Index 0 is the bottom of the stack, and size - 1 is the fragment most recently pushed.
     */
    private List<Fragment> mFragmentList;
    private Context mContext;
    private final static String TAG="FragmentListManagerUtil";
    private OnFragmentListChangedListener mOnFragmentListChangedListener;

    //--------------复杂的Fragment管理 --------------
    //隐藏当前顶部Fragment,显示新的Fragment
    public boolean showNextFragment(int framelayoutId, Fragment fragment)
    {
        boolean isAnimation=true;
        return showNextFragment(framelayoutId,fragment,isAnimation);
    }

    /**
     * On an empty list hideFragment only logs and returns false, so the first fragment is added
     * without hiding anything; this method always returns true.
     */
    public boolean showNextFragment(int framelayoutId, Fragment fragment,boolean isAnimation)
    {
        //隐藏当前顶部Fragment
        hideFragment(mFragmentList.size() - 1);
        //添加新Fragment并加入列表
        addFragment(framelayoutId, fragment,isAnimation);
        addFragmentList(fragment);
        return true;
    }

    public boolean showPreFragment()
    {

        if (ListUtil.isListAvailable(mFragmentList) == false)
        {
            PalLog.e(TAG, "showPreFragment:isListAvailable>error!");
            return false;
        }

        // At least two entries are needed. With a single fragment there is nothing to go back to,
        // so it is left in place and false is returned.
        int lastIndex = mFragmentList.size() - 1;
        if(lastIndex<1){
            PalLog.e(TAG, "showPreFragment:lastIndex is 0>error!");
            return false;
        }
        // The fragment is removed from the FragmentManager before its list entry, because
        // removeFragment(int) looks it up by index in the list.
        removeFragment(lastIndex);
        removeFragmentList(lastIndex);

        //show last Fragment
        showFragment(lastIndex - 1);

        return true;
    }

    /**
     * 跳转到指定index的Fragment,移除其后的所有Fragment并显示它,这个方法需要Fragment已经存在
     *
     * @param index 目标Fragment的索引
     * @return 索引无效时返回false
     */
    public boolean jumpToAppointFragment(int index)
    {
        if (ListUtil.isIndexAvailableInList(index, mFragmentList) == false)
        {
            PalLog.e(TAG, "jumpToAppointFragment:isIndexAvailableInList>error!");
            return false;
        }
        int size = mFragmentList.size();
        PalLog.e(TAG, "jumpToAppointFragment:---before--- index:" + index + " size:" + size);

        // When the target is already on top, nothing is removed or shown and the call counts as
        // success, although it is logged at error level.
        if (index == size - 1)
        {
            PalLog.e(TAG, "jumpToAppointFragment:index == size - 1>error! index:" + index);
            return true;
        }

        //反复移除index之后的Fragment,直到列表只剩到index为止
        for (int i = index + 1; i < mFragmentList.size(); )
        {
            removeFragment(i);
            removeFragmentList(i);
        }
        PalLog.e(TAG, "jumpToAppointFragment:---end--- size:" + mFragmentList.size());
        showFragment(index);

        return true;
    }

    //---------------------基本操作方法-------------------------
    public FragmentListManagerUtil(Context context)
    {
        // The context must be a FragmentActivity, because the cast throws ClassCastException
        // otherwise.
        mContext = context;
        mFragmentList = new ArrayList<Fragment>();
        mFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
    }

    //push Fragment
    public void addFragment(int framelayoutId, Fragment fragment,boolean isAnimation)
    {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        if(isAnimation) {
            setEnterAnimation(fragmentTransaction);
        }

        fragmentTransaction.add(framelayoutId, fragment);
        // commitAllowingStateLoss lets the transaction commit even after the activity has saved
        // its state, at the cost of that change being lost if the state is later restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    //pop Fragment
    public boolean removeFragment(int index)
    {
        if (ListUtil.isIndexAvailableInList(index, mFragmentList) == false)
        {
            PalLog.e(TAG, "removeFragment:isIndexAvailableInList>error!");
            return false;
        }

        return removeFragment(mFragmentList.get(index));
    }

    public boolean removeFragment(Fragment fragment)
    {
        if (fragment == null)
        {
            PalLog.e(TAG, "removeFragment:fargment>error!");
            return false;
        }

        FragmentTransaction fragmentTransaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
        // Removal and showing use the pop animation set, while adding and hiding use the enter
        // set, so going back and going forward animate in opposite ways.
        setPopAnimation(fragmentTransaction);
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();

        return true;
    }

    private void setPopAnimation(FragmentTransaction fragmentTransaction)
    {
        // setCustomAnimations takes enter, exit, popEnter and popExit in that order; this set
        // swaps the two pairs used by setEnterAnimation.
        fragmentTransaction.setCustomAnimations(R.anim.in_from_right,R.anim.out_to_right,
                R.anim.in_from_left, R.anim.out_to_left);
    }

    private void setEnterAnimation(FragmentTransaction fragmentTransaction)
    {
        fragmentTransaction.setCustomAnimations(R.anim.in_from_left,R.anim.out_to_left,
                R.anim.in_from_right, R.anim.out_to_right);
    }

    private void setCloseAnimation(FragmentTransaction fragmentTransaction)
    {
    }

    //hide Fragment
    public boolean hideFragment(int index)
    {
        if (ListUtil.isIndexAvailableInList(index, mFragmentList) == false)
        {
            PalLog.e(TAG, "removeFragment:hideFragment>error!");
            return false;
        }

        return hideFragment(mFragmentList.get(index));
    }

    public boolean hideFragment(Fragment fragment)
    {
        if (fragment == null)
        {
            PalLog.e(TAG, "hideFragment:fargment>error!");
            return false;
        }

        FragmentTransaction fragmentTransaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
        setEnterAnimation(fragmentTransaction);
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commitAllowingStateLoss();

        return true;
    }

    //show Fragment
    public boolean showFragment(int index)
    {
        if (ListUtil.isIndexAvailableInList(index, mFragmentList) == false)
        {
            PalLog.e(TAG, "showFragment:showFragment>error!");
            return false;
        }

        return showFragment(mFragmentList.get(index));
    }

    public boolean showFragment(Fragment fragment)
    {
        if (fragment == null)
        {
            PalLog.e(TAG, "showFragment:fargment>error!");
            return false;
        }

        FragmentTransaction fragmentTransaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
        setPopAnimation(fragmentTransaction);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();

        return true;
    }

    //---------------封装List的方法-------------

    public void addFragmentList(Fragment mFragment)
    {
        // Recreates the list if it is null. release only clears it, so after release this appends
        // to the same list, which is now empty.
        if (mFragmentList == null)
        {
            mFragmentList = new ArrayList<Fragment>();
        }

        mFragmentList.add(mFragment);

        if (mOnFragmentListChangedListener != null)
        {
            // Listeners receive the count after the change; for example, pushing onto a stack of 2
            // reports 3.
            mOnFragmentListChangedListener.onFragmentListChanged(mFragmentList.size());
        }

    }

    public boolean removeFragmentList(int index)
    {
        if (ListUtil.isIndexAvailableInList(index, mFragmentList) == false)
        {
            PalLog.e(TAG, "removeFragmentList:isIndexAvailableInList>error!");
            return false;
        }

        // Because index is a primitive int, this calls the remove(int) overload and removes by
        // position, not by object.
        mFragmentList.remove(index);
        if (mOnFragmentListChangedListener != null)
        {
            mOnFragmentListChangedListener.onFragmentListChanged(mFragmentList.size());
        }

        return true;
    }

    public Fragment getFragmentByIndex(int index)
    {
        if (ListUtil.isIndexAvailableInList(index, mFragmentList) == false)
        {
            PalLog.e(TAG, "getFragmentByIndex:isIndexAvailableInList>error!");
            return null;
        }

        return mFragmentList.get(index);
    }

    public int getSize()
    {
        return (mFragmentList == null) ? 0 : mFragmentList.size();
    }

    public Fragment getTopFragment()
    {
        if (ListUtil.isListAvailable(mFragmentList))
        {
            // Returns the last list entry, which is the fragment most recently pushed and not yet
            // popped, or null for an empty list.
            return mFragmentList.get(mFragmentList.size() - 1);
        }

        return null;
    }

    public void release()
    {
        // Only the bookkeeping list is emptied and no listener is notified; fragments already
        // added to the FragmentManager stay attached.
        if (mFragmentList != null)
        {
            mFragmentList.clear();
        }
    }

    public interface OnFragmentListChangedListener
    {
        public void onFragmentListChanged(int count);
    }

    //--------------------listener------------------

    public void setOnFragmentListChangedListener(OnFragmentListChangedListener listener)
    {
        mOnFragmentListChangedListener = listener;
    }

}
