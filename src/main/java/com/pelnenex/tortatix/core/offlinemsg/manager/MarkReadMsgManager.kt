/*
 * Applies read receipts to stored chat messages on a dedicated executor. processMsg finds each
 * acknowledged message in the update cache or the database and parks unknown ones in
 * MarkReadMsgNotFoundMemory. It then sets the message's read flags and writes it at once in its
 * own transaction, or, for offline-sourced receipts, collects it into local lists that
 * batchMsgAndRefresh flushes in groups. For messages that remind the reader,
 * createTipMsgForMarkReadArrowMsg builds a tip message that is either saved and announced
 * immediately or added to the same batch lists. endBatch clears those shared lists after every
 * flush so each group starts empty.
 */
package com.pelnenex.tortatix.core.offlinemsg.manager

import android.text.TextUtils
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.core.ChatMsgManager
import com.pelnenex.tortatix.core.MarkReadManager
import com.pelnenex.tortatix.core.offlinemsg.processor.ChatroomMsgProcessor
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.DBManager
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.impl.ChatDaoImpl
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.executor.ExecutorFactory
import com.pelnenex.tortatix.manager.EBDownFrequencyManager
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.memory.chat.ChatMsgUpdateMemory
import com.pelnenex.tortatix.memory.chat.MarkReadMsgNotFoundMemory
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import bolts.Task
import de.greenrobot.event.EventBus
import java.util.concurrent.Executor

class MarkReadMsgManager private constructor() {

    /**
     * Created on first use, with a count argument of 1. Every processMsg body is handed to it
     * through Task.call, so the work runs off the calling thread.
     */
    private val mSingleExecutor: Executor by lazy { ExecutorFactory.getExecutor("executor_mark_read", 1) }

    companion object {

        private const val TAG = "MarkReadMsgManager"

        @JvmStatic
        val instance by lazy {
            MarkReadMsgManager()
        }
    }

    /**
     * markReadMsgMap maps a message id to the receipt for it. The receipt's scode becomes
     * markReadSenderCode, and for offline batches its markreadDestScodeList gives the codes whose
     * read state is applied. The method returns as soon as the work is queued.
     */
    fun processMsg(isTroop: Boolean, remoteCode: String, sourceType: Int, markReadMsgMap: Map<String, ChatMsg>) {
        PalLog.d(TAG, "processMsg remoteCode=$remoteCode, sourceType=$sourceType")
        Task.call({
            // 非空判断
            if (markReadMsgMap.isEmpty()) {
                return@call
            }
            val bizImpl = BizFactory.getBizImpl(ChatBizImpl::class.java)
            if (bizImpl.checkParamsEmpty(isTroop, remoteCode)) {
                return@call
            }
            val daoImpl = DaoFactory.getDaoImpl(ChatDaoImpl::class.java)
            val tableName = daoImpl.getTableName(isTroop, remoteCode)
            var isBatch = false
            // Only receipts from the offline source are batched. Any other sourceType updates each
            // message in its own transaction and posts a single EBReceiveMsg after the loop.
            if (sourceType == ChatroomMsgProcessor.MSG_RECEIVED_FROM_OFFLINE) {
                isBatch = true
            }

            // 批量更新的列表
            val batchMarkReadMsgList = ArrayList<ChatMsg>()
            val batchTipMsgList = ArrayList<ChatMsg>()
            // 是否最小单元回执的EBReceiveMsg
            val batchEBReceiveMsgForSmallestUnitList = ArrayList<Any>()
            // 是否最终一次回执的EBReceiveMsg
            val batchEBReceiveMsgForBiggestUnitList = ArrayList<Any>()
            // 用于创建最终一次回执的EBReceiveMsg
            val msgMap = LinkedHashMap<String, List<String>>()

            var chatMsg: ChatMsg?
            val keySet = markReadMsgMap.keys
            // keyIndex counts every key, including ones later skipped by continue, so the isLast
            // checks below compare against the full map size.
            var keyIndex = -1
            // 被已读的阅读消息，发送者的code
            var markReadSenderCode: String? = null
            for (key in keySet) {
                keyIndex++
                val excuteMsgForUI =  markReadMsgMap[key]?: continue
                markReadSenderCode = excuteMsgForUI.scode
                // Lookup order is the update cache, then the database. A database hit is stored in
                // the cache, so later receipts for the same table and id skip the query.
                chatMsg = ChatMsgUpdateMemory.getInstance().getChatMsg(tableName, key)
                // 数据库中查询不到时，先加内存缓存，以后再处理
                if (chatMsg == null) {
                    chatMsg = bizImpl.queryChatMsg(isTroop, remoteCode, key)
                    if (chatMsg == null) {
                        PalLog.d(TAG, "processMsg:no msg in local! id=$key now cache it!")
                        val encryptChatMsgGson = GsonUtil.getInstance().getEncryptChatMsgGson()
                        // Round-trips the receipt through the encrypting Gson to get a new ChatMsg
                        // object, then stamps the key as its msgid before parking it as not found.
                        val chatMsgFromServer = encryptChatMsgGson.fromJson(encryptChatMsgGson.toJson(excuteMsgForUI), ChatMsg::class.java)
                        chatMsgFromServer.body.msgid = key
                        MarkReadMsgNotFoundMemory.instance.addChatMsg(key, chatMsgFromServer)
                        continue
                    } else {
                        // 本地有该消息，预先缓存到内存里
                        ChatMsgUpdateMemory.getInstance().saveChatMsg(tableName, key, chatMsg)
                    }
                } else {
                    PalLog.d(TAG, "processMsg:cache it！ id=$key")
                }

                // 人为加入已回执标记
                chatMsg.sendState = 1

                val destCodes = ArrayList<String>()
                // Batched receipts take their target codes from markreadDestScodeList, where an
                // empty list counts like null. Direct receipts use the receipt sender alone. With
                // no target codes the message is skipped.
                if (isBatch) {
                    var tempList = excuteMsgForUI.markreadDestScodeList
                    if (tempList != null) {
                        tempList = if (tempList.isEmpty()) null else tempList
                    }
                    if (tempList != null) {
                        destCodes.addAll(tempList)
                    }
                } else {
                    destCodes.add(excuteMsgForUI.scode)
                }
                if (destCodes.isEmpty()) {
                    continue
                }
                // 检查是否是云阅读消息，用来检查该消息是否需要从提醒列表里面删除
                if (ChatMsg.isArrowMsgRemindsMe(destCodes[0], chatMsg) // 消息在会话里面
                        && ChatMsg.isComingMessage(MemoryMgr.getInstance().selfCode, chatMsg) // 消息是收到的
                        && TextUtils.equals(markReadSenderCode, MemoryMgr.getInstance().selfCode) // 该消息都被自己已经读过，应该在提醒列表里删除
                ) {
                    PalLog.d(TAG, "processMsg:sync mark read to Arrow Msg!")
                    val msgList = ArrayList<String>()
                    msgList.add(chatMsg.id)
                    MarkReadManager.getInstance().deleteCloudPiercingArrowMsgFromDb(msgList)
                }

                var needSave: Boolean
                // In a troop, only markRead entries that are still unread and whose code is in
                // destCodes are flipped. For example, destCodes [a] against entries a (read) and b
                // (unread) flips nothing, so needSave stays false.
                if (isTroop) {
                    needSave = false
                    val markReads = chatMsg.body.markReadList
                    if (markReads == null || markReads.isEmpty()) {
                        continue
                    }
                    for (markRead in markReads) {
                        if (!markRead.isRead && destCodes.contains(markRead.code)) {
                            chatMsg.isMarkRead = true
                            markRead.isRead = true
                            // 如果是回执我的云阅读消息，需要去掉提醒数字，并提示回执消息
                            if (ChatMsg.isArrowMsgRemindsMe(destCodes[0], chatMsg)) {
                                val scode = markRead.name
                                createTipMsgForMarkReadArrowMsg(chatMsg, scode, sourceType, batchTipMsgList, batchEBReceiveMsgForBiggestUnitList)
                            }
                            needSave = true
                        }
                    }
                } else {
                    // A one-to-one message is marked once. If it is already marked, it is skipped
                    // with no save and no tip.
                    if (chatMsg.isMarkRead) {
                        PalLog.d(TAG, "processMsg remoteCode=$remoteCode markRead already! id=" + chatMsg.id)
                        continue
                    } else {
                        chatMsg.isMarkRead = true
                        needSave = true
                        // 如果是回执我的云阅读消息，需要去掉提醒数字，并提示回执消息
                        if (ChatMsg.isArrowMsgRemindsMe(destCodes[0], chatMsg)) {
                            // The tip is made only for messages the local user did not receive,
                            // and it names chatMsg.rname.
                            if (!ChatMsg.isComingMessage(MemoryMgr.getInstance().selfCode, chatMsg)) {
                                val scode = chatMsg.rname
                                createTipMsgForMarkReadArrowMsg(chatMsg, scode, sourceType, batchTipMsgList, batchEBReceiveMsgForBiggestUnitList)
                            }
                        }
                    }
                }

                if (isBatch) {
                    if (needSave) {
                        batchMarkReadMsgList.add(chatMsg)
                        msgMap[key] = destCodes
                    }
                    // 是否有消息盒子的云阅读消息
                    if (batchTipMsgList.size > 0) {
                        // Tips are flushed when their count is a multiple of 20 or at the last
                        // key. For example, the 20th tip triggers a flush, and endBatch then
                        // empties the list so counting restarts from zero.
                        val remainder = batchTipMsgList.size % 20 == 0
                        val isLast = keyIndex == markReadMsgMap.size - 1
                        if (remainder || isLast) {
                            batchMsgAndRefresh(remoteCode, batchTipMsgList, batchEBReceiveMsgForBiggestUnitList, true)
                        }
                    }
                    // Flushes the receipt batch every 20 saved messages or at the last key. It
                    // first turns msgMap into an EBReceiveMsg, which also clears msgMap.
                    if (batchMarkReadMsgList.size % 20 == 0 || keyIndex == markReadMsgMap.size - 1) {
                        batchEBReceiveMsgForSmallestUnitList.add(createEBReceiveMsg(remoteCode, msgMap))
                        batchMsgAndRefresh(remoteCode, batchMarkReadMsgList, batchEBReceiveMsgForSmallestUnitList, false)
                    }
                } else {
                    // The non-batch path writes this message in its own transaction. A failure is
                    // only logged, and the loop moves on to the next key.
                    try {
                        bizImpl.getSQLExecuteManager().beginTransaction()
                        daoImpl.updateChatMsg(tableName, chatMsg, false)
                        bizImpl.getSQLExecuteManager().successTransaction()
                    } catch (ex: Exception) {
                        PalLog.d(TAG, "processMsg:save error id=" + chatMsg.id + ", error=" + StackTrace2StringUtil.getStackMsg(ex))
                    } finally {
                        bizImpl.getSQLExecuteManager().endTransaction()
                    }
                }

            }// 遍历标记为已读的消息

            // Flushes whatever is left after the loop. This covers batches whose last key was
            // skipped by continue and so never reached the in-loop isLast check.
            if (isBatch) {
                if (batchTipMsgList.isNotEmpty()) {
                    batchMsgAndRefresh(remoteCode, batchTipMsgList, batchEBReceiveMsgForBiggestUnitList, true)
                }
                if (batchMarkReadMsgList.isNotEmpty()) {
                    batchEBReceiveMsgForSmallestUnitList.add(createEBReceiveMsg(remoteCode, msgMap))
                    batchMsgAndRefresh(remoteCode, batchMarkReadMsgList, batchEBReceiveMsgForSmallestUnitList, false)
                }
            } else {
                // 更新到UI上
                val idList = markReadMsgMap.keys.toList()
                EventBus.getDefault().post(EBReceiveMsg(remoteCode, markReadSenderCode, 5, idList))
                // 设置消息的已读状态
                ChatMsgManager.getInstance().setSendMsgMarkReadStatus(idList)
            }
        }, mSingleExecutor)


    }

    /**
     * 创建最终回执的EBReceiveMsg对象
     *
     *
     * 该方法会清空msgMap
     */
    private fun createEBReceiveMsg(remoteCode: String, msgMap: MutableMap<String, List<String>>): EBReceiveMsg {
        // Copies the entries into a new LinkedHashMap, keeping insertion order, before clearing
        // the caller's map. The event keeps its entries while the caller's map starts the next
        // batch empty.
        val keyIds = LinkedHashMap<String, List<String>>()
        keyIds.putAll(msgMap)

        // 清空待回执最终状态的要更新的云阅读回执消息列表
        msgMap.clear()

        return EBReceiveMsg(remoteCode, 5, keyIds)
    }


    private fun createTipMsgForMarkReadArrowMsg(chatMsg: ChatMsg, scode: String,
                                                sourceType: Int, batchTipMsgList: ArrayList<ChatMsg>,
                                                batchEBRefreshList: ArrayList<Any>) {
        PalLog.d(TAG, "createTipMsgForMarkReadArrowMsg sourceType=$sourceType")
        // The tip text is a localized string naming scode. The tip reuses the source message's
        // sender, receiver and group codes, and if the builder returns null nothing is added or
        // posted.
        val str = MyAppApplication.getContext().resources.getString(R.string.cloud_piercing_arrow_msg_markread_tip, scode)
        val tipChatMsg = ChatMsgBuilder.buildTipChatMsg(chatMsg.scode, chatMsg.sname,
                chatMsg.rcode, chatMsg.rname, chatMsg.gcode, str) ?: run {
            PalLog.d(TAG, "buildTipChatMsg failed tipChatMsg is null")
            return
        }


        // 回执消息的消息时间设为这个阅读消息的消息时间
        if (chatMsg.time > 0) {
            tipChatMsg.time = chatMsg.time
        }

        // Offline receipts defer the tip to the batch: it is stored in batchTipMsgList, its event
        // is queued, and the recent message is saved now. Other sources save the tip and post both
        // events at once.
        if (sourceType == ChatroomMsgProcessor.MSG_RECEIVED_FROM_OFFLINE) {
            batchTipMsgList.add(tipChatMsg)
            val ebReceiveMsg = EBReceiveMsg(ChatMsg.getRemoteCode(tipChatMsg), 1, tipChatMsg)
            batchEBRefreshList.add(ebReceiveMsg)
            RecentMsgManager.instance.saveRecentMsg(tipChatMsg, null, true, sourceType, false)
        } else {
            BizFactory.getBizImpl(ChatBizImpl::class.java).saveOrUpdateChatMsg(ChatMsg.isTroopMsg(tipChatMsg), ChatMsg.getRemoteCode(tipChatMsg), tipChatMsg, true)
            val ebReceiveMsg = EBReceiveMsg(ChatMsg.getRemoteCode(tipChatMsg), 1, tipChatMsg)
            EventBus.getDefault().post(ebReceiveMsg)
            EBDownFrequencyManager.getInstance().postDownFrequency(EBRefreshChatFragment())
        }
    }

    /**
     * 批量处理已读回执消息,提醒消息和已读回执消息
     * @param remoteCode 会话Code
     * @param markReadMsgList 需要批量更新的消息列表
     * @param eventBusList 需要批量发出的event
     * @param hasArrowTip 是否有云阅读提醒
     */
    private fun batchMsgAndRefresh(remoteCode: String, markReadMsgList: MutableList<ChatMsg>, eventBusList: MutableList<Any>, hasArrowTip: Boolean) {
        // Writes the list in one transaction, then posts the queued events even if the write
        // failed and was only logged. Plain receipt batches also update send mark-read status.
        // Finally both passed lists are cleared, so processMsg reuses them for the next group.
        PalLog.d(TAG, "batchMsgAndRefresh remoteCode=$remoteCode")
        try {
            DBManager.getInstance().getSQLiteDB().sqlExecuteManager.beginTransaction()
            batchDB(markReadMsgList, hasArrowTip)
            if (hasArrowTip) {
                PalLog.d(TAG, "batchMsgAndRefresh hasArrowTip-->checkAndSaveRecentMsgToDb")
                RecentMsgManager.instance.checkAndSaveRecentMsgToDb(remoteCode)
            }
            DBManager.getInstance().getSQLiteDB().sqlExecuteManager.successTransaction()
        } catch (e: Exception) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e))
        } finally {
            DBManager.getInstance().getSQLiteDB().sqlExecuteManager.endTransaction()
        }
        batchUI(eventBusList)
        if (!hasArrowTip) {
            // 直接设置消息的已读状态
            setSendMsgMarkReadStatus(markReadMsgList)
        }
        endBatch(markReadMsgList, eventBusList)
    }

    /**
     * 批量插入数据库
     * @param chatMsgList 需要批量更新的消息列表
     * @param hasArrowTip 是否有云阅读提醒
     */
    private fun batchDB(chatMsgList: List<ChatMsg>, hasArrowTip: Boolean) {
        // Tip messages go through saveOrUpdateChatMsgForOffline, while receipt-updated messages
        // only update their row in the table of their own conversation.
        for (chatMsg in chatMsgList) {
            val isTroop = ChatMsg.isTroopMsg(chatMsg)
            val remoteCode = ChatMsg.getRemoteCode(chatMsg)
            if (hasArrowTip) {
                BizFactory.getBizImpl(ChatBizImpl::class.java).saveOrUpdateChatMsgForOffline(isTroop, remoteCode, chatMsg)
            } else {
                val daoImpl = DaoFactory.getDaoImpl(ChatDaoImpl::class.java)
                val tableName = daoImpl.getTableName(isTroop, remoteCode)
                daoImpl.updateChatMsg(tableName, chatMsg, false)
            }
        }
    }

    /**
     * 批量发送event
     * @param eventBusList 需要批量发出的event
     */
    private fun batchUI(eventBusList: List<Any>) {
        for (obj in eventBusList) {
            // Refresh events are routed through the down-frequency manager and all others are
            // posted directly, the same split MsgBeanForUI uses.
            if (obj is EBRefreshChatFragment) {
                EBDownFrequencyManager.getInstance().postDownFrequency(obj)
            } else {
                EventBus.getDefault().post(obj)

            }
        }
    }

    /**
     * 批量结束清空内存
     */
    private fun endBatch(vararg lists: MutableList<*>) {
        // Clears the caller's lists in place; this is what resets the batch lists held by
        // processMsg.
        for (list in lists) {
            list.clear()
        }
    }

    /**
     * 设置消息的已读状态
     * @param chatMsgList 需要批量更新的消息列表
     */
    private fun setSendMsgMarkReadStatus(chatMsgList: List<ChatMsg>) {
        // Collects the ids in list order and hands them to ChatMsgManager in one call.
        val idList = ArrayList<String>()
        for (aChatMsgList in chatMsgList) {
            val id = aChatMsgList.id
            idList.add(id)
        }
        ChatMsgManager.getInstance().setSendMsgMarkReadStatus(idList)
    }
}
