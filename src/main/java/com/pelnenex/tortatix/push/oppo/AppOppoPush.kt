/*
 * Sets up OPPO HeyTap push in a singleton. initPush posts callInit to the HandlerManager handler,
 * which initialises the SDK, checks support, requests notification permission and registers with
 * the app key and secret from resources. The registration callback stores a new register ID and
 * reports it to the server. isSupportOppoPush uses the shared inited flag to avoid a second init,
 * and deleteToken unregisters.
 */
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

	// Result code that onRegister treats as success; any other code counts as a failure.
	const val REGISTER_SUCCESS_CODE = 0

	// Set after the first retry and never cleared in this object, so a failed registration gets at
	// most one retry.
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
			override fun onError(code: Int, message: String?, packageName: String?, miniPackageName: String?)
			{
				PalLog.d(TAG, "onError:code=$code message=$message packageName=$packageName miniPackageName=$miniPackageName")
			}

			override fun onGetNotificationStatus(code: Int, status: Int)
			{
				PalLog.d(TAG, "onGetNotificationStatus:code=$code status=$status")
			}

			override fun onGetPushStatus(code: Int, status: Int)
			{
				PalLog.d(TAG, "onGetPushStatus:code=$code status=$status")
			}

			override fun onRegister(code: Int, registerId: String?, packageName: String?, miniPackageName: String?)
			{
				PalLog.d(TAG, "onRegister:code=$code registerId=$registerId packageName=$packageName miniPackageName=$miniPackageName")
				if (code == REGISTER_SUCCESS_CODE)
				{
					val lastOppoToken = PushCommonSettingSp.oppoToken
					//需要把token发送到服务器
					if (!TextUtils.isEmpty(registerId) && !TextUtils.equals(registerId, lastOppoToken))
					{
						PushCommonSettingSp.oppoToken = registerId!!
						PushRequest.pushRegister("OPPO")
					}
				} else
				{
					if (!registerRetry)
					{
						//如果注册失败，再尝试注册一次
						PalLog.d(TAG, "onRegister:retry! registerId= ${HeytapPushManager.getRegisterID()}")
						HeytapPushManager.getRegister()
						registerRetry = true
					}
				}

			}

			override fun onSetPushTime(code: Int, result: String?)
			{
				PalLog.d(TAG, "onSetPushTime:code=$code result=$result")
			}

			override fun onUnRegister(code: Int, packageName: String?, miniPackageName: String?)
			{
				PalLog.d(TAG, "onUnRegister:code=$code packageName=$packageName miniPackageName=$miniPackageName ")
			}
		})

		// Runs right after register is requested, without waiting for its callback. It clears the
		// SDK's notifications and notification type, then asks NotificationMgr to clear all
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
		HandlerManager.getHandler().post {
			try
			{
				// Catching here keeps an SDK exception during setup from escaping onto the
				// handler's thread.
				callInit(context)
			} catch (e: Exception)
			{
				e.printStackTrace()
			}
		}

	}

	fun isSupportOppoPush(context: Context): Boolean
	{
		if (!inited)
		{
			// Initialises only if callInit has not already done so, because isSupportPush is
			// queried after init.
			HeytapPushManager.init(context, false)
		}
		return HeytapPushManager.isSupportPush(context)

	}

}
