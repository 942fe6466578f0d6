/*
 * Returns every run of ASCII digits in the text as an integer, in order.
 */
package com.velvalia.recognize.time

/**
 * 整数数字提取器类
 * 用于从文本中提取所有整数数字
 */
object IntegerExtractor {
    
    /**
     * 提取字符串中的所有整数数字
     * @param text 要从中提取数字的文本
     * @return 整数数字数组
     */
    fun extractIntegers(text: String): List<Int> {
        // 使用正则表达式匹配所有连续数字
        val regex = Regex("\\d+")
        val matchResults = regex.findAll(text)
        
        // 将匹配的字符串转换为整数并收集到列表中
        val result = matchResults.map { matchResult ->
            val numberString = matchResult.value
            // A run too large for Int, such as 9999999999, becomes 0.
            numberString.toIntOrNull() ?: 0
        }.toList()
        
        return result
    }
}
