package ui.partner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager adapter over a fixed list of fragments, one page each, in list order.
 */
@Suppress("DEPRECATION")
class FragmentListAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private var fragments: List<Fragment>? = null

    fun setFragmentList(fragments: List<Fragment>?) {
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getCount(): Int = fragments?.size ?: 0

    override fun getItem(position: Int): Fragment = fragments!![position]
}
