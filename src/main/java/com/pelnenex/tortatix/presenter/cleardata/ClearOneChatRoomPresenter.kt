/*
 * Deletes one conversation's messages up to a cutoff time in pages of READ_DB_PAGE_SIZE, then
 * tidies the recent-message list. deleteMsgAndFile reads a page through ChatBizImpl, passes each
 * message to the deleter chosen for its body type, then removes its row. Only if at least one
 * message was read does it call refreshChatRoom. That method refreshes the open room and drops the
 * recent entry once the conversation has no messages left. Every call runs synchronously on the
 * caller's thread and includes 5 ms sleeps, so it belongs off the UI thread.
 */
package com.pelnenex.tortatix.presenter.cleardata

import com.pelnenex.tortatix.activity.search.chat.msg.deleter.MsgDeleterFactory
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.EBRefreshChatRoom
import com.pelnenex.tortatix.manager.EBDownFrequencyManager
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil

import de.greenrobot.event.EventBus

class ClearOneChatRoomPresenter(view: ClearOneChatRoomPresenter.ClearDataView?) : BasePresenter<ClearOneChatRoomPresenter.ClearDataView>(view) {
    companion object {
        private const val tag = "ClearOneChatRoomPresenter"
        private const val READ_DB_PAGE_SIZE = 500
    }

    /**
     * 刷新联系人的最近消息列表
     */
    private fun refreshChatRoom(
            code: String, isGroup: Boolean
    ) {

        PalLog.d(tag, "refreshChatRoom code=$code")
        val chatBiz: ChatBizImpl = BizFactory.getBizImpl(ChatBizImpl::class.java)
        // Posted before any check, so the room view refreshes even when the recent entry is kept.
        EventBus.getDefault().post(EBRefreshChatRoom(code))

        val imMessageBizImpl = BizFactory.getBizImpl(RecentMsgBizImpl::class.java)

        val recentMsg = imMessageBizImpl.queryRecentMsg(code)

        if (null != recentMsg) {
            // The recent entry is removed only if no message at all remains for this code;
            // messages newer than the cutoff keep it in place.
            val deleteRecent = null == chatBiz.queryLastChatMsgOrderByTime(isGroup, code)
            PalLog.d(tag, "refreshChatRoom code=$code deleteRecent=$deleteRecent")
            if (deleteRecent) {
                imMessageBizImpl.deleteRecentMsg(code)
                //刷新主页消息列表
                EBDownFrequencyManager.getInstance().postDownFrequency(EBRefreshChatFragment())
            }
        }

    }

    /**
     * 删除指定时间之前该会话的消息
     */
    fun deleteMsgAndFile(code: String, typeFlag:Int, endTime:Long) {
        PalLog.d(tag, "queryMsgAndDeleteFile code=$code, endTime=$endTime")
        val chatBiz: ChatBizImpl = BizFactory.getBizImpl(ChatBizImpl::class.java)
        // Only 0 means a single chat; any other flag, such as 1 or 2, queries group tables.
        val isGroup: Boolean = typeFlag != 0
        var isNeedRefresh = false
        var timeCursor = endTime
        // A cutoff of 0 or below means "everything up to now".
        if (timeCursor <= 0) {
            timeCursor = System.currentTimeMillis()
        }
        var size = 0
        // timeCursor never moves: each pass deletes the rows it read, so the same query returns
        // the next batch. A page shorter than 500 ends the loop. For example, 1,200 messages give
        // pages of 500, 500 and 200, while 1,000 give 500, 500 and an empty page. If an exception
        // escapes a page, size is reset and the loop ends.
        do {
            size = 0
            try {
                val chatMsgList = chatBiz.queryPage(isGroup, code, timeCursor, READ_DB_PAGE_SIZE,true)
                if (!chatMsgList.isNullOrEmpty()) {
                    isNeedRefresh = true
                    size = chatMsgList.size
                    for (chatMsg:ChatMsg in chatMsgList) {
                        // The factory may return no deleter for a type; then only the database row
                        // is removed.
                        val msgDeleter = MsgDeleterFactory.getMsgDeleter(chatMsg.body.type)
                        try {
                            msgDeleter?.deleteChatMsg(chatMsg)
                        } catch (e: Exception) {
                            // A failing deleter is only logged, so the row below is still deleted
                            // and the paging query keeps making progress.
                            PalLog.e(tag, StackTrace2StringUtil.getStackMsg(e))
                        }
                        // If this delete throws, the outer catch resets size and stops the whole
                        // loop.
                        chatBiz.deleteChatMsg(isGroup, code,chatMsg.id)
                    }
                }
                //限制频率
                Thread.sleep(5)
            } catch (e: Exception) {
                PalLog.e(tag, StackTrace2StringUtil.getStackMsg(e))
                size = 0
            }
            PalLog.d(tag, "deleteMsgAndFile code=$code, size=$size")
        } while (size >= READ_DB_PAGE_SIZE)

        // A conversation that was already empty skips the refresh and its events.
        if (isNeedRefresh) {
            //刷新最近消息面板
            refreshChatRoom(code, isGroup)
        }
    }

    interface ClearDataView : IBaseView {

    }

}
