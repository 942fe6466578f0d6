/*
 * Lists segments inside the selection dialog and draws in bold the one whose segmentId matches the
 * segment passed to updateData. Unlike the strip adapter it has no underline and no changeSegment,
 * so the row shown as selected is fixed by the last updateData call. A tap refreshes the rows and
 * reports the row's segment and position through onClickFromDialog on the listener given at
 * construction.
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

class AppsCategorySelectAdapter(var mContext: Context, var onClickListener: OnClickItemListener) :
    RecyclerView.Adapter<AppsCategorySelectAdapter.ViewHolder>() {

    var itemList = mutableListOf<SegmentPojo>()


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(itemList[position], { obj, holder ->
            obj?.let {
                // No isSelect flag changes here, so the bold row stays where updateData put it.
                this.notifyDataSetChanged();
                onClickListener.onClickFromDialog(it, position)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_app_category_in_dialog, parent, false);
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ListUtil.listSize(itemList)
    }

    /**
     * Sets isSelect on the passed objects before adding them. When the dialog passes items it
     * shares with the strip adapter, those shared items are re-flagged too. A null list leaves
     * this adapter empty.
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

        fun bindData(
            pojo: SegmentPojo?,
            clickListener:
                (pojo: SegmentPojo?, holder: ViewHolder) -> Unit
        ) {
            // A null pojo leaves the row untouched.
            pojo?.let {
                mName.text = it.segmentName
                itemView.setOnClickListener { clickListener.invoke(pojo, this@ViewHolder) }
                if (it.isSelect) {
                    mName.isSelected = true
                    mName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    mName.isSelected = false
                    mName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        }
    }

    interface OnClickItemListener {
        fun onClickFromDialog(selectSegment: SegmentPojo, index: Int)
    }
}
