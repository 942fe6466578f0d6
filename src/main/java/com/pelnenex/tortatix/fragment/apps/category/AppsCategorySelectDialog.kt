/*
 * Dialog pinned to the bottom of the screen that shows the segment list in a flex layout and
 * reports which segment was picked. Construction inflates the layout and sets up the window.
 * setData then stores the list and the current segment and sets the title. showDialog builds the
 * adapter on first use, loads it and shows the window. A row tap waits 100 ms, forwards the pick
 * to mSelectItemListener and closes the dialog. setData must come before showDialog, because data
 * given while the dialog is showing never reaches the adapter.
 */
package com.pelnenex.tortatix.fragment.apps.category

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.retorfit.entity.webapp.SegmentPojo
import com.pelnenex.tortatix.utils.DisplayUtil
import com.pelnenex.tortatix.utils.ListUtil

class AppsCategorySelectDialog : Dialog, AppsCategorySelectAdapter.OnClickItemListener {

    companion object {

        private const val TAG = "AppsCategorySelectDialog"
    }

    private lateinit var mContext: Context
    private var mTitleView: TextView? = null
    private var mViewClose: View? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: AppsCategorySelectAdapter? = null
    /**
     * A list of its own, but its elements are the caller's objects, so the adapter's isSelect
     * updates land on them.
     */
    private val mDataList: MutableList<SegmentPojo> = mutableListOf()
    private var mSelectCategory: SegmentPojo? = null
    var mSelectItemListener: AppsCategorySelectAdapter.OnClickItemListener? = null

    /**
     * mContext is set before init, because init inflates the layout with it.
     */
    constructor(context: Context) : super(context, R.style.CompanySelectDialogStyle) {
        mContext = context
        init()
    }

    constructor(
        context: Context, themeResId: Int
    ) : super(context, themeResId) {
        mContext = context
        init()
    }

    private fun init() {
        setDialogParams()
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_app_category_select, null)
        view.minimumWidth = DisplayUtil.getScreenWidth(mContext)
        setContentView(view!!)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mRecyclerView!!.layoutManager = createLayoutManager(mContext)
        mRecyclerView!!.setHasFixedSize(true)
        mTitleView = view.findViewById(R.id.select_cate_title)
        mViewClose = view.findViewById(R.id.id_iv_close)
        mViewClose!!.setOnClickListener { v -> cancelDialog() }
    }

    /**
     * The adapter is created once and reused; later calls only reload it with the current
     * mDataList and mSelectCategory.
     */
    private fun setAdapter() {
        if (mAdapter == null) {
            mAdapter = AppsCategorySelectAdapter(mContext, this)
            mRecyclerView!!.adapter = mAdapter
        }
        mAdapter!!.updateData(mSelectCategory, mDataList)
        mAdapter!!.notifyDataSetChanged()
    }


    private fun setDialogParams() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val window = window
        window!!.setGravity(Gravity.BOTTOM)
        val lp = window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With zero decor padding and a transparent background, the sheet spans edge to edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
    }

    fun cancelDialog() {
        // The guard makes repeated calls do nothing once the dialog is gone, for example a close
        // tap followed by the delayed pick.
        if (isShowing) {
            cancel()
        }
    }

    /**
     * Returns a new manager on each call; init uses it once for the list.
     */
    fun createLayoutManager(context: Context): FlexboxLayoutManager {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.setFlexDirection(0)
        layoutManager.setFlexWrap(1)
        layoutManager.setJustifyContent(0)
        return layoutManager
    }

    override fun onClickFromDialog(selectSegment: SegmentPojo, index: Int) {
        // Runs 100 ms later on the handler from HandlerManager; when no listener is set, the
        // dialog only closes.
        HandlerManager.getHandler().postDelayed({
            if (mSelectItemListener != null) {
                mSelectItemListener?.onClickFromDialog(selectSegment, index)
            }
            cancelDialog()
        }, 100)
    }

    fun setData(list: MutableList<SegmentPojo>?, selectCategory: SegmentPojo) {
        this.mSelectCategory = selectCategory
        this.mDataList.clear()
        // When ListUtil.isListAvailable rejects the list, mDataList stays empty and the dialog
        // shows no rows.
        if (ListUtil.isListAvailable(list)) {
            this.mDataList.addAll(list!!)
        }
        // mTitleView is looked up in init, which both constructors run before setData can be
        // called.
        mTitleView?.let {
            it.text = selectCategory.segmentName
        }
    }

    fun showDialog() {
        if (!isShowing) {
            setAdapter()
            show()
            // Applies the gravity, width and padding again now that the dialog is on screen.
            setDialogParams()
        }
    }
}
