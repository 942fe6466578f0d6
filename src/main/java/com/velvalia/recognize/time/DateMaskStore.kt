/*
 * Holds the result types and the tables, shared through the companion object, that the date and
 * time parsers fill while they swap recognized text for tags such as STD_DATE_MASK_II_. Each table
 * maps a tag to the text it replaced and its parsed value. DateParser clears the date table and
 * TimeParser clears the time table at the start of each replace call, so each holds only its
 * latest call's tags. ensureMaskRegex gives one regex that finds those tags again in rewritten
 * text.
 */
package com.velvalia.recognize.time

/**
 * 日期和时间掩码存储类
 * 用于管理标准时间掩码、标准日期掩码和基础时间掩码
 */
class DateMaskStore {
    /**
     * 标准日期掩码结构
     */
    data class ISTDDateMask(
        val mask: String = "",
        val text: String = "",
        val value: IDate? = null
    )
    
    /**
     * 标准时间掩码结构
     */
    data class ISTDTimeMask(
        val mask: String = "",
        val text: String = "",
        val value: ITime? = null
    )
    
    /**
     * 基础时间掩码结构
     */
    data class IBaseTimeMask(
        val mask: String = "",
        val text: String = "",
        val value: IDateTimeOffset? = null
    )
    
    /**
     * 年月日数据结构
     */
    data class IDate(
        val year: Int = 0,
        val month: Int = 0,
        val day: Int = 0
    )
    
    /**
     * 时间数据结构（时分）
     */
    data class ITime(
        val hour: Int = 0,
        val minute: Int = 0
    )
    
    /**
     * 时间偏移数据结构
     */
    data class IDateTimeOffset(
        var yearOffset: Int = 0,
        var monthOffset: Int = 0,
        var weekOffset: Int = 0,
        var dayOffset: Int = 0,
        var timeOffset: Int = 0,
        var hourOffset: Int = 0,
        var minuteOffset: Int = 0
    )
    
    companion object {
        /**
         * 标准日期掩码映射表
         */
        val stdDateMasks = HashMap<String, ISTDDateMask>()

        /**
         * 标准时间掩码映射表
         */
        val stdTimeMasks = HashMap<String, ISTDTimeMask>()

        /**
         * 基础时间掩码映射表
         */
        val baseTimeMasks = HashMap<String, IBaseTimeMask>()

        /**
         * 掩码正则表达式
         */
        var maskRegex: Regex? = null
        
        /**
         * 确保获取掩码正则表达式
         */
        fun ensureMaskRegex(): Regex {
            // Built on the first call, then the same instance is returned every time.
            if (maskRegex == null) {
                // Matches tags as the parsers write them, whose I-run always has at least two
                // letters, and also accepts a DY prefix.
                maskRegex = Regex("(DY|STD)_(TIME|DATE)_MASK_I+_")
            }
            return maskRegex!!
        }
    }
}
