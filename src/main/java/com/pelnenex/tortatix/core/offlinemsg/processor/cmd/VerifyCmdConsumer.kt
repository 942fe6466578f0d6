/*
 * Answers QR verification commands based on the verify-forward value in appData. Value 0 sends a
 * reply through a ChatroomPresenter built with null. The close flag is 1 when
 * ShowUserQrCodeActivity is on top and 0 otherwise. Value 1 posts the appData's mine QR code in an
 * EBVerifyRemoteMineQrCodePage event. Any other value does nothing.
 */
package com.pelnenex.tortatix.core.offlinemsg.processor.cmd

import com.pelnenex.tortatix.activity.qrcode.ShowUserQrCodeActivity
import com.pelnenex.tortatix.core.offlinemsg.ProcessEventListener
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.eventbus.EBVerifyRemoteMineQrCodePage
import com.pelnenex.tortatix.manager.ActivityMgr
import com.pelnenex.tortatix.model.msg.AppData
import com.pelnenex.tortatix.presenter.ChatroomPresenter
import com.pelnenex.tortatix.utils.PalLog

class VerifyCmdConsumer(listener: ProcessEventListener?, @MsgSourceType sourceType: Int) : BaseCmdConsumer(listener, sourceType) {
    companion object {
        private const val TAG = "VerifyCmdConsumer"
    }

    override fun processMsg(chatMsg: ChatMsg) {
        PalLog.d(TAG, "processMsg")
        val body = chatMsg.body
        if (body == null) {
            PalLog.e(TAG, "processMsg body is null ->error")
            return
        }
        val appData: Map<*, *>? = body.appData
        //0表示扫码，1表示查确认
        val verifyForward = AppData.getVerifyForward(appData)
        // The when has no else branch, so any value other than 0 or 1 is ignored without a log.
        when (verifyForward) {
            0 -> {
                var closePageFlag = 0
                val activity = ActivityMgr.getInstance()
                //判断显示自己二维码页面是否在前台
                if (activity.checkActivityOnTop(ShowUserQrCodeActivity::class.java)) {
                    closePageFlag = 1
                }
                // The receiver's code and name are passed before the sender's, and the fifth
                // argument is always null.
                ChatroomPresenter(null).sendVerifyMineQrCodeReplyMsg(
                    chatMsg.rcode,
                    chatMsg.rname,
                    chatMsg.scode,
                    chatMsg.sname,
                    null,
                    closePageFlag
                )
            }
            1 -> {
                //二维码验证，本人手机二维码据记录回复
                val mineQrCode = AppData.getMineQrCode(appData)
                notifyRefreshUI(EBVerifyRemoteMineQrCodePage(mineQrCode))
            }
        }
    }
}
