/*
 * Shows a full-width popup with a five-column grid of icon strings and passes the tapped icon to
 * an OnClickItemListener. initPopWindow must run before the popup is shown: it inflates the
 * layout, finds the grid, back button and top empty view, and sets up the window. It then wires
 * the adapter and dismiss listeners and hands the icon list to the adapter. A grid tap goes from
 * WorkStatusIconAdapter to onItemClick and on to the listener, but only the back button or the
 * empty view dismiss the popup.
 */
package com.pelnenex.tortatix.activity.setting.workstatus.edit

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.view.decoration.GridSpacingItemDecoration

class WorkStatusSelectIconPopWindow(
    var context: Activity,
    var onClickItemListener: OnClickItemListener?
) :
    PopupWindow(context),
    WorkStatusIconAdapter.IconItemClickListener {

    companion object {
        /**
         * Used as the GridLayoutManager span count and as the decoration's column count, so it
         * sets the number of columns per row, not rows.
         */
        private const val ROW_COUNT = 5
    }

    private var mainView: View? = null
    private var mRlPopWinIcon: RecyclerView? = null
    private var mIvBack: ImageView? = null
    private var mViewEmpty: View? = null
    private var mPopMenuAdapter: WorkStatusIconAdapter? = null
    private var mGridLayoutManager: GridLayoutManager? = null


    /**
     * Changes the alpha of the host activity's window, not the popup's, and turns on background
     * dimming for that window.
     */
    private fun backgroundAlpha(bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.attributes = lp
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    private fun initAdapter() {
        mGridLayoutManager = GridLayoutManager(context, ROW_COUNT)
        mRlPopWinIcon?.layoutManager = mGridLayoutManager
        // The adapter is kept across repeated initPopWindow calls, while the layout manager is
        // rebuilt on each call.
        if (null == mPopMenuAdapter) {
            mPopMenuAdapter = WorkStatusIconAdapter(context)
        }
        mRlPopWinIcon?.adapter = mPopMenuAdapter
        mPopMenuAdapter!!.mIconItemClickListener = this

        // RecyclerView item 间距
        val itemDecoration = GridSpacingItemDecoration(
            ROW_COUNT,
            context.resources.getDimension(R.dimen.dimen_40_dip).toInt(),
            false,
            context.resources.getDimension(R.dimen.dimen_40_dip).toInt()
        )
        mRlPopWinIcon!!.addItemDecoration(itemDecoration)
    }

    private fun initListener() {
        // These non-null assertions need initPopWindow to have found both views first; otherwise
        // they throw.
        mIvBack!!.setOnClickListener { dismiss() }
        setOnDismissListener {

        }
        mViewEmpty!!.setOnClickListener {
            this.dismiss()
        }
    }

    fun initPopWindow(iconList: List<String>) {
        val inflater = LayoutInflater.from(context)
        mainView = inflater.inflate(R.layout.popwin_work_status_select_icon, null)
        mRlPopWinIcon = mainView!!.findViewById(R.id.rlv_work_status_icon)
        mIvBack = mainView!!.findViewById(R.id.id_iv_cate_custom_back)
        mViewEmpty = mainView!!.findViewById(R.id.id_view_work_status_top_empty_view)
        contentView = mainView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置弹出窗体动画效果
        animationStyle = R.style.AnimBottomPopWin
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        // initAdapter must run before updateData below, because the adapter is created there.
        initAdapter()
        initListener()

        mPopMenuAdapter!!.updateData(iconList)
    }

    interface OnClickItemListener {
        fun onPopWindowItemClick(icon: String?)
    }

    /**
     * Ignores view and position and forwards only the item; with no listener set, the tap does
     * nothing.
     */
    override fun onItemClick(view: View, position: Int, item: String?) {
        onClickItemListener?.onPopWindowItemClick(item)
    }
}
