/*
 * Creates one MyPostListFragment page per User, keyed by the user's id.
 */
package com.velrofen.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velrofen.bean.User
import com.velrofen.fragment.MyPostListFragment
import zjol.com.cn.tab_layout.ListPagerAdapter

class UserPostPagerAdapter(manager: FragmentManager?, mList: List<User>) :
    ListPagerAdapter<User>(manager, mList) {
    override fun newFragment(data: User): Fragment {
        return MyPostListFragment.newInstance(data.id)
    }

    /**
     * getKey and toKey must give equal strings for the same user, since both are built from id.
     */
    override fun getKey(position: Int): String {
        return mList[position].id.toString()
    }

    override fun toKey(data: User): String {
        return data.id.toString()
    }

    override fun getPageTitle(position: Int): CharSequence {
        val user = mList[position]
        return when {
            // An official user's name is the title. Otherwise the title is one of two fixed
            // labels, chosen by isAuthenticate.
            user.isOfficial -> user.name
            user.isAuthenticate -> "实名帖"
            else -> "匿名帖"
        }
    }

    /**
     * Returning POSITION_NONE makes the ViewPager treat every page as changed on each data set
     * change, so it rebuilds the pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
