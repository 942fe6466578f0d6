/*
 * Send states of a message, each with a numeric code and name.
 */
package com.pelnenex.tortatix.core.im.listener

enum class MessageSendState(var code: Int, var state: String) {
    Idle(0, "Idle"),
    InProgress(1, "InProgress"),
    Delivered(2, "Delivered"),
    NotDelivered(3, "NotDelivered"),
}
