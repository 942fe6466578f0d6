package com.pelnenex.tortatix.push.oppo

import android.content.Context

import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.config.push.PushCommonSettingSp
import com.pelnenex.tortatix.manager.HandlerManager
import com.pelnenex.tortatix.manager.NotificationMgr
import com.pelnenex.tortatix.retorfit.request.PushRequest
import com.pelnenex.tortatix.utils.PalLog

import android.text.TextUtils

object AppOppoPush
{
	const val TAG = "AppOppoPush"

	const val REGISTER_SUCCESS_CODE = 0

	var registerRetry = false
	private var inited = false

	private fun callInit(context: Context)
	{
		PalLog.d(TAG, "callInit:entry!")
		HeytapPushManager.init(context, false)
		// Set before the support check, so isSupportOppoPush skips a second init even when push is
		// unsupported.
		inited = true
		if (!HeytapPushManager.isSupportPush(context))
		{
			PalLog.d(TAG, "callInit:not support oppo push!")
			return
		}

		HeytapPushManager.requestNotificationPermission()

		HeytapPushManager.register(context,
				context.getString(R.string.OppoPushAppKey),
				context.getString(R.string.OppoPushAppSecret), object : ICallBackResultService
		{
			override fun onError(p0: Int, p1: String?, p2: String?, p3: String?)
			{
				PalLog.d(TAG, "onError:p0=$p0 p1=$p1 p2=$p2 p3=$p3")
			}

			override fun onGetNotificationStatus(p0: Int, p1: Int)
			{
				PalLog.d(TAG, "onGetNotificationStatus:p0=$p0 p1=$p1")
			}

			override fun onGetPushStatus(p0: Int, p1: Int)
			{
				PalLog.d(TAG, "onGetPushStatus:p0=$p0 p1=$p1")
			}

			override fun onRegister(p0: Int, p1: String?, p2: String?, p3: String?)
			{
				PalLog.d(TAG, "onRegister:p0=$p0 p1=$p1 p2=$p2 p3=$p3")
				// On success the token is saved and sent only when non-empty and changed from the
				// stored one.
				if (p0 == REGISTER_SUCCESS_CODE)
				{
					val lastOppoToken = PushCommonSettingSp.oppoToken
					//需要把token发送到服务器
					if (!TextUtils.isEmpty(p1) && !TextUtils.equals(p1, lastOppoToken))
					{
						PushCommonSettingSp.oppoToken = p1!!
						PushRequest.pushRegister("OPPO")
					}
				} else
				{
					// Nothing here resets registerRetry, so a failed registration is retried at
					// most once.
					if (!registerRetry)
					{
						//如果注册失败，再尝试注册一次
						PalLog.d(TAG, "onRegister:retry! registerId= ${HeytapPushManager.getRegisterID()}")
						HeytapPushManager.getRegister()
						registerRetry = true
					}
				}

			}

			override fun onSetPushTime(p0: Int, p1: String?)
			{
				PalLog.d(TAG, "onSetPushTime:p0=$p0 p1=$p1")
			}

			override fun onUnRegister(p0: Int, p1: String?, p2: String?)
			{
				PalLog.d(TAG, "onUnRegister:p0=$p0 p1=$p1 p2=$p2 ")
			}
		})

		// Runs right after register is requested, without waiting for its callback, clearing shown
		// notifications.
		HeytapPushManager.clearNotifications()
		HeytapPushManager.clearNotificationType()
		NotificationMgr.delayClearAllNotification()
	}

	fun deleteToken(context: Context)
	{
		PalLog.d(TAG, "deleteToken:entry!")
		HeytapPushManager.unRegister()

	}

	fun initPush(context: Context)
	{
		// callInit runs on the HandlerManager handler; exceptions are only printed, so a failed
		// init leaves push unregistered.
		HandlerManager.getHandler().post {
			try
			{
				callInit(context)
			} catch (e: Exception)
			{
				e.printStackTrace()
			}
		}

	}

	fun isSupportOppoPush(context: Context): Boolean
	{
		// Initializes the SDK only if callInit has not run yet, so isSupportPush has an
		// initialized manager.
		if (!inited)
		{
			HeytapPushManager.init(context, false)
		}
		return HeytapPushManager.isSupportPush(context)

	}

}
