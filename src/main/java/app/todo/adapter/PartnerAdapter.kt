/*
 * Lists partners in a RecyclerView with an optional trailing add row. Every position below the
 * partner count uses PartnerViewHolder. When showAddItem is true, one extra row at the index equal
 * to the partner count uses AddPartnerViewHolder. Both holders forward clicks to the shared
 * OnPartnerActionListener. editMode and selectedMemberCode decide which rows show a remove button.
 * The caller sets these fields before the list is drawn, and changing them takes effect on the
 * next bind.
 */
package app.todo.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.tortatix.R
import com.velvalia.model.Partner
import com.pelnenex.tortatix.utils.ListUtil

/**
 * 伴随人列表：每一行要显示的内容 PartnerAdapter
 *
 */
class PartnerAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var partners: MutableList<Partner>? = null
    var listener: OnPartnerActionListener? = null
    var editMode: Boolean = false
    /**
     * Compared with each partner's memberCode in edit mode, and the matching row hides its remove
     * button.
     */
    var selectedMemberCode: String? = null

    var showAddItem: Boolean = true

    companion object {
        private const val VIEW_TYPE_PARTNER = 0
        private const val VIEW_TYPE_ADD = 1
    }

    /**
     * For example, 3 partners with showAddItem true give a count of 4, and position 3 becomes the
     * add row.
     */
    override fun getItemCount(): Int {
        var count = ListUtil.listSize(partners)
        if (showAddItem) {
            count++
        }
        return count
    }

    /**
     * The position equal to the partner count is the add row. With 2 partners the types are
     * PARTNER, PARTNER, ADD.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < ListUtil.listSize(partners)) {
            return VIEW_TYPE_PARTNER
        } else if (position == ListUtil.listSize(partners)) {
            return VIEW_TYPE_ADD
        }

        // Positions past the add row fall back to the partner type.
        return VIEW_TYPE_PARTNER
    }

    /**
     * The holder class that onCreateViewHolder picked decides the branch. Partner rows have
     * positions below the partner count, so partners?.get(position) stays in range.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PartnerViewHolder) {
            holder.bind(
                position,
                listener,
                partners?.get(position),
                context,
                editMode,
                selectedMemberCode,
            )
        } else if (holder is AddPartnerViewHolder) {
            // The add row has no partner, so null is passed.
            holder.bind(
                position,
                listener,
                null,
                context,
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_ADD) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_todo_flow_add_partner, parent, false)

            return AddPartnerViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_todo_flow_partner, parent, false)

            return PartnerViewHolder(view)
        }
    }

    /**
     * Implemented by whoever owns the list. onRemovePartner receives the bound position and
     * partner, and onAddPartner carries no data.
     */
    interface OnPartnerActionListener {
        fun onRemovePartner(
            position: Int,
            partner: Partner?,
        )

        fun onAddPartner()
    }

    class PartnerViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameText =
            itemView.findViewById<TextView>(R.id.id_tv_todo_flow_person_name)
        private val removeButton =
            itemView.findViewById<ImageView>(R.id.id_iv_todo_flow_remove_partner)

        /**
         * 点击删除的时候点一下.
         */
        private fun handleRemoveClick(
            listener: OnPartnerActionListener?,
            position: Int,
            partner: Partner?,
            view: View,
        ) {
            // Does nothing when no listener is set.
            listener?.onRemovePartner(position, partner)
        }

        fun bind(
            position: Int,
            listener: OnPartnerActionListener?,
            partner: Partner?,
            context: Context,
            editMode: Boolean,
            selectedMemberCode: String?,
        ) {
            // A null partner keeps the name text from the holder's previous row.
            if (null != partner) {
                nameText.text = partner.memberName
            }

            // The click handler is replaced on each bind, so it always captures the position and
            // partner of this holder's latest bind.
            removeButton.setOnClickListener { view: View ->
                handleRemoveClick(
                    listener,
                    position,
                    partner,
                    view,
                )
            }

            // In edit mode every row shows the remove button except the row whose memberCode
            // equals selectedMemberCode. Outside edit mode the button is hidden.
            if (editMode) {
                removeButton.visibility = View.VISIBLE

                // For example, with selectedMemberCode "A" the button is hidden on partner A and
                // shown on partner B. With selectedMemberCode null, every row shows it.
                selectedMemberCode?.let { selectedMemberCode ->
                    removeButton.visibility = if (TextUtils.equals(selectedMemberCode, partner?.memberCode)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            } else {
                removeButton.visibility = View.GONE
            }
        }
    }

    class AddPartnerViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The whole RelativeLayout acts as the add button.
         */
        private val addButton =
            itemView.findViewById<RelativeLayout>(R.id.id_ll_todo_flow_add_partner)

        /**
         * 点击添加的时候点一下.
         */
        private fun handleAddClick(
            listener: OnPartnerActionListener?,
            view: View,
        ) {
            listener?.onAddPartner()
        }

        fun bind(
            position: Int,
            listener: OnPartnerActionListener?,
            partner: Partner?,
            context: Context,
        ) {
            // Tapping the add row calls onAddPartner on the listener, if one is set.
            addButton.setOnClickListener { view: View ->
                handleAddClick(
                    listener,
                    view,
                )
            }
        }
    }
}
