/*
 * Finds date expressions, resolves each to year, month and day, and rewrites the text with
 * STD_DATE_MASK tags whose values go into DateMaskStore.stdDateMasks. replaceDateMasks has
 * groupByMaskType label the candidates, rescans each candidate with its label's regex, and passes
 * the captured numbers to resolveDate. It then splices one tag per candidate into the text.
 */
package com.velvalia.recognize.time

import com.velvalia.recognize.time.DateMaskStore.Companion.stdDateMasks
import com.velvalia.recognize.time.DateMaskStore.IDate
import com.velvalia.recognize.time.DateMaskStore.ISTDDateMask
import java.util.Calendar
import java.util.Date

/**
 * 日期解析器
 * 用于解析和处理日期掩码
 */
object DateParser {

    /**
     * 日期时间结构体
     */
    data class DateTime(
        var year: Int = 0,
        var month: Int = 0,
        var day: Int = 0,
        var date: Date? = null
    )

    /**
     * 按日期掩码类型分组
     */
    private fun groupByMaskType(text: String): Map<String, MutableList<MatchResult>> {
        val result = mutableMapOf<String, MutableList<MatchResult>>()

        /**
         * A candidate takes the label of the first regex in this chain that finds anything in it,
         * so the order settles overlaps; candidates that match none are dropped.
         */
        ChineseTimeRules.timeRangeRegex.findAll(text).forEach { matchResult ->
            val match = matchResult.value
            val maskType = when {
                ChineseTimeRules.weekRegex.containsMatchIn(match) -> "YYYYMMDD"
                ChineseTimeRules.timeSeparatorRegex.containsMatchIn(match) -> "MMDDYYYY"
                ChineseTimeRules.ampmRegex.containsMatchIn(match) -> "YYMMDD"
                ChineseTimeRules.hourRegex.containsMatchIn(match) -> "MMDDYY"
                ChineseTimeRules.dateRangeRegex.containsMatchIn(match) -> "MMDD"
                ChineseTimeRules.dateRegex.containsMatchIn(match) -> "DD"
                else -> null
            }

            maskType?.let {
                result.getOrPut(it) { mutableListOf() }.add(matchResult)
            }
        }

        return result
    }

    /**
     * 生成重复的I字符
     */
    private fun repeatIs(i: Int): String {
        // The loop runs i+1 times, so the tag has i+2 letters: 0 gives II and 2 gives IIII,
        // keeping every index distinct.
        var result = "I"
        for (j in 0..i) {
            result += "I"
        }
        return result
    }

    /**
     * 替换日期掩码
     */
    fun replaceDateMasks(text: String): String {
        var mutableText = text
        val timeDetails = groupByMaskType(text)

        // 定义正则表达式映射
        val regexMap = mapOf(
            "YYYYMMDD" to ChineseTimeRules.weekRegex,
            "YYMMDD" to ChineseTimeRules.ampmRegex,
            "MMDD" to ChineseTimeRules.dateRangeRegex,
            "MMDDYYYY" to ChineseTimeRules.timeSeparatorRegex,
            "MMDDYY" to ChineseTimeRules.hourRegex,
            "DD" to ChineseTimeRules.dateRegex
        )

        stdDateMasks.clear()

        // The counter runs across all groups, which come in order of each label's first
        // appearance, so tag numbers follow that order rather than text position.
        var maskIndex = 0
        val tags = mutableMapOf<MatchResult, String>()
        for ((maskType, masks) in timeDetails) {
            val regex = regexMap[maskType] ?: continue

            for (maskMatch in masks) {
                val mask = maskMatch.value
                regex.findAll(mask).forEach { matchResult ->
                        val groups = matchResult.groupValues
                        // groupValues holds the whole match at index 0, so groups 2, 4 and 6 exist
                        // only if the regex has that many; a missing or non-numeric group becomes
                        // 0, which resolveDate treats as absent.
                        val firstNum = if (groups.size > 2) groups[2] else "0"
                        val secondNum = if (groups.size > 4) groups[4] else "0"
                        val thirdNum = if (groups.size > 6) groups[6] else "0"

                        val cleanTag = "STD_DATE_MASK_${repeatIs(maskIndex)}_"
                        maskIndex++

                        val dateTime = resolveDate(
                            firstNum.toIntOrNull() ?: 0,
                            secondNum.toIntOrNull() ?: 0,
                            thirdNum.toIntOrNull() ?: 0
                        )

                        // Every inner match gets its own entry, but its text is the whole
                        // candidate, not just the inner match.
                        stdDateMasks[cleanTag] = ISTDDateMask(
                            mask = cleanTag,
                            text = mask,
                            value = IDate(
                                year = dateTime.year,
                                month = dateTime.month,
                                day = dateTime.day
                            )
                        )

                        // The first tag of a match is put at the match's own position below.
                        tags.getOrPut(maskMatch) { cleanTag }
                    }
            }
        }
        // Swapped last-first, so the positions of earlier matches still hold.
        for ((match, tag) in tags.entries.sortedByDescending { it.key.range.first }) {
            val start = match.range.first
            mutableText = mutableText.replaceRange(start, start + match.value.length, tag)
        }

        return mutableText
    }

    /**
     * 解析日期
     */
    fun resolveDate(first: Int, second: Int, third: Int): DateTime {
        // Chooses a reading by which values are present: (5,0,0) is day 5 of the current month and
        // year, and (3,15,0) is month 3, day 15 this year. A four-digit first value means
        // year-month-day, and a four-digit third value means month-day-year.
        val now = ChineseTimeRules.now()

        if (second <= 0 && third <= 0) {
            return DateTime(year = now.year, month = now.month, day = first)
        }

        if (third <= 0) {
            return DateTime(year = now.year, month = first, day = second)
        }

        if (first > 999) {
            return DateTime(year = first, month = second, day = third)
        }

        if (third > 999) {
            return DateTime(year = third, month = first, day = second)
        }

        // Otherwise the year has two digits: t1 reads YY-MM-DD, t2 reads MM-DD-YY. A first value
        // over 12 cannot be a month, so (24,3,15) gives 2024-03-15; a second value over 12 forces
        // t2.
        val t1 = DateTime(year = first + 2000, month = second, day = third)
        val t2 = DateTime(year = third + 2000, month = first, day = second)

        if (first > 12) return t1
        if (second > 12) return t2

        // 创建Date对象
        val calendar1 = Calendar.getInstance()
        // The calendar starts at the current moment and is lenient, so the date keeps today's time
        // of day and an out-of-range day rolls into the next month.
        calendar1.set(Calendar.YEAR, t1.year)
        calendar1.set(Calendar.MONTH, t1.month - 1)
        calendar1.set(Calendar.DAY_OF_MONTH, t1.day)
        t1.date = calendar1.time

        val calendar2 = Calendar.getInstance()
        calendar2.set(Calendar.YEAR, t2.year)
        calendar2.set(Calendar.MONTH, t2.month - 1)
        calendar2.set(Calendar.DAY_OF_MONTH, t2.day)
        t2.date = calendar2.time

        // For (5,6,7), t1 is 2005-06-07 and t2 is 2007-05-06; the earlier reading wins only if it
        // is still in the future, otherwise the later one does.
        val later = if (t1.date!! >= t2.date!!) t1 else t2
        val former = if (t1.date!! >= t2.date!!) t2 else t1

        val nowDate = Calendar.getInstance().time
        return if (former.date!! > nowDate) former else later
    }
}
