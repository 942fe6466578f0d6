/*
 * Shows work status icon names as images in a RecyclerView and reports taps on each row to an
 * optional listener. Callers replace the contents through updateData, which copies the given names
 * into iconItemList and redraws every row. Each row resolves its image by name through
 * WorkStatusIcon and falls back to the default drawable.
 */
package com.pelnenex.tortatix.activity.setting.workstatus.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.utils.ListUtil

class WorkStatusIconAdapter(private val myContext:Context) : RecyclerView.Adapter<WorkStatusIconAdapter.ViewHolder>(){


    /**
     * updateData clears and refills this same list in place rather than replacing it.
     */
    var iconItemList: MutableList<String> = mutableListOf<String>()

    /**
     * Read at bind time, so setting it only affects rows bound afterwards.
     */
    var mIconItemClickListener : WorkStatusIconAdapter.IconItemClickListener?=null


    override fun getItemCount(): Int {
        return ListUtil.listSize(iconItemList)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position, mIconItemClickListener,iconItemList[position],myContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(myContext).inflate(
            R.layout.item_popwin_select_work_status_icon, parent, false)
        return ViewHolder(
            view
        )
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){

        private val ivWorkStatusIcon: ImageView =view.findViewById(R.id.iv_work_status_icon)
        private val rlItem : RelativeLayout =view.findViewById(R.id.re_work_status_icon_item)
        /**
         * The click lambda captures the bind-time position and name, which are what the listener
         * receives on a tap.
         */
        fun bindData(position: Int, listener: IconItemClickListener?, iconName:String?,context: Context) {
            if(iconName!=null) {

                // A name with no matching drawable shows the default icon instead.
                ivWorkStatusIcon.setImageDrawable(
                  WorkStatusIcon.getDrawableByName(context,iconName)?:WorkStatusIcon.getDefaultDrawable(context))

            }

            rlItem.setOnClickListener {
                listener?.onItemClick(rlItem,position,iconName)
            }
        }
    }


    /**
     * Passing null empties the list; notifyDataSetChanged then rebinds every row.
     */
    fun updateData(data: List<String>?) {
        iconItemList.clear()
        data?.let {
            iconItemList.addAll(it)
        }
        notifyDataSetChanged()
    }


    interface IconItemClickListener {
        fun onItemClick(view: View, position: Int,item:String?)
    }

}
