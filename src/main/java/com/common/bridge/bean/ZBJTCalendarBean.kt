/*
 * Serializable calendar event payload with id, title, description, url and start, end and reminder
 * times.
 */
package com.common.bridge.bean

import java.io.Serializable

class ZBJTCalendarBean(
    var activityId: String? = null,
    var title: String? = null,
    var description: String? = null,
    var url: String? = null,
    var startTime: Long? = 0,
    var endTime: Long? = 0,
    var reminderTime: Long? = 0
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -3657340007485322471L
    }
}
