/*
 * Five required Int fields with no defaults; data-class equality compares all five.
 */
package com.velrofen.bean

data class StatisticsVO(
        val accId: Int,
        val followCount: Int,
        val followerCount: Int,
        val likeCount: Int,
        val postCount: Int
)
