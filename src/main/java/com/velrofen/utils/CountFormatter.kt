/*
 * Converts counts into short Chinese labels; the Int overload widens to Long and shares the one
 * branch table below.
 */
package com.velrofen.utils

object CountFormatter {
    /**
     * 格式化整数为中文数字形式
     */
    fun formatCount(count: Int): String {
        return formatCount(count.toLong())
    }

    /**
     * 将长整型数字转为中文单位格式
     */
    fun formatCount(count: Long): String {
        return when {
            count < 0 -> "0"
            count < 10_000 -> count.toString()  // 一万以内直接显示
            count in 10_000..99_999 -> {  // 1万-9万显示"X.X万"
                val wan = count / 10_000.0
                if (wan.toInt().toDouble() == wan) {  // 整数则不显示小数点
                    "${wan.toInt()}万"
                } else {  // 保留一位小数并去除多余的0
                    // Example: 12345 gives 1.2345, formatted as "1.2万"; 99999 rounds to "10.0万",
                    // which the replace turns into "10万".
                    String.format("%.1f万", wan).replace(".0万", "万")
                }
            }
            else -> "10万+"  // 超过10万统一显示"10万+"
        }
    }
}
