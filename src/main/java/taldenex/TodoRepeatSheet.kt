package taldenex

import android.content.Context

import com.pelnenex.tortatix.R
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.view.ActionSheetDialog

import java.util.Date

class TodoRepeatSheet(private val context: Context, private val listener: RepeatSelectListener?) {
    interface RepeatSelectListener {
        fun onRepeatSelected(repeatType: VelvaLiaItemPojo.TodoRepeatType)
    }

    private fun addRepeatItem(dialog: ActionSheetDialog, type: VelvaLiaItemPojo.TodoRepeatType, selected: VelvaLiaItemPojo.TodoRepeatType?, listener: RepeatSelectListener?) {
        // An icon argument of 0 means no image, so only the row matching selected shows the
        // drawable.
        dialog.addSheetItem(context.resources.getString(type.repeatNameRes), ActionSheetDialog.SheetItemColor.BLACK, 0, if (type == selected) R.drawable.speaker_select else 0) { _ ->
            listener?.onRepeatSelected(type)
        }
    }

    fun showRepeatDialog(startTime: Date?, endTime: Date?, currentSelect: VelvaLiaItemPojo.TodoRepeatType) {
        val builder: ActionSheetDialog = ActionSheetDialog(context).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowImgItem()
        // If either time is null, both flags stay true and every repeat type is offered.
        var inOneDay = true
        var inOneWeek = true
        if (startTime != null && endTime != null) {
            inOneDay = VelvaLiaItemPojo.isTimeInOneDayInterval(startTime, endTime)
            inOneWeek = VelvaLiaItemPojo.isTimeInOneWeekInterval(startTime, endTime)
        }
        // The no-repeat row is always present, and rows appear in the order they are added here.
        addRepeatItem(builder, VelvaLiaItemPojo.TodoRepeatType.TODO_REPEAT_NONE, currentSelect, listener)
        if (inOneDay) {
            addRepeatItem(builder, VelvaLiaItemPojo.TodoRepeatType.TODO_REPEAT_DAY, currentSelect, listener)
        }
        // Daily and weekday repeats need a span within one day, while weekly and two-week repeats
        // also accept a span within a week. For example, inOneDay false and inOneWeek true yields
        // only None, Week and Two-week.
        if (inOneDay || inOneWeek) {
            // 允许跨天的时间段 显示周重复 双周重复
            addRepeatItem(builder, VelvaLiaItemPojo.TodoRepeatType.TODO_REPEAT_WEEK, currentSelect, listener)
            addRepeatItem(builder, VelvaLiaItemPojo.TodoRepeatType.TODO_REPEAT_TWO_WEEK, currentSelect, listener)
        }
        if (inOneDay) {
            addRepeatItem(builder, VelvaLiaItemPojo.TodoRepeatType.TODO_REPEAT_WEEKDAYS, currentSelect, listener)
        }
        builder.show()
    }

}
