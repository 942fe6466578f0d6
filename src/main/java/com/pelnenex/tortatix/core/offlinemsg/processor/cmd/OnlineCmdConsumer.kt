/*
 * Handles an online status command in one of two ways. Usually it merges body.numval into the
 * stored online status and asks the UI to re-check its online view. For numval 2 with a token that
 * differs from the stored one, it instead sends the top activity through the not-logged-in
 * handling.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import android.app.Activity
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBCheckIfShowOnlineView
import com.pelnenex.tortatix.manager.ActivityMgr
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.utils.PalLog

class OnlineCmdConsumer(
    listener: ProcessEventListener?,
    sourceType: Int
) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "OnlineCmdConsumer"
    }
    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body: ChatMsg.Body = chatMsg.body ?: run{
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        // Only numval 2 is checked against the token; any other value is ORed in whatever
        // body.token holds.
        if (body.numval == 2 && MyAppSetting.getToken(context) != body.token) {
            PalLog.e(
                TAG,
                "processMsg:status=" + body.numval
                    + " token is not the same! body.token=" + body.token + " "
            )
            val activity: Activity = ActivityMgr.getInstance().getStackTopActivity()
            BusinessCallback.handleNotLogin(activity)
        } else {
            // OR adds the numval bits to those already set: status 1 with numval 2 becomes 3.
            MyAppSetting.setOnlineStatus(
                MyAppSetting.getOnlineStatus() or body.numval
            )
            notifyRefreshUI(EBCheckIfShowOnlineView())
        }
    }
}
