package com.velvalia.model

import java.io.Serializable

/**
 * Serializable so it can be passed whole. Fields start empty or zero.
 */
class OldTodoData : Serializable {
    var subject: String = ""
    var startTime: Long = 0
    var timeZone: Int = 0
}
