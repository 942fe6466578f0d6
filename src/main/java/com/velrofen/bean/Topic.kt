/*
 * Holds one topic record as an immutable value with a default for every property, so it can be
 * built even when fields are absent; being Serializable lets it be passed whole through Java
 * serialization.
 */
package com.velrofen.bean

import java.io.Serializable

/**
 * As a data class, equality, hashing and copy() compare all properties, and timestamps stay raw
 * Strings, unparsed.
 */
data class Topic(
    val accountAvatar: String = "",
    val accountId: Int = 0,
    val accountName: String = "",
    val accountType: Int = 0,
    val aiAuditStatus: Int = 0,
    val auditStatus: Int = 0,
    val commentCount: Int = 0,
    val coverPic: String = "",
    val createTime: String = "",
    val description: String = "",
    val fixSort: Boolean = false,
    val fixSortNum: Int = 0,
    val hotpointCount: Int = 0,
    val id: Int = 0,
    val likeCount: Int = 0,
    val manualAuditStatus: Int = 0,
    val name: String = "",
    val postCount: Int = 0,
    val recommend: Boolean = false,
    val shareCount: Int = 0,
    val showSortNum: Int = 0,
    val sortNum: Int = 0,
    val status: Int = 0,
    val updateTime: String = "",
    val userCount: Int = 0
): Serializable
