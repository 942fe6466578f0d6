/*
 * Immutable like flag with a comment id; equality compares both fields.
 */
package com.velrofen.viewmodel

data class LikePostCommentEvent(val like: Boolean, val commentId: String)
