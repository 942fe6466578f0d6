/*
 * Starts vivo push with the privacy statement already agreed, then turns push on and, once that
 * succeeds, queries the regId and hands it to onReceiveToken. onReceiveToken keeps the last regId
 * in PushCommonSettingSp and triggers a server registration only when a new non-empty value
 * arrives, while deleteToken removes the registration on the vivo side.
 */
package com.pelnenex.tortatix.push.vivo

import android.content.Context
import android.text.TextUtils
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import com.vivo.push.util.VivoPushException
import com.pelnenex.tortatix.config.push.PushCommonSettingSp
import com.pelnenex.tortatix.retorfit.request.PushRequest
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil

object AppVivoPush {

    const val TAG = "AppVivoPush"

    /**
     * 初始化 vivo Push（已同意隐私声明），开启推送，开启成功后获取 regId。
     */
    fun initPush(context: Context) {
        PalLog.d(TAG,"initPush:entry!")
        //第一步:Push 注册
        try {
            // A failure here is only logged, so turnOnPush below still runs after an initialize
            // error.
            PushClient.getInstance(context.applicationContext).initialize(
                PushConfig.Builder().agreePrivacyStatement(true).build()
            )
        } catch (e: VivoPushException) {
            PalLog.e(
                TAG,
                "initPush:code=${e.code} exception=${StackTrace2StringUtil.getStackMsg(e)}"
            )
        }

        //第二步:开启回调
        PushClient.getInstance(context.applicationContext)
            .turnOnPush { state ->
                PalLog.d(TAG,"initPush:state= $state")
                //第三步:获取regId
                if (state == 0) {
                    // Only state 0 reaches this query; any other state is just logged above and no
                    // regId is fetched.
                    PushClient.getInstance(context.applicationContext).getRegId(object :
                        IPushQueryActionListener {
                        override fun onSuccess(token: String) {
                            PalLog.d(TAG,"initPush:onSuccess->regId= $token")
                            onReceiveToken(token)
                        }

                        override fun onFail(code: Int) {
                            PalLog.d(TAG,"initPush:onFail= $code")
                        }
                    })
                }
            }
    }

    //调用此接口删除 Push 注册，删除后将无法接收到 Push 消息。
    fun deleteToken(context: Context) {
        PushClient.getInstance(context).deleteRegid { state ->
            PalLog.d(TAG,"deleteToken:deleteRegid = $state")
        }
    }

    /**
     * 当收到更新或首次注册的regId时调用。
     */
    fun onReceiveToken(token: String) {

        val lastToken = PushCommonSettingSp.vivoToken
        // If the same regId arrives twice, the second call finds it equal to the stored value and
        // does nothing, and an empty regId is never stored or registered.
        if (token.isNotEmpty() && !TextUtils.equals(token, lastToken)) {
            PushCommonSettingSp.vivoToken = token
            //注册token
            PushRequest.pushRegister("VIVO")
        }

    }

}
