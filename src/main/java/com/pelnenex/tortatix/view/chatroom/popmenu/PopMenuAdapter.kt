/*
 * Shows PopMenuItem rows, each with an icon and a name, in a RecyclerView, and forwards row clicks
 * to an optional listener. The caller sets popMenuItemList and mPopMenuItemClickListener. The item
 * count comes from ListUtil.listSize. Binding reads the item at the bound position, and each row
 * reports its layout, position and item when clicked.
 */
package com.pelnenex.tortatix.view.chatroom.popmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.utils.ListUtil

class PopMenuAdapter(var myContext: Context) : RecyclerView.Adapter<PopMenuAdapter.PopMenuViewHolder>() {

    var popMenuItemList: List<PopMenuItem>? = null
    var mPopMenuItemClickListener: PopMenuItemClickListener? = null

    interface PopMenuItemClickListener {
        fun onItemClick(view: View, position: Int, item: PopMenuItem?)
    }

    override fun onBindViewHolder(holder: PopMenuViewHolder, position: Int) {
        // The listener is read at bind time, so a listener set later reaches only the rows bound
        // after that.
        holder.bindData(position, mPopMenuItemClickListener, popMenuItemList?.get(position), myContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopMenuViewHolder {
        val view = LayoutInflater.from(myContext).inflate(R.layout.item_popwin_chat_click_menu_new, parent, false)
        return PopMenuViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ListUtil.listSize(popMenuItemList)
    }

    class PopMenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val ivPopwinItemIcon: ImageView = view.findViewById<ImageView>(R.id.id_iv_popwin_item_icon)
        private val tvPopwinItemName: TextView = view.findViewById<TextView>(R.id.id_tv_popwin_item_name)
        private val llPopwin: LinearLayout = view.findViewById<LinearLayout>(R.id.id_ll_popwin_item)


        /**
         * The click handler keeps the position it was bound with, so a row that moves without
         * being rebound reports its old position. A null item skips the apply block, so a recycled
         * view keeps the previous icon and name.
         */
        fun bindData(position: Int, listener: PopMenuItemClickListener?, item: PopMenuItem?, context: Context) {

            item?.apply {
                ivPopwinItemIcon.setImageResource(itemIcon)
                tvPopwinItemName.text = itemName
            }
            llPopwin.setOnClickListener {
                listener?.onItemClick(llPopwin, position, item)
            }
        }
    }

}
