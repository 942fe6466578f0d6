/*
 * Turns a Chinese time phrase into a list of Dates by passing it through a chain of text rewrites
 * and then reading the mask tokens that remain. parse runs the replacement table, BaseTimeParser,
 * clock normalization, ChineseNumberConverter, TimeParser and DateParser in that order, and each
 * stage takes the previous stage's output. extractDates then splits the text into gap text and
 * mask tokens and folds each token into one mutable DateTime. It emits a Date whenever a
 * suffix-pattern gap follows a recognized token, and once more at the end.
 */
package com.velvalia.recognize.time

import app.text.chinesenumber.ChineseNumberConverter
import java.util.Date

class ChineseTimeExtractor {
    private val replacements = mapOf("" to "", "" to "", "" to "")

    private fun extractDates(time: String) : List<Date> {
        val dates = mutableListOf<Date>()
        val patternToCheck = DateMaskStore.ensureMaskRegex()
        var slicedTime = time
        val allMatches = patternToCheck.findAll(time)
        if (allMatches.count() == 0) return dates
        val classes = mutableListOf<String>()
        // Builds classes as alternating gap text and matched token, consuming slicedTime left to
        // right, so the loop below sees tokens in their original order.
        allMatches.forEach {
            val parts = slicedTime.split(it.value)
            if (parts.size > 1) {
                classes.add(parts[0])
                classes.add(it.value)
                slicedTime = parts[1]
            }
        }
        if (slicedTime.isNotBlank()) classes.add(slicedTime)

        val now = ChineseTimeRules.now()
        // Year and month start at -1 and date at 0, so toDate keeps today's values for them unless
        // a token sets them, while hour and minute start at 0, so a date-only phrase yields
        // midnight.
        val whenTime = ChineseTimeRules.DateTime(-1, -1, 0, 0, 0, 0)
        val baseTimeMasks = DateMaskStore.baseTimeMasks
        var hasAbsDate = false
        var hasAbsTime = false
        var hasRelTime = false
        for (it in classes) {
            if (baseTimeMasks.containsKey(it)) {
                val value = baseTimeMasks[it]!!.value ?: continue
                hasRelTime = true
                // An absolute date already seen wins over the relative date offsets; the same
                // holds for absolute times just below.
                if (!hasAbsDate) {
                    whenTime.year = now.year + value.yearOffset
                    whenTime.month = now.month + value.monthOffset
                    whenTime.date = now.date + value.dayOffset
                }
                if (!hasAbsTime) {
                    // 仅当日期仍为今天时叠加时分偏移
                    if (ChineseTimeRules.isSameDate(whenTime, now)) {
                        whenTime.hour = now.hour + value.hourOffset
                        whenTime.minute = now.minute + value.minuteOffset
                    }
                    if (value.weekOffset != 0) {
                        // A weekday of 0 is treated as 7. Example: now.date 10, weekday 3,
                        // dayOffset 5, weekOffset 1 gives 10 + 5 + 7 - 3 = 19.
                        val currWeekday = if (now.weekday > 0) now.weekday else 7
                        whenTime.date = now.date + value.dayOffset + value.weekOffset * 7 - currWeekday
                    }
                    // 专门给时间段所用
                    if (value.timeOffset > 0) {
                        whenTime.hour = value.timeOffset
                        whenTime.minute = 0
                    }
                }
            }
            else if (DateMaskStore.stdTimeMasks.containsKey(it)) {
                val value = DateMaskStore.stdTimeMasks[it]!!.value ?:
                    continue
                val hh = value.hour
                val hh2 = value.hour + 12
                // Example without a relative time: hh 8 at 14:00 is already past, so it becomes
                // 20; hh 10 at 07:00 stays 10; hh 7 at 06:00 becomes 19 because it is below 9.
                if (!hasRelTime || whenTime.hour <= 0) {
                    if (hh >= 12) whenTime.hour = hh
                    else if (hh < now.hour) whenTime.hour = hh2
                    else whenTime.hour = if (hh >= 9) hh else hh2
                } else {
                    // A relative time that already set an afternoon hour, such as 18, pulls a
                    // morning hh into the afternoon, so hh 7 becomes 19.
                    if (whenTime.hour > 12 && hh < 12) whenTime.hour = hh2
                    else whenTime.hour = hh
                }
                whenTime.minute = value.minute
                hasAbsTime = true
            }
            else if (DateMaskStore.stdDateMasks.containsKey(it)) {
                val value = DateMaskStore.stdDateMasks[it]!!.value ?: continue
                whenTime.year = value.year
                whenTime.month = value.month
                whenTime.date = value.day
                hasAbsDate = true
            }
            else if (ChineseTimeRules.suffixRegex.containsMatchIn(it) &&
                (hasRelTime || hasAbsTime || hasAbsDate)) {
                // 输出当前结果，重新识别绝对日期和时间
                dates.add(ChineseTimeRules.toDate(whenTime))
                // Only the absolute flags reset; whenTime and hasRelTime carry over, so the next
                // phrase reuses the previous date unless it sets its own.
                hasAbsDate = false
                hasAbsTime = false
            }
        }
        // Emits the last phrase, which has no suffix after it; if no token was recognized the list
        // stays empty.
        if (hasRelTime || hasAbsTime || hasAbsDate)
            dates.add(ChineseTimeRules.toDate(whenTime))
        return dates
    }

    private fun normalizeClockTimes(text: String): String {
        var replaced = text
        var offset = 0
        ChineseTimeRules.chineseDecimalRegex.findAll(text).forEach {
            val parts = it.value.replace("", "").split(*charArrayOf())
            if (parts.size < 2) return@forEach

            val hour = parts[0]
            val minute = parts[1]
            // A special-day key wins over number conversion, and "00" is used when neither yields
            // a value; both parts are then padded to two digits.
            val hourNormalized = ChineseTimeRules.lookupSpecialDay(hour)?.toString() ?: ChineseNumberConverter.replaceHanziNumbers(hour) ?: "00"
            val minuteNormalized = ChineseTimeRules.lookupSpecialDay(minute)?.toString()
                ?: ChineseNumberConverter.replaceHanziNumbers(minute) ?: "00"

            // Each match is swapped at its own position, so 三点 does not rewrite part of a later 十三点.
            val clock = "${hourNormalized.padStart(2, '0')}:${minuteNormalized.padStart(2, '0')}"
            // offset holds the total length change from earlier swaps, mapping a match position in
            // the original text into replaced; for example, a 3-character match replaced by
            // "03:00" shifts every later match by +2.
            val start = it.range.first + offset
            replaced = replaced.replaceRange(start, start + it.value.length, clock)
            offset += clock.length - it.value.length
        }
        return replaced
    }

    private fun applyReplacements(text: String): String {
        var result = text
        // Replacements run in map order over the running result, so a later key also sees text
        // produced by an earlier one.
        replacements.forEach { (key, value) ->
            result = result.replace(key, value)
        }
        return result
    }

    fun parse(text: String) : List<Date> {
        val replaced = applyReplacements(text)
        val replacedSub = BaseTimeParser().replaceTimeExpressions(replaced)
        val normalizedClock = normalizeClockTimes(replacedSub)
        val numReplaced = ChineseNumberConverter.convert(normalizedClock)
        val timeMasked = TimeParser.replaceTimeMasks(numReplaced)
        val masked = DateParser.replaceDateMasks(timeMasked)
        val results = extractDates(masked)
        for (it in results) {
        }
        return results
    }
}
