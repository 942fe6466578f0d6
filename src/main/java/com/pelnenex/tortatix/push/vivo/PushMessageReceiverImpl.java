/*
 * Receives vivo push SDK callbacks. A new registration id is handed to AppVivoPush, and a
 * pass-through message is parsed from JSON into a PushReceiveMsg whose chat message goes to
 * OnlineChatroomMsgProcessor. Empty content, a null parse result or a missing chat message ends
 * the handling with a debug log.
 */
package com.pelnenex.tortatix.push.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.pelnenex.tortatix.core.offlinemsg.processor.OnlineChatroomMsgProcessor;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.model.PushReceiveMsg;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    private static final String TAG = "VivoReceiver";

    @Override
    public void onReceiveRegId(Context context, String regId){
        PalLog.d(TAG, " onReceiveRegId= " + regId);
        AppVivoPush.INSTANCE.onReceiveToken(regId);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
        // The superclass handler runs first, outside the try block.
        super.onTransmissionMessage(context, msg);
        try {
            PalLog.d(TAG, " onTransmissionMessage= " + msg.getMessage());

            String content = msg.getMessage();
            if (TextUtils.isEmpty(content)) {
                PalLog.d(TAG, "onTransmissionMessage content->error");
                return;
            }

            // Malformed JSON throws and is caught below; a null result is checked next.
            PushReceiveMsg pushMsg = GsonUtil.getInstance().getEncryptChatMsgGson().fromJson(content, PushReceiveMsg.class);
            if (pushMsg == null) {
                PalLog.d(TAG, "onTransmissionMessage push消息解析失败");
                return;
            }

            ChatMsg chatMsg = pushMsg.getChatMsg();
            if (chatMsg == null) {
                PalLog.d(TAG, "onTransmissionMessage chatMsg->error");
                return;
            }
            // The processor gets 0 and true, the same arguments the MiPush receiver uses.
            new OnlineChatroomMsgProcessor(0, true).handleMsg(chatMsg);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
