/*
 * Serializable comment record, which can also carry nested replies.
 */
package com.velrofen.bean

import com.velrofen.utils.CountFormatter
import java.io.Serializable

data class Comment(
    val id: String,
    val canDelete: Boolean,
    var isLiked: Boolean,
    val content: String,
    val createTime: String,
    var likeCount: Int, //点赞数
    val replyCount: Int,//评论数
    val auditStatus: Int,
    val user: User,
    val replyUser: User?,
    val parentId: Long,
    val replies: List<Comment>?
) : Serializable {
    /**
     * Formats the mutable likeCount field through CountFormatter.
     */
    fun likeCount(): String {
        return CountFormatter.formatCount(likeCount)
    }

    //审核是否通过
    fun pass(): Boolean {
        // Only an auditStatus of exactly 2 counts as passed.
        return auditStatus == 2
    }
}
