/*
 * Shows the local robot contacts as a selectable list and submits the chosen users. onCreate
 * builds the views, then asks UserListPresenter for the robot list; its callback fills
 * mLocalContactList, creates the adapter once, marks each row's selection from SelectUserMemory
 * and stops the refresh animation. Selection state lives in SelectUserMemory rather than in this
 * class, so the event-bus handlers, the right-corner button and commitUserList all read it. A
 * commit goes through SelectUserCommitPresenter, and the page closes when EBSelectUserFinished
 * arrives.
 */
package com.pelnenex.tortatix.activity.robot

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.activity.adapter.SelectUserAdapter
import com.pelnenex.tortatix.activity.profile.ProfileActivity
import com.pelnenex.tortatix.activity.search.SearchSelectActivity
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.eventbus.EBRefreshSelectUser
import com.pelnenex.tortatix.eventbus.EBSelectUserFinished
import com.pelnenex.tortatix.eventbus.EBShowMultiSelect
import com.pelnenex.tortatix.memory.SelectUserMemory
import com.pelnenex.tortatix.presenter.SelectUserCommitPresenter
import com.pelnenex.tortatix.presenter.UserListPresenter
import com.pelnenex.tortatix.utils.BuildMapUtil
import com.pelnenex.tortatix.utils.ClickUtil
import com.pelnenex.tortatix.utils.GetAnalyUtil
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.RefreshTime
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView
import com.pelnenex.tortatix.view.contract.wight.SideBar

/**
 * use: 标签选择联系人
 */
class SelectRobotListActivity : BaseActivity() {

    /**
     * Created by setSortLocalContactAdapter on the first load result and reused afterwards, so it
     * is null until a load returns, which is why event handlers call it with ?.
     */
    private var mSortLocalContactAdapter: SelectUserAdapter? = null
    /**
     * Built lazily on the first commit that passes the checks, then reused for later commits.
     */
    private var commitPresenter: SelectUserCommitPresenter? = null

    /**
     * Cleared and refilled on every load result; checkSelect sets isSelect on these User objects,
     * and item clicks index into this list by row id.
     */
    private val mLocalContactList: MutableList<User> = ArrayList()
    /**
     * Assigned in initView, so onCreate must call initView before initData, or the load callbacks
     * would touch it uninitialized.
     */
    private lateinit var mContactListView: XListView
    private var mUserListViewer: UserListPresenter.UserListView? = null
    private var mUserPresenter: UserListPresenter? = null

    private var mSearchLayout: RelativeLayout? = null

    // 右侧拼音指示
    private lateinit var mSideBar: SideBar
    // 拼音指示文本框
    private var mPinyinTextView: TextView? = null

    /**
     * Entering multi-select mode switches the right text to OK and redraws every row.
     */
    fun onEventMainThread(select: EBShowMultiSelect) {
        setRightTvText(R.string.ok)
        mSortLocalContactAdapter?.notifyDataSetChanged()
    }

    /**
     * 关闭当前页
     */
    fun onEventMainThread(finished : EBSelectUserFinished) {
        // Dismisses the dialog shown by commitUserList before closing the page.
        dismissProgressDialog()
        finish()
    }

    /**
     * 更新右上角的文本显示
     */
    fun onEventMainThread(user: EBRefreshSelectUser) {
        showRightNum()
    }

    /**
     * 确认后做的操作
     */
    private fun commitUserList() {
        // Debounces rapid taps so one selection cannot start two commits.
        if(ClickUtil.isFastClickDefault()) {
            PalLog.d(TAG, "commitUserList:click too false!")
            return
        }
        // A commit needs at least one selected user; with zero, only a toast is shown.
        if(SelectUserMemory.getSelectNum() < 1) {
            toast(R.string.commit_atleast_one_user)
            return
        }
        // Every callback dismisses the progress dialog; commitError also toasts the message, and
        // success does not close the page here.
        if(commitPresenter == null) {
            commitPresenter = SelectUserCommitPresenter(object : SelectUserCommitPresenter.SelectUserCommitView {
                override fun closeProgressBar() {
                    dismissProgressDialog()
                }

                override fun commitError(msg: String) {
                    dismissProgressDialog()
                    toast(msg)
                }

                override fun commitListSuccess(resultCode: Int) {
                    dismissProgressDialog()
                }

                override fun showProgressBar() {
                    showProgressDialog(R.string.committing)
                }

            })
        }
        // The dialog is shown here directly, so it appears even if the presenter never calls
        // showProgressBar.
        showProgressDialog(R.string.committing)
        commitPresenter!!.commitSelectUser(this@SelectRobotListActivity)
    }

    private fun initAdapterListener() {
        // Any row click reported by the adapter ignores its arguments and runs commitUserList, so
        // it still passes the debounce and minimum-count checks.
        mSortLocalContactAdapter?.setItemClickListener { item, title, code, isSelect -> commitUserList() }
    }

    private fun initData() {
        initPresenter()

        showProgressDialog(R.string.loading)
        // initPresenter has just assigned mUserPresenter, so the assertion holds; both load
        // callbacks dismiss the loading dialog.
        mUserPresenter!!.getLocalRobotContactList()
    }

    private fun initHeadView() {
        mSearchLayout = findViewById<View>(R.id.layout_search) as RelativeLayout
        // Taps are routed to onClick, which opens the search page.
        mSearchLayout?.setOnClickListener(this)
    }

    private fun initPresenter() {
        initUserListPresenter()
    }

    private fun initUserListPresenter() {
        PalLog.d(TAG, "initUserListPresenter")
        mUserListViewer = object : UserListPresenter.UserListView {
            override fun showUserList(userList: List<User>?) {
                PalLog.d(TAG, "showUserList:callback")
                dismissProgressDialog()
                mLocalContactList.clear()
                // A null list is logged and leaves mLocalContactList empty, but the adapter is
                // still set up and refreshing still stops.
                if(userList == null) {
                    PalLog.e(TAG, "showUserList:userList>error!")
                } else {
                    mLocalContactList.addAll(userList)
                }
                // The adapter receives the callback's list, not mLocalContactList, on its first
                // creation.
                setSortLocalContactAdapter(userList)

                onLoadFinish()
            }

            override fun getUserListError(msg: String) {
                PalLog.d(TAG, "getUserListError:callback->msg:$msg")
                toast(msg)
                dismissProgressDialog()
                // On error the adapter is created with null data so the list view still has an
                // adapter.
                setSortLocalContactAdapter(null)

                onLoadFinish()
            }
        }

        mUserPresenter = UserListPresenter(mUserListViewer!!)
    }

    /**
     * 下拉刷新和上拉加载 停止动作
     */
    private fun onLoadFinish() {
        mContactListView.setRefreshTime(RefreshTime.getRefreshTime(this, "contact_fragment_refresh_time"))
        mContactListView.stopRefresh()
        mContactListView.stopLoadMore()
    }

    private fun setSortLocalContactAdapter(localList: List<User>?) {
        // Only the first result creates and attaches the adapter; later calls skip this block and
        // ignore localList.
        if (mSortLocalContactAdapter == null) {
            mSortLocalContactAdapter = SelectUserAdapter(this, localList)
            initAdapterListener()
            mContactListView.adapter = mSortLocalContactAdapter
        }
        mSortLocalContactAdapter!!.setIfShowAdapterTitle(false)
        // Selection flags are refreshed before notifyDataSetChanged so the redraw shows them.
        checkSelect()
        mSortLocalContactAdapter!!.notifyDataSetChanged()
    }

    private fun showRightNum() {
        // Three states: multi-select offered shows that label; otherwise zero selected gives gray
        // text and one or more gives the ensure color, with the text from SelectUserMemory.
        if(SelectUserMemory.isShowMultiSelect()) {
            setRightTvText(R.string.multiselect)
        } else {
            if(SelectUserMemory.getSelectNum()<=0) {
                setRightTvColor(ContextCompat.getColor(this, R.color.text_gray))
            } else {
                setRightTvColor(getEnsureTextColor())
            }
            setRightTvText(SelectUserMemory.getRightEnsureNotice())
        }
    }

    /**
     * 检查数据，默认选择状态等等
     */
    fun checkSelect() {
        if(mLocalContactList == null) {
            PalLog.e(TAG, "checkSelect:mLocalContactList is null>error!")
            return
        }
        // Each user is checked if its code is already selected, or if it cannot be deselected; for
        // example, an unselected but non-cancelable user still ends up checked, and only
        // cancelable, unselected users end up false.
        val size = mLocalContactList.size
        for (position in 0 until size) {
            val userName = mLocalContactList.get(position).code
            if(SelectUserMemory.isInList(userName)) {
                mLocalContactList.get(position)?.isSelect = true
            } else if(!SelectUserMemory.isCanCelable(userName)) {
                // 不可取消选择的
                mLocalContactList.get(position)?.isSelect = true
            } else {
                mLocalContactList.get(position)?.isSelect = false
            }
        }
    }

    fun initView() {
        setMidText(R.string.contact_robot_tag)
        setContentView(R.layout.fragment_contact)
        mContactListView = findViewById(R.id.lv_contact)
        mContactListView.setFooterDividersEnabled(false)

        //开启刷新功能
        mContactListView.setPullRefreshEnable(true)
        // Pull-to-refresh is enabled while load-more stays off, so onLoadFinish's stopLoadMore has
        // no running load to stop.
        mContactListView.setPullLoadEnable(false)

        initHeadView()

        mSideBar = findViewById(R.id.sidrbar)
        mPinyinTextView =  findViewById(R.id.tv_pinyin)
        mSideBar.setTextView(mPinyinTextView)
        // 设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(SideBar.OnTouchingLetterChangedListener { it -> // 该字母首次出现的位置
            if (mSortLocalContactAdapter != null) {
                // The letter's character code is the section key; -1 means no contact starts with
                // that letter, and the list is not moved.
                var position = mSortLocalContactAdapter!!.getPositionForSection(it[0].code)
                PalLog.d(TAG, "onTouchingLetterChanged position =$position")
                if (position != -1) {
                    // For example, a section starting at adapter index 5 scrolls to row 7.
                    position += 2
                    mContactListView.setSelection(position) // +2：算上下拉头 的位置 + 搜索
                }
            }
        })

        mContactListView.setOnItemClickListener { parent, view, position, id ->
            if(id <= -1) {
                return@setOnItemClickListener
            }
            val userInfo: User? = mLocalContactList.get(id.toInt())
            if(userInfo == null) {
                PalLog.e(TAG, "mContactListView->onItemClick:userInfo is null>error!")
                return@setOnItemClickListener
            }
            ProfileActivity.gotoThisPage(this@SelectRobotListActivity, userInfo.code, null)
            // Records an analytics event for opening a profile from this list.
            GetAnalyUtil.eventAction("aConProfile", BuildMapUtil.getTypeMap("0"))
        }

        // Sets the initial right-corner text before any data loads.
        showRightNum()
    }


    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            // When multi-select is offered, a tap clears earlier selections and enters
            // multi-select mode; otherwise it commits only if multi-select is allowed.
            R.id.rightLayout -> {
                // 右边文本如果显示为批量选择，则点击后进入多选
                if(SelectUserMemory.isShowMultiSelect()) {
                    SelectUserMemory.clearSelectUser()
                    setRightTvText(R.string.ok)
                    SelectUserMemory.setMultiSelect()
                    return
                }
                if(SelectUserMemory.isCanMultiSelect()) {
                    commitUserList()
                }
            }
            R.id.layout_search -> {
                // 去搜索界面
                SearchSelectActivity.gotoThisPage(this, null, SelectUserMemory.issIsShowRecentMsgList(), true)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views must exist before initData starts the load whose callbacks use them.
        initView()
        initData()
    }

    companion object {
        @JvmStatic
        fun gotoThisPage(context: Context) {
            // The page is opened with an empty bundle, so it needs no arguments.
            val bundle = Bundle()
            GotoUtil.goToActivityFromRight2Left(context, SelectRobotListActivity::class.java, bundle)
        }
    }


}
