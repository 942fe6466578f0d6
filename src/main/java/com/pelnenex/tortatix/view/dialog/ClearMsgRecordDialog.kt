/*
 * Shows an action sheet with one red item that deletes a chat's stored messages and its
 * recent-conversation entry. Tapping the item calls onClearStart on the calling thread and runs
 * clearMsgRecord on a bolts background executor. It then calls onClearEnd on the UI thread.
 */
package com.pelnenex.tortatix.view.dialog

import android.content.Context
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.ActionSheetDialog
import bolts.Task

/**
 * 清空消息记录弹出框
 */
class ClearMsgRecordDialog(
    context: Context,
    private val isGroup: Boolean,
    private val chatroomId: String,
    onClearStart: (() -> Void)?,
    onClearEnd: (() -> Void)?
) : ActionSheetDialog(context) {

    companion object {
        private const val TAG = "ClearMsgRecordDialog"
    }

    init {
        builder().
            setCancelable(true).
            setCanceledOnTouchOutside(true).
            addSheetItem(
                context.getString(R.string.single_setting_clear_chat_history),
                ActionSheetDialog.SheetItemColor.Red
            ) {
                // continueWith runs whether clearMsgRecord succeeded or threw, so onClearEnd is
                // called in both cases. The continuation ignores the finished task, so an error is
                // not passed on.
                onClearStart?.invoke()
                // 异步执行清空数据操作
                Task.call(
                    { clearMsgRecord() },
                    Task.BACKGROUND_EXECUTOR
                ).continueWith(
                    {
                    // 清空完成后回调
                    onClearEnd?.invoke()
                },
                    Task.UI_THREAD_EXECUTOR)
            }
    }

    /** 删除消息记录 */
    private fun clearMsgRecord() {
        PalLog.d(TAG, "clearMsg->clear:start!")
        // Both deletions use the same isGroup and chatroomId. The recent entry is cleaned only
        // after the message table call returns without throwing.
        BizFactory.getBizImpl(ChatBizImpl::class.java)
            .dropChatMsgTable(isGroup, chatroomId)
        BizFactory.getBizImpl(RecentMsgBizImpl::class.java)
            .cleanRecentItem(isGroup, chatroomId)
        PalLog.d(TAG, "clearMsg->clear:end!")
    }
}
