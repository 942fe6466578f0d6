/*
 * Backs the list of shown recent categories and lets the user reorder it by dragging, through the
 * DragMoveAdapter hooks. Each row has a delete control, an edit control and a drag handle.
 * Pressing the handle asks the listener to start a drag. During one drag, onItemMoved is called
 * once per step: it swaps items in itemList and records the first start position and the latest
 * target. When the drag ends, onItemFinish restores the row's look, reports the whole move once
 * through the listener, and clears the recorded positions. onItemSelected enlarges and fades the
 * dragged row.
 */
package com.pelnenex.tortatix.activity.recentcate.manage

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.dragmove.DragMoveAdapter

import java.util.Collections

class CateShownAdapter(
    var mContext: Context,
    var onClickListener: OnClickItemListener
) :
    DragMoveAdapter() {


    companion object {
        private const val TAG = "CateShownAdapter"
    }

    var itemList: MutableList<RecentCategory> = mutableListOf()
    /**
     * A value of -1 in mFromPos and mToPos means no move has been recorded for the current drag.
     */
    var mFromPos = -1
    var mToPos = -1

    override fun getItemCount(): Int {
        return ListUtil.listSize(itemList)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast relies on every holder coming from onCreateViewHolder below.
        val holder = holder as ViewHolder
        val data: RecentCategory? = itemList[position]
        holder.bindData(position, data, mContext, { _, _ ->
            if (data != null) {
                onClickListener.onDeleteClick(data)
            }
        }, { _, _ ->
            if (data != null) {
                onClickListener.onEditClick(data)
            }
        }, { _, _ ->
            if (data != null) {
                onClickListener.startDrag(holder)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(mContext).inflate(R.layout.item_recent_cate_show, parent, false)
        return ViewHolder(itemView)
    }

    override fun onItemFinish(viewHolder: RecyclerView.ViewHolder?) {
        // Undoes the scale and alpha that onItemSelected set when the drag began.
        viewHolder!!.itemView.scaleX = 1.0f
        viewHolder.itemView.scaleY = 1.0f
        viewHolder.itemView.alpha = 1.0f

        onClickListener?.let {
            // A drag that returns to its start, for example 2→3→2 giving mFromPos=2 and mToPos=2,
            // or one that never moved, reports nothing. The positions are cleared either way.
            if (mFromPos < 0 || mToPos < 0 || mFromPos == mToPos){
                PalLog.e(TAG,"onItemFinish:error! mFromPos=$mFromPos mToPos=$mToPos")
                resetMovePos()
                return
            }
            onClickListener.onItemMoved(mFromPos, mToPos)
        }

        resetMovePos()
    }

    private fun resetMovePos(){
        mFromPos = -1
        mToPos = -1
    }

    /**
     * Moves the item by swapping neighbours one step at a time, so the items between the two
     * positions shift by one. For example, fromPos=3 and toPos=1 swap (3,2) and then (2,1),
     * putting the old item 3 at 1. When the two positions are equal, the guard skips the loop.
     */
    override fun onItemMoved(fromPos: Int, toPos: Int) {
        if (fromPos < toPos) {
            for (i in fromPos until toPos) {
                Collections.swap(itemList, i, i + 1)
            }
        } else {
            if (toPos + 1 <= fromPos) {
                for (i in fromPos downTo toPos + 1) {
                    Collections.swap(itemList, i, i - 1)
                }
            }
        }

        // Only the first step of a drag sets the start. For steps (1,2) and then (2,3), mFromPos
        // stays 1 and mToPos becomes 3, so the listener later gets a single move (1,3).
        if (mFromPos < 0){
            mFromPos = fromPos
        }
        mToPos = toPos

        notifyItemMoved(fromPos, toPos)
    }

    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder!!.itemView.scaleX = 1.1f
        viewHolder.itemView.scaleY = 1.1f
        viewHolder.itemView.alpha = 0.6f
    }

    /**
     * Swaps in the new list. A negative position redraws everything. A position of zero or more
     * announces only one inserted row at that index, so the new list must equal the old one with
     * exactly that item added.
     */
    fun updateData(position:Int, data: List<RecentCategory>?) {
        itemList.clear()

        if (data != null) {
            itemList.addAll(data)
        }

        if (position < 0) {
            notifyDataSetChanged()
        } else {
            notifyItemInserted(position)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mName = view.findViewById<View>(R.id.tv_cate_member_name) as TextView
        private val mDelete = view.findViewById<View>(R.id.iv_delete_left) as View
        private val mEdit = view.findViewById<View>(R.id.iv_cate_edit) as View
        private val mMove = view.findViewById<View>(R.id.iv_cate_move) as View
        fun bindData(
            position: Int,
            data: RecentCategory?,
            context: Context,
            clickDeleteListener: (data: RecentCategory?, holder: ViewHolder) -> Unit,
            clickEditListener: (data: RecentCategory?, holder: ViewHolder) -> Unit,
            startDragListener: (data: RecentCategory?, holder: ViewHolder) -> Unit
        ) {
            if (data == null)
                return

            // Like the other handlers, this is reassigned on every bind so recycled rows act on
            // their current item.
            mDelete?.setOnClickListener {
                clickDeleteListener(data, this)
            }
            mName.text = data.categoryName
            //只有类型为1的分组可编辑
            if (data.categoryType == 1) {
                mEdit.visibility = View.VISIBLE
            } else {
                mEdit.visibility = View.GONE
            }

            // The edit listener is attached even when the control is hidden.
            mEdit?.setOnClickListener {
                clickEditListener(data, this)
            }
            // Only ACTION_DOWN starts a drag, so each press on the handle triggers it once.
            mMove.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    startDragListener(data, this)
                }
                //不消费触摸事件
                false
            }
        }
    }

    interface OnClickItemListener {

        fun onDeleteClick(data: RecentCategory)

        fun onEditClick(data: RecentCategory)

        fun startDrag(viewHolder: ViewHolder)

        fun onItemMoved(fromPos:Int, toPos:Int)
    }
}
