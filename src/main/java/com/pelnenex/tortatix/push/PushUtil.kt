/*
 * Detects the device's vendor push channel, names it with a type string, and uses that string to
 * unregister from the channel or to read its stored token. getPushType runs the ROM checks and
 * hands the result to a callback synchronously. unRegisterPushServer and getPushToken branch on
 * the same strings, "EMUI", "HONOR", "MIUI", "VIVO" and "OPPO". The value "OTHER" matches none of
 * these branches, so it leads to no action and an empty token.
 */
package com.pelnenex.tortatix.push

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.config.push.PushCommonSettingSp
import com.pelnenex.tortatix.push.honor.AppHonorPush
import com.pelnenex.tortatix.push.huawei.AppHuaweiPush
import com.pelnenex.tortatix.push.oppo.AppOppoPush
import com.pelnenex.tortatix.push.vivo.AppVivoPush
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.PhoneUtil
import com.xiaomi.mipush.sdk.MiPushClient

object PushUtil {
    const val TAG = "PushUtil"

    interface GetPushTypeCallback {
        fun getPushType(type:String?)
    }
    @JvmStatic
    fun unRegisterPushServer():Boolean{
        getPushType(object :GetPushTypeCallback{
            override fun getPushType(type: String?) {
                // A null type returns from the callback. "OTHER" falls through every branch, so
                // nothing is deleted.
                when(type?:return){
                    "EMUI"->{
                        // Unlike the other branches, this call has no try/catch, so any exception
                        // from it reaches the caller.
                        AppHuaweiPush.deleteToken()
                    }
                    "HONOR"->{
                        try {
                            AppHonorPush.deleteToken(MyAppApplication.getContext())
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    "MIUI"->{
                        try {
                            MiPushClient.unregisterPush(MyAppApplication.getContext())
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    "VIVO"->{
                        try {
                            AppVivoPush.deleteToken(MyAppApplication.getContext())
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    "OPPO"->{
                        try {
                            AppOppoPush.deleteToken(MyAppApplication.getContext())
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
        // Returns true whatever happened in the callback, including when no channel was
        // unregistered.
        return true
    }
    @JvmStatic
    fun getPushType(callback:GetPushTypeCallback?){
        if(callback==null){
            return
        }
        var pushType:String?=null
        // The order of checks decides the result. An EMUI device that supports Honor push is
        // reported as "HONOR" rather than "EMUI". A device that fails all four ROM checks is still
        // reported as "OPPO" if Oppo push is supported, and as "OTHER" otherwise.
        if (PhoneUtil.isEMUI()) {
            if(AppHonorPush.isSupportHonorPush(MyAppApplication.getContext())){
                pushType = "HONOR"
            }else{
                pushType = "EMUI"
            }
        } else if (PhoneUtil.isMIUI()) {
            pushType = "MIUI"
        } else if (PhoneUtil.isVivo()) {
            pushType = "VIVO"
        } else if (PhoneUtil.isOppo()) {
            pushType = "OPPO"
        } else {
            if(!AppOppoPush.isSupportOppoPush(MyAppApplication.getContext())){
                pushType = "OTHER"
            }else{
                PalLog.d(TAG, "getPushType:get oppo Type ,but not oppo phone!")
                pushType = "OPPO"
            }
        }
        callback.getPushType(pushType)
    }
    @JvmStatic
    fun getPushToken(pushType:String?):String{
        if(pushType==null){
            return ""
        }

        return when(pushType){
            "EMUI"->{
                MyAppSetting.getHuaweiToken()?:""
            }
            "HONOR"->{
                PushCommonSettingSp.honorToken?:""
            }
            "MIUI"->{
                MiPushClient.getRegId(MyAppApplication.getContext()) ?:""
            }
            "VIVO"->{
                PushCommonSettingSp.vivoToken?:""
            }
            "OPPO"->{
                PushCommonSettingSp.oppoToken?:""
            }
            else -> ""
        }
    }


}
