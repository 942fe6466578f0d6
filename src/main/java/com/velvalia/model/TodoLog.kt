package com.velvalia.model

import android.content.Context
import android.text.TextUtils
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.utils.DataTypeConvertUtils
import com.pelnenex.tortatix.utils.DateUtil
import java.io.Serializable
import java.util.Date

/**
 * Todo日志
 *
 */
class TodoLog : Serializable {
    var todoLogId: String? = null
    var memberCode: String? = null
    var memberName: String? = null
    var logTime: Long? = null
    var operateTypeStr: String? = null
    var editTime: String? = null
    var note: String? = null

    companion object {
        private const val TIME_SPLIT = ","
    }

    /**
     * Splits editTime on commas and chooses the text by how many pieces there are. One piece equal
     * to "1" gives a comma plus the clear-time text. Two pieces give the modify-time text plus
     * piece 2 formatted as a date. Three pieces give pieces 2 and 3 joined by "-". Any other
     * count, or an empty editTime, gives "".
     */
    fun getTimeNoticeString(context: Context): String {
        var result = ""
        if (TextUtils.isEmpty(editTime)) {
            return result
        }
        val list = editTime!!.split(TIME_SPLIT)
        val size = list.size
        if (list.isEmpty()) {
            return result
        }
        if (size == 1) {
            val const = list[0]
            //清除时间
            if (TextUtils.equals("1", const)) {
                // The leading comma lets this text be appended after other log text.
                result =
                    TIME_SPLIT + context.resources.getString(R.string.todo_log_clean_time)
            }
        } else if (size == 2) { //修改开始时间
            // The first piece is skipped; the later pieces are read as epoch milliseconds for
            // Date.
            val startTime = DataTypeConvertUtils.sting2Long(list[1])
            result =
                context.resources.getString(R.string.todo_log_modify_time) + DateUtil.SsimpleDateFormatMDHm.format(
                    Date(
                        startTime
                    )
                )
        } else if (size == 3) { //修改全部时间
            val startTime = DataTypeConvertUtils.sting2Long(list[1])
            val endTime = DataTypeConvertUtils.sting2Long(list[2])
            result =
                context.resources.getString(R.string.todo_log_modify_time) + DateUtil.SsimpleDateFormatMDHm.format(
                    Date(startTime)
                ) + "-" + DateUtil.SsimpleDateFormatMDHm.format(Date(endTime))
        }
        return result
    }
}
