/*
 * Fixed time-range filters, each holding a span in milliseconds that getMaxStartTime turns into a
 * cutoff timestamp.
 */
package com.pelnenex.tortatix.activity.setting.storage.timefilter

import com.pelnenex.tortatix.R

class TimeType(private val timeOffset: Long, typeStringRes: Int, name: String) :
    BaseFilterType(typeStringRes, name) {

    /**
     * Returns now minus the span for positive spans, so THREE_M gives now minus 7,776,000,000 ms;
     * a span of zero or less is returned unchanged, so ALL yields 0.
     */
    fun getMaxStartTime(): Long {
        return if (timeOffset > 0) {
            System.currentTimeMillis() - timeOffset
        } else {
            timeOffset
        }
    }


    companion object {
        @JvmStatic
        val ALL = TimeType(0, R.string.storage_manage_chat_select_time_all, "ALL")
        @JvmStatic
        val THREE_M =
            TimeType(90 * 24 * 3600 * 1000L, R.string.storage_manage_chat_select_time_3m, "THREE_M")
        @JvmStatic
        val SIX_M =
            TimeType(
                180 * 24 * 3600 * 1000L,
                R.string.storage_manage_chat_select_time_6m,
                "SIX_M"
            )
        @JvmStatic
        val ONE_Y =
            TimeType(
                365 * 24 * 3600 * 1000L,
                R.string.storage_manage_chat_select_time_1y,
                "ONE_Y"
            )

        @JvmStatic
        val dataList: List<TimeType> = listOf(ALL, THREE_M, SIX_M, ONE_Y)
    }
}
