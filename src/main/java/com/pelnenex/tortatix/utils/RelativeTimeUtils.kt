/*
 * Turns a timestamp string into a Chinese relative-time label such as "3分钟前". There are two
 * parallel entry points. One reads the ISO form through a single lazily built formatter and guards
 * each parse with a lock on it. The other reads the space-separated form through a per-thread
 * formatter. Both subtract the parsed instant from the current clock, pick the largest unit the
 * gap reaches, and return the input unchanged when parsing fails.
 */
package com.pelnenex.tortatix.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object RelativeTimeUtils {
    private const val ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    private const val TARGET_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

    // 懒加载的SimpleDateFormat
    private val sdf: SimpleDateFormat by lazy {
        // This one formatter is shared by all callers, so every parse of it must hold its monitor,
        // because SimpleDateFormat keeps mutable parse state.
        SimpleDateFormat(ISO_DATE_FORMAT, Locale.getDefault()).apply {
            timeZone = TimeZone.getDefault()
        }
    }

    // 每个线程各自持有一个SimpleDateFormat
    private val sdfThreadLocal: ThreadLocal<SimpleDateFormat> = ThreadLocal()

    /**
     * 获取线程安全的SimpleDateFormat（ThreadLocal）
     */
    private fun getSafeSimpleDateFormat(): SimpleDateFormat {
        // Each thread builds its formatter on first use and keeps it, so concurrent callers never
        // share one and no lock is needed.
        var sdf = sdfThreadLocal.get()
        if (sdf == null) {
            sdf = SimpleDateFormat(TARGET_DATE_FORMAT, Locale.getDefault()).apply {
                this.timeZone = TimeZone.getDefault()
            }
            sdfThreadLocal.set(sdf)
        }
        return sdf
    }

    /**
     * 将ISO时间转换为相对时间（如：3分钟前、2小时前）
     * @param isoTime ISO格式时间字符串（yyyy-MM-dd'T'HH:mm:ss）
     * @return 相对时间字符串，失败时返回原isoTime
     */
    fun convertIsoTimeToRelativeTime(isoTime: String): String {
        return try {
            // DateFormat.parse(String) reads from the start of the string and may leave trailing
            // text, so an input with extra text after the seconds field can still parse.
            val dateTime = synchronized(sdf) { sdf.parse(isoTime) } ?: return isoTime
            val now = System.currentTimeMillis()
            // A positive gap means the time is in the past; the branches below test it against
            // growing thresholds in order.
            val timeDiff = now - dateTime.time

            when {
                timeDiff < 0L -> "刚刚" // 未来时间
                timeDiff < TimeUnit.MINUTES.toMillis(1L) -> {
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(timeDiff).toInt()
                    // A gap under one second truncates to 0 seconds and shows "刚刚" rather than
                    // "0秒前".
                    if (seconds > 0) "${seconds}秒前" else "刚刚"
                }
                timeDiff < TimeUnit.HOURS.toMillis(1L) -> {
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(timeDiff).toInt()
                    "${minutes}分钟前"
                }
                timeDiff < TimeUnit.DAYS.toMillis(1L) -> {
                    val hours = TimeUnit.MILLISECONDS.toHours(timeDiff).toInt()
                    "${hours}小时前"
                }
                timeDiff < TimeUnit.DAYS.toMillis(30L) -> {
                    val days = TimeUnit.MILLISECONDS.toDays(timeDiff).toInt()
                    "${days}天前"
                }
                timeDiff < TimeUnit.DAYS.toMillis(365L) -> {
                    // Months are counted as whole 30-day blocks: 45 days gives 1, and 364 days
                    // gives 12.
                    val months = (TimeUnit.MILLISECONDS.toDays(timeDiff) / 30).toInt()
                    "${months}个月前"
                }
                else -> {
                    // Years are whole 365-day blocks, so 400 days gives 1 and 800 days gives 2.
                    val years = (TimeUnit.MILLISECONDS.toDays(timeDiff) / 365).toInt()
                    "${years}年前"
                }
            }
        } catch (e: Exception) {
            // Any parse or format exception is printed and swallowed, so callers always get a
            // string back.
            e.printStackTrace()
            isoTime // 解析失败返回原字符串
        }
    }

    /**
     * 将普通时间字符串（yyyy-MM-dd HH:mm:ss）转换为相对时间
     * @param targetTime 时间字符串（yyyy-MM-dd HH:mm:ss）
     * @return 相对时间字符串，失败时返回原targetTime
     */
    fun convertToRelativeTime(targetTime: String): String {
        return try {
            val safeSdf = getSafeSimpleDateFormat()
            // A null parse result also falls back to the original text.
            val dateTime = safeSdf.parse(targetTime) ?: return targetTime
            val now = System.currentTimeMillis()
            // The same thresholds as the ISO variant apply; for example, a gap of 90 minutes falls
            // in the hour branch and yields "1小时前".
            val timeDiff = now - dateTime.time

            when {
                timeDiff < 0L -> "刚刚" // 未来时间
                timeDiff < TimeUnit.MINUTES.toMillis(1L) -> {
                    // 小于1分钟：显示秒
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(timeDiff).toInt()
                    if (seconds > 0) "${seconds}秒前" else "刚刚"
                }
                timeDiff < TimeUnit.HOURS.toMillis(1L) -> {
                    // 1小时内：显示分钟
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(timeDiff).toInt()
                    "${minutes}分钟前"
                }
                timeDiff < TimeUnit.DAYS.toMillis(1L) -> {
                    // 24小时内：显示小时
                    val hours = TimeUnit.MILLISECONDS.toHours(timeDiff).toInt()
                    "${hours}小时前"
                }
                timeDiff < TimeUnit.DAYS.toMillis(30L) -> {
                    // 30天内：显示天
                    val days = TimeUnit.MILLISECONDS.toDays(timeDiff).toInt()
                    "${days}天前"
                }
                timeDiff < TimeUnit.DAYS.toMillis(365L) -> {
                    // 1年内：显示月
                    val months = (TimeUnit.MILLISECONDS.toDays(timeDiff) / 30).toInt()
                    "${months}个月前"
                }
                else -> {
                    // 超过1年：显示年
                    val years = (TimeUnit.MILLISECONDS.toDays(timeDiff) / 365).toInt()
                    "${years}年前"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            targetTime // 解析失败返回原字符串
        }
    }
}
