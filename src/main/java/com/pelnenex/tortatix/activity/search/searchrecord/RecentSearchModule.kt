/*
 * Drives the recent-search section of a search activity, made up of a five-column grid of top
 * contacts and a vertical list of recent contacts. It looks up its views in the activity, owns
 * both adapters and a SearchRecordPresenter, and acts as listener for all of them. initModule
 * builds the lists, hides the section and asks the presenter to load. The presenter's two
 * callbacks fill the lists only while needShowRecord is set. Once either list has data, hasData
 * reveals the whole section. Each click first records the action through addUserAction and then
 * navigates.
 */
package com.pelnenex.tortatix.activity.search.searchrecord

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.chat.GroupChatActivity
import com.pelnenex.tortatix.activity.chat.SingleChatActivity
import com.pelnenex.tortatix.activity.profile.ProfileActivity
import com.pelnenex.tortatix.database.dao.domain.user.UserActionRecord
import com.pelnenex.tortatix.view.RecyclerViewDivider
import com.pelnenex.tortatix.view.decoration.GridSpacingItemDecoration

class RecentSearchModule(var activity: Activity) : SearchRecordItemClickListener,
    SearchRecordPresenter.SearchRecordView {

    /**
     * The views are looked up during construction, so the activity's content view must already be
     * set when this module is created.
     */
    private var llSearchTopView: LinearLayout =
        activity.findViewById(R.id.id_ll_search_record_top_contacts)
    private var llSearchRecordLayout: LinearLayout = activity.findViewById(R.id.id_ll_search_record)
    private var rvTopContacts: RecyclerView = activity.findViewById(R.id.rv_top_contacts)

    private var llSearchRecentView: LinearLayout =
        activity.findViewById(R.id.id_ll_search_record_recent_contacts)
    private var rvRecentSearchContacts: RecyclerView =
        activity.findViewById(R.id.rv_recent_search_contacts)

    private val mSearchTopContactAdapter = SearchTopContactAdapter(activity, this)
    private val mRecentSearchContactAdapter = RecentSearchContactAdapter(activity, this)
    private val mSearchRecordPresenter = SearchRecordPresenter(this)

    /**
     * It is set only to true in this class, and hideModule leaves it unchanged, so a later
     * initData shows the section again before new data arrives.
     */
    private var hasData = false

    /**
     * This flag gates the presenter callbacks, so results that arrive after hideModule do not show
     * the section again.
     */
    private var needShowRecord = false

    private fun initView() {
        // Five columns; the spacing decoration gets the same column count.
        rvTopContacts.layoutManager = GridLayoutManager(activity, 5)
        rvTopContacts.adapter = mSearchTopContactAdapter
        val itemDecoration = GridSpacingItemDecoration(
            5,
            activity.resources.getDimension(R.dimen.dimen_1_dip).toInt(),
            false,
            activity.resources.getDimension(R.dimen.dimen_10_dip).toInt()
        )
        // Each initView call adds another decoration, so initModule is meant to run once.
        rvTopContacts.addItemDecoration(itemDecoration)
        rvRecentSearchContacts.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rvRecentSearchContacts.adapter = mRecentSearchContactAdapter
        // The divider starts 130 dip from the left edge.
        rvRecentSearchContacts.addItemDecoration(RecyclerViewDivider(activity, 1,R.drawable.divider_recycler_dfdfdf).apply {
            setMarginLeft(activity.resources.getDimensionPixelSize(R.dimen.dimen_130_dip))
        })
    }

    /**
     * 显示最近搜索联系人控件
     */
    private fun showRootView() {
        if (hasData) {
            llSearchRecordLayout.visibility = View.VISIBLE
        }else{
            llSearchRecordLayout.visibility = View.GONE
        }
    }

    override fun clickToCall(userAction: UserActionRecord) {
        // A call click is only recorded and does not navigate.
        mSearchRecordPresenter.addUserAction(userAction)
    }

    override fun clickToChat(userAction: UserActionRecord) {
        mSearchRecordPresenter.addUserAction(userAction)
        // Type 0 opens a single chat and type 1 opens a group chat; any other type is recorded but
        // opens nothing.
        if (userAction.chatRoomType== 0){
            SingleChatActivity.gotoSingleChatActivity(activity, userAction.chatRoomId, userAction.chatRoomName)
        }else if(userAction.chatRoomType== 1){
            GroupChatActivity.gotoGroupChatActi(activity, userAction.chatRoomType, userAction.chatRoomId, userAction.chatRoomName)
        }
    }

    override fun clickToProfile(userAction: UserActionRecord) {
        mSearchRecordPresenter.addUserAction(userAction)
        ProfileActivity.gotoThisPage(activity, userAction.chatRoomId, null)
    }

    /**
     * Hides the section and ignores later callbacks until initData runs again.
     */
    fun hideModule(){
        needShowRecord = false
        llSearchRecordLayout.visibility = View.GONE
    }

    fun initData(){
        needShowRecord = true
        // The section is shown from the current hasData before the reload, then updated as each
        // callback arrives.
        showRootView()
        mSearchRecordPresenter.loadData()
    }

    fun initModule() {
        initView()
        // Hiding first resets the flag and visibility, then initData turns the flag back on and
        // loads.
        hideModule()
        initData()
    }

    override fun showTopContactData(list: List<UserActionRecord>?) {
       if (!needShowRecord){
           return
       }
       // An empty list hides only this sub-block and still clears its adapter; for example, empty
       // top contacts with three recent contacts leave the section visible with just the recent
       // list.
       if (list.isNullOrEmpty()){
           llSearchTopView.visibility = View.GONE
       }else{
           llSearchTopView.visibility = View.VISIBLE
           hasData = true
       }
        mSearchTopContactAdapter.updateData(list)
        showRootView()
    }

    override fun showRecentContact(list: List<UserActionRecord>?) {
        if (!needShowRecord){
            return
        }
        if (list.isNullOrEmpty()){
            llSearchRecentView.visibility = View.GONE
        }else{
            llSearchRecentView.visibility = View.VISIBLE
            hasData = true
        }
        mRecentSearchContactAdapter.updateData(list)
        showRootView()
    }
}
