/*
 * Rewrites numbers inside Chinese text in three passes, each scanning with a regex. convert first
 * turns decimal numeral runs around 点 into numeric strings, then passes runs matched by
 * digitRunRegex through toChineseDigits, then turns the remaining Chinese numeral runs into
 * integers. Each pass replaces every occurrence of each match's text across the whole string.
 * Parsing is positional: parseChineseInteger reads the digit just before each unit character and
 * adds a trailing bare digit as the ones place.
 */
package app.text.chinesenumber

object ChineseNumberConverter {

    /**
     * Both 二 and 两 map to 2, and the parsing methods read every value through toInt().
     */
    private val digitValues: Map<Char, Number> = mapOf(
        '一' to 1,
        '二' to 2,
        '三' to 3,
        '四' to 4,
        '五' to 5,
        '六' to 6,
        '七' to 7,
        '八' to 8,
        '九' to 9,
        '零' to 0,
        '两' to 2,
        '半' to 0.5
    )

    /**
     * Only 1 to 9 are keyed, so toChineseDigits gets null for a 0 digit and handles it as a gap.
     */
    private val valueToDigit: Map<Int, Char> = mapOf(
        1 to '一',
        2 to '二',
        3 to '三',
        4 to '四',
        5 to '五',
        6 to '六',
        7 to '七',
        8 to '八',
        9 to '九'
    )

    private val digitCharSet: Set<Char> = digitValues.keys

    private val unitValues: Map<Char, Int> = mapOf(
        '个' to 1,
        '十' to 10,
        '百' to 100,
        '千' to 1000
    )

    /**
     * Keeps the insertion order of mapOf, so index 1 is 十, 2 is 百 and 3 is 千, matching the decimal
     * position that toChineseDigits uses as its index.
     */
    private val unitChars: List<Char> = ArrayList(unitValues.keys)

    private val integerRegex =
        Regex("")

    private val hanziNumberRunRegex =
        Regex("([一二三四五六七八九零两半个十百千])+")

    private val hanziDecimalRegex =
        Regex("([一二三四五六七八九零两半个十百千])+点([一二三四五六七八九零两半])+")

    private val digitRunRegex =
        Regex("")

    // Chinese to Integer
    private fun parseNumber(s: String): Number = if (!s.contains('点')) {
        parseInteger(s)
    } else {
        val parts = s.split(*charArrayOf())
        val number1 = parseInteger(parts[0])
        val number2 = parseInteger(parts[1])
        "$number1.$number2".toFloat()
    }

    private fun parseInteger(s: String): Number = if (integerRegex.matches(s)) {
        parseChineseInteger(s)
    } else {
        parseDigits(s)
    }

    private fun parseChineseInteger(s: String): Int {
        // Traced for 二百三十五: bai is 1 and shi is 3, so 二 gives 200 and 三 gives 30, and the trailing
        // 五 adds 5, for 235.
        var value = 0
        // An index is -1 when its unit is absent, which the checks below rely on; shi >= 0 is what
        // admits a 十 at index 0.
        var qian = s.indexOf('千')
        var bai = s.indexOf('百')
        var shi = s.indexOf('十')
        var ge = s.indexOf('个')
        // 对于前置的单位，取离最终单位最近的，即索引最大的
        if (bai > 0 && bai < qian) {
            bai = s.lastIndexOf('百')
        }
        if (shi > 0 && (shi < bai || shi < qian)) {
            shi = s.lastIndexOf('十')
        }
        if (ge > 0 && (ge < shi || ge < bai || ge < qian)) {
            ge = s.lastIndexOf('个')
        }

        // 千，根据位置来判断个十百千，是否搭配
        if (qian > 0) {
            // For 三千, qian is 1 and s[0] is 三, which adds 3000; a unit preceded by a character
            // outside digitValues adds 0.
            value += (digitValues[s[qian - 1]]?.toInt() ?: 0) * 1000
        }
        // 百，根据位置来判断个十百千，是否搭配
        if (bai > 0 && bai > qian) {
            value += (digitValues[s[bai - 1]]?.toInt() ?: 0) * 100
        }
        // -- 这里比较特殊，恰好最低位也是个位，需要重点考虑 --
        // 十，根据位置来判断个十百千，是否搭配
        if (shi >= 0 && shi > bai) {
            // A leading 十 counts as one ten, so for 十五 this adds 10 and the trailing 五 later adds
            // 5, for 15.
            value += (if (shi == 0) 1 else (digitValues[s[shi - 1]]?.toInt() ?: 0)) * 10
        }
        // 个，根据位置来判断个十百千，是否搭配
        if (ge > 0 && ge > shi && !unitChars.contains(s[ge - 1])) {
            // Adds the digit before an explicit 个 only when that character is not itself a unit.
            value += digitValues[s[ge - 1]]?.toInt() ?: 0
        }

        // 最低位是个位，需要校验，如此一来把十上面的个位就被截去了
        value += if (digitCharSet.contains(s[s.length - 1])) digitValues[s[s.length - 1]]?.toInt() ?: 0 else 0
        return value
    }

    private fun parseDigits(s: String): Int {
        var value = 0
        for (c in s) {
            // Reads each character as one decimal digit, so 三零五 gives 305; characters missing from
            // digitValues count as 0.
            value = value * 10 + (digitValues[c]?.toInt() ?: 0)
        }
        return value
    }

    // Integer to Chinese
    private fun toChineseDigits(value: Double): String {
        // index counts decimal positions from the ones place and selects the unit in unitChars,
        // which has entries only for positions 0 to 3, so the input must stay below 10000.
        var index = 0
        var remaining = value
        var s = ""
        while (remaining > 0.0) {
            // Traced for 305: 5 gives 五; 0 has no character and s is 五, so 零 is prepended; 3 at
            // index 2 gives 三百, for 三百零五.
            val digit = valueToDigit[remaining.toInt() % 10]
            s = when {
                digit != null -> "$digit${if (index == 0) "" else unitChars[index]}$s"
                // Trailing zeros add nothing while s is still empty, and a run of zeros yields a
                // single 零.
                s.isEmpty() || s.startsWith('零') -> s
                else -> "零$s"
            }
            remaining = kotlin.math.floor(remaining / 10)
            index += 1
        }
        return s
    }

    fun convert(text: String): String {
        // Decimals go first, because the later run regex has no 点 and would read each side as a
        // separate integer.
        return replaceHanziNumbers(replaceDigitRuns(replaceHanziIntegers(text)))
    }

    fun replaceHanziNumbers(text: String): String {
        var result = text
        // Runs beginning with 个, 百 or 千 fail isNotSingleUnit and stay as Chinese text.
        for (item in hanziNumberRunRegex.findAll(result).filter { isNotSingleUnit(it) }) {
            // replace swaps every occurrence of the run's text, so a later identical match finds
            // nothing left to change.
            result = result.replace(item.value, parseInteger(item.value).toString())
        }
        return result
    }

    private fun replaceHanziIntegers(text: String): String {
        var result = text
        for (item in hanziDecimalRegex.findAll(result)) {
            result = result.replace(item.value, parseNumber(item.value).toString())
        }
        return result
    }

    private fun replaceDigitRuns(text: String): String {
        var result = text
        for (item in digitRunRegex.findAll(result)) {
            // part starts from the whole current text, so each digit string's replacement applies
            // across all of it.
            var part = result
            for (digit in Regex("").findAll(item.value)) {
                part = part.replace(digit.value, toChineseDigits(digit.value.toDouble()))
            }
            result = part
        }
        return result
    }

    // A run may begin with 十, which parseChineseInteger reads as one ten (十五 is 15); one beginning
    // with 个, 百 or 千 is no number.
    private fun isNotSingleUnit(match: MatchResult): Boolean =
        match.value[0] == '十' || !unitChars.contains(match.value[0])
}
