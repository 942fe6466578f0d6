/*
 * Normalises a server time value string into milliseconds. When the string is empty or does not
 * parse, it falls back to a value derived from the current system time through
 * DateUtil.getServerTimeval.
 */
package com.pelnenex.tortatix.core.offlinemsg.util

import android.text.TextUtils
import com.pelnenex.tortatix.utils.DataTypeConvertUtils
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.PalLog

object ChatMsgTimestampUtil{
    private const val TAG = "ChatMsgTimestampUtil"
    @JvmStatic
    fun convertServerTimevalToTimestamp(timeval : String): Long{
        if(TextUtils.isEmpty(timeval)){
            return DateUtil.getServerTimeval(System.currentTimeMillis())
        }else{
            val timestamp = DataTypeConvertUtils.sting2Double(timeval)
            //转换出错
            if(timestamp < 0){
                PalLog.d(TAG, "convertServerTimevalToTimestamp:error convert to double, timeval=$timeval")
                return DateUtil.getServerTimeval(System.currentTimeMillis())
            }

            //已经是毫秒数
            if (timestamp > 1000000000000L){
                PalLog.d(TAG, "convertServerTimevalToTimestamp:server back milliSecond")
                return timestamp.toLong()
            }else{
                //时间戳是秒值, 乘1000变为毫秒值
                return (timestamp * 1000).toLong()
            }
        }
    }
}
