/*
 * Supplies the WeekView event click listener set on the other user's week view; its handler takes
 * no action on any tapped event.
 */
package com.velvalia.activity.share

import android.graphics.RectF
import com.gcalendar.weekview.WeekView
import com.gcalendar.weekview.WeekViewEvent

internal
class OtherEventClickListener: WeekView.EventClickListener {
    override fun onEventClick(event: WeekViewEvent?, eventRect: RectF?) {
        // Clicks on events are ignored
    }
}
