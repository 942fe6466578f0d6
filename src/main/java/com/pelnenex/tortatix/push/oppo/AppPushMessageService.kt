/*
 * Handles OPPO data messages. The service callback forwards to the companion's dealMsg, which
 * PushMessageService also calls. dealMsg parses the content JSON into a ChatMsg and passes it to
 * OnlineChatroomMsgProcessor, logging and dropping payloads that fail to parse.
 */
package com.pelnenex.tortatix.push.oppo

import android.content.Context

import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService
import com.pelnenex.tortatix.core.offlinemsg.processor.OnlineChatroomMsgProcessor
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.utils.GsonUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil

class AppPushMessageService : DataMessageCallbackService()
{

	companion object
	{
		const val TAG = "AppPushMessageService"

		fun dealMsg(context: Context, message: DataMessage?)
		{
			// A null message is only logged and execution continues. Its null content makes Gson
			// return null, which takes the return below.
			if (message == null)
			{
				PalLog.e(TAG, "dealMsg:dataMessage is null>error!")
			}
			try
			{
				val json = message?.getContent()
				PalLog.d(TAG, "dealMsg!")
				val chatMsg = GsonUtil.getInstance().encryptChatMsgGson.fromJson(json, ChatMsg::class.java)
				if (chatMsg == null)
				{
					PalLog.d(TAG, "dealMsg:msg parse error!")
					return
				}
				PalLog.d(TAG, "dealMsg:msgId=${chatMsg.id}")
				val processor = OnlineChatroomMsgProcessor(0, true)
				processor.handleMsg(chatMsg)
			} catch (e: Exception)
			{
				PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e))
			}

		}
	}

	override fun processMessage(context: Context?, message: DataMessage?)
	{
		super.processMessage(context, message)
		PalLog.d(TAG, "processMessage:dataMessage received!")
		dealMsg(this, message)
	}

}
