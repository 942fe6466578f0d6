/*
 * Immutable serializable record bundling audit fields (creator, updater, string timestamps, delete
 * flag, status, type) with the list of User entries in userVOS.
 */
package com.velrofen.bean

import java.io.Serializable

data class FollowUserWrapper(
    val avatar: String,
    val createBy: Int,
    val createTime: String,
    val id: Int,
    val isDelete: Int,
    val isVisitor: Boolean,
    val name: String,
    val status: Int,
    val type: Int,
    val uaCreateTime: String,
    val updateBy: Int,
    val updateTime: String,
    val userVOS: List<User>
): Serializable
