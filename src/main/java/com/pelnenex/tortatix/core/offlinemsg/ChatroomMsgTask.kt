/*
 * Runs offline message handling for one chat room as a task that can be ranked against other
 * tasks. When it finishes, it counts down a shared latch. Each task gets a unique id and a
 * priority taken from a shared counter. compareTo puts higher priority first and breaks ties with
 * TaskIdCreator's id comparison. run processes the room's messages and flushes in-memory history.
 * For room type 0 it also adds the remote code to historical contacts if it is missing. The latch
 * is counted down in finally, so a waiter is released even when processing throws.
 */
package com.pelnenex.tortatix.core.offlinemsg

import com.pelnenex.tortatix.core.offlinemsg.processor.OfflineChatroomMsgProcessor
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.RefreshCustomContact
import com.pelnenex.tortatix.manager.HistoricalContactManager
import com.pelnenex.tortatix.manager.MsgRecordManager
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import de.greenrobot.event.EventBus
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

class ChatroomMsgTask(
    private val remoteCode: String,
    private val chatRoomType: Int,
    private val chatMsgMap: LinkedHashMap<String, ChatMsg>,
    private val countDownLatch: CountDownLatch,
    private val totalMsgCount: AtomicInteger,
    private val pushUnArrivedMsgCount: AtomicInteger,
    private var priority: Int = priorityAtomic.get()
) : Runnable, Comparable<ChatroomMsgTask> {

    companion object {
        private const val TAG = "ChatroomMsgTask"
        private val ID_CREATOR = TaskIdCreator()
        private val priorityAtomic = AtomicInteger()
    }

    private val mTaskId: Int = ID_CREATOR.createId()

    /**
     * Volatile so other threads see that run has started.
     */
    @Volatile
    var isRunning = false

    override fun compareTo(other: ChatroomMsgTask): Int {
        if (priority != other.priority) {
            //优先级高的排在前面
            return other.priority - priority
        }
        return ID_CREATOR.compare(mTaskId, other.mTaskId)
    }

    fun raisePriority() {
        // Takes a value above every value handed out earlier, so the most recently raised task
        // outranks all others.
        priority = priorityAtomic.incrementAndGet()
    }

    override fun run() {
        isRunning = true
        try {
            val start = System.currentTimeMillis()
            val mOfflineChatroomMsgProcessor = OfflineChatroomMsgProcessor(
                remoteCode,
                chatMsgMap,
                totalMsgCount,
                pushUnArrivedMsgCount,
            )
            mOfflineChatroomMsgProcessor.handleMsg()
            // History is flushed after the processor has handled every message in chatMsgMap.
            MsgRecordManager.flushChatHistoryInMemory()
            if (chatRoomType == 0) {
                //检查联系人是否已入库，如果没有，入库。
                if (!HistoricalContactManager.get().checkIfInHistoricalContact(remoteCode)) {
                    HistoricalContactManager.get().saveOrUpdateHistoricalContactCode(remoteCode)
                    // The contact list is refreshed only when a new historical contact was
                    // actually saved.
                    EventBus.getDefault().post(RefreshCustomContact(false))
                }
            }
            val end = System.currentTimeMillis()
            PalLog.d(
                TAG,
                "聊天室code=$remoteCode, 消息数:${chatMsgMap.size}, 消息处理耗时:${end - start}"
            )
        } catch (e: Exception) {
            // Exceptions are logged at debug level and not rethrown, so one failing room does not
            // stop the caller.
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e))
        } finally {
            // This must run on every path, or a thread awaiting the latch would wait for this task
            // forever.
            countDownLatch.countDown()
        }

    }
}
