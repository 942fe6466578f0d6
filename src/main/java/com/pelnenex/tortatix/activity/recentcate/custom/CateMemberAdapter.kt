/*
 * Lists recent-chat entries in a RecyclerView, each row with a name, an avatar and a delete
 * control. The adapter keeps its own list, which updateData replaces wholesale. onBindViewHolder
 * hands each entry to its ViewHolder together with a callback that, on a delete tap, refreshes the
 * list and passes the entry to the OnClickItemListener. The holder first runs
 * RecentMsgDetailLoader for the entry and fills in the name and avatar in its completion callback.
 */
package com.pelnenex.tortatix.activity.recentcate.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.carbs.android.avatarimageview.library.AvatarImageView
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo
import com.pelnenex.tortatix.loader.AvatarLoader
import com.pelnenex.tortatix.loader.RecentMsgDetailLoader
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.ListUtil

class CateMemberAdapter(
    var mContext: Context,
    var onClickListener : OnClickItemListener) : RecyclerView.Adapter<CateMemberAdapter.ViewHolder>() {

    /**
     * updateData clears and refills this list instead of keeping the caller's list, so later
     * changes to that list don't show here.
     */
    var itemList: MutableList<RecentMsgPojo> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_recent_cate_custom_member, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ListUtil.listSize(itemList)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pojo = itemList[position]
        // The callback does not remove the entry; the row goes away only once the listener's side
        // calls updateData with a new list.
        holder.bindData(position, pojo, mContext) { _pojo: RecentMsgPojo?, viewHolder: ViewHolder ->
            if (_pojo != null) {
                notifyDataSetChanged()
                onClickListener.onDeleteClick(_pojo)
            }
        }
    }

    fun updateData(lists: List<RecentMsgPojo>?) {
        itemList.clear()
        // A null list leaves the adapter empty, so the item count is 0.
        lists?.apply {
            itemList.addAll(lists)
        }
        notifyDataSetChanged()
    }

    interface OnClickItemListener {
        fun onDeleteClick(member: RecentMsgPojo)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mName = view.findViewById<View>(R.id.tv_cate_member_name) as TextView
        private val mHeadView = view.findViewById<View>(R.id.iv_head) as AvatarImageView
        private val mItem = view.findViewById<View>(R.id.iv_del_left) as View

        private fun loadAvatar(context: Context, item: RecentMsgPojo, imgHead: AvatarImageView) {
            // Any nonzero chatroomType gets a group avatar and passes the round group drawable.
            // Only type 0 loads a user avatar, which also gets the chat name.
            if (item.chatroomType != 0) {
                AvatarLoader.loadGroupAvatar(
                    context,
                    item.chatroomId,
                    imgHead,
                    item.getAvatar(),
                    R.drawable.group_chat_round)
            } else {
                AvatarLoader.loadUserAvatar(context,
                    item.chatroomId, imgHead, item.getAvatar(), item.chatroomName)
            }
        }

        private fun loadName(context: Context, pojo: RecentMsgPojo, view: TextView) {
            // When the entry's id equals the current user's code, the self-name form is shown
            // instead of getShowNameFirstMemo.
            if (MemoryMgr.getInstance().selfCode == pojo.getChatroomId()) {
                view.text = pojo.getShowSelfName(context)
            } else {
                view.text = pojo.getShowNameFirstMemo()
            }
        }

        fun bindData(position: Int, pojo: RecentMsgPojo?, context: Context, clickListener: (pojo: RecentMsgPojo?, holder: ViewHolder) -> Unit) {
            // A null entry leaves the row as the recycled view last showed it, with no new delete
            // listener.
            if (pojo != null) {
                mItem.setOnClickListener {
                    clickListener(pojo, this)
                }
                // The name and avatar are set only inside the loader's callback, so they follow
                // the entry's detail load; mName is also handed to the loader.
                RecentMsgDetailLoader.loadRecentMsgDetail(pojo, {
                    loadName(context, pojo, mName)
                    loadAvatar(context, pojo, mHeadView)
                }, mName)
            }
        }
    }
}
