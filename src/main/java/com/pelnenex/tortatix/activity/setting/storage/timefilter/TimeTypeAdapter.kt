/*
 * RecyclerView adapter that renders filter options as rows showing a label and a check mark. Each
 * bind passes the row's item, a click lambda and the current selection to ViewHolder.bindData.
 * That method wires the click through to the listener and shows the mark only on the selected row.
 * itemList and selectTimeType are set from outside, and the caller must notify the adapter after
 * changing them.
 */
package com.pelnenex.tortatix.activity.setting.storage.timefilter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.utils.ListUtil

class TimeTypeAdapter<T: BaseFilterType>(
    var mContext: Context,
    var onClickTimeTypeListener: TimeFilterPopWindow.OnClickTimeTypeListener<T>
) :
    RecyclerView.Adapter<TimeTypeAdapter.ViewHolder>() {

    var itemList: List<T>? = null
    var selectTimeType: T? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(
            position,
            itemList?.get(position),
            mContext,
            { type, _ ->
                type?.let { onClickTimeTypeListener.onClick(it) }
            },
            selectTimeType
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_storage_manage_time_type, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return ListUtil.listSize(itemList)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mName: TextView? = view.findViewById<View>(R.id.tv_time_type_name) as TextView
        private val mSelected: ImageView? = view.findViewById<View>(R.id.iv_time_type_selected) as ImageView
        private val mItem: RelativeLayout? = view.findViewById<View>(R.id.rl_time_type_item) as RelativeLayout

        fun <T: BaseFilterType> bindData(
            position: Int,
            type: T?,
            context: Context,
            clickListener: (T?, ViewHolder) -> Unit,
            selectTimeType: T?
        ) {

            type?.run {
                mItem?.run {
                    setOnClickListener {
                        clickListener(type, this@ViewHolder)
                    }
                }
                // A zero resource id leaves the text unchanged, which on a recycled row is the
                // previous item's label.
                if (typeStringRes != 0) {
                    mName?.text = context.resources.getString(typeStringRes)
                }

                mSelected?.run {
                    // BaseFilterType does not override equals, so a row is marked only when it is
                    // the same instance as the selection, such as TimeType.ALL.
                    visibility = if(selectTimeType == type) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
