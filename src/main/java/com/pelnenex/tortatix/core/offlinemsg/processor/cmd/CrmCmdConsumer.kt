/*
 * Handles the other side removing the user as a friend. Each code in body.mlist has its user
 * record saved with friendship 0. Its historical contact is removed when the user is no longer
 * viewable, and two contact refresh events are sent. One chat-list refresh follows after the loop.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.EBRefreshUserInfo
import com.pelnenex.tortatix.eventbus.RefreshCustomContact
import com.pelnenex.tortatix.manager.HistoricalContactManager
import com.pelnenex.tortatix.utils.PalLog

/**
 * 对方向自己发出的删除好友的消息的处理器
 */
class CrmCmdConsumer(
    listener: ProcessEventListener?,
    sourceType: Int
) : BaseCmdConsumer(listener, sourceType) {

    companion object {
        private const val TAG = "CrmCmdConsumer"
    }

    /**
     * 实现将好友删除
     */
    private fun removeContact(code: String) {
        var userInfo = DaoFactory.getDaoImpl(UserDaoImpl::class.java).queryUser(code)
        if (userInfo == null) {
            PalLog.e(TAG, "removeContact -> queryUser userInfo is null!")
            // With no stored user, a blank User is created so the friendship change is still saved
            // under this code.
            userInfo = User()
        }
        userInfo.code = code
        userInfo.friendship = 0
        DaoFactory.getDaoImpl(UserDaoImpl::class.java).saveOrUpdateUser(userInfo)
        PalLog.d(TAG, "removeContact->call: saveOrUpdateUser!")

        //如果该用户不是聊天用户，那说明删除所有信息，需要将缓存信息删除
        if (!User.isUserViewable(userInfo)) {
            HistoricalContactManager.get().deleteHistoricalContactByCode(code)
        }
        notifyRefreshUI(RefreshCustomContact())
        notifyRefreshUI(EBRefreshUserInfo(code))
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body = chatMsg.body
        if (null == body) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        val list = body.mlist
        // For example, three codes give three user saves, six per-contact events and one chat
        // refresh; an empty list gives only the chat refresh.
        for (dataList in list) {
            removeContact(dataList.code)
        }
        notifyRefreshUI(EBRefreshChatFragment())
    }
}
