/*
 * Receives Xiaomi MiPush callbacks. Pass-through and arrived notification messages are parsed from
 * JSON into PushReceiveMsg, and their chat message is handled by OnlineChatroomMsgProcessor. A
 * clicked notification clears the shown notifications and opens the screen that PushHandler builds
 * from the raw content. Every command result, whatever the command or result code, triggers a
 * backend registration with MIUI, and successful commands update the cached registration id or
 * alias.
 */
package com.pelnenex.tortatix.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnenex.tortatix.core.offlinemsg.processor.OnlineChatroomMsgProcessor;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.model.PushReceiveMsg;
import com.pelnenex.tortatix.push.PushHandler;
import com.pelnenex.tortatix.retorfit.request.PushRequest;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private final static String TAG = "MiPushMessageReceiver";
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mStartTime;
    private String mEndTime;
    private String mAccount;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        PalLog.v(TAG, "onReceivePassThroughMessage is called.");
        if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        String content = message.getContent();
        if(StringUtils.isEmpty(content)){
            PalLog.d(TAG, "onReceivePassThroughMessage content->error");
            return;
        }
        // There is no try block here, unlike the vivo receiver, so a parse exception from
        // malformed JSON leaves this callback.
        PushReceiveMsg pushMsg = GsonUtil.getInstance().getEncryptChatMsgGson().fromJson(content,PushReceiveMsg.class);
        if(pushMsg == null){
            PalLog.d(TAG, "onReceivePassThroughMessage push消息解析失败");
            return;
        }

        ChatMsg chatMsg = pushMsg.getChatMsg();
        if(chatMsg == null){
            PalLog.d(TAG, "onReceivePassThroughMessage chatMsg->error");
            return;
        }
        new OnlineChatroomMsgProcessor( 0, true).handleMsg(chatMsg);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String content = message.getContent();
        PalLog.d(TAG ,  "onNotificationMessageClicked");
        // 手动调用一次
        MiPushClient.clearNotification(context);
        // Content is not checked for empty here; Gson returns null for null or empty input, and
        // the next check catches that.
        PushReceiveMsg pushMsg = GsonUtil.getInstance().getEncryptChatMsgGson().fromJson(content, PushReceiveMsg.class);
        if (pushMsg == null) {
            PalLog.d(TAG, "onPushMsg push消息解析失败");
            return;
        }

        if(pushMsg.getChatMsg() == null){
            PalLog.d(TAG ,  "onPushMsg push消息实体为空chatMsg is null");
            return;
        }

        // The raw JSON string is passed on, not the parsed object; the parse above only decides
        // whether to open anything.
        Intent intent = PushHandler.getPushIntent(context, content);
        context.startActivity(intent);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        PalLog.d(TAG ,  "onNotificationMessageArrived!");
        if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        String content = message.getContent();
        if(StringUtils.isEmpty(content)){
            PalLog.e(TAG, "onNotificationMessageArrived content->error");
            return;
        }
        PushReceiveMsg pushMsg = GsonUtil.getInstance().getEncryptChatMsgGson().fromJson(content,PushReceiveMsg.class);
        if(pushMsg == null){
            PalLog.e(TAG, "onNotificationMessageArrived push消息解析失败");
            return;
        }

        ChatMsg chatMsg = pushMsg.getChatMsg();
        if(chatMsg == null){
            PalLog.e(TAG, "onNotificationMessageArrived chatMsg->error");
            return;
        }
        PalLog.d(TAG ,  "onNotificationMessageArrived:msgId="+chatMsg.getId());
        // Arrived notifications go through the same processor as pass-through messages, so a chat
        // message is handled whether it came as data or as a displayed notification.
        new OnlineChatroomMsgProcessor( 0, true).handleMsg(chatMsg);
    }


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list yields null for the missing entries instead of an index
        // error.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Result code 0 is the success value checked for every command; on failure the cached
            // value stays unchanged.
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else {
            message.getReason();
        }

        PalLog.d(TAG, "onCommandResult:PushRequest.pushRegister message.getResultCode()="+message.getResultCode()+"  cmdArg1="+cmdArg1);
        // Runs after every command result, including failed ones and commands other than register.
        PushRequest.pushRegister("MIUI");

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Only a successful register result updates mRegId, and this callback does not call
        // pushRegister.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        }
    }
}
