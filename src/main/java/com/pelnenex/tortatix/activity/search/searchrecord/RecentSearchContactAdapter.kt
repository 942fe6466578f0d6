/*
 * Binds the recent-search contact records into a RecyclerView. updateData replaces the whole list
 * and redraws it. Each row loads a user avatar with a profile button when chatRoomType is 0; any
 * other type gets a group avatar and no button. Tapping a row briefly dims it and reports
 * clickToChat. Tapping the profile button reports clickToProfile. Both go to the listener given at
 * construction.
 */
package com.pelnenex.tortatix.activity.search.searchrecord

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.carbs.android.avatarimageview.library.AvatarImageView
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.dao.domain.user.UserActionRecord
import com.pelnenex.tortatix.loader.AvatarLoader
import com.pelnenex.tortatix.utils.ListUtil

class RecentSearchContactAdapter(
    var mContext: Context,
    var onClickListenerSearchRecord: SearchRecordItemClickListener
) : RecyclerView.Adapter<RecentSearchContactAdapter.ViewHolder>() {

    /**
     * Holds its own copy of the records; updateData clears and refills it rather than swapping in
     * the caller's list.
     */
    var itemList = mutableListOf<UserActionRecord>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position, itemList[position], mContext,onClickListenerSearchRecord)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_recent_search_contact, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ListUtil.listSize(itemList)
    }

    fun updateData(newData: List<UserActionRecord>?) {
        // A null argument leaves the list empty, which clears the view.
        itemList.clear()
        newData?.let {
            itemList.addAll(newData)
        }
        // A full refresh rebinds every visible row.
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val mName: TextView = view.findViewById(R.id.tv_name)

        private val mIvHead: AvatarImageView = view.findViewById(R.id.iv_head)
        private val mLlItem: LinearLayout = view.findViewById(R.id.ll_contact)
        private val mIvProfile: ImageView = view.findViewById(R.id.ibtn_send_profile)

        /**
         * A null record returns early, so a recycled row keeps whatever it last showed.
         */
        fun bindData(position: Int, data: UserActionRecord?, context: Context,clickSelectListener: SearchRecordItemClickListener) {
            data ?: return
            // Type 0 is handled as a single user and gets the profile button; every other type is
            // drawn as a group.
            if (data.chatRoomType == 0) {
                mIvProfile.visibility = View.VISIBLE
                // The listener is set again on each bind because rows are recycled, so it must
                // point at the current record.
                mIvProfile.setOnClickListener {
                    clickSelectListener.clickToProfile(data)
                }
                AvatarLoader.loadUserAvatar(context, data.chatRoomId, mIvHead, "", data.chatRoomName)
            } else {
                // For groups the button is only hidden; its listener from an earlier bind is not
                // removed.
                mIvProfile.visibility = View.GONE
                AvatarLoader.loadGroupAvatar(
                    context,
                    data.chatRoomId,
                    mIvHead,
                    "",
                    R.drawable.group_chat_round
                )
            }
            mLlItem.setOnClickListener {
                // Dims the row to 0.6 alpha and restores it after 50 ms as tap feedback; the chat
                // callback fires at once rather than after the delay.
                itemView.alpha = 0.6F
                itemView.postDelayed({
                    itemView.alpha = 1.0F
                },50L)
                clickSelectListener.clickToChat(data)
            }
            mName.text = data.chatRoomName
        }
    }
}
