/*
 * Parses a batch of offline chat messages, drops those already present in the message-record
 * store, and groups the rest by remote code into single, group and robot room maps. It then
 * submits one ChatroomMsgTask per room to a three-thread pool that takes its work from a priority
 * queue. handleData blocks on a CountDownLatch, sized to the room count and handed to every task,
 * then reports the counters through the callback and clears all state with resetData(false). While
 * a round runs, raiseTaskPriority can move a waiting room's task forward in the queue. cleanMemory
 * stops the pool, releases the latch and resets. The room maps, counters and latch are shared
 * between the calling thread and the pool threads.
 */
package com.pelnenex.tortatix.core.offlinemsg.manager

import android.os.Looper
import com.google.gson.JsonObject
import com.pelnenex.tortatix.core.offlinemsg.ChatroomMsgTask
import com.pelnenex.tortatix.core.offlinemsg.util.ChatMsgTimestampUtil
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.pojo.MsgRecordPojo
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.database.fts.biz.impl.FtsMsgBizImpl
import com.pelnenex.tortatix.executor.ExecutorFactory
import com.pelnenex.tortatix.manager.MsgRecordManager
import com.pelnenex.tortatix.memory.BaseMemory
import com.pelnenex.tortatix.model.GetData
import com.pelnenex.tortatix.repository.user.UserInfoRepository
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

object OfflineMsgManager : BaseMemory() {

    private const val TAG = "OfflineMsgManager"
    /**
     * Thread count passed to ExecutorFactory together with the shared queue.
     */
    private const val MAX_THREAD_SIZE = 3

    /**
     * 聊天室消息任务queue
     */
    private val mChatroomMsgQueue: PriorityBlockingQueue<Runnable> by lazy {
        // A PriorityBlockingQueue orders its elements by their own comparison, so the run order of
        // rooms comes from ChatroomMsgTask. Reordering a queued task takes a remove and a re-add,
        // as in raiseTaskPriority.
        PriorityBlockingQueue()
    }

    /**
     * 消息处理的线程池，已关闭或未创建时重新创建
     */
    private var mMsgProcessExecutor: ExecutorService? = null
        get() {
            // A pool stopped by shutdownNow in resetData(true) is replaced on the next access, and
            // the new pool is built on the same queue.
            if (field != null) {
                if (field!!.isShutdown) {
                    field =
                        ExecutorFactory.getExecutorService(MAX_THREAD_SIZE, mChatroomMsgQueue)
                }
            } else {
                field =
                    ExecutorFactory.getExecutorService(MAX_THREAD_SIZE, mChatroomMsgQueue)
            }
            return field
        }

    /**
     * key = msgIdAppTime, value = MsgRecord 列表
     * 非主线程访问且为空时，从数据库加载全部记录
     */
    private val mMsgRecordMap: MutableMap<String, MutableList<MsgRecordPojo>> =
        Collections.synchronizedMap(LinkedHashMap())
        get() {
            // On the main thread the map is returned as it stands, with no database load.
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                return field
            }
            // The load repeats on every off-main-thread access while the map is empty, so if
            // queryAll returns nothing, each dedup check queries again.
            if (field.isEmpty()) {
                val msgRecords = MsgRecordManager.queryAll()
                for (record in msgRecords) {
                    val id = record.msgIdAppTime
                    // Records that share a msgIdAppTime end up in one list, so two records with
                    // the same key give one map entry holding two items.
                    val tempList = field[id].let {
                        if (it == null) {
                            val newList = mutableListOf<MsgRecordPojo>()
                            field[id] = newList
                            newList
                        } else
                            it
                    }

                    tempList.add(record)
                }
            }

            return field
        }

    /**
     * Per-round cache of remote users, keyed by remote code. Only non-null lookups are stored, so
     * an unknown user is looked up again on every message.
     */
    private val mUserMap: MutableMap<String, User> by lazy {
        Collections.synchronizedMap(LinkedHashMap())
    }

    /**
     * 存放单聊的消息 Map
     */
    private val mSingleChatroomMsgMap: MutableMap<String, LinkedHashMap<String, ChatMsg>> by lazy {
        Collections.synchronizedMap(LinkedHashMap())
    }

    /**
     * 存放群组的消息 Map
     */
    private val mGroupChatroomMsgMap: MutableMap<String, LinkedHashMap<String, ChatMsg>> by lazy {
        Collections.synchronizedMap(LinkedHashMap())
    }

    /**
     * 存放机器人的聊天室消息 Map
     */
    private val mRobotChatroomMsgMap: MutableMap<String, LinkedHashMap<String, ChatMsg>> by lazy {
        Collections.synchronizedMap(LinkedHashMap())
    }

    /**
     * key = remoteCode, value = task
     */
    private val mChatroomMsgTaskMap: MutableMap<String, ChatroomMsgTask> by lazy {
        Collections.synchronizedMap(LinkedHashMap())
    }

    /**
     * The same instance is passed to every task, read for the callback, and zeroed in resetData.
     */
    private val mTotalMsgCount: AtomicInteger by lazy {
        AtomicInteger(0)
    }

    private val mPushUnArrivedMsgCount: AtomicInteger by lazy {
        AtomicInteger(0)
    }

    /**
     * 计数为所有聊天室的数量，为空时按当前聊天室数量创建
     */
    private var mCountDownLatch: CountDownLatch? = null
        get() {
            // The size is fixed at first access, which happens in createAndExecuteChatroomMsgTask
            // after classification. For example, 2 single rooms, 1 group and 1 robot room give a
            // count of 4, one per task. resetData nulls the field so the next round sizes a fresh
            // latch.
            if (field == null) {
                val msgCount = mSingleChatroomMsgMap.size + mGroupChatroomMsgMap.size +
                        mRobotChatroomMsgMap.size
                field = CountDownLatch(msgCount)
            }
            return field
        }

    /**
     * Set at the end of resetData and cleared at the start of handleData. Lets cleanMemory skip a
     * second reset.
     */
    @Volatile
    private var mIsReset = false

    /**
     * 所有的聊天室消息处理完成的flag
     */
    @Volatile
    private var mIsAllChatroomProcessEnd = false

    /**
     * chatType 0 goes to single and robot rooms, 1 to group rooms.
     */
    private fun createAndExecuteChatroomMsgTask() {
        PalLog.d(TAG, "createAndExecuteChatroomMsgTask")
        createAndExecuteChatroomMsgTask(mSingleChatroomMsgMap, 0)
        createAndExecuteChatroomMsgTask(mGroupChatroomMsgMap, 1)
        createAndExecuteChatroomMsgTask(mRobotChatroomMsgMap, 0)
    }

    private fun createAndExecuteChatroomMsgTask(
        msgTaskMap: Map<String, LinkedHashMap<String, ChatMsg>>,
        chatType: Int
    ) {
        val iterator: Iterator<*> = msgTaskMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<*, *>
            val remoteCode = entry.key as String
            val chatroomMsg = entry.value as LinkedHashMap<String, ChatMsg>

            val task = ChatroomMsgTask(
                remoteCode, chatType, chatroomMsg, mCountDownLatch!!,
                mTotalMsgCount, mPushUnArrivedMsgCount
            )
            // The task is registered before execute so that raiseTaskPriority can find it while it
            // is still queued.
            mChatroomMsgTaskMap[remoteCode] = task
            mMsgProcessExecutor?.execute(task)
        }
    }

    /**
     * Troop messages go to group rooms. Other messages go to robot rooms only when the remote user
     * is known locally and is a robot; an unknown user falls through to single rooms.
     */
    private fun classifyMsg(msg: ChatMsg) {
        if (ChatMsg.isTroopMsg(msg)) {
            fillMap(msg, mGroupChatroomMsgMap)
        } else {
            var remoteUser: User? = null
            val remoteCode = ChatMsg.getRemoteCode(msg)

            remoteUser = mUserMap[remoteCode]
            if (remoteUser == null) {
                remoteUser = UserInfoRepository.getLocalUserInfo(remoteCode)
                if (remoteUser != null)
                    mUserMap[remoteCode] = remoteUser
            }
            if (remoteUser != null && User.isRobot(remoteUser)) {
                fillMap(msg, mRobotChatroomMsgMap)
            } else {
                fillMap(msg, mSingleChatroomMsgMap)
            }
        }
    }

    private fun fillMap(
        msg: ChatMsg,
        msgMap: MutableMap<String, LinkedHashMap<String, ChatMsg>>
    ) {

        // Sync-read messages are keyed by gcode for troops and by body.originscode otherwise,
        // instead of by getRemoteCode.
        val remoteCode = if (ChatMsg.isSyncReadMsg(msg)) {
            if (ChatMsg.isTroopMsg(msg)) {
                msg.gcode
            } else {
                msg.body.originscode
            }
        } else {
            ChatMsg.getRemoteCode(msg)
        }

        val chatroomMsg = msgMap.getOrPut(remoteCode, { LinkedHashMap() })
        // A duplicate id in the same room replaces the stored message. If the stored one has cate
        // "msg", the newcomer inherits its time. Example: old msg at time 100, new copy at 250 →
        // the stored entry is the new copy with time 100.
        val oldMsg = chatroomMsg[msg.id]

        //对于已经存储的离线消息，比较消息类型
        if (null != oldMsg) {
            PalLog.d(TAG, "fillMap:has old msg! id=" + msg.id)
            if ("msg" == oldMsg.cate) {
                msg.time = oldMsg.time
                PalLog.d(
                    TAG,
                    "fillMap:has old msg! id=" + msg.id + " and replace old time=" + oldMsg.time
                )
            }
        }
        chatroomMsg[msg.id] = msg
    }

    /**
     * Runs synchronously on the caller's thread and returns only after the latch opens or the wait
     * fails. Callback arguments are start time, end time, total count and push-unarrived count,
     * all read before the reset zeroes them.
     */
    @JvmStatic
    fun handleData(
        offlineData: GetData,
        callback: ((Long, Long, Int, Int) -> Unit)? = null
    ) {
        val msgJsonObjectList = offlineData.msgJsonObjectList
        val msgCount = msgJsonObjectList?.size

        PalLog.d(TAG, "handleData msgCount=$msgCount")

        mIsReset = false
        mIsAllChatroomProcessEnd = false

        val startTime = System.currentTimeMillis()
        handleMsg(msgJsonObjectList, startTime)
        // Set before the callback, so raiseTaskPriority ignores requests from here on.
        mIsAllChatroomProcessEnd = true
        val endTime = System.currentTimeMillis()
        callback?.invoke(startTime, endTime, mTotalMsgCount.get(), mPushUnArrivedMsgCount.get())

        // false keeps the pool alive for the next round and always clears the round's state.
        resetData(false)

        val size = msgJsonObjectList?.size
        val timeDiff = System.currentTimeMillis() - startTime
        PalLog.d(TAG, "离线消息处理完成, 总数:$size, 耗时:$timeDiff")
    }

    /**
     * Per message: parse, validity check, server timeval converted to time, dedup, classify. A
     * message that throws is logged and skipped without stopping the batch.
     */
    private fun handleMsg(rawMsgList: List<JsonObject>?, startTime: Long) {
        var msgList = rawMsgList
        if (null == msgList || msgList.isEmpty()) {
            PalLog.d(TAG, "handleMsg rawMsgList is empty!!")
            return
        }

        val msgGson = GsonUtil.getInstance().getEncryptChatMsgGson()

        for (msgJson in msgList) {
            try {
                val msg = msgGson.fromJson(msgJson.toString(), ChatMsg::class.java)
                if (msg.isOfflineMsgValid()) {
                    val serverTimeval = msg.timeval
                    msg.time =
                        ChatMsgTimestampUtil.convertServerTimevalToTimestamp(serverTimeval)

                    // Dedup runs after the time is converted, since the record key is built from
                    // the message.
                    if (isRedundantInMsgRecords(msg)) {
                        continue
                    }
                    classifyMsg(msg)
                }
            } catch (e: Exception) {
                PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e))
            }

        }

        // Returning here skips the FTS delay flag, the task submission and the latch wait.
        if (!hasMsg()) {
            PalLog.d(TAG, "handleMsg 没有有效的消息需要处理！耗时:${System.currentTimeMillis() - startTime}")
            return
        }
        // delay save fts msg
        BizFactory.getBizImpl(FtsMsgBizImpl::class.java).setSaveFtsMsgDelay(true)

        // The FTS save delay is switched on just before this point and flushed after the wait, so
        // FTS writes made by the tasks are held in memory until the round ends.
        createAndExecuteChatroomMsgTask()
        val endTime = System.currentTimeMillis() - startTime
        PalLog.d(TAG, "handleMsg task已全部提交，耗时:$endTime")

        try {
            // The field is read once. If cleanMemory has already nulled it, the getter builds a
            // latch from the now-empty maps with a count of 0, and await returns at once.
            val currentMsgLatch = mCountDownLatch
            if (currentMsgLatch != null) {
                currentMsgLatch.await()
            }
        } catch (e: Exception) {
            // An interrupted wait is logged only, and the flush below still runs.
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e))
        }

        // Flushes whatever FTS data the tasks left in memory, whether or not the wait completed.
        BizFactory.getBizImpl(FtsMsgBizImpl::class.java).flushMemoryData(true)
    }

    private fun hasMsg(): Boolean {
        if (mSingleChatroomMsgMap.isEmpty() && mGroupChatroomMsgMap.isEmpty() && mRobotChatroomMsgMap.isEmpty()) {
            return false
        }
        return true
    }

    private fun isRedundantInMsgRecords(msg: ChatMsg): Boolean {
        // Same msgIdAppTime key that the record map is built on.
        val msgIdAppTime = MsgRecordManager.msgIdAppendTime(msg)
        val isRedundant = mMsgRecordMap.containsKey(msgIdAppTime)
        if (isRedundant) {
            PalLog.d(
                TAG,
                "isRedundant: 消息被去重，msgId=${msg.id} time=${msg.time}} nuval=${msg.body.numval} " +
                        "roomid=${ChatMsg.getRemoteCode(msg)}"
            )
        }
        return isRedundant
    }

    /**
     * Ignored for a null code, after the round has ended, for a room with no task, or for a task
     * already running.
     */
    @JvmStatic
    fun raiseTaskPriority(remoteCode: String?) {
        if (remoteCode == null) return
        if (mIsAllChatroomProcessEnd) return  // 当所有聊天室消息处理完之后，不再处理优先级
        val task = mChatroomMsgTaskMap.get(remoteCode) ?: return

        if (!task.isRunning) {
            PalLog.d(TAG, "raiseTaskPriority，remoteCode=" + remoteCode)
            // The priority changes only while the task is out of the queue, because the queue does
            // not re-sort elements in place.
            mChatroomMsgQueue.remove(task)
            task.raisePriority()
            mChatroomMsgQueue.add(task)
        }
    }

    /**
     * This runs from both handleData and cleanMemory. mIsReset lets cleanMemory skip clearing
     * state that is already reset; the end-of-round call from handleData always clears.
     */
    @Synchronized
    private fun resetData(isShutDown: Boolean) {
        // Only a repeat call from cleanMemory returns early. handleData's call with false always
        // clears.
        if (mIsReset && isShutDown) {
            PalLog.d(TAG, "resetData: data is reset >> return!!")
            return
        }
        PalLog.d(TAG, "resetData: isShutDown=$isShutDown")
        if (isShutDown) {
            // After stopping the pool, the latch is counted down to zero. For example, a count of
            // 3 gives three countDown calls, so a handleData thread waiting in await resumes.
            mMsgProcessExecutor?.shutdownNow()
            val currentMsgLatch = mCountDownLatch
            if (currentMsgLatch != null) {
                val msgCount = currentMsgLatch.count.takeIf { it > 0 }
                msgCount?.let { count ->
                    for (index in 1..count) {
                        mCountDownLatch?.countDown()
                    }
                }
            }
        }
        // queue 和task都一一对应
        mChatroomMsgQueue.clear()
        // Task map and queue are cleared together, so raiseTaskPriority finds nothing stale.
        mChatroomMsgTaskMap.clear()

        // This goes through the loading getter, so off the main thread an empty map is first
        // filled from the database and then cleared.
        mMsgRecordMap.clear()
        mUserMap.clear()


        mSingleChatroomMsgMap.clear()
        mGroupChatroomMsgMap.clear()
        mRobotChatroomMsgMap.clear()

        mCountDownLatch = null
        mTotalMsgCount.set(0)
        mPushUnArrivedMsgCount.set(0)
        mIsReset = true
    }

    /**
     * Reset with shutdown, skipped when the last round has already been reset.
     */
    override fun cleanMemory() {
        resetData(true)
    }
}
