/*
 * Search screen with a text field, hot-word chips under it, and a tabbed ViewPager of results that
 * appears once a search runs. initTabs must run before any search, because setupViewPager reads
 * mTabList. A search can start from the keyboard's search action, the search button or a tapped
 * hot word. doSearch trims the input and, if it is not empty, hides the chips and mask and
 * rebuilds the pager for that keyword. Back first returns from results to the chips, and closes
 * the screen only when the chips are already showing.
 */
package com.velrofen.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.pelnenex.tortatix.R
import com.velrofen.adapter.TabPagerAdapter
import com.velrofen.task.HotWordListTask
import com.pelnenex.tortatix.activity.base.ViewBindingActivity
import com.pelnenex.tortatix.databinding.ActivityMediaClubSearchBinding
import com.pelnenex.tortatix.network.compatible.APIExpandCallBack
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.AppHelper
import com.selrovel.core.utils.CallFrequencyGuard
import com.jakewharton.rxbinding4.widget.editorActions

class SearchActivity : ViewBindingActivity<ActivityMediaClubSearchBinding>(), View.OnClickListener {

    /**
     * Holds the trimmed text of the last doSearch; setupViewPager runs only when it is non-empty,
     * which is why its !! holds.
     */
    private var keyword: String? = null
    /**
     * Filled with two fixed tabs in initTabs; lateinit, so it must be set before setupViewPager
     * reads it.
     */
    private lateinit var mTabList: MutableList<TabBean>
    private var pagerAdapter: TabPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleBarVisible(View.GONE)
        initView()
        loadHotWords()
        initTabs()
        initListener()
    }

    private fun initListener() {
        mBinding.viewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener{
            override fun onPageSelected(position: Int) {
            }

            // Any swipe between result pages closes the keyboard and removes focus from the field.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                AppHelper.hideKeyboard(mBinding.etSearchInput)
                mBinding.etSearchInput.clearFocus()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        mBinding.etSearchInput.addTextChangedListener(object : TextWatcher {
            // Empty text hides the clear icon and disables the search button; any text shows the
            // icon and enables the button.
            override fun afterTextChanged(s: Editable?) {
                mBinding.ivSearchInputClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                mBinding.tvSearch.isEnabled = !s.isNullOrEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Each editor action arrives as an action id; onEditorAction acts only on
        // IME_ACTION_SEARCH.
        mBinding.etSearchInput.editorActions().subscribe(::onEditorAction)
        mBinding.ivBack.setOnClickListener(this)
        mBinding.tvSearch.setOnClickListener(this)
        mBinding.ivSearchInputClear.setOnClickListener(this)
    }


    private fun initView(){
        mBinding.etSearchInput.postDelayed({ showSoftKeyboard() }, 500)
    }

    /**
     * A null or empty result changes nothing, so the mask stays up and the chips stay as they
     * were; only a non-empty list hides the mask and fills the chips.
     */
    private fun loadHotWords() {
        HotWordListTask(object : APIExpandCallBack<List<String>>(){
            override fun onSuccess(t: List<String>?) {
                t?.let {
                    if(it.isNotEmpty()){
                        mBinding.mask.visibility = View.GONE
                        mBinding.fblHotWord.visibility = View.VISIBLE
                        fillHotWords(it)
                    }
                }
            }
        }).exe()
    }

    private fun fillHotWords(datas: List<String>){
        // Old chips are removed first, so a second fill does not add duplicates.
        mBinding.fblHotWord.removeAllViews()
        for(data in datas){
            val view = LayoutInflater.from(this)
                    .inflate(R.layout.search_hot_word_item_flexbox, mBinding.fblHotWord, false)
            val tvContent = view.findViewById<TextView>(R.id.tv_content)
            tvContent.setOnClickListener {
                if (CallFrequencyGuard.isRepeatedCall()) return@setOnClickListener

                val etInput = mBinding.etSearchInput
                // In one task posted to the field, the chip's word is written in, the cursor goes
                // to its end and the search runs on it.
                etInput.post {
                    etInput.setText(data)
                    etInput.setSelection(data.length)  // 光标放到文字末尾
                    doSearch()
                }
            }

            tvContent.text = data
            mBinding.fblHotWord.addView(view)
        }
    }

    private fun onEditorAction(actionId: Int) {
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                AppHelper.hideKeyboard(mBinding.etSearchInput)
                doSearch()
            }
            else -> {

            }
        }
    }

    private fun initTabs() {
        mTabList = mutableListOf()
        // Tabs appear in the order they are added to the list: the tab with id 100, then the one
        // with id 200.
        val news = TabBean().apply {
            id = 100L
            name = "资讯"
        }
        val club = TabBean().apply {
            id = 200L
            name = "社区"
        }
        mTabList.add(news)
        mTabList.add(club)
    }

    /**
     * 显示软键盘
     */
    private fun showSoftKeyboard(){
        AppHelper.showKeyboard(mBinding.etSearchInput)
    }

    /**
     * Trims the input, so "  cat " becomes "cat"; input of only spaces trims to empty and only the
     * keyboard closes.
     */
    private fun doSearch() {
        hideSoftKeyBoard()
        keyword = mBinding.etSearchInput.text.toString().trim()
        if (keyword?.isNotEmpty() == true) {
            mBinding.mask.visibility = View.GONE
            mBinding.fblHotWord.visibility = View.GONE
            setupViewPager()
        }
    }


    private fun setupViewPager() {
        // The old adapter is detached and dropped before a new one is built with the current
        // keyword, so every search rebuilds all tab pages.
        mBinding.viewPager.adapter = null
        pagerAdapter = null
        mBinding.viewPager.visibility = View.VISIBLE
        pagerAdapter = TabPagerAdapter(supportFragmentManager, mTabList, keyword!!)
        // The limit equals the tab count (2 here), so every result page stays alive off screen.
        mBinding.viewPager.offscreenPageLimit = mTabList.size
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.tabLayout.setViewPager(mBinding.viewPager, mTabList)
    }

    override fun onClick(v: View) {
        // Clicks that CallFrequencyGuard reports as repeated are ignored for all three buttons.
        if (CallFrequencyGuard.isRepeatedCall()) return

        when (v) {
            mBinding.ivBack -> {
                if (mBinding.fblHotWord.visibility == View.VISIBLE) {
                    finish()
                } else {
                    mBinding.viewPager.visibility = View.GONE
                    mBinding.fblHotWord.visibility = View.VISIBLE
                }
            }
            mBinding.tvSearch -> {
                doSearch()
            }
            mBinding.ivSearchInputClear -> {
                // Clearing the text fires the watcher, which hides this icon and disables the
                // search button.
                mBinding.etSearchInput.setText(null)
            }
        }
    }
}
