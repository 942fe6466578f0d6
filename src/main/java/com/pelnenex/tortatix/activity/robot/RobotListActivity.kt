/*
 * Shows the local robot contacts in a pull-to-refresh list with an alphabet sidebar and a search
 * entry. onCreate builds the views, then creates a presenter that reports back through
 * UserListView callbacks. Every load, whether the first one or a pull refresh, ends in
 * showUserList or getUserListError. Those callbacks fill mLocalContactList, pass the data to a
 * lazily created SortLocalContactAdapter and stop the refresh indicator. The refresh time is saved
 * to RefreshTime before a pull reload and read back under the same key when loading finishes.
 */
package com.pelnenex.tortatix.activity.robot

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.activity.profile.ProfileActivity
import com.pelnenex.tortatix.activity.search.SearchSeeAllContactActivity
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.fragment.adapter.SortLocalContactAdapter
import com.pelnenex.tortatix.presenter.UserListPresenter
import com.pelnenex.tortatix.utils.BuildMapUtil
import com.pelnenex.tortatix.utils.GetAnalyUtil
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.RefreshTime
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView
import com.pelnenex.tortatix.view.contract.wight.SideBar

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RobotListActivity : BaseActivity(), XListView.IXListViewListener {

    private var mUserListViewer: UserListPresenter.UserListView? = null

    private lateinit var mContactListView: XListView
    private var mSearchLayout: RelativeLayout? = null
    private var mSortLocalContactAdapter: SortLocalContactAdapter? = null
    private var mPinyinTextView: TextView? = null
    private lateinit var mSideBar: SideBar
    /**
     * Backing list for row clicks, indexed by row id.
     */
    private val mLocalContactList = mutableListOf<User>()

    private var mUserPresenter: UserListPresenter? = null

    fun initView() {
        setMidText(R.string.contact_robot_tag)
        setContentView(R.layout.fragment_contact)
        mContactListView = findViewById(R.id.lv_contact)
        mContactListView.setFooterDividersEnabled(false)
        mContactListView.setPullRefreshEnable(true)
        mContactListView.setPullLoadEnable(false)
        mContactListView.setXListViewListener(this)
        initHeadView()
        mSideBar = findViewById(R.id.sidrbar)
        mPinyinTextView = findViewById(R.id.tv_pinyin)
        mSideBar.setTextView(mPinyinTextView)
        mSideBar.setOnTouchingLetterChangedListener { s ->
            mSortLocalContactAdapter?.let {
                // Jumps to the first row of the touched letter's section. The letter's char code
                // is the section key, and -1 means there is no such section. The adapter position
                // is shifted by 2 before selecting, so a section that starts at adapter position 5
                // selects list row 7.
                val position = it.getPositionForSection(s[0].code)
                PalLog.d(TAG, "onTouchingLetterChanged position =$position")
                if (position != -1) mContactListView.setSelection(position + 2)
            }
        }

        // 联系人列表视图item点击事件侦听器
        mContactListView.onItemClickListener = OnItemClickListener { parent, view, position, id ->
            if (id > -1) {
                // Uses the row id, not the position, as the index into mLocalContactList, so it
                // relies on the adapter's ids matching list indexes; rows with a negative id are
                // skipped by the check above.
                val userInfo = mLocalContactList[id.toInt()]
                if (userInfo == null) {
                    PalLog.e(TAG, "mContactListView->onItemClick:userInfo is null>error!")
                } else {
                    ProfileActivity.gotoThisPage(this, userInfo.code, null)
                    GetAnalyUtil.eventAction("aConProfile", BuildMapUtil.getTypeMap("0"))
                }
            }
        }
    }

    private fun initData() {
        // The presenter must exist before the load call, which dereferences it with !!; the
        // progress dialog is dismissed by either callback.
        initPresenter()
        showProgressDialog(R.string.loading)
        mUserPresenter!!.getLocalRobotContactList()
    }

    override fun onRefresh() {
        // Stored before reloading so that onLoadFinish can show the time of this pull.
        saveLastRefreshTime()
        mUserPresenter!!.getLocalRobotContactList()
    }

    /**
     * Pull-to-load-more is switched off in initView, so nothing is expected here.
     */
    override fun onLoadMore() {}

    private fun initHeadView() {
        mSearchLayout = findViewById<View>(R.id.layout_search) as RelativeLayout
        if (mSearchLayout != null) {
            mSearchLayout!!.setOnClickListener(this)
        }
        mContactListView.setHeaderDividersEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first: initData's callbacks touch mContactListView, a lateinit field
        // that initView sets.
        initView()
        initData()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.layout_search -> SearchSeeAllContactActivity.gotoThisPage(this, "", true)
        }
    }

    /**
     * U接口回調 初始化contact presenter
     */
    private fun initPresenter() {
        initUserListPresenter()
    }

    /**
     * U接口回調 初始化user list presenter
     */
    private fun initUserListPresenter() {
        PalLog.d(TAG, "initUserListPresenter")
        mUserListViewer = object : UserListPresenter.UserListView {
            override fun showUserList(userList: List<User>?) {
                PalLog.d(TAG, "showUserList:callback")
                dismissProgressDialog()
                // Cleared before the null check, so a null result leaves an empty click list while
                // the adapter receives null.
                mLocalContactList.clear()
                if (userList == null) {
                    PalLog.e(TAG, "showUserList:userList>error!")
                } else {
                    mLocalContactList.addAll(userList)
                }
                setSortLocalContactAdapter(userList)
                onLoadFinish()
            }

            override fun getUserListError(msg: String) {
                PalLog.d(TAG, "getUserListError:callback->msg:$msg")
                toast(msg)
                dismissProgressDialog()
                // The adapter is given null on error, but mLocalContactList keeps its previous
                // entries.
                setSortLocalContactAdapter(null)
                onLoadFinish()
            }
        }
        mUserPresenter = UserListPresenter(mUserListViewer)
    }

    /**
     * U界面控制 刷新完成
     */
    private fun onLoadFinish() {
        // Reads the time under the same key that saveLastRefreshTime writes; both the refresh and
        // load-more states are stopped, whichever callback arrived.
        mContactListView.setRefreshTime(RefreshTime.getRefreshTime(this, "contact_fragment_refresh_time"))
        mContactListView.stopRefresh()
        mContactListView.stopLoadMore()
    }

    /**
     * U普通方法 保存上次刷新聯絡人列表的時間
     */
    private fun saveLastRefreshTime() {
        // The pattern gives year-month-day hour:minute:second in the device's default locale.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        RefreshTime.setRefreshTime(this, "contact_fragment_refresh_time", simpleDateFormat.format(Date()))
    }

    /**
     * U界面控制 設置localContactAdapter
     *
     * @param userList 聯絡人列表
     */
    private fun setSortLocalContactAdapter(userList: List<User>?) {
        // The adapter is created and attached only on the first call; later calls just replace its
        // data and notify the list.
        if (mSortLocalContactAdapter == null) {
            mSortLocalContactAdapter = SortLocalContactAdapter(this, 3)
            mSortLocalContactAdapter!!.setIfShowAdapterTitle(false)
            mSortLocalContactAdapter!!.setSwipeEnable(false)
            mSortLocalContactAdapter!!.setIsShowLabel(true)
            mContactListView.setAdapter(mSortLocalContactAdapter)
        }
        mSortLocalContactAdapter!!.setUserList(userList)
        mSortLocalContactAdapter!!.notifyDataSetChanged()
    }

    companion object {
        /**
         * U普通方法 跳转到RobotListActivity
         * @param context 发出请求的context
         */
        @JvmStatic
        fun gotoThisPage(context: Context) {
            // An empty bundle: the page needs no extras.
            val bundle = Bundle()
            GotoUtil.goToActivityFromRight2Left(context, RobotListActivity::class.java, bundle)
        }
    }
}
