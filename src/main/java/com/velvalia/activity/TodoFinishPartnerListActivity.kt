package com.velvalia.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelnenex.tortatix.R
import com.velvalia.fragment.TodoFinishedMemberListFragment
import com.velvalia.fragment.TodoUnFinishedMemberListFragment
import com.velvalia.model.Partner
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.eventbus.todo.EBAddTodoPartner
import com.pelnenex.tortatix.utils.DisplayUtil
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.ListUtil
import todo.presenter.TodoMemberPresenter
import ui.partner.FragmentListAdapter
import app.todo.adapter.PartnerAdapter

class TodoFinishPartnerListActivity : BaseActivity(), ViewPager.OnPageChangeListener, TodoMemberPresenter.TodoMemberView, PartnerAdapter.OnPartnerActionListener {
    private lateinit var readTitleView: TextView
    private lateinit var unreadTitleView: TextView
    private lateinit var indicatorView: View
    private lateinit var viewPager: ViewPager

    /**
     * Index of the page on screen; it decides the tab colors and where the indicator sits.
     */
    private var currentPage: Int = 0
    private var readMemberFragment: TodoFinishedMemberListFragment? = null
    private var unreadMemberFragment: TodoUnFinishedMemberListFragment? = null
    private var fragments: MutableList<Fragment>? = null
    private var pagerAdapter: FragmentListAdapter? = null
    private var presenter: TodoMemberPresenter? = null

    /**
     * Read from the "editMode" extra and passed to the presenter and to both fragments.
     */
    private var editMode = false

    /**
     * currentPage 0 highlights unreadTitleView and 1 highlights readTitleView. Any other value
     * leaves the colors as they are.
     */
    private fun updateTabColors() {
        val selectedId: Int
        val unselectedId: Int
        when (currentPage) {
            0 -> {
                selectedId = R.color.default_text_color
                unselectedId = R.color.color_ff595959
                setTabTextColor(unreadTitleView, selectedId)
                setTabTextColor(readTitleView, unselectedId)
            }
            1 -> {
                selectedId = R.color.default_text_color
                unselectedId = R.color.color_ff595959
                setTabTextColor(readTitleView, selectedId)
                setTabTextColor(unreadTitleView, unselectedId)
            }
        }
    }

    private fun initData() {
        pagerAdapter?.setFragmentList(fragments)

        // A missing extra, or one that is not a VelvaLiaItemPojo, finishes the activity before the
        // presenter is created.
        val detailObj = intent.getSerializableExtra("todo_detail")
        val itemPojo = detailObj as? VelvaLiaItemPojo
        if (itemPojo == null) {
            finish()
            return
        }
        editMode = intent.getBooleanExtra("editMode", false)
        // Starts on the unfinished page, with the indicator and colors set for currentPage 0.
        viewPager.currentItem = 0
        indicatorView.x = getIndicatorX(currentPage).toFloat()
        updateTabColors()

        presenter = TodoMemberPresenter(this, this, itemPojo, editMode)
        presenter?.initData()
    }

    private fun initListener() {
        viewPager.addOnPageChangeListener(this)
        // readTitleView opens page 1, the finished list, and unreadTitleView opens page 0.
        // onPageSelected then moves the indicator and updates the colors.
        readTitleView.setOnClickListener { selectUnreadTab(this, it) }
        unreadTitleView.setOnClickListener { selectReadTab(this, it) }
    }

    private fun initView() {
        readTitleView = findViewById(R.id.id_tv_read_title)
        unreadTitleView = findViewById(R.id.id_tv_unread_title)
        indicatorView = findViewById(R.id.id_view_tab_indicator)
        viewPager = findViewById(R.id.id_vp_read_content)

        setMidText(R.string.todo_member)
        setRightTvText(getString(R.string.add))
        readMemberFragment = TodoFinishedMemberListFragment().apply { setItemListener(this@TodoFinishPartnerListActivity) }
        unreadMemberFragment = TodoUnFinishedMemberListFragment().apply { setItemListener(this@TodoFinishPartnerListActivity) }
        fragments = ArrayList()
        // The order here sets the page indexes: unfinished at 0, finished at 1.
        fragments!!.add(unreadMemberFragment!!)
        fragments!!.add(readMemberFragment!!)
        pagerAdapter = FragmentListAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
    }

    /**
     * Centers the indicator under the tab for position: a quarter of the screen, plus half a
     * screen per page, minus half the indicator's width. On a 1080-pixel screen with a 60-pixel
     * indicator, page 0 gives 270 − 30 = 240 and page 1 gives 270 + 540 − 30 = 780.
     */
    private fun getIndicatorX(position: Int): Int {
        val itemCount = 2
        val width = indicatorView.width
        val screenWidth = DisplayUtil.getScreenWidth(this)
        return screenWidth / 4 + screenWidth / itemCount * position - width / 2
    }

    private fun selectUnreadTab(activity: TodoFinishPartnerListActivity, view: View?) {
        activity.viewPager.setCurrentItem(1, true)
    }

    private fun selectReadTab(activity: TodoFinishPartnerListActivity, view: View?) {
        activity.viewPager.setCurrentItem(0, true)
    }

    private fun updateCountTexts(readCount: Int, unreadCount: Int) {
        readTitleView.text = getString(R.string.todo_read_member, readCount)
        unreadTitleView.text = getString(R.string.todo_unread_member, unreadCount)
    }

    private fun setTabTextColor(view: TextView, colorRes: Int) = view.setTextColor(ContextCompat.getColor(this, colorRes))

    @SuppressLint("ObjectAnimatorBinding")
    private fun animateIndicator(fromX: Int, toX: Int) {
        // Slides the indicator's x from the old tab position to the new one over 100 ms. The
        // attached listener does nothing on any event.
        val animation = ObjectAnimator.ofFloat(indicatorView, "x", fromX.toFloat(), toX.toFloat())
        animation.duration = 100
        animation.start()
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
    }

    override fun onRemovePartner(position: Int, partner: Partner?) {
        // partner must be non-null here, because the non-null assertion throws otherwise.
        presenter?.removePartner(partner!!)
    }

    override fun onAddPartner() {
    }

    override fun finish() {
        super.finish()
        presenter?.refreshDetailIfNeeded()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view!!.id ) {
            // The right title button, labelled Add in initView, starts the presenter's editor.
            R.id.rightLayout -> presenter?.startEditor()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so it is already in place when BaseActivity's onCreate runs.
        mIsCanSwipeBack = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.page_todo_show_read_member_list)
        initView()
        initData()
        initListener()
    }

    fun onEventMainThread(event: EBAddTodoPartner) {
        // Events without a user map are ignored. Otherwise the map is passed to the presenter's
        // addMembers.
        if (event.userHashMap == null) return
        presenter?.addMembers(event.userHashMap)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val previousPage = currentPage
        // Reselecting the current page only snaps the indicator to its position, with no animation
        // and no color change.
        if (previousPage == position) {
            indicatorView.x = getIndicatorX(currentPage).toFloat()
            return
        }
        animateIndicator(getIndicatorX(previousPage), getIndicatorX(position))
        currentPage = position
        updateTabColors()
    }

    override fun showMembers(roomCode: String?, readMembers: List<Partner>, unreadMembers: List<Partner>) {
        readMemberFragment?.setMemberData(readMembers, roomCode, editMode)
        unreadMemberFragment?.setMemberData(unreadMembers, roomCode, editMode)
        // The counts come from ListUtil.listSize on each list, and they label the two tabs.
        val readCount = ListUtil.listSize(readMembers)
        val unreadCount = ListUtil.listSize(unreadMembers)
        updateCountTexts(readCount, unreadCount)
    }

    companion object {
        fun start(context: Context?, itemPojo: VelvaLiaItemPojo?, editMode: Boolean) {
            val data = Bundle()
            data.putSerializable("todo_detail", itemPojo)
            data.putBoolean("editMode", editMode)
            GotoUtil.goToActivityFromRight2Left(context, TodoFinishPartnerListActivity::class.java, data)
        }
    }
}
