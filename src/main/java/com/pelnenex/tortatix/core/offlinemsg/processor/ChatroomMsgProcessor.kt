/*
 * Shared steps for turning a received chat message into a stored, display-ready one. A subclass
 * loads the remote group or user info, checks that the message is acceptable, fills in derived
 * fields and then hands it to a category processor from the lazily built factory. The preparing
 * step leaves its group result in mGroup and mIsTroop, and the companion executors give online and
 * offline work one worker thread each.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor

import android.text.TextUtils
import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.core.offlinemsg.processor.base.BaseProcessor
import com.pelnenex.tortatix.core.offlinemsg.util.ChatMsgTimestampUtil
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.Group
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl
import com.pelnenex.tortatix.manager.MemoNameMgr
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.presenter.group.GroupStaticPresenter
import com.pelnenex.tortatix.repository.user.UserInfoRepository
import com.pelnenex.tortatix.utils.PalLog
import java.util.concurrent.Executors

open class ChatroomMsgProcessor(
    sourceType: Int,
    isPush: Boolean = false
) : BaseProcessor(sourceType, isPush) {

    /**
     * Set only for group messages; a one-to-one message leaves the previous group here.
     */
    protected var mGroup: Group? = null
    protected var mIsTroop = false
    protected var TAG = CLASS_NAME

    protected val mCateProcessorFactory by lazy {
        CateProcessorFactory(isPush)
    }

    /**
     * Logs and returns when the message or its body is null; otherwise passes the remote code, the
     * body and isCloudPiercingArrowMsg to ChatMsgBuilder.addMarkReadList.
     */
    private fun syncMarkReadChatMsgAddReadList(chatMsg: ChatMsg?) {

        if(chatMsg == null) {
            PalLog.d(TAG, "syncMarkReadChatMsgAddReadList chatMsg is null>error!")
            return
        }
        val body = chatMsg.body
        if(body == null){
            PalLog.d(TAG, "syncMarkReadChatMsgAddReadList body is null>error!")
            return
        }
        ChatMsgBuilder.addMarkReadList(
            ChatMsg.getRemoteCode(chatMsg),
            2,
            body,
            chatMsg.isCloudPiercingArrowMsg)
    }

    /**
     * 检查chatMsg的合法性
     */
    protected fun checkChatMsgLegitimate(chatMsg: ChatMsg?): Boolean {
        if (chatMsg == null) {
            PalLog.d(TAG, "checkChatMsgLegitimate chatMsg为空")
            return false
        }
        val cate = chatMsg.cate
        // Rejects a missing or empty category and any category that ChatMsg.isInAllSupportCate
        // does not accept.
        if (cate.isNullOrEmpty() || !ChatMsg.isInAllSupportCate(cate)) {
            PalLog.d(TAG, "checkChatMsgLegitimate cate=$cate")
            return false
        }
        val body = chatMsg.body
        if (body == null) {
            PalLog.d(TAG, "checkChatMsgLegitimate body=null")
            return false
        }
        // Messages fetched from history are dropped here when their category is "cmd" or "noti".
        if (sourceType == MSG_RECEIVED_FROM_HISTORY
            && ("cmd" == cate
                    || "noti" == cate)
        ) {
            return false
        }
        //判断是否是本人的消息，如果非本人的就过滤掉
        if(!ChatMsg.isTroopMsg(chatMsg)) {
            val scode = chatMsg.scode
            val rcode = chatMsg.rcode
            val code = MemoryMgr.getInstance().getSelfCode()
            // A one-to-one message must have the local user as sender or receiver: with self code
            // "A", scode "B" and rcode "C" it is dropped, and an empty self code skips this check.
            if (!TextUtils.isEmpty(code) && code != scode && code != rcode) {
                return false
            }
        }

        return true
    }

    /**
     * 完善chatMsg，比如：加入是否未读的标识.
     *
     * @param chatMsg
     */
    protected fun completionChatMsg(chatMsg: ChatMsg) {
        chatMsg.sendState = ChatMsg.SEND_STATE_SUCC
        var timeval = chatMsg.timeval
        // The local timestamp is derived from the server's timeval and stored on the message.
        var time = ChatMsgTimestampUtil.convertServerTimevalToTimestamp(timeval)
        chatMsg.time = time
        val body = chatMsg.body
        val selfCode = MemoryMgr.getInstance().getSelfCode()
        //对方发来的消息标记为未读
        if (ChatMsg.isComingMessage(
                        selfCode, chatMsg
                )
        ) {
            chatMsg.setUnRead(true)
        }
        val cate = chatMsg.cate
        if (ChatMsg.isTroopMsg(chatMsg)) {//群消息
            if("msg" == cate
                    &&
                !ChatMsg.isComingMessage(
                        selfCode,
                        chatMsg)){
                // The body is dereferenced with !!, so it must be non-null here; callers run
                // checkChatMsgLegitimate first, and that check rejects a null body.
                if(body!!.getLevel() == ChatMsg.LEVEL_RECEIPT) {
                    syncMarkReadChatMsgAddReadList(chatMsg)
                }
            }
        }
        //群昵称/备注名等其他信息
        val user = MemoNameMgr.getUser(chatMsg.scode)
        if (user != null) {
            chatMsg.nickSname = user.nickname
            chatMsg.memoSname = user.memoName
        }
    }

    /**
     * 准备好远程的用户信息或群信息
     */
    protected fun prepareRemoteInfoIfNecessary(chatMsg: ChatMsg) {
        //该消息的远端code，单聊为对方code，群聊为该群的groupCode
        val remoteCode = ChatMsg.getRemoteCode(chatMsg)
        // Rewritten for every message. A group whose remote code has no recent-message row is
        // fetched through GroupStaticPresenter, while a group with such a row is read from the
        // local group table.
        mIsTroop = ChatMsg.isTroopMsg(chatMsg)
        if (mIsTroop) {
            val recentMsg = BizFactory.getBizImpl(RecentMsgBizImpl::class.java)
                .queryRecentMsg(remoteCode)
            if (recentMsg == null) {
                mGroup = GroupStaticPresenter.syncGetGroupInfo(remoteCode)
            } else {
                mGroup = DaoFactory.getDaoImpl(GroupDaoImpl::class.java).queryGroupInfo(remoteCode)
            }
        } else {
            // For one-to-one chats remoteCode must be non-null or the !! throws; the lookup result
            // is not kept here.
            UserInfoRepository.getLocalUserInfo(remoteCode!!, true)
        }
    }

    companion object {
        private const val CLASS_NAME = "ChatroomMsgProcessor"

        /**
         * 从在线消息得到的
         */
        const val MSG_RECEIVED_FROM_ONLINE = 0

        /**
         * 从离线消息拉取得到的
         */
        const val MSG_RECEIVED_FROM_OFFLINE = 1

        /**
         * 从漫游消息拉取得到的
         */
        const val MSG_RECEIVED_FROM_HISTORY = 2

        /**
         * A pool of one thread runs tasks one at a time in submission order. Online and offline
         * work have separate pools, so neither queue waits on the other, and each pool is created
         * on first access.
         */
        val onlineMsgSingleExecutor by lazy {
            Executors.newFixedThreadPool(1)
        }

        val offlineMsgSingleExecutor by lazy {
            Executors.newFixedThreadPool(1)
        }

    }


}
