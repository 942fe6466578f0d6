/*
 * Immutable follow flag with account and post ids; equality compares all three.
 */
package com.velrofen.viewmodel

data class FollowUserEvent(val follow: Boolean, val accountId: Long, val postId: String)
