/*
 * Replaces each match of ChineseTimeRules.minuteRegex with an STD_TIME_MASK tag and records its
 * hour and minute in DateMaskStore.stdTimeMasks, cleared first on every call.
 */
package com.velvalia.recognize.time

import com.velvalia.recognize.time.DateMaskStore.Companion.stdTimeMasks
import com.velvalia.recognize.time.DateMaskStore.ISTDTimeMask
import com.velvalia.recognize.time.DateMaskStore.ITime

/**
 * 时间解析器
 * 用于解析和处理时间掩码
 */
object TimeParser {

    /**
     * 生成重复的I字符
     */
    private fun repeatIs(i: Int): String {
        // Runs i+1 times, so index 0 gives II and no two tags in a call are equal.
        var result = "I"
        for (j in 0..i) {
            result += "I"
        }
        return result
    }

    /**
     * 替换时间掩码
     */
    fun replaceTimeMasks(text: String): String {
        var mutableText = text
        val regex = ChineseTimeRules.minuteRegex
        val matches = regex.findAll(text)

        stdTimeMasks.clear()

        var index = 0
        // Matches come from the original text, so offset tracks the length change so far: a
        // 4-character match replaced by STD_TIME_MASK_II_ (17 characters) moves later starts by
        // 13.
        var offset = 0
        for (match in matches) {
            val groups = match.groupValues
            val cleanTag = "STD_TIME_MASK_${repeatIs(index)}_"
            index++

            val hour = if (groups.size > 2) groups[2].toIntOrNull() ?: 0 else 0
            // Absent or non-numeric groups become 0.
            val minute = if (groups.size > 4) groups[4].toIntOrNull() ?: 0 else 0

            val value = ITime(hour = hour, minute = minute)

            stdTimeMasks[cleanTag] = ISTDTimeMask(
                mask = cleanTag,
                text = match.value,
                value = value
            )

            // Each match is swapped at its own position, so a repeated time gets its own tag.
            val start = match.range.first + offset
            mutableText = mutableText.replaceRange(start, start + match.value.length, cleanTag)
            offset += cleanTag.length - match.value.length
        }

        return mutableText
    }
}
