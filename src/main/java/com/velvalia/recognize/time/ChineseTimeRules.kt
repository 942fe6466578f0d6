/*
 * Holds the shared date and time helpers the extractor relies on: a mutable DateTime record,
 * conversion between it and java.util.Calendar, offset lookup tables and the regex patterns used
 * for matching. now and toDate both build on Calendar.getInstance, so they use the default time
 * zone and locale. Months are 1-based in DateTime and 0-based in Calendar, and the two functions
 * convert between them.
 */
package com.velvalia.recognize.time

import java.util.Calendar
import java.util.Date

/**
 * 相对时间用语及其偏移量，按类别（year、month、day、time 等）存放
 */
object ChineseTimeRules {
    /**
     * Two-level table from category to term to signed offset, read only through lookupOffset.
     */
    private val relativeOffsets = mapOf(
        "year" to mapOf(
            "" to -3,
            "" to -2,
            "" to -1,
            "" to -1,
            "" to 0,
            "" to 1,
            "" to 2,
        ),
        "month" to mapOf(
            "" to -1,
            "" to -1,
            "" to 0,
            "" to 0,
            "" to 0,
            "" to 1,
            "" to 1,
        ),
        "" to mapOf(
            "" to -2,
            "" to -1,
            "" to -1,
            "" to 0,
            "" to 0,
            "" to 0,
            "" to 1,
            "" to 1,
            "" to 2,
            "" to -1,
            "" to -1,
            "" to 0,
            "" to 0,
            "" to 0,
            "" to 1,
            "" to 1,
            "" to -1,
            "" to -1,
            "" to 0,
            "" to 0,
            "" to 0,
            "" to 1,
            "" to 1
        ),
        "day" to mapOf(
            "" to -3,
            "" to -2,
            "" to -1,
            "" to -1,
            "" to -1,
            "" to 0,
            "" to 0,
            "" to 0,
            "" to 1,
            "" to 1,
            "" to 2,
            "" to 3,
            "Today" to 0,
            "Tomorrow" to 1,
            "The day after tomorrow" to 2,
            "Yesterday" to -1
        ),
        "time" to mapOf(
            "" to 2,
            "" to 6,
            "" to 7,
            "" to 10,
            "" to 10,
            "" to 12,
            "" to 13,
            "" to 15,
            "" to 18,
            "" to 20,
            "" to 23
        )
    )

    /**
     * Every field is mutable, so extractDates can adjust one instance token by token; month is
     * 1-based and weekday follows the rule in now.
     */
    data class DateTime (
        var year: Int = 0,
        var month: Int = 0,
        var date: Int = 0,
        var hour: Int = 0,
        var minute: Int = 0,
        var weekday: Int = 0
    )

    val chineseDecimalRegex = Regex("((\u4e8c\u5341[\u4e00\u4e8c\u4e09\u56db1-4]?)|([\u53411][\u96f6\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u53410-9]?)|[\u96f6\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341\u4e240-9])\u70b9(\u6574|\u4e00\u523b|\u534a|\u4e09\u523b|((([\u96f6\u4e00\u4e8c\u4e09\u56db\u4e940-5]?\u5341?[\u96f6\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u53410-9]?)|(\u96f6?[\u96f6\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u53410-9]))\u5206?))?")
    private val specialDayOffsets = mapOf("" to 0, "" to 15, "" to 30, "" to 45)
    val suffixRegex = Regex("")

    val timeRangeRegex = Regex("")

    val weekRegex = Regex("")
    val dateRangeRegex = Regex("")

    val ampmRegex = Regex("")
    val timeSeparatorRegex = Regex("")

    val hourRegex = Regex("")
    val dateRegex = Regex("")

    val minuteRegex = Regex("")

    fun now(): DateTime {
        val cal = Calendar.getInstance()
        return DateTime(
            year = cal.get(Calendar.YEAR),
            month = cal.get(Calendar.MONTH) + 1,
            date = cal.get(Calendar.DATE),
            hour = cal.get(Calendar.HOUR_OF_DAY),
            minute = cal.get(Calendar.MINUTE),
            weekday = cal.get(Calendar.DAY_OF_WEEK) - (if (cal.firstDayOfWeek == Calendar.SUNDAY) 1 else 0)
        )
    }

    fun toDate(dateTime: DateTime): Date {
        val cal = Calendar.getInstance()
        // Year, month and date are applied only when positive and hour and minute only when
        // non-negative; any other value keeps the current clock's field. Seconds are zeroed, but
        // milliseconds keep their current value.
        if (dateTime.year > 0) cal.set(Calendar.YEAR, dateTime.year)
        if (dateTime.month > 0) cal.set(Calendar.MONTH, dateTime.month - 1)
        if (dateTime.date > 0) cal.set(Calendar.DATE, dateTime.date)
        if (dateTime.hour >= 0) cal.set(Calendar.HOUR_OF_DAY, dateTime.hour)
        if (dateTime.minute >= 0) cal.set(Calendar.MINUTE, dateTime.minute)
        cal.set(Calendar.SECOND, 0)
        return cal.time
    }

    fun isSameDate(date1: DateTime, date2: DateTime): Boolean {
        // Compares only year, month and date, ignoring time and weekday.
        return date1.year == date2.year && date1.month == date2.month && date1.date == date2.date
    }

    fun lookupOffset(date: String, time: String): Int {
        // A missing category or term both give 0, which cannot be told apart from a real offset of
        // 0.
        return relativeOffsets[date]?.get(time) ?: 0
    }

    fun lookupSpecialDay(date: String): Int? {
        // Returns null for an unknown key, which lets normalizeClockTimes fall back to number
        // conversion.
        return specialDayOffsets[date]
    }
}
