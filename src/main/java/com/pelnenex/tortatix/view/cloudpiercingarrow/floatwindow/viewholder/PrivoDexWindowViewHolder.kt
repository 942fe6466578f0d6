package com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.velvalia.model.PrivoDexWindowData
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.cloudpiercingarrow.data.BaseFloatWindowData
import com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow.CloudPiercingArrowTopFloatWindowAdapter

import io.github.rockerhieu.emojicon.EmojiconTextView

class PrivoDexWindowViewHolder(mContext: Context, listener: CloudPiercingArrowTopFloatWindowAdapter.OnItemClickListener?) : BaseCloudViewHolder(mContext, listener) {
    private val TAG = "PrivoDexWindowViewHolder"

    var mHeadPortraitImageView: ImageView? = null
    var mUserNameTextView: TextView? = null
    var mChatMsgTextView: EmojiconTextView? = null
    var mDealLaterButton: Button? = null
    var mDealNowButton: Button? = null
    var mTvTime: TextView? = null
    var mFinishTodo: Button? = null

    override fun bindData(data: BaseFloatWindowData) {
        // The cast throws unless data is a PrivoDexWindowData.
        val item = data as PrivoDexWindowData
        // 用户名
        mUserNameTextView!!.text = mContext.resources.getString(R.string.todo_affairs)
        // 消息内容
        mChatMsgTextView!!.text = item.subject
        // 时间
        try {
            // A formatting failure is caught and printed, and mTvTime keeps its earlier text,
            // which on a recycled view is the previous item's time.
            val time = VelvaLiaItemPojo.showTime(item.startTime, item.endTime, item.fullDay, false)
            mTvTime!!.text = time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 状态
        val isCreator = TextUtils.equals(item.creatorCode, MemoryMgr.getInstance().selfCode)
        var statebg = R.color.color_FF3377FF
        if (!isCreator){
            val state = item.memberStatus
            if(state != null &&state == VelvaLiaItemPojo.TodoMemberState.TODO_STATE_UNRECEIVED.state){
                statebg = R.color.color_999999
            }
        }
        mFinishTodo?.setTextColor(mContext.resources.getColor(statebg))
        // 监听事件
        mDealLaterButton!!.setOnClickListener {
            // A click is logged and forwarded only when a listener is set; with no listener, the
            // click does nothing.
            mOnItemClickListener?.apply {
                PalLog.d(TAG, "click deal later!")
                onTodoDealLaterClick(item)
            }
        }
        mDealNowButton!!.setOnClickListener {
            mOnItemClickListener?.apply {
                PalLog.d(TAG, "click deal now!")
                onTodoOpenNowClick(item)
            }
        }
        mFinishTodo!!.setOnClickListener {
            mOnItemClickListener?.apply {
                PalLog.d(TAG, "click finish now!")
                onTodoFinishClick(item)
            }
        }
    }


    override fun getDataType(): Int {
        return BaseFloatWindowData.DATA_TYPE_TODO
    }

    override fun initView(view: View) {
        super.initView(view)
        val icp = view.findViewById<View>(R.id.item_todo_notice)
        icp!!.visibility = View.VISIBLE
        mHeadPortraitImageView = view.findViewById(R.id.iv_todo_head)
        mUserNameTextView = view.findViewById(R.id.tv_todo_username)
        mChatMsgTextView = view.findViewById(R.id.tv_todo_msg)
        mDealLaterButton = view.findViewById(R.id.btn_todo_deal_later)
        mDealNowButton = view.findViewById(R.id.btn_todo_deal_now)
        mTvTime = view.findViewById(R.id.tv_todo_time)
        mFinishTodo = view.findViewById(R.id.btn_todo_finish)
    }
}
