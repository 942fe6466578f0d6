/*
 * Finds runs of relative time expressions, mostly Chinese with a few English day words, and
 * replaces each run in the text with a numbered mask token. replaceTimeExpressions drives the
 * flow: combinedPattern finds each run, matchTypes splits the run by type using regexByType, and
 * the values are normalized. buildTimeFields then turns them into an IDateTimeOffset with
 * ChineseNumberConverter, IntegerExtractor and ChineseTimeRules. Each mask, its matched text and
 * its offsets are written into the shared DateMaskStore.baseTimeMasks map.
 */
package com.velvalia.recognize.time

import app.text.chinesenumber.ChineseNumberConverter

/**
 * 基础时间解析器
 */
class BaseTimeParser {

    /**
     * 时间表达式类型
     */
    enum class TimeRegexType {
        /**
         * Constant names are passed as strings via type.name to ChineseTimeRules.lookupOffset, so
         * renaming a constant changes the lookup key.
         */
        yearOffset,
        monthOffset,
        weekOffset,
        dayOffset,
        hourOffset,
        minuteOffset,
        year,
        month,
        week,
        day,
        time
    }

    // 中文时间表达式正则匹配规则
    private val regexByType: Map<TimeRegexType, Regex> = mapOf(
        // 偏移量正则
        TimeRegexType.yearOffset to Regex("(([0-9零一二三四五六七八九十两]+年[之以]?[前后])|(过了[0-9零一二三四五六七八九十两]+年))"),
        TimeRegexType.monthOffset to Regex("(([0-9零一二三四五六七八九十两]+个?月[之以]?[前后])|(过了[0-9零一二三四五六七八九十两]+个?月))"),
        TimeRegexType.weekOffset to Regex("(([0-9零一二三四五六七八九十两]+个?(周|星期|礼拜)[之以]?[前后])|(过了[0-9零一二三四五六七八九十两]+(周|星期|礼拜)))"),
        TimeRegexType.dayOffset to Regex("(([0-9零一二三四五六七八九十两]+天[之以]?[前后])|(过了[0-9零一二三四五六七八九十两]+天))"),
        TimeRegexType.hourOffset to Regex("(([0-9零一二三四五六七八九十两]+(小时[之以]?[前后]))|(过了[0-9零一二三四五六七八九十两]+小时))"),
        TimeRegexType.minuteOffset to Regex("(([0-9零一二三四五六七八九十两]+分钟[之以]?[前后])|(过了[0-9零一二三四五六七八九十两]+分钟))"),
        
        // 词语表达正则
        TimeRegexType.year to Regex("((大前年|前年|去年|上一年|今年|明年|后年)的*)"),
        TimeRegexType.month to Regex("((上个月|上月|这个月|这月|本月|下个月|下月)的*)"),
        TimeRegexType.week to Regex("((上上周|上周|上个周|周|这周|本周|下周|下个周|下下周|上星期|上个星期|星期|这星期|这个星期|下个星期|下星期|上礼拜|上个礼拜|礼拜|这礼拜|这个礼拜|下个礼拜|下礼拜)的?((周|星期|礼拜)?[一二三四五六日天末1-6]?的?))"),
        TimeRegexType.day to Regex("((大前天|前天|前一天|昨天|昨日|今天|今日|现在|明天|明日|后天|大后天|Today|Tomorrow|The day after tomorrow|Yesterday)的*)"),
        TimeRegexType.time to Regex("((凌晨|清晨|早晨|早上|上午|中午|午后|下午|傍晚|晚上|深夜)的*)")
    )
    
    // 所有类型正则的并集，可连续匹配多段
    private val combinedPattern = Regex(
        "(((大前年|前年|去年|上一年|今年|明年|后年)的*)|(([0-9零一二三四五六七八九十两]+年[之以]?[前后])|(过了[0-9零一二三四五六七八九十两]+年))|((上个月|上月|这个月|这月|本月|下个月|下月)的*)|(([0-9零一二三四五六七八九十两]+个?月[之以]?[前后])|(过了[0-9零一二三四五六七八九十两]+个?月))|((上上周|上周|上个周|周|这周|本周|下周|下个周|下下周|上星期|上个星期|星期|这星期|这个星期|下个星期|下星期|上礼拜|上个礼拜|礼拜|这礼拜|这个礼拜|下个礼拜|下礼拜)的?((周|星期|礼拜)?[一二三四五六日天末1-6]?的?))|(([0-9零一二三四五六七八九十两]+个?(周|星期|礼拜)[之以]?[前后])|(过了[0-9零一二三四五六七八九十两]+(周|星期|礼拜)))|((大前天|前天|前一天|昨天|昨日|今天|今日|现在|明天|明日|后天|大后天|Today|Tomorrow|The day after tomorrow|Yesterday)的*)|(([0-9零一二三四五六七八九十两]+天[之以]?[前后])|(过了[0-9零一二三四五六七八九十两]+天))|((凌晨|清晨|早晨|早上|上午|中午|午后|下午|傍晚|晚上|深夜)的*)|(([0-9零一二三四五六七八九十两]+(小时[之以]?[前后]))|(过了[0-9零一二三四五六七八九十两]+小时))|(([0-9零一二三四五六七八九十两]+分钟[之以]?[前后])|(过了[0-9零一二三四五六七八九十两]+分钟)))+"
    )

    /**
     * 构建时间字段
     */
    private fun buildTimeFields(map: MutableMap<TimeRegexType, String>): DateMaskStore.IDateTimeOffset {
        // One offset object collects the contributions of every entry in the map for a single
        // matched run.
        val timeOffset = DateMaskStore.IDateTimeOffset()
        
        // The map comes from matchTypes as a HashMap, so entry order is not fixed; this matters
        // only where one branch reads a field that another branch adds to.
        for ((type, value) in map) {
            // 中文数字转阿拉伯数字
            var convertedValue = ChineseNumberConverter.convert(value)
            val numbers = IntegerExtractor.extractIntegers(convertedValue)
            // A direction is taken only when a number was found: "3天前" gives -3 and "过了3天" gives
            // +3, because it has no 前.
            val isPast = numbers.isNotEmpty() && convertedValue.contains('前')
            
            // 周处理
            if (type == TimeRegexType.week || type == TimeRegexType.weekOffset) {
                if (type == TimeRegexType.weekOffset && numbers.isNotEmpty()) {
                    // The count is added for 后 and subtracted for 前.
                    timeOffset.weekOffset += if (isPast) -numbers[0] else numbers[0]
                }
                if (type == TimeRegexType.week && numbers.isEmpty()) {
                    // Covers plain week words with no digit, such as 下周, whose week shift comes
                    // wholly from the rules table.
                    timeOffset.weekOffset += ChineseTimeRules.lookupOffset(type.name, value)
                }
                // Covers a week word followed by a weekday that converted to a digit: if "下周三"
                // becomes "下周3", dayOffset gains 3 and the stripped "下周" is looked up for the week
                // shift.
                if (type == TimeRegexType.week && numbers.isNotEmpty()) {
                    // 移除识别到的数字
                    for (num in numbers) {
                        // Every occurrence of each number's text is removed, so the lookup sees
                        // only the week word.
                        convertedValue = convertedValue.replace(num.toString(), "")
                    }
                    timeOffset.dayOffset += numbers[0]
                    timeOffset.weekOffset += ChineseTimeRules.lookupOffset(type.name, convertedValue)
                    
                    // 需要考虑今天本身
                    if (timeOffset.weekOffset == 0) {
                        // With no week shift, the day becomes relative to today. If weekday
                        // is 3, then 周5 gives a dayOffset of 2. Sunday (weekday 0) counts as 7,
                        // as in ChineseTimeExtractor. The check sees any weekOffset
                        // that earlier entries already added.
                        timeOffset.dayOffset -= ChineseTimeRules.now().weekday.let { if (it > 0) it else 7 }
                    }
                    
                    // Writing to an existing key is not a structural change to the HashMap, so the
                    // loop goes on, and the stripped value stays in the caller's map.
                    map[type] = convertedValue
                }
            }
            
            // 年处理
            if (type == TimeRegexType.year || type == TimeRegexType.yearOffset) {
                if (type == TimeRegexType.year) {
                    timeOffset.yearOffset += ChineseTimeRules.lookupOffset(type.name, value)
                }
                if (type == TimeRegexType.yearOffset && numbers.isNotEmpty()) {
                    timeOffset.yearOffset += if (isPast) -numbers[0] else numbers[0]
                }
            }
            
            // 月处理
            if (type == TimeRegexType.month || type == TimeRegexType.monthOffset) {
                if (type == TimeRegexType.month) {
                    timeOffset.monthOffset += ChineseTimeRules.lookupOffset(type.name, value)
                }
                if (type == TimeRegexType.monthOffset && numbers.isNotEmpty()) {
                    timeOffset.monthOffset += if (isPast) -numbers[0] else numbers[0]
                }
            }
            
            // 天处理
            if (type == TimeRegexType.day || type == TimeRegexType.dayOffset) {
                if (type == TimeRegexType.day) {
                    timeOffset.dayOffset += ChineseTimeRules.lookupOffset(type.name, value)
                }
                if (type == TimeRegexType.dayOffset && numbers.isNotEmpty()) {
                    timeOffset.dayOffset += if (isPast) -numbers[0] else numbers[0]
                }
            }
            
            // 时段处理
            if (type == TimeRegexType.time) {
                // Keys in the map are unique, so time, hourOffset and minuteOffset each contribute
                // at most once, and plain assignment is enough.
                timeOffset.timeOffset = ChineseTimeRules.lookupOffset(type.name, value)
            }
            
            // 小时偏移
            if (type == TimeRegexType.hourOffset) {
                if (numbers.isNotEmpty()) {
                    timeOffset.hourOffset = if (isPast) -numbers[0] else numbers[0]
                }
            }
            
            // 分钟偏移
            if (type == TimeRegexType.minuteOffset) {
                if (numbers.isNotEmpty()) {
                    timeOffset.minuteOffset = if (isPast) -numbers[0] else numbers[0]
                }
            }
        }
        
        return timeOffset
    }

    /**
     * 生成字母标记
     */
    private fun markerSuffix(i: Int): String {
        // The result has i + 2 letters: i = 0 gives "II" and i = 1 gives "III", so every mask in
        // one call is distinct.
        var result = "I"
        for (j in 0..i) {
            result += "I"
        }
        return result
    }

    /**
     * 执行正则匹配
     */
    private fun matchTypes(s: String, map: Map<TimeRegexType, Regex>): MutableMap<TimeRegexType, String> {
        val result = HashMap<TimeRegexType, String>()
        
        for ((type, regex) in map) {
            val matchResults = regex.findAll(s)
            // Only the first match of each type is kept; in a run such as "今天明天" the day type
            // keeps "今天".
            if (matchResults.count() > 0) {
                result[type] = matchResults.first().value
            }
        }
        
        return result
    }

    /**
     * 替换文本中的时间表达式
     */
    fun replaceTimeExpressions(text: String): String {
        var result = text
        // The trailing + makes adjacent expressions such as "明天下午" one match, so they share one
        // mask and one offset object.
        val matches = combinedPattern.findAll(text)
        
        var index = 0
        var offset = 0
        for (match in matches) {
            val matchValue = match.value
            val typeMap = matchTypes(matchValue, regexByType)
            
            // 处理周天-日语义
            for (entry in typeMap.toMutableMap().entries) {
                val (key, value) = entry
                if (key == TimeRegexType.week) {
                    // Sunday and weekend words 天, 日 and 末 become 七, so "周日" is read as weekday 7.
                    typeMap[key] = value.replace("[天日末]".toRegex(), "七")
                }
                // Reads typeMap[key] rather than value so the week replacement just made is kept
                // before 的 is dropped.
                typeMap[key] = typeMap[key]!!.replace("的", "")
            }
            
            // Post-increment makes the first mask "DY_TIME_MASK_II_".
            val mask = "DY_TIME_MASK_${markerSuffix(index++)}_"
            
            // 添加到映射表
            DateMaskStore.baseTimeMasks[mask] = DateMaskStore.IBaseTimeMask(
                mask, matchValue, buildTimeFields(typeMap)
            )
            
            // 替换原文本
            val start = match.range.first + offset
            // Each replacement shifts later positions in result; replacing "明天" (2 chars) with
            // "DY_TIME_MASK_II_" (16 chars) adds 14 to every later start.
            result = result.replaceRange(start, start + matchValue.length, mask)
            offset += mask.length - matchValue.length
        }
        
        return result
    }
}
