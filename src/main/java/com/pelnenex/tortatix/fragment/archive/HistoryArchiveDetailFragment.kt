/*
 * Shows the archived chat records of one conversation as a vertical list on the archive detail
 * screen. initView builds the RecyclerView, its divider and an adapter that starts empty. initData
 * then creates the presenter and asks it to load records for the inherited chat message and
 * chatroom code. The presenter answers through the ChatRecordsView callbacks, which fill the list,
 * report a failure or set the title. bindData dereferences the adapter with !!, so records must
 * not arrive before initView has run.
 */
package com.pelnenex.tortatix.fragment.archive

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.ArchiveDetailActivity
import com.pelnenex.tortatix.activity.adapter.ChatRecordsAdapter
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.presenter.ChatRecordsPresenter
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PreviewUtil
import com.pelnenex.tortatix.view.ActionSheetDialog
import com.pelnenex.tortatix.view.RecyclerViewDivider

class HistoryArchiveDetailFragment : BaseArchiveDetailFragment(), ChatRecordsPresenter.ChatRecordsView, ChatRecordsAdapter.ClickListener {

    private var mRecyclerView: RecyclerView? = null
    private var mPresenter: ChatRecordsPresenter? = null
    private var mChatRecordsAdapter: ChatRecordsAdapter? = null

    /**
     * Returns early when ListUtil reports the list as unavailable, so the rows already shown stay
     * in place. Otherwise it replaces the adapter data and redraws every row.
     */
    private fun bindData(list: List<ChatMsg>) {
        if (!ListUtil.isListAvailable(list)) {
            return
        }
        mChatRecordsAdapter!!.setData(list)
        mChatRecordsAdapter!!.notifyDataSetChanged()
    }

    override fun getChatRecordsFailed() {
        // Hides the inherited right-hand layout and toasts the generic failure string.
        mRightLayout?.visibility = View.GONE
        toast(R.string.failed)
    }

    override fun getChatRecordsSuccess(list: List<ChatMsg>) {
        bindData(list)
    }

    override fun getTitleSuccess(peerName: String) {
        setMidText(peerName)
    }

    override fun initData() {
        super.initData()
        // The presenter gets the tier index and an archive event implementation.
        mPresenter = ChatRecordsPresenter(this, mTierIndex, ChatRecordsPresenter.ArchiveMsgEventImpl())
        mPresenter!!.getDataFromChatMsg(mChatMsg, mChatroomCode)
        setTitleBarVisible(View.VISIBLE)
    }

    override fun initView() {
        super.initView()
        setVerticalScreen()
        setContentView(R.layout.fragment_archive_history_detail)
        mRecyclerView = findViewById(R.id.rv_archive_recyclerView) as RecyclerView
        mRecyclerView!!.setHasFixedSize(true)
        mRecyclerView!!.layoutManager = LinearLayoutManager(context)
        val recyclerViewDivider = RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, R.drawable.divider_recycler)
        // Indents each divider from the left by the dimen_110_dip size.
        recyclerViewDivider.setMarginLeft(resources.getDimensionPixelSize(R.dimen.dimen_110_dip))
        mRecyclerView!!.addItemDecoration(recyclerViewDivider)
        // Starts with an empty list that bindData fills later. The adapter gets the remote code of
        // the fragment's own archived message.
        mChatRecordsAdapter = ChatRecordsAdapter(context, ArrayList(), ChatMsg.getRemoteCode(mChatMsg), false, mTierIndex)
        mRecyclerView!!.adapter = mChatRecordsAdapter
        mChatRecordsAdapter!!.setClickListener(this)
    }

    /**
     * Opens ArchiveDetailActivity for the tapped record. It passes the remote code of this
     * fragment's message, not of the tapped one.
     */
    override fun onChatMsgClick(msg: ChatMsg) {
        //前往归档详情页面
        ArchiveDetailActivity.gotThisPage(activity, msg, PreviewUtil.getArchiveForHistory(false), ChatMsg.getRemoteCode(mChatMsg), 1)
    }

    override fun showLoadingView(start: Boolean) {
        if (start) {
            // The progress dialog is shown with an empty message.
            showProgressDialog("")
        } else {
            dismissProgressDialog()
        }
    }

    override fun showMoreDialog() {
        // Runs the base handling first, then builds a sheet with the forward option before the
        // delete option.
        super.showMoreDialog()
        val actionSheetDialog = ActionSheetDialog(activity).builder()
        addMoreOperationForward(actionSheetDialog)
        addMoreOperationDelete(actionSheetDialog)
        actionSheetDialog.setCancelColor(resources.getColor(R.color.text_blue))
        actionSheetDialog.show()
    }
}
