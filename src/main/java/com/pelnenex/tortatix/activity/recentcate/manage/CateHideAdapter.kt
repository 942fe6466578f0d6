/*
 * Shows the hidden recent categories as a vertical list, each row with the category name and an
 * add control. Tapping add passes that row's category to the listener. The listener is expected to
 * make it shown and then send back a new list through updateData.
 */
package com.pelnenex.tortatix.activity.recentcate.manage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory
import com.pelnenex.tortatix.utils.ListUtil

class CateHideAdapter(var mContext: Context, var onClickListener: OnClickItemListener) :
    RecyclerView.Adapter<CateHideAdapter.ViewHolder>() {


    var itemList: MutableList<RecentCategory> = mutableListOf()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: RecentCategory? = itemList[position]
        // The click handler ignores its arguments and uses the data captured for this position. It
        // redraws the rows before reporting, but itemList itself stays unchanged until updateData
        // is called again.
        holder.bindData(position, data, mContext) { _: RecentCategory?, _: ViewHolder ->
            if (data != null){
                notifyDataSetChanged()
                onClickListener.onAddClick(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View =
            LayoutInflater.from(mContext).inflate(R.layout.item_recent_cate_hide, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return ListUtil.listSize(itemList)
    }

    /**
     * Replaces the whole list and redraws every row. A null argument leaves the list empty.
     */
    fun updateData(data:List<RecentCategory>?){
        itemList.clear()

        if (data != null){
            itemList.addAll(data)
        }

        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mName = view.findViewById<View>(R.id.tv_cate_member_name) as TextView
        private val mAdd = view.findViewById<View>(R.id.iv_add_left) as View
        fun bindData(
            position: Int,
            data: RecentCategory?,
            context: Context,
            clickListener: (data:RecentCategory?, holder: ViewHolder) -> Unit
        ) {
            // A null item returns before anything is set, so a recycled row keeps the name and
            // click handler from its previous binding.
            if (data == null)
                return

            // The handler is set again on each bind, so a recycled row always reports the item it
            // currently shows.
            mAdd?.setOnClickListener {
                clickListener(data, this)
            }

            mName.text = data.categoryName
        }
    }

    interface OnClickItemListener {

        fun onAddClick(data: RecentCategory)
    }
}
