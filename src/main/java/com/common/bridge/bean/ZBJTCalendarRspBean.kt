/*
 * Serializable reply pairing a nullable activity id with a nullable event id.
 */
package com.common.bridge.bean

import java.io.Serializable

class ZBJTCalendarRspBean(var activityId: String? = null, var eventId: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1260759863109005611L
    }
}
