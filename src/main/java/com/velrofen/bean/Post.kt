/*
 * Holds one post as a serializable value in which every field has a default. The count methods
 * pass raw counts to CountFormatter for display. Computed properties derive the first topic, the
 * account kind and the takedown state from the stored fields. The like, follow, ownership and
 * display flags are var fields and can be changed in place.
 */
package com.velrofen.bean

import com.velrofen.utils.CountFormatter
import java.io.Serializable

/**
 * Data class equality, hashCode and copy use every constructor field, including the mutable ones,
 * so toggling isLiked or likeCount changes equality.
 */
data class Post(
    val accountAvatar: String = "",
    val accountId: Long = 0L,
    val accountName: String = "",
    val accountType: Int = 0,    // 1 认证账号（非游客时） 3 官方账号
    val accountVisitor: Boolean = false, // 是否是游客账号
    val auditStatus: Int = 0,
    val author: String = "",
    val commentCount: Int = 0,
    val content: String = "",
    val contentSummary: String = "",
    val coverPic: String = "",
    val createTime: String = "",
    val finalAuditStatus: Int = 0,
    val fixSort: Boolean = false,
    val fixSortNum: Int = 0,
    var followed: Boolean = false,
    val id: String = "",
    val imageCount: Int = 0,
    val imageUrls: List<String>? = emptyList(),
    var isLiked: Boolean = false,
    var isMine: Boolean = false,
    val isVisitor: Boolean = false,
    var likeCount: Int = 0,
    val manualAuditStatus: Int = 0,
    val mediaArticle: MediaArticle? = null,
    val moduleConfigId: Int = 0,
    val moduleConfigName: String = "",
    val publishTime: String = "",
    val showSortNum: Int = 0,
    val sortNum: Int = 0,
    val source: String = "",
    val status: Int = 0,    // 0 表示已下架
    val tenantName: String = "",
    val thirdId: String = "",
    val title: String? = "",
    val topicIds: List<Int>? = emptyList(),
    val topicTitles: List<String>? = emptyList(),
    val topics: List<Topic>? = emptyList(),
    val updateTime: String = "",
    val userCount: Int = 0,
    val userId: Long = 0L,
    val viewCount: Int = 0,
    var showFollowBtn: Boolean = true,
    var showDivider: Boolean = true
) : Serializable {
    // Use these methods for display text and the same-named properties for the raw numbers.
    fun commentCount(): String {
        return CountFormatter.formatCount(commentCount)
    }
    fun likeCount(): String {
        return CountFormatter.formatCount(likeCount)
    }
    fun viewCount(): String {
        return CountFormatter.formatCount(viewCount)
    }

    // Only the first title is used, and a null or empty list gives "".
    val topic: String
        get() = if (!topicTitles.isNullOrEmpty()) topicTitles[0] else ""

    // The value -1 means no topic: topicIds [7, 9] gives 7, and null gives -1.
    val topicId: Int
        get() = if (!topicIds.isNullOrEmpty()) topicIds[0] else -1

    // This checks isVisitor, not accountVisitor.
    val isAuthenticate: Boolean
        get() = accountType == 1 && !isVisitor

    val isOfficial: Boolean
        get() = accountType == 3

    val isXiaJia: Boolean
        get() = status == 0

    // Returns "" unless status is 0. With status 0, finalAuditStatus 0 or 5 gives the publishing
    // text, 2 gives the taken-down text, and any other value, such as 3, gives the audit-failed
    // text.
    fun getXiaJiaTips(): String {
        return if (isXiaJia) {
            // 帖子下架，或审核未通过，或发帖中
            when (finalAuditStatus) {
                5, 0 -> "- 发布中的帖子无法互动 -"
                2 -> "- 已下架的帖子无法互动 -"
                else -> "- 审核不通过的帖子无法互动 -"
            }
        } else {
            ""
        }
    }

}
