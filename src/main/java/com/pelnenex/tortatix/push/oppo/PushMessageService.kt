/*
 * Receives data messages through the SDK's compatible callback service and hands them to
 * AppPushMessageService.dealMsg, so both OPPO entry points share one parsing and processing path.
 */
package com.pelnenex.tortatix.push.oppo

import android.content.Context

import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService
import com.pelnenex.tortatix.utils.PalLog

class PushMessageService : CompatibleDataMessageCallbackService() {

    companion object {
        const val TAG = "PushMessageService"
    }

    override fun processMessage(context: Context?, message: DataMessage?) {
        super.processMessage(context, message);

        PalLog.d(TAG, "processMessage:dataMessage received!")
         AppPushMessageService.dealMsg(this, message)
    }

}
