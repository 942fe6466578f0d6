/*
 * Handles a view command for a chat message: it resolves the message the command points to, marks
 * it read, announces the change and stores it. The target is looked up first in the
 * ChatMsgUpdateMemory cache, keyed by table name and message id. Only on a cache miss is the
 * database queried through ChatBizImpl. A database hit is written back to the cache, so later
 * commands for the same message skip the query.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import android.text.TextUtils
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.impl.ChatBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.impl.ChatDaoImpl
import com.pelnenex.tortatix.eventbus.EBReceiveMsg
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.memory.chat.ChatMsgUpdateMemory
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus

class ViewMsgCmdConsumer(
    processEventListener: ProcessEventListener?,
    processType: Int
) : BaseCmdConsumer(processEventListener, processType) {
    companion object{
        private const val TAG = "ViewMsgCmdConsumer"
    }

    override fun processMsg(chatMsg : ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val cmdContent = chatMsg.body
        if (cmdContent == null) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        val scode = chatMsg.scode
        val rcode = chatMsg.rcode

        //如果消息不是我的,那么过掉这个离线消息 意思是不走后面的过程
        val selfCode = MemoryMgr.getInstance().selfCode
        // With an empty selfCode the ownership check is skipped. Otherwise the command goes on
        // only when both scode and rcode equal selfCode, since the non-short-circuit and requires
        // both to hold.
        if (!TextUtils.isEmpty(selfCode)){
            if (! (selfCode.equals(scode) and selfCode.equals(rcode))) {
                PalLog.d(TAG, "processMsg should not be sended to me scode="+scode+",rcode="+rcode)
                return
            }
        }
        var originCode = cmdContent.originscode
        //判断是否为群聊，群聊直接从gid中获取原始scode
        if (!TextUtils.isEmpty(chatMsg.gcode)) {
            originCode = chatMsg.gcode
        }
        val msgId = cmdContent.msgid

        val isTroopMsg = ChatMsg.isTroopMsg(chatMsg)
        val chatBizImpl = BizFactory.getBizImpl(ChatBizImpl::class.java)
        // The table name is also the cache key prefix, so the cache lookup and the save below must
        // use the same isTroopMsg and originCode.
        val tableName = DaoFactory.getDaoImpl(ChatDaoImpl::class.java).getTableName(isTroopMsg, originCode)
        var realMsg : ChatMsg? = ChatMsgUpdateMemory.getInstance().getChatMsg(tableName, msgId)
        if (realMsg == null) {
            realMsg = chatBizImpl.queryChatMsg(ChatMsg.isTroopMsg(chatMsg), originCode,msgId)
            if (realMsg==null){
                PalLog.e(TAG, "processMsg:realMsgId="+msgId+" not found!")
                return
            }
            ChatMsgUpdateMemory.getInstance().saveChatMsg(tableName, msgId, realMsg)
        }

        // The event is posted before the read flag is persisted, so listeners get the updated
        // object ahead of the database write.
        realMsg!!.setUnRead(false)
        EventBus.getDefault().post(
            EBReceiveMsg(
                originCode,
                2,
                realMsg
            )
        )
        chatBizImpl.saveOrUpdateChatMsg(isTroopMsg, originCode,realMsg,false)

    }
}
