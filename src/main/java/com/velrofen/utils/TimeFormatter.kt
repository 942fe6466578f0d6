/*
 * Turns a past moment into a Chinese relative-time label. formatRelativeTime picks minutes, hours,
 * yesterday, month-day or full date by comparing the calendar fields of the timestamp and now.
 * formatDateString first parses a text date, then passes the millisecond value to
 * formatRelativeTime.
 */
package com.velrofen.utils

import android.annotation.SuppressLint
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeFormatter {
    @SuppressLint("SimpleDateFormat")
    fun formatRelativeTime(timestamp: Long): String {
        val now = System.currentTimeMillis()
        // A future timestamp gives a negative diff, which lands in the first branch and shows
        // "1分钟前".
        val diff = now - timestamp

        // Branches are tested in order, so the same-day branch only sees gaps of an hour or more;
        // 3h20m earlier today floors to "3小时前".
        return when {
            // 1小时内：显示"X分钟前"
            diff < 60 * 60 * 1000 -> {
                val minutes = (diff / (60 * 1000)).toInt()
                if (minutes > 0) "${minutes}分钟前" else "1分钟前"
            }
            // 同一天：显示"X小时前"
            Calendar.getInstance().apply { timeInMillis = timestamp }
                .get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().apply { timeInMillis = now }.get(Calendar.DAY_OF_YEAR) &&
                    Calendar.getInstance().apply { timeInMillis = timestamp }
                        .get(Calendar.YEAR) == Calendar.getInstance().apply { timeInMillis = now }.get(Calendar.YEAR) -> {
                "${(diff / (60 * 60 * 1000)).toInt()}小时前"
            }
            // 昨天：显示"昨天 HH:MM"
            Calendar.getInstance().apply { timeInMillis = timestamp }
                .get(Calendar.DAY_OF_YEAR) + 1 == Calendar.getInstance().apply { timeInMillis = now }.get(Calendar.DAY_OF_YEAR) &&
                    Calendar.getInstance().apply { timeInMillis = timestamp }
                        .get(Calendar.YEAR) == Calendar.getInstance().apply { timeInMillis = now }.get(Calendar.YEAR) -> {
                // Yesterday means day of year plus one within the same year, so 31 December seen
                // on 1 January falls through to the full-date branch.
                val sdf = SimpleDateFormat("HH:mm")
                "昨天 " + sdf.format(Date(timestamp))
            }
            // 本年内：显示"MM-dd"
            Calendar.getInstance().apply { timeInMillis = timestamp }
                .get(Calendar.YEAR) == Calendar.getInstance().apply { timeInMillis = now }.get(Calendar.YEAR) -> {
                SimpleDateFormat("MM-dd").format(Date(timestamp))
            }
            // 其他：显示"yyyy-MM-dd"
            else -> {
                SimpleDateFormat("yyyy-MM-dd").format(Date(timestamp))
            }
        }
    }

    /**
     * 将日期字符串转换为相对时间描述
     * @param dateStr 日期字符串（格式：yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd）
     * @return 相对时间文本，字符串为空返回"无效日期"，解析失败返回"格式错误"
     */
    fun formatDateString(dateStr: String?): String {
        if (dateStr.isNullOrEmpty()) return "无效日期"

        val timestamp = try {
            // 先尝试解析带时分秒的格式
            val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            // With a ParsePosition, parse returns null instead of throwing on a mismatch, so the
            // date-only format can be tried next.
            val dateTime = dateTimeFormat.parse(dateStr, ParsePosition(0))
            if (dateTime != null) {
                dateTime.time
            } else {
                // 再尝试解析仅包含日期的格式
                val dateOnlyFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                // This overload throws on a mismatch, and the catch below maps that to 0.
                val date = dateOnlyFormat.parse(dateStr)
                date?.time ?: 0L
            }
        } catch (e: Exception) {
            0L
        }

        // 0 stands for a parse failure, so a string that parses to epoch millisecond 0 also
        // reports "格式错误".
        if (timestamp == 0L) return "格式错误"
        return formatRelativeTime(timestamp)
    }
}
