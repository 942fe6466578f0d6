/*
 * Data class pairing background and text colors with overdue and finished flags.
 */
package com.velvalia.model

data class TodoEventColor(
    var bgColor: Int,
    var txtColor: Int,
    var hasOutTime: Boolean,
    var finished: Boolean
) {
}
