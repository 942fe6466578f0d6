/*
 * Immutable like flag with post and account ids; equality compares all three.
 */
package com.velrofen.viewmodel

data class LikePostEvent(val like: Boolean, val postId: String, val accountId: Long)
