/*
 * Shows category segments as a tappable list. A row is drawn bold with a visible underline when
 * its isSelect flag is set. updateData replaces the rows and changeSegment re-flags them: each
 * marks a row selected when its segmentId equals the given segment's, then refreshes every row. A
 * tap refreshes the list and passes the row's segment and position to the OnClickItemListener
 * given at construction.
 */
package com.pelnenex.tortatix.fragment.apps.category

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.retorfit.entity.webapp.SegmentPojo
import com.pelnenex.tortatix.utils.ListUtil

class AppsCategoryAdapter(var mContext: Context, var onClickListener: OnClickItemListener) :
    RecyclerView.Adapter<AppsCategoryAdapter.ViewHolder>() {

    /**
     * Holds the caller's segment objects themselves, so setting isSelect here also changes them
     * for any other list that holds the same objects.
     */
    var itemList = mutableListOf<SegmentPojo>()


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(itemList[position], mContext, { obj, holder ->
            obj?.let {
                // This refresh changes no isSelect flag; the highlight moves only when
                // changeSegment or updateData runs.
                this.notifyDataSetChanged();
                onClickListener.onClick(it, position)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_app_category, parent, false);
        return ViewHolder(view)
    }

    fun changeSegment(pojo: SegmentPojo?) {
        if (!itemList.isEmpty()) {
            itemList.forEach {
                it.isSelect = it.segmentId == pojo?.segmentId
            }
        }
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return ListUtil.listSize(itemList)
    }

    /**
     * A null list leaves the adapter empty. Example: a pojo with id 3 and a list with ids 1, 3 and
     * 5 flag only the middle item; a null pojo flags no item whose id is non-null.
     */
    fun updateData(pojo: SegmentPojo?, list: MutableList<SegmentPojo>?) {
        itemList.clear()
        list?.let {
            it.forEach {
                it.isSelect = it.segmentId == pojo?.segmentId
            }
            itemList.addAll(it)
        }

        this.notifyDataSetChanged();
    }

    companion object {

        const val TAG = "AppsCategoryAdapter"
    }

    /**
     * 内部类
     * holder
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val mName: TextView = view.findViewById(R.id.tv_cate_name)
        private val mViewSelectLine: View = view.findViewById(R.id.id_view_cate_select_line)

        /**
         * A null pojo leaves the row as it was last bound, old click listener included.
         */
        fun bindData(
            pojo: SegmentPojo?, context: Context, clickListener:
                (pojo: SegmentPojo?, holder: ViewHolder) -> Unit
        ) {
            pojo?.let {
                mName.text = it.segmentName
                itemView.setOnClickListener { clickListener.invoke(pojo, this@ViewHolder) }
                if (it.isSelect) {
                    mName.isSelected = true
                    mName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    mViewSelectLine.visibility = View.VISIBLE
                } else {
                    mName.isSelected = false
                    mName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    // INVISIBLE rather than GONE keeps the line's space, so the row layout does
                    // not shift when the selection moves.
                    mViewSelectLine.visibility = View.INVISIBLE
                }
            }
        }
    }

    interface OnClickItemListener {
        fun onClick(appsCategoryPojo: SegmentPojo, index: Int)
    }
}
