/*
 * Shows category rows with a check icon on the selected ones and forwards row taps to
 * OnClickItemListener. updateData replaces the contents of the adapter's own list in place and
 * redraws every row. The adapter never changes select itself, so a row's icon only changes when
 * that row is bound again.
 */
package com.pelnenex.tortatix.activity.recentcate.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.fragment.recent.RecentCategoryPojo
import com.pelnenex.tortatix.utils.ListUtil

class BindCateAdapter(
    var mContext: Context,
    var onClickListener: OnClickItemListener
) : RecyclerView.Adapter<BindCateAdapter.ViewHolder>() {

    /**
     * This is the adapter's own list: updateData clears it and refills it, and the caller's list
     * is never kept by reference.
     */
    var itemList = mutableListOf<RecentCategoryPojo>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pojo = if (itemList != null) itemList[position] else null
        // The holder argument of the click lambda is ignored, and a null category never reaches
        // the listener.
        holder.bindData(position, pojo, mContext) { cate, _ ->
            if (cate != null) {
                onClickListener.onSelectClick(cate)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_recent_cate_bind_to_chat, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ListUtil.listSize(itemList)
    }

    fun updateData(list: List<RecentCategoryPojo>?) {
        itemList.clear()
        if (list != null) {
            itemList.addAll(list)
        }
        // Every row is redrawn, because no per-item diff is computed.
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mName = view.findViewById<View>(R.id.tv_cate_name) as TextView
        private val mSelect = view.findViewById<View>(R.id.iv_cate_select) as ImageView
        private val mLlItem = view.findViewById<View>(R.id.ll_bind_cate_item) as LinearLayout


        fun bindData(
            pos: Int, pojo: RecentCategoryPojo?, context: Context,
            clickSelectListener: (RecentCategoryPojo?, ViewHolder) -> Unit
        ) {
            // For a null pojo nothing is touched, so the recycled view keeps its previous text,
            // icon and click listener.
            pojo?.run {
                mLlItem.setOnClickListener { clickSelectListener(pojo, this@ViewHolder) }

                mName.text = pojo.categoryName

                if (pojo.select) {
                    mSelect.setImageResource(R.drawable.ic_time_type_select)
                } else {
                    // The drawable is cleared explicitly because a recycled holder may still show
                    // the check of an earlier row.
                    mSelect.setImageDrawable(null)
                }
            }
        }


    }

    /**
     * 回调接口
     */
    interface OnClickItemListener {
        /**
         * Receives the tapped row's pojo, whose select value is still the one that was drawn.
         */
        fun onSelectClick(pojo: RecentCategoryPojo)


    }

    companion object {
        private const val TAG = "BindCateAdapter"
    }
}
