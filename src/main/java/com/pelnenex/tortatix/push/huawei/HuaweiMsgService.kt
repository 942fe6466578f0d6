/*
 * Receives Huawei HMS push messages and token updates. A payload is parsed as a PushReceiveMsg
 * wrapper, and its inner chatMsg goes to OnlineChatroomMsgProcessor, whereas the Honor and OPPO
 * services parse a ChatMsg directly. Every new token is saved through MyAppSetting. Then, unless
 * the device is Honor with Honor push support, a MSG_WHAT_TOKEN message is posted to a main-looper
 * handler.
 */
package com.pelnenex.tortatix.push.huawei

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.core.offlinemsg.processor.OnlineChatroomMsgProcessor
import com.pelnenex.tortatix.manager.ActivityMgr
import com.pelnenex.tortatix.model.PushReceiveMsg
import com.pelnenex.tortatix.push.honor.AppHonorPush
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.PhoneUtil
import com.pelnenex.tortatix.utils.StackTrace2StringUtil

class HuaweiMsgService : HmsMessageService()
{

	private val MSG_WHAT_TOKEN = 1

	var handler: Handler

	init
	{
		// Bound to the main looper, so token messages are handled on the UI thread whatever thread
		// delivers onNewToken. It acts only while ActivityMgr tracks at least one activity, and
		// then it only logs.
		handler = object : Handler(Looper.getMainLooper())
		{
			override fun handleMessage(msg: Message)
			{
				if (msg.what == MSG_WHAT_TOKEN && ActivityMgr.getInstance().actiSize > 0)
				{
					PalLog.d(TAG, "HuaweiPushReceiver:PushRequest.pushRegister")
				}
			}
		}
	}


	companion object
	{
		val TAG: String = "HuaweiMsgService"
	}

	override fun onMessageDelivered(msgId: String?, exception: Exception?)
	{
		super.onMessageDelivered(msgId, exception)
	}

	override fun onMessageReceived(message: RemoteMessage?)
	{
		super.onMessageReceived(message)

		try
		{
			val json = message?.getData()
			PalLog.d(TAG, "onMessageReceived!")
			val receiveMsgObj = GsonUtil.getInstance().encryptChatMsgGson.fromJson(json, PushReceiveMsg::class.java)
			if (receiveMsgObj == null)
			{
				PalLog.d(TAG, "onMessageReceived:msg parse error!")
				return
			}
			// Both the wrapper and its inner chatMsg may be null, and each case logs and returns
			// before any processing.
			val chatMsg = receiveMsgObj.chatMsg
			if (chatMsg == null)
			{
				PalLog.d(TAG, "onMessageReceived:push消息实体为空chatMsg is null")
				return
			}
			PalLog.d(TAG, "onMessageReceived:msgId=${chatMsg.id}")
			val processor = OnlineChatroomMsgProcessor(0, true)
			processor.handleMsg(chatMsg)
		} catch (e: Exception)
		{
			PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e))
		}
	}

	override fun onNewToken(token: String?, bundle: Bundle?)
	{
		super.onNewToken(token, bundle)

		PalLog.d(TAG, "onNewToken:huawei push token=$token")

		MyAppSetting.setHuaweiToken(token)

		// On Honor devices with Honor push support, MyHonorMsgService does the registering, so
		// here the token is saved but no handler message is posted.
		if (PhoneUtil.isHonor() && AppHonorPush.isSupportHonorPush(this))
		{
			PalLog.d(TAG, "onNewToken: honor and support honor push! no need hw push!")
		} else
		{
			val msg = Message()
			msg.what = MSG_WHAT_TOKEN
			handler.sendMessage(msg)
		}


	}

	override fun onTokenError(exception: Exception?)
	{
		super.onTokenError(exception)
	}

}
