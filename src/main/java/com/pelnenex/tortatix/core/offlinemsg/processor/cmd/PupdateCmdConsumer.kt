/*
 * Applies a profile update addressed to the current account. When body.field carries a non-empty
 * email_binding, it writes that email to the stored user row and to the app settings and posts a
 * bind-status event. A message for another rcode, one without a body, or one with no local user
 * row is dropped.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl
import com.pelnenex.tortatix.eventbus.EBUpdateMyBindStatus
import com.pelnenex.tortatix.utils.PalLog
import org.apache.commons.lang3.StringUtils

class PupdateCmdConsumer(
    listener: ProcessEventListener?,
    sourceType: Int
) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "PupdateCmdConsumer"
    }
    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body: ChatMsg.Body = chatMsg.body ?: run{
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        val myCode: String? = MyAppSetting.getMyCode()
        // Only updates whose rcode equals this account's own code continue.
        if (myCode != chatMsg.rcode) {
            PalLog.d(TAG, "processMsg not selfcode ->return")
            return
        }
        val daoImpl = DaoFactory.getDaoImpl(UserDaoImpl::class.java)
        val user: User = daoImpl.queryUser(myCode ) ?: run {
            PalLog.d(TAG, "processMsg  user ->error return")
            return
        }
        val field: ChatMsg.Body.Field = body.field
        // Only email_binding is read from the field. A null or empty value leaves the user and the
        // settings unchanged and posts nothing.
        if (!StringUtils.isEmpty(field.email_binding)) {
            user.email =field.email_binding
            MyAppSetting.setEmail(context, field.email_binding)
            notifyRefreshUI(EBUpdateMyBindStatus(1, 1))
            daoImpl.saveOrUpdateUser(user)
        }
    }
}
