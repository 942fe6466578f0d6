/*
 * Fills the cloud-piercing section of a float-window item with a room's name, avatar and reminder
 * text, and wires its two buttons to the adapter's listener. initView must run before bindData,
 * because bindData dereferences with !! the views that initView looks up.
 */
package com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow.viewholder

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.carbs.android.avatarimageview.library.AvatarImageView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.dao.domain.CloudPiercingArrowMsg
import com.pelnenex.tortatix.loader.AvatarLoader
import com.pelnenex.tortatix.view.cloudpiercingarrow.data.BaseFloatWindowData
import com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow.CloudPiercingArrowTopFloatWindowAdapter

import io.github.rockerhieu.emojicon.EmojiconTextView

class CloudPiercingViewHolder(mContext: Context, listener: CloudPiercingArrowTopFloatWindowAdapter.OnItemClickListener?) : BaseCloudViewHolder(mContext, listener) {

    var mHeadPortraitImageView: AvatarImageView? = null
    var mUserNameTextView: TextView? = null
    var mChatMsgTextView: EmojiconTextView? = null
    var mDealLaterButton: Button? = null
    var mDealNowButton: Button? = null

    override fun bindData(data: BaseFloatWindowData) {
        // The cast throws unless data is a CloudPiercingArrowMsg, so only entries of that class
        // may be passed here.
        val item = data as CloudPiercingArrowMsg
        // 用户名
        mUserNameTextView!!.text = item.room_name
        // 头像
        if (item.room_type == 0) {//单聊
            // A room_type of 0 loads a user avatar keyed by room_id and sname. Any other value
            // loads a group avatar keyed by room_id and passes group_chat_round.
            AvatarLoader.loadUserAvatar(mContext, item.room_id,
                    mHeadPortraitImageView, "", item.sname)
        } else {
            AvatarLoader.loadGroupAvatar(mContext, item.room_id,
                    mHeadPortraitImageView, "", R.drawable.group_chat_round)
        }
        // 消息内容
        val preFix = mContext.getString(R.string.cloud_piercing_arrow_remind) + " "
        // The text is the reminder string, then one space, then the message content.
        mChatMsgTextView!!.text = preFix + item.content
        // The listeners are set again on every bind, so a recycled view reports the item it was
        // bound to last.
        mDealLaterButton!!.setOnClickListener {
            mOnItemClickListener?.onDealLaterClick(item)
        }
        mDealNowButton!!.setOnClickListener {
            mOnItemClickListener?.onDealNowClick(item)
        }
    }


    override fun getDataType(): Int {
        return BaseFloatWindowData.DATA_TYPE_CLOUD
    }

    override fun initView(view: View) {
        super.initView(view)
        val icp = view.findViewById<View>(R.id.item_cloud_piercing)
        icp!!.visibility = View.VISIBLE
        mHeadPortraitImageView = view.findViewById(R.id.iv_head)
        mUserNameTextView = view.findViewById(R.id.tv_username)
        mChatMsgTextView = view.findViewById(R.id.tv_msg)
        mDealLaterButton = view.findViewById(R.id.btn_deal_later)
        mDealNowButton = view.findViewById(R.id.btn_deal_now)
    }
}
