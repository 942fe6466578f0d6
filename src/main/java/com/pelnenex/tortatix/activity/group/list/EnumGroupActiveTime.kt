/*
 * Sorts a millisecond timestamp by its age into one of three activity periods, each carrying the
 * string resource used as a list section header.
 */
package com.pelnenex.tortatix.activity.group.list

import com.pelnenex.tortatix.R

enum class EnumGroupActiveTime(var resId: Int, var timeOffset: Long) {
    RECENTLY(R.string.group_active_recently, 3600 * 24 * 90L),
    SEVERAL_MONTH_AGO(R.string.group_active_months_ago, 3600 * 24 * 90L),
    ONE_YEAR_AGO(R.string.group_active_year_ago, 3600 * 24 * 360L);

    companion object{
        /**
         * Example: 100 days ago is 8,640,000 s, above 90 days (7,776,000 s) but not above 360
         * days, so SEVERAL_MONTH_AGO.
         */
        fun createActiveTime(timeStamp: Long): EnumGroupActiveTime{
            val durationTime = System.currentTimeMillis() - timeStamp
            if ((durationTime / 1000) > ONE_YEAR_AGO.timeOffset){
                return ONE_YEAR_AGO
            }
            else if ((durationTime / 1000) > SEVERAL_MONTH_AGO.timeOffset){
                return SEVERAL_MONTH_AGO
            }
            else{
                return RECENTLY
            }
        }
    }
}
