/*
 * Receives Honor push data messages and push token updates. A message payload is parsed from JSON
 * into a ChatMsg with the encrypting Gson and handed to OnlineChatroomMsgProcessor. A new token is
 * stored in PushCommonSettingSp and reported with pushRegister("HONOR") only when it differs from
 * the stored one.
 */
package com.pelnenex.tortatix.push.honor

import android.text.TextUtils

import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg
import com.pelnenex.tortatix.config.push.PushCommonSettingSp
import com.pelnenex.tortatix.core.offlinemsg.processor.OnlineChatroomMsgProcessor
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.retorfit.request.PushRequest
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil

class MyHonorMsgService : HonorMessageService()
{

	companion object
	{
		val TAG: String = "MyHonorMsgService"
	}

	override fun onMessageReceived(msg: HonorPushDataMsg?)
	{
		super.onMessageReceived(msg)

		try
		{
			val json = msg?.data
			PalLog.d(TAG, "onMessageReceived!")
			// A null payload makes Gson return null, which takes the early return below; malformed
			// JSON throws and is only logged by the catch.
			val chatMsg = GsonUtil.getInstance().encryptChatMsgGson.fromJson(json, ChatMsg::class.java)
			if (chatMsg == null)
			{
				PalLog.d(TAG, "onMessageReceived:msg parse error!")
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

	override fun onNewToken(token: String?)
	{
		super.onNewToken(token)
		PalLog.d(TAG, "onNewToken: $token")

		val lastHonorToken = PushCommonSettingSp.honorToken
		// Skips empty tokens and repeats, so receiving the same token again causes no second
		// registration call.
		if (!TextUtils.isEmpty(token) && !TextUtils.equals(token, lastHonorToken))
		{
			// The !! holds because isEmpty has already ruled out null, and the token is stored
			// before the server request is made.
			PushCommonSettingSp.honorToken = token!!
			PushRequest.pushRegister("HONOR")
		}

	}

}
