/*
 * Pager adapter that builds one fragment per TabBean, each given the same keyword; the tab named
 * by the literal in newFragment gets an InformationFragment and every other tab a
 * SearchCommunityFragment.
 */
package com.velrofen.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velrofen.fragment.InformationFragment
import com.velrofen.fragment.SearchCommunityFragment
import com.selrovel.core.model.TabBean

class TabPagerAdapter(
    fm: FragmentManager,
    channels: List<TabBean>,
    private val keyword: String,
) : ListFragmentPagerAdapter<TabBean>(fm, channels) {
    override fun newFragment(channel: TabBean): Fragment {
        return if (channel.name == "资讯") {
            InformationFragment.newInstance(keyword)
        } else
            SearchCommunityFragment.newInstance(keyword)
    }

    override fun toKey(channel: TabBean): String {
        return channel.name
    }

    /**
     * POSITION_NONE makes the pager treat every page as removed on a data change, so all fragments
     * are rebuilt.
     */
    override fun getItemPosition(any: Any) = POSITION_NONE
    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].name
    }
}
