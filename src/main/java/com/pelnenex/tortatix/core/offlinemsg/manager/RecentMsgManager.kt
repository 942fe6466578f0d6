package com.pelnenex.tortatix.core.offlinemsg.manager

import com.pelnenex.tortatix.config.ConstantData
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.GroupBizImpl
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.Group
import com.pelnenex.tortatix.database.dao.domain.RecentMsg
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.memory.chat.RecentMsgMemory
import com.pelnenex.tortatix.utils.AppBusinessCommonUtils
import com.pelnenex.tortatix.utils.PalLog

/**
 * 最近消息的更新：由一条聊天消息生成或更新所在会话的最近消息（内容、时间、未读数、@状态）。
 * 批量处理消息时先保存在内存里，由checkAndSaveRecentMsgToDb统一写入数据库。
 */
class RecentMsgManager private constructor() {

    companion object {
        private const val TAG = "RecentMsgManager"

        /**
         * 消息中心的会话code
         */
        private const val MSG_CENTER_CODE = "99"

        private val sInstance: RecentMsgManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RecentMsgManager()
        }

        @JvmStatic
        fun getInstance(): RecentMsgManager = sInstance

        val instance: RecentMsgManager
            @JvmName("instance") get() = sInstance
    }

    /**
     * 待写入数据库的最近消息，key为会话code
     */
    private val mPendingRecentMsgMap: MutableMap<String, RecentMsg> = HashMap()

    private val recentMsgBiz: RecentMsgBizImpl
        get() = BizFactory.getBizImpl(RecentMsgBizImpl::class.java)

    /**
     * @param group        群消息所在的群，用于取群名；为空时用本地保存的群，再没有时用消息里的群名
     * @param isUnRead     是否计为未读（自己发的消息不计，除非消息强制计入）
     * @param markReadCode 0：收到或更新了这条消息；其他：删除或撤回后以会话最后一条消息重建
     * @param saveNow      true立即写入数据库，false等checkAndSaveRecentMsgToDb写入
     */
    fun saveRecentMsg(chatMsg: ChatMsg?, group: Group?, isUnRead: Boolean, markReadCode: Int, saveNow: Boolean) = locked {
        val body = chatMsg?.body
        if (chatMsg == null || body == null) {
            PalLog.d(TAG, "saveRecentMsg chatMsg or body is null>error!")
            return@locked
        }
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        if (remoteCode.isNullOrEmpty()) {
            PalLog.d(TAG, "saveRecentMsg remoteCode is null>error!")
            return@locked
        }
        val recentMsg = mPendingRecentMsgMap[remoteCode] ?: queryRecentMsg(remoteCode)
        val selfCode = MemoryMgr.getInstance().selfCode
        val isComing = ChatMsg.isComingMessage(selfCode, chatMsg)

        // An older message never replaces a newer last message, unless the entry is being rebuilt
        // from the last message left.
        if (markReadCode != 0 || chatMsg.time >= recentMsg.time || chatMsg.id == recentMsg.msgId
            || recentMsg.msgId.isNullOrEmpty()) {
            recentMsg.chatroomType = when {
                ChatMsg.isTroopMsg(chatMsg) -> RecentMsg.CHATROOM_TYPE_TROOP
                MSG_CENTER_CODE == remoteCode -> RecentMsg.CHATROOM_TYPE_MSG_CENTER
                else -> RecentMsg.CHATROOM_TYPE_C2C
            }
            val name = if (ChatMsg.isTroopMsg(chatMsg)) {
                (group ?: BizFactory.getBizImpl(GroupBizImpl::class.java).queryGroupInfo(remoteCode))?.groupName ?: chatMsg.gname
            } else if (isComing) {
                chatMsg.showSname
            } else {
                chatMsg.rname
            }
            if (!name.isNullOrEmpty()) {
                recentMsg.chatroomName = name
            }
            recentMsg.content = RecentMsg.buildContent(chatMsg, isComing, body.type, body.content, body.subtype)
            recentMsg.time = chatMsg.time
            recentMsg.msgId = chatMsg.id
            recentMsg.msgSendState = chatMsg.sendState
        }
        if (isUnRead && AppBusinessCommonUtils.checkUpdateUnReadMsg(chatMsg)) {
            recentMsg.unReadMsgCount = recentMsg.unReadMsgCount + 1
            if (ChatMsg.isBeAt(selfCode, chatMsg)) {
                recentMsg.setBiggerMentionState(ConstantData.MENTION_STATE_MENTIONED)
            }
            if (ChatMsg.isArrowMsgRemindsMe(selfCode, chatMsg)) {
                recentMsg.setBiggerMentionState(ConstantData.MENTION_STATE_ALERT_ARROW)
            }
        }
        if (saveNow) {
            mPendingRecentMsgMap.remove(remoteCode)
            recentMsgBiz.saveOrUpdateRecentMsg(recentMsg)
        } else {
            mPendingRecentMsgMap[remoteCode] = recentMsg
        }
    }

    /**
     * 把会话待写入的最近消息写入数据库
     */
    fun checkAndSaveRecentMsgToDb(remoteCode: String?) = locked {
        if (remoteCode.isNullOrEmpty()) {
            return@locked
        }
        val recentMsg = mPendingRecentMsgMap.remove(remoteCode) ?: return@locked
        recentMsgBiz.saveOrUpdateRecentMsg(recentMsg)
    }

    /**
     * 同步已读：最后一条消息不晚于已读时间时，会话已在别处读过，清除未读状态后写入数据库
     */
    fun checkAndSaveRecentMsgToDbForRefresh(remoteCode: String?, syncTime: Long) = locked {
        if (remoteCode.isNullOrEmpty()) {
            return@locked
        }
        val recentMsg = mPendingRecentMsgMap.remove(remoteCode) ?: recentMsgBiz.queryRecentMsg(remoteCode) ?: return@locked
        if (recentMsg.time <= syncTime) {
            recentMsg.resetUnreadState()
        }
        if (syncTime > recentMsg.syncTime) {
            recentMsg.syncTime = syncTime
        }
        recentMsgBiz.saveOrUpdateRecentMsg(recentMsg)
    }

    /**
     * 清除会话待写入的最近消息的未读状态
     */
    @Synchronized
    fun resetPendingMsgUnreadCount(remoteCode: String) {
        mPendingRecentMsgMap[remoteCode]?.resetUnreadState()
    }

    /**
     * Runs [block] under this manager's lock inside a database transaction begun before the lock is taken: message
     * batches call in from their own transaction, so every caller takes the database first and this lock second.
     */
    private fun locked(block: () -> Unit) {
        val sql = recentMsgBiz.getSQLExecuteManager()
        sql.beginTransaction()
        try {
            synchronized(this) { block() }
            sql.successTransaction()
        } finally {
            sql.endTransaction()
        }
    }

    private fun queryRecentMsg(remoteCode: String): RecentMsg {
        return RecentMsgMemory.getInstance().getRecentMsg(remoteCode)
            ?: recentMsgBiz.queryRecentMsg(remoteCode)
            ?: RecentMsg().apply { chatroomId = remoteCode }
    }
}
