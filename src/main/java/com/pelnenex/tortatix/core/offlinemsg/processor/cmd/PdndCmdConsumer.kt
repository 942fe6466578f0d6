/*
 * Applies a per-contact do-not-disturb change. It loads the contact named by body.ccode from local
 * user data, maps body.numval to a messageMode string, saves the user, and posts refresh events
 * for the chat list and that user's info.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment
import com.pelnenex.tortatix.eventbus.EBRefreshUserInfo
import com.pelnenex.tortatix.repository.user.UserInfoRepository
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus

class PdndCmdConsumer(
    listener: ProcessEventListener?,
    sourceType: Int
) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "PdndCmdConsumer"
    }
    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body: ChatMsg.Body = chatMsg.body ?: run{
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        val code = body.ccode
        // ccode is required, since !! throws when it is null. A missing local user ends processing
        // with no save and no events.
        val user: User? = UserInfoRepository.getLocalUserInfo(code!!, true)
        if (user == null)
            return
        if (body.numval == ChatMsg.NUMVAL_DND_DEFAULT){
            user.messageMode = "default"
        }else if (body.numval == ChatMsg.NUMVAL_DND){
            user.messageMode = "dnd";
        }else{
            // Unknown numval values clear the mode to an empty string, which is the same mapping
            // GdndCmdConsumer applies to groups.
            user.messageMode = "";
        }
        DaoFactory.getDaoImpl(UserDaoImpl::class.java).saveOrUpdateUser(user)
        notifyRefreshUI(EBRefreshChatFragment())
        EventBus.getDefault().post(EBRefreshUserInfo(user.code, true))
    }
}
