/*
 * Supplies the WeekView event click listener set on the current user's week view; every tap on an
 * event is received and dropped.
 */
package com.velvalia.activity.share

import android.graphics.RectF
import com.gcalendar.weekview.WeekView
import com.gcalendar.weekview.WeekViewEvent

internal
class SelfEventClickListener: WeekView.EventClickListener {
    override fun onEventClick(event: WeekViewEvent?, eventRect: RectF?) {
        // Clicks on events are ignored
    }
}
