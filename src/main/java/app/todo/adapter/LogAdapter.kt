package app.todo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.tortatix.R
import com.velvalia.model.TodoLog
import com.pelnenex.tortatix.utils.DateUtil
import com.pelnenex.tortatix.utils.ListUtil
import java.util.Date

/**
 * 日志列表：每一行要显示的内容 LogAdapter
 *
 */
class LogAdapter(private val context: Context) : RecyclerView.Adapter<LogAdapter.LogViewHolder>() {
    /**
     * Stays null until the caller assigns it. onBindViewHolder uses a null-safe get, so bind
     * receives null when there is no list.
     */
    var itemList: MutableList<TodoLog>? = null

    override fun getItemCount(): Int {
        return ListUtil.listSize(itemList)
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        holder.bind(
            position,
            itemList?.get(position),
            context,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_todo_flow_log, parent, false)

        return LogViewHolder(view)
    }

    class LogViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val logText: TextView = itemView.findViewById<TextView>(R.id.id_tv_todo_flow_log)

        fun bind(
            position: Int,
            log: TodoLog?,
            context: Context,
        ) {
            // A null log leaves the previous text in place, and recycled holders can show a stale
            // row.
            if (log != null) {
                var dateString = ""
                if (null != log.logTime) {
                    try {
                        // Date reads logTime as epoch milliseconds. If formatting throws, the
                        // exception is printed and the date part stays an empty string.
                        val date = Date(log.logTime!!)
                        dateString = DateUtil.SsimpleDateFormatMDHm.format(date)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                val text = context.resources.getString(R.string.todo_flow_log_note, log.memberName, dateString, log.note)

                logText.text = text
                logText.append(log.getTimeNoticeString(context))
            }
        }
    }
}
