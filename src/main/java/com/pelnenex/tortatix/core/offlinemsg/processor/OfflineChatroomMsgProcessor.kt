/*
 * Processes one delivery of offline messages for the single chat or group identified by
 * remoteCode, then stores them and refreshes the UI. handleMsg runs the steps in a fixed order:
 * checkMsg keeps legitimate messages keyed by id, and classifyAndCollate turns withdraw, reject
 * and markread messages into lookup maps and sets the sync-read time and the group re-join cutoff.
 * collectPendingMsg then drops every message those maps or memories exclude, and batchMsg hands
 * the rest to per-category processors. The processors call back through mProcessEventListener to
 * queue DB and UI actions, which run in chunks of MSG_UNIT_COUNT inside one transaction and are
 * then cleared. Merged mark-read messages go to MarkReadMsgManager last.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.core.offlinemsg.bean.MsgBeanForDB
import com.pelnenex.tortatix.core.offlinemsg.bean.MsgBeanForUI
import com.pelnenex.tortatix.core.offlinemsg.manager.MarkReadMsgManager
import com.pelnenex.tortatix.core.offlinemsg.manager.RecentMsgManager
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.DBManager
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.manager.MsgRecordManager
import com.pelnenex.tortatix.memory.RejectMsgMemory
import com.pelnenex.tortatix.memory.WithDrawMsgMemory
import com.pelnenex.tortatix.memory.chat.MarkReadMsgNotFoundMemory
import com.pelnenex.tortatix.memory.chat.RecentMsgMemory
import com.pelnenex.tortatix.model.msg.ChatMsgHelper
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import java.util.concurrent.atomic.AtomicInteger

/**
 * chatMsgMap is keyed by message id, as the withdraw, reject and markread lookups show. The two
 * AtomicInteger counters are shared with the caller, and only batches whose transaction succeeded
 * add to them.
 */
class OfflineChatroomMsgProcessor(
    private val remoteCode: String,
    private val chatMsgMap: LinkedHashMap<String, ChatMsg>,
    private val totalMsgCount: AtomicInteger,
    private val pushUnArrivedMsgCount: AtomicInteger,
    sourceType: Int = ChatroomMsgProcessor.MSG_RECEIVED_FROM_OFFLINE
) : ChatroomMsgProcessor(sourceType) {

    companion object {
        private const val CLASS_NAME = "OfflineChatroomMsgProcessor"
        /**
         * For example, 45 pending messages flush after indexes 19, 39 and 44, giving chunks of 20,
         * 20 and 5.
         */
        const val MSG_UNIT_COUNT = 20 //一次处理消息条数
    }

    //所有消息列表
    private val mChatMsgList: List<ChatMsg> by lazy { ArrayList(chatMsgMap.values) }

    //解密通过消息
    private val mLegalMsgMap: MutableMap<String, ChatMsg> by lazy { LinkedHashMap() }

    //被撤回消息
    private val mWithdrawnMsgMap: MutableMap<String, ChatMsg> by lazy { LinkedHashMap() }

    //被拒绝的消息
    private val mRejectMsgMap: MutableMap<String, ChatMsg> by lazy { LinkedHashMap() }

    //撤回消息
    private val mWithdrawMsgMap: MutableMap<String, ChatMsg> by lazy { LinkedHashMap() }

    //需要合并的已读消息map
    private val mMergedMarkReadMsgMap: MutableMap<String, ChatMsg> by lazy { LinkedHashMap() }

    //已读消息id集合
    private val mMarkReadMsgIdSet: MutableSet<String> by lazy { LinkedHashSet() }

    //已读消息目标消息map
    private val mMarkReadDestMsgMap: MutableMap<String, ChatMsg> by lazy { LinkedHashMap() }

    //待更新和插入的消息
    private val mPendingMsgList: MutableList<ChatMsg> by lazy { mutableListOf() }

    //插入消息到数据库动作列表
    private val mMsgBeanForDBList: MutableList<MsgBeanForDB> by lazy { mutableListOf() }
    /**
     * Filled by the category processors and by the refresh event that batchMsgForDB adds. It is
     * emptied when the DB transaction throws, so none of that chunk's UI actions run.
     */
    private val mMsgBeanForUIList: MutableList<MsgBeanForUI> by lazy { mutableListOf() }

    /**
     * Once true, batchMsg returns at once, before flushing the DB and UI actions queued since the
     * last chunk.
     */
    private var chatRoomRemoved: Boolean = false

    /**
     * Only filterGroupReInviteMsg sets it, and only collectPendingMsg reads it, for troop chats.
     */
    private var groupMsgMiniDealTime = 0L  //一次处理群消息时，最小处理的消息时间。若此值之前时间的群消息会被过滤掉，默认是0，应该处理所有消息

    /**
     * Starts from the stored recent message's syncTime and rises to the newest origintimeval among
     * sync-read messages. saveRecentMsg and the category processors compare message times against
     * it.
     */
    private var mLatestSyncReadMsgTime = 0L //用过同步已读的消息，标记最新同步已读的时间

    //消息处理过程中的事件回调
    private val mProcessEventListener by lazy {
        // Connects the category processors to this instance's maps and action lists, so they can
        // see withdrawn and rejected targets and queue their work.
        object : ProcessEventListener {
            override fun getWithdrawnMsg(msgId: String): ChatMsg? {
                return mWithdrawnMsgMap[msgId]
            }

            override fun getRejectMsg(msgId: String): ChatMsg? {
                return mRejectMsgMap[msgId]
            }

            override fun getLatestSyncReadMsgTime(): Long {
                return mLatestSyncReadMsgTime
            }

            override fun onMsgBeanForUICreate(msgBeanForUI: MsgBeanForUI) {
                mMsgBeanForUIList.add(msgBeanForUI)
            }

            override fun onMsgBeanForDBCreate(msgBeanForDB: MsgBeanForDB) {
                mMsgBeanForDBList.add(msgBeanForDB)
            }

            override fun onChatRoomRemove(chatRoomId: String) {
                // This is a plain assignment, so a later call with another room's id sets the flag
                // back to false.
                chatRoomRemoved = (remoteCode == chatRoomId)
            }

            /**
             * These notices are ignored here.
             */
            override fun onMsgNotSaveToRecord(msgId: String) {
            }
        }
    }

    init {
        // Putting remoteCode in the tag tells apart log lines from processors of different rooms.
        TAG = "$CLASS_NAME-$remoteCode"
    }

    //处理消息，过滤消息
    fun handleMsg() {
        //1.判断是否有需要处理的消息
        if (mChatMsgList.isEmpty()) {
            PalLog.d(TAG, "handleMsg 没有消息可处理！")
            return
        }
        //2.数据准备 准备远程备注信息
        val firstChatMsg = mChatMsgList[0]
        // Called once, with the first message in map order.
        prepareRemoteInfoIfNecessary(firstChatMsg)
        //4.检查过滤消息
        checkMsg()
        // If no message passes checkChatMsgLegitimate, no classification, storage or mark-read
        // handling takes place.
        if (mLegalMsgMap.isEmpty()) {
            PalLog.d(TAG, "handleMsg 没有解密成功的消息！")
            return
        }
        //5.分类整理
        classifyAndCollate()
        //5.过滤不需要处理的消息
        collectPendingMsg()
        //6.批量插入消息
        batchMsg()
        //7.处理已读
        MarkReadMsgManager.instance.processMsg(mIsTroop, remoteCode, sourceType, mMergedMarkReadMsgMap)
    }

    /**********************************************消息实质处理*************************** */
    /**
     * 在此处处理消息，先把消息和录入动作定义好，再执行录入和UI回调
     */
    private fun batchMsg() {
        PalLog.d(TAG, "batchMsg 待处理消息列表size=${mPendingMsgList.size}")
        if (mPendingMsgList.isNullOrEmpty()) return
        // Each message is processed on its own, but DB and UI actions wait until a chunk is full
        // or the list ends.
        mPendingMsgList.forEachIndexed { index, item ->
            val startTs = System.currentTimeMillis()
            // If no processor is returned for the category, the message still goes to the history
            // memory on the next line.
            val processor =
                mCateProcessorFactory.obtainProcessor(item.cate, sourceType, mProcessEventListener)
            processor?.processMsg(item)
            MsgRecordManager.commitChatHistoryToMemory(item)
            if (chatRoomRemoved) {
                PalLog.d(TAG, "batchMsg:chat room removed!")
                val endTs = System.currentTimeMillis()
                PalLog.d(TAG, "聊天室code=$remoteCode, 耗时:${endTs - startTs}")
                return
            }
            // The second condition flushes the last chunk, which is shorter when the size is not a
            // multiple of MSG_UNIT_COUNT.
            if (((index + 1) % MSG_UNIT_COUNT == 0) || index == (mPendingMsgList.size - 1)) {
                batchMsgForDB()
                batchMsgForUI()
                endBatch()
                val endTs = System.currentTimeMillis()
                PalLog.d(TAG, "聊天室code=$remoteCode, 耗时:${endTs - startTs}")
            }
        }
    }

    /**
     * 批量插入消息到数据库
     */
    private fun batchMsgForDB() {
        // Counts are kept locally and published only after successTransaction, so a failed chunk
        // leaves both shared counters unchanged.
        var batchTotalCount = 0
        var batchUnArrivedCount = 0
        try {
            // All queued DB actions and recent-message saves share one transaction. endTransaction
            // in finally closes it on both success and failure.
            DBManager.getInstance()
                .getSQLiteDB().getSQLExecuteManager().beginTransaction()
            mMsgBeanForDBList.forEach {
                it.run()
                // Beans without a chatMsg are still run but are not counted and get no
                // recent-message entry.
                val chatMsg = it.chatMsg ?: return@forEach
                //将消息保存到recentMsg中
                if (isNeedSaveRecentMsg()) {
                    // The third argument is true only for messages newer than the latest sync-read
                    // time. For example, syncTime 1000 gives true for a message at 1200 and false
                    // for one at 900.
                    RecentMsgManager.getInstance().saveRecentMsg(
                        chatMsg, mGroup,
                        mLatestSyncReadMsgTime < chatMsg.time, 0, false
                    )
                } else {
                    PalLog.d(TAG, "当前聊天室code=$remoteCode, 无法保存recentMsg，消息id:${chatMsg.id}")
                }
                batchTotalCount++
                if (!it.isMsgExistInDB) {
                    // Counts only messages that were not already stored before this run.
                    batchUnArrivedCount++
                }
            }
            //更新最新消息到recentMsg表中，此操作必须放在前面循环后面
            RecentMsgManager.getInstance().checkAndSaveRecentMsgToDb(remoteCode)
            // Added after every processor's UI action in this chunk, so the chat refresh runs last
            // in batchMsgForUI.
            mMsgBeanForUIList.add(MsgBeanForUI(true, EBRefreshChatFragment()))
            DBManager.getInstance()
                .getSQLiteDB().getSQLExecuteManager().successTransaction()
            totalMsgCount.addAndGet(batchTotalCount)
            pushUnArrivedMsgCount.addAndGet(batchUnArrivedCount)
        } catch (e: Exception) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e))
            // Drops the UI actions of the failed chunk, the refresh event included.
            mMsgBeanForUIList.clear()
        } finally {
            DBManager.getInstance().getSQLiteDB()
                .getSQLExecuteManager().endTransaction()
        }
    }

    /**
     * 批量通知更新UI
     */
    private fun batchMsgForUI() {
        // Runs in the order queued. batchMsg calls it right after batchMsgForDB, and endBatch
        // clears the list afterwards.
        mMsgBeanForUIList.forEach {
            it.run()
        }
    }

    /**
     * 消息检查
     */
    private fun checkMsg() {
        PalLog.d(TAG, "checkMsg")
        mChatMsgList.forEach {
            val chatMsg = if (checkChatMsgLegitimate(it)) it else null
            chatMsg ?: return@forEach
            // With a duplicate id, the older object's time is lowered when the newer one is
            // earlier, and then the newer object replaces it. The LinkedHashMap keeps the key at
            // its first position.
            if (mLegalMsgMap.keys.contains(chatMsg.id)) {
                val oldChatMsg = mLegalMsgMap[chatMsg.id]
                if (oldChatMsg != null) {
                    if (chatMsg.time < oldChatMsg.time) {
                        oldChatMsg.time = chatMsg.time
                    }
                }
            }
            mLegalMsgMap[chatMsg.id] = chatMsg
        }
    }

    /**
     * 消息去重、分类整理
     */
    private fun classifyAndCollate() {
        // Checks memory first, then the database, and caches a database hit in memory for later
        // runs.
        val recentMsg = RecentMsgMemory.getInstance().getRecentMsg(remoteCode) ?: run {
            BizFactory.getBizImpl(RecentMsgBizImpl::class.java).queryRecentMsg(remoteCode)?.apply {
                RecentMsgMemory.getInstance().saveRecentMsg(remoteCode, this)
            }
        }
        if (recentMsg != null) {
            mLatestSyncReadMsgTime = recentMsg.syncTime
        }
        mLegalMsgMap.values.forEach { chatMsg ->
            val msgId = chatMsg.id
            // Messages without a body are skipped only here. They stay in mLegalMsgMap and go on
            // to collectPendingMsg.
            if (chatMsg.body == null) {
                PalLog.d(TAG, "classifyAndCollate body is null!!")
                return@forEach
            }
            if (ChatMsg.isSyncReadMsg(chatMsg)) {
                // For example, a syncTime of 1000 and sync-read messages with origintimeval 1500
                // and 1200 leave 1500.
                if (chatMsg.body.origintimeval > mLatestSyncReadMsgTime) {
                    mLatestSyncReadMsgTime = chatMsg.body.origintimeval
                }
            }
            when (chatMsg.body.type) {
                "withdraw" -> {
                    // The withdraw command itself is kept here, and collectWithdrawnMsg records
                    // the message it targets in mWithdrawnMsgMap.
                    mWithdrawMsgMap[msgId] = chatMsg
                    collectWithdrawnMsg(chatMsg)
                }
                "reject" -> {
                    collectRejectMsg(chatMsg)
                }
                "markread" -> {
                    // Markread messages are listed so that collectPendingMsg drops them. Their
                    // effect is carried by the merged map instead.
                    mMarkReadMsgIdSet.add(msgId)
                    mergeMarkReadMsg(chatMsg)
                }
            }
        }
        // Runs after the loop because it scans all legal messages again on its own.
        filterGroupReInviteMsg()
    }

    /**
     * 收集再次入群消息，若存在重新入群消息，则将入群之前的群消息过滤掉不处理
     */
    fun filterGroupReInviteMsg() {
        // For a group, finds the newest removal (grm) and the newest add (gadd) whose mlist
        // includes the current user.
        if (!mIsTroop) return
        var grmMsgTime = 0L
        var gaddMsgTime = 0L
        mLegalMsgMap.values.forEach {
            val msgTime = it.time
            when (it.body.type) {
                "grm" -> {
                    if (msgTime > grmMsgTime) {
                        if (ChatMsgHelper.isSelfInDatList(it.body.mlist)) {
                            grmMsgTime = msgTime
                        }
                    }
                }
                "gadd" -> {
                    if (msgTime > gaddMsgTime) {
                        if (ChatMsgHelper.isSelfInDatList(it.body.mlist)) {
                            gaddMsgTime = msgTime
                        }
                    }
                }
                else -> {
                }
            }
        }
        //最近一次是重新入群时，只处理入群之后的群消息
        if (grmMsgTime < gaddMsgTime) {
            // For example, grm at 100 and gadd at 200 set the cutoff to 200. grm at 300 and gadd
            // at 200 leave it at 0, so nothing is cut.
            groupMsgMiniDealTime = gaddMsgTime
        }
        if (grmMsgTime > 0L || gaddMsgTime > 0L) {
            PalLog.d(TAG, "filterGroupReInviteMsg: grmMsgTime=$grmMsgTime, gaddMsgTime=$gaddMsgTime")
        }
    }

    /**
     * 过滤收集待处理的消息
     */
    private fun collectPendingMsg() {
        mLegalMsgMap.values.forEach {
            val msgId = it.id
            // Only troop messages strictly older than the cutoff are dropped. A message at exactly
            // the cutoff time is kept.
            if (mIsTroop && groupMsgMiniDealTime > it.time) {
                PalLog.d(TAG, "collectPendingMsg:time is too small! id= $msgId")
                return@forEach
            }
            //1.被撤回的消息
            if (!mWithdrawnMsgMap.containsKey(msgId) && !WithDrawMsgMemory.get()
                    .isContain(msgId)
            ) {
                //2.被拒绝的消息
                if (!mRejectMsgMap.containsKey(msgId) && !RejectMsgMemory.get()
                        .isContain(msgId)
                ) {
                    //3.已读消息
                    if (!mMarkReadMsgIdSet.contains(msgId)) {
                        //4.同步已读消息
                        //5.compose消息
                        if (!ChatMsg.isSyncReadMsg(it) && it.body?.type == "compose") {
                            // Compose messages are dropped unless they are sync-read messages.
                            PalLog.d(TAG, "collectPendingMsg 过滤compose消息：$msgId")
                            return@forEach
                        }
                        // The surviving messages keep the order of mLegalMsgMap, and batchMsg
                        // processes them in that order.
                        completionChatMsg(it)
                        mPendingMsgList.add(it)
                    } else {
                        PalLog.d(TAG, "collectPendingMsg 过滤markread消息：$msgId")
                    }
                } else {
                    // The rejected check also reads RejectMsgMemory, so a reject whose target was
                    // not found earlier still drops that target now.
                    PalLog.d(TAG, "collectPendingMsg 过滤被拒绝的消息：$msgId")
                }
            } else {
                // WithDrawMsgMemory holds withdraws whose target was not found yet, so a withdraw
                // seen before its target still drops the target when it arrives.
                PalLog.d(TAG, "collectPendingMsg 过滤被撤回的消息：$msgId")
            }
        }
    }

    /**
     * 是否需要保存 recentMsg 消息
     */
    private fun isNeedSaveRecentMsg(): Boolean {
        // True for any non-troop chat, and for a troop chat only when mGroup is set.
        return (mIsTroop && mGroup != null) || !mIsTroop
    }

    /**
     * 收集撤回消息
     */
    private fun collectWithdrawnMsg(chatMsg: ChatMsg) {
        if (chatMsg.body == null) {
            PalLog.d(TAG, "collectWithdrawnMsg body is null!!")
            return
        }
        if (chatMsg.body.msgid.isNullOrBlank()) {
            PalLog.d(TAG, "collectWithdrawnMsg msgid is null!!")
            return
        }
        val isTroopMsg = ChatMsg.isTroopMsg(chatMsg)
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        //先在当前离线消息中查询，若未找到再去库里查询
        var destChatMsg: ChatMsg? = chatMsgMap[chatMsg.body.msgid]
        // Looks in this offline delivery first, then in the database. The database query uses the
        // troop flag and remote code taken from the withdraw message.
        if (null == destChatMsg) {
            destChatMsg = BizFactory.getBizImpl(ChatBizImpl::class.java)
                .queryChatMsg(isTroopMsg, remoteCode, chatMsg.body.msgid)
            if (null == destChatMsg) {
                PalLog.d(TAG, "collectWithdrawnMsg 未查到被撤回的消息 destMsgId=${chatMsg.body.msgid}")
                // With no target found, the withdraw is remembered globally and nothing is added
                // to the local maps.
                WithDrawMsgMemory.get().putWithDrawMsgId(chatMsg.body.msgid, chatMsg)
                return
            }
        }
        // Keyed by the target's own id, which is the id collectPendingMsg checks.
        mWithdrawnMsgMap[destChatMsg.id] = destChatMsg
    }

    /**
     * 记录拒绝消息
     */
    private fun collectRejectMsg(chatMsg: ChatMsg) {
        // Works like collectWithdrawnMsg, but uses mRejectMsgMap and RejectMsgMemory.
        if (chatMsg.body == null) {
            PalLog.d(TAG, "collectRejectMsg body is null!!")
            return
        }
        if (chatMsg.body.msgid.isNullOrBlank()) {
            PalLog.d(TAG, "collectRejectMsg msgid is null!!")
            return
        }
        val isTroopMsg = ChatMsg.isTroopMsg(chatMsg)
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        //先在当前离线消息中查询，若未找到再去库里查询
        var destChatMsg: ChatMsg? = chatMsgMap[chatMsg.body.msgid]
        if (null == destChatMsg) {
            destChatMsg = BizFactory.getBizImpl(ChatBizImpl::class.java)
                .queryChatMsg(isTroopMsg, remoteCode, chatMsg.body.msgid)
            if (destChatMsg == null) {
                PalLog.d(TAG, "collectRejectMsg 未查到被拒绝的消息 destMsgId=${chatMsg.body.msgid}")
                RejectMsgMemory.get().putRejectMsgId(chatMsg.body.msgid, chatMsg)
                return
            }
        }
        mRejectMsgMap[destChatMsg.id] = destChatMsg
    }

    /**
     * 合并同步已读消息
     */
    private fun mergeMarkReadMsg(chatMsg: ChatMsg) {
        if (chatMsg.body == null) {
            PalLog.d(TAG, "mergeMarkReadMsg body is null!!")
            return
        }
        if (chatMsg.body.msgid.isNullOrBlank()) {
            PalLog.d(TAG, "mergeMarkReadMsg msgid is null!!")
            return
        }
        val isTroopMsg = ChatMsg.isTroopMsg(chatMsg)
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)

        //找寻目标消息
        val destMsgIds = chatMsg.body.msgid.split(Regex("\\|"))// 将目标消息id使用'|'分割开
        // msgid may name several targets joined by '|'. For example, "a|b" splits into "a" and
        // "b", and each is handled on its own.
        destMsgIds.forEach { destMsgId ->
            if (mMarkReadDestMsgMap[destMsgId] == null) {//目标消息在映射表中不存在
                // A target is looked up once per run. Later markreads for the same id reuse the
                // entry in mMarkReadDestMsgMap.
                var destChatMsg: ChatMsg? = chatMsgMap[destMsgId]
                if (destChatMsg == null) {//在本次离线消息序列中未找到对应消息
                    destChatMsg = BizFactory.getBizImpl(ChatBizImpl::class.java)
                        .queryChatMsg(isTroopMsg, remoteCode, destMsgId)//数据库查询
                    if (destChatMsg == null) {//数据库未找到该消息
                        // The JSON round trip makes a separate copy, so setting body.msgid to this
                        // one target leaves the original markread untouched.
                        val chatMsgNotFound = GsonUtil.getInstance().encryptChatMsgGson.let {
                            it.fromJson(
                                it.toJson(chatMsg), ChatMsg::class.java
                            )
                        }
                        chatMsgNotFound.body.msgid = destMsgId
                        MarkReadMsgNotFoundMemory.instance
                            .addChatMsg(destMsgId, chatMsgNotFound)
                        // Skips only this target. The other ids in the same msgid are still
                        // merged.
                        return@forEach //未找到对应消息，当前已读消息不再进行合并
                    }
                }
                mMarkReadDestMsgMap[destMsgId] = destChatMsg //将目标消息加入到已读目标消息映射表
            }

            // There is one merged message per target, copied from the first markread naming it.
            // For example, markreads with scodes s1 and s2 that both name "a" give one entry for
            // "a" with the list [s1, s2].
            var mergedChatMsg = mMergedMarkReadMsgMap[destMsgId] //从合并后的已读消息映射表中查找对应目标消息对应的已读消息
            if (mergedChatMsg == null) {
                mergedChatMsg = GsonUtil.getInstance().encryptChatMsgGson.let {
                    it.fromJson(
                        it.toJson(chatMsg), ChatMsg::class.java
                    )
                }
                mMergedMarkReadMsgMap[destMsgId] = mergedChatMsg
            }
            if (mergedChatMsg != null) {
                mergedChatMsg.markreadDestScodeList?.apply {
                    add(chatMsg.scode)
                } ?: run {
                    // The list is created on the first scode when the copied message had none.
                    mergedChatMsg.markreadDestScodeList = mutableListOf()
                    mergedChatMsg.markreadDestScodeList?.add(chatMsg.scode)
                }
            }
        }
    }

    /**
     * 处理同步已读
     */
    private fun processSyncReadMsg() {
        if (mLatestSyncReadMsgTime > 0) {
            RecentMsgManager.getInstance().checkAndSaveRecentMsgToDbForRefresh(
                remoteCode,
                mLatestSyncReadMsgTime
            )
        }
    }

    /**
     * Called after each flushed chunk, so actions that have already run are not repeated in the
     * next chunk.
     */
    private fun endBatch() {
        mMsgBeanForDBList.clear()
        mMsgBeanForUIList.clear()
    }
}
