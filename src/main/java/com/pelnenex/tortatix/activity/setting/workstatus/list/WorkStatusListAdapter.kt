/*
 * Shows the work statuses as a selectable list, with a plain row for the entry whose id is "0" and
 * a row with an icon and a go-setting link for every other entry. The adapter keeps its own copy
 * of the items plus one selected id, and each holder decides its highlight from that id or, when
 * it is unset, from the item's own selected flag. Each holder gets two callbacks from
 * onBindViewHolder, one for the go-setting link and one for the row, and these forward taps to the
 * OnClickItemListener passed in.
 */
package com.pelnenex.tortatix.activity.setting.workstatus.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.setting.workstatus.edit.WorkStatusIcon
import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus
import com.pelnenex.tortatix.utils.ListUtil

class WorkStatusListAdapter(var mContext: Context, var onClickListener: OnClickItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Id picked in this list. While it is null or empty, each row falls back to its own selected
     * flag to decide whether it is highlighted.
     */
    var currentSelectId: String? = null
    /**
     * View type for the item whose id is exactly "0", which is inflated with the no-status layout.
     * Every other id gets type 1.
     */
    private var WORK_STATUS_ITEM_TYPE_NO_STATUS = 0
    private val WORK_STATUS_ITEM_TYPE_HAS_STATUS = 1
    var itemList: MutableList<WorkStatus> = mutableListOf()


    override fun getItemCount(): Int {
        return ListUtil.listSize(itemList)
    }

    override fun getItemViewType(position: Int): Int {
        if (itemList[position].id == "0") return WORK_STATUS_ITEM_TYPE_NO_STATUS
        return WORK_STATUS_ITEM_TYPE_HAS_STATUS
    }



    /**
     * Only holders that implement ViewHolderInterface are bound. A tap on the go-setting link is
     * forwarded only when the bound item is non-null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderInterface) {

            holder.bindData(
                position,
                itemList[position],
                currentSelectId,
                mContext,
                { workStatus: WorkStatus?, _: RecyclerView.ViewHolder ->
                    workStatus?.let {
                        onClickListener.onClickGoEdit(it)
                    }}
            ) { workStatus, _ ->
                workStatus?.let {
                    // A selectable row takes the selection, and every row is rebound so the old
                    // highlight is cleared. onItemClick is still reported for rows that cannot be
                    // selected.
                    if (it.canSelect) {
                        currentSelectId = it.id
                        notifyDataSetChanged()
                    }
                    onClickListener.onItemClick(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (WORK_STATUS_ITEM_TYPE_NO_STATUS == viewType) {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_work_status_none, parent, false)
            NoStatusViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_work_status_member, parent, false)
            ViewHolder(view)

        }

    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen. A null list leaves it empty. The current selection is kept.
     */
    fun updateData(list: List<WorkStatus>?) {
        itemList.clear()
        list?.let { itemList.addAll(list) }
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter, so the highlight only changes at the next rebind.
     */
    fun selectStatus(selectId: String) {
        currentSelectId = selectId
    }

    /**
     * Only clears the selection when the deleted id is the selected one. Rows then fall back to
     * their selected flags at the next bind, which this method does not trigger.
     */
    fun deleteStatus(deleteId: String) {
        if (deleteId == currentSelectId) {
            currentSelectId = null
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), ViewHolderInterface {

        private val mItem: LinearLayout
        private val mIcon: ImageView
        private val mName: TextView
        private val mGoSetting : LinearLayout

        init {
            mItem = view.findViewById(R.id.ll_work_status_item)
            mIcon = view.findViewById(R.id.id_work_status_icon)
            mName = view.findViewById(R.id.id_work_status_name)
            mGoSetting = view.findViewById(R.id.ll_work_status_go_setting)
        }

        /**
         * A selected row gets white text, the highlight shape, a visible go-setting link and a
         * 23dip bottom margin under the name. An unselected row gets dark text, no link and a
         * 63dip margin, with a plain white background when selectable and the pressed-state
         * selector otherwise.
         */
        private fun setSelectState(isSelected: Boolean, canSelect : Boolean,context: Context) {
            val margin :Int

            if (isSelected) {
                mName.setTextColor(context.resources.getColor(R.color.white))
                mItem.setBackgroundResource(R.drawable.shape_work_status_bg)
                mGoSetting.visibility= View.VISIBLE
                margin = context.resources.getDimension(R.dimen.dimen_23_dip).toInt()
            } else {
                mName.setTextColor(context.resources.getColor(R.color.color_262626))
                if (canSelect) {
                    mItem.setBackgroundColor(context.resources.getColor((R.color.white)))
                }else {
                    mItem.setBackgroundResource(R.drawable.selector_item_white_gray_bg)
                }
                mGoSetting.visibility = View.GONE
                margin = context.resources.getDimension(R.dimen.dimen_63_dip).toInt()

            }
            val params = mName.layoutParams
            // The margin is written only when the name sits in a LinearLayout. Other layout params
            // are left unchanged.
            if (params is LinearLayout.LayoutParams) {
                params.bottomMargin = margin
                mName.layoutParams = params
            }
        }

        override fun bindData(
            position: Int, status: WorkStatus?, selectId: String?, context: Context,
            clickGoEditListener: (WorkStatus?,
                                  RecyclerView.ViewHolder) -> Unit,
            clickListener: (WorkStatus?, RecyclerView.ViewHolder) -> Unit
        ) {
            status?.let {wK->
                mItem.setOnClickListener {
                    clickListener(status, this)
                }
                mName.text = wK.statusName
                // For example, if selectId is "5", only the row with id "5" is highlighted
                // whatever its flag says. If selectId is null, every row with selected > 0 is
                // highlighted.
                val isSelected = if (!selectId.isNullOrEmpty()) {
                    wK.id == selectId
                } else {
                    wK.selected > 0
                }
                setSelectState(isSelected, wK.canSelect, context)

                // This runs after setSelectState so that it overrides the link visibility set
                // there. Position 0 never shows the icon or the link, even when selected.
                if (position == 0) {
                    mIcon.visibility = View.GONE
                    mGoSetting.visibility=View.GONE
                } else {
                    mIcon.visibility = View.VISIBLE
                    // Uses the default drawable when WorkStatusIcon has none for the item's icon
                    // name.
                    mIcon.setImageDrawable(
                        WorkStatusIcon.getDrawableByName(context, wK.icon)
                            ?: WorkStatusIcon.getDefaultDrawable(context)
                    )
                }
                mGoSetting.setOnClickListener {
                    clickGoEditListener(status, this)
                }
            }


        }
    }


    /**
     * Row for the id "0" entry. It has no icon or link, so only the name color and the background
     * follow the selection.
     */
    class NoStatusViewHolder(view: View) : RecyclerView.ViewHolder(view), ViewHolderInterface {
        private val mItem: LinearLayout
        private val mName: TextView

        init {
            mItem = view.findViewById(R.id.ll_work_status_item)
            mName = view.findViewById(R.id.id_work_status_name)
        }

        private fun setSelectState(isSelected: Boolean, context: Context) {

            if (isSelected) {
                mName.setTextColor(context.resources.getColor(R.color.white))
                mItem.setBackgroundResource(R.drawable.shape_work_status_bg)

            } else {
                mName.setTextColor(context.resources.getColor(R.color.color_262626))
                mItem.setBackgroundColor(context.resources.getColor((R.color.white)))

            }

        }

        override fun bindData(
            position: Int, status: WorkStatus?,
            selectId: String?,
            context: Context,
            clickGoEditListener: (WorkStatus?, RecyclerView.ViewHolder) -> Unit,
            clickListener: (WorkStatus?, RecyclerView.ViewHolder) -> Unit
        ) {
            status?.let {wK->
                mItem.setOnClickListener {
                    clickListener(status, this)
                }
                mName.text = wK.statusName
                val isSelected = if (!selectId.isNullOrEmpty()) {
                    wK.id == selectId
                } else {
                    wK.selected > 0
                }
                setSelectState(isSelected, context)
            }
        }
    }

    /**
     * Shared binding contract that lets onBindViewHolder treat both holders alike. The first
     * callback is the go-setting tap and the second is the row tap.
     */
    interface ViewHolderInterface {
        fun bindData(
            position: Int, status: WorkStatus?,
            selectId: String?,
            context: Context,
            clickGoEditListener: (WorkStatus?, RecyclerView.ViewHolder) -> Unit,
            clickListener: (WorkStatus?, RecyclerView.ViewHolder) -> Unit
        )
    }

    /**
     * Implemented by the owner to hear about edit-link taps and row taps. A row tap is reported
     * after the adapter has updated its own selection.
     */
    interface OnClickItemListener{
        fun onClickGoEdit(workStatus : WorkStatus)
        fun onItemClick(workStatus: WorkStatus)
    }
}
