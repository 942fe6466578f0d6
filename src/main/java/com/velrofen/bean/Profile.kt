/*
 * Profile data where tenant and isMine may be null and isAttention can be reassigned.
 */
package com.velrofen.bean

data class Profile(
        val account: User,
        val tenant: Tenant?,
        val statisticsVO: StatisticsVO,
        var isAttention: Boolean,
        var isMine:Boolean?
)
