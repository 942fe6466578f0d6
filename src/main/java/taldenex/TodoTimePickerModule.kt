package taldenex

import android.content.Context

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.PalLog

import app.picker.time.TimePickerBuilder
import app.picker.time.TimePickerCallback
import app.picker.time.TimePickerView

import java.util.Calendar
import java.util.Date

/**
 * 日期选择器
 */
class TodoTimePickerModule(private val context: Context, private val listener: TimeSelectListener?, private  val centerLabel: Boolean) : TimePickerCallback {

    companion object {
        private const val TAG = "TodoTimePickerModule"
    }

    private var pickerView: TimePickerView? = null
    private var selectedDate: Date? = null
    private var fullDay: Boolean = false



    private fun getDefaultDate(): Date {
        val now = Calendar.getInstance()
        // Moves to the next full hour while keeping seconds and milliseconds. At 10:25
        // remainMinute is 35, giving 11:00; at exactly 10:00 it is 60, also giving 11:00.
        val remainMinute = 60 - now.get(Calendar.MINUTE)
        now.add(Calendar.MINUTE, remainMinute)
        return now.time
    }

    private fun ensurePicker() {
        if (pickerView == null) {
            // Built once and reused, so every later showPicker call keeps this first
            // configuration.
            pickerView = TimePickerBuilder(
                    context
            ) { date, _ ->
                        PalLog.d(TAG, "onTimeSelect date = $date")
                        // The dialog closes only when the listener returns true; a null listener
                        // leaves it open.
                        if (listener?.onTimeSelected(date!!, fullDay) == true) {
                            pickerView!!.dismiss()
                        }
                    }
                    .setCancelText(context.getString(R.string.picker_clear))
                    .setSubmitText(context.getString(R.string.picker_select))
                    .setWheelFlags(booleanArrayOf(true, DateUtil.get24HourMode(), true, true))
                    .setCancelListener {
                        // The cancel button carries the clear label; it dismisses first, then
                        // notifies the listener.
                        pickerView!!.dismiss()
                        listener?.onPickerCancelled()
                    }.setTimeSelectListener { date ->
                        PalLog.d(TAG, "onTimeSelectChanged date =$date")
                    }.setDialog(true)
                    .setFullDayBarVisible(centerLabel)
                    .setTextColorCenter(context.resources.getColor(R.color.text_black))
                    .build()
        }
        // Outside the null check, so the all-day callback is attached again on every showPicker
        // call.
        pickerView?.setOnAllDayChangeListener(this)
    }

    override fun onFullDayChanged(fullDay: Boolean) {
        this.fullDay = fullDay
    }

    fun showPicker(date: Date?, fullDay: Boolean) {
        ensurePicker()
        // fullDay is set before the picker shows. Later all-day toggles overwrite it through
        // onFullDayChanged, so onTimeSelected gets the latest toggle.
        this.fullDay = fullDay
        this.selectedDate = date
        // A null date falls back to the next full hour from getDefaultDate.
        pickerView!!.setDate(if (date == null) getDefaultDate() else date, fullDay)
        pickerView!!.show()
    }

    interface TimeSelectListener {
        fun onPickerCancelled()

        fun onTimeSelected(date: Date, fullDay: Boolean): Boolean
    }
}
