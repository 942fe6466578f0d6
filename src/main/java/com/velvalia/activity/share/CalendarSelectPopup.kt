/*
 * Shows a PopupWindow holding a calendar that opens scrolled to a given date and reports picks to
 * an optional listener. The init block sizes the window, finds the calendar view, wires the
 * listeners and then scrolls. That order is required because calendarView is lateinit and is only
 * assigned in findCalendarView. A confirmed pick dismisses the popup 100 ms after the listener is
 * told, and a tap on id_click_other dismisses it at once.
 */
package com.velvalia.activity.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.pelnenex.tortatix.R
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

class CalendarSelectPopup(
    private val context: Context,
    private val ymd: YearMonthDay,
    width:Int,
    height:Int,
    private val listener: OnDateSelectedListener?
) :
    PopupWindow(context) {

    private val popupView = LayoutInflater.from(context).inflate(
        R.layout.popwin_share_todo_select_calendar, null)

    private lateinit var calendarView: CalendarView

    init {
        contentView = popupView
        // A width or height of zero or less falls back to WRAP_CONTENT, so passing 0 lets the
        // content size the window.
        val pwidth = if (width > 0) width else ViewGroup.LayoutParams.WRAP_CONTENT
        setWidth(pwidth)
        val pheight = if (height > 0) height else ViewGroup.LayoutParams.WRAP_CONTENT
        setHeight(pheight)
        findCalendarView()
        bindListeners()
        selectDate()
    }

    // month is passed 1-based to the calendar view
    private fun selectDate() {
        calendarView.scrollToCalendar(ymd.year,
            ymd.month + 1, ymd.day, true)
    }

    private fun bindListeners() {
        popupView.findViewById<View>(R.id.id_click_other).setOnClickListener(::dismissOnClick)
        calendarView.setOnDateSelectedListener(::onDateSelected)
    }

    private fun dismissOnClick(view:View) {
        dismiss()
    }

    /**
     * The listener hears every callback, including unselected ones; only a selected date closes
     * the popup.
     */
    private fun onDateSelected(calendar: Calendar,
                               selected: Boolean) {
        listener?.onSelected(calendar, selected)

        if (selected) {
            // Posting on the calendar view makes the dismiss run after this callback has returned.
            calendarView.postDelayed(::dismissDelayed, 100)
        }
    }

    private fun dismissDelayed() {
        dismiss()
    }

    private fun findCalendarView() {
        calendarView = popupView.findViewById<View>(R.id.calendarView) as CalendarView
    }

    /**
     * month uses the 0-based convention that selectDate shifts by one, e.g. 0 for the first month.
     */
    class YearMonthDay(val year:Int, val month:Int, val day:Int)

    interface OnDateSelectedListener {
        fun onSelected(calendar: Calendar,
                       selected: Boolean)
    }

}
