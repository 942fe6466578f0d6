/*
 * Shows the top-contact records as a RecyclerView list of avatar-and-name items and forwards taps
 * to SearchRecordItemClickListener. updateData replaces the whole backing list and triggers a full
 * rebind. Each ViewHolder binds one record, loading its name and avatar and setting a click
 * handler that briefly dims the item before opening the chat.
 */
package com.pelnenex.tortatix.activity.search.searchrecord

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.carbs.android.avatarimageview.library.AvatarImageView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.dao.domain.user.UserActionRecord
import com.pelnenex.tortatix.loader.AvatarLoader
import com.pelnenex.tortatix.utils.ListUtil

class SearchTopContactAdapter(
    var mContext: Context,
    var clickListenerSearchRecord: SearchRecordItemClickListener
) : RecyclerView.Adapter<SearchTopContactAdapter.ViewHolder>() {

    /**
     * Owned by the adapter; updateData copies callers' items into it, so later changes to the
     * caller's list are not seen here.
     */
    var itemDataList: MutableList<UserActionRecord> = mutableListOf()


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position, itemDataList[position], mContext, clickListenerSearchRecord)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_top_search_contact, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ListUtil.listSize(itemDataList)
    }

    /**
     * A null list clears the adapter to zero items; notifyDataSetChanged redraws every visible row
     * rather than animating changes.
     */
    fun updateData(list: List<UserActionRecord>?) {
        itemDataList.clear()
        if (list != null) {
            itemDataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mNameView: TextView = view.findViewById(R.id.tv_name)
        private val mIvHeadView: AvatarImageView = view.findViewById(R.id.iv_head)
        private val mLlItemView: RelativeLayout = view.findViewById(R.id.ll_contact)

        fun bindData(
            position: Int,
            data: UserActionRecord?,
            context: Context,
            clickSelectListener: SearchRecordItemClickListener
        ) {
            // A null record binds nothing, so a recycled holder keeps the text, avatar and click
            // listener from its previous record.
            data?.let { userActionRecord ->
                mLlItemView.setOnClickListener {
                    // Dims the whole row to 60% opacity and restores it after 50 ms as touch
                    // feedback, then hands over the record captured when the row was bound.
                    itemView.alpha = 0.6f
                    itemView.postDelayed(
                        { itemView.alpha = 1.0f },
                        50
                    )
                    clickSelectListener.clickToChat(userActionRecord)
                }
                mNameView.text = userActionRecord.chatRoomName
                AvatarLoader.loadUserAvatar(
                    context,
                    userActionRecord.chatRoomId,
                    mIvHeadView,
                    "",
                    userActionRecord.chatRoomName
                )
            }

        }

    }
}
