/*
 * Shows or hides the attach-chat-record row from the SelectUserMemory setting, and when shown
 * keeps its checkbox matched to the stored flag and flips that flag on each row click.
 */
package com.pelnenex.tortatix.presenter.select

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.memory.SelectUserMemory

/**
 * 事件选择人的逻辑 - 是否发送好友聊天记录
 */
object SelectAttachChatRecordBinder {

    @JvmStatic
    fun bind(activity: Activity) {
        // If the layout has no such row, or it is not a LinearLayout, binding quietly does
        // nothing.
        val rlAttach = activity.findViewById<View>(R.id.id_ll_attach_chat_record) as? LinearLayout
                ?: return
        if (SelectUserMemory.isShowAttachChatRecord()) {
            // 同步 check 状态（每次绑定都读最新值）
            val check = activity.findViewById<View>(R.id.id_check_attach_chat_record) as? CheckBox
            check?.isChecked = SelectUserMemory.getIsAttachChatRecord()

            rlAttach.visibility = View.VISIBLE
            // The toggle reads the stored flag, not the checkbox, so stored false becomes true and
            // the box is ticked to match.
            rlAttach.setOnClickListener { _ ->
                val isAttach = SelectUserMemory.getIsAttachChatRecord()
                SelectUserMemory.setsIsAttachChatRecord(!isAttach)
                val c = activity.findViewById<View>(R.id.id_check_attach_chat_record) as? CheckBox
                c?.isChecked = !isAttach
            }
        } else {
            rlAttach.visibility = View.GONE
        }
    }
}
